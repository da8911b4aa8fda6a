package app.ui.callbacks;

import app.ui.callbacks.listeners.ValueConsumer;

import c.d.b.b.a.d.i_2;
import c.d.b.b.a.d.j;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;

import h.e0;

import java.util.List;

/**
 * A Retrofit callback for a geocoding call that provides to the input
 * {@link ValueConsumer} the feature nearest to the given origin,
 * or null when there is none or the call failed.
 */
public final class NearestResultCallback implements h.f_2<j> {
    public final ValueConsumer callback;
    public final LatLng origin;

    public NearestResultCallback(ValueConsumer callback,
                                 LatLng origin) {
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public void b(h.d_2<j> call, e0<j> response) {
        i_2 nearest = null;
        if (response.a() && response.b != null) {
            List<i_2> results = ((c.d.b.b.a.d.c_2) response.b).d;
            if (!results.isEmpty()) {
                // Features without a point are skipped. If every feature lacks one, nearest stays
                // null.
                double minDistance = Double.MAX_VALUE;
                for (i_2 feature : results) {
                    Point point = (Point) ((c.d.b.b.a.d.b_2) feature).e;
                    if (point == null) {
                        continue;
                    }

                    LatLng latLng = new LatLng(point.latitude(), point.longitude());
                    double distance = latLng.distanceTo(origin);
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
    public void a(h.d_2<j> call, Throwable t) {
        callback.accept(null);
    }
}
