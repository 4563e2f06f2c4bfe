package common;

/** core.AppContextHolder under the name common.GlobalContext. */
public class GlobalContext extends core.AppContextHolder {
}
