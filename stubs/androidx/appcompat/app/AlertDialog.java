package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for appcompat's AlertDialog (an AAR, not a plain jar): a message with a positive and a
 * neutral button; a button tells its listener, then closes the dialog.
 */
public class AlertDialog extends AppCompatDialog {

    protected AlertDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;
        private CharSequence neutralText;
        private DialogInterface.OnClickListener neutralListener;
        private DialogInterface.OnCancelListener onCancelListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            this.neutralText = text;
            this.neutralListener = listener;
            return this;
        }

        public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public AlertDialog create() {
            final AlertDialog dialog = new AlertDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView messageView = new TextView(context);
            messageView.setText(message);
            content.addView(messageView);
            addButton(dialog, content, positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            addButton(dialog, content, neutralText, neutralListener, DialogInterface.BUTTON_NEUTRAL);
            dialog.setContentView(content);
            dialog.setOnCancelListener(onCancelListener);
            return dialog;
        }

        private void addButton(final AlertDialog dialog, LinearLayout content, CharSequence text,
            final DialogInterface.OnClickListener listener, final int which) {
            // A button is added when it has a listener even if its text is null, whereas
            // appcompat's AlertDialog hides a button with empty text.
            if (text == null && listener == null) {
                return;
            }
            Button button = new Button(context);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener and the dismissal run at once inside the click, unlike
                    // appcompat, which posts both to the dialog's handler.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    }
                    dialog.dismiss();
                }
            });
            content.addView(button);
        }
    }
}
