/*
 * Shows a search field over a grouped suggestion list (my position, bookmarks, stations,
 * addresses, lines, history, points of interest) and turns a tapped entry into a map destination.
 * Text changes are debounced on a main-thread handler and then run GetSuggestionsWorker. Its
 * results, like those of the by-line and geocoder workers, come back through onWorkerFinish, which
 * tells the workers apart by id. Address-type entries are geocoded first, and refinePoint either
 * resolves the point directly or asks the user to pick one. Every resolved point goes to
 * mListener.onClickSuggestion, which onViewCreated points at this fragment, and that opens
 * MainActivity centred on the point. Bookmark edits go through DatabaseManager and
 * BookmarkEditDialog and are then mirrored into the adapter.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.activities.MainActivity;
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
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.dialog.BookmarkEditDialog;
import com.lansavo.ratp.listener.AroundMeFragmentListener;
import com.lansavo.ratp.listener.BookmarkEditDialogListener;
import com.lansavo.ratp.listener.SearchStringListener;
import com.lansavo.ratp.listener.SuggestionAdapterListener;
import com.lansavo.ratp.listener.SuggestionFragmentListener;
import com.lansavo.ratp.onyourmap.PointOfInterest;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.ri.AddressGeocoderWorker;
import com.lansavo.ratp.workers.ri.GetSuggestionsByLineWorker;
import com.lansavo.ratp.workers.ri.GetSuggestionsWorker;
import com.google.android.gms.maps.model.LatLng;

import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.permission.PermissionManager;

import java.util.ArrayList;

/**
 * Implements every listener it wires: the adapter, the edit dialog and the three workers all call
 * back into this one instance.
 */
