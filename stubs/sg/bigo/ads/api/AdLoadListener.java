package sg.bigo.ads.api;

/** Stand-in for the Bigo Ads SDK's AdLoadListener: the result of one ad load. */
public interface AdLoadListener<T> {
    void onError(AdError error);

    void onAdLoaded(T ad);
}
