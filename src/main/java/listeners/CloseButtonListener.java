/*
 * Any dialog button can use it; the which argument is ignored.
 */
package listeners;

import android.content.DialogInterface;

/**
 * Closes a dialog and saves nothing.
 */
public class CloseButtonListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
