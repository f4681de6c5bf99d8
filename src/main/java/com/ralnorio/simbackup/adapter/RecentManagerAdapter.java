/*
 * Feeds a ViewPager one LocalFileManagerFragment per page, titled by the entry at the same index
 * in titles, so titles needs at least as many entries as there are fragments.
 */
package com.ralnorio.simbackup.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralnorio.simbackup.modules.LocalFileManagerFragment;

import java.util.List;

/**
 * Tab pages of the recent-files and document lists: one file list per title, and the page on
 * screen as getCurrentFragment.
 */
public class RecentManagerAdapter extends FragmentPagerAdapter {
    private final List<LocalFileManagerFragment> mFragments;
    private final List<String> mTitles;
    private LocalFileManagerFragment mCurrentFragment;

    public RecentManagerAdapter(FragmentManager fm, List<LocalFileManagerFragment> fragments, List<String> titles) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragments = fragments;
        mTitles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this with the page now on screen; every item is a
        // LocalFileManagerFragment, so the cast holds. Until the first call, getCurrentFragment
        // returns null.
        mCurrentFragment = (LocalFileManagerFragment) object;
    }

    public LocalFileManagerFragment getCurrentFragment() {
        return mCurrentFragment;
    }
}
