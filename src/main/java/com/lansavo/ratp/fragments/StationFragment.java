/*
 * Shows the station lists in a view pager and keeps the action bar's tabs in step with it: picking
 * a tab moves the pager, and swiping the pager selects the matching tab. Both paths also call
 * resetFragmentList so the list that comes into view rewrites its saved filter into its search
 * box. The report flag travels from newInstance through the fragment arguments, both into the
 * pager adapter and into onResume, where it swaps the drawer icon for a back arrow.
 */
package com.lansavo.ratp.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.adapters.StationsPagerAdapter;

/**
 * Hosts the station pager and mirrors its pages as tabs on the activity's shared action bar. That
 * bar outlives this fragment, so the tabs and tab navigation mode set here are undone in
 * onDestroyView.
 */
public class StationFragment extends RatpFragment {
    public static final String TAG = StationFragment.class.getSimpleName();

    /**
     * Created in onCreateView and used by both listeners, which index it by tab or page position.
     */
    private ViewPager mViewPager;
    private StationsPagerAdapter mAdapter;
    /**
     * Read from the arguments in onCreateView and checked again in onResume.
     */
    private boolean mIsFromReport = false;

    /**
     * Stores the flag under the list fragment's key, so the same key names it both here and in
     * each station list.
     */
    public static StationFragment newInstance(boolean isFromReport) {
        StationFragment fragment = new StationFragment();

        Bundle args = new Bundle();
        args.putBoolean(StationsListFragment.IS_FROM_REPORT, isFromReport);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stations, null);

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // The arguments must exist here; an instance made without newInstance has none, and the
        // getBoolean call would fail.
        Bundle args = getArguments();
        mIsFromReport = args.getBoolean(StationsListFragment.IS_FROM_REPORT);

        mViewPager = (ViewPager) view.findViewById(R.id.pager);
        mAdapter = new StationsPagerAdapter(getActivity(), getChildFragmentManager(), mIsFromReport);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Calls resetFragmentList before moving the action bar tab.
                mViewPager.setCurrentItem(position);
                resetFragmentList(position);
                actionBar.setSelectedNavigationItem(position);
            }

        });
        mViewPager.setAdapter(mAdapter);

        // Tab positions are used directly as pager indices, so the order in which tabs are added
        // below must match the adapter's page order.
        ActionBar.TabListener tabListener = new ActionBar.TabListener() {

            @Override
            public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }

            @Override
            public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                mViewPager.setCurrentItem(tab.getPosition());
                resetFragmentList(tab.getPosition());
            }

            @Override
            public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
            }

        };

        ActionBar.Tab tab = actionBar.newTab()
                .setText(R.string.bubble_maps_choice_rail)
                .setTabListener(tabListener);
        actionBar.addTab(tab);

        tab = actionBar.newTab()
                .setText(R.string.bubble_maps_choice_bus)
                .setTabListener(tabListener);
        actionBar.addTab(tab);

        return view;
    }

    /**
     * Every adapter page is treated as a StationsListFragment; a page of any other type makes this
     * cast throw.
     */
    private void resetFragmentList(int position) {
        StationsListFragment fragment = (StationsListFragment) mAdapter.getItem(position);

        fragment.resetFilter();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the back arrow is put back each time the fragment returns to
        // the front.
        if (mIsFromReport) {
            getDrawerToggle().setDrawerIndicatorEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        final ActionBar actionBar = getSupportActionBar();
        actionBar.removeAllTabs();
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }

}
