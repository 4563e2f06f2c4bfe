package adlistener;

/** sollaRia.AdEventListener (an icon's show and click) under the name the AdFly manager uses. */
public interface InteractiveAdCallback extends sollaRia.AdEventListener {
}
