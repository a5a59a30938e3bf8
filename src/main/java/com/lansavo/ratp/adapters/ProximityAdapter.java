/*
 * Backs a swipeable, grouped list of nearby transit items: favorite stop areas, other stop areas,
 * items from a marker tap, and a fixed group holding an "all schedules" button. For each row, the
 * base adapter asks getViewType for a VIEW_TYPE ordinal, getViewHolder inflates the matching
 * layout, and the onBind methods fill it, with onBindViewItem dispatching on group and item type.
 * Stop-area rows build their line icons and next-stop blocks through one shared
 * ProximityTemplateViewManager. The flag set by setDataLoading decides whether rows without data
 * show a spinner or a fallback picto. Clicks and swipe buttons are reported to the
 * ProximityAdapterListener.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Parcel;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.PoiCityscoot;
import com.lansavo.ratp.bo.cache.Cache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.PoiCityscootCache;
import com.lansavo.ratp.bo.cache.PoiDynamicDataCache;
import com.lansavo.ratp.bo.map.ProximityItem;
import com.lansavo.ratp.constants.PROXIMITY_ITEM_TYPE;
import com.lansavo.ratp.constants.PROXIMITY_TEMPLATE;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.listener.ProximityAdapterListener;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.util.parameters.PictoType;
import com.lansavo.ratp.views.manager.ProximityTemplateType;
import com.lansavo.ratp.views.manager.ProximityTemplateViewManager;
import com.lansavo.ratp.views.swipe.ExpandableRecyclerSwipeAdapter;
import com.lansavo.ratp.views.swipe.GroupDescriptor;
import com.lansavo.ratp.views.swipe.SwipeLayout;

import java.util.List;

/**
 * Group positions and view types are enum ordinals throughout, so the order of the GROUP and
 * VIEW_TYPE constants is part of the contract: reordering them changes which title, descriptor and
 * layout each position receives.
 */
public class ProximityAdapter extends ExpandableRecyclerSwipeAdapter {

	private static final String TAG = "ProximityAdapter";

	/**
	 * getViewType returns these ordinals and getViewHolder turns them back with
	 * VIEW_TYPE.values()[viewType], so every value handed to the base adapter must be a valid
	 * ordinal.
	 */
	public enum VIEW_TYPE {
		HEADER, EMPTY, PROXIMITY_STOPAREA, PROXIMITY_POI, ALL_SCHEDULES, PROXIMITY_COMMUNAUTO, PROXIMITY_CITYSCOOT
	}

	/**
	 * Each constant's ordinal is a group position, and getGroupCount returns the number of
	 * constants, so the adapter always has four groups.
	 */
	public enum GROUP {
		PROXIMITY_FAVORITE, MARKER_CLICK, PROXIMITY_NO_FAV, ALL_SCHEDULES
	}

	private ProximityAdapterListener mListener;

	private ProximityTemplateViewManager mProximityTemplateViewManager;

	/**
	 * Pixel size, used as left padding between the group icon and the line icon in stop-area rows.
	 */
	private int mDipsBetweenLines;
	private ParametersManager mParametersManager;
	/**
	 * Read at bind time only: true shows spinners in rows that have no data yet, false shows the
	 * no-info or retry pictos.
	 */
	private boolean mIsDataLoading = false;

    /**
     * The four colors are resolved once in the constructor, so binding a POI row does not look
     * them up for each row.
     */
    int mColorVelibStands;
    int mColorVelibTransports;
    int mColorAutolibStands;
    int mColorAutolibTransports;

	public ProximityAdapter(Context context, ProximityAdapterListener listener) {
		super(context);

		mListener = listener;

		Resources resources = context.getResources();
		mDipsBetweenLines = resources.getDimensionPixelSize(R.dimen.dips_between_lines);

		mParametersManager = ParametersManager.getInstance();

		// One template manager serves every stop-area row; addViewMessageIV asks it for template
		// views.
		mProximityTemplateViewManager = new ProximityTemplateViewManager(context, 0);

        mColorVelibStands = ContextCompat.getColor(context, R.color.velib_orange);
        mColorVelibTransports = ContextCompat.getColor(context, R.color.velib_purple);
        mColorAutolibStands = ContextCompat.getColor(context, R.color.autolib_blue_dark);
        mColorAutolibTransports = ContextCompat.getColor(context, R.color.autolib_blue_light);

        // The ALL_SCHEDULES group gets one placeholder item, so the base adapter has a row to bind
        // the button to; nothing in this class changes that group's data afterwards.
        setGroupData(GROUP.ALL_SCHEDULES.ordinal(), getItemButtonAllSchedules());
	}

