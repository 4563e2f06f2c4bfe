package SyvaLin;

import android.text.TextUtils;

import com.appsflyer.SdkBootstrap;
import com.appsflyer.AppContextHolder;

import model_fruits.SessionModels;

import storage_fruits.Prefs;

import text_fruits.StringCodec;

public class SessionState {
  private static SessionState instance = new SessionState();

  private SessionModels.SessionConfig session;
  private SessionModels.ConfigSnapshot configSnapshot = null;

  public static SessionState getInstance(){
    return instance;
  }

  public void setSession(SessionModels.SessionConfig session){
    this.session = session;
    if (TextUtils.isEmpty(Prefs.getByKey(AppContextHolder.getContext(), StringCodec.xorToString(new byte[]{}, ""), ""))){
      Prefs.putAndCommitKey(AppContextHolder.getContext(), StringCodec.xorToString(new byte[]{}, ""), session.token);
    }
  }

  public SessionModels.SessionConfig getSession(){
    return session;
  }

  public String getUid(){
    if (this.session != null){
      return this.getSession().uid;
    }
    return "";
  }

  public String getToken() {
    if (this.session != null) {
      return this.session.token;
    }
    return Prefs.getByKey(AppContextHolder.getContext(), StringCodec.xorToString(new byte[]{}, ""), "");
  }

  public void setConfigSnapshot(SessionModels.ConfigSnapshot snapshot) {
    this.configSnapshot = snapshot;
  }

  public SessionModels.ConfigSnapshot getConfigSnapshot() {
    return configSnapshot;
  }


  public String getConfigJson() {
    if (this.session != null && this.session.config != null) {
      return SdkBootstrap.getSerializer().toJson(session.config);
    }
    return StringCodec.xorToString(new byte[]{}, "");
  }
}
