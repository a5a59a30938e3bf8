/*
 * A dialog for creating or editing a bookmark, with a name field, an address field and a search
 * list. Tapping the address switches to list mode, where each change of SearchView text restarts a
 * CursorLoader on the suggestions provider. Picking a suggestion, or geocoding a bare address in a
 * background task, records type, label, stored value and location through setBookmarkAddress and
 * returns to the name view. Validate rejects duplicates through DatabaseManager, then inserts or
 * updates the bookmark and reports to the listener. While the dialog is started, network start and
 * finish broadcasts switch the ViewAnimator between its loader and list children.
 */
package com.lansavo.ratp.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.SearchAdapter;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.listener.BookmarkEditDialogListener;
import com.lansavo.ratp.onyourmap.PointOfInterest;
import com.lansavo.ratp.onyourmap.SuggestUtils;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.views.ParisineTextView;
import com.lansavo.ratp.workers.ri.AddressGeocoderWorker;
import com.google.android.gms.maps.model.LatLng;

import fr.bramero.mobile.tools.utils.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BookmarkEditDialog extends Dialog implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Broadcast actions this dialog listens for between onStart and onStop; STARTING shows the
     * loader child and FINISHING shows the list child.
     */
    public static final String STARTING_NETWORK_ACTION = "StartingNetworkAction";
    public static final String FINISHING_NETWORK_ACTION = "FinishingNetworkAction";
    protected static final int LOADER_SEARCH = 100;

    /**
     * Child indexes inside mViewAnimator: 0 is the loading view, 1 is the result list.
     */
    private static final int CHILD_LOADER = 0;
    private static final int CHILD_LIST = 1;

    /**
     * The bookmark passed to open; validate writes name, type and value straight into this object
     * before saving it.
     */
    private Bookmark mCurrentBookmark;
    /**
     * Last query given to the search loader, or null before any query since open;
     * onQueryTextChange compares against it to avoid restarting the loader for the same text.
     */
    private String mFilter;
    private boolean mCreateFavorite;

    private BookmarkEditDialogListener mListener;
    private ParisineTextView mEmptyView;

    protected View viewList;
    private View viewName;
    private ViewAnimator mViewAnimator;
    private EditText mEditTextName;
    private ImageView imageViewIco;

    protected EditText mEditTextAddress;

    private ListView mListView;
    private SearchAdapter mSearchAdapter;
    protected SearchView mSearchAddress;

    private ProgressDialog mLoaderDialog;
    /**
     * Opaque to this class; it is stored by open and handed back unchanged to the listener
     * callbacks.
     */
    private int mPositionInList;
    /**
     * Pending selection filled by setBookmarkAddress: mValue and mType are what gets saved and
     * checked for duplicates, while mAddress is only the text shown in the address field.
     */
    private Bookmark.BookmarkType mType;
    private String mAddress = "";
    private String mValue = "";
    private LatLng mAddressLocation;
    /**
     * True while the search list is on screen; open and close check it so each fade animation
     * starts only once per switch.
     */
    private boolean mIsListMode = false;

    /**
     * Both load the same fade_out animation; only their listeners differ, swapping which of
     * viewName and viewList is visible when the fade ends.
     */
    private final Animation mAnimationFadeOutContent;
    private final Animation mAnimationFadeOutList;

    protected Button buttonCancel;
    protected Button buttonValidate;

    protected LoaderManager mLoaderManager;

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (STARTING_NETWORK_ACTION.equals(action)) {
                    setLoading(true);
                }
                else if (FINISHING_NETWORK_ACTION.equals(action)) {
                    setLoading(false);
                }
            }
        }
    };

    /**
     * The no-title feature is requested before setContentView, as Android requires window features
     * to be set before content is added.
     */
    public BookmarkEditDialog(Context context, LoaderManager loaderManager, BookmarkEditDialogListener listener) {
        super(context);
        this.mListener = listener;
        this.mLoaderManager = loaderManager;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_favorite);

        // Touches outside the dialog do not dismiss it, so a half-entered bookmark is kept.
        this.setCanceledOnTouchOutside(false);

        // The progress dialog is built once here and reused; searchAddress shows it and
        // ResearchAddress dismisses it when geocoding returns.
        Drawable drawableProgress = getContext().getResources().getDrawable(R.drawable.indeterminate_progress_large);
        mLoaderDialog = new ProgressDialog(getContext());
        mLoaderDialog.setProgress(0);
        mLoaderDialog.setMessage(getContext().getString(R.string.info_loading));
        mLoaderDialog.setIndeterminate(true);
        mLoaderDialog.setIndeterminateDrawable(drawableProgress);
        mLoaderDialog.setTitle(R.string.info_loading);

        mAnimationFadeOutContent = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mAnimationFadeOutContent.setAnimationListener(fadeOutContentListener);
        mAnimationFadeOutList = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mAnimationFadeOutList.setAnimationListener(fadeOutListListener);

        mEditTextAddress = (EditText) findViewById(R.id.editTextAddress);
        imageViewIco = (ImageView) findViewById(R.id.imageViewIco);
        mEditTextAddress.clearFocus();
        mEditTextAddress.setError(null);
        // Tapping the address field does not edit it in place; it switches to list mode, where the
        // search box is seeded with the field's text.
        mEditTextAddress.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openListMode();
            }
        });
        viewName = findViewById(R.id.viewName);
        viewList = findViewById(R.id.viewList);
        mViewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator);
        mEditTextName = (EditText) findViewById(R.id.editTextName);
        mListView = (ListView) findViewById(R.id.listview);
        mSearchAdapter = new SearchAdapter(getContext(), null, false);
        mListView.setAdapter(mSearchAdapter);
        mSearchAddress = (SearchView) findViewById(R.id.searchAddress);
        buttonCancel = (Button) findViewById(R.id.buttonLeft);
        buttonValidate = (Button) findViewById(R.id.buttonRight);
        mEmptyView = (ParisineTextView) findViewById(R.id.empty_view);

        mListView.setOnItemClickListener(this);

        mSearchAddress.setOnQueryTextListener(this);
        mSearchAddress.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    showInputMethod(v.findFocus());
                }

            }
        });
        buttonCancel.setOnClickListener(onClickCancel);
        buttonValidate.setOnClickListener(onClickValidate);
        // Starts on the list child, so the loader child only appears after a
        // STARTING_NETWORK_ACTION broadcast.
        mViewAnimator.setDisplayedChild(CHILD_LIST);
    }

    View.OnClickListener onClickCancel = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    /**
     * Defaults searchId to -1, and the next overload defaults positionInList to 0.
     */
    public void open(Bookmark favorite, boolean createFavorite) {
        open(favorite, createFavorite, -1);
    }

    public void open(Bookmark favorite, boolean createFavorite, int searchId) {
        open(favorite, createFavorite, searchId, 0);
    }

    /**
     * Does nothing if the dialog is already showing, so a second call cannot overwrite state
     * mid-edit. All per-session fields are reset here, including mFilter, so the first search in a
     * session always restarts the loader.
     */
    public void open(Bookmark favorite, boolean createFavorite, int searchId, int positionInList) {

        if (!isShowing()) {
            mPositionInList = positionInList;
            mIsListMode = false;
            mFilter = null;
            mCurrentBookmark = favorite;
            mCreateFavorite = createFavorite;
            if (!createFavorite) {
                mEditTextName.setText(mCurrentBookmark.name);
                try {
                    // Puts the cursor at the end of the name; an IndexOutOfBoundsException from
                    // setSelection is only logged.
                    mEditTextName.setSelection(mEditTextName.getText().length());
                }
                catch (IndexOutOfBoundsException e) {
                    L.d("catch de setSelection dans BookmarkEditDialog");
                }
            }
            else {
                mEditTextName.setText("");
            }

            // Records the bookmark's existing type and value as the pending selection. The label
            // is null here, so mAddress is null until the complement or the fallback below fills
            // it.
            setBookmarkAddress(favorite.type, null, favorite.value, null);
            if (favorite.type == Bookmark.BookmarkType.STATION) {
                if (mCurrentBookmark.complement != null) {
                    StopPlace stopPlace = (StopPlace) mCurrentBookmark.complement;
                    mAddress = stopPlace.getName();
                }
            }
            else if (favorite.type == Bookmark.BookmarkType.PLACE) {
                if (mCurrentBookmark.complement != null) {
                    Poi poi = (Poi) mCurrentBookmark.complement;
                    mAddress = poi.getName();
                }
            }
            // Example: a STATION bookmark with a StopPlace complement shows the stop's name, while
            // an ADDRESS bookmark, or one with no complement, shows its stored value.
            if (mAddress == null) {
                mAddress = mCurrentBookmark.value;
            }

            // If the name only repeats the address, the name field is cleared. Validate then falls
            // back to the address text for the name.
            if (mCurrentBookmark.name.equals(mAddress)) {
                mEditTextName.setText("");
            }

            mEditTextAddress.setText(mAddress);

            mEditTextAddress.setError(null);

            try {
                mEditTextAddress.setSelection(mEditTextAddress.getText().length());
            }
            catch (IndexOutOfBoundsException e) {
                L.d("catch de setSelection dans BookmarkEditDialog");
            }

            // Home and work bookmarks get a fixed name and icon and a locked name field, and this
            // overrides the name set above. Other bookmarks hide the icon and re-enable the field,
            // since the same dialog instance is reused.
            if (favorite.isHome) {
                imageViewIco.setVisibility(View.VISIBLE);
                String nameString = getContext().getString(R.string.favorite_item_home);
                mEditTextName.setText(nameString);
                imageViewIco.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ico_maison));
                mEditTextName.setEnabled(false);
            }
            else if (favorite.isWork) {
                imageViewIco.setVisibility(View.VISIBLE);
                mEditTextName.setText(getContext().getString(R.string.favorite_item_work));
                imageViewIco.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ico_travail));
                mEditTextName.setEnabled(false);
            }
            else {
                imageViewIco.setVisibility(View.GONE);
                imageViewIco.setBackgroundDrawable(null);
                mEditTextName.setEnabled(true);
            }
            show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Get notified if there is network activity in progress
        IntentFilter filter = new IntentFilter();
        filter.addAction(STARTING_NETWORK_ACTION);
        filter.addAction(FINISHING_NETWORK_ACTION);
        // Paired with the unregister in onStop; the receiver is only active while the dialog is
        // started.
        getContext().registerReceiver(mReceiver, filter);

    }

    @Override
    protected void onStop() {
        super.onStop();
        getContext().unregisterReceiver(mReceiver);
    }

    /**
     * In list mode, back discards whatever was typed and restores the last chosen label before
     * returning to the name view. Outside list mode it closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (mIsListMode) {
            mEditTextAddress.setText(mAddress);
            closeListMode();
        }
        else {
            dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                onBackPressed();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Geocodes a typed address off the UI thread. It holds the dialog and context only through
     * weak references, so a dismissed dialog can be collected while the lookup runs.
     */
    private static class ResearchAddress extends AsyncTask<Void, Void, ArrayList<Address>> {

        private WeakReference<BookmarkEditDialog> dialogWeakReference;
        private WeakReference<Context> contextWeakReference;

        private String address;

        public ResearchAddress(String address, BookmarkEditDialog dialog) {
            this.address = address;
            this.dialogWeakReference = new WeakReference<BookmarkEditDialog>(dialog);
            this.contextWeakReference = new WeakReference<Context>(dialog.getContext());
        }

        @Override
        protected ArrayList<Address> doInBackground(Void... params) {
            ArrayList<Address> addresses;
            // The worker takes its input and returns its result through Bundles under these string
            // keys.
            Bundle bundleIn = new Bundle();
            bundleIn.putString("EXTRA_IN_LOCATION_NAME", address);
            AddressGeocoderWorker addressGeocoderWorker = new AddressGeocoderWorker(contextWeakReference.get(), null);
            Bundle bundleOut = addressGeocoderWorker.run(contextWeakReference.get(), bundleIn);
            addresses = bundleOut.getParcelableArrayList("EXTRA_OUT_ADDRESS_LIST");
            return addresses;
        }

        @Override
        protected void onPostExecute(final ArrayList<Address> addresses) {

            final BookmarkEditDialog dialog = dialogWeakReference.get();
            Context context = contextWeakReference.get();
            // Results are dropped if either the dialog or its context has been collected
            // meanwhile.
            if ((dialog != null) && (context != null)) {

                ArrayList<String> propositions = new ArrayList<String>();
                for (Address address : addresses) {
                    String concatString = com.lansavo.ratp.util.TextUtils.concatAddressList(address);
                    propositions.add(concatString);
                }
                ProgressDialog progressDialog = dialog.getLoaderDialog();
                if ((progressDialog != null) && (progressDialog.isShowing())) {
                    progressDialog.dismiss();
                }
                // The count of labels picks the outcome: 0 gives a toast, 1 is applied at once,
                // and 2 or more open a chooser.
                int size = propositions.size();
                if (size == 0) {
                    Toast.makeText(context, R.string.error_no_result, Toast.LENGTH_LONG).show();
                }
                else if (size == 1) {
                    // For a single match, the concatenated label is both the displayed address and
                    // the stored value, and the location comes from that Address's latitude and
                    // longitude.
                    dialog.setBookmarkAddress(Bookmark.BookmarkType.ADDRESS, propositions.get(0), propositions.get(0), new LatLng(addresses.get(0).getLatitude(), addresses
                            .get(0).getLongitude()));
                    dialog.validItem();
                }
                else {
                    // The chooser's item index matches the index in addresses, because
                    // propositions was built in the same order.
                    new AlertDialog.Builder(context).setItems(propositions.toArray(new String[propositions.size()]), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialogInterface, int which) {
                            Address addr = addresses.get(which);
                            String addressToShow = com.lansavo.ratp.util.TextUtils.concatAddressList(addr);

                            dialog.setBookmarkAddress(Bookmark.BookmarkType.ADDRESS, addressToShow, addressToShow, new LatLng(addr.getLatitude(), addr.getLongitude()));
                            dialog.validItem();
                        }

                    }).setTitle(R.string.error_no_address).setNegativeButton(android.R.string.cancel, null).show();
                }
            }
        }

    }

    /**
     * Reads the clicked suggestion row from the adapter's cursor and turns it into a pending
     * selection, then returns to the name view.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RIStartEndPoint item = new RIStartEndPoint((Cursor) mSearchAdapter.getItem(position));

        switch (item.type) {
            case ADDRESS:
                // A latitude or longitude of exactly 0 is taken as no coordinates, and the address
                // text is geocoded instead. Otherwise the label comes from the parsed point of
                // interest and the row's coordinates are kept.
                if ((item.latitude == 0) || (item.longitude == 0)) {
                    searchAddress(item.address);
                }
                else {

                    PointOfInterest pointOfInterest = SuggestUtils.extractPointOfInterest(item.address);
                    String addressValue = pointOfInterest.toString();
                    setBookmarkAddress(Bookmark.BookmarkType.ADDRESS, addressValue, addressValue, item.getLatLng());
                    validItem();
                }

                break;
            case PLACE:
                // For places and stations the stored value is the numeric id as a string, for
                // example id 1234 becomes "1234", and no location is kept.
                setBookmarkAddress(Bookmark.BookmarkType.PLACE, item.name, Integer.toString(item.id), null);
                validItem();
                break;
            case STATION:
                setBookmarkAddress(Bookmark.BookmarkType.STATION, item.name, Integer.toString(item.id), null);
                validItem();
                break;
            default:
                break;
        }
    }

    /**
     * The progress dialog is shown only if not already visible; ResearchAddress.onPostExecute
     * dismisses it.
     */
    private void searchAddress(String address) {

        new ResearchAddress(address, this).execute();
        if (!mLoaderDialog.isShowing()) {
            mLoaderDialog.show();
        }
    }

    /**
     * Only the address field is required, and the name defaults to the trimmed address text. The
     * saved type and value come from the pending selection (mType, mValue), not from the address
     * text.
     */
    final View.OnClickListener onClickValidate = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean valid = true;

            String strName = mEditTextName.getText().toString().trim();

            String address = mEditTextAddress.getText().toString().trim();
            // Uniquement la position doit etre renseignee
            if (TextUtils.isEmpty(address)) {
                mEditTextAddress.setError(getContext().getString(R.string.modification_favorite_err_address));
                valid = false;
            }
            else {
                mEditTextAddress.setError(null);
            }

            if (valid) {
                if (TextUtils.isEmpty(strName)) {
                    strName = address;
                }

                DatabaseManager dataManager = DatabaseManager.getInstance(getContext());
                // On detecte si le noeud est deja present dans la liste
                int idFavorite = dataManager.isBookmarkId(mValue, mType);
                if ((idFavorite == -1) || (!mCreateFavorite && (idFavorite == mCurrentBookmark.id))) {

                    mCurrentBookmark.name = strName;
                    mCurrentBookmark.type = mType;
                    mCurrentBookmark.value = mValue;

                    // On met a jour le champs complement
                    mCurrentBookmark.updateComplement(dataManager);
                    if (mCreateFavorite) {
                        // A new bookmark takes the id returned by the insert before the listener
                        // sees it. An edit is written through the content provider, matched on
                        // _id.
                        mCurrentBookmark.id = dataManager.insertBookmark(mCurrentBookmark);
                        mListener.onBookmarkCreated(mCurrentBookmark, mPositionInList, mAddressLocation);
                    }
                    else {
                        getContext().getContentResolver().update(RATPProvider.BOOKMARK_CONTENT_URI, getContentValues(), "_id = ?",
                                new String[]{Integer.toString(mCurrentBookmark.id)});
                        mListener.onBookmarkUpdated(mCurrentBookmark, mPositionInList, mAddressLocation);
                    }
                    // Dismissed only after a successful save, so a duplicate or an empty address
                    // leaves the dialog open.
                    dismiss();
                }
                else {
                    // Un favori identique est deja present
                    Toast.makeText(getContext(), R.string.modification_favorite_err_duplicate, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
    private Animation.AnimationListener fadeOutContentListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs when the name view has faded out: the list replaces it.
            viewName.setVisibility(View.GONE);
            viewList.setVisibility(View.VISIBLE);

        }
    };
    private Animation.AnimationListener fadeOutListListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs when the list has faded out: the name view comes back.
            viewName.setVisibility(View.VISIBLE);
            viewList.setVisibility(View.GONE);
        }
    };

    /**
     * Called after setBookmarkAddress, so mAddress already holds the newly chosen label.
     */
    private void validItem() {
        mEditTextAddress.setText(mAddress);
        closeListMode();
    }

    private void showInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    @Override
    public void dismiss() {

        // Destroys the search loader so its callbacks stop while the dialog is gone. A later
        // onQueryTextChange recreates it through restartLoader.
        mLoaderManager.destroyLoader(LOADER_SEARCH);

        super.dismiss();
    }

    /**
     * Maps the bookmark to provider column names for the update; type is stored as its getValue()
     * code.
     */
    private ContentValues getContentValues() {

        ContentValues value = new ContentValues();
        value.put("deleted", mCurrentBookmark.isDeleted);
        value.put("is_home", mCurrentBookmark.isHome);
        value.put("is_work", mCurrentBookmark.isWork);
        value.put("name", mCurrentBookmark.name);
        value.put("type", mCurrentBookmark.type.getValue());
        value.put("value", mCurrentBookmark.value);
        value.put("ordre", mCurrentBookmark.ordre);
        return value;

    }

    /**
     * Returning false leaves submit handling to the SearchView itself; searching is driven only by
     * text changes.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    /**
     * Empty text hides the list but keeps its space (INVISIBLE). Non-empty text also enters list
     * mode. Returns false when a new search was started and true when the text matched the
     * previous filter.
     */
    @Override
    public boolean onQueryTextChange(String query) {
        boolean found = true;
        if (!TextUtils.isEmpty(query)) {
            openListMode();
            mListView.setVisibility(View.VISIBLE);
        }
        else {
            mListView.setVisibility(View.INVISIBLE);
        }
        // Restart the search only when the filter text has changed
        if ((mFilter == null) || (!mFilter.equals(query))) {
            mFilter = query;
            found = false;
            mLoaderManager.restartLoader(LOADER_SEARCH, null, this);
        }

        return found;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        CursorLoader cursorLoader = null;

        Uri baseSuggestQuery;
        switch (id) {
            case LOADER_SEARCH:
                if (mFilter != null) {
                    // The filter is URL-encoded into the path, for example "gare de lyon" becomes
                    // "gare%20de%20lyon". The query string limits results to 25 and asks only for
                    // addresses. With no filter, the path segment is empty.
                    baseSuggestQuery = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI + "/" + Uri.encode(mFilter)
                            + "?limit=25&linesIncluded=false&bookmarksIncluded=false&addressIncluded=true&poiIncluded=false");
                }
                else {
                    baseSuggestQuery = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI
                            + "/?limit=25&linesIncluded=false&bookmarksIncluded=false&addressIncluded=true&poiIncluded=false");
                }
                cursorLoader = new CursorLoader(getContext(), baseSuggestQuery, null, null, null, null);
                break;
            default:
                break;
        }

        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor c) {
        // Swap the new cursor in. (The framework will take care of closing the
        // old cursor once we return.)
        switch (loader.getId()) {
            case LOADER_SEARCH:
                // The adapter receives the filter along with the cursor. The list child is forced
                // into view only when there is a non-empty filter.
                mSearchAdapter.swapCursor(c, mFilter);
                displayListOrEmptyView(c);
                if ((mViewAnimator.getDisplayedChild() != CHILD_LIST) && !TextUtils.isEmpty(mFilter)) {
                    mViewAnimator.setDisplayedChild(CHILD_LIST);
                }
                break;
            default:
                break;
        }
    }

    private void displayListOrEmptyView(Cursor c) {

        // A null, closed or empty cursor all show the empty view instead of the list.
        if ((c == null) || (c.isClosed()) || (c.getCount() <= 0)) {
            mEmptyView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
        else {
            mEmptyView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // This is called when the last Cursor provided to onLoadFinished()
        // above is about to be closed. We need to make sure we are no
        // longer using it.
        switch (loader.getId()) {
            case LOADER_SEARCH:
                // Drops the cursor that is about to be closed so the adapter no longer reads it.
                mSearchAdapter.swapCursor(null, mFilter);
                displayListOrEmptyView(null);
                break;

            default:
                break;
        }
    }

    /**
     * Seeds the search box with the current address text, which triggers onQueryTextChange and so
     * a search for it, then fades the name view out. Nothing happens if list mode is already on.
     */
    private void openListMode() {
        if (!mIsListMode) {
            mIsListMode = true;
            mSearchAddress.setQuery(mEditTextAddress.getText(), true);
            mSearchAddress.requestFocus();

            viewName.startAnimation(mAnimationFadeOutContent);
        }
    }

    private void closeListMode() {
        if (mIsListMode) {
            mIsListMode = false;
            viewList.startAnimation(mAnimationFadeOutList);
        }
    }

    /**
     * Driven by the network broadcasts: loading shows child 0, otherwise child 1.
     */
    private void setLoading(boolean loading) {

        if (loading) {
            mViewAnimator.setDisplayedChild(CHILD_LOADER);
        }
        else {
            mViewAnimator.setDisplayedChild(CHILD_LIST);
        }
    }

    /**
     * Lets ResearchAddress close the progress dialog once geocoding finishes.
     */
    public ProgressDialog getLoaderDialog() {
        return mLoaderDialog;
    }

    /**
     * Set address information (set by onItemClick from autocomplete and service searching)
     *
     * @param type
     * @param address
     * @param value
     * @param location
     */
    public void setBookmarkAddress(Bookmark.BookmarkType type, String address, String value, LatLng location) {
        // Also called by open with a null label and location. These fields are read only when a
        // selection is applied or validate saves, so nothing on screen changes until then.
        this.mType = type;
        this.mAddress = address;
        this.mValue = value;
        this.mAddressLocation = location;
    }
}
