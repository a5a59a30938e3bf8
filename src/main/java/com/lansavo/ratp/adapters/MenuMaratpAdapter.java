/*
 * Drives a sectioned, swipeable menu list of four groups: home/work addresses, bookmarks,
 * schedules and line alerts. The base ExpandableRecyclerSwipeAdapter asks for group count, view
 * types, view holders and the onBindView* hooks. This class maps group positions to GROUP ordinals
 * and view types to VIEW_TYPE ordinals, then casts each row's data to its group's cache type. User
 * actions go to MenuMaratpAdapterListener. Alert rows start a GetLineTrafficWorker request
 * whenever their line state changes; results come back through onWorkerFinish, which finds the
 * alert by unique id, stores the traffic detail and refreshes that row.
 */
package com.lansavo.ratp.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.bo.LineWithTrafficState;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.ScheduleBookmarkStateAndNextStops;
import com.lansavo.ratp.bo.TimeFavoriteWithNextStops;
import com.lansavo.ratp.bo.cache.AlertCache;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.Cache;
import com.lansavo.ratp.bo.cache.ScheduleBookmarkCache;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.listener.MenuMaratpAdapterListener;
import com.lansavo.ratp.views.CustomViewFlipper;
import com.lansavo.ratp.views.swipe.ExpandableRecyclerSwipeAdapter;
import com.lansavo.ratp.views.swipe.GroupDescriptor;
import com.lansavo.ratp.views.swipe.SwipeLayout;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.maratp.GetLineTrafficWorker;

import java.util.List;

/**
 * Adapter that uses a recyclerView to display maRATP informations
 */
public class MenuMaratpAdapter extends ExpandableRecyclerSwipeAdapter implements WorkerListener {

    /**
     * Bundle key read in onWorkerFinish to learn which cache item a traffic result belongs to; the
     * worker's result bundle must carry the id under this same key.
     */
    private static final String EXTRA_CACHE_UNIQUE_ID = "CACHE_UNIQUE_ID";
    /**
     * Compared with NextStopsOnLine.groupOfLinesName in bindSchedule: for this group the second
     * time line shows the first stop's destination instead of the following waiting times.
     */
    private static final String RER_GROUP_NAME = "RER";

    /**
     * Group positions are these ordinals (HOME_WORK 0, BOOKMARKS 1, SCHEDULES 2, ALERTS 3), and
     * every switch decodes positions with GROUP.values()[position]. Reordering the constants
     * reorders the sections on screen.
     */
    public enum GROUP{HOME_WORK, BOOKMARKS, SCHEDULES, ALERTS}
    /**
     * Enum that defined different type of view holder in the adapter
     */
    public enum VIEW_TYPE{HEADER, EMPTY, GROUP_HOME_WORK, GROUP_BOOKMARKS, GROUP_SCHEDULES, GROUP_ALERTS}

    /**
     * Enum that defined different state of a Schedule view item in the adapter
     */
    public enum SCHEDULE_STATE{LOADING, ERROR, REFRESH, FINISHED, NO_INFO}

    /**
     * Created once per adapter with this adapter as its listener. Its id filters results in
     * onWorkerFinish, and notifyDatasetChanged clears it before rows rebind.
     */
    private GetLineTrafficWorker mLineTrafficWorker;
    /**
     * Receives every click from the rows: open, edit, delete and the add prompts.
     */
    private MenuMaratpAdapterListener mMenuMaratpAdapterListener;

    /**
     * The worker is built here with the same context, so traffic requests can start from the first
     * bindAlert.
     */
    public MenuMaratpAdapter(Context context, MenuMaratpAdapterListener menuMaratpAdapterListener) {
        super(context);
        mMenuMaratpAdapterListener = menuMaratpAdapterListener;
        mLineTrafficWorker = new GetLineTrafficWorker(context, this);
    }

    /**
     * The group count is fixed, not data driven: all four sections always exist, and empty ones
     * get their empty row from the base adapter.
     */
    @Override
    public int getGroupCount() {
        return GROUP.values().length;
    }

    /**
     * Headers and empty rows share one type across groups; data rows get one type per group.
     * Example: a non-header, non-empty item in groupPosition 2 maps to SCHEDULES, so it returns
     * GROUP_SCHEDULES.ordinal(), which is 4.
     */
    @Override
    public int getViewType(int positionInGlobalList, int groupPosition, boolean isHeaderView, boolean isEmptyItem, boolean isEndItem) {
        if(isHeaderView) {
            return VIEW_TYPE.HEADER.ordinal();

        } else if(isEmptyItem || isEndItem) {
            return VIEW_TYPE.EMPTY.ordinal();

        } else {
            if(groupPosition == GROUP.HOME_WORK.ordinal()) {
                return VIEW_TYPE.GROUP_HOME_WORK.ordinal();

            } else if(groupPosition == GROUP.BOOKMARKS.ordinal()) {
                return VIEW_TYPE.GROUP_BOOKMARKS.ordinal();

            } else if(groupPosition == GROUP.SCHEDULES.ordinal()) {
                return VIEW_TYPE.GROUP_SCHEDULES.ordinal();

            } else if(groupPosition == GROUP.ALERTS.ordinal()) {
                return VIEW_TYPE.GROUP_ALERTS.ordinal();
            }
        }

        // Reached only for a group position with no GROUP match. The value 0 is HEADER's ordinal,
        // so such a row would get a header holder.
        return 0;
    }

