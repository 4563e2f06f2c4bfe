package ads;

/** sollaRia.ResponseListener under the name ads.AdListener, which the icon managers take (an icon's show result). */
public interface AdListener extends listeners.AdResponseListener, adlistener.AdResponseListener, listener.FloatIconResponseListener {
}
