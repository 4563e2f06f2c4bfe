/*
 * Holds one process-wide overlay view: show builds a full-size view backed by the launcher mask
 * image and attaches it to the given root, and hide fades it out over 500 ms and detaches it when
 * the fade ends. The view lives in an instance field between the two calls, so hide acts only on
 * the view from the latest show.
 */
package util;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.game.R;

/**
* 覆盖在窗口之上的临时启动遮罩控制器，隐藏时淡出。
*/
public class SplashOverlay {

    /**
     * Because the stored View references its activity, that activity stays reachable until hide's
     * fade clears the field.
     */
    @SuppressLint("StaticFieldLeak")
    private static SplashOverlay instance = new SplashOverlay();

    private View overlayView;

    public static SplashOverlay getInstance() {
        return instance;
    }

    public void show(Activity activity, ViewGroup rootView) {
        // A new view is built on each call and the field always points at the newest one.
        overlayView = createLayout(activity);

        // Each container type needs its own LayoutParams subclass, so the params are chosen by the
        // root's class.
        if (rootView instanceof FrameLayout) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.Gravity.CENTER
            );
            rootView.addView(overlayView, lp);
        } else if (rootView instanceof RelativeLayout) {
            // Under a RelativeLayout the overlay is only as tall as its content and pinned to the
            // bottom edge instead of filling the root.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rootView.addView(overlayView, lp);
        } else {
            // Other containers get their own default layout parameters.
            rootView.addView(overlayView);
        }
    }

    private View createLayout(Activity activity) {
        RelativeLayout layout = new RelativeLayout(activity);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The mask image as background is the layout's only content; it has no child views.
        layout.setBackgroundResource(R.mipmap.app_launcher_mask);

        return layout;
    }

    /**
     * Hide the splash screen with fade out animation
     */
    public void hide() {
        // Does nothing if show was never called or the view is already detached.
        if (overlayView != null && overlayView.getParent() != null) {
            overlayView.animate()
                    .alpha(0)
                    .setDuration(500)
                    .setListener(new android.animation.Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(android.animation.Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(android.animation.Animator animation) {
                            // Re-checked because the view may have been detached during the 500 ms
                            // fade; clearing the field afterwards makes a later hide a no-op.
                            if (overlayView != null && overlayView.getParent() != null) {
                                ((ViewGroup) overlayView.getParent()).removeView(overlayView);
                            }
                            overlayView = null;
                        }

                        @Override
                        public void onAnimationCancel(android.animation.Animator animation) {
                        }

                        @Override
                        public void onAnimationRepeat(android.animation.Animator animation) {
                        }
                    })
                    .start();
        }
    }
}
