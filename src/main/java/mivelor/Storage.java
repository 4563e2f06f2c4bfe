/*
 * Prefs adds nothing to utils.AppUtils; only the nested name differs.
 */
package mivelor;

/** Holds utils.AppUtils's prefs under the name mivelor.Storage.Prefs. */
public class Storage {

    public static class Prefs extends utils.AppUtils {
    }
}
