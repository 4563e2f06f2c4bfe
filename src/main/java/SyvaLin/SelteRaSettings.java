/*
 * Eagerly created singleton whose getter reads selteRaConfig from SelteRaController's instance on
 * each call, so it always shows the latest value.
 */
package SyvaLin;

/** The parameters the net-opt module is started with: the net-opt config the server sent, or null before one came. */
public class SelteRaSettings {
    private static final SelteRaSettings INSTANCE = new SelteRaSettings();

    public static SelteRaSettings getInstance() {
        return INSTANCE;
    }

    public Object getSelteRaParams() {
        return SelteRaController.getInstance().selteRaConfig;
    }
}
