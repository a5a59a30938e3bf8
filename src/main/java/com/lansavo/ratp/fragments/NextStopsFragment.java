/*
 * Shows the live departures, first and last run times and traffic alert for one stop, line and
 * direction, passed in as a NextStopsOnLineCache that newInstance stores in the fragment
 * arguments. getContentView builds and wires the views; refreshContent then starts two independent
 * Retrofit requests, real-time next stops and first/last times, each guarded by its own loading
 * flag. Each callback clears its flag and calls displayList, which leaves the loading child of
 * mListSwitcher in place until both flags are false. For lines in certain groups,
 * checkIfActivateTheoreticalSchedulesButton shows a theoretical-schedules button that fetches a
 * PDF through PdfBusManager and opens it with FileProvider. Expanding a departure fetches its
 * service pattern only if the adapter has none yet.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.abstracts.WalkableFragment;
import com.lansavo.ratp.activities.MainActivity;
import com.lansavo.ratp.adapters.NextStopsTimesAdapter;
import com.lansavo.ratp.bo.FirstLastStop;
import com.lansavo.ratp.bo.FirstLastStopsResults;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.NextStopsResultat;
import com.lansavo.ratp.bo.ServicePattern;
import com.lansavo.ratp.bo.ServicePatternResultat;
import com.lansavo.ratp.bo.cache.NextStopCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.pdfbus.PdfBusCallback;
import com.lansavo.ratp.helper.pdfbus.PdfBusManager;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.webservices.RetrofitManager;

import fr.bramero.mobile.asynctask.AddOrRemoveFavoriteTask;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click, list-item and checkbox listener; onClick handles the direction switch
 * and the alert banner itself and passes any other view id to WalkableFragment.
 */
public class NextStopsFragment extends WalkableFragment implements View.OnClickListener, AdapterView.OnItemClickListener, CompoundButton.OnCheckedChangeListener {

    public static final String TAG = NextStopsFragment.class.getSimpleName();

    public ExpandableListView mList;

    public NextStopsTimesAdapter mAdapter;

    /**
     * Footer button shown under the departures list when real-time data came back with at least
     * one line entry.
     */
    public View mButtonTheoreticalSchedules;

    /**
     * Standalone button that replaces the list when the real-time request failed or returned no
     * line entry.
     */
    public View mButtonTheoreticalSchedulesNoApix;

    /**
     * Holds mButtonTheoreticalSchedules; checkIfActivateTheoreticalSchedulesButton adds it to
     * mList as a footer, and refreshContent removes it before the next request.
     */
    private View mFooterView;

    private View mViewEmpty;

    /**
     * The texts double as state: an empty text means "no time known", and
     * displayOrHideFirstLastStartLayout hides each view whose text is empty.
     */
    private TextView mFirstStop, mLastStop;

    private TextView mPerturbation;

    public ImageView mNetworkIconImage;

    public ImageView mLineIconImage;

    public TextView mStationNameText;

    public TextView mDirectionText;

    public CheckBox mFavoriteButton;

    /**
     * Returned by getGotoFlipper for WalkableFragment; getContentView starts it on the LOADER
     * child.
     */
    public ViewFlipper mGotoSwitcher;

    /**
     * refreshContent shows child 0 while requests run; displayList switches to child 1 only once
     * both requests have answered.
     */
    public ViewSwitcher mListSwitcher;

    private LinearLayout mFirstLastStartLayout;

    private TextView mTextViewTheoreticalSchedulesDetails;

    private SwipeRefreshLayout mRefreshLayout;

    /**
     * True from the moment the real-time request is enqueued until its callback runs.
     */
    private boolean mLoadingNextStops;

    /**
     * True from the moment the first/last request is enqueued until its callback runs.
     */
    private boolean mLoadingFirstLast;

    /**
     * Shared APIX date format, used both to send today's date in the first/last request and to
     * parse the times it returns.
     */
    final SimpleDateFormat sdf = Configuration.APIX_DATE_FORMAT_US;

    /**
     * Display format for first and last run times, in the device locale.
     */
    final SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * Set when at least one returned departure has a non-null waiting time; decides whether the
     * details text shows in the error layout.
     */
    private boolean mHasNextStopInfo = false;

    /**
     * Line whose PDF the theoretical-schedule buttons fetch; set to null for lines outside the PDF
     * groups.
     */
    private Line mLinePdf;

