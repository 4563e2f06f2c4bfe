package sg.bigo.ads.api;

/** Stand-in for the Bigo Ads SDK's RewardAdInteractionListener: what happens while a rewarded video shows. */
public interface RewardAdInteractionListener {
    void onAdError(AdError error);

    void onAdImpression();

    void onAdClicked();

    void onAdOpened();

    void onAdClosed();

    void onAdRewarded();
}
