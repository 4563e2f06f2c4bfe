/*
 * Adds one public deepLink field, which stays null unless a caller sets it.
 */
package mivelor;

/** prisaVik.AdData under the name mivelor.AdData, with the deep link a placement's click may open. */
public class AdData extends prisaVik.AdData {
    public String deepLink;
}
