package app.ui.callbacks;

import com.google.android.gms.location.LocationResult;

/**
 * Location callback that forwards each received result to the wrapped delegate.
 */
public final class LocationForwarder extends c.c.a.b.f.b_2 {
    public final c.c.a.b.j.e_2 delegate;

    public LocationForwarder(c.c.a.b.j.e_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Each result is passed on as it arrives. Nothing is buffered or filtered.
     */
    @Override
    public void a(LocationResult locationResult) {
        delegate.c(locationResult.b());
    }
}
