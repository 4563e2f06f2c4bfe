package listener;

/** sollaRia.ResponseListener (an icon's load result) under the name the CashCat manager uses. */
public interface FloatIconResponseListener extends sollaRia.ResponseListener {
}
