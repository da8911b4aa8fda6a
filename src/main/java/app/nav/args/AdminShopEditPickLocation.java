/*
 * Describes the move to the location picker, carrying an optional start location. getArguments
 * writes it as a Parcelable or Serializable, and equals, hashCode and toString all read it back
 * through getStartLocation. Callers put the value into the public map directly, since the class
 * has no setter.
 */
package app.nav.args;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.model.PickedLocation;

import java.io.Serializable;
import java.util.HashMap;

public class AdminShopEditPickLocation implements NavDirections {
    /**
     * Null when startLocation was never put; a value of another type throws ClassCastException.
     */
    public PickedLocation getStartLocation() {
        return (PickedLocation) this.arguments.get("startLocation");
    }

    /**
     * Raw map keyed by argument name; startLocation is the only key the class reads.
     */
    public final HashMap arguments = new HashMap();

    public AdminShopEditPickLocation() {
    }

    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        if (this.arguments.containsKey("startLocation")) {
            PickedLocation startLocation = (PickedLocation) this.arguments.get("startLocation");
            // Parcelable is checked first, and a null value is always put as a Parcelable since
            // null needs no type.
            if (Parcelable.class.isAssignableFrom(PickedLocation.class) || startLocation == null) {
                // Parcelable.class.cast returns null for a null value, so putParcelable then
                // stores null under the key.
                args.putParcelable("startLocation", (Parcelable) Parcelable.class.cast(startLocation));
            } else {
                // Reached only for a non-null value of a type that is not Parcelable; it throws
                // unless PickedLocation is Serializable.
                if (!Serializable.class.isAssignableFrom(PickedLocation.class)) {
                    throw new UnsupportedOperationException(PickedLocation.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                args.putSerializable("startLocation", (Serializable) Serializable.class.cast(startLocation));
            }
        } else {
            // An absent argument is still written as null, so the bundle always has the key.
            args.putSerializable("startLocation", null);
        }

        return args;
    }

    @Override
    public int getActionId() {
        return R.id.adminShopEditPickLocation;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && AdminShopEditPickLocation.class == object.getClass()) {
            AdminShopEditPickLocation that = (AdminShopEditPickLocation) object;
            // Presence of the key counts: an object holding startLocation as null differs from one
            // without the key, even though both return null from getStartLocation.
            if (this.arguments.containsKey("startLocation") != that.arguments.containsKey("startLocation")) {
                return false;
            } else {
                // Once both sides hold the key, the values are compared with
                // PickedLocation.equals, and two nulls are equal.
                return this.getStartLocation() != null ? this.getStartLocation().equals(that.getStartLocation()) : that.getStartLocation() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With no start location: 31 * 1 + 0 = 31, and the next step gives 31 * 31 plus the id,
        // that is 961 plus the id.
        result = 31 * result + (this.getStartLocation() != null ? this.getStartLocation().hashCode() : 0);
        // Adds the constant destination id; equals can skip it because every instance has the same
        // one.
        result = 31 * result + R.id.adminShopEditPickLocation;
        return result;
    }

    @Override
    public String toString() {
        // Prints null for the location when none is held.
        return "AdminShopEditPickLocation(actionId=" + R.id.adminShopEditPickLocation + "){startLocation=" + this.getStartLocation() + "}";
    }
}
