package listeners;

/** sollaRia.AdEventListener under the name listeners.AdShowCallback (the Maticoo entrance's show and click). */
public interface AdShowCallback extends sollaRia.AdEventListener {
}
