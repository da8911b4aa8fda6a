package app.ui.callbacks;

import app.ui.callbacks.listeners.ValueConsumer;

import com.mapbox.api.geocoding.v5.models.CarmenFeature;
import com.mapbox.api.geocoding.v5.models.GeocodingResponse;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * A Retrofit callback for a geocoding call that provides to the input
 * {@link ValueConsumer} the feature nearest to the given origin,
 * or null when there is none or the call failed.
 */
public final class NearestResultCallback implements Callback<GeocodingResponse> {
    public final ValueConsumer callback;
    public final LatLng origin;

    public NearestResultCallback(ValueConsumer callback,
                                 LatLng origin) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void onResponse(Call<GeocodingResponse> call, Response<GeocodingResponse> response) {
        CarmenFeature nearest = null;
        if (response.isSuccessful() && response.body() != null) {
            List<CarmenFeature> results = response.body().features();
            if (!results.isEmpty()) {
                // Features without a point are skipped. If every feature lacks one, nearest stays
                // null.
                double minDistance = Double.MAX_VALUE;
                for (CarmenFeature feature : results) {
                    Point point = (Point) feature.geometry();
                    if (point == null) {
                        continue;
                    }

                    LatLng latLng = new LatLng(point.latitude(), point.longitude());
                    // With no origin every feature is at distance 0, so the first one is kept.
                    double distance = origin == null ? 0 : latLng.distanceTo(origin);
                    // The strict comparison keeps the earlier feature when two are at equal
                    // distance.
                    if (distance < minDistance) {
                        nearest = feature;
                        minDistance = distance;
                    }
                }
            }
        }

        callback.accept(nearest);
    }

    /**
     * A failed call reports null, just as an empty or unusable result does.
     */
    @Override
    public void onFailure(Call<GeocodingResponse> call, Throwable t) {
        callback.accept(null);
    }
}
