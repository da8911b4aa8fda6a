/*
 * Admin home with two tabs, shops and users. createBinding gathers the layout's tab strip and
 * pager into a TabPagerBinding, and onViewCreated fills the pager with a TabsPagerAdapter and ties
 * the tab strip to it.
 */
package com.zenvatec.shopsqueue.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.location.util.MapUtils;
import app.nav.args.BaseBindingFragment;
import app.ui.binding.TabPagerBinding;
import app.ui.pager.TabsPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.zenvatec.shopsqueue.R;

/**
 * The admin's home: the shops and the users, as two tabs.
 */
public class AdminFragment extends BaseBindingFragment<TabPagerBinding> {
    /**
     * Titles by tab position, read through MapUtils.setTabTitle: position 0 gets the shops title
     * and position 1 the users title.
     */
    public static final int[] TAB_TITLES = {R.string.admin_shops_tab, R.string.admin_users_tab};

    @Override
    public TabPagerBinding createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        View view = inflater.inflate(R.layout.admin_fragment, container, false);
        TabLayout tabs = view.findViewById(R.id.adminTabs);
        ViewPager2 pager = view.findViewById(R.id.adminPager);
        // The layout's root must be a LinearLayout for this cast to succeed.
        return new TabPagerBinding((LinearLayout) view, tabs, pager);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        binding.pager.setAdapter(new TabsPagerAdapter(this));
        // attach links the tabs to the pager and calls the lambda once per tab to set its title.
        new TabLayoutMediator(binding.tabs, binding.pager,
                (tab, position) -> MapUtils.setTabTitle(binding.tabs, TAB_TITLES, tab, position)).attach();
    }
}
