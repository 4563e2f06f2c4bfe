package storage;

/** core.AppContextHolder under the name storage.ContextHolder. */
public class ContextHolder extends core.AppContextHolder {
}
