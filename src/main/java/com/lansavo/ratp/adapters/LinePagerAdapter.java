/*
 * Serves the tabs of a line screen: details, traffic events and Twitter. The events tab is dropped
 * for bus, Noctilien and Transilien lines, and the Twitter tab is dropped when no account name is
 * derived for the line. getCount sets isLineEventsTabVisible as a side effect, and getItem and
 * getPageTitle read that flag, so they agree with the tab layout only after getCount has run.
 * Fragments are created lazily and cached. The line's traffic events are pushed to the events
 * fragment only once it exists.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.fragments.LineDetailsFragment;
import com.lansavo.ratp.fragments.LineEventsFragment;
import com.lansavo.ratp.fragments.TwitterFragment;

import fr.bramero.mobile.job.TrafficJobIntentService;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LinePagerAdapter extends FragmentStatePagerAdapter {

	private final static int MAX_TABS = 3;

	/**
	 * Title resources by tab position. Only the first two are read; the third title is built from
	 * the Twitter name.
	 */
	private final int titles[] = {
					R.string.line_title_stations,
					R.string.line_title_traffic,
					R.string.line_title_twitter };

	private final WeakReference<Context> mContext;
    private final Line line;
	private ArrayList<TrafficEvent> events;
    private boolean isLineEventsTabVisible = true;

	private LineDetailsFragment lineDetailsFragment;
	private LineEventsFragment lineEventsFragment;
	private TwitterFragment twitterFragment;

	public LinePagerAdapter(Context context, FragmentManager fm, Line ligne) {
		super(fm);
        mContext = new WeakReference<>(context);
        line = ligne;
        // The initial events come from the application's per-line cache.
        events = RatpApplication.getInstance().getTrafficEventsByLine(line.getId());
    }

    @Override
    public int getCount() {
        // For example, a bus line with a Twitter name gives 2 tabs, details then Twitter. A
        // non-bus line of group 3, whose name is null, also gives 2, details then events.
        int count = MAX_TABS;
        // no traffic tab for bus/noctilien/transilien lines
        if (line.isLigneBus() || line.isLigneNoctilien() || line.isLigneTransilien()) {
            count--;
            isLineEventsTabVisible = false;
        }
        // if there's no twitter name provided, don't display
        if (TextUtils.isEmpty(getTwitterName())) {
            count--;
        }
        return count;
    }

    @Override
    public Fragment getItem(int position) {
		Fragment fragment = null;
		switch (position) {
			case 0:
                fragment = getLineDetailsFragment();
				break;
			case 1:
                // Position 1 holds Twitter instead of events when the events tab is hidden, so
                // position 2 is only reached when all three tabs exist.
                fragment = isLineEventsTabVisible ? getLineEventsFragment() : getTwitterFragment();
				break;
			case 2:
                fragment = getTwitterFragment();
				break;
		}
		return fragment;
	}

	private Fragment getLineDetailsFragment() {
		if(lineDetailsFragment == null) {
			lineDetailsFragment = new LineDetailsFragment();
			Bundle args = new Bundle();
			args.putParcelable("LineArgument", line);
			lineDetailsFragment.setArguments(args);
		}
		return lineDetailsFragment;
	}

	private Fragment getLineEventsFragment() {
		if(lineEventsFragment == null) {
			lineEventsFragment = new LineEventsFragment();
			Bundle args = new Bundle();
			args.putParcelable("LineArgument", line);
			lineEventsFragment.setArguments(args);
		}
		return lineEventsFragment;
	}

    private Fragment getTwitterFragment() {
        if(twitterFragment == null) {
            twitterFragment = new TwitterFragment();
            Bundle args = new Bundle();
            args.putString("TWITTER_TITLE", "@" + getTwitterName());
            args.putString("TWITTER_NAME", getTwitterName());
            args.putParcelable("LineArgument", line);
            twitterFragment.setArguments(args);
        }
        return twitterFragment;
    }

	@Override
	public CharSequence getPageTitle(int position) {
        Context context = mContext.get();
	    // Titles are empty once the context has been collected.
	    if(context == null) {
	        return "";
        }
		String ret = "";
		switch (position) {
			case 0:
			case 1:
				ret = (position == 1 && !isLineEventsTabVisible)
						? "@" + getTwitterName() : context.getString(titles[position]);
				break;
			case 2:
				ret += "@" + getTwitterName();
				break;
		}
		return ret;
	}

    private String getTwitterName() {
        StringBuilder ret = new StringBuilder();

        // Two line ids get fixed account names before the group rules apply.
        if(line.getId() == 19) { // Case RER A
            return "RER_A";
        } else if(line.getId() == 20) { // Case RER B
            return "RERB";
        }

        switch (line.getGroupOfLines().getId()) {
            case 1:
                if(line.getId() == 17 || line.getId() == 18) {
                    return null;
                }
                ret.append("Ligne");
                // Drops every b or B from the code and upper-cases the rest, so code "3b" in group
                // 1 gives Ligne3_RATP.
                ret.append(line.getCode().replace("b", "").replace("B", "").toUpperCase());
                ret.append("_RATP");
                break;
            case 2: // RER Lines
                ret.append("RER");
                ret.append(line.getCode().toUpperCase());
                // For example, code "c" gives RERC_SNCF, while A or B would end in _RATP.
                if(line.getCode().equalsIgnoreCase("A") || line.getCode().equalsIgnoreCase("B")) {
                    ret.append("_RATP");
                } else {
                    ret.append("_SNCF");
                }
                break;
            case 3:
                return null;
            case 4:
                switch (line.getId()) {
                    case 60:
                    case 420:
                        return null;
                    default:
                        // For example, code "t2" gives T2_RATP.
                        ret.append(line.getCode().toUpperCase());
                        ret.append("_RATP");
                        break;
                }
                break;
            case 5:
                return null;
            case 6:
                return null;
            // An unhandled group yields no name, which getCount treats like null, so it drops the
            // Twitter tab.
            default: // Case do not handle
                break;
        }
        return ret.toString();
    }

    /**
     * Keeps the list for hasTrafficEvents and forwards it to the events fragment only if that
     * fragment was created.
     */
    public void setTraficEvents(ArrayList<TrafficEvent> events){
        this.events = events;
        if (lineEventsFragment != null) {
            lineEventsFragment.setEventsList(events);
        }
    }

    public boolean hasTrafficEvents() {
        return events != null && events.size() > 0;
    }

    public void updateTraficStateBanner(TrafficJobIntentService.TRAFFIC_SERVICE_STATE state) {
        if (lineEventsFragment != null) {
            lineEventsFragment.updateTraficStateBanner(state);
        }
    }

    /**
     * Rereads the events from the application cache but, unlike setTraficEvents, leaves the events
     * field unchanged.
     */
    public void updateEventsList() {
        if(lineEventsFragment != null){
            lineEventsFragment.setEventsList(RatpApplication.getInstance().getTrafficEventsByLine(line.getId()));
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
        // rebuild all pages and pick up a changed tab set.
        return POSITION_NONE;
    }
}
