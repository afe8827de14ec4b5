/*
 * Shows the about box as a dialog fragment: an alert titled with the app name and the about text,
 * whose Ok button only closes it.
 */
package ui;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garvalix.newdays.YasserSalameh.R;

public class AboutDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.app_name)
                .setMessage(R.string.about_text)
                .setPositiveButton("Ok", null)
                .create();
    }
}
