/*
 * Shows a grouped list of place suggestions and turns the user's pick into an RIStartEndPoint
 * handed to the SuggestionFragmentListener. Typed text goes through
 * launchSuggestionResearchDelayed, which waits on a main-looper handler and a weakly held Runnable
 * before running GetSuggestionsWorker. Results come back through onWorkerFinish, which matches the
 * worker id and pushes the data into the adapter with updateAdapter. Address picks are geocoded
 * first and may open a chooser dialog, while line picks start a search by line. Bookmark and
 * history edits write through DatabaseManager and then patch the adapter rows in place. Workers,
 * adapter, views and parameters are created in onViewCreated, so most other methods need the view
 * to exist.
 */
package com.lansavo.ratp.fragments;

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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.adapters.SuggestionAdapter;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.LineCache;
import com.lansavo.ratp.bo.cache.SearchBookmarkCache;
import com.lansavo.ratp.bo.cache.StopAreaCache;
import com.lansavo.ratp.bo.cache.SuggestCache;
import com.lansavo.ratp.bo.ri.SuggestionParameters;
import com.lansavo.ratp.bo.ri.SuggestionResults;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.dialog.BookmarkEditDialog;
import com.lansavo.ratp.listener.BookmarkEditDialogListener;
import com.lansavo.ratp.listener.SearchStringListener;
import com.lansavo.ratp.listener.SuggestionAdapterListener;
import com.lansavo.ratp.listener.SuggestionFragmentListener;
import com.lansavo.ratp.onyourmap.PointOfInterest;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.views.ParisineTextView;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.ri.AddressGeocoderWorker;
import com.lansavo.ratp.workers.ri.GetSuggestionsByLineWorker;
import com.lansavo.ratp.workers.ri.GetSuggestionsWorker;
import com.google.android.gms.maps.model.LatLng;

import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.permission.PermissionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Représente la liste de suggestions.
 */
public class SuggestionFragment extends RatpFragment implements WorkerListener, SuggestionAdapterListener, BookmarkEditDialogListener, SearchStringListener {

    /**
     * Used for every log line here, including those of the static nested runnable.
     */
    public static final String TAG = SuggestionFragment.class.getSimpleName();
    /**
     * Positions inside the bookmarks group that stand for home and work. onClickEditBookmark
     * compares only against the home value: group position 0 creates a home bookmark, and any
     * other position creates a work bookmark.
     */
    public static int BOOKMARK_HOME_POS_IN_LIST = 0;
    public static int BOOKMARK_WORK_POS_IN_LIST = 1;
    /**
     * Broadcast action sent when location providers change. The receiver rebinds the list whenever
     * it arrives.
     */
    private static final String ACTION_GPS = "android.location.PROVIDERS_CHANGED";
    /**
     * Debounce delay, in milliseconds, between a text change and its suggestion search.
     */
    private static int MIN_INPUT_DELAY_CHANGES = 200; // 200ms
    /**
     * Cleared to false at the end of onWorkerFinish and onWorkerError.
     */
    private boolean firstLaunch = true;
    /**
     * Set when the first suggestion is wanted while the suggestion worker is busy. onWorkerFinish
     * consumes it after the results arrive.
     */
    private boolean launchFirstSuggestionOnArrival = false;
    private RecyclerView mRecyclerView;
    /**
     * Built once by createLoaderDialog and shown while an address is geocoded. onStop nulls it,
     * after which onClickAddress geocodes without showing a dialog.
     */
    private ProgressDialog mLoaderDialog;
    /**
     * Edits or creates bookmarks. After onStop nulls it, onClickEditBookmark does nothing until
     * the view is created again.
     */
    private BookmarkEditDialog mBookmarkEditDialog;
    protected GetSuggestionsWorker mGetSuggestionsWorker;
    private GetSuggestionsByLineWorker mGetSuggestionsByLineWorker;
    private AddressGeocoderWorker mAddressGeocoderWorker;
    private SuggestionFragmentListener mListener;
    private SuggestionAdapter mSuggestionAdapter;
    /**
     * Parameters for each suggestion search. Its limitBookmarks field also caps the cached
     * bookmarks read in onViewCreated.
     */
    private SuggestionParameters mSuggestionParameters;

