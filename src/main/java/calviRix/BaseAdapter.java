package calviRix;

import android.content.Context;

import ads.AdListener;
import ads.AdUnit;

public abstract class BaseAdapter extends AdUnit {

    private String placementId;

    private boolean loadSuccess = true;

    public BaseAdapter(Context context, String appid, String placementId) {
        super(context, appid);
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setLoadSuccess(boolean loadSuccess, boolean logAd) {
        if (loadSuccess && logAd) trackAdEvent();
        this.loadSuccess = loadSuccess;
    }

    public boolean isLoadSuccess() {
        return loadSuccess;
    }

    public abstract void setListener(AdListener listener);
}
