/*
 * Forwards every destination change reported by the NavController, with its arguments unchanged,
 * to the held activity's onDestinationChanged method.
 */
package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.zenvatec.shopsqueue.ui.MainActivity;

public final class MainActivityNavListener implements NavController.OnDestinationChangedListener {
    public final MainActivity activity;

    public MainActivityNavListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, Bundle bundle) {
        // Passes the controller, destination and bundle through in the same order.
        activity.onDestinationChanged(navController, navDestination, bundle);
    }
}