    /**
     * Copy of the PDF in the external cache dir, the file actually handed to the viewer through
     * FileProvider.
     */
    private File mExternalBusPdf;

    /**
     * Line colour taken in getContentView, used as the background of the first and last time
     * texts.
     */
    private int mLineColor;

    /**
     * Puts the cache in the arguments under "POI_ARG", the key getPoi reads it back from.
     */
    public static NextStopsFragment newInstance(final NextStopsOnLineCache nextStopsOnLineCache) {
        Bundle args = new Bundle();
        args.putParcelable("POI_ARG", nextStopsOnLineCache);

        NextStopsFragment fragment = new NextStopsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getWalkingTimeTextViewId() {
        return R.id.walk_time;
    }

    @Override
    public NextStopsOnLineCache getPoi() {
        return getArguments().getParcelable("POI_ARG");
    }

    @Override
    public ViewFlipper getGotoFlipper() {
        return mGotoSwitcher;
    }

    @Override
    public int getGoFromToMenuAnchorId() {
        return R.id.button_gofromto;
    }

    @Override
    public void refreshContent() {
        // Without an attached activity no request is started and no view is touched.
        final Activity activity = getActivity();
        if (activity != null) {
            // Shows the loading child again so a pull-to-refresh or direction switch does not keep
            // the old list visible.
            mListSwitcher.setDisplayedChild(0);

            mStationNameText.setText(getPoi().getName());
            mDirectionText.setText(getPoi().getDirection().getName());

            // checkIfActivateTheoreticalSchedulesButton adds the footer on each response, so it is
            // removed here first to keep a single copy per refresh; the adapter is set again
            // before the removal.
            if (mList.getFooterViewsCount() > 0) {
                mList.setAdapter(mAdapter);
                mList.removeFooterView(mFooterView);
            }

            // Real-time departures for the stop, line and direction; the callback fills the
            // adapter and decides which schedule button to show.
            RetrofitManager.getApixApi(activity)
                    .getNextStopsRealtime(getPoi().getStopPlace().getId(), getPoi().getLine().getId(),
                            getPoi().getDirection().getId())
                    .enqueue(new Callback<NextStopsResultat>() {

                        @Override
                        public void onResponse(Call<NextStopsResultat> call, Response<NextStopsResultat> response) {
                            Log.i("NextsStops activity",
                                    "Got nextStops for station with ID : '" + getPoi().getStopPlace().getId() + "'");

                            // Both reset before the body is read, so a stale true from an earlier
                            // response never carries over.
                            mHasNextStopInfo = false;
                            mLoadingNextStops = false;

                            // A failed call, a missing body or an empty nextStopsOnLines list all
                            // take the else branch, treated like a network error.
                            if (response.isSuccessful() && response.body() != null
                                    && response.body().nextStopsOnLines != null
                                    && response.body().nextStopsOnLines.size() > 0) {
                                // Create the caches ...
                                final List<NextStopCache> listNextStopCaches = new ArrayList<>();
                                NextStopsResultat nextStopsResultat = response.body();
                                if (nextStopsResultat != null && nextStopsResultat.nextStopsOnLines != null) {
                                    // Only the first line entry of the response is turned into
                                    // rows.
                                    NextStopsOnLine nextStopsOnLine = nextStopsResultat.nextStopsOnLines.get(0);
                                    if (nextStopsOnLine != null) {
                                        // Waiting times are formatted against the server's
                                        // currentTime, not the device clock.
                                        nextStopsOnLine.computeNextStopFormattedWaitingTime(
                                                nextStopsResultat.currentTime);

                                        // Each departure becomes one adapter group;
                                        // mHasNextStopInfo turns true as soon as any of them has a
                                        // waiting time.
                                        for (NextStop nextStop : nextStopsOnLine.nextStops) {
                                            if (nextStop.waitingTime != null) {
                                                mHasNextStopInfo = true;
                                            }
                                            final NextStopCache nextStopCache = new NextStopCache(getContext(),
                                                    nextStop);
                                            listNextStopCaches.add(nextStopCache);
                                        }
                                    }
                                }
                                // Replaces the adapter data with the new rows, labelled with the
                                // current direction name.
                                mAdapter.setData(listNextStopCaches, getPoi().getDirection().getName(),
                                        getPoi().getLine().getId());
                                // Collapses every group so no row expanded before the refresh
                                // stays open on the new data.
                                for (int i = 0; i < listNextStopCaches.size(); ++i)
                                    mList.collapseGroup(i);
                                // Only lines whose group-of-lines id is 2 keep the expand arrow;
                                // every other group hides it.
                                if (getPoi().getLine().getGroupOfLines().getId() != 2) {
                                    mList.setGroupIndicator(null);
                                }

                                mList.setOnItemClickListener(NextStopsFragment.this);
                                // isError is false here, so the list stays visible and the footer
                                // variant of the schedule button is used.
                                checkIfActivateTheoreticalSchedulesButton(getPoi().getLine(), false);
                                displayList();
                            } else {
                                // An empty answer is shown exactly like a failure: list hidden,
                                // standalone schedule button shown for PDF lines.
                                checkIfActivateTheoreticalSchedulesButton(getPoi().getLine(), true);
                                displayList();
                            }
                            // Ends the pull-to-refresh spinner whichever branch ran.
                            mRefreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onFailure(Call<NextStopsResultat> call, Throwable t) {
                            Log.w("NextsStops activity",
                                    "Error while getting nextstops for station with id : '" + getPoi().getStopPlace().getId() + "'");

                            // The fragment may have been detached while the request ran, so the
                            // toast is skipped when there is no activity.
                            final Activity activity = getActivity();
                            if (activity != null) {
                                Toast.makeText(activity.getApplicationContext(), "Erreur lors du chargement des " +
                                        "prochains passages de la station sélectionnée. Merci de réessayer...", Toast
                                                       .LENGTH_SHORT).show();
                            }

                            // Shows the standalone schedule button for PDF lines so the user still
                            // has timetable access without live data.
                            checkIfActivateTheoreticalSchedulesButton(getPoi().getLine(), true);
                            mRefreshLayout.setRefreshing(false);
                            mLoadingNextStops = false;
                            mAdapter.notifyDataSetChanged();
                            displayList();
                        }
                    });
            // Retrofit on Android delivers enqueue callbacks on the main thread, which this method
            // also runs on, so this flag is true before its callback can clear it.
            mLoadingNextStops = true;

            // First and last run times for today, with the date sent in the shared APIX format.
            RetrofitManager.getApixApi(activity)
                    .getFirstLastStops(getPoi().getStopPlace().getId(),
                            getPoi().getLine().getId(),
                            getPoi().getDirection().getId(),
                            sdf.format(new Date()))
                    .enqueue(new Callback<FirstLastStopsResults>() {
                        @Override
                        public void onResponse(Call<FirstLastStopsResults> call, Response<FirstLastStopsResults> response) {
                            Log.i(TAG, "Got nextStops for station with ID : '" + getPoi().getStopPlace().getId() + "'");

                            mLoadingFirstLast = false;

                            // Cleared first so times from an earlier direction or request never
                            // survive a response that brings no usable stop.
                            mFirstStop.setText(null);
                            mLastStop.setText(null);

                            if (response.isSuccessful() && response.body() != null
                                    && response.body().getFirstLastStopsOnLineDirections() != null
                                    && response.body().getFirstLastStopsOnLineDirections().size() > 0
                                    && response.body().getFirstLastStopsOnLineDirections().get(0).getFirstLastStops()
                                    .size() > 0) {
                                // Only the first stop of the first direction is used
                                FirstLastStop stop = response.body().getFirstLastStopsOnLineDirections()
                                        .get(0).getFirstLastStops()
                                        .get(0);

                                // Each time is parsed in its own try, so a bad first time still
                                // lets the last time show; a failed parse leaves that text empty
                                // and its view hidden.
                                try {
                                    final String firstStart = time.format(sdf.parse(stop.getFirstStopTime()));
                                    Log.d(TAG, "Premier passage : " + firstStart);
                                    mFirstStop.setText(getString(R.string.first_stop_and_time, firstStart));
                                    mFirstStop.setBackgroundColor(mLineColor);
                                } catch (Exception e) {
                                    Log.w(TAG, "Error while parsing date : " + e.getMessage());
                                }

                                try {
                                    final String lastStart = time.format(sdf.parse(stop.getLastStopTime()));
                                    Log.d(TAG, "Dernier passage : " + lastStart);
                                    mLastStop.setText(getString(R.string.last_stop_and_time, lastStart));
                                    mLastStop.setBackgroundColor(mLineColor);
                                } catch (Exception e) {
                                    Log.w(TAG, "Error while parsing date : " + e.getMessage());
                                }
                            }

                            // Hides the header row when neither time could be set.
                            displayOrHideFirstLastStartLayout();
                            displayList();
                        }

                        @Override
                        public void onFailure(Call<FirstLastStopsResults> call, Throwable t) {
                            // Builds the stop id defensively, printing "None" when the cache or
                            // its stop place is null.
                            Log.w("NextsStops Activity",
                                    "Error while getting first and last stop for station with id : '" + (getPoi() != null && getPoi().getStopPlace() != null ? getPoi().getStopPlace().getId() : "None") + "'", t);

                            final Activity activity = getActivity();
                            if (activity != null) {
                                Toast.makeText(activity, "Erreur lors du chargement du premier et " +
                                        "dernier passage de la station sélectionnée. Merci de réessayer...", Toast
                                                       .LENGTH_SHORT).show();
                            }

                            // Also stops the spinner here, since this request may finish after the
                            // real-time one.
                            mRefreshLayout.setRefreshing(false);
                            mLoadingFirstLast = false;
                            mAdapter.notifyDataSetChanged();
                            mFirstStop.setText(null);
                            mLastStop.setText(null);
                            displayList();
                        }
                    });
            // Set after enqueue for the same reason as mLoadingNextStops.
            mLoadingFirstLast = true;

            // setChecked calls onCheckedChanged when the state actually changes, so setting a
            // different value here also runs an AddOrRemoveFavoriteTask.
            boolean alreadyFavorite = DatabaseManager.getInstance(activity).isBookmarkAlreadyExists(getPoi());
            mFavoriteButton.setChecked(alreadyFavorite);
        }
    }

    @Override
    public View getContentView(final LayoutInflater inflater) {
        // Returns null when there is no activity; every field below stays unset in that case.
        final Activity activity = getActivity();
        View view = null;
        if (activity != null) {
            // Inflated with no parent; WalkableFragment places the returned view.
            view = inflater.inflate(R.layout.fragment_new_nextstop, null);

            mListSwitcher = (ViewSwitcher) view.findViewById(R.id.next_stops_list_switcher);
            mListSwitcher.setDisplayedChild(0);

            mFirstLastStartLayout = (LinearLayout) view.findViewById(R.id.first_last_start_layout);
            mFirstStop = (TextView) view.findViewById(R.id.nextstops_firststart);
            mLastStop = (TextView) view.findViewById(R.id.nextstops_laststart);
            mPerturbation = (TextView) view.findViewById(R.id.next_stop_perturbations);
            mPerturbation.setOnClickListener(this);
            mNetworkIconImage = (ImageView) view.findViewById(R.id.network_icon);
            mLineIconImage = (ImageView) view.findViewById(R.id.line_icon);
            mStationNameText = (TextView) view.findViewById(R.id.station_name);
            mDirectionText = (TextView) view.findViewById(R.id.direction_name);
            mGotoSwitcher = (ViewFlipper) view.findViewById(R.id.walk_switcher);
            // The walking-time flipper starts on its loader until WalkableFragment fills in the
            // time.
            mGotoSwitcher.setDisplayedChild(WALK_TIME_GOTO_FLIPPER_VIEW.LOADER.getViewNumber());
            mList = (ExpandableListView) view.findViewById(R.id.nextstops_list);
            mFavoriteButton = (CheckBox) view.findViewById(R.id.nextstops_favorite_add_del);
            mFavoriteButton.setOnCheckedChangeListener(this);

            mViewEmpty = view.findViewById(R.id.emptyView);

            mButtonTheoreticalSchedulesNoApix = view.findViewById(R.id.theoretical_schedules_no_apix_button);
            mButtonTheoreticalSchedulesNoApix.setOnClickListener(onClickButtonTheoreticalSchedules);

            // Inflated on its own and only attached to the list when
            // checkIfActivateTheoreticalSchedulesButton adds it as a footer.
            mFooterView = LayoutInflater.from(activity).inflate(R.layout.button_theoretical_schedules, null);
            mButtonTheoreticalSchedules = mFooterView.findViewById(R.id.theoretical_schedules_button);
            mButtonTheoreticalSchedules.setVisibility(View.VISIBLE);
            mButtonTheoreticalSchedules.setOnClickListener(onClickButtonTheoreticalSchedules);
            // The details text lives inside the footer button, not in the fragment layout.
            mTextViewTheoreticalSchedulesDetails = (TextView) mButtonTheoreticalSchedules.findViewById(R.id
                    .theoretical_schedules_text_details);

            view.findViewById(R.id.switch_direction).setOnClickListener(this);

            mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefresh);
            // Pull-to-refresh re-runs the whole refresh; the spinner is stopped from the request
            // callbacks, not here.
            mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refreshContent();
                }
            });

