/*
 * Pages through a list of BaseListFragment instances supplied by setFragments. A fixed two-entry
 * title array labels the pages by position, and the page count follows the list size.
 */
package cn.garbevel.syyapp.main.presentation.me.post;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.android.base.app.fragment.BaseListFragment;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PostPagerAdapter
        extends FragmentPagerAdapter {
    /**
     * Indexed by page position, so with three or more fragments, getPageTitle(2) throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final String[] titles = new String[]{"我的帖子", "被推荐"};
    private List<BaseListFragment> fragments = new ArrayList<BaseListFragment>();

    public PostPagerAdapter(FragmentManager fm) {
        // Behaviour 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
        // visible page reaches the resumed state.
        super(fm, 1);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public void setFragments(List<BaseListFragment> fragments) {
        // Keeps the caller's list itself, so later changes to that list change getCount and
        // getItem.
        this.fragments = fragments;
    }
}
