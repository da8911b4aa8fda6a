/*
 * Holds a LinearLayout with a TabLayout and a ViewPager2 as final fields. Linking the tabs to the
 * pager, for example with TabLayoutMediator, and giving the pager an adapter are left to the
 * holder.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    /**
     * Three distinct types, so the compiler rejects a misordered call.
     */
    public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs,
                           @NonNull ViewPager2 pager) {
        this.root = rootView;
        this.tabs = tabs;
        this.pager = pager;
    }
}
