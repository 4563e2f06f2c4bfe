package ads;

/** sollaRia.AdEventListener under the name ads.AdEventListener, which the icon managers take (show and click). */
public interface AdEventListener extends listeners.AdShowCallback, adlistener.InteractiveAdCallback, listener.FloatAdListener {
}
