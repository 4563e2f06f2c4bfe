/*
 * A plain holder: both fields are public and mutable, and both start as null.
 */
package messages;

/** A message from the server: its type and its JSON body. */
public class EventMessage {
    public String type;
    public String tag;
}
