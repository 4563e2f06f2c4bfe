package listener;

/** sollaRia.AdEventListener (an icon's show and click) under the name the CashCat manager uses. */
public interface FloatAdListener extends sollaRia.AdEventListener {
}
