package calviRix;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.cashcat.c1KYYYS_fruits_2;

import ads.AdEventListener;
import ads.AdListener;
import strings.StringDecoder;

public class CashcatAdapter extends BaseAdapter {

    public CashcatAdapter(Context context, String appid, String placementId) {
        super(context, appid, placementId);
        setupListener();
    }

    private void setupListener() {
        c1KYYYS_fruits_2.yIkx67f_fruits().RalsaVex(new AdEventListener() {
            @Override
            public void onAdShow() {
                logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), getPlacementId(),
                        StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0,
                        StringDecoder.decode(new byte[]{}, ""), getId(), StringDecoder.decode(new byte[]{}, ""),
                        getPlacementId());
            }

            @Override
            public void onAdClicked() {
                logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), getPlacementId(),
                        StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0,
                        StringDecoder.decode(new byte[]{}, ""), getId(), StringDecoder.decode(new byte[]{}, ""),
                        getPlacementId());
            }

        });
    }

    @Override
    public boolean isReady() {
        return c1KYYYS_fruits_2.yIkx67f_fruits().NOiWswE_fruits();
    }

    @Override
    public void show(Activity activity, int x, int y, int width, int height) {
        super.show(activity, x, y, width, height);
        c1KYYYS_fruits_2.yIkx67f_fruits().Msutyd2_fruits(activity, getPlacementId(), x, y, width, height, true);
    }

    @Override
    public boolean hasLoadedAd() {
        return c1KYYYS_fruits_2.yIkx67f_fruits().xr3EAIs_fruits(getPlacementId());
    }

    @Override
    public Activity getCurrentActivity() {
        return c1KYYYS_fruits_2.yIkx67f_fruits().getCurrentActivity();
    }

    @Override
    public void destroy() {
        super.destroy();
        c1KYYYS_fruits_2.yIkx67f_fruits().DradeRo(getPlacementId());
    }

    @Override
    public void setListener(AdListener listener) {
        c1KYYYS_fruits_2.yIkx67f_fruits().c1KYYYS_fruits(route(listener));
    }
}
