/*
 * Plain mutable holder for one ad's fields, where only url starts non-null, as an empty string.
 */
package prisaVik;

public class AdData {
    public String id;
    public long timestamp;
    public String type;
    public String url = "";
    public String target;
    public long duration;
    public String title;
    public String imageUrl;
    public String text;
    public int position;
}
