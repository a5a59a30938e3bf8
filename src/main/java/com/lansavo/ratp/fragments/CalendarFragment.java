/*
 * Lists the device calendar's events in an ExpandableListView whose groups stay expanded, and
 * turns a tapped event's location into a route endpoint. onCreateView registers a content observer
 * on calendar instances and builds the list once calendar access is available, asking for the
 * permission first on API 23 and later; the observer then makes the adapter redraw when the data
 * changes. Tapping a child sends the event's location text to an AddressGeocoderWorker. The
 * worker's finish or error callback builds an RIStartEndPoint, with coordinates on success and
 * zero coordinates otherwise, and forwards it with the event start time to the
 * OnCalendarFragmentListener. That listener is held through a WeakReference and is set when the
 * fragment attaches to a ResearchPointRiActivity.
 */
package com.lansavo.ratp.fragments;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.location.Address;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.adapters.CalendarAdapter;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.util.CalendarUtils;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.ri.AddressGeocoderWorker;

import fr.bramero.mobile.permission.PermissionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CalendarFragment extends RatpFragment implements ExpandableListView.OnChildClickListener, WorkerListener {

    public static final String TAG = CalendarFragment.class.getName();

    private ExpandableListView mListView;
    private static final String EXTRA_EVENT_START_DATE = "EXTRA_EVENT_START_DATE";
    /**
     * Held weakly; getOnCalendarFragmentListener returns null once the referent is cleared or
     * after onDestroy, and every caller checks for that.
     */
    private WeakReference<OnCalendarFragmentListener> mListener;
    private AddressGeocoderWorker mAddressGeocoderWorker;
    /**
     * Makes initCalendarList build the adapter once per view, whichever permission path calls it
     * first.
     */
    private boolean mNeedToInitList = true;
    /**
     * Inputs of the most recent geocode request, overwritten by each click; onWorkerError receives
     * no bundle, so it reads the location and date from here.
     */
    private Bundle mLastBundle;
    private CalendarAdapter mAdapter;
    private MyContentObserver myContentObserver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_appointments, null);
        mListView = (ExpandableListView) view.findViewById(R.id.list);
        // Reset for each new view so initCalendarList builds an adapter for the freshly inflated
        // list.
        mNeedToInitList = true;

        View calendarEmptyView = view.findViewById(R.id.calendar_empty_view);
        mListView.setEmptyView(calendarEmptyView);

        myContentObserver = new MyContentObserver();

        PermissionManager permissionManager = PermissionManager.getInstance();
        final RatpActivity activity = (RatpActivity) getActivity();
        final Context context = getContext();
        // If any of these is null, no observer is registered and the list is never built, so only
        // the empty view shows.
        if (context != null && activity != null && permissionManager != null) {
            // Below API 23, calendar permission is granted at install time, so the list is built
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                boolean permissionGranted = permissionManager.isCalendarAuthorized(context);
                if (!permissionGranted) {

                    // Asynchronous: on grant, the listener is told to show the fragment, the
                    // observer is registered and the list is built; on denial, the listener is
                    // told to hide the fragment.
                    permissionManager.checkCalendarPermission(activity, new PermissionManager.IPermissionState() {
                        @Override
                        public void onPermissionGranted() {
                            OnCalendarFragmentListener onCalendarFragmentListener = getOnCalendarFragmentListener();
                            if (onCalendarFragmentListener != null) {
                                onCalendarFragmentListener.showCalendarFragment(true);
                            }
                            context.getContentResolver().registerContentObserver(CalendarContract.Instances.CONTENT_URI, true, myContentObserver);
                            initCalendarList();
                        }

                        @Override
                        public void onPermissionDenied() {
                            OnCalendarFragmentListener onCalendarFragmentListener = getOnCalendarFragmentListener();
                            if (onCalendarFragmentListener != null) {
                                onCalendarFragmentListener.showCalendarFragment(false);
                            }
                        }
                    });

                } else {
                    context.getContentResolver().registerContentObserver(CalendarContract.Instances.CONTENT_URI, true, myContentObserver);
                    initCalendarList();
                }
            } else {
                context.getContentResolver().registerContentObserver(CalendarContract.Instances.CONTENT_URI, true, myContentObserver);
                initCalendarList();
            }
        }

        mAddressGeocoderWorker = new AddressGeocoderWorker(getContext(), this);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ResearchPointRiActivity) {
            setOnCalendarFragmentListener((OnCalendarFragmentListener) context);
        }
    }

    public void initCalendarList() {
        if (mNeedToInitList) {
            mNeedToInitList = false;
            // The adapter is built on the cursor from CalendarUtils; the group count used below
            // comes from that adapter.
            mAdapter = new CalendarAdapter(CalendarUtils.getCalendarDatesCursor(getContext()), getActivity(), true);
            mListView.setAdapter(mAdapter);

            for (int i = 0; i < mAdapter.getGroupCount(); i++)
                mListView.expandGroup(i);

            // les groupes restent toujours dépliés
            mListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    // Re-expanding inside the collapse listener cancels any collapse, so every
                    // group expanded at build time stays open.
                    mListView.expandGroup(groupPosition);
                }
            });

            mListView.setOnChildClickListener(this);
        }
    }

    private void geocode(String locationName, long eventStartDate) {

        final Bundle bundle = new Bundle();
        bundle.putString("EXTRA_IN_LOCATION_NAME", locationName);
        // Only one address is requested, and onWorkerFinish uses only the first entry anyway.
        bundle.putInt("EXTRA_IN_MAX_RESULTS", 1);
        bundle.putLong(EXTRA_EVENT_START_DATE, eventStartDate);
        mLastBundle = bundle;
        mAddressGeocoderWorker.runAsync(bundle);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // The child is a Cursor positioned on the tapped event; eventLocation and dtstart are
        // CalendarContract column names, with dtstart in epoch milliseconds.
        Cursor cursor = mAdapter.getChild(groupPosition, childPosition);
        String eventLocation = cursor.getString(cursor.getColumnIndex("eventLocation"));
        long startDate = cursor.getLong(cursor.getColumnIndex("dtstart"));
        geocode(eventLocation, startDate);
        // Returning false leaves the click unconsumed; the geocode result arrives later through
        // the worker callbacks.
        return false;
    }

    public class MyContentObserver extends ContentObserver {
        public MyContentObserver() {
            // Created in onCreateView, so the Handler binds to the main thread and onChange
            // refreshes the adapter there.
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);

            // Runs on the main-thread Handler given in the constructor, so the adapter can be
            // touched directly.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration done in onCreateView or in the permission-granted callback.
        getContext().getContentResolver().unregisterContentObserver(myContentObserver);

        // Dropping the reference means no event callback reaches the listener after destroy.
        mListener = null;
        super.onDestroy();
    }

    public void setOnCalendarFragmentListener(OnCalendarFragmentListener listener) {
        mListener = new WeakReference<>(listener);
    }

    public OnCalendarFragmentListener getOnCalendarFragmentListener() {
        return mListener == null ? null : mListener.get();
    }

    /**
     * The date is always tagged ARRIVAL, and the callers here always pass allowGeocoder as true.
     */
    public void fireEventClicked(RIStartEndPoint eventLocation, long eventStartDate, boolean allowGeocoder) {
        OnCalendarFragmentListener onCalendarFragmentListener = getOnCalendarFragmentListener();
        if (onCalendarFragmentListener != null) {
            onCalendarFragmentListener.onEventClick(eventLocation, eventStartDate, allowGeocoder, ResearchPointRiActivity.DateType.ARRIVAL);
        }
    }

    @Override
    public void onWorkerError(int workerId) {
        // Callbacks from other workers are ignored, and an error with no recorded request does
        // nothing.
        if (workerId == mAddressGeocoderWorker.getId()) {
            if (mLastBundle != null) {
                long eventStartDate = mLastBundle.getLong(EXTRA_EVENT_START_DATE);
                String locationName = mLastBundle.getString("EXTRA_IN_LOCATION_NAME");
                handleGeocodingError(locationName, eventStartDate);
            }
        }
    }

    @Override
    public void onWorkerProgress(Bundle bundleProgress) {

    }

    @Override
    public void onWorkerFinish(int workerId, Bundle bundleResult) {
        if (workerId == mAddressGeocoderWorker.getId()) {
            // The address list, start date and location name are all read from the result bundle,
            // not from mLastBundle.
            ArrayList<Address> list = bundleResult.getParcelableArrayList("EXTRA_OUT_ADDRESS_LIST");
            long eventStartDate = bundleResult.getLong(EXTRA_EVENT_START_DATE);
            String locationName = bundleResult.getString("EXTRA_IN_LOCATION_NAME");
            // A missing or empty address list is treated like a worker error.
            if (list != null && list.size() > 0) {
                final Address address = list.get(0);
                handleGeocodingSuccess(address, locationName, eventStartDate);
            } else {
                handleGeocodingError(locationName, eventStartDate);
            }
        }
    }

    private void handleGeocodingError(String locationName, long eventStartDate) {
        Log.e("Calendrier", "Erreur lors du geocoding de l'adresse sélectionnée : '" + locationName + "'");

        // Fallback point: the raw location text serves as both names, with latitude and longitude
        // 0.
        RIStartEndPoint riPOI = new RIStartEndPoint(0, locationName, locationName, null, 0, 0, RIStartEndPoint.PlaceType.ADDRESS);

        fireEventClicked(riPOI, eventStartDate, true);
    }

    private void handleGeocodingSuccess(Address address, String locationName, long eventStartDate) {
        double lon = 0;
        double lat = 0;
        // A null address falls back to latitude and longitude 0, the same values the error path
        // uses.
        if (address != null) {
            lat = address.getLatitude();
            lon = address.getLongitude();
        }
        RIStartEndPoint riPOI = new RIStartEndPoint(0, locationName, locationName, null, lat, lon, RIStartEndPoint.PlaceType.ADDRESS);
        fireEventClicked(riPOI, eventStartDate, true);
    }

    /**
     * Implemented by the host activity: onEventClick receives the built point and the event start
     * in milliseconds, and showCalendarFragment reports whether calendar access was granted.
     */
    public interface OnCalendarFragmentListener {

        void onEventClick(RIStartEndPoint eventLocation, long eventStartDate, boolean allowGeocoder, ResearchPointRiActivity.DateType dateType);

        void showCalendarFragment(boolean showCalendarFragment);
    }

}
