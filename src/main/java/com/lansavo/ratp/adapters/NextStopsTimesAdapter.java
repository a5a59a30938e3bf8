package com.lansavo.ratp.adapters;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.ServicePattern;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.NextStopCache;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.views.ParisineTextView;
import com.lansavo.ratp.views.manager.ProximityTemplateType;
import com.lansavo.ratp.views.manager.ProximityTemplateViewManager;

import fr.bramero.mobile.asynctask.AddPatternTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NextStopsTimesAdapter extends BaseExpandableListAdapter {

	private final Context mContext;

	/**
	 * May be null, which getGroupCount reports as zero groups; setData can add a placeholder
	 * straight into the list the caller passed.
	 */
	private List<NextStopCache> mItems;

	/**
	 * Keyed by NextStop.servicePatternId. Its presence and its stopPoints size decide the child
	 * count and each child's type.
	 */
	private final HashMap<String, ServicePattern> mPatterns = new HashMap<String, ServicePattern>();

	/**
	 * getChildView reads the list for a pattern by child position with no null check. A pattern in
	 * mPatterns with stop points therefore needs an entry here at least as long as its stopPoints.
	 */
	private final Map<ServicePattern, List<StopPlace>> mStopPlaceMap = new HashMap<ServicePattern, List<StopPlace>>();

	private ProximityTemplateViewManager mProximityTemplateViewManager;
	private String mDirectionName;
	private long mLineId;

	public NextStopsTimesAdapter(Context context, List<NextStopCache> nextStops, long lineId, String directionName) {
		super();
		this.mContext = context;
		this.mItems = nextStops;
		this.mDirectionName = directionName;
		this.mLineId = lineId;
		this.mProximityTemplateViewManager = new ProximityTemplateViewManager(context, 1);
	}

	@Override
	public int getGroupCount() {
		return mItems == null ? 0 : mItems.size();
	}

	@Override
	public long getGroupId(int i) {
		// Every group and child id is 0, so hasStableIds has to report false.
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int i, int i1) {
		boolean selectable = false;
		// Only stop-point rows (type 0) react to selection; the loading and error message rows do
		// not.
		switch (getChildType(i, i1)) {
		case 0:
			selectable = true;
			break;
		case 1:
			break;
		}
		return selectable;
	}

	@Override
	public int getChildrenCount(int i) {
		if (mItems != null) {
			// Any other line id gives groups no children, so they have nothing to expand into.
			if (mLineId == 19 || mLineId == 20) {
				// one child is kept to show the loading or error message
				int nb = 1;
				ServicePattern mCurrentPattern = mPatterns.get(getGroup(i).servicePatternId);
				if (mCurrentPattern != null && mCurrentPattern.stopPoints.size() > 0) {
					// For example, a loaded pattern with 5 stop points gives 5 children, while a
					// missing or empty pattern gives 1, which getChildType marks as loading (2) or
					// error (1).
					nb = mPatterns.get(getGroup(i).servicePatternId).stopPoints.size();
				}
				return nb;
			} else {
				return 0;
			}
		}
		return 0;
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public NextStop getGroup(int i) {
		return mItems.get(i).getData();
	}

	@Override
	public int getChildTypeCount() {
		return 3;
	}

	@Override
	public int getChildType(int groupPosition, int childPosition) {
		// Starts at 2 (loading) for a pattern not yet in the map; 1 means loaded with no stop
		// points and 0 means stop rows, matching the 3 from getChildTypeCount.
		int type = 2;
		ServicePattern mCurrentPattern = mPatterns.get(getGroup(groupPosition).servicePatternId);
		if (mCurrentPattern != null && mCurrentPattern.stopPoints.size() > 0) {
			type = 0;
		} else if (mCurrentPattern != null && mCurrentPattern.stopPoints.size() <= 0) {
			type = 1;
		}
		return type;

	}

	/**
	 * Puts a single view in messagesLayout. The view holder comes from the template chosen by
	 * item1.type.raws[position] and is bound to item1. It is replaced by the picto_relancer layout
	 * when the item has neither a time nor a message to show.
	 */
	private void addViewMessageIV(int position, View defaultheader, LinearLayout messagesLayout,
			ProximityTemplateType.ProximityFinalType item1) {
		// Clearing first detaches the old child, passed in as defaultheader, so it can be added
		// back without a "child already has a parent" error if the manager returns that same view.
		messagesLayout.removeAllViews();
		if (item1 != null) {
			ProximityTemplateViewManager.ViewHolder viewHolder = mProximityTemplateViewManager.getViewHolder(
					defaultheader, item1.type.raws[position]);
			String messagesToKeep = "";
			View viewToAdd = null;
			if (viewHolder != null) {
				viewHolder.setData(item1);
				if (item1.timeDisplay == null && item1.messageDisplay == null) {
					viewToAdd = LayoutInflater.from(mContext).inflate(R.layout.picto_relancer, messagesLayout, false);
				} else {
					if (item1.timeDisplay != null) {
						messagesToKeep += item1.timeDisplay;
					}
					if (item1.messageDisplay != null) {
						messagesToKeep += item1.messageDisplay;
					}
					// Covers non-null but empty values: timeDisplay "" and messageDisplay ""
					// concatenate to "", so the picto is shown just as when both are null.
					if ("".equals(messagesToKeep)) {
						viewToAdd = LayoutInflater.from(mContext).inflate(R.layout.picto_relancer, messagesLayout,
								false);
					}
				}

				if (viewToAdd == null) {
					viewToAdd = viewHolder.view;
				}

				if (viewToAdd != null) {
					messagesLayout.addView(viewToAdd);
				}
			}
		}
	}

	@Override
	public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder as the tag, so inflating and looking up
		// views happens only once per row view.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.item_nextstop_others, null);

			holder = new ViewHolder();
			holder.destination = (TextView) view.findViewById(R.id.destination);
			holder.linearMessageIV = (LinearLayout) view.findViewById(R.id.linear_messages_iv);
			holder.myDivider = view.findViewById(R.id.my_divider);
			view.setTag(holder);
		}
		if (holder == null) {
			holder = (ViewHolder) view.getTag();
		}
		NextStop item = getGroup(i);
		NextStopCache cache = mItems.get(i);
		// fill
		View defaultheader = null;
		// The current first message view is handed back to the template manager as a view it may
		// reuse.
		if ((holder.linearMessageIV.getChildCount() > 0)) {
			defaultheader = holder.linearMessageIV.getChildAt(0);
		}
		// Position 0 is always passed, so group rows always use the first template in raws.
		addViewMessageIV(0, defaultheader, holder.linearMessageIV, cache.getFinalType());

		// Falls back from the stop's own destination to the adapter's direction name, then to an
		// empty label.
		if (item != null && item.destinationName != null) {
			holder.destination.setText(item.destinationName);
		} else if (!TextUtils.isEmpty(mDirectionName)) {
			holder.destination.setText(mDirectionName);
		} else {
			holder.destination.setText("");
		}

		// Dismiss ligne des groups
		holder.myDivider.setVisibility(b && getChildrenCount(i) > 0 ? View.INVISIBLE : View.VISIBLE);

		return view;
	}

	public void setData(List<NextStopCache> nextStops, String directionName, long lineId) {
		mItems = nextStops;
		// An empty list gets one placeholder NextStop whose waitingTimeRaw is the "info
		// unavailable" string, so one group shows instead of none. The add goes into the caller's
		// list, so an unmodifiable list throws here, and a null list fails on isEmpty.
		if (mItems.isEmpty()) {
			NextStop item = new NextStop();
			item.waitingTimeRaw = mContext.getString(R.string.error_info_unavailable);
			mItems.add(new NextStopCache(mContext, item));
		}
		this.mDirectionName = directionName;
		this.mLineId = lineId;
		// Called after all three fields are set, so the refresh sees the new list, direction and
		// line together.
		notifyDataSetChanged();
	}

	@Override
	public ServicePattern.StopPoint getChild(int groupPosition, int childPosition) {
		ServicePattern.StopPoint point = null;
		// Only type 0 yields a stop point; the loading and error rows return null.
		switch (getChildType(groupPosition, childPosition)) {
		case 0:
			point = mPatterns.get(getGroup(groupPosition).servicePatternId).stopPoints.get(childPosition);
			break;
		case 1:
			break;
		}
		return point;
	}

	@Override
	public long getChildId(int i, int i1) {
		return 0;
	}

	@Override
	public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
		switch (getChildType(i, i1)) {
		case 0:
			ServicePattern mCurrentPattern = mPatterns.get(getGroup(i).servicePatternId);
			// The StopPlace may be null, and every branch below handles that. A missing map entry
			// for the pattern, though, fails right here.
			StopPlace mCurrentStopPlace = mStopPlaceMap.get(mCurrentPattern).get(i1);
			int color = mCurrentPattern.line.getColor();
			// Child views are inflated fresh on each call, never reused. Position 0 gets the start
			// layout with the arrow icon tinted in the line colour, the last position gets the end
			// layout, and the others get the station layout. With 3 children: 0 is the start, 2
			// the end, 1 a station. A lone child takes this start branch.
			if (i1 == 0) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				view = inflater.inflate(R.layout.item_pattern_stopplace, null);
				LinearLayout containerLayout = ((LinearLayout) view.findViewById(R.id.container));

				Drawable drawable = mContext.getResources().getDrawable(R.drawable.ico_rond_fleche);
				drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
				((ImageView) view.findViewById(R.id.startRound)).setImageDrawable(drawable);
				view.findViewById(R.id.lineStart).setBackgroundColor(color);

				if (mCurrentStopPlace != null) {
					List<Line> linesMetrosTram = mCurrentStopPlace.getRailLines();
					// Line icons are shown only when the stop place has more than one rail line.
					// Otherwise the container stays INVISIBLE, so it still keeps its space.
					if (linesMetrosTram.size() > 1) {
						containerLayout.setVisibility(View.VISIBLE);
						IconHelper.fillLinesLayout(mContext, containerLayout, linesMetrosTram, mCurrentPattern.line
								.getId().intValue());
					} else {
						containerLayout.setVisibility(View.INVISIBLE);

					}
				} else {
					containerLayout.setVisibility(View.INVISIBLE);
				}

			} else if (i1 == getChildrenCount(i) - 1) {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				view = inflater.inflate(R.layout.item_pattern_stopplace, null);
				LinearLayout containerLayout = ((LinearLayout) view.findViewById(R.id.container));

				view.findViewById(R.id.lineStartWalk).setBackgroundColor(color);

				if (mCurrentStopPlace != null) {
					List<Line> linesMetrosTram = mCurrentStopPlace.getRailLines();
					if (linesMetrosTram.size() > 1) {
						ImageView imageView = ((ImageView) view.findViewById(R.id.startRound));
						imageView.setImageResource(R.drawable.black_circle_white_round);
						containerLayout.setVisibility(View.VISIBLE);
						IconHelper.fillLinesLayout(mContext, containerLayout, linesMetrosTram, mCurrentPattern.line
								.getId().intValue());
					} else {
						containerLayout.setVisibility(View.INVISIBLE);
						ImageView imageView = ((ImageView) view.findViewById(R.id.startRound));
						imageView.setImageDrawable(IconHelper.getStationPoint(mContext, color));
					}
				} else {
					containerLayout.setVisibility(View.INVISIBLE);
					ImageView imageView = ((ImageView) view.findViewById(R.id.startRound));
					imageView.setImageDrawable(IconHelper.getStationPoint(mContext, color));
				}

			} else {
				LayoutInflater inflater = LayoutInflater.from(mContext);
				view = inflater.inflate(R.layout.item_pattern_station, null);
				LinearLayout containerLayout = ((LinearLayout) view.findViewById(R.id.container));
				view.findViewById(R.id.lineDrawable).setBackgroundColor(color);
				if (mCurrentStopPlace != null) {
					List<Line> linesMetrosTram = mCurrentStopPlace.getRailLines();
					if (linesMetrosTram.size() > 1) {
						ImageView imageView = ((ImageView) view.findViewById(R.id.stationPoint));
						imageView.setImageResource(R.drawable.black_circle_white_round);
						containerLayout.setVisibility(View.VISIBLE);
						IconHelper.fillLinesLayout(mContext, containerLayout, linesMetrosTram, mCurrentPattern.line
								.getId().intValue());
					} else {
						ImageView imageView = ((ImageView) view.findViewById(R.id.stationPoint));
						imageView.setImageDrawable(IconHelper.getStationPoint(mContext, color));
						containerLayout.setVisibility(View.INVISIBLE);
					}
				} else {
					ImageView imageView = ((ImageView) view.findViewById(R.id.stationPoint));
					imageView.setImageDrawable(IconHelper.getStationPoint(mContext, color));
					containerLayout.setVisibility(View.INVISIBLE);
				}

			}

			TextView nameTv = (TextView) view.findViewById(R.id.stationName);
			// getChild cannot be null here because this case already matched type 0.
			nameTv.setText(getChild(i, i1).name);
			break;

		case 1:
			// Message rows are built in code rather than inflated, one new text view per call.
			view = new ParisineTextView(mContext, 0);
			view.setPadding(10, 10, 10, 10);
			((ParisineTextView) view).setText(mContext.getString(R.string.error_next_stops_horaires));
			break;
		case 2:
			view = new ParisineTextView(mContext, 0);
			view.setPadding(10, 10, 10, 10);
			((ParisineTextView) view).setText(mContext.getString(R.string.info_loading));
			break;
		}
		return view;
	}

	/**
	 * Stored as the group view's tag by getGroupView.
	 */
	private class ViewHolder {
		TextView destination;
		LinearLayout linearMessageIV;
		View myDivider;
	}

	public void addPattern(int stopPointId, String stopPointName, ServicePattern pattern) {
		// The task receives this adapter and both pattern maps. The adapter itself only reads the
		// maps, in the child methods and getPattern.
		AddPatternTask task = new AddPatternTask(mContext, this, pattern, stopPointId, stopPointName, mStopPlaceMap,
				mPatterns);
		task.execute(new String[0]);
	}

	public ServicePattern getPattern(int position) {
		// Returns null until a pattern for that group's servicePatternId is in the map.
		return mPatterns != null ? mPatterns.get(getGroup(position).servicePatternId) : null;
	}
}
