package app;

/** core.AppContextHolder under the name app.AdLogger (its getContext). */
public class AdLogger extends core.AppContextHolder {
}
