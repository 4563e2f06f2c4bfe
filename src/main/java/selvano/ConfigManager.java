/*
 * Holds one shared configuration object, filled either from a server response passed to
 * handleConfig or, on first read, from a local file through getConfig and loadConfig. handleConfig
 * then pushes sections of that configuration outward: business parameters become event tokens, the
 * report section is saved or reset in a store, and several sections are serialized to JSON and
 * handed to the ad facade. parseAndSave writes part of a raw response string to a file without
 * touching the in-memory object. The typed getters read extendParams and fall back to the caller's
 * default.
 */
package selvano;

import response_fruits.ConfigResponse;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkBootstrap;
import com.appsflyer.AppContextHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import model_fruits.ConfigModel.ConfigData;

import org.json.JSONObject;

public class ConfigManager {
    /**
     * Filled once by the static block below and used as the log tag for every Log.v call in this
     * class.
     */
    private static String TAG = "";

    static {
        TAG =strings_fruits.StringDecoder.xorToString(new byte[]{}, "");
    }

    /**
     * Built eagerly at class initialization, so getInstance never returns null and all callers
     * share the same config field.
     */
    private static final ConfigManager INSTANCE = new ConfigCenter();

    /**
     * Stays null until handleConfig assigns a response config or getConfig loads one from file; a
     * failed load leaves it null, so the file is read again on the next getConfig call.
     */
    private ConfigData config = null;

    private String emptyString = "";
    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 处理config请求接口返回结果
     */
    public void handleConfig(ConfigResponse response) {
        // 参数为空则不处理
        if (response.data == null) {
            // The response itself must be non-null, since response.data is read before any check.
            return;
        }
        // 解析出配置
        if (response.data.config != null) {
            // A response without a config keeps the previously held object instead of clearing it.
            this.config = response.data.config;
        }
        //调用一次，触发一遍初始化，当configResponse为空时，也可以进行初始化
        getConfig();
        // 判断version是否有值
        if (this.config != null && this.config.version != null) {
            // Any exception while copying business parameters, for example a null businessParams
            // map or a null inner map, is swallowed so the remaining sections are still applied.
            try {
                // 经营参数设置到af中
                Set<Map.Entry<String, Map<String, String>>> entries = this.config.businessParams.entrySet();
                Iterator<Map.Entry<String, Map<String, String>>> iterator = entries.iterator();
                // Flattens each entry to outer key mapped to the inner map's value under one
                // decoded key, so an inner map lacking that key contributes a null value.
                Map<String, String> businessParameters = new HashMap();
                while (iterator.hasNext()) {
                    Map.Entry<String, Map<String, String>> entry = iterator.next();
                    businessParameters.put(entry.getKey(), entry.getValue().get(strings_fruits.StringDecoder.xorToString(new byte[]{}, "")));
                }
                // An empty result makes no call, leaving any earlier event tokens in place.
                if (!businessParameters.isEmpty()) {
                    com.appsflyer.AdjustFacade.setEventTokens(businessParameters);
                }
            } catch (Exception e) {
            }
        }
        // The same guard as above, so a config with no version (or none at all) pushes nothing and
        // only logs at the end.
        if (this.config != null && this.config.version != null) {
            // 有配置则保存，否则清空已保存的配置
            if (this.config.reportConfig != null && !this.config.reportConfig.isEmpty()) {
                // The report section is serialized with the shared serializer before storing; an
                // empty or missing section resets the store with an empty string instead.
                store_fruits.ReportConfigStore.getInstance().saveConfig(SdkBootstrap.getSerializer().toJson(this.config.reportConfig));
            } else {
                Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
                store_fruits.ReportConfigStore.getInstance().resetConfig("");
            }
            // 主配置为空时使用备用配置
            if (this.config.collectConfig != null && !this.config.collectConfig.isEmpty()) {
                com.appsflyer.ad.AdFacade.getInstance().setRewardedConfig(SdkBootstrap.getSerializer().toJson(this.config.collectConfig));
            } else if(this.config.fallbackCollectConfig != null && !this.config.fallbackCollectConfig.isEmpty()) {
                com.appsflyer.ad.AdFacade.getInstance().setRewardedConfig(SdkBootstrap.getSerializer().toJson(this.config.fallbackCollectConfig));
            }else {
                Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            }
            // Each remaining section follows one rule: non-empty means its JSON goes to the
            // matching facade setter, otherwise only a log line is written and the facade is not
            // called.
            if (this.config.eventSwitchConfig != null && !this.config.eventSwitchConfig.isEmpty()) {
                com.appsflyer.ad.AdFacade.getInstance().setInterstitialConfig(SdkBootstrap.getSerializer().toJson(this.config.eventSwitchConfig));
            } else {
                Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            }
            if (this.config.eventOneSwitchConfig != null && !this.config.eventOneSwitchConfig.isEmpty()) {
                com.appsflyer.ad.AdFacade.getInstance().setBannerConfig(SdkBootstrap.getSerializer().toJson(this.config.eventOneSwitchConfig));
            } else {
                Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            }
            if (this.config.pageViewConfig != null && !this.config.pageViewConfig.isEmpty()) {
                com.appsflyer.ad.AdFacade.getInstance().setIconPlacementsConfig(SdkBootstrap.getSerializer().toJson(this.config.pageViewConfig));
            } else {
                Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            }
            if (this.config.initRequestConfig != null && !this.config.initRequestConfig.isEmpty()) {
                com.appsflyer.ad.AdFacade.getInstance().setHouseAdsConfig(SdkBootstrap.getSerializer().toJson(this.config.initRequestConfig));
            } else {
                Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
            }
        } else {
            // Reached when no config is held or its version is null.
            Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
        }
    }

