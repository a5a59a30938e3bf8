/*
 * Pager with two pages, each a new StationsListFragment. Its arguments carry isFromReport and a
 * GroupId of -1 for the first page and -2 for the second. The titles array supplies both the page
 * titles and the page count.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lansavo.ratp.R;
import com.lansavo.ratp.fragments.StationsListFragment;

public class StationsPagerAdapter extends FragmentStatePagerAdapter {

    private final Context mContext;
    private final int[] titles = { R.string.bubble_maps_choice_rail,
            R.string.bubble_maps_choice_bus };
    private boolean isFromReport;

    public StationsPagerAdapter(Context context, FragmentManager fm, boolean isFromReport) {
        super(fm);
        this.mContext = context;
        this.isFromReport = isFromReport;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        final StationsListFragment fragment = new StationsListFragment();
        final Bundle bundle = new Bundle();
        bundle.putBoolean("isFromReport", isFromReport);
        // Only positions 0 and 1 reach this switch because getCount returns the two titles. Any
        // other position would give a bundle without GroupId.
        switch (position) {
        case 0:
            bundle.putInt("GroupId", -1);
            break;

        case 1:
            bundle.putInt("GroupId", -2);
            break;

        default:
            break;
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position indexes titles directly, so it must be 0 or 1.
        return mContext.getString(titles[position]);
    }

}
