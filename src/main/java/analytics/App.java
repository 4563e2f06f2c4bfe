package analytics;

/** core.AppContextHolder under the name analytics.App. */
public class App extends core.AppContextHolder {
}
