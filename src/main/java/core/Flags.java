/*
 * Holds a mutable static on/off switch, false until code sets it.
 */
package core;

public class Flags {
    public static       boolean enabled = false;
}
