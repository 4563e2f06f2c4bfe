package PelroVex;

/** utils.AppUtils under the name PelroVex.CommonUtil. */
public class CommonUtil extends utils.AppUtils {
}
