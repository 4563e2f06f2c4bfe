/*
 * A plain body object whose only field is the order's numeric id.
 */
package request;

/** Reports an order consumed to the game's server. */
public class ConsumeRequest {
    public long id;
}
