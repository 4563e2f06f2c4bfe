/*
 * Callbacks that report an ad's load result, display, click, close and reward, each tagged with a
 * placement id string.
 */
package com.appsflyer.ad;

public interface AdEventListener {

    /**
     * 加载成功
     */
    void onAdLoaded(String placeId);

    /**
     * 加载失败
     */
    void onAdLoadFailed(String placeId);

    /**
     * 展现成功
     */
    void onAdShow(String placeId);

    /**
     * 点击广告
     */
    void onAdClicked(String placeId);

    /**
     * 关闭全屏广告
     */
    void onAdClosed(String placeId);

    /**
     * 激励广告奖励
     */
    void onAdRewarded(String placeId);

}
