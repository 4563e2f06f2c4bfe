/*
 * Reads settings from the application's manifest meta-data through the shared context holder. Each
 * named getter returns null for an absent or empty value, while getAll copies every meta-data
 * entry as a string.
 */
package settings;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.appsflyer.AppContextHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings the bootstrap starts the SDKs with, read from the app's manifest meta-data: the report token
 * (the tracking server's), the attribution token (Adjust's) and the name of the app's config. A setting the
 * manifest leaves out is null.
 */
public class AppSettings {
    /**
     * These are the meta-data names the three named getters look up.
     */
    public static final String REPORT_TOKEN = "report_token";
    public static final String ATTRIBUTION_TOKEN = "attribution_token";
    public static final String CONFIG_NAME = "config_name";

    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public String getReportToken() {
        return get(REPORT_TOKEN);
    }

    public String getAttributionToken() {
        return get(ATTRIBUTION_TOKEN);
    }

    public String getConfigName() {
        return get(CONFIG_NAME);
    }

    // every setting, for the ad networks the mediation starts (mediation.MediationApi.init reads their ids by name)
    public Map<String, String> getAll() {
        Map<String, String> all = new HashMap<>();
        try {
            // GET_META_DATA is required here; without it the returned ApplicationInfo carries no
            // meta-data bundle.
            ApplicationInfo info = AppContextHolder.getContext().getPackageManager().getApplicationInfo(
                    AppContextHolder.getContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The bundle is null when the manifest declares no meta-data, and the map then stays
            // empty.
            if (metaData != null) {
                for (String name : metaData.keySet()) {
                    Object value = metaData.get(name);
                    // Null values are skipped, and the rest become strings through toString. For
                    // example, an integer entry 123 is stored as "123".
                    if (value != null) all.put(name, value.toString());
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the map built so far is returned, which is empty at
            // that point.
            e.printStackTrace();
        }
        return all;
    }

    /**
     * An empty value becomes null, so callers only need to test for null.
     */
    private static String get(String name) {
        String value = config.ConfigStore.getMetaData(AppContextHolder.getContext(), name);
        return TextUtils.isEmpty(value) ? null : value;
    }
}
