package listeners;

/** sollaRia.ResponseListener under the name listeners.AdResponseListener (the Maticoo entrance's show result). */
public interface AdResponseListener extends sollaRia.ResponseListener {
}
