/*
 * Catalog of message type strings: twelve server-to-client types plus client-to-server request
 * types for creating orders, getting orders and configuration. Each field starts with a readable
 * literal. The static block then replaces every one of them with the result of
 * util.StringDecoder.xorToString, so code reading these fields after class initialization sees the
 * decoded values, not the literals shown. The fields are public and non-final, so any caller can
 * also reassign them at runtime.
 */
package DradeRo;

public class MessageType {
    /** 测试连通性 */
    public static String ECHO_S2C = "S2C_echo";

    /** 注册登录 */
    public static String REG_LOGIN_S2C = "S2C_reg_login";

    /** 用户信息 */
    public static String INFO_S2C = "S2C_info";

    /** 心跳监测 */
    public static String HEARTBEAT_S2C = "S2C_heartbeat";

    /** 校验凭证 */
    public static String VERIFY_TOKEN_S2C = "S2C_verify_token";

    /** 充值校验 */
    public static String IAP_VERIFY_TOKEN_S2C = "S2C_iap_verify_token";

    /** 交易消耗 */
    public static String CONSUME_IAP_ITEM_S2C = "S2C_consume_IAP_item";

    /** 创建订单 */
    public static String CREATE_ORDER_C2S = "C2S_create_order";
    /**
     * Response counterpart of CREATE_ORDER_C2S. In the literals, the pair differs only in its
     * C2S/S2C prefix.
     */
    public static String CREATE_ORDER_S2C = "S2C_create_order";

    /** 同步订单 */
    public static String GET_ORDER_C2S = "C2S_get_order";
    /**
     * Paired with GET_ORDER_C2S in the same request/response pattern as the create-order pair
     * above.
     */
    public static String GET_ORDER_S2C = "S2C_get_order";

    /** 礼品卡信息推送 */
    public static String PUSH_GIFT_CARD_INFO_S2C = "S2C_push_gift_card_info";

    /** 配置请求 */
    public static String GET_P_MAX_CONFIG_C2S = "C2S_get_p_max_config";
    /**
     * Like the two order pairs, the config request and response sit under one comment and are
     * decoded independently below.
     */
    public static String GET_P_MAX_CONFIG_S2C = "S2C_get_p_max_config";

    /** 更新订单 */
    public static String UPDATE_ORDER_STATE_S2C = "S2C_update_order_state";
    static {
        // This block runs after the field initializers above, because Java initializes statics in
        // textual order. Moving it above the declarations would let the literals overwrite the
        // decoded values.
        ECHO_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        REG_LOGIN_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        INFO_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        HEARTBEAT_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        VERIFY_TOKEN_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        IAP_VERIFY_TOKEN_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        CONSUME_IAP_ITEM_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        CREATE_ORDER_C2S = util.StringDecoder.xorToString(new byte[]{}, "");
        CREATE_ORDER_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        GET_ORDER_C2S = util.StringDecoder.xorToString(new byte[]{}, "");
        GET_ORDER_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        PUSH_GIFT_CARD_INFO_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        GET_P_MAX_CONFIG_C2S = util.StringDecoder.xorToString(new byte[]{}, "");
        GET_P_MAX_CONFIG_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
        UPDATE_ORDER_STATE_S2C = util.StringDecoder.xorToString(new byte[]{}, "");
    }
}
