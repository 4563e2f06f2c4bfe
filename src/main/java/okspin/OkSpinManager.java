/*
 * The only constructor is private, so no other class can create an instance.
 */
package okspin;

/** spin.SpinManager (the OkSpin manager) under the name okspin.OkSpinManager; getInstance gives its one instance. */
public class OkSpinManager extends spin.SpinManager {

    private OkSpinManager() {
    }
}
