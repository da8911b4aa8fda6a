package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.zenvatec.shopsqueue.R;

/**
 * Dialog to explain the user why we're requesting
 * permissions, and ask them to grant some permissions.
 * Allowing requests the permissions through the target fragment;
 * denying or cancelling sends {@link Activity#RESULT_CANCELED} to it.
 * <p>
 * Permission status should always be checked before showing this dialog.
 */
public class PermissionDialogFragment extends DialogFragment {
    public PermissionDialogFragment() {
    }

    /**
     * Builds an alert with allow and deny buttons; every exit, including cancel, goes to one of
     * the handlers below.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(R.string.permission_dialog_title);
        builder.setMessage(R.string.permission_dialog_message);
        builder.setPositiveButton(R.string.permission_dialog_allow_button, this::onAllowClicked);
        DialogInterface.OnClickListener denyListener = this::onDenyClicked;
        builder.setNegativeButton(R.string.permission_dialog_deny_button, denyListener);
        // Cancelling, such as with a back press, reports the same as deny.
        builder.setOnCancelListener(this::onCancelled);
        return builder.create();
    }

    /**
     * Method called when the user has tapped on the "allow permission request".
     *
     * @param dialogInterface Dialog interface.
     * @param i               Dialog tapped button.
     */
    public void onAllowClicked(DialogInterface dialogInterface, int i) {
        Fragment targetFragment = getTargetFragment();
        // The permissions come from the "permissions" argument; nothing in this class writes it,
        // so callers must set it.
        String[] permissions = requireArguments().getStringArray("permissions");
        // With no target or no permissions, allowing does nothing and the target gets no result at
        // all.
        if (targetFragment != null && permissions != null) {
            targetFragment.requestPermissions(permissions, getTargetRequestCode());
        }
    }

    /**
     * Method called when the user has tapped on the "deny permission request".
     *
     * @param dialogInterface Dialog interface.
     * @param i               Dialog tapped button.
     */
    public void onDenyClicked(DialogInterface dialogInterface, int i) {
        Fragment targetFragment = getTargetFragment();
        // Deny and cancel send only RESULT_CANCELED, with no data.
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * Method called when the user has cancelled the dialog.
     *
     * @param dialogInterface Dialog interface.
     */
    public void onCancelled(DialogInterface dialogInterface) {
        Fragment targetFragment = getTargetFragment();
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }
}
