package app.ui.listeners;

import android.os.Bundle;

import androidx.navigation.NavController;

import com.zenvatec.shopsqueue.ui.MainActivity;

public final class MainActivityNavListener implements NavController.b_2 {
    public final MainActivity activity;

    public MainActivityNavListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Passes all three arguments unchanged to the activity and keeps no other state.
     */
    @Override
    public final void a(NavController navController, b.r.k navDestination, Bundle bundle) {
        activity.onDestinationChanged(navController, navDestination, bundle);
    }
}
