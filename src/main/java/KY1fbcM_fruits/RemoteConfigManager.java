package KY1fbcM_fruits;

/** SyvaLin.SelteRaController, the net-opt config, under the name WelriNor.SdkManager's legacy module set uses. */
public class RemoteConfigManager extends SyvaLin.SelteRaController {
}
