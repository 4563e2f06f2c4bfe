package dispatch;

/** connection.Connection under the name dispatch.Dispatcher. */
public class Dispatcher extends connection.Connection {
}
