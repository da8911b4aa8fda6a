package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import app.api.model.ApiException;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.zenvatec.shopsqueue.R;

import java.net.HttpURLConnection;

/**
 * Dialog which displays an error message from an {@link ApiException},
 * or other generic API error message.
 */
public class ErrorDialogFragment extends DialogFragment {
    /**
     * Public and not final, so a caller may change the title before the dialog is built.
     */
    public int titleRes = R.string.error_dialog_title;

    public ErrorDialogFragment() {
    }

    /**
     * Create a new {@link ErrorDialogFragment} instance based on the
     * given {@link Throwable} object, typically thrown from Java code
     * and supposed to be shown in a good looking way to the end user.
     *
     * @param context Context to access the string resources.
     * @param error   Error to create a description for the dialog for.
     * @return A new dialog fragment object.
     */
    public static ErrorDialogFragment create(Context context, Throwable error) {
        int errorMessageRes;
        // Only the listed HTTP statuses get their own message; every other status and every
        // non-API error use the offline-network text.
        if (error instanceof ApiException) {
            switch (((ApiException) error).statusCode) {
                case HttpURLConnection.HTTP_BAD_REQUEST:
                    errorMessageRes = R.string.error_invalid_request_body;
                    break;
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                    errorMessageRes = R.string.error_login_invalid;
                    break;
                case HttpURLConnection.HTTP_FORBIDDEN:
                    errorMessageRes = R.string.error_forbidden;
                    break;
                case HttpURLConnection.HTTP_NOT_FOUND:
                    errorMessageRes = R.string.error_result_not_found;
                    break;
                case HttpURLConnection.HTTP_CONFLICT:
                    errorMessageRes = R.string.error_api_conflict;
                    break;
                case HttpURLConnection.HTTP_INTERNAL_ERROR:
                    errorMessageRes = R.string.error_api_server;
                    break;
                // Unlisted statuses such as 405 or 503 get the same text as non-API errors.
                default:
                    errorMessageRes = R.string.error_network_offline;
                    break;
            }
        } else {
            errorMessageRes = R.string.error_network_offline;
        }

        // Printed before the dialog is built, so an ApiException also logs its response body.
        error.printStackTrace();

        String errorMessage = context.getString(errorMessageRes);
        // Only the resolved string is kept, so the dialog shows that text and never the original
        // error.
        return ErrorDialogFragment.newInstance(errorMessage);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This key must match the one written in newInstance.
        String errorMessage = requireArguments().getString("error_message");
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext());
        builder.setTitle(titleRes);
        builder.setMessage(errorMessage);
        builder.setPositiveButton(R.string.ok_button, null);
        return builder.create();
    }

    /**
     * Create a new {@link ErrorDialogFragment} instance
     * with the given message.
     *
     * @param errorMessage Error message to show
     * @return A new {@link ErrorDialogFragment} instance, ready to be shown.
     */
    public static ErrorDialogFragment newInstance(String errorMessage) {
        // The message goes into the arguments bundle, so it survives fragment recreation.
        ErrorDialogFragment fragment = new ErrorDialogFragment();

        Bundle args = new Bundle();
        args.putString("error_message", errorMessage);
        fragment.setArguments(args);

        return fragment;
    }
}
