package SyvaLin;

import evdelor.EventTracker;

import report_fruits.ReportClient;
import report_fruits.RuntimeFlags;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.SdkBootstrap;
import com.appsflyer.AppContextHolder;
import com.appsflyer.netopt.netopt.NetOptCtrl;

import device_fruits.DeviceSettings;

import org.json.JSONException;
import org.json.JSONObject;

import model_fruits.RemoteConfig;

import storage_fruits.FileStore;
import storage_fruits.Prefs;

import text_fruits.StringCodec;

public class SelteRaController {
  public boolean lastEnabled = false;
  public String userId;
  public RemoteConfig.SelteRaConfig selteRaConfig = null;
  public model.CartModels.CartConfig config;
  private boolean configSaved = false;
  private RemoteConfig.ParentConfig parentConfig = null;
  private static String TAG = StringCodec.xorToString(new byte[]{}, "");
  private static final SelteRaController instance;
  static {
    instance = new SelteRaController();
  }

  public static SelteRaController getInstance() {
    return instance;
  }

  public void applyParentConfig(RemoteConfig.ParentConfig config, JSONObject rawJson) {
    if (this.parentConfig == null){
      this.parentConfig = config;
    }
    if (this.parentConfig.selteRa == null ||  config.selteRa == null) {
      return;
    }
    JSONObject sectionJson = null;
    try {
      sectionJson = rawJson.getJSONObject(StringCodec.xorToString(new byte[]{}, ""));
    } catch (JSONException e) {
      e.printStackTrace();
    }
    this.parentConfig.selteRa.merge(config.selteRa, sectionJson);
  }

  public RemoteConfig.ParentConfig getParentConfig(){
    return this.parentConfig;
  }

  public void applyConfig(RemoteConfig.SelteRaConfig config, JSONObject rawJson) {
    if (this.selteRaConfig == null) {
      this.selteRaConfig = config;
    } else {
      this.selteRaConfig.merge(config, rawJson);
      if (this.parentConfig != null && this.parentConfig.selteRa != null && this.selteRaConfig != null){
        this.parentConfig.selteRa.merge(this.selteRaConfig, rawJson);
      }
    }
    if (this.selteRaConfig == null) {
      return;
    }
    EventTracker.trackPairFlagged(StringCodec.xorToString(new byte[]{}, ""), this.selteRaConfig.enabled ? StringCodec.xorToString(new byte[]{}, "") : StringCodec.xorToString(new byte[]{}, ""), true);
    if (this.selteRaConfig.enabled != lastEnabled) {
      if (com.appsflyer.FeatureFlags.isNetOptEnabled()) {
        if (this.selteRaConfig.enabled && SelteRaSettings.getInstance().getSelteRaParams() != null) {
          NetOptCtrl.getInstance().setSelteRaConfig(SdkBootstrap.getSerializer().toJson(SelteRaSettings.getInstance().getSelteRaParams()), SessionState.getInstance().getUid());
        } else {
          Log.v(TAG, StringCodec.xorToString(new byte[]{}, ""));
          NetOptCtrl.getInstance().setSelteRaConfig("", SessionState.getInstance().getUid());
        }
      }
      EventTracker.trackPairFlagged(StringCodec.xorToString(new byte[]{}, ""), this.selteRaConfig.enabled ? StringCodec.xorToString(new byte[]{}, "") : StringCodec.xorToString(new byte[]{}, ""), true);
      ReportClient.getInstance().setSelteRaEnabled(this.selteRaConfig.enabled);
      Prefs.putAndCommitKey(AppContextHolder.getContext(), StringCodec.xorToString(new byte[]{}, ""), selteRaConfig.enabled);
    } else if (!this.selteRaConfig.enabled) {
      if (com.appsflyer.FeatureFlags.isNetOptEnabled()) {
        Log.v(TAG, StringCodec.xorToString(new byte[]{}, ""));
        NetOptCtrl.getInstance().setSelteRaConfig("", SessionState.getInstance().getUid());
      }
    }
    lastEnabled = this.selteRaConfig.enabled;
    if (!configSaved) {
      Prefs.putAndCommitKey(AppContextHolder.getContext(), StringCodec.xorToString(new byte[]{}, ""), selteRaConfig.enabled);
      configSaved = true;
    }
    if (isEnabled()) {
      FileStore.save(AppContextHolder.getContext(), StringCodec.xorToString(new byte[]{}, ""), StringCodec.xorToString(new byte[]{}, ""));
    }
  }

  public void setUserId(String userId) {
    if (!TextUtils.isEmpty(userId)){
      this.userId = userId;
      Log.v(TAG, StringCodec.xorToString(new byte[]{}, "") + userId);
      ReportClient.getInstance().setUserId(userId);
    }

  }

  public float getThreshold(){
    if (this.selteRaConfig != null && this.selteRaConfig.threshold >= 0.0f){
      return this.selteRaConfig.threshold;
    }
    return 100.0f;
  }

  public void initFromFlags() {
    if (this.selteRaConfig == null && RuntimeFlags.getInstance().initialized) {
      boolean isEnabled = isEnabled();
      EventTracker.trackPairFlagged(StringCodec.xorToString(new byte[]{}, ""), isEnabled ? StringCodec.xorToString(new byte[]{}, "") : StringCodec.xorToString(new byte[]{}, ""), true);
      ReportClient.getInstance().setSelteRaEnabled(isEnabled);
    }
  }

  private boolean hasDeviceId() {
    String deviceId = com.appsflyer.AdjustFacade.getAdid();
    Log.v(TAG, StringCodec.xorToString(new byte[]{}, "") + deviceId);
    return !TextUtils.isEmpty(deviceId);
  }

  public boolean isEnabled() {
    if (this.selteRaConfig != null) {
      return this.lastEnabled || this.selteRaConfig.enabled;
    }
    if (!DeviceSettings.getInstance().isDeviceCheckEnabled()) {
      return this.lastEnabled;
    }
    // Stored flag, defaulting to whether a device id is present
    boolean hasDevice = hasDeviceId();
    return Prefs.getByKey(AppContextHolder.getContext(), StringCodec.xorToString(new byte[]{}, ""), Boolean.valueOf(hasDevice));
  }


  public String getUserId() {
    return this.userId;
  }

  // WelriNor.SdkManager's names for initFromFlags, isEnabled, getUserId and getThreshold
  public void flush() {
    initFromFlags();
  }

  public boolean checkState() {
    return isEnabled();
  }

  public String getStringInfo() {
    return getUserId();
  }

  public float getFloatInfo() {
    return getThreshold();
  }
}
