/*
 * Lets the user name a bookmark and choose what it points to, then saves it through the bookmark
 * content provider. Typing in the address field switches to a list mode where a SearchView
 * restarts a CursorLoader on the suggestions provider. Picking a station or place sets the
 * bookmark type and value at once, while picking an address first runs a background geocoder
 * lookup and then takes one result. The fields mType, mValue and mAddress carry the current choice
 * between these callbacks, and mLockList keeps text set by code from reopening list mode.
 * Validation rejects duplicates, then inserts or updates and notifies the listener;
 * CallFavoriteDialogAsyncTask builds a Bookmark off the main thread and then opens the dialog in
 * create mode.
 */
package com.lansavo.ratp.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.SearchView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.lansavo.ratp.bo.SearchBookmark;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.provider.RATPProvider;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

/**
 * 
 * Dialog which allow user to create a bookmark
 * 
 */
public class FavoriteDialog extends Dialog implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, LoaderManager.LoaderCallbacks<Cursor> {

  /**
   * Loader id shared by restartLoader, the loader callbacks and dismiss, which destroys it.
   */
  private static final int LOADER_SEARCH = 100;

  /**
   * Child indexes of mViewAnimator; onLoadFinished switches to CHILD_LIST once a non-empty filter
   * has results.
   */
  private static final int CHILD_LOADER = 0;
  private static final int CHILD_LIST = 1;

  /**
   * Value saved with the bookmark: the station or place id as a string, or the full address text
   * for an address.
   */
  private String mValue = "";
  /**
   * Text shown in the address field for the current choice; back in list mode puts it back into
   * the field.
   */
  private String mAddress = "";
  private Bookmark.BookmarkType mType;
  /**
   * Last query handed to the loader; open resets it to null so the first query change always
   * restarts the loader.
   */
  private String mFilter;
  /**
   * Set from open's searchId, which is -1 when the bookmark comes from no search.
   */
  private int mSearchId;
  private Bookmark mCurrentBookmark;
  private boolean mCreateFavorite;
  /**
   * True while the suggestion list is shown instead of the name view.
   */
  private boolean mIsListMode = false;
  /**
   * While true, text changes made by code do not open list mode; it starts true and is only
   * released at the end of open and of validItem.
   */
  private boolean mLockList = true;

  private OnFavoriteCreatedListener mListener;

  private LoaderManager mLoaderManager;

  /**
   * Callback Interface
   * 
   */
  public interface OnFavoriteCreatedListener {
    
    /**
     * When favorite is created
     * @param bookmark
     */
    void onFavoriteCreated(Bookmark bookmark);

    /**
     * When favorite is updated
     * @param bookmark
     */
    void onFavoriteUpdated(Bookmark bookmark);
  }

  
  /**
   * Constructor
   * @param context : context
   * @param loaderManager : LoaderManger from activity (for complete address text field)
   * @param listener : see OnFavoriteCreatedListener
   */
  public FavoriteDialog(Context context, LoaderManager loaderManager, OnFavoriteCreatedListener listener) {
    // Builds every view and listener once, so open can be called many times on the same instance;
    // the listener is called without a null check when saving, so it must not be null.
    super(context);

    mListener = listener;
    mLoaderManager = loaderManager;
    mAddressDialog = new AddressDialog(getContext(), false);

    // The window feature has to be requested before setContentView, or Android throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.dialog_favorite);
    // Touching outside does not dismiss the dialog, so a half-filled form is not lost.
    setCanceledOnTouchOutside(false);
    Drawable drawable = getContext().getResources().getDrawable(R.drawable.indeterminate_progress_large);
    // Progress dialog shown while the geocoder lookup runs; ResearchAddress.onPostExecute
    // dismisses it.
    mLoaderDialog = new ProgressDialog(getContext());
    mLoaderDialog.setProgress(0);
    mLoaderDialog.setMessage(getContext().getString(R.string.info_loading));
    mLoaderDialog.setIndeterminate(true);
    mLoaderDialog.setIndeterminateDrawable(drawable);
    mLoaderDialog.setTitle(R.string.info_loading);
    
    // Each Animation keeps a single listener, so the two view swaps use separate instances of the
    // same fade-out resource.
    mAnimationFadeOutContent = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
    mAnimationFadeOutContent.setAnimationListener(fadeOutContentListener);
    mAnimationFadeOutList = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
    mAnimationFadeOutList.setAnimationListener(fadeOutListListener);
    mAnimationFadeOutWithoutListener = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);


