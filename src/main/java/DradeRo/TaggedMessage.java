/*
 * Adds a tag string to a message whose data is an untyped Object.
 */
package DradeRo;

public class TaggedMessage extends BaseMessage<Object> {
    public String tag;
}
