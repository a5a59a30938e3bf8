/*
 * Runs a multi-itinerary search and shows its results grouped in an expandable list. Parameters
 * arrive as a Bundle extra, are copied into the search header view, and are rewritten from the
 * current options on every launch before being handed to the asynchronous multi-search worker. The
 * worker calls back through onWorkerProgress once per batch of results and through onWorkerFinish
 * at the end. Several fields are shared across these callbacks: the in-progress flag, the success
 * flag and the mode counter. The first usable result also saves the search to history and
 * bookmarks, once per activity instance.
 */
package com.lansavo.ratp.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansavo.ratp.DefaultCustomToolBarManager;
import com.lansavo.ratp.ItineraryActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.adapters.MultiItineraryAdapter;
import com.lansavo.ratp.adapters.specialobjects.GenericRiInformation;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.RIGeoPoint;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.ItineraryResultatCache;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.lansavo.ratp.helper.ItineraryHelper;
import com.lansavo.ratp.listener.MultiRiAdapterListener;
import com.lansavo.ratp.listener.ResearchRiViewListener;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.ItineraryLauncher;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.views.ResearchRiOptionsView;
import com.lansavo.ratp.views.ResearchRiTimePopInView;
import com.lansavo.ratp.views.ResearchRiView;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.ri.ResearchMultiRiWorker;

import fr.bramero.mobile.bo.ri.RIItinerary;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Activity managing a multi itinerary search
 * flow : - Itinerary searching (and thus managing the errors) => see {@link ResearchMultiRiWorker}.
 * - Display of the itinerary results => see {@link MultiItineraryAdapter}.
 *
 */
public class MultiItineraryActivity extends RatpLocationActivity implements ResearchRiViewListener, WorkerListener, MultiRiAdapterListener {

  /**
   * Intent extra key for the Bundle read in onCreate, which holds the ITINERARY_* entries and the
   * "optionsDatas" and "mustUseOptions" entries.
   */
  public static final String ITINERARY_PARAMETERS = "ITINERARY_PARAMETERS";

  // layout members
  private ExpandableListView expListView;

  // itinerary data members
  private MultiItineraryAdapter mAdapter;

  /**
   * Reset to false by each launchResearch and set true by the first error-free progress batch;
   * onWorkerFinish uses it to choose between the error layout and the empty view.
   */
  private boolean mHasAtLeastOneResearchMultiRiWorkerInSuccess = false;
  /**
   * Set true when a search starts and cleared on worker error or finish; actualise does nothing
   * while it is true.
   */
  private boolean workerInProgress = false;
  /**
   * One-shot latch, so history and bookmarks are written only for the first successful result of
   * this activity instance, not again on refresh or switch.
   */
  private boolean needToSaveHistoric = true;

  private View mNoNetwork;
  private View mRefreshButton;
  private ResearchRiView mResearchRiView;
  /**
   * Mutable search parameters: launchResearch, actualise and onDepartureArrivalSwitched overwrite
   * its entries, and the worker receives this same Bundle on every run.
   */
  private Bundle parametersBundle;

  private ResearchMultiRiWorker mResearchMultiRiWorker;
  private RelativeLayout mRelaunchSearchLoading;

  /**
   * Reset at each launch, incremented with every progress batch and reported to analytics in
   * onWorkerFinish.
   */
  private FirebaseAnalyticsHelper.ModeCounter counter = new FirebaseAnalyticsHelper.ModeCounter();

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    needToSaveHistoric = true;
    initActionBar();

    parametersBundle = getIntent().getBundleExtra(ITINERARY_PARAMETERS);

    // Creation of mResearchRiView
    mResearchRiView = (ResearchRiView) findViewById(R.id.research_ri_view);
    if (mResearchRiView != null) {
      mResearchRiView.setOptionsPopIn((ResearchRiOptionsView) findViewById(R.id.researchRiOptions));
      mResearchRiView.setResearchRiTimeView((ResearchRiTimePopInView) findViewById(R.id.researchRiTime));
      mResearchRiView.setRiViewListener(this);
      mResearchRiView.setButtonResearchVisible(false);
      mResearchRiView.setFavoriteRdvVisible(false);
    }

