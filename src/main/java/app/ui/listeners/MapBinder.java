package app.ui.listeners;

import c.d.d.w.v;
import c.d.d.w.z;
import app.ui.callbacks.listeners.ValueConsumer;

import com.zenvatec.shopsqueue.ui.MapboxHelper;

/**
 * Registers a listener on the map once it is ready.
 */
public final class MapBinder implements z {
    public final ValueConsumer presenter;

    public MapBinder(ValueConsumer presenter) {
        this.presenter = presenter;
    }

    /**
     * Called with the ready map; the added callback sends the map's camera target to the presenter
     * whenever it fires.
     */
    @Override
    public final void f(v map) {
        ValueConsumer presenter = this.presenter;
        v.b_2 callback = () -> MapboxHelper.notifyCameraTarget(presenter, map);
        map.e.h.add(callback);
    }
}
