/*
 * Places one ad view on an activity and routes taps on it. load builds a transparent full-screen
 * FrameLayout over the activity's content once per activity, and puts an AdContentView of the
 * given size at the given position inside it; later calls only move that view. A tap goes to
 * onClick, which uses data.type to choose between opening a link and showing an overlay controller
 * fetched from AdManager by data.id. Reward and close events from that overlay reach AdManager
 * through the shared listener. removeViews tears down the views and the overlay so the next load
 * starts fresh.
 */
package mivelor;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import link_fruits.AdLinkOpener;
import util_fruits.XorDecoder;

public class AdPlacement {

    /**
     * Created lazily by load and cleared by removeViews; a null value makes the next load rebuild
     * it.
     */
    FrameLayout container;
    AdContentView contentView;
    /**
     * Set only in onClick's overlay branch from AdManager's controllers; while non-null, later
     * taps reuse it instead of fetching again.
     */
    AdOverlayController overlay;

    /**
     * Passed to the content view when it is built and read on every tap; onClick returns early
     * while it is null.
     */
    protected AdData data;
    protected AdLimitController limitController;

    private Activity activity;
    private final String TAG = XorDecoder.xorToString(new byte[]{}, "");

    public void load(Activity activity, int w, int h, int x, int y){
        Log.v(TAG, XorDecoder.xorToString(new byte[]{}, "") + w + XorDecoder.xorToString(new byte[]{}, "") + h + XorDecoder.xorToString(new byte[]{}, "") + x + XorDecoder.xorToString(new byte[]{}, "") + y);

        // Views attached to an old or finishing activity are detached before the new activity is
        // stored, so they are not reused on the wrong window.
        if (this.activity != null && (this.activity.isFinishing() || this.activity != activity)){
            Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));
            removeViews();
        }

        this.activity = activity;

        //容器
        if (container == null) {
            Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));

            try {
                container = new FrameLayout(this.activity);
                container.setBackgroundColor(Color.TRANSPARENT);

                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                this.activity.addContentView(container, layoutParams);
            } catch (Exception ex) {
                Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));
                ex.printStackTrace();
            }
        }
        //内容
        if (contentView == null) contentView = new AdContentView(activity, data, w, h);
        // A view that already has a parent is only repositioned, so onPlaced and the show count
        // run once per attach rather than on each load; for example, loads at (0,0) and then
        // (10,20) record one show and move the view.
        if (contentView.getParent() != null) {
            Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));

            contentView.setX(x);
            contentView.setY(y);
        }
        else {
            Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));

            try {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(w, h);
                contentView.setX(x);
                contentView.setY(y);
                container.addView(contentView, layoutParams);

                onPlaced();
            } catch (Exception ex) {
                Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));
                ex.printStackTrace();
            }
        }
        // Set on every call and replaces the previous listener, so taps always reach this
        // placement's onClick.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdPlacement.this.onClick();
            }
        });
    }

    public void removeViews(){
        if (contentView != null) {
            try {
                if (contentView.getParent() != null) ((ViewGroup)contentView.getParent()).removeView(contentView);
                // The reference is dropped even when the view had no parent, so the next load
                // builds a new view with the data and size current at that time.
                contentView = null;
            } catch (Exception ex) {
                Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));
                ex.printStackTrace();
            }
        }
        if (container != null) {
            try {
                if (container.getParent() != null) ((ViewGroup)container.getParent()).removeView(container);
                container = null;
            } catch (Exception ex) {
                Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));
                ex.printStackTrace();
            }
        }

        recycleOverlay();
    }

    public void recycleOverlay(){
        if (overlay != null) {
            overlay.recycle();
            overlay = null;
        }
    }

    public void showOverlay(){
        if (overlay != null) {
            overlay.show();
        }
    }

    public void hideOverlay(){
        if (overlay != null) {
            overlay.hide();
        }
    }

    public void onPlaced(){
        // Runs only after the view is attached; it counts a show when a limit controller is set,
        // then tells AdManager.
        if (limitController != null) limitController.recordShow();

        AdManager.getInstance().notifyPlaced(this);
    }

    public void onClick(){
        if (data == null){
            Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));
            return;
        }

        // Both link opening and overlay attachment need a live activity, so taps after it starts
        // finishing are ignored.
        if (activity == null || activity.isFinishing()) {
            Log.v(TAG, XorDecoder.xorToString(new byte[]{}, ""));
            return;
        }

        // The first two type branches open a URL or deep link only when that field is non-empty; a
        // deep link also receives data.url.
        if (TextUtils.equals(data.type, XorDecoder.xorToString(new byte[]{}, ""))){
            if (!TextUtils.isEmpty(data.url)) AdLinkOpener.openUrl(activity, data.url);
        }
        else if (TextUtils.equals(data.type, XorDecoder.xorToString(new byte[]{}, ""))){
            if (!TextUtils.isEmpty(data.deepLink)) AdLinkOpener.openDeepLink(activity, data.deepLink, data.url);
        }
        else if (TextUtils.equals(data.type, XorDecoder.xorToString(new byte[]{}, ""))){
            // The first tap fetches the controller, wires the listener and adds its view
            // full-screen to the activity before starting its entry; if that view already has a
            // parent, it is not added again and startEntry is skipped.
            if (overlay == null) {
                //取得控制器
                overlay = AdManager.getInstance().getControllers().get(data.id);
                if (overlay != null) {
                    overlay.setListener(listener);

                    //取得容器
                    View contentView = overlay.getContentView();

                    if (contentView != null && contentView.getParent() == null) {
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        activity.addContentView(contentView, layoutParams);
                        overlay.startEntry();
                    }
                }
            }
            else{
                // Later taps show the existing overlay again and rewire the listener, which
                // onDismiss may have cleared.
                overlay.show();

                if (overlay.getContentView() != null) overlay.setListener(listener);
            }
        }

        // AdManager is told of the click for every type, including when no branch matched or
        // nothing was opened.
        AdManager.getInstance().notifyAdClicked(this);
    }

    public void onRewarded(){
        AdManager.getInstance().notifyRewarded(this);
    }

    public void onClosed(){
        AdManager.getInstance().notifyClosed(this);
    }

    /**
     * Passes overlay events to this placement's notify methods; onDismiss unhooks the listener but
     * keeps the overlay reference, so the next tap takes the show-again path.
     */
    private final AdOverlayController.Listener listener = new AdOverlayController.Listener() {
        @Override
        public void onReward() {
            onRewarded();
        }
        @Override
        public void onClose() {
            onClosed();
        }
        @Override
        public void onDismiss() {
            overlay.setListener(null);
        }
    };
}
