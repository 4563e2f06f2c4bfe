/*
 * A singleton that exposes one public flag, which any code can write directly because there is no
 * accessor.
 */
package report_fruits;

/** Whether the reports' runtime has started; nothing in the program starts it, so it stays false. */
public class RuntimeFlags {
    private static final RuntimeFlags INSTANCE = new RuntimeFlags();

    public boolean initialized = false;

    public static RuntimeFlags getInstance() {
        return INSTANCE;
    }
}
