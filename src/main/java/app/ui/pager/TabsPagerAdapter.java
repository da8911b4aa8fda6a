/*
 * Feeds a two-page ViewPager2 hosted by the given fragment: position 0 builds a new
 * AdminShopsFragment, and position 1 builds an AdminUsersFragment.
 */
package app.ui.pager;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.nav.args.AdminShopsFragment;
import app.nav.args.AdminUsersFragment;

public class TabsPagerAdapter extends FragmentStateAdapter {

    public TabsPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public int getItemCount() {
        // This must match createFragment, which maps every non-zero position to the users page.
        return 2;
    }

    /**
     * The shops first, then the users.
     */
    @Override
    public Fragment createFragment(int position) {
        return position == 0 ? new AdminShopsFragment() : new AdminUsersFragment();
    }
}