    private ParisineTextView mEmptyView;
    private ProgressBar mLoaderProgress;
    private ViewSwitcher mSwitcher;

    private BroadcastReceiver mReceiver;
    /**
     * Bound to the main looper, so delayed searches run on the UI thread.
     */
    private Handler mSuggestionSearchHandler;
    /**
     * Latest text given to launchSuggestionResearchDelayed. Each pending runnable compares its own
     * text against this value to drop stale searches.
     */
    private String mSearchString;

    /**
     * If the suggestion worker is idle, the first item is applied at once and a toast is shown
     * when there is none. Otherwise the flag stays set and onWorkerFinish applies the first item
     * once results arrive.
     */
    public void launchFirstSuggestionOnArrival() {
        launchFirstSuggestionOnArrival = true;
        // The flag is reset before clicking, so a later onWorkerFinish does not apply a second
        // suggestion.
        if (!mGetSuggestionsWorker.isWorking()) {
            launchFirstSuggestionOnArrival = false;
            // The worker is idle here, so false means that no group holds any item.
            if (onClickFirstSuggestion()) {
                mListener.onSetAddressWithFirstSuggestion();
            } else {
                Toast.makeText(getContext(), R.string.error_connection_net, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The null check keeps a second receiver from being registered. onPause unregisters it and
     * clears the field, so each onResume registers a fresh one.
     */
    private void registerReceiver() {
        if (mReceiver == null) {
            IntentFilter theFilter = new IntentFilter();
            theFilter.addAction(ACTION_GPS);

            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        final String action = intent.getAction();

                        if (action != null && action.equals(ACTION_GPS)) {
                            refreshLocationView();
                        }
                    }
                }
            };

            // Registered on the activity, and onPause unregisters it from that same activity.
            getActivity().registerReceiver(mReceiver, theFilter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout supplies recycler_view, empty_view, loader_progress and loader_switcher,
        // which onViewCreated looks up.
        return inflater.inflate(R.layout.layout_recyclerview_loader, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mReceiver != null) {
            // Nulling the field lets registerReceiver create a new receiver on the next onResume.
            getActivity().unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        registerReceiver();
    }

    public void setListener(SuggestionFragmentListener listener) {
        this.mListener = listener;
    }

    /**
     * Builds the dialog without showing it; onClickAddress shows it when geocoding starts.
     */
    private void createLoaderDialog() {
        final Drawable progressDrawable = getResources().getDrawable(R.drawable.indeterminate_progress_large);
        this.mLoaderDialog = new ProgressDialog(getActivity());
        this.mLoaderDialog.setProgress(0);
        this.mLoaderDialog.setMessage(getString(R.string.info_loading));
        this.mLoaderDialog.setIndeterminate(true);
        this.mLoaderDialog.setIndeterminateDrawable(progressDrawable);
        this.mLoaderDialog.setTitle(R.string.info_loading);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mSuggestionSearchHandler = new Handler(Looper.getMainLooper());

        // All three workers report back to this fragment, which tells them apart by getId() in
        // onWorkerFinish and onWorkerError.
        this.mGetSuggestionsWorker = new GetSuggestionsWorker(getContext(), this);
        this.mAddressGeocoderWorker = new AddressGeocoderWorker(getContext(), this);
        this.mGetSuggestionsByLineWorker = new GetSuggestionsByLineWorker(getContext(), this);

        this.mSuggestionAdapter = new SuggestionAdapter(getContext(), this);
        this.mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.mRecyclerView.setAdapter(this.mSuggestionAdapter);
        // Touching the list asks the host activity to change its keyboard state. Returning false
        // never intercepts the touch, so scrolling and item clicks still work.
        this.mRecyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {

                // Assumes the host is a RatpActivity. A detached or finishing activity is skipped.
                RatpActivity ratpActivity = (RatpActivity) getActivity();

                if (ratpActivity != null && !ratpActivity.isFinishing()) {
                    ratpActivity.switchKeyboardState(false);
                }

                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        this.mEmptyView = (ParisineTextView) view.findViewById(R.id.empty_view);
        this.mLoaderProgress = (ProgressBar) view.findViewById(R.id.loader_progress);
        mSwitcher = (ViewSwitcher) view.findViewById(R.id.loader_switcher);
        // Child 0 is the idle state and child 1 is the loading state, as setLoading switches them.
        mSwitcher.setDisplayedChild(0);


        // Replaces any parameters given through setParameters before the view existed.
        this.mSuggestionParameters = new SuggestionParameters();
        mBookmarkEditDialog = new BookmarkEditDialog(getContext(), getActivity().getSupportLoaderManager(), this);

        createLoaderDialog();

        // Reads cached bookmarks and history at once, so the list is filled before any search
        // returns.
        Bundle bookmarksBundle = mGetSuggestionsWorker.getBookmarksAndHistoryListCache(this.mSuggestionParameters.limitBookmarks);

        // Same key the suggestion worker uses in its finish bundle.
        SuggestionResults suggestionResults = bookmarksBundle.getParcelable("EXTRA_OUT_RESULTS");
        updateAdapter(suggestionResults);

        // An empty query starts the default search, and its results replace the cached content
        // through onWorkerFinish.
        launchSuggestionResearch("");
    }

    @Override
    public void onStop() {

        // Dialogs are dismissed only when showing, and each showing one is also nulled.
        if (mBookmarkEditDialog != null && mBookmarkEditDialog.isShowing()) {
            mBookmarkEditDialog.dismiss();
            mBookmarkEditDialog = null;
        }

        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
            mLoaderDialog = null;
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Both suggestion workers were created in onViewCreated, so this step relies on the view
        // having been created.
        this.mGetSuggestionsWorker.clear();
        this.mGetSuggestionsByLineWorker.clear();

        super.onDestroy();
    }

    /**
     * Définir les paramètres de la requête de suggestions.
     *
     * @param suggestionParameters façade des paramètres de la requête.
     */
    public void setParameters(SuggestionParameters suggestionParameters) {
        // Takes effect only when called after onViewCreated, which replaces the field. The next
        // launchSuggestionResearch uses it.
        this.mSuggestionParameters = suggestionParameters;
    }

    /**
     * Starts a search at once and switches the view to its loading state. Both suggestion workers
     * are cleared before the new task starts, and the geocoder worker is left alone.
     */
    @Override
    public void launchSuggestionResearch(String searchText) {

        this.mLoaderProgress.setVisibility(View.VISIBLE);

        setLoading(true);

        mGetSuggestionsWorker.clear();
        mGetSuggestionsByLineWorker.clear();

        this.mGetSuggestionsWorker.runAsyncTask(searchText, this.mSuggestionParameters);
    }

    /**
     * Debounces typing. For example, "ga" then "gar" within 200 ms posts two runnables. When the
     * first one runs, mSearchString is already "gar" and does not equal "ga", so only the second
     * one starts a search. Posted runnables are never removed; each one checks for itself whether
     * it is stale.
     */
    public void launchSuggestionResearchDelayed(String searchText) {
        Log.d(TAG, "launchSuggestionResearchDelayed: " + searchText);

        this.mSearchString = searchText;

        // Cas particulier, champ de saisie vide
        if (TextUtils.isEmpty(searchText)) {
            // Clearing the field restores the default list at once. Runnables still pending for
            // older text find that it no longer matches and do nothing.
            launchSuggestionResearch(searchText);
        } else {
            // On lance la recherche de suggestions à retardement
            mSuggestionSearchHandler.postDelayed(new SuggestionSearchLauncherDelayed(this, searchText), MIN_INPUT_DELAY_CHANGES);
        }
    }

    /**
     * Geocoder errors dismiss the loader dialog, and suggestion worker errors end the loading
     * state. An error from the line worker changes neither.
     */
    @Override
    public void onWorkerError(int id) {
        if (this.mLoaderDialog != null && this.mLoaderDialog.isShowing() && id == this.mAddressGeocoderWorker.getId()) {
            this.mLoaderDialog.dismiss();
        }
        if (id == this.mGetSuggestionsWorker.getId()) {
            setLoading(false);
        }
        firstLaunch = false;
    }

    @Override
    public void onWorkerProgress(Bundle progress) {
        // A bundle without the key reads as false, which ends the loading state.
        if (progress != null) {
            boolean isLoading = progress.getBoolean("ProgressLoadingNetwork");
            setLoading(isLoading);
        }
    }

    /**
     * runOnUiThread lets this be called from any thread. The switcher only flips between child 1
     * (loading) and child 0 (idle).
     */
    private void setLoading(final boolean isLoading) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                if (isLoading) {
                    mSwitcher.setDisplayedChild(1);
                } else {
                    mSwitcher.setDisplayedChild(0);
                }
            }
        });
    }

    /**
     * Chooses what to do by matching the id against each worker.
     */
    @Override
    public void onWorkerFinish(int id, Bundle bundle) {
        if (id == this.mGetSuggestionsWorker.getId()) {
            Log.d(TAG, "onWorkerFinish");

            // updateAdapter dereferences the results, so the bundle must carry them under this
            // key.
            SuggestionResults suggestionResults = bundle.getParcelable("EXTRA_OUT_RESULTS");
            updateAdapter(suggestionResults);


            // Cas particulier, lorsque la première suggestion a été demandée pendant la requête.
            if (launchFirstSuggestionOnArrival) {
                // Reset before clicking so the flag is applied only once. Unlike
                // launchFirstSuggestionOnArrival, no toast is shown here when the list is empty.
                launchFirstSuggestionOnArrival = false;
                if (onClickFirstSuggestion()) {
                    mListener.onSetAddressWithFirstSuggestion();
                }
            }
            // Loading ends only after the adapter update and any first-suggestion click.
            setLoading(false);

        } else if (id == this.mAddressGeocoderWorker.getId()) {
            // The worker returns the input point with its results, so the resolved coordinates
            // land on the point the user picked.
            RIStartEndPoint riStartEndPoint = bundle.getParcelable("EXTRA_IN_START_END_POINT");
            ArrayList<Address> addressList = bundle.getParcelableArrayList("EXTRA_OUT_ADDRESS_LIST");

            Log.d(TAG, "Requete géocoding finie. " + addressList.size() + " résultat(s) trouvé(s). Affinage de l'addresse.");

            refinePoint(riStartEndPoint, addressList);

        } else if (id == this.mGetSuggestionsByLineWorker.getId()) {

            // Line results replace the adapter groups just as a text search does. The loading
            // state is left unchanged.
            SuggestionResults suggestionResults = bundle.getParcelable("EXTRA_OUT_RESULTS");
            updateAdapter(suggestionResults);
        }
        firstLaunch = false;
    }

    /**
     * Zero addresses give a no-result toast. One address is applied directly. Several addresses
     * open a list dialog whose labels follow addressList order. For example, with three results,
     * tapping label 2 applies addressList.get(2). The loader dialog is dismissed before any of
     * these outcomes.
     */
    private void refinePoint(final RIStartEndPoint riStartEndPoint, final ArrayList<Address> addressList) {
        ArrayList<String> propositions = new ArrayList<>();
        Log.d(TAG, "Adresses à vérifier : " + addressList.size());

        // Labels are added in the same order as addressList, so the dialog index maps straight
        // back to an address.
        for (Address address : addressList) {
            propositions.add(com.lansavo.ratp.util.TextUtils.concatAddressList(address));
        }

        Log.d(TAG, "Propositions d'adresses après afinage: " + propositions.size() + ".");

        if (this.mLoaderDialog != null && this.mLoaderDialog.isShowing()) {
            this.mLoaderDialog.dismiss();
        }

        Context context = getContext();

        if (context != null && addressList == null) {
            Toast.makeText(context, R.string.error_connection_net, Toast.LENGTH_LONG).show();
        } else if (context != null && addressList.size() == 0) {
            Toast.makeText(context, R.string.error_no_result, Toast.LENGTH_LONG).show();
        } else if (addressList.size() == 1) {
            Address addr = addressList.get(0);

            String addressToShow = com.lansavo.ratp.util.TextUtils.concatAddressList(addr);

            riStartEndPoint.latitude = addr.getLatitude();
            riStartEndPoint.longitude = addr.getLongitude();
            riStartEndPoint.address = addressToShow;

            // Only plain address points take the formatted address as their name. Other place
            // types keep their own name and gain only coordinates and address.
            if (riStartEndPoint.type == RIStartEndPoint.PlaceType.ADDRESS) {
                riStartEndPoint.name = addressToShow;
            }

            if (this.mListener != null) {
                this.mListener.onClickSuggestion(riStartEndPoint);
            }
        } else if (context != null && propositions != null) {
            // Cancel only closes the dialog, so no suggestion is passed to the listener.
            new AlertDialog.Builder(context)
                    .setItems(propositions.toArray(new String[propositions.size()]), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Address addr = addressList.get(which);

                            String addressToShow = com.lansavo.ratp.util.TextUtils.concatAddressList(addr);

                            riStartEndPoint.latitude = addr.getLatitude();
                            riStartEndPoint.longitude = addr.getLongitude();
                            riStartEndPoint.address = addressToShow;

                            if (riStartEndPoint.type == RIStartEndPoint.PlaceType.ADDRESS) {
                                riStartEndPoint.name = addressToShow;
                            }

                            if (mListener != null) {
                                mListener.onClickSuggestion(riStartEndPoint);
                            }
                        }
                    }).setTitle(R.string.error_no_address).setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }

