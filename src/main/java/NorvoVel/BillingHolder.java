package NorvoVel;

import android.app.Activity;

public class BillingHolder {
    public static String appKey = "";
    public static AdEventListener listener;
    public static Activity activity;

}
