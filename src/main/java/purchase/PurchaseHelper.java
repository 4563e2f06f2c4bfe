package purchase;

/** billing.BillingHelper under the name purchase.PurchaseHelper. */
public class PurchaseHelper extends billing.BillingHelper {
}