public class AroundMeFragment extends RatpFragment implements WorkerListener, SuggestionAdapterListener,
		BookmarkEditDialogListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener, SuggestionFragmentListener, SearchStringListener
{
	/* TOOLS */
	private static final String TAG = AroundMeFragment.class.getSimpleName();

	/* SUBTOOLS */
	private BroadcastReceiver mReceiver;
	/**
	 * Receives every resolved point; onViewCreated sets it to this fragment, so this class's own
	 * onClickSuggestion handles navigation unless another listener replaces it.
	 */
	private SuggestionFragmentListener mListener;
	/**
	 * Position inside the bookmark group that onClickEditBookmark treats as the home slot when the
	 * tapped row has no data loaded.
	 */
	public static int BOOKMARK_HOME_POS_IN_LIST = 0;
	/**
	 * Position of the work slot; onClickEditBookmark never compares against it and treats every
	 * unloaded row that is not at the home position as work.
	 */
	public static int BOOKMARK_WORK_POS_IN_LIST = 1;
	/**
	 * While true, a first suggestion result with no bookmarks is ignored, so the cached list drawn
	 * in onViewCreated is not wiped; onWorkerFinish and onWorkerError set it to false.
	 */
	private boolean firstLaunch = true;
	/**
	 * DATA
	 */
	private static int MIN_INPUT_DELAY_CHANGES = 200;
	/**
	 * Resolves a place name into candidate Address objects; its results go to refinePoint.
	 */
	private AddressGeocoderWorker mAddressGeocoderWorker;
	private GetSuggestionsWorker mGetSuggestionsWorker;
	private GetSuggestionsByLineWorker mGetSuggestionsByLineWorker;
	private AroundMeFragmentListener mAroundMeListener;
	/**
	 * Created on the main looper in onViewCreated so that delayed search launches run on the UI
	 * thread.
	 */
	private Handler mSuggestionSearchHandler;
	/**
	 * Latest text typed, stored before any delayed launch is posted and exposed through
	 * getSearchString.
	 */
	private String mSearchString;
	/**
	 * onViewCreated replaces this with a fresh instance limited to 10 bookmarks.
	 */
	private SuggestionParameters mSuggestionParameters;

	/**
	 * Required by SuggestionFragmentListener; this screen does nothing with it.
	 */
	@Override
	public void onSetAddressWithFirstSuggestion() {
		//Do nothing
	}

	/* ACTION FILTER */
	private static final String ACTION_GPS = "android.location.PROVIDERS_CHANGED";

	/**
	 * The listener is told once, in onDestroy, and is then dropped.
	 */
	public void setAroundMeListener(AroundMeFragmentListener listener) {
		//register the listener;
		this.mAroundMeListener = listener;
	}

	/* VIEW */
	private SearchView mSearchView;
	/**
	 * Child 0 is the normal content and child 1 the loading indicator; setLoading switches between
	 * them.
	 */
	private ViewSwitcher mSwitcher;
	private View mEmptyView;
	private RecyclerView mRecyclerView;
	/* SPINNER */
	private ProgressDialog mLoaderDialog;
	/* ADAPTER */
	private SuggestionAdapter mSuggestionAdapter;
	/* OTHER */
	private BookmarkEditDialog mBookmarkEditDialog;

	/**
	 * Turns on the options menu and standard navigation on the action bar before inflating; the
	 * view is not attached here because the fragment manager attaches it.
	 */
	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		//get the action bar
		this.setHasOptionsMenu(true);
		this.getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		return inflater.inflate(R.layout.fragment_around_me_2, container, false);
	}

	/**
	 * The null check makes repeated calls register only one receiver; onPause unregisters it and
	 * resets the field, so the next onResume registers a fresh one.
	 */
	private void registerReceiver() {
		if (mReceiver == null) {
			IntentFilter theFilter = new IntentFilter();
			/** System Defined Broadcast */
			theFilter.addAction(ACTION_GPS);
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent != null) {
						String s = intent.getAction();
						// Only provider-change broadcasts trigger a redraw, so rows that depend on
						// location can show the new provider state.
						if (s != null && s.equals(ACTION_GPS)) {
							refreshLocationView();
						}
					}
				}
			};
			this.getActivity().registerReceiver(mReceiver, theFilter);
		}
	}

	/**
	 * Unregisters while paused; mReceiver is set to null so registerReceiver will not skip the
	 * next registration.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (null != mReceiver) {
			this.getActivity().unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	/**
	 * Broadcasts missed while paused are made up for by an unconditional refresh right after
	 * registering.
	 */
	@Override
	public void onResume() {
		super.onResume();
		registerReceiver();
		this.refreshLocationView();
	}

	public void setListener(SuggestionFragmentListener suggestionFragmentListener) {
		this.mListener = suggestionFragmentListener;
	}

	/**
	 * Builds the indeterminate loader once; onClickAddress shows it, and refinePoint or a geocoder
	 * error in onWorkerError dismisses it.
	 */
	private void createLoaderDialog() {
		Drawable progressDrawable = getResources().getDrawable(R.drawable.indeterminate_progress_large);
		mLoaderDialog = new ProgressDialog(this.getActivity());
		mLoaderDialog.setProgress(0);
		mLoaderDialog.setMessage(this.getString(R.string.info_loading));
		mLoaderDialog.setIndeterminate(true);
		mLoaderDialog.setIndeterminateDrawable(progressDrawable);
		mLoaderDialog.setTitle(R.string.info_loading);
	}

	/**
	 * Overrides Methods
	 */

	@Override
	public void onClickSuggestion(RIStartEndPoint riStartEndPoint) {
		// Nothing happens when the fragment is detached and has no activity.
		Activity activity = this.getActivity();
		if (activity != null) {
			Intent data = new Intent(activity, MainActivity.class);
			// SINGLE_TOP hands the intent to an existing MainActivity already on top of the stack
			// instead of stacking a new one.
			data.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			data.putExtra("com.lansavo.ratp.EXTRA_CENTER_TITLE", true);
			data.putExtra("com.lansavo.ratp.EXTRA_CENTER_ON", riStartEndPoint.getLatLng());
			startActivity(data);
			getDrawerLayout().closeDrawer(Gravity.LEFT);
		}
	}

	/**
	 * Promotes a search-history entry to a real bookmark. The history row is deleted from the
	 * database first, whatever follows. A plain bookmark is then built from its type, name,
	 * complement and value, and it is inserted only when no bookmark with the same value and type
	 * already exists.
	 */
	@Override
	public void onClickEditSearchBookmark(SearchBookmarkCache bookmarkCache,
										  int itemPositionInGlobalList) {
		if (bookmarkCache.isDataLoaded()) {

			// we need to delete the search bookmark register first
			DatabaseManager.getInstance(getContext()).deleteSearchBookmark(
					bookmarkCache.getData().id);

			// initialisation of the bookmark based on the previous search bookmark
			Bookmark bookmark = DatabaseManager.getInstance(getContext()).createBookmark(false, false);
			bookmark.type = bookmarkCache.getData().type;
			bookmark.name = bookmarkCache.getData().name;
			bookmark.complement = bookmarkCache.getData().complement;
			bookmark.value = bookmarkCache.getData().value;
			// Duplicate test: a bookmark with the same value and type blocks the insert, and the
			// history row is still removed.
			if (!DatabaseManager.getInstance(getContext()).existBookmark(bookmark.value, bookmark.type)) {
				// we have to insert bookmark in database and to get the output id
				bookmark.id = DatabaseManager.getInstance(getContext()).insertBookmark(bookmark);

				// we clear the search bookmark data and we
				// delete the initial search bookmark in adapter list
				bookmarkCache.setData(getContext(), null);
				// The stale row is removed while itemPositionInGlobalList still points at it,
				// before the insert that follows could shift global positions.
				mSuggestionAdapter.removeItem(itemPositionInGlobalList);
				// we add the new bookmark and refresh the ui
				mSuggestionAdapter.insertItem(SuggestionAdapter.GROUP.BOOKMARKS.ordinal(),
						new BookmarkCache(getContext(), bookmark));
				mSuggestionAdapter.notifyDatasetChanged();

				// A toast is shown only for ADDRESS, STATION, CONTACT and PLACE; any other type is
				// added silently.
				switch (bookmark.type) {
					case ADDRESS:
						Toast.makeText(getActivity(), R.string.right_menu_address_added, Toast.LENGTH_SHORT).show();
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
				}
			} else {
				// the search bookmark is already deleted in database, so we remove it from the list too
				bookmarkCache.setData(getContext(), null);
				mSuggestionAdapter.removeItem(itemPositionInGlobalList);
				mSuggestionAdapter.notifyDatasetChanged();
				Toast.makeText(getActivity(), R.string.favorite_already_exists, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Returning false keeps SearchView's default close behaviour.
	 */
	@Override
	public boolean onClose() {
		return false;
	}

	/**
	 * Submitting starts no search of its own; results come only from text changes.
	 */
	@Override
	public boolean onQueryTextSubmit(String query) {
		return false;
	}

	/**
	 * Every keystroke goes through the debounce; returning false leaves SearchView's default
	 * handling in place.
	 */
	@Override
	public boolean onQueryTextChange(String newText) {
		launchSuggestionResearchDelayed(newText);
		return false;
	}


	/**
	 * Sets up the search view, the debounce handler, the three workers, the adapter and the list,
	 * and only then runs the first load. The cached bookmarks and history are drawn synchronously,
	 * and an empty search then refreshes them asynchronously.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		this.setListener(this);
		mSearchView = (SearchView) view.findViewById(R.id.aroundSearchView);
		mSearchView.setIconifiedByDefault(false);
		mSearchView.setQueryHint(getString(R.string.text_input_search));
		mSearchView.setOnCloseListener(this);
		mSearchView.setOnQueryTextListener(this);

		// postDelayed runnables from launchSuggestionResearchDelayed run on this main-thread
		// handler.
		mSuggestionSearchHandler = new Handler(Looper.getMainLooper());

		mGetSuggestionsWorker = new GetSuggestionsWorker(getContext(), this);
		mAddressGeocoderWorker = new AddressGeocoderWorker(getContext(), this);
		mGetSuggestionsByLineWorker = new GetSuggestionsByLineWorker(getContext(), this);

		mSuggestionAdapter = new SuggestionAdapter(this.getContext(),
				this);

		mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		mRecyclerView.setAdapter(mSuggestionAdapter);

		// Hides the soft keyboard whenever the list is touched.
		mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
			@Override
			public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
			}

			@Override
			public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
				((RatpActivity) getActivity()).switchKeyboardState(false);
				// Returning false means the list keeps handling scrolls and clicks itself.
				return false;
			}

			@Override
			public void onTouchEvent(RecyclerView rv, MotionEvent e) {
			}
		});

		mEmptyView = view.findViewById(R.id.empty_view);

		mSwitcher = (ViewSwitcher) view.findViewById(R.id.loader_switcher);

		// Bookmark limit used by both the synchronous cache read and every later search.
		mSuggestionParameters = new SuggestionParameters();
		mSuggestionParameters.limitBookmarks = 10;
		// Needs the host's support LoaderManager, so the activity must be a support
		// FragmentActivity.
		mBookmarkEditDialog = new BookmarkEditDialog(getContext(),
				this.getActivity().getSupportLoaderManager(),
				this);

		createLoaderDialog();

		//At launch, update the new adapter with the bookmarks and history results
		Bundle outResultsBundle = mGetSuggestionsWorker.getBookmarksAndHistoryListCache(mSuggestionParameters.limitBookmarks);
		// Same result key that onWorkerFinish reads for suggestion results.
		SuggestionResults suggestionResults = outResultsBundle.getParcelable("EXTRA_OUT_RESULTS");
		this.updateAdapter(suggestionResults);
		//launch a search research empty to get all bookmarks and all history
		this.launchSuggestionResearch("");
	}

	@Override
	public void onDestroy() {
		// Stops pending suggestion work so that no result reaches the destroyed views; the
		// geocoder worker is not cleared here.
		mGetSuggestionsWorker.clear();
		mGetSuggestionsByLineWorker.clear();
		if (mAroundMeListener != null) {
			mAroundMeListener.onAroundMeFragmentDestroy();
			mAroundMeListener = null;
		}
		// Turns custom action bar content back on.
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		super.onDestroy();
	}


	/**
	 * A call made before onViewCreated is overwritten there by a new parameters object.
	 */
	public void setParameters(SuggestionParameters suggestionParameters) {
		this.mSuggestionParameters = suggestionParameters;
	}

	@Override
	public String getSearchString() {
		return this.mSearchString;
	}

	/* WORKER CALLER */
	@Override
	public void launchSuggestionResearch(String searchString) {
		/*
		* If a task is still running.
		* We clear all worker that follow the task, and we execute the new task.
		* */
		mGetSuggestionsWorker.clear();
		// The by-line worker is cleared too, so a pending line result cannot overwrite the results
		// for newly typed text.
		mGetSuggestionsByLineWorker.clear();
		mGetSuggestionsWorker.runAsyncTask(searchString, mSuggestionParameters);
	}

	/**
	 * Empty text searches at once, so clearing the field immediately restores bookmarks and
	 * history. Other text is handed to a runnable that fires 200 ms later. For example, typing
	 * "ga" then "gar" posts two runnables, but mSearchString is already "gar" when either of them
	 * runs.
	 */
	public void launchSuggestionResearchDelayed(String searchString) {
		Log.d(TAG, "launchSuggestionResearchDelayed: " + searchString);
		this.mSearchString = searchString;
		if (TextUtils.isEmpty(searchString)) {
			launchSuggestionResearch(searchString);
		} else {
			//Wait some time before launching research to avoid too many queries
			mSuggestionSearchHandler.postDelayed(new SuggestionFragment.SuggestionSearchLauncherDelayed(this,
					searchString), MIN_INPUT_DELAY_CHANGES);
		}
	}
	/* WORKER FINISHED */

	@Override
	public void onWorkerError(int workerId) {
		// Only a geocoder failure closes the loader, because only address geocoding opens it.
		if (mLoaderDialog != null && mLoaderDialog.isShowing() && workerId == mAddressGeocoderWorker.getId()) {
			mLoaderDialog.dismiss();
		}
		firstLaunch = false;
	}

	@Override
	public void onWorkerProgress(Bundle bundleProgress) {
		// If the "ProgressLoadingNetwork" key is missing, getBoolean gives false and the content
		// child is shown.
		if (bundleProgress != null) {
			this.setLoading(bundleProgress.getBoolean("ProgressLoadingNetwork"));
		}
	}

	private void setLoading(final boolean isLoading) {
		// Switches the view on the UI thread whatever thread delivered the progress.
		this.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isLoading) {
					mSwitcher.setDisplayedChild(1);
				} else {
					mSwitcher.setDisplayedChild(0);
				}
			}
		});
	}

	@Override
	public void onWorkerFinish(int workerId, Bundle result) {
		// Results are routed by comparing workerId with each worker's own id.
		if (workerId == mGetSuggestionsWorker.getId()) {
			Log.d(TAG, "onWorkerFinish");
			SuggestionResults suggestionResults = result.getParcelable("EXTRA_OUT_RESULTS");
			// On the first result, zero bookmarks means the result is dropped. For example, a
			// first result with 0 bookmarks leaves the cached list, while the same result later
			// replaces it.
			if (!firstLaunch || suggestionResults.listBookmark.size() != 0) {
				this.updateAdapter(suggestionResults);
			}
		} else if (workerId == mAddressGeocoderWorker.getId()) {
			// The geocoder hands back the point it was started with, so refinePoint can fill in
			// its coordinates.
			RIStartEndPoint riStartEndPoint = result.getParcelable("EXTRA_IN_START_END_POINT");
			ArrayList<Address> listAddress = result.getParcelableArrayList("EXTRA_OUT_ADDRESS_LIST");
			Log.d(TAG, "Requete géocoding finie. " + listAddress.size() + " résultat(s) trouvé(s). Affinage de l'addresse.");
			refinePoint(riStartEndPoint, listAddress);
		} else if (workerId == mGetSuggestionsByLineWorker.getId()) {
			// Line results always replace the list; the firstLaunch check does not apply to them.
			SuggestionResults suggestionResults = result.getParcelable("EXTRA_OUT_RESULTS");
			this.updateAdapter(suggestionResults);
		}
		// Cleared after every kind of result, geocoder results included.
		firstLaunch = false;

	}

	/**
	 * Turns geocoder hits into a destination. With 0 hits it shows a toast, with 1 it takes that
	 * hit directly, and with several it lists the concatenated addresses in a dialog. The chosen
	 * address fills latitude, longitude and address, and the name too for ADDRESS points, before
	 * the point is forwarded to mListener.
	 */
	private void refinePoint(final RIStartEndPoint riStartEndPoint, final ArrayList<Address> addresses) {
		ArrayList<String> propositions = new ArrayList<>();
		Log.d(TAG, "Adresses à vérifier : " + addresses.size());
		for (Address o : addresses) {
			propositions.add(com.lansavo.ratp.util.TextUtils.concatAddressList(o));
		}

		Log.d(TAG, "Propositions d'adresses après afinage: " + propositions.size() + ".");
		if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
			mLoaderDialog.dismiss();
		}

		final Context context = this.getContext();
		// addresses and propositions have the same size and order, so a dialog index maps straight
		// back to an Address.
		final int size = addresses.size();
		if (size == 0) {
			if (this.getActivity() != null) {
				Toast.makeText(context, this.getActivity().getApplicationContext().getString(R.string.error_no_result), Toast.LENGTH_LONG).show();
			}
		} else if (size == 1) {
			// Si une seule adresse trouvée
			Address addr = addresses.get(0);

			String addressToShow = com.lansavo.ratp.util.TextUtils.concatAddressList(addr);
			riStartEndPoint.latitude = addr.getLatitude();
			riStartEndPoint.longitude = addr.getLongitude();
			riStartEndPoint.address = addressToShow;
			// Only ADDRESS points take the formatted address as their name; stations, places and
			// other types keep theirs.
			if (riStartEndPoint.type == RIStartEndPoint.PlaceType.ADDRESS) {
				riStartEndPoint.name = addressToShow;
			}

			if (null != mListener) {
				mListener.onClickSuggestion(riStartEndPoint);
			}
		} else if (context != null && propositions != null) {
			// Si plusieurs réultats... On les propose.
			new AlertDialog.Builder(this.getActivity())
					.setItems(propositions.toArray(new String[propositions.size()]), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// which is the tapped row in the propositions array, built in the same
							// order as addresses.
							Address addr = addresses.get(which);

							String addressToShow = com.lansavo.ratp.util.TextUtils.concatAddressList(addr);
							riStartEndPoint.latitude = addr.getLatitude();
							riStartEndPoint.longitude = addr.getLongitude();
							//we save the address concatenated
							riStartEndPoint.address = addressToShow;
							switch (riStartEndPoint.type) {
								case ADDRESS:
									// the name of the searchbookmark address is the concatenated
									// address too
									riStartEndPoint.name = addressToShow;
									break;
								default:
									break;
							}

							if (null != mListener) {
								mListener.onClickSuggestion(riStartEndPoint);
							}
						}
					}).setTitle(R.string.error_no_address)
					.setNegativeButton(android.R.string.cancel, null).show();
		}
	}

	/**
	 * Synchronized so that two worker results cannot interleave their group updates. An empty
	 * result only swaps in the empty view and leaves the adapter's earlier data untouched.
	 */
	private synchronized void updateAdapter(SuggestionResults suggestionResults) {
		if (suggestionResults.isDataEmpty()) {
			this.mEmptyView.setVisibility(View.VISIBLE);
			this.mRecyclerView.setVisibility(View.GONE);
		} else {
			this.mEmptyView.setVisibility(View.GONE);
			this.mRecyclerView.setVisibility(View.VISIBLE);
			mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.MY_POSITION.ordinal(), suggestionResults.myPosition);
			mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.BOOKMARKS.ordinal(), suggestionResults.listBookmark);
			mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.STATIONS.ordinal(), suggestionResults.listStopArea);
			mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.ADDRESS.ordinal(), suggestionResults.listAddress);
			mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.LINE.ordinal(), suggestionResults.listLine);
			mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.HISTORY.ordinal(), suggestionResults.listHistory);
			mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.POINT_OF_INTEREST.ordinal(), suggestionResults.pointsOfInterest);
			// A single notification after all seven groups are set redraws the list once.
			mSuggestionAdapter.notifyDatasetChanged();
		}
	}

	/**
	 * Deletes the stored home or work bookmark but keeps the row as an empty slot: its data is
	 * cleared and only that item is redrawn.
	 */
	@Override
	public void onClickDeleteBookmarkHomeWork(BookmarkCache bookmarkCache,
											  int itemPositionInGlobalList) {
		if (bookmarkCache.isDataLoaded()) {
			DatabaseManager.getInstance(getContext()).deleteBookmark(bookmarkCache.getData().id);
			// update bookmark data field but not the item position in global list
			// cause it will remain home or work type. We just don't want the bookmark data.
			bookmarkCache.setData(getContext(), null);
			mSuggestionAdapter.refreshItem(itemPositionInGlobalList);
			Toast.makeText(getActivity(), R.string.right_menu_favorite_deleted,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * The cache still holds the deleted bookmark's data, so its isHome and isWork flags decide the
	 * outcome. Ordinary bookmarks leave the list, and home or work rows become empty slots.
	 */
	@Override
	public void onClickDeleteBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList) {
		if (bookmarkCache.isDataLoaded()) {
			DatabaseManager.getInstance(getContext()).deleteBookmark(bookmarkCache.getData().id);
			// if bookmark is home or work we don't change the item position in data list
			// cause it will remain home or work type. We just don't want the bookmark data.
			if (!bookmarkCache.getData().isHome && !bookmarkCache.getData().isWork) {
				mSuggestionAdapter.removeItem(bookmarkCache);
			} else {
				bookmarkCache.setData(getContext(), null);
				mSuggestionAdapter.refreshItem(itemPositionInGlobalList);
			}
			Toast.makeText(getActivity(), R.string.right_menu_favorite_deleted,
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Bookmark listener
	 */
	@Override
	public void onClickEditBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList,
									int itemPositionInGroupData) {
		// A row with data opens the dialog on that bookmark. An empty slot opens it on a new
		// bookmark instead: for example, position 0 calls createBookmark(true, false), and any
		// other position calls createBookmark(false, true).
		if (mBookmarkEditDialog != null) {
			if (bookmarkCache.isDataLoaded()) {
				// the bookmark selected is a bookmark which has been already in a bookmark group
				mBookmarkEditDialog.open(bookmarkCache.getData(), false, -1, itemPositionInGlobalList);
			} else {

				if (itemPositionInGroupData == BOOKMARK_HOME_POS_IN_LIST) {
					mBookmarkEditDialog.open(DatabaseManager.getInstance(getContext()).createBookmark(true, false), true, -1, itemPositionInGlobalList);
				} else {
					mBookmarkEditDialog.open(DatabaseManager.getInstance(getContext()).createBookmark(false, true), true, -1, itemPositionInGlobalList);
				}
			}
		}
	}


	/**
	 * Assumes the item at positionInList is a BookmarkCache. After the refresh, onClickBookmark
	 * navigates to the edited place at once.
	 */
	@Override
	public void onBookmarkUpdated(Bookmark bookmark, int positionInList, LatLng addressLocation) {
		BookmarkCache bookmarkCache = (BookmarkCache) mSuggestionAdapter.getItem(positionInList);
		if (bookmarkCache != null) {
			bookmarkCache.setData(getContext(), bookmark);
			bookmarkCache.setLocation(addressLocation);
			mSuggestionAdapter.refreshItem(positionInList);
			onClickBookmark(bookmarkCache);
		}
	}

	@Override
	public void onBookmarkCreated(Bookmark bookmark, int positionInList, LatLng addressLocation) {
		// Home and work rows already exist as empty slots, so they are filled in place; other new
		// bookmarks are inserted into the bookmark group.
		if (bookmark.isHome || bookmark.isWork) {
			// these bookmark have already added into UI. So we update here.
			this.onBookmarkUpdated(bookmark, positionInList, addressLocation);
		} else {
			BookmarkCache bookmarkCache = new BookmarkCache(getContext(), bookmark);
			bookmarkCache.setLocation(addressLocation);
			mSuggestionAdapter.insertItem(SuggestionAdapter.GROUP.BOOKMARKS.ordinal(),
					bookmarkCache);
			onClickBookmark(bookmarkCache);
		}
	}

	/**
	 * ADDRESS bookmarks are geocoded by name first, and their result comes back through
	 * onWorkerFinish and refinePoint. Other types carry usable data and are forwarded directly.
	 * Unlike onClickAddress, no loader is shown.
	 */
	@Override
	public void onClickBookmark(BookmarkCache bookmarkCache) {
		if (mListener != null) {
			// if it is an address type we call here the geocoder to get the latitude
			// and longitude coordinate
			RIStartEndPoint ri = bookmarkCache.getRiStartEndPoint();
			if (ri.type == RIStartEndPoint.PlaceType.ADDRESS) {
				mAddressGeocoderWorker.runAsyncTask(ri.name, ri);
			} else {
				mListener.onClickSuggestion(bookmarkCache.getRiStartEndPoint());
			}
		}
	}

	/**
	 * Redraws the whole adapter, because rows that depend on location can change when permission
	 * or provider state changes.
	 */
	public void refreshLocationView() {
		mSuggestionAdapter.notifyDatasetChanged();
	}

	/**
	 * Without location permission, it requests it and on grant either opens my position or shows a
	 * toast, depending on the GPS state read before the request. With permission but GPS off, it
	 * asks the host activity to turn GPS on. Otherwise it opens my position at once, as a
	 * MY_LOCATION point with zero coordinates.
	 */
	@Override
	public void onClickMyPosition() {
		if (mListener != null) {
			boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(getContext());
			final boolean isGpsActive = LocationManager.getInstance().isGpsActive(getContext());

			if (!isGpsAuthorized) {
				// The host must be a RatpActivity for the permission request.
				PermissionManager.getInstance().checkLocationPermission((RatpActivity)this.getActivity(), new PermissionManager.IPermissionState() {
					@Override
					public void onPermissionGranted() {
						refreshLocationView();
						// isGpsActive was read before the permission prompt and is not read again
						// after the grant.
						if (isGpsActive) {
							//Show research with GPS
							mListener.onClickSuggestion(new RIStartEndPoint(0,
									getContext().getString(R.string.title_my_position),
									null,
									null,
									0,
									0,
									RIStartEndPoint.PlaceType.MY_LOCATION));
						} else {
							//Show a message if the location is disabled
							Toast.makeText(getContext(), R.string.toast_gps_disbled, Toast.LENGTH_LONG).show();
						}

					}

					@Override
					public void onPermissionDenied() {
						AroundMeFragment.this.refreshLocationView();
					}
				});

			} else if (!isGpsActive) {
				// A host that is not a RatpLocationActivity throws ClassCastException here, which
				// is caught and only logged.
				try {
					((RatpLocationActivity) this.getActivity()).managePermissionsAndActivateLocation(new RatpLocationActivity.GPSActivatedListener() {
						@Override
						public void onGPSActivated() {
							AroundMeFragment.this.refreshLocationView();
							mListener.onClickSuggestion(new RIStartEndPoint(0,
									AroundMeFragment.this.getContext().getString(R.string.title_my_position),
									null,
									null,
									0,
									0,
									RIStartEndPoint.PlaceType.MY_LOCATION));
						}
					});
				} catch (Exception e) {
					Log.e("RATP", "Error to open GPS dialog activation", e);
				}
			} else {
				mListener.onClickSuggestion(new RIStartEndPoint(0,
						getContext().getString(R.string.title_my_position),
						null,
						null,
						0,
						0,
						RIStartEndPoint.PlaceType.MY_LOCATION));
			}
		}
	}

	@Override
	public void onClickStation(StopAreaCache stopAreaCache) {
		if (mListener != null) {
			mListener.onClickSuggestion(stopAreaCache.getRiStartEndPoint());
		}
	}

	/**
	 * Line results replace the list through the by-line branch of onWorkerFinish.
	 */
	@Override
	public void onClickLine(LineCache line) {
		mGetSuggestionsByLineWorker.runAsyncTask(line);
	}

	/**
	 * Records an analytics event, shows the loader and geocodes the typed name; the loader is
	 * closed by refinePoint or by a geocoder error.
	 */
	@Override
	public void onClickAddress(SuggestCache suggestCache) {
		GATracker.tagEvent(getActivity(), "ri_accueil",
				"ri_choix_action_text",
				"Lieu entr\u00e9 sous forme de texte");
		if (mLoaderDialog != null && !mLoaderDialog.isShowing()) {
			mLoaderDialog.show();
		}
		RIStartEndPoint riStartEndPoint = suggestCache.getRiStartEndPoint();
		mAddressGeocoderWorker.runAsyncTask(riStartEndPoint.name, riStartEndPoint);
	}

	@Override
	public void onClickPointOfInterest(PointOfInterest pointOfInterest) {
		if (mListener != null) {
			mListener.onClickSuggestion(pointOfInterest.getRiStartEndPoint());
		}
	}

	/**
	 * Same routing as onClickBookmark: ADDRESS entries are geocoded by name, and other types go
	 * straight to the listener.
	 */
	@Override
	public void onClickSearchBookmark(SearchBookmarkCache bookmarkCache) {
		if (mListener != null) {
			RIStartEndPoint ri = bookmarkCache.getRiStartEndPoint();
			if (ri.type == RIStartEndPoint.PlaceType.ADDRESS) {
				mAddressGeocoderWorker.runAsyncTask(ri.name, ri);
			} else {
				mListener.onClickSuggestion(bookmarkCache.getRiStartEndPoint());
			}
		}
	}

	/**
	 * Deletes the history row from the database, clears its cache and removes it from the list by
	 * global position.
	 */
	@Override
	public void onClickDeleteSearchBookmark(SearchBookmarkCache bookmarkCache,
											int itemPositionInGlobalList) {
		if (bookmarkCache.isDataLoaded()) {
			DatabaseManager.getInstance(getContext()).deleteSearchBookmark(bookmarkCache.getData().id);
			bookmarkCache.setData(getContext(), null);
			mSuggestionAdapter.removeItem(itemPositionInGlobalList);
			mSuggestionAdapter.notifyDatasetChanged();
			Toast.makeText(getActivity(), R.string.right_menu_historic_deleted,
					Toast.LENGTH_SHORT).show();
		}
	}
}
