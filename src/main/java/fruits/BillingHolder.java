package fruits;

/** NorvoVel.BillingHolder under the name fruits.BillingHolder. */
public class BillingHolder extends NorvoVel.BillingHolder {
}
