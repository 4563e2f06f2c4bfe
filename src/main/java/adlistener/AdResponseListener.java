package adlistener;

/** sollaRia.ResponseListener (an icon's load result) under the name the AdFly manager uses. */
public interface AdResponseListener extends sollaRia.ResponseListener {
}