    mEditTextAddress = (EditText) findViewById(R.id.editTextAddress);
    imageViewIco = (ImageView) findViewById(R.id.imageViewIco);

    // Any non-blank text switches to list mode, unless mLockList is set or list mode is already
    // open.
    mEditTextAddress.addTextChangedListener(new TextWatcher() {

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count,
          int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null && !TextUtils.isEmpty(s.toString().trim())) {
          openListMode();
        }
      }

      @Override
      public void afterTextChanged(Editable s) {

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

    mListView.setOnItemClickListener(this);

    mSearchAddress.setOnQueryTextListener(this);
    // Shows the soft keyboard whenever the search field gains focus.
    mSearchAddress.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {

      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) showInputMethod(v.findFocus());
      }
    });

    buttonCancel.setOnClickListener(onClickCancel);
    buttonValidate.setOnClickListener(onClickValidate);    
  }

  /**
   * Opens the dialog for a bookmark
   * @param bookmark : bookmark for modification
   * @param createFavorite
   */
  public void open(Bookmark bookmark, boolean createFavorite) {
    // Delegates with -1 as the search id.
    open(bookmark, createFavorite, -1);
  }

  /**
   * @param bookmark : bookmark for modification
   * @param createFavorite
   * @param searchId : id of the search the bookmark comes from, -1 if none
   */
  public void open(Bookmark bookmark, boolean createFavorite, int searchId) {
    // A call while the dialog is already showing is ignored, so the visible form is never reset.
    if (!isShowing()) {
      mSearchId = searchId;
      mIsListMode = false;
      // Locks list mode while the fields are filled in code; otherwise setting the address text
      // below would fire the watcher and open the list.
      mLockList = true;
      mFilter = null;
      mCurrentBookmark = bookmark;
      mCreateFavorite = createFavorite;

      // In edit mode the name is prefilled with the cursor at its end; in create mode the name
      // starts empty.
      if (!createFavorite) {
        mEditTextName.setText(mCurrentBookmark.name);
        mEditTextName.setSelection(mEditTextName.getText().length());
      } else {
        mEditTextName.setText("");
      }
      mValue = bookmark.value;
      mType = bookmark.type;
      mAddress = null;
      // The shown address is the name of the station or place complement when one is present;
      // otherwise it falls back to the raw value, as for an address bookmark whose value is the
      // address itself.
      if (bookmark.type == Bookmark.BookmarkType.STATION) {
        if (bookmark.complement != null) {
          StopPlace stopPlace = ((StopPlace)bookmark.complement);
          mAddress = stopPlace.getName();
        }
      } else if (bookmark.type == Bookmark.BookmarkType.PLACE) {
        if (bookmark.complement != null) {
          Poi poi = ((Poi)bookmark.complement);
          mAddress = poi.getName();
        }
      }

      if (mAddress == null) {
        mAddress = mCurrentBookmark.value;
      }
      
      // A name equal to the shown address is cleared, so the field stays empty; validation then
      // reuses the address as the name.
      if (mCurrentBookmark.name.equals(mAddress)) {
        mEditTextName.setText("");
      }

      mEditTextAddress.setText(mAddress);
      mEditTextAddress.setSelection(mEditTextAddress.getText().length());

      // Home and work bookmarks get a fixed name from resources, a matching icon and a disabled
      // name field; other bookmarks get an editable field and no icon background.
      if (bookmark.isHome || bookmark.isWork) {
        imageViewIco.setVisibility(View.VISIBLE);
        String name;
        if (bookmark.isHome) {
          name = getContext().getString(R.string.favorite_item_home);
          imageViewIco.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ico_maison));
          
        } else {
          name = getContext().getString(R.string.favorite_item_work);
          imageViewIco.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.ico_travail));          
        }
        mEditTextName.setText(name);
        mEditTextName.setEnabled(false);


      } else {
        mEditTextName.setEnabled(true);
        imageViewIco.setBackgroundDrawable(null);
      }
      show();
      mLockList = false;
    }
  }

  /**
   * In list mode, back restores the address text from before the search and returns to the name
   * view rather than closing the dialog.
   */
  @Override
  public void onBackPressed() {
    if (mIsListMode) {
      mEditTextAddress.setText(mAddress);
      closeListMode();
    } else {
      dismiss();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Sends the back key to onBackPressed and consumes it, so list mode handling also applies to
    // key events.
    switch(keyCode) {
    case KeyEvent.KEYCODE_BACK: {
      onBackPressed();
      return true;
    }
    default: {
      return super.onKeyDown(keyCode, event);
    }
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
    // Builds a point from the cursor row at pos. Address rows still need geocoding; place and
    // station rows set the type, the id as a string and the name, then leave list mode. Other
    // point types are ignored.
    RIStartEndPoint point = new RIStartEndPoint((Cursor) mSearchAdapter.getItem(pos));

    switch (point.type) {
    case ADDRESS:
      searchAddress(point.address);
      break;
    case PLACE:
      mType = Bookmark.BookmarkType.PLACE;
      mValue = Integer.toString(point.id);
      mAddress = point.name;
      validItem();
      break;
    case STATION:
      mType = Bookmark.BookmarkType.STATION;
      mValue = Integer.toString(point.id);
      mAddress = point.name;
      validItem();
      break;
    default:
      break;
    }
  }

  /**
   * Search address from text with the geocoder, for complete address
   * @param address
   */
  private void searchAddress(String address) {
    // The task starts before the progress dialog is shown; onPostExecute runs later on the UI
    // thread and dismisses it.
    new ResearchAddress(address).execute();
    if (!mLoaderDialog.isShowing()) {
      mLoaderDialog.show();
    }
  }

  /**
   * Print Address into unique string
   * @param addr
   * @return append all lines into string
   */
  private static String concatAddressList(Address addr) {
    StringBuilder builder = new StringBuilder();
    for (int index = 0, maxAddressLineIndex = addr.getMaxAddressLineIndex(); index <= maxAddressLineIndex; index++) {
      if (index > 0) {
        builder.append(", ");
      }
      builder.append(addr.getAddressLine(index));
    }
    return builder.toString();
  }

  /**
   * Writes the chosen address into the field while locked, so the text watcher does not reopen
   * list mode, then returns to the name view.
   */
  private void validItem() {
    mLockList = true;
    mEditTextAddress.setText(mAddress);
    closeListMode();
    mLockList = false;
  }

  /**
   * Skips quietly if the input method service is unavailable.
   */
  private void showInputMethod(View view) {
    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
        Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.showSoftInput(view, 0);
    }
  }

  /**
   * Stops the search loader before closing, so its results no longer reach this dialog.
   */
  @Override
  public void dismiss() {
    mLoaderManager.destroyLoader(LOADER_SEARCH);
    super.dismiss();
  }



  View.OnClickListener onClickCancel = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      dismiss();
    }
  };

  View.OnClickListener onClickValidate = new View.OnClickListener() {

    @Override
    public void onClick(View v) {
      // Both fields are trimmed. An empty address sets an error on the field, and an empty name
      // falls back to the address.
      String name = mEditTextName.getText().toString().trim();
      String address = mEditTextAddress.getText().toString().trim();

      if (!TextUtils.isEmpty(address)) {
        if (TextUtils.isEmpty(name)) {
          name = address;
        }

        // The result is compared with -1, meaning no bookmark with this value and type exists, and
        // with the current bookmark's id.
        int ifBookmarkIdExist = DatabaseManager.getInstance(getContext()).isBookmarkId(mValue, mType);

        // Creating is allowed only when no bookmark matches. Editing is also allowed when the
        // match is the bookmark itself: editing id 7 with an unchanged value returns 7 and saves,
        // while a return of 3 shows the duplicate toast.
        if ((mCreateFavorite && ifBookmarkIdExist == -1) ||
            (!mCreateFavorite && (ifBookmarkIdExist == -1 || ifBookmarkIdExist == mCurrentBookmark.id))) {

          // The current address is not use elsewhere, we can save it.
          mCurrentBookmark.name = name;
          mCurrentBookmark.type = mType;
          mCurrentBookmark.value = mValue;

          if (mCreateFavorite) {
            // Inserts on the bookmark URI with "true" appended, then notifies the listener with
            // the filled-in bookmark.
            getContext().getContentResolver().insert(Uri.withAppendedPath(RATPProvider.BOOKMARK_CONTENT_URI, Boolean.toString(true)), getContentValues());
            mListener.onFavoriteCreated(mCurrentBookmark);
          } else {
            // Updates the row whose _id equals the bookmark id.
            getContext().getContentResolver().update(RATPProvider.BOOKMARK_CONTENT_URI, getContentValues(), "_id = ?", new String[] {Integer.toString(mCurrentBookmark.id)});
            mListener.onFavoriteUpdated(mCurrentBookmark);
          }

          dismiss();
        } else {
          Toast.makeText(getContext(), R.string.modification_favorite_err_duplicate, Toast.LENGTH_SHORT).show();
        }
      } else {
        mEditTextAddress.setError(getContext().getString(R.string.modification_favorite_err_address));
      }
    }
  };

  /**
   * Maps the current bookmark to provider columns; its id is stored under megalo_id and its type
   * through getValue.
   */
  private ContentValues getContentValues() {
    ContentValues values = new ContentValues();
    values.put("deleted", mCurrentBookmark.isDeleted);
    values.put("is_home", mCurrentBookmark.isHome);
    values.put("is_work", mCurrentBookmark.isWork);
    values.put("name", mCurrentBookmark.name);
    values.put("type", mCurrentBookmark.type.getValue());
    values.put("value", mCurrentBookmark.value);
    values.put("megalo_id", mCurrentBookmark.id);
    values.put("ordre", mCurrentBookmark.ordre);
    return values;
  }

  /**
   * Looks up complete addresses matching a text with the geocoder
   *
   */
  private class ResearchAddress extends AsyncTask <Void, Void, ArrayList<Address>> {

    /**
     * Text to geocode, fixed when the task is built.
     */
    private String address;

    public ResearchAddress(String address) {
      this.address = address;
    }

    @Override
    protected ArrayList<Address> doInBackground(Void... params) {
      // The address is put into a request under "Address" and read back as the text given to the
      // geocoder.
      Request request = new Request(DataService.REQUEST_TYPE.GET_ADDRESSES_SUGGESTIONS.ordinal());
      request.put("Address", address);
      String addressString = request.getString("Address");
      ArrayList<Address> addresses = new ArrayList<Address>();
      // Asks for at most 5 matches using the French locale. Any exception, such as an IOException
      // from the geocoder, is logged and leaves the list with whatever had been collected,
      // possibly empty.
      Geocoder geocoder = new Geocoder(getContext(), Locale.FRANCE);
      List<Address> tempAddresses;
      try {
        tempAddresses = geocoder.getFromLocationName(addressString, 5);
        // keep only results inside the area bounding box
        for (Address addr : tempAddresses) {
          // Only results strictly inside these latitude and longitude bounds are kept; the rest
          // are dropped.
          if (addr.getLatitude() > 47.960633178348
              && addr.getLatitude() < 49.51037283564587
              && addr.getLongitude() > 1.0
              && addr.getLongitude() < 3.62) {
            addresses.add(addr);
          }

        }
      } catch (Exception e) {
        Log.e("RATP", "Couldn't get coordinates from address string...", e);
      }

      return addresses;
    }

    @Override
    protected void onPostExecute(final ArrayList<Address> addresses) {
      // Turns each address into one display string; the index of each string matches the index in
      // addresses.
      final ArrayList<String> propositions = new ArrayList<String>();
      for (Address addr : addresses) {
        propositions.add(concatAddressList(addr));
      }

      if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
        mLoaderDialog.dismiss();
      }
      final int size = propositions.size();

      // With no result a toast is shown and the form is left alone; with exactly one result it is
      // taken at once; with more, a picker lists them all.
      if (size == 0) {
        // no address found
        Toast.makeText(getContext(), R.string.error_no_result, Toast.LENGTH_LONG).show();
      } else if (size == 1) {
        // only one address found
        mType = Bookmark.BookmarkType.ADDRESS;
        mAddress = propositions.get(0);
        mValue = mAddress;
        validItem();
        
      } else {
        // many address found => open dialog box to make a choice 
        new AlertDialog.Builder(getContext())
        .setItems(propositions
            .toArray(new String[propositions.size()]),
            new DialogInterface.OnClickListener() {

              @Override
              public void onClick(DialogInterface dialog,
                  int which) {

                // which is the index in the picker, the same index used in addresses.
                Address addr = addresses.get(which);
                String addressToShow = concatAddressList(addr);

                mType = Bookmark.BookmarkType.ADDRESS;
                mAddress = addressToShow;
                mValue = mAddress;
                validItem();
              }

            }).setTitle(R.string.error_no_address)
            .setNegativeButton(android.R.string.cancel, null)
            .show();
      }

    }
  }

  /**
   * Copies the address field into the SearchView and submits it, which triggers onQueryTextChange
   * and thus the loader. The name view fades out and fadeOutContentListener swaps visibility when
   * the fade ends.
   */
  private void openListMode() {
    if (!mIsListMode && !mLockList) {
      mIsListMode = true;
      mSearchAddress.setQuery(mEditTextAddress.getText(), true);
      mSearchAddress.requestFocus();
      viewName.startAnimation(mAnimationFadeOutContent);      
    }
  }

  /**
   * Moves focus back to the address field with the cursor at its end and fades the list out;
   * fadeOutListListener restores the name view.
   */
  private void closeListMode() {
    if (mIsListMode) {
      mIsListMode = false;
      mEditTextAddress.requestFocus();
      mEditTextAddress.setSelection(mEditTextAddress.getText().toString().length());
      viewList.startAnimation(mAnimationFadeOutList);
    }
  }

  private EditText mEditTextName;
  private Button buttonCancel;
  private Button buttonValidate;
  private AddressDialog mAddressDialog;
  private ProgressDialog mLoaderDialog;
  private EditText mEditTextAddress;
  private ImageView imageViewIco;
  private View viewName;
  private View viewList;
  private ListView mListView;
  private SearchView mSearchAddress;
  private final Animation mAnimationFadeOutContent;
  private final Animation mAnimationFadeOutList;
  private final Animation mAnimationFadeOutWithoutListener;
  private ViewAnimator mViewAnimator;
  private SearchAdapter mSearchAdapter;

  /**
   * At the end of the fade, the name view is hidden and the list view is shown.
   */
  private Animation.AnimationListener fadeOutContentListener = new Animation.AnimationListener() {      
    @Override
    public void onAnimationStart(Animation animation) {       
    }
    @Override
    public void onAnimationRepeat(Animation animation) {	              
    }
    @Override
    public void onAnimationEnd(Animation animation) {      
      viewName.setVisibility(View.GONE);
      viewList.setVisibility(View.VISIBLE);
    }
  };

  /**
   * At the end of the fade, the list view is hidden and the name view is shown again.
   */
  private Animation.AnimationListener fadeOutListListener = new Animation.AnimationListener() {      
    @Override
    public void onAnimationStart(Animation animation) {       
    }
    @Override
    public void onAnimationRepeat(Animation animation) {	              
    }
    @Override
    public void onAnimationEnd(Animation animation) {      
      viewName.setVisibility(View.VISIBLE);
      viewList.setVisibility(View.GONE);
    }
  };

  /**
   * Returns false so the SearchView handles submit itself; results come from text changes.
   */
  @Override
  public boolean onQueryTextSubmit(String query) {
    return false;
  }

  @Override
  public boolean onQueryTextChange(String newText) {
    boolean result = false;

    if (!TextUtils.isEmpty(newText)) {
      openListMode();
      mListView.setVisibility(View.VISIBLE);

    } else {
      mListView.setVisibility(View.INVISIBLE);
    }


    if (mFilter == null || !mFilter.equals(newText)) {
      mFilter = newText;
      mLoaderManager.restartLoader(LOADER_SEARCH, null, this);

    } else {
      result = true;
    }

    return result;
  }

  @Override
  public Loader<Cursor> onCreateLoader(int loaderId, Bundle args) {
    Loader<Cursor> loader = null;

    Uri searchUri = null;

    switch(loaderId) {
    case LOADER_SEARCH:
      if (mFilter != null) {
        searchUri = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI + "/" + 
            Uri.encode(mFilter) + "?limit=25&linesIncluded=false&contactsIncluded=false&bookmarksIncluded=false&addressIncluded=true&poiIncluded=true");
      } else {
        searchUri = Uri.parse(RATPProvider.SUGGESTIONS_CONTENT_URI + "/" +
        "?limit=25&linesIncluded=false&contactsIncluded=false&bookmarksIncluded=false&addressIncluded=true&poiIncluded=true");
      }
      loader = new CursorLoader(getContext(), searchUri, null, null, null, null);
      break;
    }

    return loader;
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
    switch (loader.getId()) {
    case LOADER_SEARCH:
      mSearchAdapter.swapCursor(cursor, mFilter);
      if (mViewAnimator.getDisplayedChild() != CHILD_LIST && !TextUtils.isEmpty(mFilter)) {
        mViewAnimator.setDisplayedChild(CHILD_LIST);
      }
      break;
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader) {
    switch (loader.getId()) {
    case LOADER_SEARCH:
      mSearchAdapter.swapCursor(null, mFilter);
      break;
    }
  }

  //Utils
  @SuppressWarnings("unused")
  private <V extends View> Collection<V> findChildrenByClass(ViewGroup parent, Class<V> clazz) {
    // Collects, depth first, every descendant of parent that is an instance of clazz.
    return gatherChildrenByClass(parent, clazz, new ArrayList<V>());
  }

  /**
   * Pre-order walk. The class check runs before descending, so a matching ViewGroup and its
   * matching descendants are all added to the same collection.
   */
  private <V extends View> Collection<V> gatherChildrenByClass(ViewGroup parent, Class<V> clazz, Collection<V> children) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (clazz.isAssignableFrom(child.getClass()))
        children.add((V) child);
      if (child instanceof ViewGroup) {
        gatherChildrenByClass((ViewGroup) child, clazz, children);
      }
    }
    return children;
  }

  /**
   * Builds a new Bookmark from a history item in the background, then opens the dialog in create
   * mode on the UI thread.
   */
  public static class CallFavoriteDialogAsyncTask extends AsyncTask<Void, Void, Bookmark> {

    final FavoriteDialog favoriteDialog;
    final Object child;
    /**
     * Stays -1 unless the item is a SearchBookmark, whose id is then passed on to open.
     */
    int id = -1;
    final Context mContext;
    
    public CallFavoriteDialogAsyncTask(Context context, FavoriteDialog favoriteDialog, Object child) {
      this.favoriteDialog = favoriteDialog;
      this.child = child;
      this.mContext = context;
    }
    
    
    @Override
    protected Bookmark doInBackground(Void... params) {
      Bookmark res = null;
      Bookmark.BookmarkType type = null;
      String value = null;
      String name = null;
      // Bookmark and SearchBookmark give the type, value and name; any other object makes the task
      // return null.
      if (child instanceof Bookmark) {
        final Bookmark history = (Bookmark) child;
        type = history.type;
        value = history.value;
        name = history.name;
      } else if (child instanceof SearchBookmark) {
        final SearchBookmark history = (SearchBookmark) child;
        id = history.id;
        type = history.type;
        value = history.value;
        name = history.name;
      } else {
        return res;
      }
      // The new bookmark has id 0, is neither deleted, home nor work, takes its order from
      // getBookmarkOrder and starts without a complement, which updateComplement then loads from
      // the database off the main thread.
      res = new Bookmark(
          0, type, value, name,
          false, false, false, Bookmark.getBookmarkOrder(mContext), null);
      res.updateComplement(DatabaseManager.getInstance(mContext));
      return res;
    }

    @Override
    protected void onPostExecute(Bookmark res) {
      // Uses the two-argument open when no search id was found, and passes the id otherwise.
      if (id == -1) {
        favoriteDialog.open(res, true);
      } else {
        favoriteDialog.open(res, true, id);
      }
    }

  }
}
