/*
 * Places one interactive ad view over whichever Activity asks for it, once the ad SDK has been
 * started with an app key. Callers first run initSdk (or init(Application, String)) and
 * init(Activity). After that, show builds a transparent full-screen container on the Activity's
 * content view, sizes an inner ad frame from the given width, height and offsets, and loads the ad
 * for the placement id. One InteractAd per placement id is cached, so later shows of the same id
 * reload it. SDK callbacks fill the ad frame and report outcomes to the response listener and show
 * callback, while hide and isShowing only touch the shared container's visibility.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.maticoo.sdk.InitConfiguration;
import com.maticoo.sdk.ad.interact.InteractAd;
import com.maticoo.sdk.ad.interact.InteractAdListener;
import com.maticoo.sdk.core.InitCallback;
import com.maticoo.sdk.core.MaticooAds;

import listeners.AdShowCallback;
import listeners.AdResponseListener;

import java.util.HashMap;
import java.util.Map;

public class InteractAdManager {
    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the
     * container, ad frame, cache and flags below.
     */
    private static InteractAdManager instance;
    private static String TAG= util.StringDecoder.xorToString(new byte[]{}, "");
    private Activity mActivity;
    private Activity currentActivity;
    /**
     * Becomes true only in the SDK's success callback and false on its error callback; show and
     * hide return at once while it is false.
     */
    private boolean sdkInitialized = false;
    /**
     * Created once, then reused and moved between activities instead of being rebuilt.
     */
    private FrameLayout containerLayout = null;//容纳互动广告的全屏容器
    /**
     * Created once; each later show rewrites its size and margins in place.
     */
    private FrameLayout adLayout = null;//容纳互动广告
    private AdResponseListener responseListener;//广告展示结果的接口通知
    private AdShowCallback showCallback;
    /**
     * Keyed by placement id, created lazily in loadAndShow, and never cleared here.
     */
    private Map<String, InteractAd> adMap;
    /**
     * Set just before each loadAd call and cleared by the ready or failed callback; while it is
     * true, show drops new requests.
     */
    private boolean adLoading = false;

    /**
     * 私有构造函数,确保外部无法通过new关键字实例化对象
     */
    protected InteractAdManager() {
    }

    /**
     * 提供一个公共的静态方法,用于获取该类的唯一实例
     */
    public static InteractAdManager getInstance() {
        // The null check and assignment are not guarded, so the single-instance rule holds only
        // when calls come from one thread.
        if (instance == null) {
            instance = new InteractAdManager();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void initSdk(Application app, String appKey) {
        // A null or empty key, or one equal to a reserved decoded value, is only logged, so
        // sdkInitialized stays false and show does nothing.
        if (TextUtils.isEmpty(appKey)|| TextUtils.equals(appKey, util.StringDecoder.xorToString(new byte[]{}, ""))) {
            Log.v(TAG, util.StringDecoder.xorToString(new byte[]{}, ""));
            return;
        }
        InitConfiguration configuration = new InitConfiguration.Builder()
                .appKey(appKey)
                .logEnable(true)
                .build();
        // Initialization finishes asynchronously, so show calls made before onSuccess arrives are
        // dropped by the sdkInitialized check.
        MaticooAds.init(configuration, new InitCallback() {
            @Override
            public void onSuccess() {
                Log.v(TAG, util.StringDecoder.xorToString(new byte[]{}, ""));
                sdkInitialized = true;
            }

            @Override
            public void onError(com.maticoo.sdk.utils.error.InternalError error) {
                Log.v(TAG, util.StringDecoder.xorToString(new byte[]{}, "") + error.getErrorCode() + util.StringDecoder.xorToString(new byte[]{}, "") + error.getErrorMessage());
                sdkInitialized = false;
            }
        });
    }

    /**
     * Must run before show, which returns early while mActivity is null; it also seeds
     * currentActivity so the first move check in showAd has an Activity to compare with.
     */
    public void init(Activity activity) {
        if (activity != null) {
            Log.d(TAG, util.StringDecoder.xorToString(new byte[]{}, "") + activity.getClass().getSimpleName());
        }
        mActivity = activity;
        currentActivity = activity;
    }


    /**
     * 展示广告
     */
    public void show(final Activity activity, final String adId, final int w, final int h, final int posX, final int posY) {
        if (null == mActivity) {
            return;
        }
        Log.v(TAG, util.StringDecoder.xorToString(new byte[]{}, "") + adId + " " + w + " " + h + " " + posX + " " + posY);
        try {
            // Any exception thrown while building views or loading is caught below and only
            // printed.
            if (sdkInitialized == false) return;
            if(adLoading) {
                //正在加载中，跳过
                return;
            }
            showAd(activity, adId, w, h, posX, posY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ensures the container is attached to the given Activity, positions the ad frame, makes the
     * container visible, then starts the load and records the Activity for the next call.
     */
    private void showAd(final Activity activity, final String adId, final int w, final int h, final int posX, final int posY) {

        if(containerLayout==null) {
            //创建容器用于当前activity
            containerLayout = new FrameLayout(mActivity);
            containerLayout.setBackgroundColor(Color.TRANSPARENT);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);//创建布局填充满容器
            // The container goes on top of the Activity's existing content rather than replacing
            // it.
            activity.addContentView(containerLayout, layoutParams);
        }

        FrameLayout.LayoutParams lp;
        // For example, a first show with w=300, h=200, posX=20, posY=50 creates a 300x200 frame at
        // left 20, top 50; a later show with other numbers updates those same params.
        if(adLayout==null) {
            //创建布局属性
            lp = new FrameLayout.LayoutParams(
                    w,
                    h);
            lp.topMargin = posY;
            lp.leftMargin = posX;
            adLayout = new FrameLayout(mActivity);
            containerLayout.addView(adLayout, lp);//添加广告容器到当前activity,容器位置取决于传入的坐标
        }else{
            lp = (FrameLayout.LayoutParams)adLayout.getLayoutParams();
            lp.width = w;
            lp.height = h;
            lp.topMargin = posY;
            lp.leftMargin = posX;
            adLayout.setLayoutParams(lp);
        }


        //显示广告容器
        if(containerLayout.getVisibility()!=View.VISIBLE) {
            containerLayout.setVisibility(View.VISIBLE);
        }

        //activity变化时,把容器从以前出现的地方移到当前activity
        if(containerLayout.getParent()!=null && currentActivity.hashCode()!=activity.hashCode()) {
            ((ViewGroup)containerLayout.getParent()).removeView(containerLayout);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);//创建布局填充满容器
            activity.addContentView(containerLayout, layoutParams);
        }
        //加载广告并显示
        loadAndShow(activity, adId, adLayout, w, h, posX, posY);
        //保存当前activity用于下次显示广告
        this.currentActivity = activity;
    }

    /**
     * Reuses the cached ad for this placement or creates one with a listener, and in both cases
     * marks loading before calling loadAd.
     */
    private void loadAndShow(final Activity activity, final String adSpace, final FrameLayout adLayout, final int w, final int h, final int posX, final int posY){
        //获取或创建广告
        InteractAd interactAd = null;
        if(adMap==null){
            adMap = new HashMap<>();
        }
        // The listener is attached only when an id is first seen, so activity, w, h, posX and posY
        // inside it keep the values of that first call, and later reloads report those values.
        if(adMap.containsKey(adSpace)){
            //之前添加过,重新加载
            interactAd = adMap.get(adSpace);
            if (interactAd != null) {
                // A cached ad is reloaded and keeps its original listener.
                adLoading = true;
                interactAd.loadAd();
            }
        }else{
            //新增
            interactAd = new InteractAd(mActivity, adSpace);
            //设置广告监听
            interactAd.setAdListener(new InteractAdListener() {
                @Override
                public void onInteractAdReady(String placementId, final View view) {
                    //加载成功回调
                    adLoading = false;
                    Log.d(TAG, util.StringDecoder.xorToString(new byte[]{}, ""));
                    try {
                        // A View can have only one parent, so it is detached first; adding it
                        // while still attached would throw.
                        if(view.getParent()!=null){
                            ((ViewGroup)view.getParent()).removeView(view);
                        }
                        // Clears the frame so only the newest ad view fills it.
                        adLayout.removeAllViews();
                        adLayout.addView(view, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.FILL_PARENT,
                                ViewGroup.LayoutParams.FILL_PARENT));

                    } catch (Exception e) {
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                }

                @Override
                public void onInteractAdFailed(String placementId, com.maticoo.sdk.ad.utils.error.Error error) {
                    //加载失败回调
                    adLoading = false;
                    Log.d(TAG, util.StringDecoder.xorToString(new byte[]{}, "") + error.getCode() + util.StringDecoder.xorToString(new byte[]{}, "") + error.getMessage());
                    // Load failures are reported with the requested id and a false result.
                    if (responseListener != null) {
                        responseListener.onResponse(activity, adSpace, false, w, h, posX, posY);
                    }
                }

                @Override
                public void onInteractAdEntranceShowed(String placementId) {
                    //显示回调
                    Log.d(TAG, util.StringDecoder.xorToString(new byte[]{}, ""));
                    //成功显示，回调，通知显示成功
                    if (responseListener != null) {
                        // Unlike the failure path, this success report passes the id the SDK hands
                        // back.
                        responseListener.onResponse(activity, placementId, true, w, h, posX, posY);
                    }

                    // The show callback is told only about shows and clicks; load errors reach
                    // just the response listener.
                    if(showCallback!=null) showCallback.onAdShow();
                }

                @Override
                public void onInteractAdEntranceShowFailed(String placementId, com.maticoo.sdk.ad.utils.error.Error error) {
                    //显示失败
                    Log.d(TAG, util.StringDecoder.xorToString(new byte[]{}, "") + error.getCode() + util.StringDecoder.xorToString(new byte[]{}, "") + error.getMessage());
                }

                @Override
                public void onInteractAdEntranceClick(String placementId) {
                    Log.d(TAG, util.StringDecoder.xorToString(new byte[]{}, ""));
                    if(showCallback!=null) showCallback.onAdClicked();
                }

                @Override
                public void onInteractAdFullScreenOpened(String placementId) {
                    Log.d(TAG, util.StringDecoder.xorToString(new byte[]{}, ""));
                }

                @Override
                public void onInteractAdFullScreenOpenFailed(String placementId, com.maticoo.sdk.ad.utils.error.Error error) {
                    Log.d(TAG, util.StringDecoder.xorToString(new byte[]{}, ""));
                }

                @Override
                public void onInteractAdFullScreenClose(String placementId) {
                    Log.d(TAG, util.StringDecoder.xorToString(new byte[]{}, ""));

                }
            });
            //加载广告
            adLoading = true;
            // Added to the cache after loadAd starts, so the next show of this id takes the reload
            // branch.
            interactAd.loadAd();
            //添加到缓存
            adMap.put(adSpace, interactAd);
        }

    }

    /**
     * 隐藏广告
     */
    public void hide(String adId) {
        Log.v(TAG, util.StringDecoder.xorToString(new byte[]{}, ""));
        try {
            // The adId is not used; hiding affects the single shared container and so every
            // placement at once.
            if (sdkInitialized == false) return;
            if (containerLayout != null) {
                containerLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reflects only whether the container is VISIBLE, not whether any ad has loaded, and returns
     * false before the first show.
     */
    public boolean isShowing(String adId) {
        boolean visible = false;
        try {
            if (containerLayout != null) {
                visible = containerLayout.getVisibility() == View.VISIBLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return visible;
    }

    /**
     * 获取SDK初始化状态
     */
    public boolean isInitialized() {
        return sdkInitialized;
    }

    /**
     * The Activity of the most recent showAd, or the one given to init(Activity) if no show has
     * run yet.
     */
    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setResponseListener(AdResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    public void setShowCallback(AdShowCallback callback){
        this.showCallback = callback;
    }

    // The names the icon mediation's adapter uses (networkads.NetworkAdManager)

    public void setListener(AdListener listener) {
        // Passes the listener straight to setResponseListener, so it receives the load and show
        // results.
        setResponseListener(listener);
    }

    public void setEventListener(AdEventListener callback) {
        setShowCallback(callback);
    }

    /**
     * Reports only SDK initialization, not whether an ad has loaded.
     */
    public boolean isReady() {
        return isInitialized();
    }

    /**
     * Only hides the shared container; cached ads and views are kept.
     */
    public void destroy(String adId) {
        hide(adId);
    }

    /**
     * Answers with container visibility, the same as isShowing.
     */
    public boolean isLoaded(String adId) {
        return isShowing(adId);
    }

    // The name the mediation starts the SDK by (appidsdk.AppIdSdk)
    public void init(Application app, String appKey) {
        initSdk(app, appKey);
    }
}
