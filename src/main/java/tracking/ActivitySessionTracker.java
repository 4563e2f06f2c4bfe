/*
 * Tracks app sessions from activity lifecycle callbacks and reports them to an AdEventListener.
 * start() registers a broadcast receiver and the lifecycle callbacks, opens the first session and
 * posts periodicTask on the shared GlobalContext handler. Resume and pause record how long each
 * activity class stayed visible. When the started-activity count drops to zero, the session ends.
 * While the session is open, a ping repeats every sessionTimeoutSeconds and reports the time since
 * lastActivityTime. All timestamps come from the wall clock captured at init plus elapsed
 * realtime. A separate check on resume compares a persisted pause time to decide whether to fire a
 * re-entry event.
 */
package tracking;

import codec.XorString;
import common.EventTracker;
import common.GlobalContext;
import common.PrefsHelper;
import reporting.EventSender;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class ActivitySessionTracker {
    // 标识当前是否新的session
    private boolean newSession = true;
    /**
     * Static, so the guard covers every instance in the process: after one start() succeeds, any
     * later start() call only logs and returns.
     */
    private static boolean initialized = false;
    private boolean initialized2 = false;
    private boolean backgrounded = false;
    // 调试日志开关
    private boolean debug = false;
    // session是否开启
    private boolean sessionOpen = true;
    /**
     * Paired snapshot used by getCurrentTimeMillis; both values are retaken together in
     * initializeBootTime.
     */
    private long bootElapsedRealtime = SystemClock.elapsedRealtime();
    private long bootWallTime = System.currentTimeMillis();
    /**
     * Rebuilt in beginSession as the start time followed by a random number from 0 to 999; start
     * time 5000 with draw 42 gives "500042".
     */
    private String sessionId = XorString.xorToString(new byte[]{}, "");
    private Activity foregroundActivity;
    /**
     * Updated only when newSession is true, so a continued session keeps reporting an earlier
     * begin time.
     */
    private long sessionBeginTime = 0;
    private final String TAG = XorString.xorToString(new byte[]{}, "");
    private AdEventListener listener;
    private ActivityActionReceiver receiver;
    private long sessionStartTime = 0;
    // 当前Activity栈
    private List<Activity> activityStack;
    private long lastActivityTime = 0;
    /**
     * Sets the ping period and is the base of the inactivity threshold (40 s with the default 30).
     */
    private long sessionTimeoutSeconds = 30;
    /**
     * Keyed by class name, so two live instances of one class share an entry, and a later resume
     * overwrites the earlier start time.
     */
    private final Map<String, Long> resumeTimes = new LinkedHashMap<>();
    private final Random random = new Random();
    /**
     * Incremented on start and decremented on stop; reaching zero ends the session.
     */
    private int startedActivityCount = 0;
    private class ActivityActionReceiver extends BroadcastReceiver {
        private String action = null;
        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            String loggedAction = XorString.xorToString(new byte[]{}, "");
            String sessionEndAction = XorString.xorToString(new byte[]{},
                    "");
            String ignoredAction = XorString.xorToString(new byte[]{}, "");
            if (loggedAction.equals(action)) {
                Log.v(XorString.xorToString(new byte[]{}, ""), XorString.xorToString(new byte[]{}, ""));
            } else if (sessionEndAction.equals(action)) {
                Log.v(XorString.xorToString(new byte[]{}, ""), XorString.xorToString(new byte[]{}, ""));
                // Sends a final ping only if the session is still open, then closes it.
                // periodicTask then returns early until a resume reopens the session.
                if (sessionOpen) {
                    reportPeriod();
                }
                sessionOpen = false;
            } else if (ignoredAction.equals(action)) {
            }
        }
    }

    // 定期上报周期任务
    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            // Returning here also stops the chain, because only reportPeriod or beginSession
            // reposts the task.
            if (!sessionOpen) {
                return;
            }
            reportPeriod();
        }
    };

    // 启动Session, 注册Activity生命周期事件，定期上报Session信息
    public void start(Context context, AdEventListener listener) {
        if (initialized) {
            Log.e(TAG, XorString.xorToString(new byte[]{}, ""));
            return;
        }
        // The clock base is reset before startNewSession, so the first session's timestamps use
        // the fresh base.
        this.initializeBootTime();
        receiver = new ActivityActionReceiver();
        IntentFilter filter = new IntentFilter();

        filter.addAction(XorString.xorToString(
                new byte[]{}, ""));
        filter.addAction(XorString.xorToString(
                new byte[]{}, ""));
        filter.addAction(XorString.xorToString(
                new byte[]{}, ""));

        // Registered on the application context so it outlives any activity; RECEIVER_NOT_EXPORTED
        // keeps other apps from delivering these actions.
        context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        Application application = (Application) context.getApplicationContext();
        debug = isDebuggable(context);
        if (activityStack != null){
            activityStack.clear();
        }
        activityStack = new LinkedList<>();
        // Assigned before startNewSession so that its onSessionStart callback reaches this
        // listener.
        this.listener = listener;
        startNewSession();
        // 注册生命周期监听
        this.configureApplication(application);
        // 提交定时上报任务
        GlobalContext.getHandler()
                .postDelayed(periodicTask,sessionTimeoutSeconds * 1000);
        initialized = true;
    }

    private void initializeBootTime() {
        this.bootElapsedRealtime = SystemClock.elapsedRealtime();
        this.bootWallTime = System.currentTimeMillis();
    }

    private void configureApplication(Application application) {
        application.registerActivityLifecycleCallbacks(
                new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity,
                            Bundle savedInstanceState) {
                        logDebug(XorString.xorToString(
                                new byte[]{}, "")
                                + activity.getComponentName().getClassName());
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        logDebug(XorString.xorToString(
                                new byte[]{}, "")
                                + activity.getComponentName().getClassName());
                        startedActivityCount++;
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                          try {
                              if (listener != null) {
                                  listener.onActivityResumed(activity);
                              }
                            Log.v(XorString.xorToString(new byte[]{}, ""), XorString.xorToString(new byte[]{}, ""));
                            // The pause time is written on every pause and defaults to 0. With
                            // nothing stored, the interval equals the current epoch millis and
                            // always takes the re-entry branch.
                            long lastTime = PrefsHelper.getByKey(GlobalContext.getContext(),
                                    core.ConfigKeys.APP_PAUSE_TIME_KEY,
                                    0L);
                            long interval = System.currentTimeMillis() - lastTime;
                            Log.v(XorString.xorToString(new byte[]{}, ""), XorString.xorToString(new byte[]{},"") + interval);
                            // Cleared before the check and set again only inside the branch;
                            // beginSession reads it to decide whether to mint a new session id.
                            newSession = false;
                            // 距上次暂停超过30秒视为重新进入
                            if (interval > 30 * 1000) {

                                EventTracker.trackEvent(XorString.xorToString(new byte[]{}, ""), null, true, false);
                                // Stores the time of this re-entry, so the next resume measures
                                // from here unless a pause overwrites it first.
                                PrefsHelper.putAndCommitKey(
                                        GlobalContext.getContext(),
                                        core.ConfigKeys.APP_PAUSE_TIME_KEY,
                                        System.currentTimeMillis());
                                // Send failures are caught on their own, so newSession still
                                // becomes true.
                                try {
                                    EventSender.send(GlobalContext.getContext(), XorString.xorToString(new byte[]{}, ""));
                                    Log.v(XorString.xorToString(new byte[]{}, ""), XorString.xorToString(new byte[]{}, ""));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                newSession = true;
                            }
                          } catch (Exception e) {
                            e.printStackTrace();
                          }
                        String className = activity.getComponentName().getClassName();
                        logDebug(XorString.xorToString(
                                new byte[]{}, "") + className);
                        // Start timestamp that recordResumeEnd later removes to compute the
                        // visible duration.
                        resumeTimes.put(className, getCurrentTimeMillis());
                        // Reopens a session closed by the end broadcast or by the count reaching
                        // zero.
                        if (!sessionOpen) {
                            startNewSession();
                        }
                        // If startNewSession just ran, lastActivityTime is now and no timeout can
                        // trip. The check matters only for a session that was already open.
                        checkSessionTimeout();
                        if (startedActivityCount < 0) {
                            startedActivityCount = 0;
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                        try {
                            if (listener != null) {
                                listener.onActivityPaused(activity);
                            }
                            Log.v(XorString.xorToString(new byte[]{}, ""), XorString.xorToString(new byte[]{}, ""));
                            // Persisted on every pause, which the next resume uses to measure time
                            // away.
                            PrefsHelper.putAndCommitKey(
                                    GlobalContext.getContext(),
                                    core.ConfigKeys.APP_PAUSE_TIME_KEY,
                                    System.currentTimeMillis());
                        } catch (Exception e) {}
                        String className = activity.getComponentName().getClassName();
                        logDebug(XorString.xorToString(
                                new byte[]{}, "") + className);
                        // Reports the activity's duration and also triggers a ping with
                        // rescheduling.
                        recordResumeEnd(className);
                        if (listener != null) {
                            listener.onIdle();
                        }
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                        logDebug(XorString.xorToString(
                                new byte[]{}, "")
                                + activity.getComponentName().getClassName());
                        startedActivityCount--;
                        // The session ends only when the last started activity stops; endSession
                        // ignores repeats while the session is closed.
                        if (startedActivityCount == 0) {
                            endSession(XorString.xorToString(new byte[]{}, "")
                            );
                        }
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity,
                            Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        logDebug(XorString.xorToString(
                                new byte[]{}, "") + activity.getComponentName().getClassName());
                    }
                });
    }

    private boolean isDebuggable(Context context) {
        return 0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE);
    }

    private void logDebug(String msg) {
        if (!debug) {
            return;
        }
        Log.v(TAG, msg);
    }

    private Activity currentActivity() {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.get(activityStack.size() - 1);
        }

        return null;
    }

    private boolean removeActivity(Activity activity) {
        if (activityStack != null && activityStack.size() > 0) {
            return activityStack.remove(activity);
        }

        return false;
    }

    private void releaseResources() {
    }

    private void prepareApplication(Application application) {
    }

    // 以启动时的系统时间加上开机时钟的流逝时间推算当前时间
    private long getCurrentTimeMillis() {
        // For example, bootWallTime 1000, bootElapsedRealtime 500 and elapsed 2500 now give 3000.
        // Since elapsed realtime is monotonic, wall-clock changes after init do not shift results.
        return bootWallTime + (SystemClock.elapsedRealtime()
                - bootElapsedRealtime);
    }

    private void startNewSession() {
        // Logs the previous sessionStartTime, because beginSession overwrites it afterwards.
        logDebug(XorString.xorToString(new byte[]{}, "") + sessionStartTime);
        if (listener != null) {
            listener.onSessionStart();
        }
        beginSession();
    }

    private void beginSession() {
        sessionStartTime = getCurrentTimeMillis();
        // Reseeded on each call from both clocks before the id suffix is drawn.
        random.setSeed(
                System.currentTimeMillis() + SystemClock.elapsedRealtime());
        // When newSession is false, the previous id and begin time are kept, so the continued
        // session reports under the same id.
        if (newSession) {
            sessionId = sessionStartTime + "" + random.nextInt(1000);
            sessionBeginTime = sessionStartTime;
        }
        // Resets the ping base so the first interval is measured from session start.
        lastActivityTime = sessionStartTime;
        sessionOpen = true;
        // Restarts the periodic chain, which may have stopped while the session was closed.
        schedulePeriodic();
    }

    private void checkSessionTimeout() {
        long currentTime = getCurrentTimeMillis();
        // 上报周期再加10s作为阈值
        long inactivityThreshold = (sessionTimeoutSeconds + 10) * 1000;

        // reportPeriod moves lastActivityTime forward on each ping, so this trips only when no
        // ping ran for longer than the threshold.
        if (currentTime - lastActivityTime > inactivityThreshold) {
            // 超时 → 开启新session
            newSession = true;
            beginSession();
        }
    }

    private void endSession(String debugTag) {
        // Makes repeated calls report the end only once per open session.
        if (!sessionOpen) {
            return;
        }
        long endTime = getCurrentTimeMillis();
        if (listener != null) {
            // Measured from sessionStartTime, which beginSession resets even when the id is kept.
            // The sessionBeginTime passed alongside can therefore be older.
            long duration = endTime - sessionStartTime;
            logDebug(XorString.xorToString(new byte[]{}, "") + debugTag
                    + XorString.xorToString(new byte[]{}, "")
                    + duration);
            listener.onSessionEnd(sessionId, sessionBeginTime, duration);
        }
        sessionOpen = false;
    }

    private void recordResumeEnd(String activityName) {
        try {
            if (!TextUtils.isEmpty(activityName)) {
                // With no recorded resume for this name, the null result fails to unbox. The catch
                // then skips the duration report, and the ping still runs.
                long startTs = resumeTimes.remove(activityName);
                long endTs = getCurrentTimeMillis();
                long duration = endTs - startTs;
                if (listener != null) {
                    trackActivityDuration(sessionId, sessionBeginTime, activityName,
                            startTs, duration);
                }
            }
        } catch (Exception e) {
        }
        // Pings on every pause, whether or not a duration was reported.
        reportPeriod();
    }

    private void trackActivityDuration(String sessionId,
            long sessionBeginTime, String name, long startTs, long duration) {
        // Durations that arrive while the session is closed are dropped.
        if (!sessionOpen) {
            return;
        }
        listener.onActivityTracked(sessionId, sessionBeginTime, name, startTs,
                duration);
    }

    private void reportPeriod() {
        Log.v(TAG, XorString.xorToString(new byte[]{}, ""));
        try {
            long now = getCurrentTimeMillis();
            if (listener != null) {
                // For example, lastActivityTime 10000 and now 40000 give an interval of 30000; the
                // next ping then measures from 40000.
                long interval = now - lastActivityTime;
                listener.onSessionPing(sessionId, sessionBeginTime,
                        lastActivityTime, interval);
                lastActivityTime = now;
                Log.v(TAG, XorString.xorToString(new byte[]{}, "") + interval);
            }
        } catch (Exception e) {
            Log.e(TAG, XorString.xorToString(new byte[]{}, ""));
            e.printStackTrace();
        }
        // Reschedules even after an exception, so one failing ping does not break the chain.
        schedulePeriodic();
    }

    private void schedulePeriodic() {
        try {
            // Removes any pending copy first, so this method leaves at most one of its own posts
            // queued.
            GlobalContext.getHandler().removeCallbacks(periodicTask);
        } catch (Exception e) {}
        long delay = sessionTimeoutSeconds * 1000;
        try {
            GlobalContext.getHandler().postDelayed(periodicTask,delay);
        } catch (Exception e) {}
    }
}
