package message;

/** messages.EventMessage under the name message.EventMessage. */
public class EventMessage extends messages.EventMessage {
}
