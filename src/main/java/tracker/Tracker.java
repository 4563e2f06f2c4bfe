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
    private static TrackerBackend backend = null;
    private static String TAG = StringCodec
            .xorToString(new byte[]{},
                    "");

    private static void trackEvent(String eventName) {
        try {
            com.appsflyer.AdjustFacade.track(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(Application application) {
        // Fall back to the built-in value when nothing is cached.
        String cached = TrackerConfig.getCachedValue();
        init(application, TextUtils.isEmpty(cached) ? StringCodec
                .xorToString(new byte[]{},
                        "") : cached);
    }

    public static void init(final Application application, String configValue) {
        SdkContext.init(application);
        if (backend != null) {
            return;
        }

        TrackerConfig.setCachedValue(configValue);
        Log.v(TAG, StringCodec.xorToString(new byte[]{},
                "") + configValue);
        Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.APP_PAUSE_TIME_KEY, System.currentTimeMillis());

        try {
            new LifecycleMonitor().register(application, new SessionTracker() {
                @Override
                public void onSessionPause(String activity, long start, long duration) {
                    try {
                        EventReporter.logEventWithValue(SdkContext.getContext(),
                                StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                new HashMap<>(), (int) duration);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSessionEnd(String activity, long start, long firstInactive, long lastInactive) {
                    try {
                        EventReporter.logEventWithValue(SdkContext.getContext(),
                                StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                new HashMap<>(), (int) lastInactive);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        EventReporter.logEvent(SdkContext.getContext(),
                                StringCodec
                                        .xorToString(new byte[]{},
                                                ""));
                    } catch (Exception e) {
                    }
                    try {
                        Map<String, Object> map = new HashMap<>();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put(StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                activity);
                        jsonObject.put(StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                start);
                        jsonObject.put(StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                firstInactive);

                        double v = (double) lastInactive / 1000;
                        jsonObject.put(StringCodec
                                        .xorToString(new byte[]{},
                                                ""),
                                v);
                        map.put(StringCodec
                                .xorToString(new byte[]{},
                                        ""), jsonObject);
                        trackMapFiltered(StringCodec
                                .xorToString(new byte[]{},
                                        ""), map, true, false);
                        Log.v(TAG, StringCodec
                                .xorToString(new byte[]{},
                                        "") + v);
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onAppBackground() {//application 进入后台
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
                    if (backend != null)
                        backend.onForeground();
                }

                @Override
                public void onActivityTransition(String activity, long start, String prevActivity, long onCreate, long duration) {

                }

            });
        } catch (Exception e) {
        }

        try {
            if (isOnline()) {
                backend = new OnlineBackend();
                Log.v(TAG, StringCodec
                        .xorToString(new byte[]{},
                                "") + configValue);
            } else {
                backend = new TestBackend();
                Log.v(TAG, StringCodec
                        .xorToString(new byte[]{},
                                "") + configValue);
            }
        } catch (Exception e) {
        }
        try {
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
            trackMapFiltered(StringCodec
                    .xorToString(new byte[]{},
                            ""), record, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        trackMapFiltered(StringCodec
                .xorToString(new byte[]{},
                        ""), null, true, false);
        try {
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

    public static void logAdRevenue(String your_ips, String user_id, String country, String client_ip, String appsflyer_id, double eCPM) {
        logAd(your_ips, user_id, country, client_ip, appsflyer_id, eCPM, null, null, null, null);
    }

    public static void logAdRevenueFloat(String your_ips, String user_id, String country, String client_ip, String appsflyer_id, float eCPM) {
        logAd(your_ips, user_id, country, client_ip, appsflyer_id, eCPM, null, null, null, null);
    }

    public static void logAd(String your_ips, String user_id, String country, String client_ip, String appsflyer_id, double eCPM, String ad_media_source, String ad_network_id, String ad_code_id, String ad_origin) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + your_ips + StringCodec
                .xorToString(new byte[]{},
                        "") + user_id + StringCodec
                .xorToString(new byte[]{},
                        "") + appsflyer_id + StringCodec
                .xorToString(new byte[]{},
                        "") + eCPM);
        reportAdImpression(user_id, appsflyer_id, eCPM, ad_media_source, ad_network_id, ad_code_id, ad_origin, null, null);
        dispatch(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new AdRevenuePayload(your_ips, user_id, country, client_ip, appsflyer_id, eCPM, ad_media_source, ad_network_id, ad_code_id, ad_origin));
    }

    public static void logAdMediation(String your_ips, String user_id, String country, String client_ip, String appsflyer_id, double eCPM, String ad_media_source, String ad_network_id, String ad_code_id, String ad_origin, String mediationPlatform, String localAppID) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + your_ips + StringCodec
                .xorToString(new byte[]{},
                        "") + user_id + StringCodec
                .xorToString(new byte[]{},
                        "") + appsflyer_id + StringCodec
                .xorToString(new byte[]{},
                        "") + eCPM + StringCodec
                .xorToString(new byte[]{},
                        "") + ad_media_source + StringCodec
                .xorToString(new byte[]{},
                        "") + mediationPlatform);
        reportAdImpression(user_id, appsflyer_id, eCPM, ad_media_source, ad_network_id, ad_code_id, ad_origin, mediationPlatform, localAppID);
        dispatch(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new AdRevenuePayload(your_ips, user_id, country, client_ip, appsflyer_id, eCPM, ad_media_source, ad_network_id, ad_code_id, ad_origin, mediationPlatform, localAppID));
    }

    private static void reportAdImpression(String country, String appsflyer_id, double eCPM, String ad_media_source, String ad_network_id, String ad_code_id, String ad_origin, String mediationPlatform, String localAppID) {
        try {
            JSONObject data = new JSONObject();
            JSONObject eventData = new JSONObject();
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), appsflyer_id);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), country);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), ad_media_source);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), ad_network_id);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), ad_code_id);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), ad_origin);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), eCPM);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), mediationPlatform);
            eventData.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), localAppID);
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

    public static void trackCount(String email, int user_exchange_rate) {
        trackCountFlagged(email, user_exchange_rate, false);
    }

    public static void trackCountFlagged(String email, int user_exchange_rate, boolean isMainThread) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + email);
        if (TextUtils.isEmpty(email)) {
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new IntEventPayload(email, user_exchange_rate), isMainThread);
        trackEvent(email);
    }

    public static void trackValue(String currency_code, String currency_amount) {
        trackValueFlagged(currency_code, currency_amount, false);
    }

    public static void trackValueFlagged(String currency_code, String currency_amount, boolean isMainThread) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        "") + currency_code);
        if (TextUtils.isEmpty(currency_code)) {
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new StringEventPayload(currency_code, currency_amount), isMainThread);
        if (currency_code.endsWith(((StringCodec
                        .xorToString(new byte[]{},
                                "")))))
            trackEvent(currency_code);
    }

    public static void trackMap(String game_level, Map<String, Object> match_score) {
        trackMapFlagged(game_level, match_score, false);
    }

    public static void trackMapFlagged(String game_level, Map<String, Object> match_score, boolean isMainThread) {
        trackMapFiltered(game_level, match_score, isMainThread, true);
    }

    public static void trackMapFiltered(String game_level, Map<String, Object> match_score, boolean isMainThread, boolean bTrackEvent) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        if (TextUtils.isEmpty(game_level)) {
            return;
        }
        if (bTrackEvent && !EventFilter.getInstance().acceptMap(game_level,
                match_score)) {
            Log.v(TAG, StringCodec
                    .xorToString(new byte[]{},
                            "") + game_level);
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new MapEventPayload(game_level, match_score), isMainThread);
    }

    public static void trackJson(String game_level, JSONObject match_score) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringCodec
                    .xorToString(new byte[]{},
                            ""), game_level);
            if (match_score != null) {
                json.put(StringCodec
                        .xorToString(new byte[]{},
                                ""), match_score);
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
        trackJsonFlagged(action, data, false);
    }

    public static void trackJsonFlagged(String action, JSONObject data, boolean isMainThread) {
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
                new JsonEventPayload(action, data), isMainThread);
    }

    public static void trackPair(String role_level_today_online_time, String value) {
        trackPairFlagged(role_level_today_online_time, value, false);
    }

    public static void trackPairFlagged(String role_level_today_online_time, String value, boolean isMainThread) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        if (TextUtils.isEmpty(role_level_today_online_time)) {
            return;
        }
        if (!EventFilter.getInstance().acceptPair(role_level_today_online_time, value)) {
            Log.v(TAG, StringCodec
                    .xorToString(new byte[]{},
                            "") + role_level_today_online_time);
            return;
        }
        dispatchFlagged(StringCodec
                        .xorToString(new byte[]{},
                                ""),
                new PairEventPayload(role_level_today_online_time, value), isMainThread);
    }

    public static void trackJsonString(String function_start_time, String function_close_time) {
        trackJsonStringFlagged(function_start_time, function_close_time, false);
    }

    public static void trackJsonStringFlagged(String function_start_time, String function_close_time, boolean isMainThread) {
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
            JSONObject json = new JSONObject(function_close_time);
            trackJsonFlagged(function_start_time, json, isMainThread);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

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

    private static void dispatch(String name,
                                 Payload payload) {
        dispatchFlagged(name, payload, true);
    }

    private static void dispatchFlagged(String name,
                                        Payload payload,
                                        boolean isMainThread) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        backend.send(name, payload, isMainThread);
    }

    public static void refresh() {
        if (backend == null) {
            return;
        }
        backend.refresh();
    }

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
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.URL_PREFIX_KEY, server);
                SdkLog.v(TAG, StringCodec
                        .xorToString(new byte[]{},
                                "") + apiServer);
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.MM2_UID_TOKEN_KEY,
                        accessToken);
                backend.onLoginChanged();

                try {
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

    public static void onUserLoginSuccess(final long user_id, final String accessToken, final String apiServer) {
        if (backend == null) {
            Log.e(TAG, StringCodec
                    .xorToString(new byte[]{},
                            ""));
            return;
        }
        if (user_id <= 0 || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(apiServer)) {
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
                                "") + user_id + StringCodec
                        .xorToString(new byte[]{},
                                "") + StringCodec
                        .xorToString(new byte[]{},
                                "") + apiServer);
                String xserver = apiServer;
                String dserver;
                if (xserver.charAt(xserver.length() - 1) == '/') {
                    dserver = xserver = xserver.substring(0, xserver.length() - 1);
                } else {
                    dserver = xserver;
                }
                dserver = dserver.replace(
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
                                "") + dserver);
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.MM2_WSS_URL_PREFIX_KEY,
                        dserver);
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.MM2_UID_LONG_KEY,
                        user_id);
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.KEY_UID,
                        String.valueOf(user_id));
                Prefs.putAndCommitKey(SdkContext.getContext(), core.ConfigKeys.MM2_UID_TOKEN_KEY,
                        accessToken);
                backend.onLoginChanged();

            }
        });

    }

    public static void setLogDebug(boolean bLogDebug) {
    }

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
        TrackerConfig.setEnabled(enabled);
        if (backend != null) {
            backend.setEnabled(enabled);
        }
    }

    public static void setSpecialUser(boolean isSpecialUser) {
        UserFlags.specialUser = isSpecialUser;
    }

    public static void init() {
    }

    private static void onResume() {
        Log.v(TAG, StringCodec
                .xorToString(new byte[]{},
                        ""));
        if (backend != null)
            backend.onResume();


    }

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


    public static boolean isOnline() {
        return TrackerConfig.isOnline();

    }

    public static void saveId(String id) {
        Prefs.putAndCommitKey(SdkContext.getContext(), StringCodec
                .xorToString(new byte[]{},
                        ""), id);
    }

    public static String getIDFA() {
        return Prefs.getByKey(SdkContext.getContext(), StringCodec
                .xorToString(new byte[]{},
                        ""), "");
    }

    public static String getUid() {
        return UidProvider.getUid();
    }


}
