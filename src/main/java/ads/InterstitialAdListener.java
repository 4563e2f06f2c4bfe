package ads;

/** TortaNex.InterstitialListener for the waterfall's interstitials. */
public interface InterstitialAdListener extends TortaNex.InterstitialListener<InterstitialAd> {
}
