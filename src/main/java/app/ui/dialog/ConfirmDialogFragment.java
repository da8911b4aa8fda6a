package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertController;
import androidx.fragment.app.Fragment;

import com.zenvatec.shopsqueue.R;

/**
 * A dialog with simple text and a confirmation/cancel buttons.
 * <p>
 * The result of the dialog will be passed to the target fragment,
 * with the code {@link Activity#RESULT_OK} if the user confirmed the action,
 * {@link Activity#RESULT_CANCELED} otherwise.
 * The result can also carry additional data from the parameters of {@link #showWithResult(Fragment, int, String, Bundle)},
 * if {@link #showWithResult(Fragment, int, String, Bundle)} was used.
 */
public class ConfirmDialogFragment extends b.k.d.c_2 {
    /**
     * Fragments are recreated through this no-argument constructor, so every input travels in the
     * arguments bundle instead of fields.
     */
    public ConfirmDialogFragment() {
    }

    /**
     * Create and show a {@link ConfirmDialogFragment} without extra result data.
     *
     * @param targetFragment Target fragment which will receive a callback with the user's response.
     * @param requestCode    Request code which will be passed to {@link Fragment#I(int, int, Intent)}
     * @param message        Message to show in the dialog.
     */
    public static void show(Fragment targetFragment, int requestCode, String message) {
        showWithResult(targetFragment, requestCode, message, null);
    }

    /**
     * Create and show a {@link ConfirmDialogFragment},
     * that will send to the target fragment the specified {@code resultData}.
     *
     * @param targetFragment Target fragment which will receive a callback with the user's response.
     * @param requestCode    Request code which will be passed to {@link Fragment#I(int, int, Intent)}
     * @param message        Message to show in the dialog.
     * @param resultData     Extra data to store in the result.
     */
    public static void showWithResult(Fragment targetFragment,
                                      int requestCode,
                                      String message,
                                      Bundle resultData) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.D0(targetFragment, requestCode);

        Bundle bundle = new Bundle();
        // These keys must match the ones read back in I0 and sendResult.
        bundle.putString("message", message);
        // A null resultData is stored as null, and sendResult then sends no Intent.
        bundle.putBundle("result_data", resultData);
        dialogFragment.x0(bundle);

        dialogFragment.L0(targetFragment.u(), null);
    }

    @Override
    public Dialog I0(Bundle savedInstanceState) {
        c.c.a.c.w.b_2 builder = new c.c.a.c.w.b_2(t0());
        builder.c(R.string.confirm_dialog_title);
        // Reads the message that showWithResult stored under the same key.
        builder.a.h = s0().getString("message");
        builder.b(R.string.confirm_yes_button, (dialogInterface, i) -> sendResult(/* ok: */ true));
        DialogInterface.OnClickListener noListener = (dialogInterface, i) -> sendResult(/* ok: */ false);
        AlertController.b_2 params = builder.a;
        params.k = params.a.getText(R.string.confirm_no_button);
        builder.a.l = noListener;
        // Cancelling the dialog reports the same RESULT_CANCELED as the no button.
        builder.a.n = dialog -> sendResult(/* ok: */ false);
        return builder.a();
    }


    /**
     * Notify the target fragment with the result,
     * if present.
     *
     * @param confirmed Whether to send an OK or CANCELED result code.
     */
    public final void sendResult(boolean confirmed) {
        // All three exits (yes, no and cancel) end here, each with its own result code.
        int resultCode = confirmed ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        Fragment targetFragment = z();
        Bundle resultBundle = s0().getBundle("result_data");
        Intent result = null;
        // Without extra data the result Intent stays null, which is what show() produces.
        if (resultBundle != null) {
            result = new Intent();
            result.putExtras(resultBundle);
        }

        // When targetFragment is null the result is dropped without notice.
        if (targetFragment != null) {
            targetFragment.I(j_2, resultCode, result);
        }
    }
}
