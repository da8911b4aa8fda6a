/*
 * Stand-in for Google Play services: a settings failure that a system dialog could resolve. The
 * stand-in SettingsClient never reports one, since there is no such dialog here.
 */
package com.google.android.gms.common.api;

import android.app.Activity;
import android.content.IntentSender;

public class ResolvableApiException extends Exception {
    /**
     * Always throws here, unlike Play services, which starts the resolution intent for a result.
     */
    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("No location settings dialog here");
    }
}
