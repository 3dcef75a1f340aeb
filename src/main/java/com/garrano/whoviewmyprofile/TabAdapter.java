/*
 * Backs a ViewPager with a fixed array of fragment instances and a parallel array of titles. setUp
 * inflates the shared tabs layout into the activity, installs the adapter and links the TabLayout,
 * so tab labels come from getPageTitle.
 */
package com.garrano.whoviewmyprofile;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Pages of a tabbed screen: one fragment per tab, titled from a string array.
 */
public class TabAdapter extends FragmentPagerAdapter {

    private final Fragment[] fragments;
    private final String[] titles;

    private TabAdapter(FragmentManager manager, Fragment[] fragments, String[] titles) {
        // Only the page on screen is resumed, and neighbouring pages stop at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.titles = titles;
    }

    /**
     * Gives the activity the tabs layout, with one page per fragment and the titles array's
     * entries as tab names.
     */
    public static void setUp(AppCompatActivity activity, int titles, Fragment... fragments) {
        activity.setContentView(R.layout.activity_tabs);
        ViewPager viewPager = activity.findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabAdapter(activity.getSupportFragmentManager(), fragments,
                activity.getResources().getStringArray(titles)));
        TabLayout tabLayout = activity.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the very instance passed to setUp, so tests can compare the shown page with it.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as there are fragments, or a title lookup goes
        // out of bounds.
        return titles[position];
    }
}
