/*
 * Wraps a Retrofit call so that creating it sends the request, and delivers the outcome to two
 * listener lists on the main thread. onResponse separates successful responses from HTTP errors
 * and turns each error into an ApiException passed through onFailure, so error listeners get
 * network failures and server errors the same way.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;

import app.api.model.ApiException;
import app.ui.callbacks.listeners.ValueConsumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit call that is sent as soon as it is made. Its outcome reaches the listeners on the main
 * thread: the parsed body goes to each success listener; an HTTP error goes to each error listener
 * as an {@link ApiException} with its status and body, and a failure as the throwable itself.
 */
public class ApiCall<T> implements Callback<T> {
    /**
     * Both lists are read only when the posted task runs, so if the call is made on the main
     * thread, listeners added in that same task still get the outcome.
     */
    public final List<ValueConsumer<T>> successListeners = new ArrayList<>();
    public final List<ValueConsumer<Throwable>> errorListeners = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ApiCall(Call<T> call) {
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            // Null for services declared with Void, so their success listeners receive null.
            T body = response.body();
            mainHandler.post(() -> {
                for (ValueConsumer<T> listener : successListeners)
                    listener.accept(body);
            });
            return;
        }
        String errorBody = null;
        try {
            if (response.errorBody() != null)
                errorBody = response.errorBody().string();
        } catch (IOException e) {
            // A failed read puts the exception's message where the body text would go, so the
            // ApiException is still raised.
            errorBody = e.getMessage();
        }
        onFailure(call, new ApiException(response.code(), errorBody));
    }

    @Override
    public void onFailure(Call<T> call, Throwable error) {
        mainHandler.post(() -> {
            for (ValueConsumer<Throwable> listener : errorListeners)
                listener.accept(error);
        });
    }
}
