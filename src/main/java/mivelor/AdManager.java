/*
 * The only constructor is private, so no other class can create an instance.
 */
package mivelor;

/** interactive.InteractiveAdManager (the house ads) under the name mivelor.AdManager; getInstance gives its one instance. */
public class AdManager extends interactive.InteractiveAdManager {

    private AdManager() {
    }
}