    /**
     * Reverses getViewType by indexing VIEW_TYPE.values() with the ordinal. Each layout is
     * inflated with attachToRoot false, so the RecyclerView attaches it. An ordinal outside the
     * enum throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public ViewHolder getViewHolder(LayoutInflater layoutInflater, ViewGroup parent, int viewTypeOrdinal) {
        ViewHolder viewHolder = null;
        switch(VIEW_TYPE.values()[viewTypeOrdinal]) {
            case HEADER :
                viewHolder = new HeaderViewHolder(layoutInflater.inflate(R.layout.item_menu_maratp_header, parent, false));
                break;

            case EMPTY :
                viewHolder = new EmptyViewHolder(layoutInflater.inflate(R.layout.item_menu_maratp_empty, parent, false));
                break;

            case GROUP_HOME_WORK :
                viewHolder = new HomeWorkViewHolder(layoutInflater.inflate(R.layout.item_menu_maratp_home_work, parent, false));
                break;

            case GROUP_BOOKMARKS :
                viewHolder = new BookmarkViewHolder(layoutInflater.inflate(R.layout.item_menu_maratp_bookmark, parent, false));
                break;

            case GROUP_SCHEDULES :
                viewHolder = new ScheduleViewHolder(layoutInflater.inflate(R.layout.item_menu_maratp_schedule, parent, false));
                break;

            case GROUP_ALERTS :
                viewHolder = new AlertLineViewHolder(layoutInflater.inflate(R.layout.item_menu_maratp_alert, parent, false));
                break;
        }
        return viewHolder;
    }

    /**
     * Only HOME_WORK, SCHEDULES and ALERTS have a case. For BOOKMARKS no header text is set here.
     */
    @Override
    public void onBindViewHeader(ViewHolder viewHolder, int groupPosition) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        GROUP group = GROUP.values()[groupPosition];
        switch (group) {
            case HOME_WORK :
                headerViewHolder.textView.setText(R.string.right_menu_title_address);
                break;

            case SCHEDULES :
                headerViewHolder.textView.setText(R.string.right_menu_title_hor);
                break;

            case ALERTS :
                headerViewHolder.textView.setText(R.string.right_menu_title_alerts);
                break;
        }
    }

    /**
     * Empty rows of SCHEDULES, ALERTS and BOOKMARKS become "add" prompts that call the matching
     * listener method. HOME_WORK has no case, so its empty row gets neither text nor a click
     * listener here.
     */
    @Override
    public void onBindViewEmpty(ViewHolder viewHolder, int groupPosition) {
        GROUP group = GROUP.values()[groupPosition];
        EmptyViewHolder emptyViewHolder = (EmptyViewHolder) viewHolder;
        switch (group) {
            case SCHEDULES :
                emptyViewHolder.textView.setText(R.string.right_menu_add_schedule);
                emptyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMenuMaratpAdapterListener.onClickAddSchedule();
                    }
                });
                break;

            case ALERTS :
                emptyViewHolder.textView.setText(R.string.right_menu_add_alert);
                emptyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMenuMaratpAdapterListener.onClickAddAlert();
                    }
                });
                break;

            case BOOKMARKS :
                emptyViewHolder.textView.setText(R.string.right_menu_add_address);
                emptyViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMenuMaratpAdapterListener.onClickAddBookmark();
                    }
                });
                break;

        }
    }

    @Override
    public void notifyDatasetChanged() {
        // The worker is cleared before the rows rebind. bindAlert issues a new request again for
        // every alert whose cached line state differs from the application's; alerts still
        // waiting for their traffic state have their cached line state reset so they are asked
        // again.
        mLineTrafficWorker.clear();
        // Null when the alerts group has no data list; the loop is then skipped.
        List<Object> alerts = getGroupData(GROUP.ALERTS.ordinal());
        if (alerts != null) {
            for (Object alert : alerts) {
                AlertCache alertCache = (AlertCache) alert;
                if (alertCache != null && alertCache.getLineWithTraficState() == null) {
                    alertCache.setLineState(null);
                }
            }
        }
        // Called last, so rows rebind only after the worker is cleared and the line states are
        // reset.
        super.notifyDatasetChanged();
    }

    /**
     * End rows reuse the empty-row binding, so a group that has items still ends with the same add
     * prompt.
     */
    @Override
    public void onBindViewEnd(ViewHolder viewHolder, int groupPosition) {
        onBindViewEmpty(viewHolder, groupPosition);
    }

    /**
     * The data object is cast to the cache type of its group. HOME_WORK and BOOKMARKS both hold
     * BookmarkCache, and a mismatch throws ClassCastException.
     */
    @Override
    public void onBindViewItem(ViewHolder viewHolder, int groupPosition, int itemPositionInGlobalList, int itemPositionInGroupData, Object data) {
        GROUP group = GROUP.values()[groupPosition];
        switch (group) {
            case HOME_WORK :
                bindHomeWork((HomeWorkViewHolder) viewHolder, itemPositionInGlobalList, itemPositionInGroupData, (BookmarkCache) data);
                break;

            case SCHEDULES :
                bindSchedule((ScheduleViewHolder) viewHolder, (ScheduleBookmarkCache) data);
                break;

            case ALERTS :
                bindAlert((AlertLineViewHolder) viewHolder, (AlertCache) data);
                break;

            case BOOKMARKS :
                bindBookmark((BookmarkViewHolder) viewHolder, itemPositionInGlobalList, itemPositionInGroupData, (BookmarkCache) data);
                break;
        }
    }

    /**
     * Linear search with equals over the schedules group. The index found in the group is
     * converted to a position in the global list. When nothing matches, -1 is passed on to
     * getItemPositionInGlobalList. Every entry must have non-null data, because equals is called
     * on it.
     */
    public int searchScheduleBookmarkCachePosition(ScheduleBookmark scheduleBookmark) {
        List<Object> l = getGroupData(GROUP.SCHEDULES.ordinal());
        int result = -1;
        if (l != null) {
            for (int i = 0; i < l.size(); i++) {
                ScheduleBookmark sb = ((ScheduleBookmarkCache)l.get(i)).getData();
                if (sb.equals(scheduleBookmark)) {
                    result = i;
                    break;
                }
            }
        }

        return getItemPositionInGlobalList(GROUP.SCHEDULES.ordinal(), result);
    }

    /**
     * Bind the data to a line alert
     * @param alertLineViewHolder view of the item created before
     * @param alertCache data associated with the view
     */
    private void bindAlert(final AlertLineViewHolder alertLineViewHolder, final AlertCache alertCache) {
        // The application's line state must be non-null, because equals is called on it. Icons are
        // recomputed and the worker is started only when that state differs from the one cached on
        // the alert, so rebinding an unchanged row sends no new request. Example: after
        // notifyDatasetChanged resets the cache to null and the application reports SLOW, the
        // states differ. The alert icon and "disrupted" text are stored and a request goes out.
        LineState lineState = RatpApplication.getInstance().getLineState(alertCache.getLine().getId());
        if (!lineState.equals(alertCache.getLineState())) {
            alertCache.setLineState(lineState);
            switch (lineState.state) {
                case CRITICAL :
                    alertCache.setIconTrafficId(R.drawable.ic_trafic_critical);
                    alertCache.setTextTrafficId(R.string.traffic_suspended);
                    break;

                case SLOW :
                    alertCache.setIconTrafficId(R.drawable.ic_trafic_alert);
                    alertCache.setTextTrafficId(R.string.traffic_disrupted);
                    break;

                case NORMAL :
                    alertCache.setIconTrafficId(R.drawable.ic_trafic_information);
                    alertCache.setTextTrafficId(R.string.traffic_good_service);
                    break;

                case NO_TRAFFIC:
                    alertCache.setIconTrafficId(R.drawable.ic_loading_error);
                    // A text id of 0 means "no text"; the check further down then clears the label
                    // instead of passing 0 to setText.
                    alertCache.setTextTrafficId(0);
                    break;

                // Any other state is shown like NORMAL: information icon and good-service text.
                default :
                    alertCache.setIconTrafficId(R.drawable.ic_trafic_information);
                    alertCache.setTextTrafficId(R.string.traffic_good_service);
                    break;
            }
            // The result returns asynchronously through onWorkerFinish, which stores
            // LineWithTrafficState on this cache and rebinds the row.
            mLineTrafficWorker.runAsyncTask(alertCache.getLine());
        }
        // These fields are read from the cache rather than from lineState, so rows whose state did
        // not change still show the values stored on an earlier bind.
        if (alertCache.getTextTrafficId() != 0) {
            alertLineViewHolder.textViewTraffic.setText(alertCache.getTextTrafficId());
        } else {
            alertLineViewHolder.textViewTraffic.setText(null);
        }
        alertLineViewHolder.imageViewGroup.setBackgroundResource(alertCache.getIconGroupId());
        alertLineViewHolder.imageViewLine.setBackgroundResource(alertCache.getIconLineId());

        // Holders are recycled, so icons added by a previous bind are removed first; otherwise
        // they would pile up on each bind.
        alertLineViewHolder.linearLayoutIncidents.removeAllViews();
        // Traffic detail exists only after the worker has answered. Active works take precedence
        // over inactive works, so at most one works icon is added.
        if (alertCache.getLineWithTraficState() != null) {
            if (alertCache.getLineWithTraficState().hasActiveTravaux) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.ic_travaux_active);
                alertLineViewHolder.linearLayoutIncidents.addView(imageView);
            } else if (alertCache.getLineWithTraficState().hasTravaux) {
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(R.drawable.ic_travaux_inactive);
                alertLineViewHolder.linearLayoutIncidents.addView(imageView);
            }
        }
        // The traffic icon is always added last, after any works icon, with the drawable padding
        // on its left side only.
        ImageView imageView = new ImageView(getContext());
        imageView.setPadding(getContext().getResources().getDimensionPixelSize(R.dimen.drawable_padding), 0, 0, 0);
        imageView.setImageResource(alertCache.getIconTrafficId());
        alertLineViewHolder.linearLayoutIncidents.addView(imageView);

        // The listeners are set again on each bind so that they capture the alertCache now shown
        // by this recycled holder.
        alertLineViewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuMaratpAdapterListener.onClickDeleteAlert(alertCache);
            }
        });
        alertLineViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuMaratpAdapterListener.onClickItemAlert(alertCache);
            }
        });
    }

    /**
     * Bind the data to a scheduleBookmark
     * @param scheduleViewHolder view of the item created before
     * @param scheduleBookmarkCache data associated with the view
     */
    private void bindSchedule(final ScheduleViewHolder scheduleViewHolder, final ScheduleBookmarkCache scheduleBookmarkCache) {
        // Reset first so that a recycled holder never keeps the picto from another row. It also
        // stays hidden when the cache, its data or the application is null.
        scheduleViewHolder.pictoAttention.setVisibility(View.GONE);
        if (scheduleBookmarkCache != null) {
            RatpApplication application = RatpApplication.getInstance();
            ScheduleBookmark scheduleBookmark = scheduleBookmarkCache.getData();
            if (scheduleBookmark != null && application != null) {
                // picto attention
                if (scheduleBookmark.line.intValue() != -1) {
                    // This check runs only when the bookmark's line is not -1. The picto shows for
                    // any known state other than NORMAL, including SLOW, CRITICAL and NO_TRAFFIC.
                    // A null state hides it.
                    LineState lineState = application.getLineState(scheduleBookmark.line);
                    if (lineState != null && lineState.state != TRAFFIC_STATE.NORMAL) {
                        scheduleViewHolder.pictoAttention.setVisibility(View.VISIBLE);
                    } else {
                        scheduleViewHolder.pictoAttention.setVisibility(View.GONE);
                    }
                }

                // Only the terminal states FINISHED, NO_INFO and ERROR are stored on the cache.
                // During LOADING or REFRESH, mScheduleBookmarkStateAndNextStopsNoLoading keeps the
                // previous terminal result, and the display below is chosen from that field.
                ScheduleBookmarkStateAndNextStops scheduleBookmarkStateAndNextStops = application.getScheduleBookmarkState(scheduleBookmark);
                if (scheduleBookmarkStateAndNextStops != null) {
                    if ((scheduleBookmarkStateAndNextStops.state == SCHEDULE_STATE.FINISHED) ||
                            (scheduleBookmarkStateAndNextStops.state == SCHEDULE_STATE.NO_INFO) ||
                            (scheduleBookmarkStateAndNextStops.state == SCHEDULE_STATE.ERROR)) {

                        scheduleBookmarkCache.setScheduleBookmarkStateAndNextStops(scheduleBookmarkStateAndNextStops);
                        scheduleBookmarkCache.mScheduleBookmarkStateAndNextStopsNoLoading = scheduleBookmarkStateAndNextStops;
                        // Only the first NextStopsOnLine is kept. It is null when the list is null
                        // or empty, and the FINISHED branch below then shows the error child.
                        NextStopsOnLine n = null;
                        if ((scheduleBookmarkStateAndNextStops.nextStopsOnLine != null) && (scheduleBookmarkStateAndNextStops.nextStopsOnLine.size() > 0)) {
                            n = scheduleBookmarkStateAndNextStops.nextStopsOnLine.get(0);
                        }
                        scheduleBookmarkCache.setNextStopsOnLine(n);
                    }
                }
                // The station name shows only when the whole chain from favorite to stopPlace is
                // present; otherwise the view is hidden rather than left with a recycled text.
                TimeFavoriteWithNextStops timeFavoriteWithNextStops = scheduleBookmarkCache.getTimeFavoriteWithNextStops();
                if (timeFavoriteWithNextStops != null && timeFavoriteWithNextStops.favorite != null && timeFavoriteWithNextStops.favorite.stopPlace != null) {
                    scheduleViewHolder.textViewStation.setText(timeFavoriteWithNextStops.favorite.stopPlace.getName());
                    scheduleViewHolder.textViewStation.setVisibility(View.VISIBLE);
                } else {
                    scheduleViewHolder.textViewStation.setVisibility(View.GONE);
                }
                Direction direction = scheduleBookmarkCache.getDirection();
                if (direction != null && direction.getName() != null) {
                    scheduleViewHolder.textViewDirection.setText(direction.getName());
                    scheduleViewHolder.textViewDirection.setVisibility(View.VISIBLE);
                } else {
                    scheduleViewHolder.textViewDirection.setVisibility(View.GONE);
                }
                // Icon resource ids above 0 are treated as set. Zero or a negative value hides the
                // view instead of calling setBackgroundResource with it.
                int group = scheduleBookmarkCache.getIconGroup();
                if (group > 0) {
                    scheduleViewHolder.imageViewGroup.setBackgroundResource(group);
                    scheduleViewHolder.imageViewGroup.setVisibility(View.VISIBLE);
                } else {
                    scheduleViewHolder.imageViewGroup.setVisibility(View.GONE);
                }
                int line = scheduleBookmarkCache.getIconLine();
                if (line > 0) {
                    scheduleViewHolder.imageViewLine.setBackgroundResource(line);
                    scheduleViewHolder.imageViewLine.setVisibility(View.VISIBLE);
                } else {
                    scheduleViewHolder.imageViewLine.setVisibility(View.GONE);
                }
            }
            // Null means no terminal state has been seen yet for this bookmark, so the loading
            // child is shown.
            if (scheduleBookmarkCache.mScheduleBookmarkStateAndNextStopsNoLoading != null) {
                switch (scheduleBookmarkCache.mScheduleBookmarkStateAndNextStopsNoLoading.state) {
                    // The first stop's raw waiting time goes on the first line. The second line
                    // holds the destination for the RER group, or up to two later times for other
                    // groups. Without any stops the error child is shown.
                    case FINISHED:
                        NextStopsOnLine nextStopsOnLine = scheduleBookmarkCache.getNextStopsOnLine();
                        if (nextStopsOnLine != null && nextStopsOnLine.nextStops != null && nextStopsOnLine.nextStops.size() > 0) {
                            scheduleViewHolder.textViewTimeNext.setText(nextStopsOnLine.nextStops.get(0).waitingTimeRaw);
                            if(RER_GROUP_NAME.equals(nextStopsOnLine.groupOfLinesName)) {
                                scheduleViewHolder.textViewTimeOthers.setText(nextStopsOnLine.nextStops.get(0).destinationName);
                            } else {
                                scheduleViewHolder.textViewTimeOthers.setText(nextTimesToString(nextStopsOnLine));
                            }
                            // SCHEDULE_STATE ordinals double as CustomViewFlipper child indexes:
                            // LOADING 0, ERROR 1, REFRESH 2, FINISHED 3. The flipper's children in
                            // the layout are expected to follow this order.
                            scheduleViewHolder.customViewFlipper.setDisplayedChild(SCHEDULE_STATE.FINISHED.ordinal());
                        } else {
                            scheduleViewHolder.customViewFlipper.setDisplayedChild(SCHEDULE_STATE.ERROR.ordinal());
                        }
                        break;
                    // NO_INFO reuses the FINISHED child, with an "unavailable" message and an
                    // empty second line.
                    case NO_INFO:
                        scheduleViewHolder.textViewTimeNext.setText(R.string.error_info_unavailable);
                        scheduleViewHolder.textViewTimeOthers.setText("");
                        scheduleViewHolder.customViewFlipper.setDisplayedChild(SCHEDULE_STATE.FINISHED.ordinal());
                        break;
                    case ERROR:
                        scheduleViewHolder.customViewFlipper.setDisplayedChild(SCHEDULE_STATE.ERROR.ordinal());
                        break;
                    // Any state not handled above is displayed as loading.
                    default:
                        scheduleViewHolder.customViewFlipper.setDisplayedChild(SCHEDULE_STATE.LOADING.ordinal());
                        break;
                }
            } else {
                scheduleViewHolder.customViewFlipper.setDisplayedChild(SCHEDULE_STATE.LOADING.ordinal());
            }

            // These listeners are bound only when the cache is non-null. They capture the cache
            // shown by this bind.
            scheduleViewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuMaratpAdapterListener.onClickDeleteSchedule(scheduleBookmarkCache);
                }
            });


            scheduleViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuMaratpAdapterListener.onClickItemSchedule(scheduleBookmarkCache);
                }
            });
        }
    }

    /**
     * Convert the raw times following the first one from a nextStopsOnLine to a time string
     * @param nextStopsOnLine next stops whose times are converted
     * @return At most two following raw times, separated with a comma, in a string
     */
    private String nextTimesToString(NextStopsOnLine nextStopsOnLine) {
        // The loop runs over indexes 1 up to min(size, 3), excluding that bound, and appends an
        // entry only when its index is below size - 1, so the list's last entry is never appended.
        // Examples: size 5 gives "t1, t2"; size 3 gives "t1"; size 2 gives an empty string.
        StringBuilder nexts = new StringBuilder();
        for (int i = 1, max = (nextStopsOnLine.nextStops.size() >= 3) ? 3 : nextStopsOnLine.nextStops.size(); i < max; i++) {
            if (i < (nextStopsOnLine.nextStops.size() -1)) {
                nexts.append(nextStopsOnLine.nextStops.get(i).waitingTimeRaw);
                nexts.append(", ");
            }
        }
        // Each append ends with ", ", so whenever something was appended the last two characters
        // are that separator and are removed. With nothing appended the builder is empty and stays
        // empty.
        if (nexts.length() >= 2) {
            nexts = nexts.deleteCharAt(nexts.length() - 1);
            nexts = nexts.deleteCharAt(nexts.length() - 1);
        }
        return nexts.toString();
    }

    /**
     * Bind the data to a bookmark
     * @param bookmarkViewHolder view of the item created before
     * @param itemPositionInGlobalList position on the global list
     * @param itemPositionInGroupData position on the group data list
     * @param bookmarkCache data associated with the view
     */
    private void bindBookmark(final BookmarkViewHolder bookmarkViewHolder, final int itemPositionInGlobalList, final int itemPositionInGroupData, final BookmarkCache bookmarkCache) {
        // The original name appears as a second line only when the user has renamed the bookmark;
        // the view is hidden otherwise so that recycled text does not show.
        bookmarkViewHolder.textViewName.setText(bookmarkCache.getData().name);
        bookmarkViewHolder.imageViewIcon.setBackgroundResource(bookmarkCache.getPicto());
        if(bookmarkCache.isNameChangedByUser()) {
            bookmarkViewHolder.textViewValue.setVisibility(View.VISIBLE);
            bookmarkViewHolder.textViewValue.setText(bookmarkCache.getOriginalName());
        } else {
            bookmarkViewHolder.textViewValue.setVisibility(View.GONE);
        }

        bookmarkViewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuMaratpAdapterListener.onClickDeleteBookmark(bookmarkCache);
            }
        });

        // The edit callback also receives the global and in-group positions captured at bind time,
        // so the listener can locate the row.
        bookmarkViewHolder.buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuMaratpAdapterListener.onClickEditBookmark(bookmarkCache,
                        itemPositionInGlobalList, itemPositionInGroupData);
            }
        });

        bookmarkViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuMaratpAdapterListener.onClickItemBookmark(bookmarkCache);
            }
        });
    }

    /**
     * Bind the data to a home/work bookmark
     * @param homeWorkViewHolder view of the item created before
     * @param itemPositionInGlobalList position on the global list
     * @param itemPositionInGroupData position on the group data list
     * @param bookmarkCache data associated with the view
     */
    private void bindHomeWork(final HomeWorkViewHolder homeWorkViewHolder, final int itemPositionInGlobalList,
                              final int itemPositionInGroupData, final BookmarkCache bookmarkCache) {
        // Position 0 in the group is the home entry; every other position is treated as work.
        boolean isGroupHome = (itemPositionInGroupData == 0);
        int itemTitleId;
        int icoId;
        if (isGroupHome) {
            itemTitleId = R.string.favorite_item_home;
            icoId = R.drawable.ico_maison;
        } else {
            itemTitleId = R.string.favorite_item_work;
            icoId = R.drawable.ico_travail;
        }


        homeWorkViewHolder.textViewTitle.setText(itemTitleId);
        homeWorkViewHolder.imageView.setBackgroundResource(icoId);
        // A loaded entry shows its address, enables right swipe and wires delete with the global
        // position. An empty entry shows an add prompt, disables the swipe and offers create
        // instead of edit.
        if (bookmarkCache.isDataLoaded()) {
            homeWorkViewHolder.textViewDescription.setText(bookmarkCache.getOriginalName());
            homeWorkViewHolder.swipeLayout.setRightSwipeEnabled(true);
            homeWorkViewHolder.buttonEdit.setText(R.string.right_menu_button_edit);
            homeWorkViewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuMaratpAdapterListener.onClickDeleteBookmarkHomeWork(bookmarkCache, itemPositionInGlobalList);
                }
            });
        } else {
            homeWorkViewHolder.textViewDescription.setText(R.string.favorite_dialog_add_address);
            homeWorkViewHolder.swipeLayout.setRightSwipeEnabled(false);
            // Clears any delete listener left on a recycled holder by an earlier bind of a loaded
            // entry.
            homeWorkViewHolder.buttonDelete.setOnClickListener(null);
            homeWorkViewHolder.buttonEdit.setText(R.string.right_menu_button_create);
        }
        // Edit is wired in both states. For an empty entry the same callback serves as create.
        homeWorkViewHolder.buttonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMenuMaratpAdapterListener.onClickEditBookmark(bookmarkCache,
                        itemPositionInGlobalList, itemPositionInGroupData);
            }
        });

        // Returning false leaves the long press unconsumed; this replaces any long-click listener
        // set on the view before.
        homeWorkViewHolder.parentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        // A tap opens a loaded entry and falls back to the edit/create callback when no address is
        // set.
        homeWorkViewHolder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookmarkCache.isDataLoaded()) {
                    mMenuMaratpAdapterListener.onClickItemBookmark(bookmarkCache);
                } else {
                    mMenuMaratpAdapterListener.onClickEditBookmark(bookmarkCache,
                            itemPositionInGlobalList, itemPositionInGroupData);
                }
            }
        });
    }

    /**
     * The same id is used by HomeWorkViewHolder to look up its SwipeLayout.
     */
    @Override
    public int getSwipeLayoutResourceId() {
        return R.id.swipe;
    }

    /**
     * Return the group descriptor of the group corresponding to the group position
     * @param groupPosition position of the group
     * @return a group descriptor for the group
     */
    @Override
    public GroupDescriptor getGroupDescriptor(int groupPosition) {
        // SCHEDULES and ALERTS use the same flags, all true. BOOKMARKS differs from them only in
        // the first flag, and HOME_WORK only in the last two. Every GROUP constant has a case, so
        // the default is reached only by a constant without one.
        GroupDescriptor groupDescriptor;
        GROUP group = GROUP.values()[groupPosition];
        switch (group) {
            case HOME_WORK :
                groupDescriptor = new GroupDescriptor(true, false, false);
                break;
            case SCHEDULES :
                groupDescriptor = new GroupDescriptor(true, true, true);
                break;
            case ALERTS :
                groupDescriptor = new GroupDescriptor(true, true, true);
                break;
            case BOOKMARKS :
                groupDescriptor = new GroupDescriptor(false, true, true);
                break;
            default :
                groupDescriptor = new GroupDescriptor(false, false, false);
                break;
        }
        return groupDescriptor;
    }

    /**
     * Errors are ignored. The alert keeps the icon from bindAlert and has no traffic detail, so
     * the next notifyDatasetChanged resets its line state and bindAlert requests it again.
     */
    @Override
    public void onWorkerError(int workerId) {
    }

    /**
     * Progress reports are not used by this adapter.
     */
    @Override
    public void onWorkerProgress(Bundle b) {
    }

    /**
     * Only results from this adapter's worker are handled. The alert is found by unique id rather
     * than by position, because rows may have moved since the request. If the alert is no longer
     * in the list, the result is dropped.
     */
    @Override
    public void onWorkerFinish(int workerId, Bundle result) {
        if(workerId == mLineTrafficWorker.getId()) {
            long uniqueId = result.getLong(EXTRA_CACHE_UNIQUE_ID);
            // The traffic result is read under this literal bundle key, separate from the
            // unique-id key.
            LineWithTrafficState lineWithTrafficState = (LineWithTrafficState) result.getParcelable("EXTRA_OUT_LINE_WITH_TRAFFIC_STATE");

            int pos = researchItemPositionByUniqueId(uniqueId);
            if(pos != -1) {
                // The item found is treated as an AlertCache. refreshItem then rebinds the row:
                // bindAlert sees an unchanged line state, so it sends no new request and draws the
                // works icon from the stored detail.
                AlertCache alertCache = (AlertCache) getItem(pos);
                alertCache.setLineWithTraficState(lineWithTrafficState);
                refreshItem(pos);
            }
        }
    }

    /**
     * Research in current list an item matching with the unique id in param
     * @param uniqueId unique id of the searched cache item
     * @return Position of the item with that unique id in current list, or -1
     */
    private int researchItemPositionByUniqueId(long uniqueId) {
        // Scans the whole global list, headers and empty rows included. Null items are skipped,
        // every other item is cast to Cache, and the first match wins.
        Cache item;
        int result = -1;
        for(int i = 0; i < getItemCount(); i++) {
            item = (Cache) getItem(i);
            if(item != null) {
                if(item.getUniqueId() == uniqueId) {
                    result = i;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * View holder use to display an header
     */
    private class HeaderViewHolder extends ViewHolder {
        /**
         * Shows the group title that onBindViewHeader sets.
         */
        private TextView textView;

        HeaderViewHolder(View convertView) {
            super(convertView);
            textView = (TextView) convertView.findViewById(R.id.text_title);
        }
    }

    /**
     * View holder use to display an empty view
     */
    private class EmptyViewHolder extends ViewHolder {
        /**
         * Shows the add prompt that onBindViewEmpty sets; clicks go through the holder's itemView.
         */
        private TextView textView;

        EmptyViewHolder(View convertView) {
            super(convertView);
            textView = (TextView) convertView.findViewById(R.id.text);
        }
    }

    /**
     * View holder use to display a schedule bookmark
     */
    private class ScheduleViewHolder extends ViewHolder {
        /**
         * All views are looked up once here; bindSchedule only changes their content and
         * visibility.
         */
        private TextView textViewStation;
        private TextView textViewDirection;
        private ImageView pictoAttention;
        private ImageView imageViewGroup;
        private ImageView imageViewLine;
        private CustomViewFlipper customViewFlipper;
        private TextView textViewTimeNext;
        private TextView textViewTimeOthers;
        private Button buttonDelete;
        private View parentView;

        ScheduleViewHolder(View convertView) {
            super(convertView);
            textViewStation = (TextView) convertView.findViewById(R.id.text_station);
            textViewDirection = (TextView) convertView.findViewById(R.id.text_direction);
            imageViewGroup = (ImageView) convertView.findViewById(R.id.image_group);
            imageViewLine = (ImageView) convertView.findViewById(R.id.image_line);
            // Edit and delete containers hold buttons with the same id (button_swipe), so the
            // lookup is scoped to the delete container.
            buttonDelete = (Button) convertView.findViewById(R.id.swipe_delete).findViewById(R.id.button_swipe);
            customViewFlipper = (CustomViewFlipper) convertView.findViewById(R.id.flipper);
            textViewTimeNext = (TextView) convertView.findViewById(R.id.timeNext);
            textViewTimeOthers = (TextView) convertView.findViewById(R.id.timeOthers);
            parentView = convertView.findViewById(R.id.parent_view);
            pictoAttention = (ImageView) convertView.findViewById(R.id.picto_alert_gris);

            // The delete label and background are identical for every row, so they are set once
            // per holder instead of on each bind.
            buttonDelete.setText(R.string.right_menu_button_delete);
            buttonDelete.setBackgroundResource(R.drawable.selector_bg_red);
        }
    }

    /**
     * View holder use to display a line alert
     */
    private class AlertLineViewHolder extends ViewHolder {
        private ImageView imageViewGroup;
        private ImageView imageViewLine;
        private TextView textViewTraffic;
        /**
         * bindAlert empties this container and refills it with a works icon, if any, followed by
         * the traffic icon.
         */
        private LinearLayout linearLayoutIncidents;
        private Button buttonDelete;
        private View parentView;

        AlertLineViewHolder(View convertView) {
            super(convertView);
            imageViewGroup = (ImageView) convertView.findViewById(R.id.image_group);
            imageViewLine = (ImageView) convertView.findViewById(R.id.image_line);
            textViewTraffic = (TextView) convertView.findViewById(R.id.text_traffic);
            linearLayoutIncidents = (LinearLayout) convertView.findViewById(R.id.linear_incidents);
            // The lookup is scoped to the delete container, and the button's label and red
            // background are fixed here for every alert row.
            buttonDelete = (Button) convertView.findViewById(R.id.swipe_delete).findViewById(R.id.button_swipe);
            buttonDelete.setText(R.string.right_menu_button_delete);
            buttonDelete.setBackgroundResource(R.drawable.selector_bg_red);
            parentView = convertView.findViewById(R.id.parent_view);
        }
    }

    /**
     * View holder use to display bookmarks
     */
    private class BookmarkViewHolder extends ViewHolder {
        private TextView textViewName;
        private TextView textViewValue;
        private ImageView imageViewIcon;
        private Button buttonEdit;
        private Button buttonDelete;
        private View parentView;


        BookmarkViewHolder(View convertView) {
            super(convertView);
            textViewName = (TextView) convertView.findViewById(R.id.station_name);
            textViewValue = (TextView) convertView.findViewById(R.id.station_value);
            imageViewIcon = (ImageView) convertView.findViewById(R.id.image_icon);
            // The edit and delete buttons share the id button_swipe, so each lookup goes through
            // its own container id.
            buttonEdit = (Button) convertView.findViewById(R.id.swipe_edit).findViewById(R.id.button_swipe);
            buttonDelete = (Button) convertView.findViewById(R.id.swipe_delete).findViewById(R.id.button_swipe);
            parentView = convertView.findViewById(R.id.parent_view);


            // The labels and backgrounds never change for bookmark rows, unlike home/work rows,
            // whose edit label is rewritten on every bind.
            buttonEdit.setText(R.string.right_menu_button_edit);
            buttonDelete.setText(R.string.right_menu_button_delete);
            buttonEdit.setBackgroundResource(R.drawable.selector_bg_grey);
            buttonDelete.setBackgroundResource(R.drawable.selector_bg_red);
        }
    }

    /**
     * View holder use to display home-work items
     */
    private class HomeWorkViewHolder extends ViewHolder {
        private TextView textViewTitle;
        private TextView textViewDescription;
        private Button buttonEdit;
        private Button buttonDelete;
        private ImageView imageView;
        private SwipeLayout swipeLayout;
        private View parentView;


        HomeWorkViewHolder(View convertView) {
            super(convertView);
            textViewTitle = (TextView) convertView.findViewById(R.id.text_title);
            textViewDescription = (TextView) convertView.findViewById(R.id.text_description);
            // Same scoped lookup as for bookmarks: both swipe containers contain a button_swipe.
            buttonEdit = (Button) convertView.findViewById(R.id.swipe_edit).findViewById(R.id.button_swipe);
            buttonDelete = (Button) convertView.findViewById(R.id.swipe_delete).findViewById(R.id.button_swipe);
            imageView = (ImageView) convertView.findViewById(R.id.image_address);
            // A ClassCastException from the cast is swallowed, which leaves swipeLayout null for
            // this holder.
            try {
                swipeLayout = ((SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId()));
            } catch (ClassCastException e) {
                // ClassCastException is raised if the swipe view is not a SwipeLayout
            }
            parentView = convertView.findViewById(R.id.parent_view);


            // The edit label set here is overwritten by bindHomeWork on each bind with either
            // "edit" or "create".
            buttonEdit.setText(R.string.right_menu_button_edit);
            buttonDelete.setText(R.string.right_menu_button_delete);
            buttonEdit.setBackgroundResource(R.drawable.selector_bg_grey);
            buttonDelete.setBackgroundResource(R.drawable.selector_bg_red);
        }
    }
}
