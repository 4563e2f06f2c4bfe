/*
 * The private constructor keeps code outside this class from creating more instances of it.
 */
package spinads;

/** spin.SpinManager (the OkSpin manager) under the name spinads.SpinManager; getInstance gives its one instance. */
public class SpinManager extends spin.SpinManager {

    private SpinManager() {
    }
}
