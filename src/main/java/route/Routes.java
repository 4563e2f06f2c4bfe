/*
 * Route names for request handlers, two prefixes and the update notification names. Each public
 * static field is first set to a literal and then overwritten in the static block by
 * util.StringDecoder.xorToString, so code running after class initialization sees only the decoded
 * values. Handler route literals follow a dotted conn.handler.x or user.handler.x form. The
 * notification literals start with the same text as the NOTIFY_ prefix literal. The fields are
 * non-final, so callers can also reassign them.
 */
package route;

public class Routes {
    /** 连接请求响应路由配置 */
    public static String CONN_HANDLER_TEST = "conn.handler.test";
    /**
     * All handler routes below share the dotted literal form and are each decoded separately in
     * the static block.
     */
    public static String CONN_HANDLER_LOGIN = "conn.handler.login";
    public static String USER_HANDLER_GOODS_LIST = "user.handler.goodsList";
    public static String USER_HANDLER_EXCHANGE_ORDER = "user.handler.exchangeOrder";
    public static String USER_HANDLER_EXCHANGE_LIST = "user.handler.exchangeList";
    public static String USER_HANDLER_IAP_ORDER = "user.handler.iapOrder";
    public static String USER_HANDLER_IAP_CALLBACK = "user.handler.iapCallback";
    public static String USER_HANDLER_IAP_NOTIFY_ACK = "user.handler.iapNotifyAck";
    public static String USER_HANDLER_SUBSCRIBE_ORDER = "user.handler.subscribeOrder";
    public static String USER_HANDLER_SUBSCRIBE_CALLBACK = "user.handler.subscribeCallback";

    /** 前缀 **/
    public static String NOTIFY_PREFIX = "NOTIFY_";
    /**
     * Compare against these prefix fields, not their literal text, since the static block replaces
     * both values.
     */
    public static String RESPONSE_PREFIX = "RESPONSE_";

    /** 通知 */
    public static String NOTIFY_UPDATE_USER_INFO = "NOTIFY_UPDATE_USER_INFO";
    /**
     * Notification names are separate fields; nothing here derives them from NOTIFY_PREFIX, so
     * changing the prefix does not update them.
     */
    public static String NOTIFY_UPDATE_USER_EXCHANGE = "NOTIFY_UPDATE_USER_EXCHANGE";
    public static String NOTIFY_UPDATE_USER_IAP = "NOTIFY_UPDATE_USER_IAP";
    public static String NOTIFY_UPDATE_USER_SUBSCRIBE = "NOTIFY_UPDATE_USER_SUBSCRIBE";
    static {
        // This block must stay after every field declaration: statics initialize in textual order,
        // so its results replace the literals.
        CONN_HANDLER_TEST = util.StringDecoder.xorToString(new byte[]{}, "");
        CONN_HANDLER_LOGIN = util.StringDecoder.xorToString(new byte[]{}, "");
        USER_HANDLER_GOODS_LIST = util.StringDecoder.xorToString(new byte[]{}, "");
        USER_HANDLER_EXCHANGE_ORDER = util.StringDecoder.xorToString(new byte[]{}, "");
        USER_HANDLER_EXCHANGE_LIST = util.StringDecoder.xorToString(new byte[]{}, "");
        USER_HANDLER_IAP_ORDER = util.StringDecoder.xorToString(new byte[]{}, "");
        USER_HANDLER_IAP_CALLBACK = util.StringDecoder.xorToString(new byte[]{}, "");
        USER_HANDLER_IAP_NOTIFY_ACK = util.StringDecoder.xorToString(new byte[]{}, "");
        USER_HANDLER_SUBSCRIBE_ORDER = util.StringDecoder.xorToString(new byte[]{}, "");
        USER_HANDLER_SUBSCRIBE_CALLBACK = util.StringDecoder.xorToString(new byte[]{}, "");

        // The two prefixes are decoded separately from the routes; dropping a line here would
        // leave that field at its readable literal.
        NOTIFY_PREFIX = util.StringDecoder.xorToString(new byte[]{}, "");
        RESPONSE_PREFIX = util.StringDecoder.xorToString(new byte[]{}, "");

        // Each notification field is reassigned individually, matching the four declarations
        // above.
        NOTIFY_UPDATE_USER_INFO = util.StringDecoder.xorToString(new byte[]{}, "");
        NOTIFY_UPDATE_USER_EXCHANGE = util.StringDecoder.xorToString(new byte[]{}, "");
        NOTIFY_UPDATE_USER_IAP = util.StringDecoder.xorToString(new byte[]{}, "");
        NOTIFY_UPDATE_USER_SUBSCRIBE = util.StringDecoder.xorToString(new byte[]{}, "");

    }
}
