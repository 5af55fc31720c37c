package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import com.obdara.app.ke.R;

/**
 * Tells why a permission is asked for, beside the system's request.
 */
public class PermissionHintDialog extends Dialog {

    public PermissionHintDialog(Context context, String title, String detail) {
        super(context);
        // This must come before setContentView. The dialog is not shown here; the caller shows it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_permission_hint);
        ((TextView) findViewById(R.id.hint_title)).setText(title);
        ((TextView) findViewById(R.id.hint_detail)).setText(detail);
    }
}
