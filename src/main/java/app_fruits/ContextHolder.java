package app_fruits;

/** core.AppContextHolder under the name app_fruits.ContextHolder. */
public class ContextHolder extends core.AppContextHolder {
}
