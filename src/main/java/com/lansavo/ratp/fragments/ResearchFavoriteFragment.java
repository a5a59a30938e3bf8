/*
 * Shows a side-drawer screen that combines a stop/address search box with a list of saved places
 * and search history, and opens the map activity centered on whatever the user picks. Favorites
 * arrive asynchronously through loadRequest/onRequestFinished and fill an expandable list under
 * three fixed header rows (current location, home, work). Typed text restarts a cursor loader over
 * the suggestions provider, and submitted text is matched against stop names before falling back
 * to address geocoding. Address-like picks are geocoded first, refinePoint or getAddress lets the
 * user choose among several results, and mResultPoint carries the chosen point between these
 * steps.
 */
package com.lansavo.ratp.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.lansavo.ratp.AroundMeActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.adapters.FavoriteAdapter;
import com.lansavo.ratp.adapters.SearchAdapter;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.dialog.AddressDialog;
import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Research/favorite fragment life cycle manager
 */
public class ResearchFavoriteFragment extends RatpFragment implements AdapterView.OnItemClickListener,
        ExpandableListView.OnChildClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener,
        LoaderManager.LoaderCallbacks<Cursor> {
    /* Static and final variables */

    /**
     * The special place for myLocation
     */
    private static final int MY_LOCATION = 0;
    /**
     * The special place for home
     */
    private static final int HOME = 1;
    /**
     * The special place for work
     */
    private static final int WORK = 2;

    /* Loaders */
    private static final int LOADER_SEARCH = 10;

    /* Constants */
    private static final int CHILD_LOADER = 0;
    /**
     * Indexes of the ViewAnimator children: 0 is the loading view, 1 the favorites list and 2 the
     * search results list, in the order the layout declares them.
     */
    private static final int CHILD_FAVORITES = 1;
    private static final int CHILD_SEARCH = 2;

    /* Members */
    private RatpActivity mActivity;
    /**
     * Current search text, kept null rather than empty so onCreateLoader and onQueryTextChange can
     * test it with a null check.
     */
    private String mFilter;
    /**
     * Tells onClose and onQueryTextChange whether clearing the search should go back to the
     * favorites list or to the loading view; it is false again while the favorites are reloaded
     * after an add.
     */
    private boolean mIsFavoritesLoaded = false;

    /* Field flags for research */
    private final boolean mIsMyLocationVisible = true;
    private final int mFieldType = 0xFFFFFFFF;
    /**
     * Point being resolved; it is set by a click or a submit before a suggestions request is sent,
     * and refinePoint fills in its coordinates when the geocoding results come back.
     */
    private RIStartEndPoint mResultPoint;

    /**
     * If the point search has to be saved in the historic
     */
    private boolean mAddToHistoric = true;

    /* Views */
    private ViewAnimator mAnimator;
    private ExpandableListView mExpandableListView;
    private View mHomeView;
    private View mWorkView;
    private ListView mSearchListView;
    private ProgressDialog mLoaderDialog;
    private SearchView mSearchView;

    /* Adapters */
    private FavoriteAdapter mFavoriteAdapter;
    private CursorAdapter mSearchAdapter;

    /* Bookmarks */
    private Bookmark mHomeBookmark;
    private Bookmark mWorkBookmark;

    /**
     * Most recently created home/work dialog; hideRequestLoaders and setAddress act on it when a
     * validation request ends.
     */
    private AddressDialog mAddressDialog;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public ResearchFavoriteFragment() {
    }

    /*
     * (non-Javadoc)
     * @see
     * android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater
     * , android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout holds the search view and a ViewAnimator whose three children are addressed
        // by the CHILD_ constants.
        View v = inflater.inflate(R.layout.fragment_research_favorite, container, false);

        setHasOptionsMenu(true);
        getSupportActionBar().setTitle(R.string.aroundme_bar_title);

        // Must run before setHeaders and the adapters below, which all use mActivity as their
        // context.
        mActivity = (RatpActivity) getActivity();

        mSearchView = (SearchView) v.findViewById(R.id.aroundSearchView);
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint(getString(R.string.text_input_search));
        mSearchView.setOnCloseListener(this);
        mSearchView.setOnQueryTextListener(this);
        ((TextView) mSearchView.findViewById(R.id.search_src_text)).setTextColor(Color.BLACK);

        // The progress dialog is built once here and only shown or dismissed later, around each
        // geocoding request.
        Drawable progressDrawable = getResources().getDrawable(R.drawable.indeterminate_progress_large);
        mLoaderDialog = new ProgressDialog(mActivity);
        mLoaderDialog.setProgress(0);
        mLoaderDialog.setMessage(getString(R.string.info_loading));
        mLoaderDialog.setIndeterminate(true);
        mLoaderDialog.setIndeterminateDrawable(progressDrawable);
        mLoaderDialog.setTitle(R.string.info_loading);

        mAnimator = (ViewAnimator) v.findViewById(R.id.aroundmefrag_switcher);
        mExpandableListView = (ExpandableListView) v.findViewById(R.id.favoritesList);
        mFavoriteAdapter = new FavoriteAdapter(mActivity, null, this);
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setDivider(null);
        mExpandableListView.setItemsCanFocus(true);
        // Header rows are added before setAdapter is called, which older platform versions
        // require; their order gives the MY_LOCATION, HOME and WORK positions used in onItemClick.
        setHeaders();
        mExpandableListView.setAdapter(mFavoriteAdapter);
        mExpandableListView.setOnChildClickListener(this);
        mExpandableListView.setOnItemClickListener(this);
        // Any group the user collapses is expanded again at once, so favorites and history always
        // stay open.
        mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                mExpandableListView.expandGroup(groupPosition);
            }
        });
        mSearchAdapter = new SearchAdapter(mActivity, null, false);
        mSearchListView = (ListView) v.findViewById(R.id.searchList);
        mSearchListView.setAdapter(mSearchAdapter);
        mSearchListView.setOnItemClickListener(this);

        // The loading view stays up until GET_FAVORITES completes in onRequestFinished.
        mAnimator.setDisplayedChild(CHILD_LOADER);

        // The first load has a null filter, so it queries suggestions without a search term;
        // onLoadFinished only switches to the results list once text has been typed.
        mActivity.getSupportLoaderManager().initLoader(LOADER_SEARCH, null, this);

        loadRequest(RequestManagerHelper.getFavoritesRequest(3));

        return v;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData) {
        switch (requestType) {
            case GET_FAVORITES: {
                // Groups are keyed by their title string resource id, holding only the groups that
                // have entries: zero, one or two.
                SparseArray<List<Object>> data = new SparseArray<List<Object>>(2);

                /* Bookmark */
                List<Object> bookmarks = (List<Object>) resultData
                        .get("bookmarks_list");
                /* Search history */
                List<Object> departure = (List<Object>) resultData
                        .get("search_history_list");

                // Takes home and work out of the general bookmarks. A bookmark flagged both home
                // and work counts as home, and if several are flagged home the last one in the
                // list wins.
                for (Object bm : bookmarks) {
                    if (((Bookmark) bm).isHome) {
                        mHomeBookmark = (Bookmark) bm;
                    } else if (((Bookmark) bm).isWork) {
                        mWorkBookmark = (Bookmark) bm;
                    }
                }

                // Home and work are shown in their own header rows, so they are removed from the
                // list before it becomes the favorites group.
                if (mHomeBookmark != null) {
                    bookmarks.remove(mHomeBookmark);
                    ((TextView) mHomeView.findViewById(R.id.bookmark_detail)).setText(mHomeBookmark.value);
                }
                if (mWorkBookmark != null) {
                    bookmarks.remove(mWorkBookmark);
                    ((TextView) mWorkView.findViewById(R.id.bookmark_detail)).setText(mWorkBookmark.value);
                }

                // Empty groups are left out, so with no bookmarks and no history the adapter gets
                // an empty array and only the headers show.
                if (!bookmarks.isEmpty()) {
                    data.put(R.string.favorite_title_fav, bookmarks);
                }

                if (!departure.isEmpty()) {
                    data.put(R.string.favorite_title_historic, departure);
                }

                mFavoriteAdapter.setData(data);
                mIsFavoritesLoaded = true;
                // New groups start collapsed, so each is expanded after setData; the collapse
                // listener keeps them open afterwards.
                for (int i = 0; i < mFavoriteAdapter.getGroupCount(); i++) {
                    mExpandableListView.expandGroup(i);
                }
                mAnimator.setDisplayedChild(CHILD_FAVORITES);
                break;
            }
            case GET_ADDRESSES_SUGGESTIONS: {
                if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
                    mLoaderDialog.dismiss();
                }
                // The geocoded matches for the address stored in mResultPoint; refinePoint picks
                // one or reports that none was found.
                ArrayList<Address> addresses = resultData.getParcelableArrayList("result");
                refinePoint(addresses);
                break;
            }
            case GET_ADDRESS_VALIDATION: {
                // Only validation requests carry the IsHome flag, which tells getAddress whether
                // the result belongs to home or to work.
                boolean isHome = request.getBoolean("IsHome");
                ArrayList<Address> adds = resultData.getParcelableArrayList("result");
                getAddress(adds, isHome);
                break;
            }
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // Every error path dismisses the shared progress dialog and, for a home/work validation
        // request, turns the dialog spinner back off so the user can retry.
        hideRequestLoaders(request);
        Toast.makeText(getActivity(), R.string.error_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestDataError(Request request) {
        hideRequestLoaders(request);
        Toast.makeText(getActivity(), R.string.error_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        hideRequestLoaders(request);
        Toast.makeText(getActivity(), R.string.error_data, Toast.LENGTH_SHORT).show();
    }

    /**
     * Undoes whatever waiting state the failed request started; a request holding an IsHome key
     * can only be an address validation started from the home/work dialog.
     */
    private void hideRequestLoaders(Request request) {
        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }
        // toggleLoader flips the spinner, so it is called here only because createAddressDialog
        // turned it on when the request was sent.
        if (request.contains("IsHome") && mAddressDialog != null) {
            mAddressDialog.toggleLoader();
        }
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.ExpandableListView.OnChildClickListener#onChildClick(android
     * .widget.ExpandableListView, android.view.View, int, int, long)
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // A child can be a Bookmark from the favorites group or a SearchBookmark from the history
        // group; the view id tells whether the add-to-favorite button or the row itself was
        // tapped.
        Object child = mFavoriteAdapter.getChild(groupPosition, childPosition);
        // Promoting an entry copies it into the bookmark table as a plain bookmark, neither home
        // nor work nor deleted, and then deletes the history row.
        if (v.getId() == R.id.add_to_favorite) {
            ContentValues values = new ContentValues();
            values.put("deleted", 0);
            values.put("is_home", 0);
            values.put("is_work", 0);
            values.put("megalo_id", 0);

            if (child instanceof Bookmark) {
                values.put("name", ((Bookmark) child).name);
                values.put("type", ((Bookmark) child).type.getValue());
                values.put("value", ((Bookmark) child).value);

                // The new bookmark goes to the end of the list: if the largest existing ordre is
                // 4, it gets 5.
                Cursor c = mActivity.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI,
                        new String[] {"max(ordre)"}, null, null, null);
                c.moveToNext();
                int maxOrder = c.getInt(0);
                c.close();

                values.put("ordre", maxOrder + 1);

                mActivity.getContentResolver().insert(
                        Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)), values);
                mActivity.getContentResolver().delete(
                        RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, BaseColumns._ID + " = ?",
                        new String[] {Integer.toString(((Bookmark) child).id)});
            } else if (child instanceof SearchBookmark) {
                values.put("name", ((SearchBookmark) child).name);
                values.put("type", ((SearchBookmark) child).type.getValue());
                values.put("value", ((SearchBookmark) child).value);

                Cursor c = mActivity.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI,
                        new String[] {"max(ordre)"}, null, null, null);
                c.moveToNext();
                int maxOrder = c.getInt(0);
                c.close();

                values.put("ordre", maxOrder + 1);

                mActivity.getContentResolver().insert(
                        Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)), values);
                mActivity.getContentResolver()
                        .delete(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, BaseColumns._ID + " = ?",
                                new String[]
                                        {Integer.toString(((SearchBookmark) child).id)});
            }
            // Clears the loaded flag and shows the loader so the list is not used while stale; the
            // GET_FAVORITES result switches back to the favorites view.
            mIsFavoritesLoaded = false;
            mAnimator.setDisplayedChild(CHILD_LOADER);
            loadRequest(RequestManagerHelper.getFavoritesRequest(3));
        } else {
            if (child instanceof Bookmark) {
                mResultPoint = ((Bookmark) child).toRIStartEndPoint(mActivity);
            } else if (child instanceof SearchBookmark) {
                mResultPoint = ((SearchBookmark) child).toRIStartEndPoint(mActivity);
            }
            // Addresses and contacts only hold text, so they are geocoded first and refinePoint
            // opens the map; other types already have coordinates and open the map at once.
            switch (mResultPoint.type) {
                case ADDRESS:
                    mAddToHistoric = false;
                    loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
                    if (!mLoaderDialog.isShowing()) {
                        mLoaderDialog.show();
                    }
                    break;
                case CONTACT:
                    mAddToHistoric = false;
                    loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
                    if (!mLoaderDialog.isShowing()) {
                        mLoaderDialog.show();
                    }
                    break;
                default: {
                    Intent i = new Intent(mActivity, AroundMeActivity.class);
                    // This path clears the activities above any existing map instance, while the
                    // other map launches in this file use SINGLE_TOP.
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", mResultPoint.getLatLng());
                    startActivity(i);
                    getDrawerLayout().closeDrawer(Gravity.LEFT);
                    break;
                }
            }
        }
        return true;
    }

    /*
     * (non-Javadoc)
     * @see
     * android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The analytics event is sent for every item click, header rows included, and not only for
        // search results.
        EasyTracker.getInstance(getActivity()).send(MapBuilder.createEvent("menu_autour_de_moi", "autour_de_moi_action_recherche", "recherche lanc\u00e9e depuis la barre de recherche", null).build());
        if (parent.getId() == R.id.searchList) {
            // The search adapter item is the cursor moved to the clicked row, which
            // RIStartEndPoint reads its fields from.
            mResultPoint = new RIStartEndPoint((Cursor) mSearchAdapter.getItem(position));
            switch (mResultPoint.type) {
                // Only contacts need geocoding here; every other suggestion type opens the map
                // straight away with its coordinates.
                case CONTACT:
                    loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
                    if (!mLoaderDialog.isShowing()) {
                        mLoaderDialog.show();
                    }
                    break;
                default: {
                    Intent i = new Intent(mActivity, AroundMeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", mResultPoint.getLatLng());
                    startActivity(i);
                    getDrawerLayout().closeDrawer(Gravity.LEFT);
                    break;
                }
            }
        } else if (parent.getId() == R.id.favoritesList) {
            Intent i = new Intent(mActivity, AroundMeActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            switch (position) {
                case MY_LOCATION: {
                    // The current-location point has id -1 and zero coordinates; the map is
                    // centered on its LatLng with no geocoding step.
                    mResultPoint = new RIStartEndPoint(-1,
                            getString(R.string.directions_text_current_location),
                            null, null, 0, 0, RIStartEndPoint.PlaceType.MY_LOCATION);
                    i.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", mResultPoint.getLatLng());
                    startActivity(i);
                    getDrawerLayout().closeDrawer(Gravity.LEFT);
                    break;
                }
                case HOME: {
                    // With no home bookmark yet, tapping the row opens the dialog to enter one
                    // instead of navigating.
                    if (mHomeBookmark == null) {
                        createAddressDialog(true);
                    } else {
                        mResultPoint = mHomeBookmark.toRIStartEndPoint(mActivity);
                        mAddToHistoric = false;
                        loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
                        if (!mLoaderDialog.isShowing()) {
                            mLoaderDialog.show();
                        }
                    }
                    break;
                }
                case WORK: {
                    if (mWorkBookmark == null) {
                        createAddressDialog(false);
                    } else {
                        mResultPoint = mWorkBookmark.toRIStartEndPoint(mActivity);
                        mAddToHistoric = false;
                        loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
                        if (!mLoaderDialog.isShowing()) {
                            mLoaderDialog.show();
                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Returns null for ids other than LOADER_SEARCH, the only loader this fragment starts.
        CursorLoader cursor = null;

        switch (id) {
            case LOADER_SEARCH: {
                Uri contentUri;
                // The filter is URI-encoded as a path segment. At most 25 suggestions are asked
                // for, with contacts, bookmarks and points of interest included and lines and raw
                // addresses left out.
                if (mFilter != null) {
                    contentUri = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI + "/"
                            + Uri.encode(mFilter)
                            + "?limit=25&linesIncluded=false&contactsIncluded=true&bookmarksIncluded=true&addressIncluded=false&poiIncluded=true");
                } else {
                    contentUri = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI
                            + "/?limit=25&linesIncluded=false&contactsIncluded=true&bookmarksIncluded=true&addressIncluded=false&poiIncluded=true");
                }
                cursor = new CursorLoader(mActivity, contentUri, null, null, null, null);

                break;
            }
        }

        return cursor;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        switch (loader.getId()) {
            case LOADER_SEARCH: {
                // changeCursor closes the previous cursor; the new one is shown even when the
                // results list is not visible.
                mSearchAdapter.changeCursor(data);
                // Switches to the results only while there is search text, so a load finishing
                // after the box was cleared does not hide the favorites.
                if (mAnimator.getDisplayedChild() != CHILD_SEARCH
                        && !TextUtils.isEmpty(mFilter)) {
                    mAnimator.setDisplayedChild(CHILD_SEARCH);
                }
                break;
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId()) {
            case LOADER_SEARCH:
                // Drops the adapter's reference to the cursor the loader is about to close.
                mSearchAdapter.changeCursor(null);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onClose() {
        // Clearing the query goes through setQuery, so the filter is reset the same way as when
        // the user deletes the text.
        if (!TextUtils.isEmpty(mSearchView.getQuery())) {
            mSearchView.setQuery(null, true);
        }
        // Goes back to the favorites, or to the loading view if they have not arrived yet.
        mAnimator.setDisplayedChild(mIsFavoritesLoaded ? CHILD_FAVORITES : CHILD_LOADER);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Empty text shows the favorites again but does not restart the loader, so the old results
        // stay in the adapter until new text is typed.
        if (TextUtils.isEmpty(query)) {
            mFilter = null;
            mAnimator.setDisplayedChild(mIsFavoritesLoaded ? CHILD_FAVORITES : CHILD_LOADER);
        } else {
            // In this branch query is never empty, so filter always equals query and the test
            // below reduces to whether it differs from mFilter.
            String filter = !TextUtils.isEmpty(query) ? query : null;

            // The loader restarts only when the text differs from the last filter. mFilter is
            // cleared when the query becomes empty, so retyping the same text runs a new query.
            if ((mFilter != null || filter != null)
                    && (mFilter == null || !mFilter.equals(filter))) {
                mFilter = filter;
                // Guards against the callback arriving before onCreateView has set mActivity.
                if (mActivity != null && mActivity.getSupportLoaderManager() != null) {
                    mActivity.getSupportLoaderManager().restartLoader(LOADER_SEARCH, null, this);
                }
            }
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(final String query) {

        // The stop lookup runs on a background thread and the result is handled on the UI thread;
        // the query is taken from the enclosing parameter, so the string passed to execute is not
        // used.
        new AsyncTask<String, String, StopPlace>() {

            @Override
            protected StopPlace doInBackground(String... params) {
                // Looks up a stop whose name matches the submitted text.
                return DatabaseManager.getInstance(mActivity).getStopPlaceByName(query);
            }

            @Override
            protected void onPostExecute(StopPlace result) {
                super.onPostExecute(result);

                // A stop with latitude or longitude of zero is treated as having no position and
                // goes the address route below.
                if (result != null && result.getLatitude() != 0 && result.getLongitude() != 0) {
                    mResultPoint = new RIStartEndPoint(
                            result.getId().intValue(),
                            result.getName(),
                            null,
                            null,
                            result.getLatitude(),
                            result.getLongitude(),
                            RIStartEndPoint.PlaceType.STATION);
                    Intent i = new Intent(mActivity, AroundMeActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    i.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", mResultPoint.getLatLng());

                    startActivity(i);
                    getDrawerLayout().closeDrawer(Gravity.LEFT);
                } else {
                    // The raw text becomes both the name and the address of an ADDRESS point, id
                    // -1, with no coordinates until refinePoint sets them.
                    mResultPoint = new RIStartEndPoint(-1,
                            query,
                            query,
                            null,
                            0,
                            0,
                            RIStartEndPoint.PlaceType.ADDRESS);
                    loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(query));
                    if (!mLoaderDialog.isShowing()) {
                        mLoaderDialog.show();
                    }
                }

            }

        }.execute("");

        return true;
    }

    /**
     * Set the headers
     */
    private void setHeaders() {
        // My location
        View defaultRow = LayoutInflater.from(mActivity).inflate(R.layout.item_special_place, null);

        // The current-location row has no address detail and cannot be edited, so both views are
        // hidden.
        defaultRow.findViewById(R.id.bookmark_detail).setVisibility(View.GONE);
        defaultRow.findViewById(R.id.setAddress).setVisibility(View.GONE);

        ((ImageView) defaultRow.findViewById(R.id.icon_type)).setImageResource(R.drawable.picto_poi);
        ((TextView) defaultRow.findViewById(R.id.bookmark_name)).setText(R.string.directions_text_current_location);
        mExpandableListView.addHeaderView(defaultRow);

        // Home
        mHomeView = LayoutInflater.from(mActivity).inflate(R.layout.item_special_place, null);

        ((ImageView) mHomeView.findViewById(R.id.icon_type)).setImageResource(R.drawable.picto_maison);
        ((TextView) mHomeView.findViewById(R.id.bookmark_name)).setText(R.string.favorite_item_home);
        // On first creation the bookmarks have not been fetched yet, so this usually does nothing
        // and onRequestFinished fills the detail text later.
        if (mHomeBookmark != null) {
            ((TextView) mHomeView.findViewById(R.id.bookmark_detail))
                    .setText(mHomeBookmark.value == null ? getString(R.string.favorite_dialog_add_address)
                            : mHomeBookmark.value);
        }

        // The edit button opens the dialog even when an address is already set, prefilled with the
        // current value.
        mHomeView.findViewById(R.id.setAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAddressDialog(true);
            }
        });

        mExpandableListView.addHeaderView(mHomeView);

        // Work
        mWorkView = LayoutInflater.from(mActivity).inflate(R.layout.item_special_place, null);

        ((ImageView) mWorkView.findViewById(R.id.icon_type)).setImageResource(R.drawable.picto_travail);
        ((TextView) mWorkView.findViewById(R.id.bookmark_name)).setText(R.string.favorite_item_work);
        if (mWorkBookmark != null) {
            ((TextView) mWorkView.findViewById(R.id.bookmark_detail))
                    .setText(mWorkBookmark.value == null ? getString(R.string.favorite_dialog_add_address)
                            : mWorkBookmark.value);
        }

        mWorkView.findViewById(R.id.setAddress).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createAddressDialog(false);
            }
        });

        mExpandableListView.addHeaderView(mWorkView);
    }

    /**
     * Turns geocoding results for mResultPoint into a map launch: several matches bring up a pick
     * list, one match is used as is, and none shows an error and resets the pending state.
     */
    private void refinePoint(final ArrayList<Address> addresses) {
        ArrayList<String> mAddress = new ArrayList<String>();

        for (Address a : addresses) {
            StringBuilder sb = new StringBuilder();
            // Address lines are joined with a comma and a space and the last two characters are
            // cut: lines A and B give "A, B, ", which becomes "A, B".
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i)).append(", ");
            }
            mAddress.add(sb.substring(0, sb.length() - 2));
        }

        // mResultPoint must already be set, since each suggestions request is sent only after a
        // click or submit has assigned it.
        if (addresses.size() > 0) {
            if (addresses.size() > 1) {
                new AlertDialog.Builder(mActivity).setItems(mAddress.toArray(new String[mAddress.size()]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i <= addresses.get(which).getMaxAddressLineIndex(); i++) {
                                    sb.append(addresses.get(which).getAddressLine(i)).append(", ");
                                }
                                final String strAddress = sb.substring(0, sb.length() - 2);

                                // Only the chosen match updates the point; if the list is
                                // cancelled, mResultPoint keeps its old value and nothing opens.
                                mResultPoint.latitude = addresses.get(which).getLatitude();
                                mResultPoint.longitude = addresses.get(which).getLongitude();
                                mResultPoint.address = strAddress;

                                Intent i = new Intent(mActivity, AroundMeActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                // An ADDRESS point takes the geocoded text as its name, while a
                                // CONTACT keeps its own name; other types get no title extra.
                                switch (mResultPoint.type) {
                                    case ADDRESS:
                                        mResultPoint.name = strAddress;
                                        i.putExtra("com.lansavo.ratp.EXTRA_CENTER_TITLE", mResultPoint.name);
                                        break;
                                    case CONTACT:
                                        i.putExtra("com.lansavo.ratp.EXTRA_CENTER_TITLE", mResultPoint.name);
                                        break;
                                }
                                i.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", mResultPoint.getLatLng());
                                startActivity(i);
                                getDrawerLayout().closeDrawer(Gravity.LEFT);
                            }
                        }).setTitle(R.string.error_no_address)
                        .setNegativeButton(android.R.string.cancel, null).show();
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                    sb.append(addresses.get(0).getAddressLine(i)).append(", ");
                }
                final String strAddress = sb.substring(0, sb.length() - 2);

                mResultPoint.latitude = addresses.get(0).getLatitude();
                mResultPoint.longitude = addresses.get(0).getLongitude();
                mResultPoint.address = strAddress;

                Intent i = new Intent(mActivity, AroundMeActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                switch (mResultPoint.type) {
                    case ADDRESS:
                        mResultPoint.name = strAddress;
                        i.putExtra("com.lansavo.ratp.EXTRA_CENTER_TITLE", mResultPoint.name);
                        break;
                    case CONTACT:
                        i.putExtra("com.lansavo.ratp.EXTRA_CENTER_TITLE", mResultPoint.name);
                        break;
                }
                i.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", mResultPoint.getLatLng());
                startActivity(i);
                getDrawerLayout().closeDrawer(Gravity.LEFT);
            }
        } else {
            Toast.makeText(mActivity, R.string.error_connection_seizure, Toast.LENGTH_SHORT).show();
            // Clears the pending point and sets mAddToHistoric back to true, so the next search
            // starts from a clean state.
            mResultPoint = null;
            mAddToHistoric = true;
            if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
                mLoaderDialog.dismiss();
            }
        }
    }

    /**
     * Same formatting and choice as refinePoint, but the chosen text is saved as the home or work
     * address through setAddress instead of opening the map.
     */
    private void getAddress(final ArrayList<Address> addresses, final boolean isHome) {
        ArrayList<String> mAddress = new ArrayList<String>();

        for (Address a : addresses) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i <= a.getMaxAddressLineIndex(); i++) {
                sb.append(a.getAddressLine(i)).append(", ");
            }
            mAddress.add(sb.substring(0, sb.length() - 2));
        }

        if (addresses.size() > 0) {
            if (addresses.size() > 1) {
                new AlertDialog.Builder(mActivity).setItems(mAddress.toArray(new String[mAddress.size()]),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                StringBuilder sb = new StringBuilder();
                                for (int i = 0; i <= addresses.get(which).getMaxAddressLineIndex(); i++) {
                                    sb.append(addresses.get(which).getAddressLine(i)).append(", ");
                                }
                                setAddress(sb.substring(0, sb.length() - 2), isHome);
                            }
                        }).setTitle(R.string.error_no_address)
                        .setNegativeButton(android.R.string.cancel, null).show();
            } else {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                    sb.append(addresses.get(0).getAddressLine(i)).append(", ");
                }
                setAddress(sb.substring(0, sb.length() - 2), isHome);
            }
        } else {
            // No match passes null, which setAddress shows as an error in the still-open dialog.
            setAddress(null, isHome);
        }
    }

    /**
     * Set the address for Home or Work
     *
     * @param address The address of home or work
     * @param isHome  True if the address is for home, false if work
     */
    private void setAddress(String address, boolean isHome) {
        // Turns off the spinner that createAddressDialog turned on when the validation request was
        // sent.
        mAddressDialog.toggleLoader();
        if (address == null) {
            mAddressDialog.setError(R.string.error_connection_seizure);
        } else {
            if (isHome) {
                // The old home bookmark is not removed; it is updated with its deleted flag set,
                // and a new row is inserted.
                if (mHomeBookmark != null) {
                    ContentValues values = new ContentValues();
                    values.put("deleted", true);
                    mActivity.getContentResolver().update(
                            Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)), values,
                            BaseColumns._ID + " = ?",
                            new String[] {Integer.toString(mHomeBookmark.id)});
                }

                // The new row gets the next ordre after the current largest, like bookmarks
                // promoted from history.
                if (!TextUtils.isEmpty(address)) {
                    mHomeBookmark = new Bookmark(0, Bookmark.BookmarkType.ADDRESS, address,
                            getString(R.string.favorite_item_home), false, true, false, 0, null);

                    ContentValues values = new ContentValues();
                    values.put("name", mHomeBookmark.name);
                    values.put("value", mHomeBookmark.value);
                    values.put("type", mHomeBookmark.type.getValue());
                    values.put("deleted", mHomeBookmark.isDeleted);
                    values.put("is_home", mHomeBookmark.isHome);
                    values.put("is_work", mHomeBookmark.isWork);

                    Cursor c = mActivity.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI,
                            new String[] {"max(ordre)"}, null, null, null);
                    c.moveToNext();
                    int maxOrder = c.getInt(0);
                    c.close();

                    values.put("ordre", maxOrder + 1);

                    mActivity.getContentResolver().insert(RATPProvider.BOOKMARK_CONTENT_URI,
                            values);

                    ((TextView) mHomeView.findViewById(R.id.bookmark_detail))
                            .setText(mHomeBookmark.value == null ? getString(R.string.favorite_dialog_add_address)
                                    : mHomeBookmark.value);
                }
            } else {
                if (mWorkBookmark != null) {
                    ContentValues values = new ContentValues();
                    values.put("deleted", true);
                    mActivity.getContentResolver().update(
                            Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)), values,
                            BaseColumns._ID + " = ?",
                            new String[] {Integer.toString(mWorkBookmark.id)});
                }

                if (!TextUtils.isEmpty(address)) {
                    mWorkBookmark = new Bookmark(0, Bookmark.BookmarkType.ADDRESS, address,
                            getString(R.string.favorite_item_work), false, false, true, 0, null);

                    ContentValues values = new ContentValues();
                    values.put("name", mWorkBookmark.name);
                    values.put("value", mWorkBookmark.value);
                    values.put("type", mWorkBookmark.type.getValue());
                    values.put("deleted", mWorkBookmark.isDeleted);
                    values.put("is_home", mWorkBookmark.isHome);
                    values.put("is_work", mWorkBookmark.isWork);

                    Cursor c = mActivity.getContentResolver().query(RATPProvider.BOOKMARK_CONTENT_URI,
                            new String[] {"max(ordre)"}, null, null, null);
                    c.moveToNext();
                    int maxOrder = c.getInt(0);
                    c.close();

                    values.put("ordre", maxOrder + 1);

                    mActivity.getContentResolver().insert(RATPProvider.BOOKMARK_CONTENT_URI,
                            values);

                    ((TextView) mWorkView.findViewById(R.id.bookmark_detail))
                            .setText(mWorkBookmark.value == null ? getString(R.string.favorite_dialog_add_address)
                                    : mWorkBookmark.value);
                }
            }
            // Reloads the favorites so the lists match the tables; the animator is not switched,
            // so the current list stays visible meanwhile.
            loadRequest(RequestManagerHelper.getFavoritesRequest(3));
            mAddressDialog.dismiss();
        }
    }

    /**
     * Create the add address dialog
     */
    private void createAddressDialog(final boolean isHome) {
        // A new dialog is made on every call; mAddressDialog always points to the latest, which
        // the request callbacks act on.
        mAddressDialog = new AddressDialog(mActivity, isHome);
        // The dialog is shown before getButton is called because an AlertDialog creates its
        // buttons only when it is first shown.
        mAddressDialog.show();
        mAddressDialog.setText(isHome ? (mHomeBookmark != null ? mHomeBookmark.value : "")
                : (mWorkBookmark != null ? mWorkBookmark.value : ""));
        // Handling the positive button here keeps the dialog open while the address is checked;
        // setAddress dismisses it after a successful save.
        mAddressDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String address = mAddressDialog.getText();
                        // Empty input is rejected locally without a request, so the spinner is not
                        // turned on and no toggle is needed later.
                        if (TextUtils.isEmpty(address)) {
                            mAddressDialog.setError(R.string.error_no_address);
                        } else {
                            loadRequest(RequestManagerHelper
                                    .getAddressValidationRequest(address, isHome));
                            // Turns the dialog spinner on; setAddress or hideRequestLoaders turns
                            // it off when the request ends.
                            mAddressDialog.toggleLoader();
                        }
                    }
                });
    }
}
