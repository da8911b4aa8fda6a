package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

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
public class ConfirmDialogFragment extends DialogFragment {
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
     * @param requestCode    Request code which will be passed to {@link Fragment#onActivityResult(int, int, Intent)}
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
     * @param requestCode    Request code which will be passed to {@link Fragment#onActivityResult(int, int, Intent)}
     * @param message        Message to show in the dialog.
     * @param resultData     Extra data to store in the result.
     */
    public static void showWithResult(Fragment targetFragment,
                                      int requestCode,
                                      String message,
                                      Bundle resultData) {
        ConfirmDialogFragment dialogFragment = new ConfirmDialogFragment();
        dialogFragment.setTargetFragment(targetFragment, requestCode);

        Bundle bundle = new Bundle();
        // These keys must match the ones read back in onCreateDialog and sendResult.
        bundle.putString("message", message);
        // A null resultData is stored as null, and sendResult then sends no Intent.
        bundle.putBundle("result_data", resultData);
        dialogFragment.setArguments(bundle);

        dialogFragment.show(targetFragment.getParentFragmentManager(), null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(R.string.confirm_dialog_title);
        // Reads the message that showWithResult stored under the same key.
        builder.setMessage(requireArguments().getString("message"));
        builder.setPositiveButton(R.string.confirm_yes_button, (dialogInterface, i) -> sendResult(/* ok: */ true));
        DialogInterface.OnClickListener noListener = (dialogInterface, i) -> sendResult(/* ok: */ false);
        builder.setNegativeButton(R.string.confirm_no_button, noListener);
        // Cancelling the dialog reports the same RESULT_CANCELED as the no button.
        builder.setOnCancelListener(dialog -> sendResult(/* ok: */ false));
        return builder.create();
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
        Fragment targetFragment = getTargetFragment();
        Bundle resultBundle = requireArguments().getBundle("result_data");
        Intent result = null;
        // Without extra data the result Intent stays null, which is what show() produces.
        if (resultBundle != null) {
            result = new Intent();
            result.putExtras(resultBundle);
        }

        // When targetFragment is null the result is dropped without notice.
        if (targetFragment != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), resultCode, result);
        }
    }
}
