package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for appcompat's AppCompatDialog (an AAR, not a plain jar): a platform Dialog. */
public class AppCompatDialog extends Dialog {

    public AppCompatDialog(Context context) {
        // Appcompat's AppCompatDialog also resolves an AppCompat dialog theme and creates its
        // delegate; this one does neither.
        super(context);
    }
}
