package legacymessages;

/** messages.MessageQueue under the name WelriNor.SdkManager's legacy module set uses. */
public class LegacyMessageQueue extends messages.MessageQueue {
}