	/**
	 * The placeholder only fills a slot: type NONE, distance 0, never a favorite, equal to any
	 * item, and it writes nothing when parcelled. getViewType picks ALL_SCHEDULES from the group
	 * alone, so its NONE type is never checked.
	 */
	private ProximityItem getItemButtonAllSchedules() {
		return new ProximityItem() {

			@Override
			public boolean isFavorite() {
				return false;
			}

			@Override
			public double getDistance() {
				return 0;
			}

			@Override
			public PROXIMITY_ITEM_TYPE getProximityItemType() {
				return PROXIMITY_ITEM_TYPE.NONE;
			}

			@Override
			public int compareTo(ProximityItem another) {
				return 0;
			}

			@Override
			public int describeContents() {
				return 0;
			}

			@Override
			public void writeToParcel(Parcel dest, int flags) {}
		};
	}

	/**
	 * Only stores the flag; rows reflect it the next time they are bound, and no refresh is
	 * triggered here.
	 */
	public void setDataLoading(boolean isDataLoading) {
		mIsDataLoading = isDataLoading;
	}

	/**
	 * Only favorites set the second flag. Favorites, the other stops and marker-click results set
	 * the first flag. ALL_SCHEDULES gets all three flags false.
	 */
	@Override
	public GroupDescriptor getGroupDescriptor(int groupPosition) {
		if (groupPosition == GROUP.PROXIMITY_FAVORITE.ordinal()) {
			return new GroupDescriptor(true, true, false);
		} else if( (groupPosition == GROUP.PROXIMITY_NO_FAV.ordinal()) || (groupPosition == GROUP.MARKER_CLICK.ordinal()) ){
			return new GroupDescriptor(true, false, false);
		}else{
			return new GroupDescriptor(false, false, false);
		}
	}

	/**
	 * Linear search of one group for the Cache whose unique id matches, converted to a global list
	 * position by the base adapter; returns -1 when no entry matches. Every element is cast to
	 * Cache, so the group searched must hold only Cache entries. Example: ids 7, 12, 30 searching
	 * 12 stops at i = 1.
	 */
	public int getItem(int groupPosition, long uniqueId) {

		int itemPosition = -1;
		List<Object> listGroupData = getGroupData(groupPosition);
		for (int i = 0; i < listGroupData.size(); i++) {
			Cache cache = (Cache) listGroupData.get(i);
			if (uniqueId == cache.getUniqueId()) {
				itemPosition = getItemPositionInGlobalList(groupPosition, i);
				break;
			}
		}

		return itemPosition;
	}

	/**
	 * Header and empty/end checks come first, then the three item groups dispatch on the item's
	 * proximity type. Example: a VELIB item in MARKER_CLICK yields PROXIMITY_POI, ordinal 3.
	 */
	@Override
	public int getViewType(int position, int groupPosition, boolean isHeaderView, boolean isEmptyView, boolean isEndView) {
		// Stays 0, the HEADER ordinal, when no branch below matches.
		int viewType = 0;

		if (isHeaderView) {
			viewType = VIEW_TYPE.HEADER.ordinal();
		} else if (isEmptyView || isEndView) {
			viewType = VIEW_TYPE.EMPTY.ordinal();
		} else if (groupPosition == GROUP.PROXIMITY_FAVORITE.ordinal() || groupPosition == GROUP.PROXIMITY_NO_FAV.ordinal() || groupPosition == GROUP.MARKER_CLICK.ordinal()) {
			// This is the base adapter's one-argument getItem, taking the global position; it is
			// not the id search above.
			ProximityItem proximityItem = (ProximityItem) getItem(position);
			switch (proximityItem.getProximityItemType()) {
				case STATION:
					viewType = VIEW_TYPE.PROXIMITY_STOPAREA.ordinal();
                    break;

				case VELIB:
				case AUTOLIB:
					viewType = VIEW_TYPE.PROXIMITY_POI.ordinal();
					break;
                case COMMUNAUTO:
                    viewType = VIEW_TYPE.PROXIMITY_COMMUNAUTO.ordinal();
                    break;
                case CITYSCOOT:
                    viewType = VIEW_TYPE.PROXIMITY_CITYSCOOT.ordinal();
                default:
                    break;
			}
		} else if (groupPosition == GROUP.ALL_SCHEDULES.ordinal()) {
			viewType = VIEW_TYPE.ALL_SCHEDULES.ordinal();
		}

		return viewType;
	}

