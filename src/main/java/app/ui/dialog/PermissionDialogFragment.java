package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import com.zenvatec.shopsqueue.R;

/**
 * Dialog to explain the user why we're requesting
 * permissions, and ask them to grant some permissions.
 * Allowing requests the permissions through the target fragment;
 * denying or cancelling sends {@link Activity#RESULT_CANCELED} to it.
 * <p>
 * Permission status should always be checked before showing this dialog.
 */
public class PermissionDialogFragment extends b.k.d.c_2 {
    public PermissionDialogFragment() {
    }

    /**
     * Builds an alert with allow and deny buttons; every exit, including cancel, goes to one of
     * the handlers below.
     */
    @Override
    public Dialog I0(Bundle savedInstanceState) {
        c.c.a.c.w.b_2 builder = new c.c.a.c.w.b_2(t0());
        builder.c(R.string.permission_dialog_title);
        AlertController.b_2 params = builder.a;
        params.h = params.a.getText(R.string.permission_dialog_message);
        builder.b(R.string.permission_dialog_allow_button, this::onAllowClicked);
        DialogInterface.OnClickListener denyListener = this::onDenyClicked;
        AlertController.b_2 denyParams = builder.a;
        denyParams.k = denyParams.a.getText(R.string.permission_dialog_deny_button);
        builder.a.l = denyListener;
        // Cancelling, such as with a back press, reports the same as deny.
        builder.a.n = this::onCancelled;
        return builder.a();
    }

    /**
     * Method called when the user has tapped on the "allow permission request".
     *
     * @param dialogInterface Dialog interface.
     * @param i               Dialog tapped button.
     */
    public void onAllowClicked(DialogInterface dialogInterface, int i) {
        Fragment targetFragment = z();
        // The permissions come from the "permissions" argument; nothing in this class writes it,
        // so callers must set it.
        String[] permissions = s0().getStringArray("permissions");
        // With no target or no permissions, allowing does nothing and the target gets no result at
        // all.
        if (targetFragment != null && permissions != null) {
            targetFragment.q0(permissions, j_2);
        }
    }

    /**
     * Method called when the user has tapped on the "deny permission request".
     *
     * @param dialogInterface Dialog interface.
     * @param i               Dialog tapped button.
     */
    public void onDenyClicked(DialogInterface dialogInterface, int i) {
        Fragment targetFragment = z();
        // Deny and cancel send only RESULT_CANCELED, with no data.
        if (targetFragment != null) {
            targetFragment.I(j_2, Activity.RESULT_CANCELED, null);
        }
    }

    /**
     * Method called when the user has cancelled the dialog.
     *
     * @param dialogInterface Dialog interface.
     */
    public void onCancelled(DialogInterface dialogInterface) {
        Fragment targetFragment = z();
        if (targetFragment != null) {
            targetFragment.I(j_2, Activity.RESULT_CANCELED, null);
        }
    }
}
