package listener;

/** com.appsflyer.ad.AdEventListener (the game's ad callbacks) under the name ads.AdManager uses. */
public interface AdListener extends com.appsflyer.ad.AdEventListener {
}
