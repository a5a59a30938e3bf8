/*
 * Lists stop places for one group id and narrows the list as the user types in its search box. The
 * group id from the arguments is also the loader id on the activity's shared loader manager, so
 * every loader callback first checks the id against mGroupId. Typing changes mFilter and restarts
 * the loader, which queries the provider with the filter in the URI path and the group as a query
 * parameter. A tapped row runs StationItemClicked off the main thread: it loads the stop place,
 * may write a station bookmark, then either opens the station detail screen or, in report mode,
 * hands the station to the host activity.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.StationDetailActivity;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.adapters.StopPlaceAdapter;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.ViewUtils;

import fr.bramero.mobile.fragment.EquipmentDialogFragment;

import java.lang.ref.WeakReference;

public class StationsListFragment extends RatpFragment
implements
LoaderManager.LoaderCallbacks<Cursor>,
SearchView.OnQueryTextListener,
AdapterView.OnItemClickListener {
    public static final String TAG = StationsListFragment.class.getSimpleName();

    /**
     * Bundle key used to carry the search filter across recreation.
     */
    private static final String FILTER_KEY = "filter";
    /**
     * Argument key shared with StationFragment for the report-mode flag.
     */
    public static final String IS_FROM_REPORT = "isFromReport";

    private SearchView mSearchView;
    private int mGroupId;
    /**
     * Null means no filter; onQueryTextChange turns empty text into null, so the empty string only
     * appears through resetStationList.
     */
    private String mFilter;
    private ViewSwitcher mSwitcher;
    private ListView mList;
    private StopPlaceAdapter mAdapter;
    private boolean isFromReport = false;
    /**
     * Set in onAttach only in report mode; otherwise it stays null.
     */
    private OnStationFragmentListener mListener;

    /**
     * The host activity must implement this when the fragment is opened in report mode; it
     * receives the station the user picked.
     */
    public static interface OnStationFragmentListener {
        public void updateViewWithStation(StopPlace stopPlace);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stations_list, null);

        mList = (ListView) view.findViewById(R.id.listlargeloader_list);
        mList.setOnItemClickListener(this);

        mSwitcher = (ViewSwitcher) view.findViewById(R.id.listlargeloader_switcher);

        mSearchView = (SearchView) view.findViewById(R.id.stationsSearchView);
        mSearchView.setOnQueryTextListener(this);
        // Opens the search box expanded, and clearFocus then keeps it from taking focus when the
        // screen appears.
        mSearchView.setIconified(false);
        mSearchView.clearFocus();

        // The filter is restored here, before onViewCreated starts the loader, so the first query
        // already uses the saved filter.
        if(savedInstanceState != null) {
            mFilter = savedInstanceState.getString(FILTER_KEY);
        }

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(FILTER_KEY, mFilter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Relies on onAttach having read isFromReport from the arguments, since onAttach runs
            // earlier.
            if (!isFromReport) {
                EquipmentDialogFragment.showIfNeeded(activity);
            }
            Bundle args = getArguments();
            if (args != null) {
                mGroupId = args.getInt("GroupId");
                // The last argument passes whether the group id is -2 to the adapter.
                mAdapter = new StopPlaceAdapter(activity, null, false, mGroupId == -2);
                mList.setAdapter(mAdapter);
                // The loader manager belongs to the activity, so several list fragments share it
                // and tell their loaders apart only by group id.
                activity.getSupportLoaderManager().initLoader(mGroupId, null, this);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Bundle args = getArguments();
        if (args != null) {
            // Read here rather than in onViewCreated so that the listener cast below happens as
            // soon as the fragment is attached.
            isFromReport = args.getBoolean(IS_FROM_REPORT);

            if (isFromReport) {
                try {
                    mListener = (OnStationFragmentListener) context;
                } catch (ClassCastException e) {
                    // Fails at once with a clear message instead of waiting for a later null
                    // listener when a station is picked.
                    throw new RuntimeException(context.toString() + " must implement OnStationFragmentListener");
                }
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Activity activity = getActivity();
        CursorLoader loader = null;
        // Returns null for any id that is not this fragment's group.
        if (id == mGroupId && activity != null) {
            Uri uri = RATPProvider.STOPPLACE_CONTENT_URI.buildUpon()
                    .appendPath("filter")
                    .appendPath(mFilter)
                    .appendQueryParameter("groupId", Integer.toString(mGroupId))
                    .build();
            loader = new CursorLoader(activity, uri, null, null, null, null);
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader , Cursor data) {
        // A cursor that is already closed is ignored; otherwise the list gets the new cursor and
        // the switcher shows its second child.
        if(loader.getId() == mGroupId && !data.isClosed()) {
            mAdapter.changeCursor(data);
            mSwitcher.setDisplayedChild(1);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if(loader.getId() == mGroupId) {
            // Lets go of the old cursor when its loader is reset.
            mAdapter.changeCursor(null);
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Empty text counts as no filter.
        newText = !TextUtils.isEmpty(newText) ? newText : null;

        // Restarts only when the filter really changes. For example, null to "" becomes null to
        // null and does nothing; "gare" to "gare" does nothing; "gare" to "" becomes "gare" to
        // null and restarts with no filter.
        if((mFilter != null || newText != null) && (mFilter == null || !mFilter.equals(newText))) {
            mFilter = newText;
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.getSupportLoaderManager().restartLoader(mGroupId, null, this);
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Activity activity = getActivity();
        if (activity != null) {
            GATracker.tagEvent(activity, "stations", "stations_action_rechercher",
                    "recherche lancee depuis la barre de recherche");
        }
        mSearchView.clearFocus();
        // Returning false leaves the SearchView's default submit handling in place after focus is
        // cleared.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Activity activity = getActivity();
        if (activity != null) {
            ViewUtils.hideKeyboard(activity);
            // The -2 group id gets the bus event and every other id the rail event.
            if (mGroupId == -2) {
                GATracker.tagEvent(activity, "stations", "stations_action_selectionner_station_bus",
                        "selectionner une station du reseau bus");
            } else {
                GATracker.tagEvent(activity, "stations", "stations_action_selectionner_station_ferre",
                        "selectionner une station du reseau ferre");
            }
        }
        StationItemClicked task = new StationItemClicked(this);
        // The row id is narrowed to int and becomes the stop place id looked up in doInBackground.
        task.execute((int)id);
    }

    /**
     * Called by StationFragment on a tab or page change; writes the current filter back into the
     * search box without submitting it, and does nothing when there is no filter or no view yet.
     */
    public void resetFilter() {
        if (mFilter != null && mSearchView != null) {
            mSearchView.setQuery(mFilter, false);
        }
    }

    private void resetStationList() {
        // The empty string instead of null lets resetFilter, which skips a null filter, still
        // write it and clear the visible query.
        mFilter = "";
        resetFilter();
    }

    /**
     * Holds the fragment only through a weak reference, so a task still running after the fragment
     * is gone finds null and does nothing.
     */
    public static class StationItemClicked extends AsyncTask<Integer, Void, StopPlace> {
        private WeakReference<StationsListFragment> fragmentWeakRef;

        public StationItemClicked(StationsListFragment fragment) {
            this.fragmentWeakRef = new WeakReference<StationsListFragment>(fragment);
        }

        @Override
        protected StopPlace doInBackground(Integer... params) {
            StationsListFragment fragment = fragmentWeakRef.get();
            if (fragment != null) {
                final Activity activity = fragment.getActivity();
                // A missing or finishing activity gives a null result, which onPostExecute
                // ignores.
                if (activity != null && !activity.isFinishing()) {
                    DatabaseManager dbManager = DatabaseManager.getInstance(activity);
                    if (dbManager == null) {
                        return null;
                    }
                    StopPlace stopPlace = dbManager.getStopPlace(params[0]);
                    if (stopPlace != null) {
                        // Only an activity started with the FromAddDialog extra writes a bookmark;
                        // in every other case the stop place is simply returned.
                        if (activity.getIntent().getBooleanExtra("FromAddDialog", false)) {
                            // Looks for a live bookmark, one not flagged deleted, that already
                            // points at this stop place.
                            String where = "value = ? AND deleted = 0";
                            String[] values = new String[] { Integer.toString(stopPlace.getId()) };
                            Cursor cursor = RatpApplication.getInstance().getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, null, where, values, null);
                            if (cursor != null) {
                                boolean exists = cursor.getCount() > 0;
                                cursor.close();
                                if (exists) {
                                    // Toasts must be shown from the main thread
                                    final Handler handler = new Handler(Looper.getMainLooper());
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(activity.getApplicationContext(), R.string.favorite_already_exists, Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    // A duplicate returns null, so onPostExecute neither adds the
                                    // bookmark nor leaves the screen.
                                    return null;
                                }
                                where = "name = ? AND type = ? AND value = ?";
                                values = new String[] { stopPlace.getName(), RequestManagerHelper.BOOKMARK_TYPE.STATION.getValue(), Integer.toString(stopPlace.getId()) };
                                cursor = RatpApplication.getInstance().getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, RATPProvider.ProviderConstants.BOOKMARK_COLUMNS, where, values, null);
                                boolean hasToUpdate = false;

                                if(cursor != null) {
                                    hasToUpdate = cursor.getCount() > 0;
                                    cursor.close();
                                }

                                // Both update and insert write these values, so a matched row
                                // comes back as not deleted and not home or work.
                                ContentValues cv = new ContentValues();
                                cv.put("deleted", 0);
                                cv.put("is_home", 0);
                                cv.put("is_work", 0);
                                cv.put("name", stopPlace.getName());
                                cv.put("type", RequestManagerHelper.BOOKMARK_TYPE.STATION.getValue());
                                cv.put("value", Integer.toString(stopPlace.getId()));

                                // Updating the matched row keeps its place in the order; only a
                                // new row gets an ordre value.
                                if(hasToUpdate) {
                                    where = "name = ? AND type = ? AND value = ?";
                                    values = new String[] { stopPlace.getName(), RequestManagerHelper.BOOKMARK_TYPE.STATION.getValue(), Integer.toString(stopPlace.getId()) };
                                    RatpApplication.getInstance().getContentResolver().update(RATPProvider.BOOKMARK_CONTENT_URI, cv, where, values);
                                } else {
                                    // A new bookmark goes last: if the highest ordre is 4, the row
                                    // is inserted with 5.
                                    String[] projection = { "max(ordre)" };
                                    cursor = RatpApplication.getInstance().getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI, projection, null, null, null);
                                    if (cursor != null) {
                                        cursor.moveToNext();
                                        int lastOrderId = cursor.getInt(0);
                                        cursor.close();
                                        cv.put("ordre", lastOrderId + 1);
                                        // The insert URI carries the string "false" as an extra
                                        // path segment.
                                        Uri uri = Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(false));
                                        RatpApplication.getInstance().getContentResolver().insert(uri, cv);
                                    }
                                }
                            }
                        }

                        return stopPlace;
                    }
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(StopPlace result) {
            // Acts only when the fragment still exists, has an activity, and the background step
            // returned a stop place.
            if (fragmentWeakRef != null) {
                StationsListFragment fragment = fragmentWeakRef.get();
                if (fragment != null) {
                    final Activity activity = fragment.getActivity();
                    if (result != null && activity != null) {
                        // Checks the same intent extra as doInBackground, so a bookmark that was
                        // just written is also added to the application, confirmed with a toast,
                        // and the detail screen replaces this activity.
                        if (activity.getIntent().getBooleanExtra("FromAddDialog", false)) {
                            RatpApplication.getInstance().addBookmark(result);
                            Toast.makeText(activity, R.string.favorite_created, Toast.LENGTH_SHORT).show();
                            Intent activityResult = new Intent(activity, StationDetailActivity.class);
                            activityResult.putExtra("StationArgument", result);
                            activity.startActivity(activityResult);
                            activity.finish();
                        } else if (fragment.isFromReport && fragment.mListener != null)  {
                            fragment.resetStationList();
                            fragment.mListener.updateViewWithStation(result);
                        } else {
                            Intent activityResult = new Intent(activity, StationDetailActivity.class);
                            activityResult.putExtra("StationArgument", result);
                            activity.startActivity(activityResult);
                        }
                    }
                }
            }
        }
    }

}
