/*
 * Shows a search box over a grouped list of place suggestions and turns a tapped entry into a
 * map-centering request. Typing feeds GetSuggestionsWorker, whose results come back through
 * onWorkerFinish, where updateAdapter replaces every group of SuggestionAdapter at once. Taps
 * reach the onClick callbacks, which either forward an RIStartEndPoint to mListener or, for
 * address entries, geocode the name first and let refinePoint pick the coordinates. onViewCreated
 * sets mListener to this fragment, so forwarded points end in onClickSuggestion, which opens
 * MainActivity2 and closes the drawer. Workers, adapter, dialogs and parameters are all built in
 * onViewCreated, and the click and worker callbacks that use them do so without null checks.
 */
package com.lansavo.ratp.fragments;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.activities.MainActivity2;
import com.lansavo.ratp.adapters.SuggestionAdapter;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.LineCache;
import com.lansavo.ratp.bo.cache.SearchBookmarkCache;
import com.lansavo.ratp.bo.cache.StopAreaCache;
import com.lansavo.ratp.bo.cache.SuggestCache;
import com.lansavo.ratp.bo.ri.SuggestionParameters;
import com.lansavo.ratp.bo.ri.SuggestionResults;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.dialog.BookmarkEditDialog;
import com.lansavo.ratp.listener.AroundMeFragmentListener;
import com.lansavo.ratp.listener.BookmarkEditDialogListener;
import com.lansavo.ratp.listener.SuggestionAdapterListener;
import com.lansavo.ratp.listener.SuggestionFragmentListener;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.ri.AddressGeocoderWorker;
import com.lansavo.ratp.workers.ri.GetSuggestionsByLineWorker;
import com.lansavo.ratp.workers.ri.GetSuggestionsWorker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own worker, adapter, bookmark-dialog, search-view and suggestion listener;
 * onViewCreated wires each of these roles to this instance.
 */
