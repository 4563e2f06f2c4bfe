package core;

/** core.AppContextHolder under the name core.AppContext. */
public class AppContext extends AppContextHolder {
}
