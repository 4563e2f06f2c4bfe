/*
 * One shared static flag, false until something assigns it.
 */
package tracker;

/** Flags about the player that Tracker sets. */
class UserFlags {
    static boolean specialUser;
}
