package sollaRia;

import android.app.Activity;

public interface ResponseListener {
    void onResponse(Activity activity, String placementId, boolean success, int width, int height, int x, int y);
}
