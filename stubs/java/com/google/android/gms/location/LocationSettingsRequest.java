/*
 * Stand-in for Google Play services: the location requests whose settings are checked.
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LocationSettingsRequest {
    public final List<LocationRequest> locationRequests;

    LocationSettingsRequest(List<LocationRequest> locationRequests) {
        this.locationRequests = locationRequests;
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addAllLocationRequests(Collection<LocationRequest> requests) {
            this.requests.addAll(requests);
            return this;
        }

        /**
         * The flag is dropped here, while Play services keeps it in the built request.
         */
        public Builder setAlwaysShow(boolean show) {
            return this;
        }

        public Builder setNeedBle(boolean needBle) {
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(requests);
        }
    }
}
