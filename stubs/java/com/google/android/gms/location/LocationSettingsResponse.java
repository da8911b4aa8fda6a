/*
 * Stand-in for Google Play services: the answer of a satisfied settings check.
 */
package com.google.android.gms.location;

/**
 * Unlike Play services, it carries no location settings states.
 */
public class LocationSettingsResponse {
}
