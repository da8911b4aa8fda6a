package app.ui.callbacks;

import com.google.android.gms.location.LocationResult;

public final class LocationRelay extends c.c.a.b.f.b_2 {
    public final c.c.a.b.j.e_2 delegate;

    public LocationRelay(c.c.a.b.j.e_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards each result straight to the delegate, like LocationForwarder.
     */
    @Override
    public void a(LocationResult locationResult) {
        delegate.c(locationResult.b());
    }
}
