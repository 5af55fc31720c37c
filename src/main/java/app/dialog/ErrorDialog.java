package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obdara.app.ke.R;

/**
 * Shows an error the server reported, with where to turn and one button.
 */
public class ErrorDialog extends Dialog {

    /**
     * Sets only the message and the button's listener; showError fills the other fields and shows
     * the dialog.
     */
    public ErrorDialog(Context context, String message, View.OnClickListener buttonListener) {
        super(context);
        // This must come before setContentView, or the system throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_error);
        ((TextView) findViewById(R.id.error_msg)).setText(message);
        findViewById(R.id.error_button).setOnClickListener(buttonListener);
    }

    /**
     * Overwrites the message given to the constructor.
     */
    public void showError(String title, String message, String site, String sign, String buttonText) {
        ((TextView) findViewById(R.id.error_title)).setText(title);
        ((TextView) findViewById(R.id.error_msg)).setText(message);
        ((TextView) findViewById(R.id.error_site)).setText(site);
        ((TextView) findViewById(R.id.error_sign)).setText(sign);
        ((TextView) findViewById(R.id.error_button)).setText(buttonText);
        show();
    }
}