    /**
     * An empty result shows the empty view and hides the list, leaving the adapter's previous data
     * in place. Otherwise each of the seven groups, addressed by its GROUP ordinal, is replaced by
     * the matching result list, followed by one dataset notification.
     */
    private synchronized void updateAdapter(SuggestionResults suggestionResults) {
        if (suggestionResults.isDataEmpty()) {
            this.mEmptyView.setVisibility(View.VISIBLE);
            this.mRecyclerView.setVisibility(View.GONE);
        } else {
            this.mEmptyView.setVisibility(View.GONE);
            this.mRecyclerView.setVisibility(View.VISIBLE);

            // Each call targets its own group index, so the order of these calls does not change
            // the result.
            this.mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.MY_POSITION.ordinal(), suggestionResults.myPosition);
            this.mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.BOOKMARKS.ordinal(), suggestionResults.listBookmark);
            this.mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.STATIONS.ordinal(), suggestionResults.listStopArea);
            this.mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.ADDRESS.ordinal(), suggestionResults.listAddress);
            this.mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.LINE.ordinal(), suggestionResults.listLine);
            this.mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.HISTORY.ordinal(), suggestionResults.listHistory);
            this.mSuggestionAdapter.setGroupData(SuggestionAdapter.GROUP.POINT_OF_INTEREST.ordinal(), suggestionResults.pointsOfInterest);

            this.mSuggestionAdapter.notifyDatasetChanged();
        }
    }

    /**
     * The database row is deleted, but the home or work row stays in the list, emptied through
     * setData(null) and rebound at its global position. Nothing happens unless data is loaded.
     */
    @Override
    public void onClickDeleteBookmarkHomeWork(BookmarkCache bookmarkCache, int itemPositionInGlobalList) {
        if (bookmarkCache.isDataLoaded()) {
            DatabaseManager.getInstance(getContext()).deleteBookmark(bookmarkCache.getData().id);
            bookmarkCache.setData(getContext(), null);
            this.mSuggestionAdapter.refreshItem(itemPositionInGlobalList);
            Toast.makeText(getContext(), R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ordinary bookmarks leave the list. Home and work keep their slot, emptied and rebound, so
     * they can be filled again later.
     */
    @Override
    public void onClickDeleteBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList) {
        if (bookmarkCache.isDataLoaded()) {
            DatabaseManager.getInstance(getContext()).deleteBookmark(bookmarkCache.getData().id);
            if (!bookmarkCache.getData().isHome && !bookmarkCache.getData().isWork) {
                mSuggestionAdapter.removeItem(bookmarkCache);
            } else {
                //Cas particulier : si c'est home/travail, ils ne sont pas supprimés de la liste en mémoire
                //par contre il faut les marquer comme non chargés
                bookmarkCache.setData(getContext(), null);
                mSuggestionAdapter.refreshItem(itemPositionInGlobalList);
            }

            Toast.makeText(getContext(), R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A loaded bookmark opens the editor on its own data with false as the second argument. An
     * empty home or work slot first gets a new bookmark from createBookmark(isHome, isWork) and
     * opens with true. The global position is passed so onBookmarkUpdated or onBookmarkCreated can
     * find the row afterwards.
     */
    @Override
    public void onClickEditBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        if (mBookmarkEditDialog != null) {
            if (bookmarkCache.isDataLoaded()) {
                mBookmarkEditDialog.open(bookmarkCache.getData(), false, -1, itemPositionInGlobalList);
            } else {
                //Le bookmark n'a pas encore de données en DB
                //Le créer à la volée
                if (itemPositionInGroupData == BOOKMARK_HOME_POS_IN_LIST) {
                    mBookmarkEditDialog.open(DatabaseManager.getInstance(getContext()).createBookmark(true, false), true, -1, itemPositionInGlobalList);
                } else {
                    mBookmarkEditDialog.open(DatabaseManager.getInstance(getContext()).createBookmark(false, true), true, -1, itemPositionInGlobalList);
                }
            }
        }
    }

    /**
     * Called after the editor saves. If the row at positionInList holds a BookmarkCache, it gets
     * the new bookmark and location, is rebound, and is then selected through onClickBookmark, so
     * saving also picks that bookmark. A row of any other type is left alone.
     */
    @Override
    public void onBookmarkUpdated(Bookmark bookmark, int positionInList, LatLng addressLocation) {
        Object temp = this.mSuggestionAdapter.getItem(positionInList);

        if (temp instanceof BookmarkCache) {
            BookmarkCache bookmarkCache = (BookmarkCache) temp;
            if (bookmarkCache != null) {
                bookmarkCache.setData(getContext(), bookmark);
                bookmarkCache.setLocation(addressLocation);
                this.mSuggestionAdapter.refreshItem(positionInList);
                onClickBookmark(bookmarkCache);
            }
        }
    }

    @Override
    public void onBookmarkCreated(Bookmark bookmark, int positionInList, LatLng addressLocation) {

        // Ordinary bookmarks get a new row in the bookmarks group and are selected. Home and work
        // already own a row, so they take the update path.
        if (!bookmark.isHome && !bookmark.isWork) {
            BookmarkCache bookmarkCache = new BookmarkCache(getContext(), bookmark);
            bookmarkCache.setLocation(addressLocation);
            this.mSuggestionAdapter.insertItem(SuggestionAdapter.GROUP.BOOKMARKS.ordinal(), bookmarkCache);
            onClickBookmark(bookmarkCache);
        } else {
            onBookmarkUpdated(bookmark, positionInList, addressLocation);
        }
    }

    @Override
    public void onClickBookmark(BookmarkCache bookmarkCache) {
        if (this.mListener != null) {
            mListener.onClickSuggestion(bookmarkCache.getRiStartEndPoint());
        }
    }

    /**
     * Rebinds every row. It is called by the provider-change receiver and by the permission and
     * GPS callbacks.
     */
    public void refreshLocationView() {
        mSuggestionAdapter.notifyDatasetChanged();
    }

    /**
     * Three paths. Without location permission, it asks for permission, then selects my position
     * on grant only if GPS was active at click time, and otherwise shows a toast. With permission
     * but GPS off, it asks the host activity to turn GPS on and selects my position once it is on.
     * With both, it selects my position at once. The point carries zero coordinates and the
     * MY_LOCATION type.
     */
    @Override
    public void onClickMyPosition() {
        if (this.mListener != null) {
            boolean isGpsAuthorized = PermissionManager.getInstance().isLocationAuthorized(getContext());
            // Captured at click time and read later by the permission callback. It is not checked
            // again after the grant.
            boolean isGpsActive = LocationManager.getInstance().isGpsActive(getContext());

            if (!isGpsAuthorized) {
                PermissionManager.getInstance().checkLocationPermission((RatpActivity) getActivity(), new PermissionManager.IPermissionState() {
                    @Override
                    public void onPermissionGranted() {
                        refreshLocationView();

                        if (!isGpsActive) {
                            Toast.makeText(getContext(), R.string.toast_gps_disbled, Toast.LENGTH_LONG).show();
                        } else {
                            mListener
                                    .onClickSuggestion(new RIStartEndPoint(0, getContext().getString(R.string.title_my_position), null, null, 0.0d, 0.0d,
                                            RIStartEndPoint.PlaceType.MY_LOCATION));
                        }
                    }

                    @Override
                    public void onPermissionDenied() {
                        refreshLocationView();
                    }
                });
            } else if (!isGpsActive) {
                // Also catches a failed cast when the host is not a RatpLocationActivity. In that
                // case the error is logged and nothing is selected.
                try {
                    ((RatpLocationActivity) getActivity()).managePermissionsAndActivateLocation(new RatpLocationActivity.GPSActivatedListener() {
                        @Override
                        public void onGPSActivated() {
                            refreshLocationView();
                            mListener.onClickSuggestion(new RIStartEndPoint(0,
                                    getContext().getString(R.string.title_my_position), null, null, 0.0d, 0.0d, RIStartEndPoint.PlaceType.MY_LOCATION));

                        }
                    });
                } catch (Exception pException) {
                    Log.e("RATP", "Error to open GPS dialog activation", pException);

                }
            } else {
                this.mListener.onClickSuggestion(new RIStartEndPoint(0, getContext().getString(R.string.title_my_position), null, null, 0.0d, 0.0d,
                        RIStartEndPoint.PlaceType.MY_LOCATION));
            }
        }
    }

    @Override
    public void onClickStation(StopAreaCache stopAreaCache) {
        if (this.mListener != null) {
            this.mListener.onClickSuggestion(stopAreaCache.getRiStartEndPoint());
        }
    }

    /**
     * Scans groups in index order and takes the first item of the first non-empty group. For
     * example, if group 0 is empty and group 1 holds [a, b], a is dispatched by its runtime type.
     * Returns false when the suggestion worker is busy or every group is empty.
     */
    public boolean onClickFirstSuggestion() {
        boolean clickDone = false;

        if (!this.mGetSuggestionsWorker.isWorking()) {
            Object firstObject = null;
            List<Object> objects;

            for (int i = 0; i < this.mSuggestionAdapter.getGroupCount(); i++) {
                objects = this.mSuggestionAdapter.getGroupData(i);

                if (objects != null && !objects.isEmpty()) {
                    firstObject = objects.get(0);
                    break;
                }
            }

            if (firstObject != null) {
                // An address only starts geocoding here, so its point reaches the listener later,
                // through refinePoint. A raw RIStartEndPoint item is handled as the my-position
                // row.
                if (firstObject instanceof SuggestCache) {
                    onClickAddress((SuggestCache) firstObject);
                } else if (firstObject instanceof BookmarkCache) {
                    onClickBookmark((BookmarkCache) firstObject);
                } else if (firstObject instanceof StopAreaCache) {
                    onClickStation((StopAreaCache) firstObject);
                } else if (firstObject instanceof RIStartEndPoint) {
                    onClickMyPosition();
                } else if (firstObject instanceof LineCache) {
                    onClickLine((LineCache) firstObject);
                } else if (firstObject instanceof SearchBookmarkCache) {
                    onClickSearchBookmark((SearchBookmarkCache) firstObject);
                }
            }

            // True whenever an item was found, even if its type matches none of the branches
            // above.
            clickDone = firstObject != null;
        }

        return clickDone;
    }

    /**
     * Selects no point; the line worker's results replace the list through onWorkerFinish.
     */
    @Override
    public void onClickLine(LineCache line) {
        this.mGetSuggestionsByLineWorker.runAsyncTask(line);
    }

    @Override
    public void onClickAddress(SuggestCache suggestCache) {
        // Records an analytics event, then geocodes the point's name. The point comes back in the
        // result bundle for refinePoint.
        GATracker.tagEvent(getActivity(), "ri_accueil", "ri_choix_action_text", "Lieu entré sous forme de texte");

        // After onStop the dialog is null, so geocoding runs without it.
        if (this.mLoaderDialog != null && !this.mLoaderDialog.isShowing()) {
            this.mLoaderDialog.show();
        }

        RIStartEndPoint riStartEndPoint = suggestCache.getRiStartEndPoint();

        this.mAddressGeocoderWorker.runAsyncTask(riStartEndPoint.name, riStartEndPoint);
    }

    @Override
    public void onClickPointOfInterest(PointOfInterest pointOfInterest) {
        if (this.mListener != null) {
            this.mListener.onClickSuggestion(pointOfInterest.getRiStartEndPoint());
        }
    }

    /**
     * Turns a history entry into a bookmark. The history row is deleted before the duplicate
     * check, so it leaves the database in both branches. A bookmark with the same value and type
     * counts as a duplicate; then the history entry is removed from the list too and a toast is
     * shown.
     */
    @Override
    public void onClickEditSearchBookmark(SearchBookmarkCache suggestCache, int itemPositionInGlobalList) {
        if (suggestCache.isDataLoaded()) {
            DatabaseManager databaseManager = DatabaseManager.getInstance(getContext());
            databaseManager.deleteSearchBookmark(suggestCache.getData().id);
            //On transforme l'objet SearchBookmark en bookmark, et on l'ajoute

            Bookmark bookmark = databaseManager.createBookmark(false, false);
            bookmark.type = suggestCache.getData().type;
            bookmark.name = suggestCache.getData().name;
            bookmark.complement = suggestCache.getData().complement;
            bookmark.value = suggestCache.getData().value;

            // The duplicate check uses only value and type; name and complement are ignored.
            if (!databaseManager.existBookmark(bookmark.value, bookmark.type)) {
                databaseManager.insertBookmark(bookmark);
                //le favori ne possède plus de données en base :
                suggestCache.setData(getContext(), null);
                //et finalement, on transforme en favori :
                mSuggestionAdapter.removeItem(itemPositionInGlobalList);
                mSuggestionAdapter.insertItem(SuggestionAdapter.GROUP.BOOKMARKS.ordinal(),
                        new BookmarkCache(getContext(), bookmark));
                mSuggestionAdapter.notifyDatasetChanged();
            } else {
                //Le favori existe déjà
                // the search bookmark is already deleted in database, so we remove it from the list too
                suggestCache.setData(getContext(), null);
                // The database row is already gone, so the list row is dropped as well to keep the
                // two consistent.
                mSuggestionAdapter.removeItem(itemPositionInGlobalList);
                mSuggestionAdapter.notifyDatasetChanged();
                Toast.makeText(getContext(), R.string.favorite_already_exists, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClickSearchBookmark(SearchBookmarkCache suggestCache) {
        if (this.mListener != null) {
            this.mListener.onClickSuggestion(suggestCache.getRiStartEndPoint());
        }
    }

    /**
     * Removes the history entry from both the database and the list. The toast reuses the
     * bookmark-deleted message.
     */
    @Override
    public void onClickDeleteSearchBookmark(SearchBookmarkCache bookmarkCache, int itemPositionInGlobalList) {
        if (bookmarkCache.isDataLoaded()) {
            DatabaseManager databaseManager = DatabaseManager.getInstance(getContext());
            databaseManager.deleteSearchBookmark(bookmarkCache.getData().id);
            bookmarkCache.setData(getContext(), null);
            mSuggestionAdapter.removeItem(itemPositionInGlobalList);
            this.mSuggestionAdapter.notifyDatasetChanged();
            Toast.makeText(getContext(), R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public String getSearchString() {
        // Read by SuggestionSearchLauncherDelayed to tell whether its text is still current.
        return mSearchString;
    }

    /**
     * Static, and holding only a weak reference, so a pending post does not keep the fragment
     * alive. It acts only on fragments that are still added and that implement
     * SearchStringListener.
     */
    public static class SuggestionSearchLauncherDelayed implements Runnable {
        private WeakReference<RatpFragment> mFragment;
        private String mSearchString;

        public SuggestionSearchLauncherDelayed(RatpFragment fragment, String searchString) {
            this.mFragment = new WeakReference<>(fragment);
            this.mSearchString = searchString;
        }

        @Override
        public void run() {
            RatpFragment fragment = mFragment.get();

            // A collected or detached fragment makes the post do nothing.
            if (fragment != null && fragment.isAdded()) {
                if (fragment instanceof SearchStringListener) {
                    String currentSearchString = ((SearchStringListener) fragment).getSearchString();
                    Log.d(TAG, "MyRunnable: '" + currentSearchString + "' (" + this.mSearchString + ")");

                    // seulement si champ de saisie égal à la requête de suggestion
                    if (this.mSearchString == null || currentSearchString.equals(this.mSearchString)) {
                        // A null stored text launches with the current text regardless. Otherwise
                        // the search runs only if the field still holds the text this runnable was
                        // posted with.
                        Log.d(TAG, "MyRunnable: launchSuggestionResearch '" + currentSearchString + "'");
                        ((SearchStringListener) fragment).launchSuggestionResearch(currentSearchString);
                    }
                }
            }

        }
    }
}