            // Starts with no data; the real-time callback supplies the rows through setData.
            mAdapter = new NextStopsTimesAdapter(activity, null, 0, getPoi().getDirection().getName());
            mList.setAdapter(mAdapter);
            // Keeps at most one group open: expanding one collapses every other group.
            mList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                public void onGroupExpand(int groupPosition) {
                    for (int cpt = 0; cpt < mAdapter.getGroupCount(); cpt++) {
                        if (cpt != groupPosition) {
                            mList.collapseGroup(cpt);
                        } else if (mAdapter != null) {
                            // A service pattern is requested only when the adapter has none for
                            // this group, so reopening a loaded group sends no request.
                            final ServicePattern pattern = mAdapter.getPattern(groupPosition);
                            if (pattern == null) {
                                RetrofitManager.getApixApi(activity)
                                        .getPatternForLineAndMission(getPoi().getLine().getId(),
                                                mAdapter.getGroup(groupPosition).servicePatternId)
                                        .enqueue(new Callback<ServicePatternResultat>() {
                                                     @Override
                                                     public void onResponse(Call<ServicePatternResultat> call,
                                                                            Response<ServicePatternResultat> response) {
                                                         // The stop id is read again inside the callback, so
                                                         // it reflects the cache at response time.
                                                         final int stopPointId = getPoi().getStopPlace().getId();
                                                         // Only the first returned pattern is used; a missing
                                                         // body or an empty list gives null.
                                                         ServicePattern pattern = response.body() != null
                                                                 && response.body().servicePatterns != null
                                                                 && !response.body().servicePatterns.isEmpty()
                                                                 ? response.body().servicePatterns.get(0) : null;
                                                         if (pattern != null && pattern.stopPoints.size() > 0) {
                                                             // The pattern's line takes its R, V and B colour
                                                             // parts from the local database row of the same id,
                                                             // when that row exists.
                                                             final Line linePattern = pattern.line;
                                                             if (linePattern != null) {
                                                                 final Line line = DatabaseManager
                                                                         .getInstance(activity)
                                                                         .getLineById(linePattern.getId());
                                                                 if (line != null) {
                                                                     linePattern.setColorR(line.getColorR());
                                                                     linePattern.setColorV(line.getColorV());
                                                                     linePattern.setColorB(line.getColorB());
                                                                 }
                                                             }
                                                             // Stores the pattern together with the current
                                                             // stop's id and name for the adapter to display.
                                                             mAdapter.addPattern(stopPointId,
                                                                     getPoi().getStopPlace().getName(),
                                                                     pattern);
                                                         } else {
                                                             // With no usable pattern, an empty one is stored
                                                             // under the group's servicePatternId, with 0 and two
                                                             // nulls for the other fields and no stop points.
                                                             mAdapter.addPattern(stopPointId, null,
                                                                     new ServicePattern(
                                                                             0,
                                                                             mAdapter.getGroup(groupPosition).servicePatternId,
                                                                             null,
                                                                             null,
                                                                             new ArrayList<ServicePattern.StopPoint>()));
                                                         }
                                                     }

                                                     @Override
                                                     public void onFailure(Call<ServicePatternResultat> call, Throwable t) {

                                                     }
                                                 }
                                        );

                            }
                        }
                    }
                }
            });
            // Stops ancestors from stealing vertical drags while a finger is on the list, so the
            // list scrolls instead of its containers.
            mList.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // Asks the view two levels above the fragment root not to intercept
                            // until ACTION_UP releases it.
                            getView().getParent().getParent().requestDisallowInterceptTouchEvent(true);
                            break;
                        case MotionEvent.ACTION_UP:
                            getView().getParent().getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }

                    // Handle ListView touch events.
                    v.onTouchEvent(event);
                    // Returning true marks the event as consumed, so the framework does not pass
                    // it to the list a second time.
                    return true;
                }
            });

            // Network icon from the cache, line icon drawn with the line's current traffic state
            // from RatpApplication.
            mNetworkIconImage.setImageResource(getPoi().getIconGroupId());
            final Line line = getPoi().getLine();
            LineState lineState = ((RatpApplication) activity.getApplication()).getLineState(line.getId());
            mLineIconImage.setImageDrawable(IconHelper.getLineIconWithState(activity, line.getGroupOfLines().getId(),
                    line.getCode(), IconManager.ICON_SIZE.LARGE, lineState));
            displayAlertIfNeeded();
            mLineColor = line.getColor();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cache state may change while the fragment is paused, so the PDF button label is read
        // again on each resume.
        refreshButtonPdfText();
    }

    @Override
    public void onClick(final View v) {
        final Activity activity = getActivity();
        if (activity != null) {
            switch (v.getId()) {
                case R.id.switch_direction:
                    // Toggles between the line's first two directions. With directions of ids 10
                    // and 11, current 10 becomes 11 and current 11 becomes 10; a one-direction
                    // line stays on its first.
                    Line line = DatabaseManager.getInstance(activity).getLineById(getPoi().getLine().getId());
                    // intValue compares the numbers, not two Integer references.
                    if (line.getDirections().get(0).getId().intValue() == getPoi().getDirection().getId().intValue()
                            && line.getDirections().size() > 1) {
                        getPoi().setDirection(line.getDirections().get(1));
                    } else {
                        getPoi().setDirection(line.getDirections().get(0));
                    }
                    // Reloads everything for the new direction, including the favorite state.
                    refreshContent();
                    break;
                case R.id.next_stop_perturbations:
                    // Opens the line detail screen with its alerts for the banner's line.
                    final Intent lineStatusActivity = new Intent(activity, LineDetailActivity.class);
                    lineStatusActivity.putExtra("LineArgument", getPoi().getLine());
                    lineStatusActivity.putExtra("DisplayAlerts", true);
                    startActivity(lineStatusActivity);
                    break;
                default:
                    // Ids not handled here go to WalkableFragment.
                    super.onClick(v);
                    break;
            }
        }
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, int position, long id) {
        final Activity activity = getActivity();
        if (activity != null) {
            final Intent intentNearBy = new Intent(activity, MainActivity.class);
            intentNearBy.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", getPoi().getLocation());
            intentNearBy.putExtra("com.lansavo.ratp.EXTRA_CENTER_TITLE", true);
            intentNearBy.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intentNearBy);
        }
    }

    /**
     * Shared by both schedule buttons; fetches the PDF of mLinePdf and opens it in an external
     * viewer.
     */
    private View.OnClickListener onClickButtonTheoreticalSchedules = new View.OnClickListener() {

        @Override
        public void onClick(final View v) {
            // The application context is used for the download, so the manager does not hold onto
            // the activity.
            Context appContext = null;

            if (getActivity() != null) {
                appContext = getActivity().getApplicationContext();
            }

            if (appContext != null) {

                final Context context = appContext;

                // mLinePdf was set by checkIfActivateTheoreticalSchedulesButton, which also
                // decided whether either button is visible.
                PdfBusManager.getInstance(appContext).getFile(appContext, mLinePdf, new PdfBusCallback() {

                    @Override
                    public void onPdfBusAvailable(File pdf, boolean isFromCache) {

                        // Cleared so a failed copy never reopens a file from an earlier tap.
                        mExternalBusPdf = null;

                        // The PDF is copied to the external cache dir, which is where the
                        // FileProvider URI is built from.
                        File externalFile = PdfBusManager.getInstance(context)
                                .copyToExternalCacheDir(context, pdf);
                        if (externalFile != null) {
                            mExternalBusPdf = externalFile;

                            // Once a copy exists the label should read "consult" instead of
                            // "download".
                            mIsPdfFromCache = true;

                            // Only a cached PDF refreshes the label immediately; after a fresh
                            // download the next onResume updates it.
                            if (isFromCache) {
                                refreshButtonPdfText();
                            }
                        }

                        if (mExternalBusPdf != null) {
                            final Context context = getContext();
                            if (context != null) {

                                try {
                                    // A content URI through the app's FileProvider authority lets
                                    // the viewer read the file without a file path.
                                    Uri uri = FileProvider.getUriForFile(context,
                                            "com.lansavo.ratp.fileprovider", mExternalBusPdf);
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setDataAndType(uri, "application/pdf");
                                    // Grants the viewer read access to the URI.
                                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    Toast.makeText(context,
                                            getString(R.string.theoretical_schedules_error_no_pdf_app),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void onPdfBusError() {

                        // Dropping the file and refreshing keeps the label in step with the cache
                        // after a failed download.
                        mExternalBusPdf = null;
                        refreshButtonPdfText();

                        final Context context = getContext();
                        if (context != null) {

                            Toast.makeText(context, R.string.theoretical_schedules_error_download,
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }

    };

    /**
     * True when a PDF for the current line is already cached; picks between the download and
     * consult labels.
     */
    private boolean mIsPdfFromCache = false;

    /**
     * Updates the label of whichever schedule button is visible, checking the footer button first;
     * nothing changes when neither is visible.
     */
    private void refreshButtonPdfText() {
        if (mButtonTheoreticalSchedules != null && mButtonTheoreticalSchedules.getVisibility() == View.VISIBLE) {
            final TextView textView = (TextView) mButtonTheoreticalSchedules.findViewById(R.id.text_pdf);
            if (textView != null) {
                textView.setText(!mIsPdfFromCache ? R.string.theoretical_schedules_button_download :
                        R.string.theoretical_schedules_button_consult);
            }
        } else if (mButtonTheoreticalSchedulesNoApix != null
                && mButtonTheoreticalSchedulesNoApix.getVisibility() == View.VISIBLE) {
            final TextView textView = (TextView) mButtonTheoreticalSchedulesNoApix.findViewById(R.id.text_pdf);
            if (textView != null) {
                textView.setText(!mIsPdfFromCache ? R.string.theoretical_schedules_button_download :
                        R.string.theoretical_schedules_button_consult);
            }
        }
    }

    /**
     * Picks the schedule layout for a line: for PDF lines, isError true hides the list and shows
     * the standalone button, false shows the list with the footer button; other lines hide both.
     */
    private void checkIfActivateTheoreticalSchedulesButton(final Line line, final boolean isError) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            Context context = activity.getApplicationContext();
            if (context != null) {
                // The cache state is read before the branch, so the label reflects the current
                // line.
                mIsPdfFromCache = PdfBusManager.getInstance(context).isPdfCache(line);
            }
        }

        // Drops the file copied for any earlier line or direction.
        mExternalBusPdf = null;

        // Only lines whose group-of-lines id is 4, 5 or 6 get a theoretical-schedule PDF.
        if (line != null && (line.getGroupOfLinesId().equals(5) ||
                line.getGroupOfLinesId().equals(6) ||
                line.getGroupOfLinesId().equals(4))) {
            mLinePdf = line;

            if (isError) {
                mList.setVisibility(View.GONE);
                mButtonTheoreticalSchedules.setVisibility(View.GONE);
                mButtonTheoreticalSchedulesNoApix.setVisibility(View.VISIBLE);
                // Selecting the button state lets its layout use any selected styling.
                mButtonTheoreticalSchedulesNoApix.setSelected(true);

                // Looks the details text up again when the field is null and the footer button
                // exists.
                if (mTextViewTheoreticalSchedulesDetails == null && mButtonTheoreticalSchedules != null) {
                    mTextViewTheoreticalSchedulesDetails = (TextView) mButtonTheoreticalSchedules.findViewById(R.id
                            .theoretical_schedules_text_details);
                }

                if (mTextViewTheoreticalSchedulesDetails != null) {
                    // The details text shows only when no returned departure had a waiting time.
                    mTextViewTheoreticalSchedulesDetails.setVisibility(mHasNextStopInfo ? View.GONE : View.VISIBLE);
                }
            } else {
                mList.setVisibility(View.VISIBLE);
                mButtonTheoreticalSchedulesNoApix.setVisibility(View.GONE);
                mButtonTheoreticalSchedules.setVisibility(View.VISIBLE);
                mButtonTheoreticalSchedules.setSelected(true);
            }

            // Added for both outcomes; refreshContent removes it before the next request so
            // footers do not pile up.
            mList.addFooterView(mFooterView);

            // Both notifications make the list rebuild its rows around the new footer.
            mAdapter.notifyDataSetChanged();
            mAdapter.notifyDataSetInvalidated();

            refreshButtonPdfText();
        } else {
            // Non-PDF lines always show the list, even after an error, with both buttons hidden.
            mList.setVisibility(View.VISIBLE);
            mLinePdf = null;

            mButtonTheoreticalSchedules.setVisibility(View.GONE);
            mButtonTheoreticalSchedulesNoApix.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, boolean isChecked) {
        // A toggle with no attached activity changes the checkbox but not the stored favorites.
        final Activity activity = getActivity();
        if (activity != null) {
            // The task receives the new checked state and the cache, which it adds or removes.
            final AddOrRemoveFavoriteTask task = new AddOrRemoveFavoriteTask(activity, isChecked);
            task.execute(getPoi());
        }
    }

    public boolean isLoadingNextStops() {
        return mLoadingNextStops;
    }

    public boolean isLoadingFirstLast() {
        return mLoadingFirstLast;
    }

    /**
     * Reveals the content once both requests have answered, then shows the empty view when there
     * are no departures.
     */
    public void displayList() {
        if (!isLoadingFirstLast() && !isLoadingNextStops()) {
            mListSwitcher.setDisplayedChild(1);
        }

        // With no next stops once they have answered, the first/last texts are cleared too, so
        // that header hides along with the list.
        if (mAdapter.isEmpty() && !isLoadingNextStops()) {
            mViewEmpty.setVisibility(View.VISIBLE);
            mFirstStop.setText(null);
            mLastStop.setText(null);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        displayOrHideFirstLastStartLayout();
    }

    /**
     * Each text hides when empty, and the whole row hides only when both are hidden.
     */
    private void displayOrHideFirstLastStartLayout() {
        mFirstStop.setVisibility(TextUtils.isEmpty(mFirstStop.getText()) ? View.GONE : View.VISIBLE);
        mLastStop.setVisibility(TextUtils.isEmpty(mLastStop.getText()) ? View.GONE : View.VISIBLE);

        final int visibility = (mFirstStop.getVisibility() == View.GONE && mLastStop.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE;
        mFirstLastStartLayout.setVisibility(visibility);
    }

    /**
     * Shows or hides the alert banner from the line's state kept in RatpApplication.
     */
    public void displayAlertIfNeeded() {
        Activity act = getActivity();
        if (act != null) {
            final Line line = getPoi().getLine();
            final LineState lineState = ((RatpApplication) act.getApplication()).getLineState(line.getId());

            // Sets a default visibility that the switch below overrides for each state it lists.
            if (lineState.state == TRAFFIC_STATE.NORMAL) {
                mPerturbation.setVisibility(View.GONE);
            } else {
                mPerturbation.setVisibility(View.VISIBLE);
            }

            // CRITICAL and NO_TRAFFIC share the suspended text and critical colour; SLOW uses the
            // disrupted text and alert colour.
            switch (lineState.state) {
                case CRITICAL:
                case NO_TRAFFIC:
                    mPerturbation.setVisibility(View.VISIBLE);
                    mPerturbation.setText(getString(R.string.directions_traffic_suspended, line.getCode()));
                    mPerturbation.setBackgroundColor(ContextCompat.getColor(act, R.color.color_traffic_critical));
                    break;
                case SLOW:
                    mPerturbation.setVisibility(View.VISIBLE);
                    mPerturbation.setText(getString(R.string.directions_traffic_disrupted, line.getCode()));
                    mPerturbation.setBackgroundColor(ContextCompat.getColor(act, R.color.color_traffic_alert));
                    break;
                case NORMAL:
                    // On a NORMAL line, hasActiveTravaux is checked before hasTravaux: both show
                    // the same information text, the first on the alert colour and the second on
                    // the information colour.
                    if (lineState.hasActiveTravaux) {
                        mPerturbation.setVisibility(View.VISIBLE);
                        mPerturbation.setText(R.string.directions_traffic_information);
                        mPerturbation.setBackgroundColor(ContextCompat.getColor(act, R
                                .color.color_traffic_alert));
                    } else if (lineState.hasTravaux) {
                        mPerturbation.setVisibility(View.VISIBLE);
                        mPerturbation.setText(R.string.directions_traffic_information);
                        mPerturbation.setBackgroundColor(ContextCompat.getColor(act, R
                                .color.color_traffic_information));
                    } else {
                        mPerturbation.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }
}
