package sollaRia;

import android.app.Activity;

public interface ResponseListener {
    void onResponse(Activity activity, String adUrl, boolean hasCachedAd, int initialCountdown, int totalCountdown, int progress, int adWidth);
}
