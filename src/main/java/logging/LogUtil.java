package logging;

/** PelroVex.LogUtil under the name logging.LogUtil. */
public class LogUtil extends PelroVex.LogUtil {
}