    // Must run before launchResearch, which clears mAdapter and toggles the loading and error
    // views that are looked up here.
    initListView();

    // Fills the header view from the intent Bundle, so the first launchResearch reads its options
    // data from the view.
    recoverParameters(parametersBundle);

    // Created before the first launch because launchResearch calls runAsync on it; the activity is
    // both its context and its listener.
    mResearchMultiRiWorker = new ResearchMultiRiWorker(this, this);

    launchResearch();
  }

  @Override
  protected void onDestroy() {
    // Detaches this activity as listener before the view reference is dropped, and clears the
    // worker so it is released together with the activity.
    if (mResearchRiView != null) {
      mResearchRiView.setRiViewListener(null);
      mResearchRiView = null;
    }
    mResearchMultiRiWorker.clear();
    super.onDestroy();
  }

  @Override
  protected void onStart() {
    super.onStart();
    GATracker.tagScreenView(this, "multi_itinerary_activity");
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  private void saveSearchBookmark(RIStartEndPoint place, String searchType) {
    Bookmark.BookmarkType type = null;
    String name = null;
    String value = null;

    // Maps the place type to a bookmark type and value: stations store their numeric id, and
    // points of interest are stored as ADDRESS using the address as both name and value; any other
    // type leaves type null, so nothing is saved.
    switch (place.type) {
    case ADDRESS:
      type = Bookmark.BookmarkType.ADDRESS;
      name = place.name;
      value = place.address;
      break;
    case CONTACT:
      type = Bookmark.BookmarkType.CONTACT;
      name = place.name;
      value = place.address;
      break;
    case STATION:
      type = Bookmark.BookmarkType.STATION;
      name = place.name;
      value = Integer.toString(place.id);
      break;
    case PLACE:
      type = Bookmark.BookmarkType.PLACE;
      name = place.name;
      value = place.address;
      break;
    case POINT_OF_INTEREST:
      type = Bookmark.BookmarkType.ADDRESS;
      name = place.address;
      value = place.address;
      break;
    default:
      Log.i("ItineraryActivity", "Can't save this type of search bookmark : " + place.type);
      break;
    }

    // When the switch yielded no value but the place has non-zero coordinates, reverse-geocodes it
    // with a French locale and builds the value from the first match as "address line, postal
    // code, locality" separated by spaces; an IOException leaves value null and the bookmark is
    // skipped.
    if (value == null && place.latitude != 0 && place.longitude != 0) {
      try {
        List<Address> addresses = new Geocoder(this, Locale.FRANCE).getFromLocation(place.latitude, place.longitude, 1);
        if (addresses != null && addresses.size() > 0) {
          value = addresses.get(0).getAddressLine(0) + " " + addresses.get(0).getPostalCode() + " " + addresses.get(0).getLocality();
        } else {
          value = null;
        }
      } catch (IOException e) {
        Logs.e(new Object() {}, "Erreur lors du géocoding de l'adresse", e);
      }
    }

    if (type != null && value != null) {
      final ContentValues values = new ContentValues();
      values.put("name", name);
      values.put("search_type", searchType);
      values.put("type", type.getValue());
      values.put("value", value);
      values.put("deleted", 0);

      final DatabaseManager dataBaseManager = DatabaseManager.getInstance(this);
      // Only insert the bookmark if it isn't stored yet
      if (dataBaseManager != null && !dataBaseManager.existBookmark(name, value, type)) {
        getContentResolver().insert(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, values);
      }
    }
  }

  private void saveSearchHistory(RIStartEndPoint startPlace, RIStartEndPoint endPlace, RIItinerary itinerary) {
    // Skips saving only when both ends are already HISTORIC; if only one is, the search is still
    // recorded.
    if (startPlace.type != RIStartEndPoint.PlaceType.HISTORIC || endPlace.type != RIStartEndPoint.PlaceType.HISTORIC) {
      final DatabaseManager dataBaseManager = DatabaseManager.getInstance(this);

      // A MY_LOCATION start is replaced by the station that owns the itinerary's first stop point,
      // when that stop point has an id known to the database; otherwise the raw current-location
      // point is kept.
      if (startPlace.type == RIStartEndPoint.PlaceType.MY_LOCATION && dataBaseManager != null) {
        final RIGeoPoint geoPoint = ItineraryHelper.getFirstStopPoint(itinerary);

        if (geoPoint != null && geoPoint.getId() != null) {
          final StopPlace stopPlace = dataBaseManager.getStopPlaceOfStopPoint(geoPoint.getId());

          if (stopPlace != null) {
            startPlace = new RIStartEndPoint(stopPlace.getId().intValue(), geoPoint.getName(), null, null, geoPoint.getLatitude(), geoPoint.getLongitude(), RIStartEndPoint.PlaceType.STATION);
          }
        }
      }
      // Same substitution for a MY_LOCATION destination, using the itinerary's last stop point.
      if (endPlace.type == RIStartEndPoint.PlaceType.MY_LOCATION && dataBaseManager != null) {
        final RIGeoPoint geoPoint = ItineraryHelper.getLastStopPoint(itinerary);

        if (geoPoint != null && geoPoint.getId() != null) {
          final StopPlace stopPlace = dataBaseManager.getStopPlaceOfStopPoint(geoPoint.getId());

          if (stopPlace != null) {
            endPlace = new RIStartEndPoint(stopPlace.getId().intValue(), geoPoint.getName(), null, null, geoPoint.getLatitude(), geoPoint.getLongitude(), RIStartEndPoint.PlaceType.STATION);
          }
        }
      }

      final ContentValues values = new ContentValues();
      values.put("origin", startPlace.name);
      values.put("origin_lat", startPlace.latitude);
      values.put("origin_lon", startPlace.longitude);
      values.put("destination", endPlace.name);
      values.put("dest_lat", endPlace.latitude);
      values.put("dest_lon", endPlace.longitude);
      values.put("megalo_id", 0);
      // The literal "false" is appended as a path segment of the historics URI; the provider
      // receives the content values under that URI.
      getContentResolver().insert(Uri.withAppendedPath(RATPProvider.HISTORICS_CONTENT_URI, Boolean.toString(false)), values);
    }
  }

  // **********************************************************************************************
  // ResearchRiViewListener
  // **********************************************************************************************
  @Override
  public void onRDVButtonClicked() {
    // Already this case here

  }

  // ----------------------------------------------------------------------------------------------
  @Override
  public void onClickDoneKeyboard() {
    // Already this case here

  }

  // **********************************************************************************************
  // Action Bar Management
  // **********************************************************************************************
  private void initActionBar() {
    mCustomActionBar = new DefaultCustomToolBarManager(this, getSupportActionBar(), R.layout.action_bar_multi_itinerary_activity) {
      @Override
      public void bindViews(final View customViewActionBar) {
        // The refresh button reruns the search through actualise, which is ignored while a worker
        // is running.
        mRefreshButton = getView(customViewActionBar, R.id.refresh);
        mRefreshButton.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(final View v) {
            actualise();
          }
        });
      }

      @Override
      protected int[] getCustomDefaultState() {
        return new int[] { R.id.app_logo, R.id.refresh };
      }
    };
  }

  private void actualise() {
    if (!workerInProgress) {
      // Options are closed first so getOptionsData reflects what the user last set.
      mResearchRiView.forceCloseOptionOpened();
      final ResearchRiView.OptionsData optionsData = mResearchRiView.getOptionsData();
      final long nowTime = new Date().getTime();
      // Options data
      switch (mResearchRiView.getSelectedDateType()) {
      case DEPARTURE:
        // If date not set, set it to the current date
        if (optionsData == null || optionsData.date == null || nowTime > optionsData.date.getTime()) {
          parametersBundle.putLong("ITINERARY_DATE", nowTime);
        } else {
          parametersBundle.putLong("ITINERARY_DATE", optionsData.date.getTime());
        }
        break;
      default:
        break;
      }

      launchResearch();
    }
  }

  // **********************************************************************************************
  // ResearchRiViewLIstener
  // **********************************************************************************************
  @Override
  public void onOptionsOpenedClosed(boolean opened) {
    if (mRefreshButton != null) {
      // The refresh button is hidden while options are open and the keyboard is dismissed, so the
      // options panel has focus.
      mRefreshButton.setVisibility(opened ? View.INVISIBLE : View.VISIBLE);
    }
    if (opened) {
      switchKeyboardState(false);
      mResearchRiView.requestFocus();
    }
  }

  @Override
  public void onBackPressed() {
    // If options is opened, just close them
    if (mResearchRiView.isAnyOptionOpened()) {
      mResearchRiView.forceCloseOptionOpened();
    } else {
      final Intent returnIntent = new Intent();
      // Give the current start and end points back to the calling activity
      returnIntent.putExtra("start", mResearchRiView.getStartPoint());
      returnIntent.putExtra("end", mResearchRiView.getEndPoint());
      setResult(RESULT_OK, returnIntent);
      super.onBackPressed();
    }

  }

  @Override
  public void onDepartureArrivalSwitched() {
    // The worker reads start and end from the Bundle, not from the view, so the swapped points are
    // copied in before relaunching.
    parametersBundle.putParcelable("ITINERARY_START", mResearchRiView.getStartPoint());
    parametersBundle.putParcelable("ITINERARY_END", mResearchRiView.getEndPoint());
    launchResearch();
  }

  @Override
  public void onDepartureTextChanged(String currentText) {
  }

  @Override
  public void onArrivalTextChanged(String currentText) {
  }

  @Override
  public void onFocusDepartureArrivalChanged(String currentText) {
  }

  @Override
  public void onDepartureFieldClicked() {
    // 0 identifies the departure field to the search screen; the arrival field passes 1.
    returnToResearchActivity(0);
  }

  @Override
  public void onArrivalFieldClicked() {
    // 1 => arrivee
    returnToResearchActivity(1);

  }

  /**
   * Launch the search of multi ri
   */
  private void launchResearch() {
    FirebaseAnalyticsHelper.searchRiTotalCount(this);

    // Clears previous results and shows the spinner while hiding the error layout, before any
    // worker callback can arrive.
    mAdapter.clear();
    setMessageStateVisible(true, false);

    final ResearchRiView.OptionsData optionsData = mResearchRiView.getOptionsData();

    // With no options data, the Bundle keeps whatever options, date and date type it already holds
    // from the intent or an earlier run.
    if (optionsData != null) {
      parametersBundle.putBoolean("ITINERARY_ACCESSIBILITY", optionsData.isAccessibility());
      parametersBundle.putString("ITINERARY_PREF_MODES", ItineraryLauncher.getPrefModesToString(optionsData.getPrefModesList()));
      parametersBundle.putString("ITINERARY_PREF_JOURNEY", optionsData.getPrefJourney().getApixValue());
      parametersBundle.putString("ITINERARY_APPROACH_MODES", optionsData.getApproachModes());

      final long nowTime = new Date().getTime();
      // The date sent is never earlier than now: an option date 30 minutes ahead is used and
      // counted as a future search, while a past or missing date becomes the current time.
      final long newTime = optionsData.date != null ? optionsData.date.getTime() : nowTime;
      if (nowTime < newTime) {
        parametersBundle.putLong("ITINERARY_DATE", newTime);
      } else {
        parametersBundle.putLong("ITINERARY_DATE", nowTime);
      }
      parametersBundle.putString("ITINERARY_DATETYPE", optionsData.dateType.name());
      if (optionsData.isAccessibility()) {
        FirebaseAnalyticsHelper.riAccessibilityCount(this);
      }
      if (newTime > nowTime) {
        FirebaseAnalyticsHelper.riFuturCount(this);
      }
    }

    // State is reset in this order before runAsync so that progress callbacks from the new run
    // start from a cleared success flag and counter.
    workerInProgress = true;
    mHasAtLeastOneResearchMultiRiWorkerInSuccess = false;
    counter.reset();
    mResearchMultiRiWorker.runAsync(parametersBundle, optionsData);

  }

  /**
   * Manage the display of loading screen
   * 
   * @param isVisible
   *          for spinner ("relaunchSearchLoading")
   * @param isError
   *          for error message ("noNetwork")
   */
  private void setMessageStateVisible(boolean isVisible, boolean isError) {
    // The two flags are independent; onWorkerFinish passes false for the spinner and shows the
    // error layout only when no batch succeeded.
    mRelaunchSearchLoading.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    mNoNetwork.setVisibility(isError ? View.VISIBLE : View.GONE);
  }

  /**
   * Inits the list view
   */
  private void initListView() {
    mNoNetwork = findViewById(R.id.multi_error_layout);
    final TextView relaunch_search = (TextView) findViewById(R.id.relaunch_multi_search);
    mRelaunchSearchLoading = (RelativeLayout) findViewById(R.id.more_result_loading);

    // The relaunch text in the error layout retries the search with the current parameters.
    if (relaunch_search != null) {
      relaunch_search.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(final View v) {
          launchResearch();
        }
      });
    }

    // The adapter gets this activity as its click listener, so a result tap ends in
    // onClickMultiRi.
    mAdapter = new MultiItineraryAdapter(this, this);
    expListView = (ExpandableListView) findViewById(R.id.multi_itinerary_list);
    if (expListView != null) {
      // No group indicator is drawn, and onWorkerProgress keeps every group expanded.
      expListView.setGroupIndicator(null);
      expListView.setAdapter(mAdapter);
    }

  }

  /**
   * Recovers parameters.
   * Put them in the {@link ResearchRiView}
   * @param bundle
   */
  private void recoverParameters(final Bundle bundle) {
    // Reads the start and end points and the options under the same keys that
    // returnToResearchActivity puts in its intent; mustUseOptions defaults to false when absent.
    mResearchRiView.setPointDeparture((RIStartEndPoint) bundle.getParcelable("ITINERARY_START"));
    mResearchRiView.setPointArrival((RIStartEndPoint) bundle.getParcelable("ITINERARY_END"));
    // Add option datas :
    mResearchRiView.setOptionsDatas((ResearchRiView.OptionsData) bundle.getParcelable("optionsDatas"));
    mResearchRiView.setMustUseOptions(bundle.getBoolean("mustUseOptions", false));
  }

  @Override
  public void onClickMultiRi(ItineraryResultatCache itineraryResultatCache, int positionInCache, boolean isKlaxit, boolean isCityscoot) {
    // A null cache is ignored; otherwise the selection is counted for analytics, then the cache,
    // its start and end, and the position inside it are passed to the detail screen together with
    // both provider flags.
    if (itineraryResultatCache != null) {
      FirebaseAnalyticsHelper.riSelectionTotalCount(this);
      if (isKlaxit) {
        FirebaseAnalyticsHelper.riKlaxitSelectionTotalCount(this);
      } else if (isCityscoot) {
        FirebaseAnalyticsHelper.riCityscootSelectionTotalCount(this);
      }
      final Intent intent = new Intent(this, ItineraryActivity.class);
      intent.putExtra("StartPlaceExtra", itineraryResultatCache.getStart());
      intent.putExtra("EndPlaceExtra", itineraryResultatCache.getEnd());
      intent.putExtra("ItineraryResultKey", itineraryResultatCache);
      intent.putExtra("Position", positionInCache);
      intent.putExtra("IS_KLAXIT", isKlaxit);
      intent.putExtra("IS_CITYSCOOT", isCityscoot);
      startActivity(intent);
    }
  }

  @Override
  public void onWorkerError(int workerId) {
    // Callbacks from workers with a different id are ignored; the spinner and error layout are not
    // changed here and are set in onWorkerFinish.
    if (mResearchMultiRiWorker.getId() == workerId) {
      workerInProgress = false;
    }
  }

  @Override
  public void onWorkerProgress(Bundle bundleProgress) {
    if (bundleProgress != null) {
      // Each progress Bundle carries one batch of results for a single list group; a batch with an
      // error key, a null array or an empty array changes nothing.
      final GenericRiInformation[] informations = (GenericRiInformation[]) bundleProgress.getParcelableArray("ITINERARY_RESULT_CACHE");

      // If no error
      if (!bundleProgress.containsKey("ITINERARY_SEARCH_ERROR") && informations != null && informations.length >= 1) {
        mRelaunchSearchLoading.setVisibility(View.GONE);
        // Set Historic and bookmarks
        saveHistoryIfNeeded(informations[0].getCache());

        mHasAtLeastOneResearchMultiRiWorkerInSuccess = true;

        // Add Result into cache
        mAdapter.addResultsForGroup(informations, informations[0].getCache().getGroupPositionInListView());
        counter.increment(informations);

        // create boolean to see if we must update the adapter entirely or not
        boolean update = false;
        final int length = mAdapter.getGroupCount();

        // Expand every group
        for (int i = 0; i < length; i++) {
          if (!expListView.isGroupExpanded(i)) {
            expListView.expandGroup(i);
            update = true;
          }
        }

        // Update if no update has been made
        if (!update) {
          mAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  private void saveHistoryIfNeeded(ItineraryResultatCache itineraryResultatCache) {
    // Requires a non-null itinerary, because saveSearchHistory resolves MY_LOCATION points from
    // its first and last stop points.
    if (needToSaveHistoric && itineraryResultatCache.getItinerary() != null) {
      needToSaveHistoric = false;
      saveSearchHistory(itineraryResultatCache.getStart(), itineraryResultatCache.getEnd(), itineraryResultatCache.getItinerary());
      saveSearchBookmark(itineraryResultatCache.getStart(), "origin");
      saveSearchBookmark(itineraryResultatCache.getEnd(), "destination");
    }
  }

  @Override
  public void onWorkerFinish(int workerId, Bundle bundleResult) {
    // Finishes only the current worker: the spinner is hidden, the error layout is shown if no
    // batch succeeded, and the counted results are logged.
    if (mResearchMultiRiWorker.getId() == workerId) {
      setMessageStateVisible(false, !mHasAtLeastOneResearchMultiRiWorkerInSuccess);
      // Log result counts
      FirebaseAnalyticsHelper.riResultCountFromCounter(this, counter);
      workerInProgress = false;
      // The empty view is shown only when a batch succeeded but the adapter holds no groups; with
      // no success the error layout is shown instead and the empty view stays hidden.
      findViewById(R.id.emptyView).setVisibility(!mAdapter.isEmpty() || !mHasAtLeastOneResearchMultiRiWorkerInSuccess ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Layout ids are handed to the base activity, which inflates them; this screen has no right menu
   * and no options menu.
   */
  @Override
  public int getView() {
    return R.layout.activity_multi_itinerary;
  }

  @Override
  public int getPopupsView() {
    return R.layout.view_ri_timepopin;
  }

  @Override
  public Fragment getRightMenu() {
    return null;
  }

  @Override
  protected void onMenuClic() {
  }

  @Override
  public int getMenu() {
    return 0;
  }

  @Override
  public void onHomeButtonClicked(final BookmarkCache home) {
    // To override
  }

  @Override
  public void onWorkButtonClicked(final BookmarkCache work) {
    // To override
  }

  /**
   * The arguments are not used: launchResearch rereads options from the header view and start and
   * end from parametersBundle, and the header's search button is hidden in onCreate.
   */
  @Override
  public void onResearchRiButtonClicked(RIStartEndPoint start, RIStartEndPoint end, ResearchRiView.OptionsData optionsData, boolean mustUseOptions) {
    launchResearch();
  }
  
  // =======================================================================
  // Return to the research screen with the current search data
  // =======================================================================
  boolean canReturn = true;
  /**
   * The canReturn latch, set false on first entry and never reset, together with synchronized,
   * makes repeated field taps start the search screen only once before this activity finishes.
   */
  private synchronized void returnToResearchActivity(int clickedField) {
    if (canReturn) {
      canReturn = false;
      final Intent intent = new Intent(this, ResearchPointRiActivity.class);
      // CLEAR_TOP brings back an existing search screen instead of stacking another, and finish
      // removes this screen; the extras use the keys recoverParameters reads.
      intent.setFlags(intent.getFlags() | Intent.FLAG_ACTIVITY_CLEAR_TOP);
      
      if(mResearchRiView.getStartPoint()!=null){
        intent.putExtra("StartPlaceExtra", mResearchRiView.getStartPoint());
      }
      if(mResearchRiView.getEndPoint()!=null){
        intent.putExtra("EndPlaceExtra", mResearchRiView.getEndPoint());
      }
      if (mResearchRiView.getOptionsData() != null) {
        intent.putExtra("optionsDatas", mResearchRiView.getOptionsData());
      }
      intent.putExtra("mustUseOptions", mResearchRiView.mustUseOptions());
      intent.putExtra("FOCUSED_RI_FIELD_EXTRA", clickedField);
      startActivity(intent);
      finish();
      
    }
  }
}
