package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LayaAir engine's ExportJavaFunction (the engine's part): each answer to the
 * game's scripts is recorded and printed as "  callback <method> <value>".
 */
public class ExportJavaFunction {

    /** One answer: the callback target, the method name and the value. */
    public static final class Call {
        public final Object target;
        public final String method;
        public final Object value;

        Call(Object target, String method, Object value) {
            this.target = target;
            this.method = method;
            this.value = value;
        }
    }

    private static final List<Call> calls = new ArrayList<>();

    public static void CallBackToJS(Object target, String method, Object value) {
        synchronized (calls) {
            calls.add(new Call(target, method, value));
        }
        System.out.println("  callback " + method + " " + value);
    }

    public static List<Call> getCalls() {
        synchronized (calls) {
            return new ArrayList<>(calls);
        }
    }

    public static void clearCalls() {
        synchronized (calls) {
            calls.clear();
        }
    }
}
