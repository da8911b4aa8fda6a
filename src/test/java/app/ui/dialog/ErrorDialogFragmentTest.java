/*
 * Checks the message that ErrorDialogFragment.create puts in its "error_message" argument. Each
 * listed HTTP status maps to its own string, and both 503 and an IOException give the offline
 * message.
 */
package app.ui.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import app.api.model.ApiException;

import com.zenvatec.shopsqueue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ErrorDialogFragmentTest {
    /**
     * Reads the text from the fragment's arguments, so no dialog has to be shown.
     */
    private static String messageFor(Throwable error) {
        return ErrorDialogFragment.create(RuntimeEnvironment.getApplication(), error).getArguments().getString("error_message");
    }

    @Test
    public void eachStatusHasItsMessageAndTheRestSayOffline() {
        Application app = RuntimeEnvironment.getApplication();
        // Each row pairs a status with the string id it must produce; every exception carries the
        // same body text.
        int[][] expected = {
                {400, R.string.error_invalid_request_body}, {401, R.string.error_login_invalid},
                {403, R.string.error_forbidden}, {404, R.string.error_result_not_found},
                {409, R.string.error_api_conflict}, {500, R.string.error_api_server},
                {503, R.string.error_network_offline}};
        for (int[] pair : expected)
            assertEquals(app.getString(pair[1]), messageFor(new ApiException(pair[0], "body")));
        assertEquals(app.getString(R.string.error_network_offline), messageFor(new IOException("unreachable")));
    }
}
