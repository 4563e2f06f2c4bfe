/*
 * Icon-ad contract for the load result, the placement id and the result listener.
 */
package adnetworks;

import ads.AdListener;

/** calviRix.BaseAdapter as the icon mediation names it: a network icon that reports each show's result. */
public interface CallbackIconAd {

    void setLoadSuccess(boolean loadSuccess, boolean logAd);

    boolean isLoadSuccess();

    String getPlacementId();

    void setListener(AdListener listener);

    /**
     * Forwards both flags unchanged to setLoadSuccess, so implementers supply only that method.
     */
    default void setLoadResult(boolean loadSuccess, boolean logAd) {
        setLoadSuccess(loadSuccess, logAd);
    }
}
