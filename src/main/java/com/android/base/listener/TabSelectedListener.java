package com.android.base.listener;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab listener for pages that only act on a tab being selected.
 */
public interface TabSelectedListener extends TabLayout.OnTabSelectedListener {

    @Override
    default void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    default void onTabReselected(TabLayout.Tab tab) {
    }
}
