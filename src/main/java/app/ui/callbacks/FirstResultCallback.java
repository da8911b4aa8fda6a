package app.ui.callbacks;

import app.ui.callbacks.listeners.ValueConsumer;

import c.d.b.b.a.d.i_2;
import c.d.b.b.a.d.j;

import h.e0;

import java.util.List;

/**
 * A Retrofit callback for a geocoding call that provides to the input
 * {@link ValueConsumer} a value of the first feature in the result list,
 * or null when there is none or the call failed.
 */
public final class FirstResultCallback implements h.f_2<j> {
    public final ValueConsumer callback;

    public FirstResultCallback(ValueConsumer callback) {
        this.callback = callback;
    }

    @Override
    public void b(h.d_2<j> call, e0<j> response) {
        // Only a response where a() holds and the field b is non-null is read. Any other response
        // reports null.
        if (response.a() && response.b != null) {
            List<i_2> features = ((c.d.b.b.a.d.c_2) response.b).d;
            if (!features.isEmpty()) {
                // Only the first feature counts. Later features are ignored.
                callback.accept(((c.d.b.b.a.d.b_2) features.get(0)).h);
                return;
            }
        }

        callback.accept(null);
    }

    /**
     * A failed call reports null, the same as an empty result.
     */
    @Override
    public void a(h.d_2<j> call, Throwable t) {
        callback.accept(null);
    }
}
