package common;

/** talriTec.PrefsUtils under the name common.PrefsHelper. */
public class PrefsHelper extends talriTec.PrefsUtils {
}
