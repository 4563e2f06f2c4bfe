package dorvonor;

/** AlvoLia.AdsSession, the ad session with the game's activity, under the name the engine's bridge uses. */
public class AdHost extends AlvoLia.AdsSession {
}