    /**
     * The outer key must exist; a missing key or invalid JSON throws and is caught by the outer
     * handler, so nothing is saved. The config object is saved only when it contains a non-empty
     * string under a second decoded key.
     */
    public void parseAndSave(String response) {
        try {
            //解析响应中最外层的key
            JSONObject jsonObject = new JSONObject(response).getJSONObject(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));

            try {
                //若外层有配置对象
                if (jsonObject.has(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""))) {
                    JSONObject configObject = jsonObject.getJSONObject(strings_fruits.StringDecoder.xorToString(new byte[]{}, ""));
                    //若配置对象中对应的值不为空，则保存到本地文件
                    if (configObject.has(strings_fruits.StringDecoder.xorToString(new byte[]{}, "")) && !TextUtils.isEmpty(configObject.getString(strings_fruits.StringDecoder.xorToString(new byte[]{}, "")))) {
                        String configJson = configObject.toString();
                        if (!TextUtils.isEmpty(configJson)) {
                            util_fruits.FileUtils.saveFile(AppContextHolder.getContext(), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), configJson, true);
                        }
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // getter 方法
    public ConfigData getConfig() {
        // Lazy load; once non-null the file is not read again, so a file written later by
        // parseAndSave is only seen while config is still null.
        if (config == null) { // 首次获取时从文件读取
            config = loadConfig();
        }
        return config;
    }

    /**
     * Returns thresholdConfig.value when present; a missing config, a missing threshold section or
     * an exception yields 0.
     */
    public float getThreshold() {
        try {
            if (getConfig() != null) {
                if (config.thresholdConfig != null) {
                    return config.thresholdConfig.value;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // 从本地文件加载数据
    private ConfigData loadConfig() {
        // Empty file data, a null parse result or a null version all yield null, so a stored
        // config without a version counts as absent.
        String data = util_fruits.FileUtils.loadFile(AppContextHolder.getContext(), strings_fruits.StringDecoder.xorToString(new byte[]{}, ""), true);
        if (!TextUtils.isEmpty(data)) {
            ConfigData model = SdkBootstrap.getSerializer().fromJson(data, ConfigData.class);
            if (model != null && model.version != null) {
                return model;
            }
        }
        return null;
    }
    /**
     * 判断功能项是否开启
     *
     * @param funcName 功能名称
     */
    public boolean getEnableFunc(String funcName) {
        // A missing or unrecognized flag counts as disabled.
        return getBooleanValue(funcName, false);
    }

    /**
     * 获取 boolean 类型的配置值
     *
     * @param key  配置key
     * @param defaultValue  默认值
     */
    public boolean getBooleanValue(String key, boolean defaultValue) {
        ConfigData extendConfig = getConfig();
        Map<String, Object> params = null;
        if (extendConfig != null && extendConfig.extendParams != null){
            params = extendConfig.extendParams;
        }
        if (params != null && params.containsKey(key)) {
            String result = params.get(key).toString();
            try {
                // Only "true" or "false" (any case) return directly; any other text throws to
                // reach the numeric check below. For example, "1" parses to 1.0 and returns true,
                // while "0" or "yes" fall through to defaultValue rather than false.
                if (!Boolean.parseBoolean(result) && !"false".equalsIgnoreCase(result)) {
                    throw new IllegalArgumentException(result);
                }
                return Boolean.parseBoolean(result);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    if (Double.parseDouble(result) == 1.0) {
                        return true;
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, "") + key);
        }
        return defaultValue;
    }

    /**
     * 获取 float 类型的配置值
     *
     * @param key  配置key
     * @param defaultValue  默认值
     */
    public float getNumberValue(String key, float defaultValue) {
        ConfigData extendConfig = getConfig();
        Map<String, Object> params = null;
        if (extendConfig != null && extendConfig.extendParams != null){
            params = extendConfig.extendParams;
        }
        if (params != null && params.containsKey(key)) {
            // The value's string form is parsed, so "1.5" gives 1.5f, while "true" or "abc" fail
            // and return defaultValue.
            String result = params.get(key).toString();
            try {

                return Float.parseFloat(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, "") + key);
        }
        return defaultValue;
    }

    /**
     * 获取字符串类型的配置值
     *
     * @param key  配置key
     * @param defaultValue  默认值
     */
    public String getStringValue(String key, String defaultValue) {
        ConfigData extendConfig = getConfig();
        Map<String, Object> params = null;
        if (extendConfig != null && extendConfig.extendParams != null){
            params = extendConfig.extendParams;
        }
        if (params != null && params.containsKey(key)){
            try {

                // Any stored type is returned through toString, so a number comes back in its
                // string form.
                return params.get(key).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.v(TAG, strings_fruits.StringDecoder.xorToString(new byte[]{}, "") + key);
        }
        return defaultValue;
    }

    /**
     * 获取原始的配置数据
     */
    public Map<String, Object> getRawConfig(){
        // rawConfig takes priority over fallbackRawConfig; null is returned when neither exists or
        // no config can be loaded.
        if (getConfig() != null){
            if (getConfig().rawConfig != null){
                return getConfig().rawConfig;
            }
            else if (getConfig().fallbackRawConfig != null){
                return getConfig().fallbackRawConfig;
            }
        }
        return null;
    }
}
