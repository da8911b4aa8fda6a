/*
 * Adapts a Tasks success callback to a ValueConsumer; the consumer only ever receives true from
 * it, because a success listener is not called when the settings check fails.
 */
package app.location.util;

import app.ui.callbacks.listeners.ValueConsumer;

import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Tells the consumer that the location settings are satisfied.
 */
public final class LocationSettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse> {
    public final ValueConsumer<Boolean> consumer;

    public LocationSettingsSuccessListener(ValueConsumer<Boolean> consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onSuccess(LocationSettingsResponse response) {
        // The content of the response is ignored.
        consumer.accept(true);
    }
}
