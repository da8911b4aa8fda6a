package app.ui.callbacks;

import app.ui.callbacks.listeners.ValueConsumer;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * A Retrofit callback for a geocoding call that provides to the input
 * {@link ValueConsumer} a value of the first feature in the result list,
 * or null when there is none or the call failed.
 */
public final class FirstResultCallback implements Callback<GeocodingResponse> {
    public final ValueConsumer callback;

    public FirstResultCallback(ValueConsumer callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<GeocodingResponse> call, Response<GeocodingResponse> response) {
        // Only a successful response with a body is read. Any other response
        // reports null.
        if (response.isSuccessful() && response.body() != null) {
            List<CarmenFeature> features = response.body().features();
            if (!features.isEmpty()) {
                // Only the first feature counts. Later features are ignored.
                callback.accept(features.get(0).placeName());
                return;
            }
        }

        callback.accept(null);
    }

    /**
     * A failed call reports null, the same as an empty result.
     */
    @Override
    public void onFailure(Call<GeocodingResponse> call, Throwable t) {
        callback.accept(null);
    }
}
