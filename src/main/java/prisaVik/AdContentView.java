/*
 * Builds a relative layout that shows an ad's image, loaded from its URL, with an optional
 * one-line black title pinned to the image's bottom edge. All the work happens in the
 * four-argument constructor, which stores the data and the target width and height and then lays
 * out the children. The one-argument constructor leaves the view empty. Width and height decide
 * which centering rule the image gets and, when the view is taller than wide, how far the title is
 * raised.
 */
package prisaVik;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdContentView extends RelativeLayout {

    private AdData data;
    private int width;
    private int height;

    public AdContentView(Context context) {
        super(context);
    }

    public AdContentView(Context context, AdData data, int width, int height) {
        super(context);
        this.data = data;
        this.width = width;
        this.height = height;
        buildLayout(context);
    }

    private void buildLayout(Context context) {
        // With no data, no children are added and the layout stays empty.
        if (data == null) return;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        // Center the image along the axis with spare room
        if (width > height) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (width < height) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        } else {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        }

        ImageView imageView = new ImageView(context);
        // A generated id is needed so the title below can align to this view's bottom edge.
        imageView.setId(View.generateViewId());
        // Without a URL the image view is still added, only empty, so the title keeps its anchor.
        if (!TextUtils.isEmpty(data.imageUrl)) {
            com.appsflyer.glide.Glide.with(context)
                    .load(data.imageUrl).into(imageView);
        }
        addView(imageView, params);

        if (!TextUtils.isEmpty(data.title)) {
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.addRule(RelativeLayout.ALIGN_BOTTOM, imageView.getId());
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            if (width < height) {
                // Raises the title by half the extra height. For example, width 300 and height 500
                // give (500 - 300) / 2 = 100 pixels.
                titleParams.bottomMargin = (height - width) / 2;
            }
            TextView titleTextView = new TextView(context);
            titleTextView.setSingleLine(true);
            // The ellipsize mode is looked up by enum name, and valueOf throws
            // IllegalArgumentException if the decoded name matches no TruncateAt constant.
            titleTextView.setEllipsize(TextUtils.TruncateAt.valueOf(
                    strings.StringDecoder.xorToString(new byte[]{}, "")));
            titleTextView.setTextColor(Color.BLACK);
            titleTextView.setText(data.title);
            addView(titleTextView, titleParams);
        }
    }
}
