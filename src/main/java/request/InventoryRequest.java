/*
 * A plain body object whose only field is the list of skus to look up.
 */
package request;

import java.util.List;

/** Asks the game's server for the items on sale. */
public class InventoryRequest {
    public List<String> skus;
}
