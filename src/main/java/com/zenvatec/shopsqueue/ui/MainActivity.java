/*
 * Hosts every screen in one NavHostFragment and steers it from the login state. onCreate wires the
 * NavController and the LoginViewModel, and each successful state sends the user to the home of
 * its role, or to login, with the back stack cleared. A destination change sets the title and, one
 * posted step later, shows or hides the action bar for that fragment. The account menu items
 * appear only while MapUtils.currentUser is set, and invalidateOptionsMenu after each login change
 * keeps the menu in step.
 */
package com.zenvatec.shopsqueue.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import app.location.util.MapUtils;
import app.nav.args.BaseBindingFragment;
import app.ui.events.Resource;
import app.ui.listeners.MainActivityNavListener;
import app.viewmodel.LoginViewModel;

import com.zenvatec.shopsqueue.R;
import com.zenvatec.shopsqueue.ShopsQueueApplication;
import com.zenvatec.shopsqueue.api.dto.UserDetails;

/**
 * The app's one activity. It hosts the screens, opens the login screen or the home of the logged
 * in user's role, and holds the account menu.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These fields are public; AccountTest reads navController to follow the screens.
     */
    public NavHostFragment navHost;
    public NavController navController;
    public LoginViewModel loginViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The layout must hold a NavHostFragment with this id, or this cast or the next line
        // fails.
        navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.navHost);
        navController = navHost.getNavController();
        navController.addOnDestinationChangedListener(new MainActivityNavListener(this));

        // navController is set before the observer is added, because onLoginStateChanged navigates
        // with it.
        loginViewModel = new ViewModelProvider(this, ShopsQueueApplication.appComponent.viewModelFactory())
                .get(LoginViewModel.class);
        // The observer is tied to this activity. A recreated activity gets the same ViewModel and
        // the last state again, which the handled flag then skips.
        loginViewModel.getState().observe(this, this::onLoginStateChanged);
    }

    /**
     * A logged in user goes to the home of its role, a logged out one to the login screen; each
     * state moves the screens once.
     */
    public void onLoginStateChanged(Resource<UserDetails> state) {
        if (!state.success || state.handled)
            return;
        state.handled = true;
        UserDetails user = state.data;
        // No user means logged out, so the login screen is the default.
        int home = R.id.loginFragment;
        if (user != null) {
            switch (user.getRole()) {
                case OWNER:
                    home = R.id.ownerBookingsFragment;
                    break;
                case ADMIN:
                    home = R.id.adminFragment;
                    break;
                default:
                    home = R.id.userMainFragment;
            }
        }
        // Popping up to the graph itself, inclusive, empties the back stack. Back then cannot
        // return to the previous screen, for example to login after signing in.
        navController.navigate(home, null,
                new NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build());
        // Makes onPrepareOptionsMenu run again so the account items follow the new login state.
        invalidateOptionsMenu();
    }

    /**
     * The title follows the destination's label at once, so that a screen that sets its own title
     * later keeps it. The screen's fragment exists only once the navigation's transaction has run,
     * so the action bar follows its flag after that.
     */
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        setTitle(destination.getLabel());
        new Handler(Looper.getMainLooper()).post(this::updateActionBar);
    }

    public void updateActionBar() {
        ActionBar actionBar = getSupportActionBar();
        Fragment fragment = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
        // With no action bar or no primary fragment, there is nothing to update.
        if (actionBar == null || fragment == null)
            return;
        // Only a BaseBindingFragment can ask to hide the bar; every other fragment gets it shown.
        if (fragment instanceof BaseBindingFragment && ((BaseBindingFragment<?>) fragment).actionBarHidden)
            actionBar.hide();
        else
            actionBar.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Profile, sessions and logout only apply to a logged-in user, so they are hidden while
        // MapUtils.currentUser is null.
        boolean loggedIn = MapUtils.currentUser != null;
        menu.findItem(R.id.mainMenuProfile).setVisible(loggedIn);
        menu.findItem(R.id.mainMenuSessions).setVisible(loggedIn);
        menu.findItem(R.id.mainMenuLogout).setVisible(loggedIn);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.mainMenuProfile) {
            navController.navigate(R.id.userProfileFragment);
        } else if (id == R.id.mainMenuSessions) {
            navController.navigate(R.id.sessionsFragment);
        } else if (id == R.id.mainMenuLogout) {
            // No navigation happens here. The move to the login screen comes from the logged-out
            // state that the observer then receives, as AccountTest.logsOut checks.
            loginViewModel.logout();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
