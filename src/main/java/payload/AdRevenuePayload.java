/*
 * Packs eleven values into one JSON array string in a fixed order and hands that string to Payload
 * with the event name. The shorter constructor passes null for the mediation platform and the
 * local app id.
 */
package payload;

import org.json.JSONArray;

/** An ad impression: its event, and the other values (revenue among them) as a JSON array. */
public class AdRevenuePayload extends Payload {

    public AdRevenuePayload(String event, String placement, String unit, String adType, String format, double revenue,
                            String mediation, String network, String codeId, String origin) {
        this(event, placement, unit, adType, format, revenue, mediation, network, codeId, origin, null, null);
    }

    public AdRevenuePayload(String event, String placement, String unit, String adType, String format, double revenue,
                            String mediation, String network, String codeId, String origin,
                            String mediationPlatform, String localAppId) {
        // Revenue is stored as text through String.valueOf, so 0.0025 becomes "0.0025". Readers
        // find each value by its position; for example, index 4 is the revenue.
        super(event, new JSONArray().put(placement).put(unit).put(adType).put(format).put(String.valueOf(revenue))
                .put(mediation).put(network).put(codeId).put(origin).put(mediationPlatform).put(localAppId).toString());
    }
}
