package billing;

/** NorvoVel.BillingHolder under the name billing.BillingHolder. */
public class BillingHolder extends NorvoVel.BillingHolder {
}
