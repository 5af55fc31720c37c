package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obdara.app.ke.R;

/**
 * Offers a new version: its message, a button that updates and, unless forced, one that waits.
 */
public class UpdateDialog extends Dialog {
    private TextView titleView;
    private TextView messageView;
    private TextView cancelButton;
    private TextView sureButton;

    /**
     * cancelListener may be null; then the cancel button only dismisses.
     */
    public UpdateDialog(Context context, String windowTitle, final View.OnClickListener cancelListener,
                        View.OnClickListener sureListener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_update);
        setTitle(windowTitle);
        titleView = findViewById(R.id.update_title);
        messageView = findViewById(R.id.update_msg);
        cancelButton = findViewById(R.id.update_cancel);
        sureButton = findViewById(R.id.update_sure);
        sureButton.setOnClickListener(sureListener);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always closes the dialog, whatever the listener does. The sure button
                // does not close it; its listener must.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
            }
        });
    }

    public void showUpdate(String title, String cancelText, String sureText, String message) {
        titleView.setText(title);
        cancelButton.setText(cancelText);
        // Shown again because showForceUpdate may have hidden it on this same dialog.
        cancelButton.setVisibility(View.VISIBLE);
        sureButton.setText(sureText);
        messageView.setText(message);
        show();
    }

    /** The same offer with no way to decline it. */
    public void showForceUpdate(String message) {
        titleView.setText(R.string.update_title);
        // Hidden so the offer cannot be declined; showUpdate makes it visible again.
        cancelButton.setVisibility(View.GONE);
        sureButton.setText(R.string.update_sure);
        messageView.setText(message);
        show();
    }
}
