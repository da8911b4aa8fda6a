/*
 * Typed reader over a raw argument map that holds the location picker's start location.
 */
package app.nav.args;

import com.zenvatec.shopsqueue.model.PickedLocation;

import java.util.HashMap;

public class LocationPickerFragmentArgs {
    public PickedLocation getStartLocation() {
        // Returns null when no startLocation entry was put in the map.
        return (PickedLocation) this.arguments.get("startLocation");
    }

    public final HashMap arguments = new HashMap();

    public LocationPickerFragmentArgs() {
    }
}
