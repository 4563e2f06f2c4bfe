/*
 * A plain mutable holder; both public fields stay null until they are assigned.
 */
package yIkx67f_fruits;

/** A message from the game's server: its type and the JSON of its data. */
public class Credentials {
    public String dataJson;
    public String type;
}
