/*
 * Routes an app's analytics calls to a single backend that is created once, by init. Init
 * registers a lifecycle monitor whose session callbacks report session events, picks an online or
 * test backend, and sends a few startup events. Each public track or log method checks for the
 * backend, rejects empty names, may run an EventFilter check, wraps its arguments in a Payload
 * subclass, and goes through dispatchFlagged to backend.send. The static backend is the shared
 * state: until init succeeds, most calls log an error and drop their data. The login methods store
 * server and token values in Prefs on the SdkContext handler, then notify the backend.
 */
package tracker;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import codec.StringCodec;
import com.appsflyer.SdkLog;
import filter.EventFilter;
import lifecycle.LifecycleMonitor;
import PrivoRio.SessionTracker;
import payload.AdRevenuePayload;
import payload.IdValuePayload;
import payload.IntEventPayload;
import payload.JsonEventPayload;
import payload.MapEventPayload;
import payload.PairEventPayload;
import payload.Payload;
import payload.SignalPayload;
import payload.StringEventPayload;
import rzih3SN_fruits.TypeValuePayload;
import reporting.EventReporter;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Tracker {
    /**
     * Null until init builds a backend and never cleared in this class, so it also serves as the
     * "initialized" flag that nearly every method checks first.
     */
    private static TrackerBackend backend = null;
    /**
     * Decoded once at class load and used as the log tag by every Log and SdkLog call here.
     */
    private static String TAG = StringCodec
            .xorToString(new byte[]{},
                    "");

    /**
     * Sends the name to the external track call and catches any exception, so a failure there
     * never affects the dispatch that has already happened. Only trackCount calls it every time;
     * trackValue calls it only when the name matches a suffix.
     */
    private static void trackEvent(String eventName) {
        try {
            com.appsflyer.AdjustFacade.track(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing, so either case falls back to the fixed
     * decoded token.
     */
    public static void init(Application application) {
        // Fall back to the built-in value when nothing is cached.
        String savedToken = TrackerConfig.getReportToken();
        init(application, TextUtils.isEmpty(savedToken) ? StringCodec
                .xorToString(new byte[]{},
                        "") : savedToken);
    }

    public static void init(final Application application, String reportToken) {
        // Runs before the guard, so a repeated init call still reaches SdkContext.init.
        SdkContext.init(application);
        // Makes init idempotent: once a backend exists, later calls skip token storage, monitor
        // registration and the startup events.
        if (backend != null) {
            return;
        }

        // Saved before the backend is chosen, so the token stays stored even if backend creation
        // below fails.
        TrackerConfig.setReportToken(reportToken);
        Log.v(TAG, StringCodec.xorToString(new byte[]{},
                "") + reportToken);
        // Seeds the pause-time key with the moment of init, using the committing write.
        Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.APP_PAUSE_TIME_KEY, System.currentTimeMillis());

        try {
            // The monitor is registered before backend is assigned, so callbacks that fire early
            // must cope with a null backend. onAppForeground checks it, onPause logs and returns,
            // and trackMapFiltered returns early.
            new LifecycleMonitor().register(application, new SessionTracker() {
                @Override
                public void onSessionPause(String sessionId, long sessionBegin, long durationMs) {
                    try {
                        // The cast to int truncates long durations: 2,147,483,648 ms (about 24.8
                        // days) wraps to -2,147,483,648.
                        EventReporter.logEventWithValue(SdkContext.getContext(),
                                StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                new HashMap<>(), (int) durationMs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSessionEnd(String sessionId, long sessionBegin, long lastActivityTime, long intervalMs) {
                    try {
                        // The same int cast as in onSessionPause applies to intervalMs.
                        EventReporter.logEventWithValue(SdkContext.getContext(),
                                StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                new HashMap<>(), (int) intervalMs);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty catch, so a failure of this second report is silent and does not
                    // stop the JSON report below.
                    try {
                        EventReporter.logEvent(SdkContext.getContext(),
                                StringCodec
                                        .xorToString(new byte[]{},
                                                ""));
                    } catch (Exception e) {
                    }
                    try {
                        // The map holds one entry, whose value is a JSONObject carrying the
                        // session id, begin time, last activity time and interval.
                        Map<String, Object> map = new HashMap<>();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                sessionId);
                        jsonObject.put(StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                sessionBegin);
                        jsonObject.put(StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                lastActivityTime);

                        // Converts milliseconds to fractional seconds: 90,500 ms becomes 90.5.
                        double intervalSeconds = (double) intervalMs / 1000;
                        jsonObject.put(StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                intervalSeconds);
                        map.put(StringCodec
                                .xorToString(new byte[]{},
                                        ""), jsonObject);
                        // immediate true and applyFilter false, so the session report skips
                        // EventFilter and asks for immediate sending. Before a backend exists, the
                        // call just logs and returns.
                        trackMapFiltered(StringCodec
                                .xorToString(new byte[]{},
                                        ""), map, true, false);
                        Log.v(TAG, StringCodec
                                .xorToString(new byte[]{},
                                        "") + intervalSeconds);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAppBackground() {//application 进入后台
                    // Backgrounding maps to onPause, which only logs an error while the backend is
                    // still null.
                    onPause();
                }

                @Override
                public void onActivityResumed(Activity activity) {//可见的activity

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onAppForeground() {//application切到前台
                    // A null check is needed because this callback can fire before init reaches
                    // the backend assignment.
                    if (backend != null)
                        backend.onForeground();
                }

                @Override
                public void onActivityTransition(String sessionId, long sessionBegin, String activityClass, long resumedAt, long durationMs) {

                }

            });
        } catch (Exception e) {
        }

        try {
            // If either constructor throws, the empty catch leaves backend null. All later
            // tracking is then dropped, and a later init call gets past the guard and retries.
            if (isOnline()) {
                backend = new OnlineBackend();
                Log.v(TAG, StringCodec
                        .xorToString(new byte[]{},
                                "") + reportToken);
            } else {
                backend = new TestBackend();
                Log.v(TAG, StringCodec
                        .xorToString(new byte[]{},
                                "") + reportToken);
            }
        } catch (Exception e) {
        }
        try {
            // Double-brace initialization builds an anonymous HashMap subclass holding two fixed
            // entries. It is a raw type, passed unchecked to the Map<String, Object> parameter.
            HashMap record = new HashMap<String, Object>() {
                {
                    put(StringCodec
                                    .xorToString(new byte[]{},
                                            ""),
                            StringCodec
                                    .xorToString(new byte[]{},
                                            ""));
                    put(StringCodec
                                    .xorToString(new byte[]{},
                                            ""),
                            StringCodec
                                    .xorToString(new byte[]{},
                                            ""));
                }
            };
            // applyFilter false, so this startup record is never vetoed by EventFilter, and
            // immediate false leaves the timing to the backend.
            trackMapFiltered(StringCodec
                    .xorToString(new byte[]{},
                            ""), record, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends a null map with immediate true and no filter. Unlike its neighbours, this call is
        // outside any try, so an exception it throws would propagate out of init.
        trackMapFiltered(StringCodec
                .xorToString(new byte[]{},
                        ""), null, true, false);
        try {
            // Reported through EventReporter rather than the backend, so it does not depend on
            // backend creation having succeeded.
            EventReporter.logEvent(SdkContext.getContext(),
                    StringCodec
                            .xorToString(new byte[]{},
                                    ""));
            Log.v(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes null for mediation, network, code id and origin.
     */
    public static void logAdRevenue(String event, String placement, String unit, String adType, String format, double revenue) {
        logAd(event, placement, unit, adType, format, revenue, null, null, null, null);
    }

    /**
     * The float is widened to double, which can expose binary error: 0.1f arrives as
     * 0.10000000149011612.
     */
    public static void logAdRevenueFloat(String event, String placement, String unit, String adType, String format, float revenue) {
        logAd(event, placement, unit, adType, format, revenue, null, null, null, null);
    }

    /**
     * Revenue goes out on two channels: a JSON impression through reportAdImpression (queued,
     * immediate false), then an AdRevenuePayload through dispatch (immediate true). Neither empty
     * event nor empty placement is rejected.
     */
    public static void logAd(String event, String placement, String unit, String adType, String format, double revenue, String mediation, String network, String codeId, String origin) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + event + StringCodec
                .xorToString(new byte[]{},
                        "") + placement + StringCodec
                .xorToString(new byte[]{},
                        "") + format + StringCodec
                .xorToString(new byte[]{},
                        "") + revenue);
        reportAdImpression(placement, format, revenue, mediation, network, codeId, origin, null, null);
        dispatch(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new AdRevenuePayload(event, placement, unit, adType, format, revenue, mediation, network, codeId, origin));
    }

    /**
     * Does the same as logAd, and also passes mediationPlatform and localAppId to both the
     * impression JSON and the twelve-argument payload.
     */
    public static void logAdMediation(String event, String placement, String unit, String adType, String format, double revenue, String mediation, String network, String codeId, String origin, String mediationPlatform, String localAppId) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + event + StringCodec
                .xorToString(new byte[]{},
                        "") + placement + StringCodec
                .xorToString(new byte[]{},
                        "") + format + StringCodec
                .xorToString(new byte[]{},
                        "") + revenue + StringCodec
                .xorToString(new byte[]{},
                        "") + mediation + StringCodec
                .xorToString(new byte[]{},
                        "") + mediationPlatform);
        reportAdImpression(placement, format, revenue, mediation, network, codeId, origin, mediationPlatform, localAppId);
        dispatch(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new AdRevenuePayload(event, placement, unit, adType, format, revenue, mediation, network, codeId, origin, mediationPlatform, localAppId));
    }

    /**
     * Builds a two-level JSON: eventData carries nine ad fields, and data carries one fixed pair
     * plus eventData under a fixed key. The result goes through trackJsonDefault, so it is not
     * sent immediately.
     */
    private static void reportAdImpression(String placement, String format, double revenue, String mediation, String network, String codeId, String origin, String mediationPlatform, String localAppId) {
        try {
            JSONObject data = new JSONObject();
            JSONObject eventData = new JSONObject();
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), format);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), placement);
            // JSONObject.put with a null value removes the key, so null mediation, network, code
            // id, origin, platform or app id fields are left out of eventData.
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), mediation);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), network);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), codeId);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), origin);
            // put(String, double) throws JSONException for NaN or infinite revenue. The catch then
            // drops this impression, but the caller's dispatch still runs.
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), revenue);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), mediationPlatform);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), localAppId);
            data.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), StringCodec
                    .xorToString(new byte[]{},
                            ""));
            data.put(StringCodec
                            .xorToString(new byte[]{},
                                    ""),
                    eventData);
            trackJsonDefault(StringCodec
                            .xorToString(new byte[]{},
                                    ""),
                    data
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackCount(String name, int value) {
        trackCountFlagged(name, value, false);
    }

    /**
     * The debug log runs before the empty-name check, so empty names are still logged before being
     * dropped. After dispatch, the name is also passed to trackEvent.
     */
    public static void trackCountFlagged(String name, int value, boolean immediate) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + name);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new IntEventPayload(name, value), immediate);
        trackEvent(name);
    }

    public static void trackValue(String name, String value) {
        trackValueFlagged(name, value, false);
    }

    /**
     * Sends a StringEventPayload, and forwards to trackEvent only when the name ends with a fixed
     * suffix.
     */
    public static void trackValueFlagged(String name, String value, boolean immediate) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + name);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new StringEventPayload(name, value), immediate);
        // The name is known to be non-empty here, so endsWith cannot throw.
        if (name.endsWith(((StringCodec
                        .xorToString(new byte[]{},
                                "")))))
            trackEvent(name);
    }

    public static void trackMap(String name, Map<String, Object> map) {
        // The public map entry points always apply EventFilter; only internal callers pass
        // applyFilter false.
        trackMapFlagged(name, map, false);
    }

    public static void trackMapFlagged(String name, Map<String, Object> map, boolean immediate) {
        trackMapFiltered(name, map, immediate, true);
    }

    /**
     * Checks run in order: backend present, name non-empty, then the optional filter. A filter
     * rejection is logged with the name and nothing is sent.
     */
    public static void trackMapFiltered(String name, Map<String, Object> map, boolean immediate, boolean applyFilter) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // acceptMap receives the map as given, including null.
        if (applyFilter && !EventFilter.getInstance().acceptMap(name,
                map)) {
            Log.v(TAG, StringCodec
                    .xorToString(new byte[]{},
                            "") + name);
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new MapEventPayload(name, map), immediate);
    }

    /**
     * The caller's name becomes a field of the JSON, and the action is a fixed value. A null data
     * argument simply leaves its key out.
     */
    public static void trackJson(String name, JSONObject data) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), name);
            if (data != null) {
                json.put(StringCodec
                        .xorToString(new byte[]{},
                                ""), data);
            }
            trackJsonDefault(StringCodec
                            .xorToString(new byte[]{},
                                    ""),
                    json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void trackJsonDefault(String action, JSONObject data) {
        // Defaults to immediate false, as do the other single-flag overloads.
        trackJsonFlagged(action, data, false);
    }

    /**
     * The action is not checked for emptiness, and data is passed on as given, even when null.
     */
    public static void trackJsonFlagged(String action, JSONObject data, boolean immediate) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new JsonEventPayload(action, data), immediate);
    }

    public static void trackPair(String name, String value) {
        trackPairFlagged(name, value, false);
    }

    /**
     * Unlike the map path, the pair filter cannot be bypassed: every non-empty name goes through
     * acceptPair.
     */
    public static void trackPairFlagged(String name, String value, boolean immediate) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        if (TextUtils.isEmpty(name)) {
            return;
        }
        if (!EventFilter.getInstance().acceptPair(name, value)) {
            Log.v(TAG, StringCodec
                    .xorToString(new byte[]{},
                            "") + name);
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new PairEventPayload(name, value), immediate);
    }

    public static void trackJsonString(String action, String jsonText) {
        trackJsonStringFlagged(action, jsonText, false);
    }

    /**
     * The backend is checked here and again in trackJsonFlagged. Malformed text makes the
     * JSONObject constructor throw JSONException, which is printed, and nothing is sent.
     */
    public static void trackJsonStringFlagged(String action, String jsonText, boolean immediate) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        try {
            JSONObject json = new JSONObject(jsonText);
            trackJsonFlagged(action, json, immediate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always sent with immediate true. Only category is checked for emptiness; eventName may be
     * null or empty.
     */
    public static void trackTypeValue(String category, String eventName) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + category);
        if (TextUtils.isEmpty(category)) {
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new TypeValuePayload(category, eventName), true);
    }

    /**
     * Like trackTypeValue, this is always immediate, and only id is validated.
     */
    public static void trackIdValue(String id, String value) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + id);
        if (TextUtils.isEmpty(id)) {
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new IdValuePayload(id, value), true);
    }

    /**
     * Carries no data. The payload type itself is the event, sent immediately.
     */
    public static void sendSignal() {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new SignalPayload(), true);
    }

    /**
     * Used only by the ad methods, which always want immediate sending.
     */
    private static void dispatch(String name,
                                 Payload payload) {
        dispatchFlagged(name, payload, true);
    }

    /**
     * The only place that calls backend.send. Every tracking route passes through it, so the
     * repeated null check also protects private callers.
     */
    private static void dispatchFlagged(String name,
                                        Payload payload,
                                        boolean immediate) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        backend.send(name, payload, immediate);
    }

    /**
     * Unlike most methods, it returns silently without logging when there is no backend.
     */
    public static void refresh() {
        if (backend == null) {
            return;
        }
        backend.refresh();
    }

    /**
     * Validation runs on the caller's thread. The Prefs writes and the backend notification run
     * later on the SdkContext handler, which reads the static backend when it runs.
     */
    public static void onLoginSuccess(final String accessToken, final String apiServer) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(apiServer)) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        SdkContext.getHandler().post(new Runnable() {

            @Override
            public void run() {


                SdkLog.v(TAG, StringCodec
                        .xorToString(new byte[]{},
                                "") + StringCodec
                        .xorToString(new byte[]{},
                                "") + apiServer);

                String server = apiServer;
                if (server.charAt(server.length() - 1) == '/') {
                    server = server.substring(0, server.length() - 1);
                }
                // Both the server and the token are committed before backend.onLoginChanged is
                // called.
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.URL_PREFIX_KEY, server);
                SdkLog.v(TAG, StringCodec
                        .xorToString(new byte[]{},
                                "") + apiServer);
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.MM2_UID_TOKEN_KEY,
                        accessToken);
                backend.onLoginChanged();

                try {
                    // The user property gets the untrimmed apiServer, not the slash-stripped value
                    // saved above.
                    EventReporter.setUserProperty(SdkContext.getContext(),
                            StringCodec
                                    .xorToString(new byte[]{},
                                            ""),
                            apiServer);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Also requires a positive userId: zero or negative ids are logged and rejected, like an empty
     * token or server.
     */
    public static void onUserLoginSuccess(final long userId, final String accessToken, final String apiServer) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        if (userId <= 0 || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(apiServer)) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        SdkContext.getHandler().post(new Runnable() {

            @Override
            public void run() {


                SdkLog.v(TAG, StringCodec
                        .xorToString(new byte[]{},
                                "") + userId + StringCodec
                        .xorToString(new byte[]{},
                                "") + StringCodec
                        .xorToString(new byte[]{},
                                "") + apiServer);
                String server = apiServer;
                String wssUrlPrefix;
                // The chained assignment also trims server, although only wssUrlPrefix is used
                // after this point.
                if (server.charAt(server.length() - 1) == '/') {
                    wssUrlPrefix = server = server.substring(0, server.length() - 1);
                } else {
                    wssUrlPrefix = server;
                }
                // Two fixed substring replacements run on the trimmed prefix: the first deletes a
                // substring, the second swaps one substring for another. Both use String.replace,
                // so every occurrence is changed.
                wssUrlPrefix = wssUrlPrefix.replace(
                        StringCodec
                                .xorToString(new byte[]{},
                                        ""), "")
                        .replace(
                                StringCodec
                                        .xorToString(new byte[]{},
                                                ""), StringCodec
                                        .xorToString(new byte[]{},
                                                ""));

                SdkLog.v(TAG, StringCodec
                        .xorToString(new byte[]{},
                                "") + wssUrlPrefix);
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.MM2_WSS_URL_PREFIX_KEY,
                        wssUrlPrefix);
                // The id is stored twice, as a long and as its decimal string under KEY_UID, so
                // readers of either key see the same value.
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.MM2_UID_LONG_KEY,
                        userId);
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.KEY_UID,
                        String.valueOf(userId));
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.MM2_UID_TOKEN_KEY,
                        accessToken);
                // Runs after all four commits, matching the order in onLoginSuccess.
                backend.onLoginChanged();

            }
        });

    }

    public static void setLogDebug(boolean enabled) {
    }

    /**
     * The value is logged before the backend check, so calls made before init still show in the
     * log.
     */
    public static void setPaid(boolean isPaid) {
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + isPaid);
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        backend.setPaid(isPaid);
    }

    public static void setEnabled(boolean enabled) {
        // Saved to TrackerConfig whether or not a backend exists, then forwarded to a live
        // backend.
        TrackerConfig.setEnabled(enabled);
        if (backend != null) {
            backend.setEnabled(enabled);
        }
    }

    public static void setSpecialUser(boolean isSpecialUser) {
        // Sets a static flag directly, needing no backend and no init.
        UserFlags.specialUser = isSpecialUser;
    }

    /**
     * Unlike the two init overloads above, it touches neither the backend nor SdkContext.
     */
    public static void init() {
    }

    private static void onResume() {
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        if (backend != null)
            backend.onResume();


    }

    /**
     * Reached from the lifecycle monitor's onAppBackground callback.
     */
    private static void onPause() {
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        backend.onPause();
    }


    /**
     * Read once by init to choose between OnlineBackend and TestBackend.
     */
    public static boolean isOnline() {
        return TrackerConfig.isOnline();

    }

    /**
     * Stored with the committing Prefs write under a fixed key, with no backend or validation
     * check.
     */
    public static void saveId(String id) {
        Prefs.putAndCommitKey(SdkContext.getContext(), StringCodec
                .xorToString(new byte[]{},
                        ""), id);
    }

    public static String getIDFA() {
        // Returns "" when nothing is stored under its fixed key.
        return Prefs.getByKey(SdkContext.getContext(), StringCodec
                .xorToString(new byte[]{},
                        ""), "");
    }

    public static String getUid() {
        return UidProvider.getUid();
    }


}