public class AroundMeFragment2 extends RatpFragment implements
        WorkerListener,
        SuggestionAdapterListener,
        BookmarkEditDialogListener,
        SearchView.OnQueryTextListener,
        SearchView.OnCloseListener,
        SuggestionFragmentListener {

    private SearchView mSearchView;
    private RecyclerView mRecyclerView;
    private SuggestionAdapter mSuggestionAdapter;
    private BookmarkEditDialog mBookmarkEditDialog;
    /**
     * Runs the text search; its id marks suggestion results in onWorkerFinish, and onViewCreated
     * also reads its cached bookmarks and history synchronously.
     */
    private GetSuggestionsWorker mGetSuggestionsWorker;
    /**
     * Search options passed to each GetSuggestionsWorker run; onViewCreated sets limitBookmarks to
     * 10, and setParameters may replace the object for later searches.
     */
    private SuggestionParameters mSuggestionParameters;
    /**
     * Geocodes tapped address entries; its results go through refinePoint, and its errors dismiss
     * mLoaderDialog.
     */
    private AddressGeocoderWorker mAddressGeocoderWorker;
    /**
     * Built once by createLoaderDialog but shown only by onClickAddress; refinePoint and
     * onWorkerError dismiss it.
     */
    private ProgressDialog mLoaderDialog;
    /**
     * Separate geocoder whose finished point is forwarded to mListener as it is, without
     * refinePoint or an address choice.
     */
    private AddressGeocoderWorker mFavoriteAddressGeocoderWorker;
    private GetSuggestionsByLineWorker mGetSuggestionsByLineWorker;
    /**
     * True until the first worker callback, finish or error; while set, an empty bookmark list
     * from the suggestion worker does not replace the cached list shown by onViewCreated.
     */
    private boolean firstLaunch = true;
    /**
     * Slot of the home entry inside the favorites group; onClickEditBookmark compares
     * itemPositionInGroupData with it, and any other empty slot gets the other flag pair.
     */
    public static int BOOKMARK_HOME_POS_IN_LIST = 0;
    public static int BOOKMARK_WORK_POS_IN_LIST = 1;

    /**
     * Receiver of chosen points; onViewCreated sets it to this fragment, overwriting anything
     * given to setListener earlier, and the click paths skip forwarding while it is null.
     */
    private SuggestionFragmentListener mListener;
    /**
     * Told when this fragment is destroyed; it may stay null.
     */
    private AroundMeFragmentListener mAroundMeListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without this the host never calls onCreateOptionsMenu on this fragment.
        setHasOptionsMenu(true);

        // use standard navigation mode in the action bar
        getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_around_me_2, container, false);
    }

    public void setListener(SuggestionFragmentListener fragmentSuggestionListener) {
        mListener = fragmentSuggestionListener;
    }

    public void setAroundMeListener(AroundMeFragmentListener aroundMeFragmentListener) {
        mAroundMeListener = aroundMeFragmentListener;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    /**
     * Builds, but does not show, the indeterminate loader used while an address is geocoded; it
     * must exist before onClickAddress, which calls isShowing on it without a null check.
     */
    private void createLoaderDialog() {
        Resources res = getResources();

        Drawable pending = res.getDrawable(R.drawable.indeterminate_progress_large);
        mLoaderDialog = new ProgressDialog(getActivity());
        mLoaderDialog.setProgress(0);
        mLoaderDialog.setMessage(getString(R.string.info_loading));
        mLoaderDialog.setIndeterminate(true);
        mLoaderDialog.setIndeterminateDrawable(pending);
        mLoaderDialog.setTitle(R.string.info_loading);
    }

    /**
     * Last step of each forwarded point while mListener is this fragment: it hands the point's
     * LatLng to MainActivity2 and then closes the navigation drawer.
     */
    @Override
    public void onClickSuggestion(RIStartEndPoint riStartEndPoint) {
        // Show the point centered on the map in MainActivity2
        Intent i = new Intent(getActivity(), MainActivity2.class);
        // SINGLE_TOP lets a MainActivity2 already at the top of the task receive these extras
        // through onNewIntent instead of stacking a new copy.
        i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("com.lansavo.ratp.EXTRA_CENTER_TITLE", true);
        i.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", riStartEndPoint.getLatLng());
        startActivity(i);

        getDrawerLayout().closeDrawer(Gravity.LEFT);
    }


    // start: manage items click & long pressed in recycler view

    @Override
    public void onClickEditSearchBookmark(SearchBookmarkCache bookmarkCache,
                                          int itemPositionInGlobalList, int itemPositionInGroupData) {

    	// If click on a history point, we need to add this item to favorites
    	// We need to remove from history, so...
    	
        if (bookmarkCache.isDataLoaded()) {
        	
        	// we delete the item
	        DatabaseManager.getInstance(getContext()).deleteSearchBookmark(bookmarkCache.getData().id);
	        
	        // we create it as a favorite that is neither home nor work
			Bookmark mBookmark = DatabaseManager.getInstance(getContext()).createBookmark(false, false);
			
			// The new favorite copies type, name, complement and value from the history row; value
			// and type are also the keys of the duplicate check below.
			mBookmark.type = bookmarkCache.getData().type;
			mBookmark.name = bookmarkCache.getData().name;
			mBookmark.complement = bookmarkCache.getData().complement;
			mBookmark.value = bookmarkCache.getData().value;
			
			// test if this item is already a favorite
			if (!DatabaseManager.getInstance(getContext()).existBookmark(mBookmark.value, mBookmark.type)) {
				// saving it as a default favorite
				DatabaseManager.getInstance(getContext()).insertBookmark(mBookmark);
				
				// The history row was deleted from the database before the duplicate check, so
				// that delete runs in both branches, while the list entry is removed only here.
				// Clearing the cache data comes before removeItem, and the favorite enters the
				// BOOKMARKS group as a fresh BookmarkCache.
				bookmarkCache.setData(getContext(), null);
	            mSuggestionAdapter.removeItem(itemPositionInGlobalList);
				// then we add it to the "favorites" section
	            mSuggestionAdapter.insertItem(SuggestionAdapter.GROUP.BOOKMARKS.ordinal(),
	                    new BookmarkCache(getContext(), mBookmark));

	            // One notify covers both the removal and the insertion above.
	            mSuggestionAdapter.notifyDatasetChanged();
	            
				// little notification to the user
	            switch (mBookmark.type) {
	                // The toast text follows the copied type; any other type gets no toast.
	                case ADDRESS:
	                    Toast.makeText(getActivity(), R.string.right_menu_address_added , Toast.LENGTH_SHORT).show();
	                    break;
	                case STATION:
	                    Toast.makeText(getActivity(), R.string.right_menu_station_added, Toast.LENGTH_SHORT).show();
	                    break;
	                case CONTACT:
	                    Toast.makeText(getActivity(), R.string.right_menu_contact_added, Toast.LENGTH_SHORT).show();
	                    break;
	                case PLACE:
	                    Toast.makeText(getActivity(), R.string.right_menu_place_added, Toast.LENGTH_SHORT).show();
	                    break;
	                default:
	                    break;
	            }
			} else {
				// just little notification to the user
				Toast.makeText(getActivity(), R.string.favorite_already_exists, Toast.LENGTH_SHORT).show();
			}
        }
    }

    @Override
    public void onClickDeleteSearchBookmark(SearchBookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        // Only a loaded entry has a database id to delete; an empty cache is ignored.
        if (bookmarkCache.isDataLoaded()) {
            DatabaseManager.getInstance(getContext()).deleteSearchBookmark(bookmarkCache.getData().id);
            bookmarkCache.setData(getContext(), null);
            // removeItem takes the global list position here, while onClickDeleteBookmark removes
            // ordinary favorites by cache object.
            mSuggestionAdapter.removeItem(itemPositionInGlobalList);

            mSuggestionAdapter.notifyDatasetChanged();
            Toast.makeText(getActivity(), R.string.right_menu_historic_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickDeleteBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        // Ordinary favorites leave the list; home and work entries stay as empty slots that are
        // cleared and refreshed in place, so onClickEditBookmark can fill them again.
        if (bookmarkCache.isDataLoaded()) {
            DatabaseManager.getInstance(getContext()).deleteBookmark(bookmarkCache.getData().id);

            // if it's home / work, we keep it, we just "erase" data (double meaning for same word)
            if (!(bookmarkCache.getData().isHome || bookmarkCache.getData().isWork)) {
                mSuggestionAdapter.removeItem(bookmarkCache);
            } else {
                // The isHome/isWork test above reads getData before this line clears it, so the
                // order of these steps matters.
                bookmarkCache.setData(getContext(), null);
                mSuggestionAdapter.refreshItem(itemPositionInGlobalList);
            }

            Toast.makeText(getActivity(), R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickDeleteBookmarkHomeWork(final BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        // Unlike onClickDeleteBookmark, the slot is always kept and only emptied, whatever flags
        // the stored bookmark has.
        if (bookmarkCache.isDataLoaded()) {
        	// immediate deletion on Home / Work, no confirmation
			DatabaseManager.getInstance(getContext()).deleteBookmark(bookmarkCache.getData().id);
			bookmarkCache.setData(getContext(), null);
			mSuggestionAdapter.refreshItem(itemPositionInGlobalList);
			Toast.makeText(getActivity(), R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClickEditBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        // A loaded entry opens the dialog with its stored bookmark and false; an empty slot first
        // gets a new database bookmark and opens with true.
        if (bookmarkCache.isDataLoaded()) {
            // data already loaded, edit it
            mBookmarkEditDialog.open(bookmarkCache.getData(), false, -1, itemPositionInGlobalList);
        } else {
            // no data, we need to create it in database
        	if(itemPositionInGroupData == BOOKMARK_HOME_POS_IN_LIST) {
        		
	            // Group slot 0 gets createBookmark(true, false), and any other empty slot gets
	            // createBookmark(false, true); for example, an empty entry at group slot 1 takes
	            // the second call.
	            Bookmark bookmark = DatabaseManager.getInstance(getContext()).createBookmark(true, false);
	            mBookmarkEditDialog.open(bookmark, true, -1, itemPositionInGlobalList);
        	} else {
	            Bookmark bookmark = DatabaseManager.getInstance(getContext()).createBookmark(false, true);
	            mBookmarkEditDialog.open(bookmark, true, -1, itemPositionInGlobalList);        		
        	}
        }
    }

    /**
     * positionInList must point at a BookmarkCache in the adapter, or the cast fails. The location
     * is stored with the data, the row is refreshed, and the entry is then tapped at once, so
     * saving a bookmark also runs its search; onClickBookmark does not read the -1 group position.
     */
    @Override
    public void onBookmarkUpdated(Bookmark bookmark, int positionInList, LatLng addressLocation) {
        // update data in item and display it
        BookmarkCache bookmarkCache = (BookmarkCache) mSuggestionAdapter.getItem(positionInList);
        bookmarkCache.setLocation(addressLocation);
        bookmarkCache.setData(getContext(), bookmark);
        mSuggestionAdapter.refreshItem(positionInList);
        // click it
        onClickBookmark(bookmarkCache, positionInList, -1);
    }

    /**
     * Home and work slots already exist in the list, so they take the update path; other bookmarks
     * are inserted into the BOOKMARKS group and tapped at once. onClickBookmark reads only the
     * cache, so positionInList need not match the inserted row.
     */
    @Override
    public void onBookmarkCreated(Bookmark bookmark, int positionInList, LatLng addressLocation) {
        // insert in list and display it
        if(bookmark.isHome || bookmark.isWork) {
        	// home work are managed in the refresh
        	onBookmarkUpdated(bookmark, positionInList,  addressLocation);
        } else {
        	BookmarkCache bookmarkCache = new BookmarkCache(getContext(), bookmark);
            bookmarkCache.setLocation(addressLocation);
            mSuggestionAdapter.insertItem(SuggestionAdapter.GROUP.BOOKMARKS.ordinal(), bookmarkCache);
            // click it
            onClickBookmark(bookmarkCache, positionInList, -1);
        }
    }

    @Override
    public void onClickMyPosition() {
        if (mListener != null) {
            // The point carries id 0, two nulls and 0.0, 0.0 coordinates, with type MY_LOCATION
            // and the localized my-position title.
            mListener.onClickSuggestion( new RIStartEndPoint(0, getContext().getString(R.string.title_my_position), null, null, 0.0, 0.0, RIStartEndPoint.PlaceType.MY_LOCATION));
        }
    }

    @Override
    public void onClickBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        if (mListener != null) {
        	// ADDRESS entries are geocoded first, and their point reaches mListener later through
        	// onWorkerFinish and refinePoint; every other type is forwarded at once. No loader is
        	// shown on this path, and the geocode is skipped too when mListener is null.
        	RIStartEndPoint ri = bookmarkCache.getRiStartEndPoint();
            switch(ri.type) {
	            case ADDRESS:
	            	// we get the point from the address
	                mAddressGeocoderWorker.runAsyncTask(ri.name, ri);
                    break;
                case STATION:
                case LINE:
                case CONTACT:
                case HISTORIC:
                case MY_LOCATION:
                default:
                	mListener.onClickSuggestion(bookmarkCache.getRiStartEndPoint());
                	break;
            }
        }
    }

    @Override
    public void onClickStation(StopAreaCache stopAreaCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        if (mListener != null) {
            mListener.onClickSuggestion(stopAreaCache.getRiStartEndPoint());
        }
    }

    /**
     * Acts on the first item of the first non-empty group, scanning groups in adapter order, as if
     * that item had been tapped. For example, if group 0 is empty and group 1 holds three entries,
     * entry 0 of group 1 is used with the position getItemPositionInGlobalList(1, 0). Null or
     * empty groups are skipped, and nothing happens when all are empty.
     */
    public void onClickFirstSuggestion() {
        // launch the first suggestion for search
        Object firstObject = null;
        int itemPositionInGlobalList = 0;
        int itemPositionInGroupData = 0;

        for (int groupIndex = 0; groupIndex < mSuggestionAdapter.getGroupCount(); groupIndex++) {
            List<Object> groupList = mSuggestionAdapter.getGroupData(groupIndex);
            if ((groupList != null) && !groupList.isEmpty()) {
                firstObject = groupList.get(0);
                itemPositionInGroupData = 0;
                itemPositionInGlobalList = mSuggestionAdapter.getItemPositionInGlobalList(groupIndex, itemPositionInGroupData);
                break;
            }
        }

        if (firstObject != null) {
            // Dispatch goes by runtime class; a bare RIStartEndPoint leads to onClickMyPosition,
            // which builds a fresh point instead of using this object, and an object of any other
            // class is ignored.
            if (firstObject instanceof SuggestCache) {
                onClickAddress((SuggestCache) firstObject, itemPositionInGlobalList, itemPositionInGroupData);

            } else if (firstObject instanceof BookmarkCache) {
                onClickBookmark((BookmarkCache) firstObject, itemPositionInGlobalList, itemPositionInGroupData);

            } else if (firstObject instanceof StopAreaCache) {
                onClickStation((StopAreaCache) firstObject, itemPositionInGlobalList, itemPositionInGroupData);

            } else if (firstObject instanceof RIStartEndPoint) {
                onClickMyPosition();

            } else if (firstObject instanceof LineCache) {
                onClickLine((LineCache) firstObject);

            } else if (firstObject instanceof SearchBookmarkCache) {
                onClickSearchBookmark((SearchBookmarkCache) firstObject, itemPositionInGlobalList, itemPositionInGroupData);
            }
        }
    }

    @Override
    public void onClickLine(LineCache lineCache) {
        // Its results replace the list through onWorkerFinish and updateAdapter, with no
        // firstLaunch filter.
        mGetSuggestionsByLineWorker.runAsyncTask(lineCache);
    }

    /**
     * Empty; updateAdapter calls it whenever mListener is this fragment.
     */
    @Override
    public void onSuggestionsChanged() {
    }

    @Override
    public void onClickAddress(SuggestCache suggestCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        // The loader goes up before the async geocode, and the isShowing check avoids a second
        // show on repeated taps; refinePoint or onWorkerError takes it down.
        GATracker.tagEvent(getActivity(), "ri_accueil", "ri_choix_action_text", "Lieu entré sous forme de texte");
        
    	// geocode the address, showing the loader meanwhile
        if (!mLoaderDialog.isShowing()) {
            mLoaderDialog.show();
        }

        // The geocoder gets the point's name as its query along with the point itself, which
        // onWorkerFinish reads back as EXTRA_IN_STARTENDPOINT.
        RIStartEndPoint riStartEndPoint = suggestCache.getRiStartEndPoint();
        mAddressGeocoderWorker.runAsyncTask(riStartEndPoint.name, riStartEndPoint);
    }

    @Override
    public void onClickSearchBookmark(SearchBookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        if (mListener != null) {
        	// Same routing as onClickBookmark, applied to a history entry: addresses are geocoded,
        	// everything else is forwarded at once.
        	RIStartEndPoint ri = bookmarkCache.getRiStartEndPoint();
            switch(ri.type) {
	            case ADDRESS:
	            	// we get the point from the address
	                mAddressGeocoderWorker.runAsyncTask(ri.name, ri);
                    break;
                case STATION:
                case LINE:
                case CONTACT:
                case HISTORIC:
                case MY_LOCATION:
                default:
                	mListener.onClickSuggestion(bookmarkCache.getRiStartEndPoint());
                	break;
            }
        }
    }

    @Override
    public boolean onClose() {
        // Returning false lets the SearchView run its default close handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling; searches here are
        // driven by text changes.
        return false;
    }

    /**
     * Each change restarts the suggestion search with the full current text, including an empty
     * string once the field is cleared.
     */
    @Override
    public boolean onQueryTextChange(String newText) {
        // when text changes, update suggestion search and list
        launchSuggestionResearch(newText);
        return false;
    }

    @Override
    public void onDestroy() {
        // Both suggestion workers are cleared before the around-me listener is told and custom
        // display is re-enabled in the action bar, all ahead of the framework teardown in super.
        mGetSuggestionsWorker.clear();
        mGetSuggestionsByLineWorker.clear();
        if (mAroundMeListener != null) {
            mAroundMeListener.onAroundMeFragmentDestroy();
        }
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        super.onDestroy();
    }

    /**
     * Order matters here: the workers, adapter, parameters, edit dialog and loader must all exist
     * before the cached list is shown and the first async search starts.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // manage the interface
        // 1. fragment
        this.setListener(this);

        // 2. search view
        mSearchView = (SearchView) view.findViewById(R.id.aroundSearchView);
        // set a hint in the text search field
        mSearchView.setIconifiedByDefault(false);
        mSearchView.setQueryHint(getString(R.string.text_input_search));
        mSearchView.setOnCloseListener(this);
        mSearchView.setOnQueryTextListener(this);

        // create the workers once before use
        mGetSuggestionsWorker = new GetSuggestionsWorker(getContext(), this);
        // Each worker reports to this fragment, and onWorkerFinish tells them apart by getId, so
        // the two geocoders have to be separate instances.
        mAddressGeocoderWorker = new AddressGeocoderWorker(getContext(), this);
        mFavoriteAddressGeocoderWorker = new AddressGeocoderWorker(getContext(), this);
        mGetSuggestionsByLineWorker = new GetSuggestionsByLineWorker(getContext(), this);

        // recycler view content
        mSuggestionAdapter = new SuggestionAdapter(getContext(), this);

        // pass it to the layout
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // A vertical linear layout shows all groups as one scrolling list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mSuggestionAdapter);

        // when we are touching the recycler view, we close the keyboard
        mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            // Runs for touch events reaching the list and hides the soft keyboard; returning false
            // lets the list keep its own scrolling and clicks. The cast needs the host activity to
            // be a RatpActivity.
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                ((RatpActivity) getActivity()).switchKeyboardState(false);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // create default parameters for search
        mSuggestionParameters = new SuggestionParameters();
        // The same limit goes to the cached fill below and to each search run with these
        // parameters.
        mSuggestionParameters.limitBookmarks = 10;

        // create the dialog in case of bookmark modifications
        mBookmarkEditDialog = new BookmarkEditDialog(getContext(), getActivity().getSupportLoaderManager(), this);

        // create the loader
        createLoaderDialog();

        // fill the list with cached bookmarks and history
        Bundle data = mGetSuggestionsWorker.getBookmarksAndHistoryListCache(mSuggestionParameters.limitBookmarks);
        // Cached bookmarks and history appear before any search has run; the empty-query search
        // then replaces them, unless firstLaunch still holds and its result has no bookmarks.
        SuggestionResults suggestionResults = data.getParcelable("EXTRA_OUT_RESULTS");
        updateAdapter(suggestionResults);

        // then launch an async search
        launchSuggestionResearch("");
    }

    /**
     * Read by the next launchSuggestionResearch; onViewCreated replaces whatever was set before it
     * runs.
     */
    public void setParameters(SuggestionParameters suggestionParameters) {
        mSuggestionParameters = suggestionParameters;
    }

    public void launchSuggestionResearch(String stringToSearch) {
        // Both suggestion workers are cleared before each new run, the same pair that onDestroy
        // clears.
        mGetSuggestionsWorker.clear();
        mGetSuggestionsByLineWorker.clear();
        mGetSuggestionsWorker.runAsyncTask(stringToSearch, mSuggestionParameters);
    }

    /*************************************
     *** WORKER CALLBACKS *****************
     *************************************/

    @Override
    public void onWorkerError(int workerId, Exception e, Bundle progressInfo) {
        // Only the address geocoder path shows the loader, so only its errors dismiss it; any
        // error still ends firstLaunch.
        if (workerId == mAddressGeocoderWorker.getId()) {
        	mLoaderDialog.dismiss();
        }

        firstLaunch = false;
    }

    /**
     * Progress is not shown.
     */
    @Override
    public void onWorkerProgress(int workerId, int statusCode, Bundle progressInfo) {

    }

    @Override
    public void onWorkerFinish(int workerId, Bundle parameters) {
        // Results are told apart by worker id, and firstLaunch is cleared below whichever worker
        // finishes first.
        if (workerId == mGetSuggestionsWorker.getId()) {

            Log.d("onWorkerFinish", "onWorkerFinish");
            SuggestionResults suggestionResults = parameters.getParcelable("EXTRA_OUT_RESULTS");

            // Equivalent to !firstLaunch || size != 0: a first result with 0 bookmarks is dropped
            // and the cached list stays, while any later result, even an empty one, is applied.
            if(!firstLaunch || (firstLaunch && suggestionResults.listBookmark.size() != 0)) {
            	// on first launch, an empty result does not replace the cached content
            	updateAdapter(suggestionResults);
            }

        } else if (workerId == mAddressGeocoderWorker.getId()) {
            // The point given to runAsyncTask comes back with the candidate addresses, and
            // refinePoint fills in its coordinates or asks the user.
            RIStartEndPoint riStartEndPoint = parameters.getParcelable("EXTRA_IN_STARTENDPOINT");
            ArrayList<Address> addresses = parameters.getParcelableArrayList("EXTRA_OUT_ADDRESS_LIST");
            refinePoint(riStartEndPoint, addresses);

        } else if (workerId == mFavoriteAddressGeocoderWorker.getId()) {
            // This geocoder's point is forwarded unchanged, without checking the address list.
            RIStartEndPoint riStartEndPoint = parameters.getParcelable("EXTRA_IN_STARTENDPOINT");
            mListener.onClickSuggestion(riStartEndPoint);
            
        } else if (workerId == mGetSuggestionsByLineWorker.getId()) {
            // Line-search results replace every group, as a text search does, but are applied even
            // on first launch.
            SuggestionResults suggestionResults = parameters.getParcelable("EXTRA_OUT_RESULTS");
            updateAdapter(suggestionResults);
        }

        firstLaunch = false;
    }


    private static String concatAddressList(Address addr) {

        // Join all address lines
        StringBuilder text = new StringBuilder();
        for (int ligne = 0, fin = addr.getMaxAddressLineIndex(); ligne <= fin; ligne++) {
            if (ligne > 0) text.append(", ");
            text.append(addr.getAddressLine(ligne));
        }

        return text.toString();
    }

    /**
     * Picks coordinates for a geocoded point by the number of candidates: none shows an error
     * toast, one is applied at once, several open a picker. The point is changed in place and only
     * then forwarded to mListener.
     */
    private void refinePoint(final RIStartEndPoint riStartEndPoint, final ArrayList<Address> addresses) {
        // Create a list for various utilization
        final ArrayList<String> propositions = new ArrayList<>();
        for (Address address : addresses) {
            propositions.add(concatAddressList(address));
        }

        // The loader is not up when the geocode came from a favorite or history tap, hence the
        // check.
        if ((mLoaderDialog != null) && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }

        final int addrListCount = addresses.size();
        switch (addrListCount) {
            case 0:
                // Cas où la liste d'adresses est vide
                Toast.makeText(getActivity(), R.string.error_no_result, Toast.LENGTH_LONG).show();
                break;
            case 1:
                // One address = one proposition
                Address addr = addresses.get(0);

                // Formatage de l'adresse en une seule chaine
                String addressToShow = concatAddressList(addr);

                // Coordinates and the joined address go into the point; only an ADDRESS point also
                // has its name replaced by that text, so other types keep their own names.
                riStartEndPoint.latitude = addr.getLatitude();
                riStartEndPoint.longitude = addr.getLongitude();
                riStartEndPoint.address = addressToShow;

                switch (riStartEndPoint.type) {
                    case ADDRESS:
                        riStartEndPoint.name = addressToShow;
                        break;
                    default:
                        break;
                }

                if (mListener != null) {
                    mListener.onClickSuggestion(riStartEndPoint);
                }
                break;
            default:
                // Multiple possibilities, ask the user to choose one

                // Prepare the AlertDialog to let the user choose among the addresses
                new AlertDialog.Builder(getActivity()).setItems(propositions.toArray(new String[propositions.size()]), new DialogInterface.OnClickListener() {
                    // which indexes propositions and addresses alike, since both lists share one
                    // order; the cancel button has no listener, so cancelling leaves the point
                    // unchanged and forwards nothing.
                    public void onClick(DialogInterface dialog, int which) {
                        Address addr = addresses.get(which);
                        String addressToShow = concatAddressList(addr);

                        riStartEndPoint.latitude = addr.getLatitude();
                        riStartEndPoint.longitude = addr.getLongitude();
                        riStartEndPoint.address = addressToShow;

                        switch (riStartEndPoint.type) {
                            case ADDRESS:
                                riStartEndPoint.name = addressToShow;
                                break;
                            default:
                                break;
                        }

                        if (mListener != null) {
                            mListener.onClickSuggestion(riStartEndPoint);
                        }
                    }
                }).setTitle(R.string.error_no_address).setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    /**
     * Replaces all six groups from one result before a single notify, so the adapter is notified
     * once, after every group holds data from the same result; it is synchronized on this
     * fragment.
     */
    private synchronized void updateAdapter(SuggestionResults suggestionResults) {
        mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.MY_POSITION.ordinal(), suggestionResults.myPosition);
        mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.BOOKMARKS.ordinal(), suggestionResults.listBookmark);
        mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.STATIONS.ordinal(), suggestionResults.listStopArea);
        mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.ADDRESS.ordinal(), suggestionResults.listAddress);
        mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.LINE.ordinal(), suggestionResults.listLine);
        mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.HISTORY.ordinal(), suggestionResults.listHistory);
        mSuggestionAdapter.notifyDatasetChanged();

        // notify the fragment too
        if (mListener != null) {
            // When mListener is this fragment, this call lands in the empty onSuggestionsChanged.
            mListener.onSuggestionsChanged();
        }
    }

    /*************************************
     *** REQUEST CALLBACKS *****************
     *************************************/

    @Override
    public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request originalRequest, Bundle resultData) {
    }

    /**
     * This request callback and the others near it are empty; data reaches this fragment through
     * the worker callbacks above.
     */
    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
    }

    @Override
    public void onRequestDataError(Request request) {
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
    }

	/**
	 * Empty; no address is set from a first suggestion through this callback.
	 */
	@Override
	public void onSetAddressWithFirstSuggestion(RIStartEndPoint position) {
	}
}
