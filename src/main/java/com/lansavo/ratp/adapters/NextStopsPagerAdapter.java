/*
 * Shows one page per schedule bookmark plus a final page for adding a favorite, and tells each
 * page whether its position is even.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.fragments.NewFavoriteFragment;
import com.lansavo.ratp.fragments.NextStopFragment;

import java.util.ArrayList;

public class NextStopsPagerAdapter extends FragmentStatePagerAdapter {

	public final Context mContext;
	public ArrayList<ScheduleBookmark> mItems;

	public NextStopsPagerAdapter(FragmentManager fm, Context context, ArrayList<ScheduleBookmark> items) {
		super(fm);
		mContext = context;
		mItems = items;
	}

	@Override
	public Fragment getItem(int position) {

		// The extra last page is always the new-favorite fragment; with 3 bookmarks, positions 0
		// to 2 show bookmarks and position 3 shows the add page.
		if (position == getCount() - 1) {
			return NewFavoriteFragment.newInstance(position % 2 == 0);
		} else {
			return NextStopFragment.newInstance(mItems.get(position), position % 2 == 0);
		}
	}

	@Override
	public float getPageWidth(int position) {
		// Each page takes 30% of the pager's width, so about three pages show side by side.
		return 0.3f;
	}

	@Override
	public int getCount() {
		// With no list the count is 1, leaving only the add page.
		return mItems == null ? 1 : mItems.size()+1;
	}

	public void setData(ArrayList<ScheduleBookmark> items) {
		mItems = items;
		notifyDataSetChanged();
	}

	@Override
	public int getItemPosition(Object object) {
	  // POSITION_NONE makes the pager rebuild every fragment on notifyDataSetChanged, so setData
	  // shows the new bookmarks.
	  return POSITION_NONE;
	}

	public ArrayList<ScheduleBookmark> getData() {
		return mItems;
	}

}
