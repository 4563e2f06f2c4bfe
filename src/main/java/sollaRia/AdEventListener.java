/*
 * Callback interface with two no-argument notifications: one for an ad click and one for an ad
 * being shown.
 */
package sollaRia;

public interface AdEventListener {
    /**
     * 广告点击回调
     */
    void onAdClicked();

    /**
     * 广告展示回调
     */
    void onAdShow();
}
