/*
 * Lets the user pick a route start or end point, then returns it to the caller through setResult
 * as an RIStartEndPoint together with the echoed field type, and finishes. A ViewAnimator switches
 * between three views: a loading view, an expandable list of saved bookmarks and history under
 * fixed my-location, home and work header rows, and a search list fed by a CursorLoader that
 * follows the SearchView text. Address and contact choices are geocoded first through loadRequest,
 * and onRequestFinished passes the answer to refinePoint, which completes mResultPoint before
 * returning it. An action mode lets the user check entries and soft-delete them, counted in
 * mItemCheckedCount, and each change reloads the favorites.
 */
package com.lansavo.ratp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.adapters.FavoriteAdapter;
import com.lansavo.ratp.adapters.SearchAdapter;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.dialog.AddressDialog;
import com.lansavo.ratp.dialog.BookmarkEditDialog;
import com.lansavo.ratp.helper.OnYourMapHelper;
import com.lansavo.ratp.listener.BookmarkEditDialogListener;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.mTracker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends RatpActivity implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, LoaderManager.LoaderCallbacks<Cursor>,
														  AdapterView.OnItemClickListener, ExpandableListView.OnChildClickListener, ActionMode.Callback,
														  BookmarkEditDialogListener {
	/**
	 * Boolean extra. When true, the search field is focused, expanded and prefilled with
	 * EXTRA_SEARCH_STRING on start, and it is focused again after the favorites load.
	 */
	public static final String EXTRA_SEARCH_FOCUSED = "com.lansavo.ratp.EXTRA_SEARCH_FOCUSED";
	/**
	 * String type<br>
	 * Optional<br>
	 * Contains the text to search
	 */
	public static final String EXTRA_SEARCH_STRING = "com.lansavo.ratp.EXTRA_SEARCH_STRING";
	/**
	 * Boolean extra, true by default. When false, the my-location header is not added and
	 * onItemClick shifts header positions by one.
	 */
	public static final String EXTRA_MY_LOCATION_VISIBLE = "com.lansavo.ratp.EXTRA_MY_LOCATION_VISIBLE";
	
	// View Child
	private static final int CHILD_LOADER = 0;
	/**
	 * Together with CHILD_LOADER (0), these are the indices of the ViewAnimator children: 0
	 * loading, 1 favorites list, 2 search results.
	 */
	private static final int CHILD_FAVORITES = 1;
	private static final int CHILD_SEARCH = 2;
	/**
	 * Header positions in the favorites list when the my-location row is shown. When it is hidden,
	 * onItemClick adds one to the position so that home and work still match 1 and 2.
	 */
	private static final int MY_LOCATION = 0;
	private static final int HOME = 1;
	private static final int WORK = 2;
     
    // Loader Id
    private static final int	LOADER_SEARCH = 0;
    
    // View
    private ExpandableListView 	mExpandableListView;
    private ListView 			mSearchListView;
    private ViewAnimator 		mAnimator;
    private SearchView 			mSearchView;
    private View 				mHomeView;
    private View 				mWorkView;
    private View				viewConfigureHome;
    private View				viewConfigureWork;
    private CheckBox 			checkBoxDeleteHome;
    private CheckBox			checkBoxDeleteWork;
    
    /**
     * Non-null only while the edit action mode is active. Tapping a list entry returns a result
     * only when this is null.
     */
    private ActionMode	mActionMode;
    
    private BookmarkEditDialog bookmarkEditDialog;
    /**
     * Assigned only in createAddressDialog. setAddress uses it, so an address validation result
     * has to follow that dialog.
     */
    private AddressDialog mAddressDialog;
    private SearchAdapter 			mSearchAdapter;
    private FavoriteAdapter			mFavoriteAdapter;
    private boolean 				mSearchFocused;
    private String 					mSearchString;
    /**
     * Current search text, or null when the query is empty. It builds the loader URI and decides
     * whether the search list is shown.
     */
    private String 					mFilter;
    /**
     * Set once the favorites response has arrived. Clearing or closing the search goes back to the
     * list when true and to the loading view when false.
     */
    private boolean 				mIsFavoritesLoaded = false;
    private boolean 				mIsMyLocationVisible = true;
    /**
     * The caller's field type, -1 when absent, copied unchanged into every result intent.
     */
    private int 					mFieldType = -1;
    private ProgressDialog			mLoaderDialog;
    /**
     * Point being resolved. The geocoding callback completes it in refinePoint, so it must be set
     * before an address suggestion request is sent.
     */
    private RIStartEndPoint			mResultPoint;
    /**
     * Cached home and work bookmarks. They are taken out of the list data, shown only in their
     * header rows, and set to null after deletion.
     */
    private Bookmark 				mHomeBookmark;
    private Bookmark 				mWorkBookmark;
    private OnYourMapHelper.AsyncAutocomplete mAsyncAutocomplete;
    /**
     * Number of checked entries across the header checkboxes and the list children. It is kept at
     * zero or above and picks the action mode menu and title.
     */
    private int 					mItemCheckedCount=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//Loader Dialog initialisation
		Drawable  indeterminateDrawable = getResources().getDrawable(R.drawable.indeterminate_progress_large);
		// Shared progress dialog. It is shown while addresses are geocoded and dismissed on
		// errors, on empty or ambiguous results, and in onDestroy.
		mLoaderDialog = new ProgressDialog(this);
		mLoaderDialog.setProgress(0);
		mLoaderDialog.setMessage(getString(R.string.info_loading));
		mLoaderDialog.setIndeterminate(true);
		mLoaderDialog.setIndeterminateDrawable(indeterminateDrawable);
		mLoaderDialog.setTitle(R.string.info_loading);
		
		// One edit dialog is reused for every create and edit. It reports back through
		// onBookmarkCreated and onBookmarkUpdated.
		bookmarkEditDialog = new BookmarkEditDialog(this, getSupportLoaderManager(), this);
        
        Intent intent = getIntent();
        mSearchFocused = intent.getBooleanExtra(EXTRA_SEARCH_FOCUSED, false);
        mFieldType = intent.getIntExtra("com.lansavo.ratp.EXTRA_FIELD_TYPE", -1);
        mIsMyLocationVisible = intent.getBooleanExtra(EXTRA_MY_LOCATION_VISIBLE, true);
        mSearchString = intent.getStringExtra(EXTRA_SEARCH_STRING);
        
		// Get resources objects
        mAnimator = (ViewAnimator) findViewById(R.id.favorites_switcher);
        mExpandableListView = (ExpandableListView) findViewById(R.id.favoritesList);
        
        mSearchView = (SearchView) findViewById(R.id.favSearchView);
        mSearchView.setQueryHint(getText(R.string.text_input_search));
        mSearchView.setOnCloseListener(this);
        mSearchView.setOnQueryTextListener(this);
        // setIconified(false) expands the field so the prefilled query is visible. Passing false
        // to setQuery fills the text without submitting it.
        if (mSearchFocused){
        	mSearchView.requestFocus();
        	mSearchView.setIconified(false);
        	mSearchView.setQuery(mSearchString, false);
        }
        
        // Setup favorites list
        mFavoriteAdapter = new FavoriteAdapter(this, null, this);
        mExpandableListView.setGroupIndicator(null);
        mExpandableListView.setDivider(null);
        mExpandableListView.setItemsCanFocus(true);
        // Headers are added before setAdapter, which older platform versions require for list
        // headers. No home or work bookmark is loaded yet, so their detail text is filled in
        // later.
        setHeaders();
		mExpandableListView.setAdapter(mFavoriteAdapter);
		mExpandableListView.setOnChildClickListener(this);
		mExpandableListView.setOnItemClickListener(this);
		// A group is expanded again as soon as it collapses, so favorites and history always stay
		// open.
		mExpandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				mExpandableListView.expandGroup(groupPosition);
			}
		});
        
        // Setup search list
		mSearchAdapter = new SearchAdapter(this, null, false);
        mSearchListView = (ListView) findViewById(R.id.searchList);
        mSearchListView.setAdapter(mSearchAdapter);
        mSearchListView.setOnItemClickListener(this);
        
        // Start on the loading view; onRequestFinished switches to the list once the favorites
        // arrive.
        mAnimator.setDisplayedChild(CHILD_LOADER);
        
        // Starts the loader
        getSupportLoaderManager().initLoader(LOADER_SEARCH, null, this);
        
        // Load saved favorites and history
        loadRequest(RequestManagerHelper.getFavoritesRequest(3));
	}

	@Override
	protected void onMenuClic() {
		// Nothing to do
	}
	
	@Override
	protected void onFavoriteClic() {
		// Nothing to do
	}
	
	@Override
	protected void onDestroy() {
		// Dismissing here keeps the progress dialog from outliving the activity window.
		super.onDestroy();
		if (mLoaderDialog != null){
			mLoaderDialog.dismiss();
		}
	}
	
	/**
	 * Returns the text shown for a bookmark: its stored value, replaced by the stop or place name
	 * when a station or place carries a complement. The casts rely on the complement matching the
	 * bookmark type.
	 */
	private static String getBookmarkValueLibelle(Bookmark bookmark) {
			String value = bookmark.value;
				switch(bookmark.type){
					case ADDRESS:
						break;
					case STATION:
						if (bookmark.complement != null){
							StopPlace s = (StopPlace) bookmark.complement;
							value = s.getName();
						}
						break;
					case PLACE:
						if (bookmark.complement != null){
							Poi p = (Poi) bookmark.complement;
							value = p.getName();
						}
						break;
				}
		return value;
	}
	
	/**
	 * Builds the list headers: an optional my-location row, then home and work rows built the same
	 * way. Each of those two has a delete checkbox used in edit mode and a configure button.
	 */
	private void setHeaders() {
		if (mIsMyLocationVisible) {
			View vItemMyLocation = LayoutInflater.from(this).inflate(R.layout.item_special_place, null);
			vItemMyLocation.findViewById(R.id.bookmark_detail).setVisibility(View.GONE);
			vItemMyLocation.findViewById(R.id.setAddress).setVisibility(View.GONE);
			((ImageView) vItemMyLocation.findViewById(R.id.icon_type)).setImageResource(R.drawable.picto_poi);
			((TextView) vItemMyLocation.findViewById(R.id.bookmark_name)).setText(R.string.directions_text_current_location);
			mExpandableListView.addHeaderView(vItemMyLocation);
		}
		
		// Home bookmark ////////////////////////////////////////////////////////
		// Set view for home
		mHomeView = LayoutInflater.from(this).inflate(R.layout.item_special_place, null);
		checkBoxDeleteHome = (CheckBox)mHomeView.findViewById(R.id.checkBoxSpecial);
		// Counts checks for the delete action. The listener also fires when updateHomeAndWorkViews
		// unchecks the box, so the count is clamped at zero; for example, a count of 0 followed by
		// an uncheck gives -1, which is reset to 0. An active action mode is invalidated so its
		// menu and title are rebuilt.
		checkBoxDeleteHome.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					mItemCheckedCount ++;
				}else {
					mItemCheckedCount --;
				}

				if(mItemCheckedCount < 0) {
					mItemCheckedCount = 0;
				}

				if(mActionMode!=null) {
					mActionMode.invalidate();
				}
			}
		});
		viewConfigureHome = mHomeView.findViewById(R.id.setAddress);
		((ImageView) mHomeView.findViewById(R.id.icon_type)).setImageResource(R.drawable.picto_maison);
		((TextView) mHomeView.findViewById(R.id.bookmark_name)).setText(R.string.favorite_item_home);

	
		
		// mHomeBookmark is still null when this runs from onCreate, so the detail text is normally
		// set in onRequestFinished.
		if(mHomeBookmark!=null) {
			((TextView) mHomeView.findViewById(R.id.bookmark_detail)).setText(
					(mHomeBookmark.value == null) ? getString(R.string.favorite_dialog_add_address) : getBookmarkValueLibelle(mHomeBookmark));
		}
		mHomeView.findViewById(R.id.setAddress).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads home from the database again rather than using the cache. With none saved,
				// a new home bookmark (flags true, false) opens in create mode; otherwise the
				// stored one is edited.
				mHomeBookmark = DatabaseManager.getInstance(FavoriteActivity.this).getBookmarkHome();
				if(mHomeBookmark==null){
					bookmarkEditDialog.open( DatabaseManager.getInstance(FavoriteActivity.this).createBookmark(true, false),true);
				}else{
					bookmarkEditDialog.open(mHomeBookmark,false);
				}
			}
		});
		mExpandableListView.addHeaderView(mHomeView);
		// Work bookmark ////////////////////////////////////////////////////////
		// Set view for work
		mWorkView = LayoutInflater.from(this).inflate(R.layout.item_special_place, null);
		checkBoxDeleteWork = (CheckBox)mWorkView.findViewById(R.id.checkBoxSpecial);
		// Same counting and clamping as the home checkbox.
		checkBoxDeleteWork.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					mItemCheckedCount ++;
				}else {
					mItemCheckedCount --;
				}
				
				if(mItemCheckedCount < 0) {
					mItemCheckedCount = 0;
				}
				
				if(mActionMode!=null) {
					mActionMode.invalidate();
				}
			}
		});
		viewConfigureWork = mWorkView.findViewById(R.id.setAddress);
		((ImageView) mWorkView.findViewById(R.id.icon_type)).setImageResource(R.drawable.picto_travail);
		((TextView) mWorkView.findViewById(R.id.bookmark_name)).setText(R.string.favorite_item_work);
		if(mWorkBookmark!=null) {
			((TextView) mWorkView.findViewById(R.id.bookmark_detail)).setText(
					(mWorkBookmark.value == null) ? getString(R.string.favorite_dialog_add_address) : getBookmarkValueLibelle(mWorkBookmark));
		}
		// Same flow as home, reading work from the database and creating a new bookmark with flags
		// false, true when none exists.
		mWorkView.findViewById(R.id.setAddress).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mWorkBookmark = DatabaseManager.getInstance(FavoriteActivity.this).getBookmarkWork();
				if(mWorkBookmark==null){
					bookmarkEditDialog.open( DatabaseManager.getInstance(FavoriteActivity.this).createBookmark(false, true),true);
				}else{
					bookmarkEditDialog.open(mWorkBookmark,false);
				}
			}
		});
		mExpandableListView.addHeaderView(mWorkView);
	}
	
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		return true;
	}
	
	@Override
	public int getView() {
		return R.layout.layout_favorites;
	}

	@Override
	public int getMenu() {
		return R.menu.favorite;
	}
	
	@Override
	public Fragment getRightMenu() {
		// None
		return null;
	}
	
	/**
	 * Handles the three request types this activity sends. updateHomeAndWorkViews runs after each
	 * one to bring the header rows back in line with the database.
	 */
	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE requestType, final Request request,final  Bundle resultData) {
		switch (requestType){
			case GET_FAVORITES:
				// Group data is keyed by the group title string resource. Only non-empty groups
				// are added, so the adapter can end up with zero, one or two groups.
				SparseArray<List<Object>> data = new SparseArray<List<Object>>(2);
				final List<Object> bookmarks = (List<Object>) resultData.get("bookmarks_list");
				final List<Object> searchHistory = (List<Object>) resultData.get("search_history_list");
				// Add the special bookmarks to the view
				for(Object bm : bookmarks) {
					if(((Bookmark)bm).isHome) {
						mHomeBookmark = (Bookmark) bm;
					}else if (((Bookmark)bm).isWork){
						mWorkBookmark = (Bookmark) bm;
					}
				}
				// The flagged entries are removed from the list so they appear only in the
				// headers.
				if(mHomeBookmark!=null) {
					bookmarks.remove(mHomeBookmark);
					((TextView) mHomeView.findViewById(R.id.bookmark_detail)).setText(getBookmarkValueLibelle(mHomeBookmark));
				}
				if(mWorkBookmark!=null) {
					bookmarks.remove(mWorkBookmark);
					((TextView) mWorkView.findViewById(R.id.bookmark_detail)).setText(getBookmarkValueLibelle(mWorkBookmark));
				}
				
				if (!bookmarks.isEmpty()){
					data.put(R.string.favorite_title_fav, bookmarks);
				}
				if (!searchHistory.isEmpty()){
					data.put(R.string.favorite_title_historic, searchHistory);
				}
				mFavoriteAdapter.setData(data);
				mIsFavoritesLoaded = true;
				
				// Every group is expanded after setData, since the collapse listener only
				// re-expands groups that were already open.
				for (int i = 0; i < mFavoriteAdapter.getGroupCount(); i++) {
					mExpandableListView.expandGroup(i);
				}
				
				mAnimator.setDisplayedChild(CHILD_FAVORITES);
				// Gives focus back to the search field when the caller asked for it.
				if(mSearchFocused) {
					mSearchView.requestFocus();
				}
				break;
			// Geocoding answer for mResultPoint, which was set before the request was sent.
			case GET_ADDRESSES_SUGGESTIONS:
				ArrayList<Address> suggestions = resultData.getParcelableArrayList("result");
				refinePoint(suggestions);
				break;
			case GET_ADDRESS_VALIDATION:
				// The request carries IsHome, so the validated address is saved under the right
				// header.
				final boolean isHome = request.getBoolean("IsHome");
				final ArrayList<Address> adds = resultData.getParcelableArrayList("result");
				getAddress(adds,isHome);
				break;
		}
		updateHomeAndWorkViews();
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// Any failure dismisses the loader and shows a toast, leaving the activity open for
		// another choice.
		if (mLoaderDialog != null){
			mLoaderDialog.dismiss();
		}
		Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestDataError(Request request) {
		if (mLoaderDialog != null){
			mLoaderDialog.dismiss();
		}
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		if (mLoaderDialog != null){
			mLoaderDialog.dismiss();
		}
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle data) {
		CursorLoader cursorLoader = null;
		switch (id){
			case LOADER_SEARCH:
				Uri searchUri;
				// The filter is URI-encoded as a path segment; without a filter the path ends in a
				// bare slash. Both forms ask for up to 25 suggestions that include contacts,
				// bookmarks and addresses but not lines or points of interest.
				if (mFilter != null) {
					searchUri = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI
							+ "/" + Uri.encode(mFilter)
							+ "?limit=25"
							+ "&linesIncluded=false"
							+ "&contactsIncluded=true"
							+ "&bookmarksIncluded=true"
							+ "&addressIncluded=true"
							+ "&poiIncluded=false");
				} else {
					searchUri = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI + "/"
							+ "?limit=25"
							+ "&linesIncluded=false"
							+ "&contactsIncluded=true"
							+ "&bookmarksIncluded=true"
							+ "&addressIncluded=true"
							+ "&poiIncluded=false");
				}
				// No projection, selection or sort order is passed; the request is fully described
				// by the URI.
				cursorLoader = new CursorLoader(this, searchUri, null, null, null, null);
				break;
		}
		return cursorLoader;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor result) {
		switch (loader.getId()){
			case LOADER_SEARCH:
				mSearchAdapter.swapCursor(result, mFilter);
				// The search list is shown only when there is text, so the unfiltered load started
				// in onCreate stays hidden.
				if (mAnimator.getDisplayedChild() != CHILD_SEARCH && !TextUtils.isEmpty(mFilter)){
					mAnimator.setDisplayedChild(CHILD_SEARCH);
				}
				break;
		}	
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		switch (loader.getId()){
			case LOADER_SEARCH:
				// Drops the cursor when the loader is reset or destroyed.
				mSearchAdapter.swapCursor(null, mFilter);
				break;
		}	
	}

	@Override
	public boolean onClose() {
		// Clearing with submit set to true goes through onQueryTextChange, which destroys the
		// loader and resets mFilter.
		if (!TextUtils.isEmpty(mSearchView.getQuery())) {
			mSearchView.setQuery(null, true);
		}
		mAnimator.setDisplayedChild((mIsFavoritesLoaded) ? CHILD_FAVORITES : CHILD_LOADER);
		// Returning true overrides the SearchView's default clear-and-iconify behaviour.
		return true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Empty text destroys the loader instead of querying, so no suggestion query runs for an
		// empty field.
		if (TextUtils.isEmpty(newText)) {
			getSupportLoaderManager().destroyLoader(LOADER_SEARCH);
			mFilter = null;
			mAnimator.setDisplayedChild((mIsFavoritesLoaded) ? CHILD_FAVORITES : CHILD_LOADER);
		} else {
			final String filter = newText;			
			// Restarts only when the text has actually changed; a repeated callback with the same
			// string runs no new query.
			if (mFilter == null || !mFilter.equals(filter)) {
				mFilter = filter;
				getSupportLoaderManager().restartLoader(LOADER_SEARCH, null, this);
				// A pending autocomplete task, if one is held, is cancelled and dropped.
				if (mAsyncAutocomplete != null){
					mAsyncAutocomplete.cancel(true);
					mAsyncAutocomplete = null;
				}
			}
		}
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submitting only hides the keyboard; a choice is made by tapping a row.
		hideKeyboard();
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data;
		if (parent.getId() == R.id.searchList){
			// Builds the point from the tapped cursor row.
			mResultPoint = new RIStartEndPoint((Cursor) mSearchAdapter.getItem(position));
			// Addresses and contacts still need coordinates and come back later through
			// refinePoint. Stations and every other type fall through and are returned at once.
			switch (mResultPoint.type){
				case ADDRESS:
					searchAddress(mResultPoint.address);
					return;
				case STATION:
					EasyTracker.getInstance(this).send(MapBuilder.createEvent("ri_accueil", "ri_choix_action_station",
							"Choix d'une station du referenciel", null).build());
					break;
				case CONTACT:
					loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
					if (!mLoaderDialog.isShowing()){
						mLoaderDialog.show();
					}
					return;
			}
			data = new Intent();
			data.putExtra("com.lansavo.ratp.EXTRA_FIELD_TYPE", mFieldType);
			data.putExtra("com.lansavo.ratp.EXTRA_RI_START_END_POINT", mResultPoint);
			hideKeyboard();
			setResult(RESULT_OK, data);
			finish();	
		} else if (parent.getId() == R.id.favoritesList){
			data = new Intent();
			// Maps the tapped header to a case. With my location shown, home is at 1 and work at
			// 2. With it hidden, home sits at 0, and adding one maps it to HOME. Positions past
			// WORK match no case and do nothing.
			switch (mIsMyLocationVisible ? position : position + 1){
				case MY_LOCATION:
					mTracker.tag(this, "ri - accueil", "ri_choix_action_geoloc", "clic sur \"lieu actuel\" (géoloc)");
					// Current location has id -1 and zero coordinates; only its MY_LOCATION type
					// identifies it.
					mResultPoint = new RIStartEndPoint(	-1, 
														getString(R.string.directions_text_current_location), 
														null,
														null,
														0,
														0,
														RIStartEndPoint.PlaceType.MY_LOCATION);
					data.putExtra("com.lansavo.ratp.EXTRA_FIELD_TYPE", mFieldType);
					data.putExtra("com.lansavo.ratp.EXTRA_RI_START_END_POINT", mResultPoint);
					hideKeyboard();
					setResult(RESULT_OK, data);
					finish();
					break;
				case HOME:		
					// With no saved home, the create dialog opens and nothing is returned. A home
					// of type address is geocoded first; any other type is returned directly.
					mHomeBookmark = DatabaseManager.getInstance(this).getBookmarkHome();					
					if(mHomeBookmark==null){
						bookmarkEditDialog.open(DatabaseManager.getInstance(this).createBookmark(true, false),true);
					}else{
						EasyTracker.getInstance(this).send(MapBuilder.createEvent("ri_accueil", "ri_choix_action_favoris",
								"Clic sur un lieu favori", null).build());
						mResultPoint = mHomeBookmark.toRIStartEndPoint(this);
						if (mHomeBookmark.type == Bookmark.BookmarkType.ADDRESS){
							loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
							if (!mLoaderDialog.isShowing()){
								mLoaderDialog.show();
							}
						} else {
							Intent i = new Intent();
							i.putExtra("com.lansavo.ratp.EXTRA_RI_START_END_POINT", mResultPoint);
							i.putExtra("com.lansavo.ratp.EXTRA_FIELD_TYPE", mFieldType);
							hideKeyboard();
							setResult(RESULT_OK, i);
							finish();
						}
					}
					break;
				case WORK:
					// Same flow as home, applied to the work bookmark.
					mWorkBookmark = DatabaseManager.getInstance(this).getBookmarkWork();
					if(mWorkBookmark==null){
						bookmarkEditDialog.open(DatabaseManager.getInstance(this).createBookmark(false, true),true);
					}else{
						EasyTracker.getInstance(this).send(MapBuilder.createEvent("ri_accueil", "ri_choix_action_favoris",
								"Clic sur un lieu favori", null).build());
						mResultPoint = mWorkBookmark.toRIStartEndPoint(this);
						if (mWorkBookmark.type == Bookmark.BookmarkType.ADDRESS){
							loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
							if (!mLoaderDialog.isShowing()){
								mLoaderDialog.show();
							}
						} else {
							Intent i = new Intent();
							i.putExtra("com.lansavo.ratp.EXTRA_RI_START_END_POINT", mResultPoint);
							i.putExtra("com.lansavo.ratp.EXTRA_FIELD_TYPE", mFieldType);
							hideKeyboard();
							setResult(RESULT_OK, i);
							finish();
						}
					}
					break;
			}
		}
	}

	@Override
	public void onBookmarkCreated(Bookmark createdBookmark, int id,LatLng position) {
		mIsFavoritesLoaded = false;
		mItemCheckedCount = 0;
		mAnimator.setDisplayedChild(CHILD_LOADER);
		loadRequest(RequestManagerHelper.getFavoritesRequest(3));	
		hideKeyboard();
	}

	@Override
	public void onBookmarkUpdated(Bookmark updatedBookmark, int id,LatLng position) {
		mIsFavoritesLoaded = false;
		mItemCheckedCount = 0;
		mAnimator.setDisplayedChild(CHILD_LOADER);
		loadRequest(RequestManagerHelper.getFavoritesRequest(3));
		hideKeyboard();
	}

	/**
	 * Brings the header checkboxes and detail texts back in line with the database. It does
	 * nothing until setHeaders has built both rows.
	 */
	private void updateHomeAndWorkViews() {
		if (mHomeView != null && mWorkView != null){
			Bookmark home = DatabaseManager.getInstance(this).getBookmarkHome();
			Bookmark work = DatabaseManager.getInstance(this).getBookmarkWork();
			// In edit mode, a checkbox appears only for a header that has a saved bookmark.
			// Leaving edit mode unchecks both boxes, which fires their listeners and lowers the
			// count.
			if (mFavoriteAdapter.isEditable()){
				if (home != null) {
					checkBoxDeleteHome.setVisibility(View.VISIBLE);
				}
				if (work != null) {
					checkBoxDeleteWork.setVisibility(View.VISIBLE);
				}
			} else {
				checkBoxDeleteHome.setVisibility(View.GONE);
				checkBoxDeleteHome.setChecked(false);
				checkBoxDeleteWork.setVisibility(View.GONE);
				checkBoxDeleteWork.setChecked(false);
			}
			((TextView)mHomeView.findViewById(R.id.bookmark_detail)).setText(home == null?getString(R.string.favorite_dialog_add_address):getBookmarkValueLibelle(home));
			((TextView)mWorkView.findViewById(R.id.bookmark_detail)).setText(work == null?getString(R.string.favorite_dialog_add_address):getBookmarkValueLibelle(work));
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		final Object child = mFavoriteAdapter.getChild(groupPosition, childPosition);
		if (v.getId() == R.id.ic_configure){
			if (child instanceof Bookmark){
				final Bookmark bookmark = (Bookmark) child;
				bookmarkEditDialog.open(bookmark,false);
			}
		} else if (v.getId() == R.id.add_to_favorite){
			if (child instanceof Bookmark){
				final Bookmark bookmark = (Bookmark) child;
				// Copies the entry into a new bookmark with id 0, no home, work or deleted flags,
				// and the next order from getBookmarkOrder, then opens it in create mode.
				bookmarkEditDialog.open(new Bookmark(0, bookmark.type, bookmark.value, bookmark.name, false, false, false, Bookmark.getBookmarkOrder(this),null),true);
			} else if (child instanceof SearchBookmark){
				final SearchBookmark searchBookmark = (SearchBookmark) child;
				Bookmark bookmark = new Bookmark(0, searchBookmark.type, searchBookmark.value, searchBookmark.name, false, false, false, Bookmark.getBookmarkOrder(this), null);
				// For a history entry, its id is passed to the dialog as well.
				bookmarkEditDialog.open(bookmark, true, searchBookmark.id);
			}
		} 
		else if (v.getId() == R.id.checkBox1){
			if(((CheckBox)v).isChecked()) {
				mItemCheckedCount ++;
			}else {
				mItemCheckedCount --;
			}
			
			if(mItemCheckedCount < 0) {
				mItemCheckedCount = 0;
			}
			
			if(mActionMode!=null) {
				mActionMode.invalidate();
			}
		} else {
			// With a single group, group 0 is logged with the history event; with two groups,
			// group 0 is the favorites group.
			if(groupPosition == 0) {
				if(mFavoriteAdapter.getGroupCount() > 1) {
					EasyTracker.getInstance(this).send(MapBuilder.createEvent("ri_accueil", "ri_choix_action_favoris",
							"Clic sur un lieu favori", null).build());
				}else {
					EasyTracker.getInstance(this).send(MapBuilder.createEvent("ri_accueil", "ri_choix_action_historique",
							"Clic sur un lieu historique", null).build());
				}
			}else if(groupPosition == 1) {
				EasyTracker.getInstance(this).send(MapBuilder.createEvent("ri_accueil", "ri_choix_action_historique",
						"Clic sur un lieu historique", null).build());
			}
			// In edit mode, tapping a row returns nothing.
			if (mActionMode == null) {
				Intent data;
				if (mFavoriteAdapter.getChild(groupPosition, childPosition) instanceof Bookmark) {
					mResultPoint = ((Bookmark) mFavoriteAdapter.getChild(groupPosition, childPosition)).toRIStartEndPoint(this);
				} else {
					mResultPoint = ((SearchBookmark) mFavoriteAdapter.getChild(groupPosition, childPosition)).toRIStartEndPoint(this);
				}
				// ADDRESS and CONTACT points are geocoded and finished through refinePoint; every
				// other type is returned immediately.
				switch (mResultPoint.type) {
				case ADDRESS:
					loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
					if (!mLoaderDialog.isShowing()) {
						mLoaderDialog.show();
					}
					break;
				case CONTACT:
					loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(mResultPoint.address));
					if (!mLoaderDialog.isShowing()) {
						mLoaderDialog.show();
					}
					break;
				default:
					data = new Intent();
					data.putExtra("com.lansavo.ratp.EXTRA_FIELD_TYPE", mFieldType);
					data.putExtra("com.lansavo.ratp.EXTRA_RI_START_END_POINT", mResultPoint);
					hideKeyboard();
					setResult(RESULT_OK, data);
					finish();
					break;
				}
			}
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_edit:
			// Only one action mode runs at a time; onDestroyActionMode clears the field.
			if(mActionMode == null) {
				mActionMode = this.startSupportActionMode(this);
			}
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public boolean onActionItemClicked(final ActionMode actionMode, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.item_delete:
            	// Checked ids grouped under the same title resource ids used as group keys in
            	// onRequestFinished. The snapshot is taken when the delete item is tapped.
            	final SparseArray<SparseBooleanArray> itemsChecked = mFavoriteAdapter.getItemsChecked();
                
            	AlertDialog.Builder builder = new AlertDialog.Builder(this);
            	builder.setIcon(R.drawable.ico_suppr_bleu);
            	
            	builder.setTitle(R.string.bubble_favorite_delete);
            	builder.setMessage(String.format(getResources().getQuantityString(R.plurals.delete_favorites_confirm,mItemCheckedCount), mItemCheckedCount));
            	builder.setPositiveButton(R.string.favorite_dialog_validate, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Home and work are deleted through DatabaseManager only when a bookmark
						// is saved and its box is checked.
						Bookmark bookmarkHome = DatabaseManager.getInstance(FavoriteActivity.this).getBookmarkHome();
						if (bookmarkHome != null && checkBoxDeleteHome.isChecked()) {
							mHomeBookmark = null;
							DatabaseManager.getInstance(FavoriteActivity.this).deleteBookmark(bookmarkHome.id);
							((TextView) mHomeView.findViewById(R.id.bookmark_detail)).setText(getString(R.string.favorite_dialog_add_address));
						}

						Bookmark bookmarkWork = DatabaseManager.getInstance(FavoriteActivity.this).getBookmarkWork();
						if (bookmarkWork != null && checkBoxDeleteWork.isChecked()) {
							mWorkBookmark = null;
							DatabaseManager.getInstance(FavoriteActivity.this).deleteBookmark(bookmarkWork.id);
							((TextView) mWorkView.findViewById(R.id.bookmark_detail)).setText(getString(R.string.favorite_dialog_add_address));
						}
						
						// Other entries are flagged as deleted through the provider, with one
						// update per checked id. SparseBooleanArray keys are the ids, and entries
						// with a false value are skipped.
						ContentValues values = new ContentValues();
						values.put("deleted",Boolean.TRUE.toString());
						SparseBooleanArray bookmarksSparseBooleanArray = itemsChecked.get(R.string.favorite_title_fav);
						if(bookmarksSparseBooleanArray!=null) {
							for(int i=0;i<bookmarksSparseBooleanArray.size();i++) {
								if(bookmarksSparseBooleanArray.valueAt(i)) {
									getContentResolver().update(Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)), values , "_id = ?", new String[]{Integer.toString(bookmarksSparseBooleanArray.keyAt(i))});
								}
							}
						}
						
						ContentValues valuesBis = new ContentValues();
						valuesBis.put("deleted",Boolean.TRUE.toString());
						SparseBooleanArray searchBookmarksSparseBooleanArray = itemsChecked.get(R.string.favorite_title_historic);
						if(searchBookmarksSparseBooleanArray!=null) {
							for(int i=0;i<searchBookmarksSparseBooleanArray.size();i++) {
								if(searchBookmarksSparseBooleanArray.valueAt(i)) {
								  getContentResolver().update(Uri.withAppendedPath(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, Boolean.toString(true)), valuesBis, "_id = ?", new String[]{Integer.toString(searchBookmarksSparseBooleanArray.keyAt(i))});
								}
							}
						}

						// Finishing the action mode runs onDestroyActionMode, which can lower the
						// count as it unchecks the headers. The count is therefore reset to zero
						// afterwards, before the reload.
						actionMode.finish();
						mIsFavoritesLoaded = false;
						mItemCheckedCount = 0;
						mAnimator.setDisplayedChild(CHILD_LOADER);
						loadRequest(RequestManagerHelper.getFavoritesRequest(3));
					}
				});
            	builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
            	builder.show();
                break;
        }
        return false;
    }

	@Override
	public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
		// Configure buttons are hidden while editing; INVISIBLE keeps their space in the header
		// rows.
		viewConfigureHome.setVisibility(View.INVISIBLE);
		viewConfigureWork.setVisibility(View.INVISIBLE);
		mFavoriteAdapter.setEditable(true);
		updateHomeAndWorkViews();
		return true;
	}

	@Override
	public void onDestroyActionMode(ActionMode actionMode) {
		viewConfigureHome.setVisibility(View.VISIBLE);
		viewConfigureWork.setVisibility(View.VISIBLE);
		// Cleared so that the next edit menu tap can start a new mode, and so that checkbox
		// listeners stop invalidating a finished mode.
		mActionMode = null;
		mFavoriteAdapter.setEditable(false);
		updateHomeAndWorkViews();
	}

	@Override
	public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
		// Rebuilt on each invalidate: the delete menu when at least one item is checked, the empty
		// menu otherwise. The title is the count, or null at zero.
		menu.clear();
		if(mItemCheckedCount > 0) {
			actionMode.getMenuInflater().inflate(R.menu.favorite_action_mode, menu);
		}else {
			actionMode.getMenuInflater().inflate(R.menu.favorite_action_mode_empty, menu);
		}
		
		actionMode.setTitle(mItemCheckedCount > 0 ? Integer.toString(mItemCheckedCount) : null );
		return true;
	}
	//Gestion de la recherche/////////////////////////////////////////////////////////////////////////////////////////////////
    // Associate the addresses to the "Choix d'adresse" dialog, and shows the dialog if >1 address
	private void refinePoint(final ArrayList<Address> addresses){
		
		// Resolves mResultPoint from geocoded addresses. With none, an error is shown and the
		// activity stays open. With one, the point is completed and returned. With several, the
		// user picks one, and cancelling leaves the activity open.
		ArrayList<String> propositions = new ArrayList<String>();
		for (Address address : addresses){
			propositions.add(concatAddressList(address));
		}
		
		final int size = addresses.size();
		if (size == 0){
			Toast.makeText(this, R.string.error_no_result, Toast.LENGTH_LONG).show();
			mResultPoint = null;
			if (mLoaderDialog != null && mLoaderDialog.isShowing()){
				mLoaderDialog.dismiss();
			}
		} else if (size == 1){
			final Address addr = addresses.get(0);
			final String addressToShow = concatAddressList(addr);
			// Coordinates and the formatted address are always overwritten, but the name is
			// replaced only for ADDRESS points, so a contact keeps its own name.
			mResultPoint.latitude = addr.getLatitude();
			mResultPoint.longitude = addr.getLongitude();
			mResultPoint.address = addressToShow;
			switch (mResultPoint.type){
				case ADDRESS:
					mResultPoint.name = addressToShow;
			}
			final Intent data = new Intent();
			data.putExtra("com.lansavo.ratp.EXTRA_RI_START_END_POINT", mResultPoint);
			data.putExtra("com.lansavo.ratp.EXTRA_FIELD_TYPE", mFieldType);
			hideKeyboard();
			setResult(RESULT_OK, data);
			finish();
		} else {
			// The loader is hidden before the choice list is shown.
			if (mLoaderDialog != null && mLoaderDialog.isShowing()){
				mLoaderDialog.dismiss();
			}
			
			new AlertDialog.Builder(this)
			.setItems(propositions.toArray(new String[propositions.size()]),
						new DialogInterface.OnClickListener() {// Display the possible addresses
							public void onClick(DialogInterface dialog,	int which) {
								
								final Address addr = addresses.get(which);
								final String addressToShow = concatAddressList(addr);
								mResultPoint.longitude = addr.getLongitude();
								mResultPoint.latitude = addr.getLatitude();
								mResultPoint.address = addressToShow;
								switch (mResultPoint.type){
									case ADDRESS:
										mResultPoint.name = addressToShow;
								}
								final Intent data = new Intent();
								data.putExtra("com.lansavo.ratp.EXTRA_RI_START_END_POINT", mResultPoint);
								data.putExtra("com.lansavo.ratp.EXTRA_FIELD_TYPE", mFieldType);
								hideKeyboard();
								setResult(RESULT_OK, data);
								finish();
								}
					})
					.setTitle(R.string.error_no_address)
					.setNegativeButton(android.R.string.cancel, null)
				.show();
		}
	}
	
	// Give the address based on the result of the validation request
	private void getAddress(final ArrayList<Address> addresses,final boolean isHome){
		// Uses the same zero, one or many split as refinePoint, but the result is saved as home or
		// work. With zero results, setAddress gets null and shows an error.
		ArrayList<String> propositions = new ArrayList<String>();
		for (Address address : addresses){
			propositions.add(concatAddressList(address));
		}
		final int size = addresses.size();
		if (size == 0){
			setAddress(null,isHome);
		} else if (size > 1){
				new AlertDialog.Builder(this)
				.setItems(propositions.toArray(new String[propositions.size()]),
							new DialogInterface.OnClickListener() {// Display the possible addresses
								public void onClick(DialogInterface dialog,	int which) {
									
									final Address addr = addresses.get(which);
									setAddress(concatAddressList(addr),isHome);
									
									}
						})
						.setTitle(R.string.error_no_address)
						.setNegativeButton(android.R.string.cancel, null)
					.show();
		} else {
			final Address addr = addresses.get(0);
			setAddress(concatAddressList(addr),isHome);
		}
	}

	// Stores the chosen home or work address in the database and updates the view
	private void setAddress(String address,boolean isHome){
		// Toggles the dialog loader a second time, after the toggle made when the validation
		// request was sent.
		mAddressDialog.toggleLoader();
		if (address == null){
			mAddressDialog.setError(R.string.error_connection_seizure);
		} else {
			if (isHome){
				// The previous home is flagged deleted before the new one is inserted.
				if (mHomeBookmark != null) {
					// Soft delete the old bookmark
					ContentValues valuesDelete = new ContentValues();
					valuesDelete.put("deleted", true);
					getContentResolver().update( Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)),
														valuesDelete, "_id = ?",
														new String[] { Integer.toString(mHomeBookmark.id) });
				}
				// An empty address only deletes the old entry and creates nothing.
				if (!TextUtils.isEmpty(address)) {
					// Create the new bookmark
					mHomeBookmark = new Bookmark(0, Bookmark.BookmarkType.ADDRESS, address,getString(R.string.favorite_item_home),false,true,false,0,null);
					ContentValues values = new ContentValues();
					values.put("name", mHomeBookmark.name);
					values.put("value", mHomeBookmark.value);
					values.put("type", mHomeBookmark.type.getValue());
					values.put("deleted", mHomeBookmark.isDeleted);
					values.put("is_home", mHomeBookmark.isHome);
					values.put("is_work", mHomeBookmark.isWork);
					// Get max ordre in database and add 1;
					Cursor c = getContentResolver().query(	RATPProvider.BOOKMARK_CONTENT_URI, new String[]{"max(ordre)"},
															null, null, null);
					c.moveToNext();
					int order = c.getInt(0);
					c.close();
					values.put("ordre", (order + 1));
					getContentResolver().insert(RATPProvider.BOOKMARK_CONTENT_URI, values);
					// Update the view
					((TextView) mHomeView.findViewById(R.id.bookmark_detail)).setText(
							(mHomeBookmark.value == null) ? getString(R.string.favorite_dialog_add_address) : getBookmarkValueLibelle(mHomeBookmark));
				}
			} else {
				// Same replace steps for work: flag the old entry as deleted, then insert the new
				// one.
				if (mWorkBookmark != null) {
					// Soft delete the old bookmark
					ContentValues valuesDelete = new ContentValues();
					valuesDelete.put("deleted", true);
					getContentResolver().update( Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)),
														valuesDelete, "_id = ?",
														new String[] { Integer.toString(mWorkBookmark.id) });
				}
				if (!TextUtils.isEmpty(address)) {
					// Create the new bookmark
					mWorkBookmark = new Bookmark(0, Bookmark.BookmarkType.ADDRESS, address,getString(R.string.favorite_item_work),false,false,true,0,null);
					ContentValues values = new ContentValues();
					values.put("name", mWorkBookmark.name);
					values.put("value", mWorkBookmark.value);
					values.put("type", mWorkBookmark.type.getValue());
					values.put("deleted", mWorkBookmark.isDeleted);
					values.put("is_home", mWorkBookmark.isHome);
					values.put("is_work", mWorkBookmark.isWork);
					getContentResolver().insert(RATPProvider.BOOKMARK_CONTENT_URI, values);
					// Update the view
					((TextView) mWorkView.findViewById(R.id.bookmark_detail)).setText(
							(mWorkBookmark.value == null) ? getString(R.string.favorite_dialog_add_address) : getBookmarkValueLibelle(mWorkBookmark));
				}
			}
			
			// The dialog closes only on success; on null it stays open showing the error.
			mAddressDialog.dismiss();
		}
	}
	
	// Create the AlertDialog, which contains the Edittext where the user can type the address
	private void createAddressDialog(final boolean isHome){
		// Builds and shows the home or work address input dialog.
		mAddressDialog = new AddressDialog(this,isHome);
		mAddressDialog.show();
		// Prefills the current saved value, or empty text when none exists.
		mAddressDialog.setText(isHome ? (mHomeBookmark != null ? mHomeBookmark.value : "")
									: (mWorkBookmark != null ? mWorkBookmark.value : ""));
		// The listener is set after show(), since getButton returns the button only once the
		// dialog is shown. Replacing it keeps the dialog open for validation and error messages.
		mAddressDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String address = mAddressDialog.getText();
				if (TextUtils.isEmpty(address)){
					mAddressDialog.setError(R.string.error_no_address);
				} else {
					// The validation answer comes back as GET_ADDRESS_VALIDATION carrying this
					// isHome.
					loadRequest(RequestManagerHelper.getAddressValidationRequest(address,isHome));
					mAddressDialog.toggleLoader();
				}
			}
		});
	}
	
	// Search by text
	private void searchAddress(String address) {
		// The typed text becomes both the name and the address of a new ADDRESS point with id -1
		// and no coordinates until refinePoint fills them.
		EasyTracker.getInstance(this).send(MapBuilder.createEvent("ri_accueil", "ri_choix_action_text",
				"Lieu entr\u00e9 sous forme de texte", null).build());
		mResultPoint = new RIStartEndPoint(-1, address, address, null, 0, 0, RIStartEndPoint.PlaceType.ADDRESS);
		loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(address));			
		if (!mLoaderDialog.isShowing()){
			mLoaderDialog.show();
		}
	}
	
	private void hideKeyboard(){
		InputMethodManager inputManager = (InputMethodManager)
			      getSystemService(Context.INPUT_METHOD_SERVICE); 
		// The keyboard is hidden through the focused view's window token; with nothing focused,
		// the call is skipped.
		View focus = getCurrentFocus();
		if (focus != null){
			inputManager.hideSoftInputFromWindow(focus.getWindowToken(),
			                            InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
	private static final String concatAddressList(final Address addr){
		StringBuilder builder = new StringBuilder();
		int maxAddressLineIndex = addr.getMaxAddressLineIndex();
		for (int i = 0; i <= maxAddressLineIndex; i++) {
			if (i > 0){
				builder.append(", ");
			}
			builder.append(addr.getAddressLine(i));
		}
		return builder.toString();
	}
}
