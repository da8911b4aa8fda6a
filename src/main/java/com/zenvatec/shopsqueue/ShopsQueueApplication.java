/*
 * Application entry point that sets up app-wide state before any screen runs.
 */
package com.zenvatec.shopsqueue;

import android.app.Application;

import app.di.AppComponent;
import app.di.ComponentBuilder;

import com.mapbox.mapboxsdk.Mapbox;

/**
 * Creates the app's component once at start, and starts Mapbox with the access token that the
 * system property {@code shopsqueue.mapbox.token} holds.
 */
public class ShopsQueueApplication extends Application {
    /**
     * The app's component, read by the screens.
     */
    public static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android runs Application.onCreate before any activity, so screens find appComponent
        // already set. Before this line it is null.
        appComponent = new ComponentBuilder().applicationContext(this).build();
        // Mapbox must be set up before any map view is created. The token is read from a JVM
        // system property, not from resources.
        Mapbox.getInstance(this, System.getProperty("shopsqueue.mapbox.token", ""));
    }
}
