package event;

/** The kinds of event the bus carries. */
public enum EventType {
    MESSAGE, ACTION, REFRESH, BILLING_INIT, ORDER_EVENT, APP_STATE, PURGE_ORDERS
}