	@Override
	public int getSwipeLayoutResourceId() {
		return R.id.swipe;
	}

	@Override
	public int getGroupCount() {
		return GROUP.values().length;
	}

	/**
	 * Reverse of getViewType: each VIEW_TYPE inflates its own layout and wraps it in its holder; a
	 * viewType outside the enum range throws on the values() index.
	 */
	@Override
	public ViewHolder getViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewType) {
		ViewHolder viewHolder = null;

		VIEW_TYPE viewTypeEnum = VIEW_TYPE.values()[viewType];
		switch (viewTypeEnum) {
			case EMPTY:
				viewHolder = new EmptyViewHolder(layoutInflater.inflate(R.layout.item_proximity_empty, parent, false));
				break;
			case HEADER:
				viewHolder = new HeaderViewHolder(layoutInflater.inflate(R.layout.item_proximity_header, parent, false));
				break;
			case PROXIMITY_STOPAREA:
				viewHolder = new StopAreaViewHolder(layoutInflater.inflate(R.layout.item_proximity_stoparea, parent, false));
				break;
			case PROXIMITY_POI:
				viewHolder = new PoiViewHolder(layoutInflater.inflate(R.layout.item_proximity_poi, parent, false));
				break;
			case ALL_SCHEDULES:
				viewHolder = new AllSchedulesViewHolder(layoutInflater.inflate(R.layout.item_proximity_all_schedules, parent, false));
				break;
			case PROXIMITY_COMMUNAUTO:
                viewHolder = new CommunautoViewHolder(layoutInflater.inflate(R.layout.item_proximity_communauto, parent, false));
                break;
            case PROXIMITY_CITYSCOOT:
                viewHolder = new CityscootViewHolder(layoutInflater.inflate(R.layout.item_proximity_cityscoot, parent, false));
                break;
		}

		return viewHolder;
	}

    /**
     * The title depends on the group, while the walker picto and the minutes text come from the
     * shared parameters at every bind, so they follow the current parameters.
     */
    @Override
    public void onBindViewHeader(ViewHolder holder, int groupPosition) {
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        if( groupPosition == GROUP.PROXIMITY_FAVORITE.ordinal()){
            viewHolder.textViewTitle.setText(R.string.proximity_adapter_title_favorites);
        }else if( groupPosition == GROUP.PROXIMITY_NO_FAV.ordinal()){
            viewHolder.textViewTitle.setText(R.string.proximity_adapter_title_others);
        }else if(groupPosition == GROUP.MARKER_CLICK.ordinal() ){
			viewHolder.textViewTitle.setText(R.string.proximity_adapter_title_marker_click);
		}

        viewHolder.imageView.setImageBitmap(ParametersManager.getInstance().getParameters().getPicto(getContext(), PictoType.WALKER_PROXIMITY));
        viewHolder.textViewTime.setText(mParametersManager.getParameters().around.getProximityMinute(getContext()));
    }

	/**
	 * Every group's empty row shows the same empty-favorites texts, and tapping it asks the
	 * listener to add schedules.
	 */
	@Override
	public void onBindViewEmpty(ViewHolder holder, int groupPosition) {
		EmptyViewHolder viewHolder = (EmptyViewHolder) holder;
		viewHolder.textViewTitle.setText(R.string.proximity_adapter_favorites_empty_title);
		viewHolder.textViewMsg.setText(R.string.proximity_adapter_favorites_empty_msg);

		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mListener.onClickAddSchedules();
			}
		});
	}

    /**
     * End rows get the EMPTY layout from getViewType, but nothing is bound to them.
     */
    @Override
    public void onBindViewEnd(ViewHolder holder, int groupPosition) {

    }

    /**
     * The group only matters for STATION rows, choosing the favorite binding (swipe to delete) or
     * the other one (swipe to add). Each case casts the item to a concrete cache class, so item
     * types must match the holders getViewType chose.
     */
    @Override
	public void onBindViewItem(ViewHolder holder, int groupPosition, int itemPositionInGlobalList, final int itemPositionInGroupData, Object item) {

		GROUP group = GROUP.values()[groupPosition];

		ProximityItem proximityItem = (ProximityItem) item;

		switch (proximityItem.getProximityItemType()) {
			case STATION:
				if (group == GROUP.PROXIMITY_FAVORITE) {
					bindStopAreaFavorite((StopAreaViewHolder) holder, itemPositionInGlobalList, (NextStopsOnLineCache) item);
				} else {
					bindStopAreaNoFav((StopAreaViewHolder) holder, itemPositionInGlobalList, (NextStopsOnLineCache) item);
				}
				break;
			case VELIB:
			case AUTOLIB:
				bindPoi((PoiViewHolder) holder, (PoiDynamicDataCache) item);
				break;
            case COMMUNAUTO:
                bindCommunauto((CommunautoViewHolder)holder, (PoiDynamicDataCache)item);
                break;
            case CITYSCOOT:
                bindCityscoot((CityscootViewHolder)holder, (PoiCityscootCache)item);
            default:
                break;
		}
	}

	/**
	 * Switcher child 1 shows stand and transport counts when dynamic data is available. Child 0
	 * shows the spinner or the no-info picto, depending on mIsDataLoading. Text colors and the
	 * group icon's content description follow the POI type.
	 */
	private void bindPoi(PoiViewHolder holder, final PoiDynamicDataCache poi){

		holder.textViewName.setText(poi.getData().getPoi().getName());
		holder.imageViewGroup.setImageResource(poi.getPictoGroupId());

		if (poi.getData().isDynamicDataAvailable() == true) {
			holder.viewSwitcher.setDisplayedChild(1);

			holder.textViewStands.setText(Integer.toString(poi.getData().getAvailableStands()));
			holder.textViewTransports.setText(Integer.toString(poi.getData().getAvailableTransports()));

			holder.imageViewTransports.setImageResource(poi.getPictoTransportId());
			holder.imageViewStands.setImageResource(poi.getPictoStandId());

			// Couleurs
			Context context = getContext();
            int poiType = poi.getData().getPoi().getType();
			// convertToType returns null for a number it does not know; that case is logged, and
			// the colors and description are left unchanged.
			Poi.TYPE type = Poi.TYPE.convertToType(poiType);
			if (type == null) {
				Log.v(TAG, "Type de poi('" + poiType + "') inconnue pour cette version de l'application !");
			} else{
				switch (type) {
					case AUTOLIB:
                        holder.textViewStands.setTextColor(mColorAutolibStands);
                        holder.textViewTransports.setTextColor(mColorAutolibTransports);

						if(context != null) {
							holder.imageViewGroup.setContentDescription(context.getString(R.string.content_description_autolib));
						}
						break;

					case VELIB:
                        holder.textViewStands.setTextColor(mColorVelibStands);
                        holder.textViewTransports.setTextColor(mColorVelibTransports);

						if(context != null) {
                            holder.imageViewGroup.setContentDescription(context.getString(R.string.content_description_velib));
                        }
						break;
                    default:
                        break;
				}
			}
		} else {
			holder.viewSwitcher.setDisplayedChild(0);
			if (mIsDataLoading) {
				holder.loading.setVisibility(View.VISIBLE);
				holder.noInfo.setVisibility(View.GONE);
			} else {
				holder.loading.setVisibility(View.GONE);
				holder.noInfo.setVisibility(View.VISIBLE);
			}
		}

		// Set on every bind, so a recycled row reports the POI it currently shows; the listener is
		// checked for null when the click happens.
		holder.parentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onClickPoiData(poi);
				}
			}
		});
	}

    /**
     * The name is only set when data is present, but the click listener is replaced every time, so
     * it always carries the item bound last.
     */
    private void bindCommunauto(CommunautoViewHolder holder, final PoiDynamicDataCache dynData){
        if(dynData != null) holder.nameView.setText(dynData.getName());
        holder.view.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(mListener != null) mListener.onClickPoiData(dynData);
            }
        });
    }

	/**
	 * Shared by both STATION bindings. The name gets a warning picto when the line id is not -1
	 * and the application reports a traffic state other than NORMAL; otherwise the drawables are
	 * cleared, so a recycled row loses an old warning.
	 */
	private void bindStopArea(StopAreaViewHolder holder, final NextStopsOnLineCache item) {

		holder.textViewName.setText(item.getStopPlace().getName());
		holder.textViewDirection.setText(item.getDirection().getName());

		if(item.getLine().getId().intValue() != -1 && RatpApplication.getInstance().getLineState(item.getLine().getId())!= null && RatpApplication.getInstance().getLineState(item.getLine().getId()).state != TRAFFIC_STATE.NORMAL) {
			holder.textViewName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.picto_attention, 0);
			holder.textViewName.setCompoundDrawablePadding(16);
		}
		else{
			holder.textViewName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		// Icons are rebuilt on each bind: the group icon first, then the line icon, padded on the
		// left by mDipsBetweenLines.
		holder.linearIcons.removeAllViews();
		ImageView imageViewGroup = new ImageView(getContext());
		imageViewGroup.setImageResource(item.getIconGroupId());

		Context context = getContext();
        if(context != null){
            ContentDescriptionUtils.setGroupOfLinesContentDescription(context, imageViewGroup, item.getLine().getGroupOfLinesId());
        }

		ImageView imageViewLine = new ImageView(getContext());
		imageViewLine.setImageResource(item.getIconLineId());
		imageViewLine.setContentDescription(item.getLine().getCode());
		imageViewLine.setPadding(mDipsBetweenLines, 0, 0, 0);

		holder.linearIcons.addView(imageViewGroup);
		holder.linearIcons.addView(imageViewLine);


		holder.viewSwitcher.setDisplayedChild(0);
		if (item.isNextStops() == true) {
			holder.viewSwitcher.setDisplayedChild(1);

            // Existing children are captured before removeAllViews so the template manager can
            // reuse the view at the same index. Example: length 3 with two current children gives
            // child0, child1, null.
            int length = item.getFinalTypeSize();
            View[] views = new View[length];
            for (int i = 0; i < length; i++) {
                views[i] = holder.linearLayoutMessageIV.getChildCount() > i ? holder.linearLayoutMessageIV.getChildAt(i) : null;
            }
			holder.linearLayoutMessageIV.removeAllViews();

            // Once a template with blocType 3 is added, later indices are skipped, while -1 from
            // addViewMessageIV never stops the loop. Example: blocTypes 1, 3, 2 draw indices 0 and
            // 1 only.
            int lastBlocType = -1;
            for (int i = 0; i < length; i++) {

                // Après un template de bloc de type 3, on ne dessine plus les suivants
                if (lastBlocType == 3) {
                    continue;
                }

                lastBlocType = addViewMessageIV(i, views[i], holder, item);

            }

		}else{
			// Without next stops, the retry picto on child 1 appears only when nothing is loading;
			// while loading, the switcher stays on child 0.
			holder.linearLayoutMessageIV.removeAllViews();

			if (mIsDataLoading == false) {
				holder.viewSwitcher.setDisplayedChild(1);

                View pictoRelancer = LayoutInflater.from(getContext()).inflate(R.layout.picto_relancer, holder.linearLayoutMessageIV, false);
                holder.linearLayoutMessageIV.addView(pictoRelancer);
			}
		}

		// Reports this row's item on tap; it is rebound each time for the same recycling reason as
		// in bindPoi.
		holder.parentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (mListener != null) {
					mListener.onClickNextStop(item);
				}
			}
		});
	}

    /**
     * The same index selects both the item's final type and the template in cache.type.raws. The
     * manager gets the old view to reuse. The blocType is returned even if the holder gives no
     * view to add; -1 means there is no final type or no holder.
     */
    private int addViewMessageIV(int index, View view, StopAreaViewHolder holder, NextStopsOnLineCache item) {
        ProximityTemplateType.ProximityFinalType cache = item.getFinalType(index);
        if (cache != null) {
            PROXIMITY_TEMPLATE pt = cache.type.raws[index];
            ProximityTemplateViewManager.ViewHolder viewHolder = mProximityTemplateViewManager.getViewHolder(view, pt);
            if (viewHolder != null) {
                viewHolder.setData(cache);

                View viewToAdd = viewHolder.view;
                if (viewToAdd != null) {
                    holder.linearLayoutMessageIV.addView(viewToAdd);
                }

                return pt.blocType;
            }
        }

        return -1;
    }

	/**
	 * Favorites allow only the right swipe, to delete; the add button's listener is cleared so a
	 * recycled row cannot add again. The position is fixed at bind time and passed back to the
	 * listener.
	 */
	private void bindStopAreaFavorite(StopAreaViewHolder holder, final int itemPositionInGlobalList, final NextStopsOnLineCache item) {

		bindStopArea(holder, item);

		holder.swipeLayout.setLeftSwipeEnabled(false);
		holder.buttonAddFavorite.setOnClickListener(null);

		holder.swipeLayout.setRightSwipeEnabled(true);
		holder.buttonDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onDeleteNextStopFavorite(item, itemPositionInGlobalList);
			}
		});
	}

	/**
	 * The mirror of the favorite binding: only the left swipe, to add a favorite, is enabled, and
	 * the delete listener is cleared.
	 */
	private void bindStopAreaNoFav(StopAreaViewHolder holder, final int itemPositionInGlobalList, final NextStopsOnLineCache item) {

		bindStopArea(holder, item);

		holder.swipeLayout.setLeftSwipeEnabled(true);
		holder.buttonAddFavorite.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mListener.onAddNextStopToFavorite(item, itemPositionInGlobalList);
			}
		});

		holder.swipeLayout.setRightSwipeEnabled(false);
		holder.buttonDelete.setOnClickListener(null);
	}

    /**
     * Shows the display name, address and battery text of the wrapped data, and reports the cache
     * object itself on click.
     */
    private void bindCityscoot(final CityscootViewHolder cityscootViewHolder, final PoiCityscootCache poiCityscootCache) {

        final PoiCityscoot poiCityscoot = poiCityscootCache.getData();
        cityscootViewHolder.textViewLabel.setText(poiCityscoot.displayedName());
        cityscootViewHolder.textViewAddress.setText(poiCityscoot.displayedAddress());
        cityscootViewHolder.textViewKm.setText(poiCityscoot.getBattery());

        cityscootViewHolder.parentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onClickPoiCityscoot(poiCityscootCache);
                }
            }
        });

    }

	private class HeaderViewHolder extends ViewHolder {

		private TextView textViewTitle;
		private TextView textViewTime;
		ImageView imageView;

		public HeaderViewHolder(View view) {
			super(view);

			textViewTitle = (TextView) view.findViewById(R.id.text_title);
			textViewTime = (TextView) view.findViewById(R.id.text_time);
			imageView = (ImageView) view.findViewById(R.id.imageview_pieton);

		}
	}

	private class EmptyViewHolder extends ViewHolder {

		private TextView textViewTitle;
		private TextView textViewMsg;

		public EmptyViewHolder(View view) {
			super(view);

			textViewTitle = (TextView) view.findViewById(R.id.text_title);
			textViewMsg = (TextView) view.findViewById(R.id.text_msg);
		}
	}

	private class AllSchedulesViewHolder extends ViewHolder {

		private Button button;

		public AllSchedulesViewHolder(View view) {
			super(view);

			button = (Button) view.findViewById(R.id.button_all_schedules);
			// The listener is set once at creation because the button carries no per-item data.
			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (mListener != null) {
						mListener.onClickSeeAllSchedules();
					}
				}
			});
		}
	}

	private class StopAreaViewHolder extends ViewHolder {

		private TextView textViewName;
		private TextView textViewDirection;
		private LinearLayout linearIcons;
		private LinearLayout parentView;
        private LinearLayout linearLayoutMessageIV;
		private SwipeLayout swipeLayout;
		private Button buttonAddFavorite;
		private Button buttonDelete;
		private ViewSwitcher viewSwitcher;

		public StopAreaViewHolder(View view) {
			super(view);

			textViewName = (TextView) view.findViewById(R.id.text_name);
			textViewDirection = (TextView) view.findViewById(R.id.text_direction);
			linearIcons = (LinearLayout) view.findViewById(R.id.linear_icons);
			parentView = (LinearLayout) view.findViewById(R.id.container);
            linearLayoutMessageIV = (LinearLayout) view.findViewById(R.id.linear_message_iv);

			try{
				swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId());
			}catch(ClassCastException e){}


			// Both swipe containers hold a button with the same button_swipe id, so each search is
			// scoped to its own container first.
			buttonAddFavorite = (Button) view.findViewById(R.id.swipe_add_favorite).findViewById(R.id.button_swipe);
			buttonDelete = (Button) view.findViewById(R.id.swipe_delete).findViewById(R.id.button_swipe);
			viewSwitcher = (ViewSwitcher) view.findViewById(R.id.viewSwitcher);

			Context context = getContext();
			if(context != null){
				ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressbar);
				// The spinner tint is applied once per holder, and only when a context is
				// available.
				progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(context, R.color.jade_green), PorterDuff.Mode.SRC_ATOP);
			}

			// Texts and backgrounds are fixed per holder; binding only changes the listeners and
			// which swipes are enabled.
			buttonAddFavorite.setText(R.string.proximity_button_add_favorite);
			buttonDelete.setText(R.string.right_menu_button_delete);
			buttonAddFavorite.setBackgroundResource(R.drawable.selector_bg_grey);
			buttonDelete.setBackgroundResource(R.drawable.selector_bg_red);
		}
	}

    /**
     * Keeps the root view because the whole row is the click target in bindCommunauto.
     */
    private class CommunautoViewHolder extends ExpandableRecyclerSwipeAdapter.ViewHolder{
        private View view;
        private TextView nameView;

        public CommunautoViewHolder(View view){
            super(view);
            this.view = view;
            nameView = (TextView)view.findViewById(R.id.name);
        }
    }

    /**
     * Switcher child 1 holds the counts; child 0 holds the spinner and the no-info picto, shown
     * one at a time.
     */
    private class PoiViewHolder extends ViewHolder {

		private TextView textViewName;

		private TextView textViewTransports;
		private TextView textViewStands;

		private ImageView imageViewGroup;
		private ImageView imageViewTransports;
		private ImageView imageViewStands;

		private ViewSwitcher viewSwitcher;
		private ProgressBar loading;
		private ImageView noInfo;

		private View parentView;

		public PoiViewHolder(View view) {
			super(view);

			textViewName = (TextView) view.findViewById(R.id.text_name);
			textViewTransports = (TextView) view.findViewById(R.id.text_transports);
			textViewStands = (TextView) view.findViewById(R.id.text_stands);

			imageViewGroup = (ImageView) view.findViewById(R.id.image_group);
			imageViewTransports = (ImageView) view.findViewById(R.id.image_transports);
			imageViewStands = (ImageView) view.findViewById(R.id.image_stands);

			viewSwitcher = (ViewSwitcher) view.findViewById(R.id.view_switcher);
			loading = (ProgressBar) view.findViewById(R.id.is_loading);
			noInfo = (ImageView) view.findViewById(R.id.no_info);

			parentView = view.findViewById(R.id.container);
		}
	}

    /**
     * The click target is the inflated root itself, not an inner container as in the POI and
     * stop-area rows.
     */
    private class CityscootViewHolder extends ViewHolder{

        private TextView textViewLabel;
        private TextView textViewAddress;
        private TextView textViewKm;

        private View parentView;

        public CityscootViewHolder(View view){
            super(view);

            textViewLabel= (TextView) view.findViewById(R.id.cityscoot_number);
            textViewAddress = (TextView) view.findViewById(R.id.cityscoot_address);
            textViewKm = (TextView) view.findViewById(R.id.cityscoot_km);
            parentView = view;
        }
    }

}
