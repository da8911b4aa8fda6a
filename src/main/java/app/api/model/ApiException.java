package app.api.model;

import android.annotation.SuppressLint;
import android.util.Log;

/**
 * Custom Exception used to report API error responses.
 * Feel free to add more details here, if needed.
 * <p>
 * This MUST always be printed with <code>printStackTrace()</code>,
 * otherwise you'll lose body details.
 */
public class ApiException extends Exception {
    /**
     * HTTP status code of the received response
     */
    public final int statusCode;

    /**
     * Raw text body of the received response
     * with the error details, if any.
     */
    public final String responseBody;

    public ApiException(int statusCode, String responseBody) {
        // The message holds only the status code, so the response body never appears in
        // getMessage() or in the default trace.
        super("Request failed with HTTP status " + statusCode);
        this.statusCode = statusCode;
        this.responseBody = responseBody;
    }

    @Override
    @SuppressLint("LogNotTimber")
    public void printStackTrace() {
        super.printStackTrace();
        // Only this override logs the body, right after the standard trace.
        Log.e("ApiException", "Error response body:\n" + responseBody);
    }
}
