/*
 * Hosts the itinerary search screen where the user picks departure and arrival points, switching a
 * lower panel between place suggestions and a calendar of events. Setup in onCreate reads start
 * and end points, saved options and focus hints from the launching intent into the research view.
 * Callbacks from the research view, the suggestion fragment and the calendar fragment all flow
 * back through this activity, which fills fields, toggles the keyboard and panel, and finally
 * hands the points to ItineraryLauncher. Between onResume and onPause a receiver tracks
 * location-provider changes so a "my position" point can be filled in or cleared.
 */
package com.lansavo.ratp.activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.RIStartEndPoint.PlaceType;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.fragments.CalendarFragment;
import com.lansavo.ratp.fragments.SuggestionFragment;
import com.lansavo.ratp.listener.ResearchRiViewListener;
import com.lansavo.ratp.listener.SuggestionFragmentListener;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.ItineraryLauncher;
import com.lansavo.ratp.views.ResearchRiOptionsView;
import com.lansavo.ratp.views.ResearchRiTimePopInView;
import com.lansavo.ratp.views.ResearchRiView;

import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.permission.PermissionManager;

import java.util.Date;

public class ResearchPointRiActivity extends RatpLocationActivity implements ResearchRiViewListener,
		SuggestionFragmentListener, CalendarFragment.OnCalendarFragmentListener {

	/**
	 * 0 for departure field and 1 for arrival field.
	 */
	public static final String FOCUSED_RI_FIELD_EXTRA = "FOCUSED_RI_FIELD_EXTRA";
	public static final int FOCUSED_RI_DEPARTURE_FIELD_EXTRA = 0;
	public static final int FOCUSED_RI_ARRIVAL_FIELD_EXTRA = 1;

	/**
	 * Boolean intent extra; when true and calendar permission is granted, the screen opens on the
	 * calendar panel with the keyboard hidden.
	 */
	public static final String CALENDAR_DISPLAYED_EXTRA = "CALENDAR_DISPLAYED_EXTRA";

	private final static String TAG = ResearchPointRiActivity.class
			.getSimpleName();

	private ViewSwitcher mSuggestionsSwitcher;

	// widget
	protected ResearchRiView mResearchRiView;

	private SuggestionFragment mSuggestionFragment;
	private CalendarFragment mCalendarFragment;

	private RIStartEndPoint mStartPlace;
	private RIStartEndPoint mEndPlace;

	private BroadcastReceiver mReceiver;
	/**
	 * Same string as the platform's location providers-changed broadcast, sent when GPS or network
	 * location is toggled.
	 */
	private static final String ACTION_GPS = "android.location.PROVIDERS_CHANGED";

    @Override
    public void onOptionsOpenedClosed(boolean open) {
        if (open){
            switchKeyboardState(false);
            mResearchRiView.requestFocus();
        }
    }

    @Override
	public void onLocationChanged(Location l) {
		// The parent handles the new fix first; the suggestion list then redraws its
		// location-based entries.
		super.onLocationChanged(l);
			if (mSuggestionFragment != null){
				mSuggestionFragment.refreshLocationView();
			}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mCustomActionBar.setTitle(R.string.itinerary_bar_title);

		mSuggestionsSwitcher = (ViewSwitcher) findViewById(R.id.suggestion_switcher);

		mResearchRiView = (ResearchRiView) findViewById(R.id.research_ri_view);
		mResearchRiView.setOptionsPopIn((ResearchRiOptionsView) findViewById(R.id.researchRiOptions));
		mResearchRiView.setResearchRiTimeView((ResearchRiTimePopInView)findViewById(R.id.researchRiTime));
		mResearchRiView.setFavoriteRdvVisible(true);
		mResearchRiView.setButtonResearchVisible(true);
		mResearchRiView.setRiViewListener(this);
		mResearchRiView.enableEditFields(true);

		// GETTING THE SUGGESTION FRAGMENT
		mSuggestionFragment = (SuggestionFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_suggestions);
		mSuggestionFragment.setListener(this);

		// GETTING THE CALENDAR FRAGMENT
		mCalendarFragment = new CalendarFragment();
		mCalendarFragment.setOnCalendarFragmentListener(this);

		// Points arrive as parcelables under fixed keys; a missing key leaves the field as it was.
		Intent receivedIntent = getIntent();
		if (receivedIntent != null) {
			if (receivedIntent.hasExtra("StartPlaceExtra"))
				mStartPlace = receivedIntent.getParcelableExtra("StartPlaceExtra");
			if (receivedIntent.hasExtra("EndPlaceExtra"))
				mEndPlace = receivedIntent.getParcelableExtra("EndPlaceExtra");
		}
		if (mStartPlace != null)
			mResearchRiView.setPointDeparture(mStartPlace);
		if (mEndPlace != null)
			mResearchRiView.setPointArrival(mEndPlace);

		PermissionManager permission = getPermissionManager();
		// The calendar opens only when all three hold: an intent exists, the extra is true, and
		// calendar access is already granted; any other case opens on suggestions with the
		// keyboard shown.
		if (receivedIntent != null && permission != null
				&& receivedIntent.getBooleanExtra(CALENDAR_DISPLAYED_EXTRA, false)
				&& permission.isCalendarAuthorized(this)) {
			switchKeyboardState(false);
			switchSuggestionsView(SUGGESTIONS_STATE.CALENDAR_STATE);
		} else {
			switchKeyboardState(true);
			switchSuggestionsView(SUGGESTIONS_STATE.SUGGESTIONS_STATE);
		}

		// Saved options are applied after the points so the view already holds both ends when its
		// options are set.
		if (receivedIntent != null){
			if (receivedIntent.hasExtra("optionsDatas")) {
				Bundle extra = receivedIntent.getExtras();
				if (extra != null) mResearchRiView.setOptionsDatas((ResearchRiView.OptionsData) extra.getParcelable("optionsDatas"));
			}
			if (receivedIntent.hasExtra("mustUseOptions")){
				mResearchRiView.setMustUseOptions(receivedIntent.getBooleanExtra("mustUseOptions", false));
			}
		}

        Handler handler = new Handler();
        // Runs 500 ms after creation so the layout is settled before focus is requested. A missing
        // or 0 focus extra focuses departure; 1 focuses arrival; any other value focuses neither.
        // The keyboard is only raised when the calendar extra is not set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final ResearchRiView riView = ResearchPointRiActivity.this.mResearchRiView;

                if(riView == null
                    || ResearchPointRiActivity.this.getIntent().getExtras() == null) {
                    return;
                }

                if(riView.mEditTextDeparture != null
                        && ResearchPointRiActivity.this.getIntent().getExtras()
                        .getInt(ResearchPointRiActivity.FOCUSED_RI_FIELD_EXTRA,
                                ResearchPointRiActivity.FOCUSED_RI_DEPARTURE_FIELD_EXTRA)
                        == ResearchPointRiActivity.FOCUSED_RI_DEPARTURE_FIELD_EXTRA) {
                    riView.mEditTextDeparture.setFocusableInTouchMode(true);
                    riView.mEditTextDeparture.setFocusable(true);
                    riView.mEditTextDeparture.requestFocus();
                    if(!ResearchPointRiActivity.this.getIntent().getBooleanExtra(
                            ResearchPointRiActivity.CALENDAR_DISPLAYED_EXTRA, false)) {

                        final InputMethodManager imm = (InputMethodManager)ResearchPointRiActivity.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);

                        if (imm != null) {
                            imm.showSoftInput(riView.mEditTextDeparture, InputMethodManager.SHOW_IMPLICIT); // show the keyboard
                        }
                    }
                }else if(riView.mEditTextArrival != null
                        && ResearchPointRiActivity.this.getIntent().getExtras()  .getInt(ResearchPointRiActivity.FOCUSED_RI_FIELD_EXTRA,
                        ResearchPointRiActivity.FOCUSED_RI_DEPARTURE_FIELD_EXTRA)
                        == ResearchPointRiActivity.FOCUSED_RI_ARRIVAL_FIELD_EXTRA) {
                    riView.mEditTextArrival.setFocusableInTouchMode(true);
                    riView.mEditTextArrival.setFocusable(true);
                    riView.mEditTextArrival.requestFocus();
                    if(!ResearchPointRiActivity.this.getIntent().getBooleanExtra(ResearchPointRiActivity.CALENDAR_DISPLAYED_EXTRA, false)) {
                        final InputMethodManager imm = (InputMethodManager)ResearchPointRiActivity.this
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null)
                            imm.showSoftInput(riView.mEditTextArrival, InputMethodManager.SHOW_IMPLICIT); // show the keyboard
                    }
                }
            }
        }, 500);
	}

	@Override
	protected void onNewIntent(Intent intent){
		finish();
		startActivity(intent);
	}

	@Override
	public void onRDVButtonClicked() {
		// The calendar panel opens only from the grant callback; a denial leaves the screen
		// unchanged.
		PermissionManager permissionManager = getPermissionManager();
		permissionManager.checkCalendarPermission(this, new PermissionManager.IPermissionState() {
            @Override
            public void onPermissionGranted() {
                switchSuggestionsView(SUGGESTIONS_STATE.CALENDAR_STATE);
            }

            @Override
            public void onPermissionDenied() {
            }
        });
	}

	protected void onStart(){
		super.onStart();
		// Reported to analytics on each start, so returning from another screen counts as a new
		// view.
		GATracker.tagScreenView(this, "research_point_ri_activity");
	}

	/**
	 * Keeps onResume from auto-filling "my position" during the first resume after creation;
	 * onResume clears it at its end.
	 */
	private boolean mFirstLaunch = true;

	/**
	 * Syncs the fields with location availability. When GPS is off or location is not authorized,
	 * any field holding a MY_LOCATION point is emptied, since it could no longer be resolved; real
	 * places stay untouched.
	 */
	public void refreshViewWithLocation() {
		LocationManager locationDelegate = getLocationManager();
		boolean gps = locationDelegate.isGpsActive(this);
		boolean locAvailable = getPermissionManager().isLocationAuthorized(this);
		if(mSuggestionFragment != null) {
			mSuggestionFragment.refreshLocationView();
		}

		if(!gps || !locAvailable) {
			RIStartEndPoint start = mResearchRiView.getStartPoint();
			RIStartEndPoint end = mResearchRiView.getEndPoint();
			if(start != null
					&& start.type.equals(PlaceType.MY_LOCATION)) {
				mResearchRiView.setPointDeparture(null);
			}

			if(end != null
					&& end.type.equals(PlaceType.MY_LOCATION)) {
				mResearchRiView.setPointArrival(null);
			}
		}
	}

	/**
	 * Every permission and location lookup in this activity goes through these two getters, so
	 * overriding them swaps the managers for the whole screen.
	 */
	protected PermissionManager getPermissionManager() {
		return PermissionManager.getInstance();
	}

	protected LocationManager getLocationManager() {
		return LocationManager.getInstance();
	}

	/**
	 * Registers at most once: the null check prevents a second registration, and onPause nulls the
	 * field so the next onResume registers again.
	 */
	private void registerReceiver() {
		if(mReceiver == null) {
			String FAVORITES_MODIFIED = "FavoritesListModified";
			String BookmarkAdded = "ScheduleBookmarkAdded";
			String BookmarkRemove = "ScheduleBookmarkRemoved";
			IntentFilter theFilter = new IntentFilter();
			theFilter.addAction(ACTION_GPS);
			theFilter.addAction(FAVORITES_MODIFIED);
			theFilter.addAction(BookmarkAdded);
			theFilter.addAction(BookmarkRemove);

			// Only the provider-change action is acted on below.
			mReceiver = new BroadcastReceiver() {
				@Override
				public void onReceive(Context context, Intent intent) {
					if (intent != null) {
						String action = intent.getAction();
						if(action != null
								&& action.equals(ACTION_GPS)) {
							boolean gps = getLocationManager().isGpsActive(ResearchPointRiActivity.this);
							boolean locAvailable = getPermissionManager().isLocationAuthorized(ResearchPointRiActivity.this);
							// When location just became usable and no field holds it yet, "my
							// position" fills departure if empty, else arrival if empty; with both
							// filled nothing is inserted.
							if (gps && locAvailable && !mResearchRiView.isLocationOnField()){
								if(mResearchRiView.getStartPoint() == null) {
									mResearchRiView.setPointDeparture(new RIStartEndPoint(0, getString(R.string.title_my_position),
											null, null, 0, 0, PlaceType.MY_LOCATION), false);
									mResearchRiView.setFocusOnEmptyField();
								} else if(mResearchRiView.getEndPoint() == null){
									mResearchRiView.setPointArrival(new RIStartEndPoint(0, getString(R.string.title_my_position),
											null, null, 0, 0, PlaceType.MY_LOCATION), false);
									mResearchRiView.setFocusOnEmptyField();
								}
							}
							// Called on every provider change, so switching location off also
							// clears any MY_LOCATION field.
							refreshViewWithLocation();

						}
					}
				}
			};
			registerReceiver(mReceiver, theFilter);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		registerReceiver();
		LocationManager locationDelegate = getLocationManager();
		boolean gps = locationDelegate.isGpsActive(this);
		boolean locAvailable = getPermissionManager().isLocationAuthorized(this);

		// Same auto-fill rule as the receiver, skipped on the first resume so a freshly opened
		// screen keeps the points passed in the intent.
		if(gps
				&& locAvailable
				&& !mFirstLaunch
				&& !mResearchRiView.isLocationOnField()) {
			if(mResearchRiView.getStartPoint() == null) {
				mResearchRiView.setPointDeparture(new RIStartEndPoint(0, getString(R.string.title_my_position),
						null, null, 0, 0, PlaceType.MY_LOCATION), false);
				mResearchRiView.setFocusOnEmptyField();
			} else if(mResearchRiView.getEndPoint() == null){
				mResearchRiView.setPointArrival(new RIStartEndPoint(0, getString(R.string.title_my_position),
						null, null, 0, 0, PlaceType.MY_LOCATION), false);
				mResearchRiView.setFocusOnEmptyField();
			}
		}

		refreshViewWithLocation();
		// Cleared after the first pass, so every later resume, for example after returning from
		// location settings, may insert "my position".
		mFirstLaunch = false;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with registerReceiver in onResume; without nulling the field the next resume
		// would skip registration.
		if(mReceiver != null) {
			unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	protected void onDestroy() {
		// Listeners are detached before super so no callback reaches this activity after it is
		// torn down.
		mResearchRiView.setRiViewListener(null);
		if (mSuggestionFragment != null) {
			mSuggestionFragment.setListener(null);
            mSuggestionFragment = null;
		}

		if (mCalendarFragment != null) {
		    mCalendarFragment.setOnCalendarFragmentListener(null);
            mCalendarFragment = null;
		}
		super.onDestroy();
	}

	@Override
	public void onDepartureArrivalSwitched() {
		// Nothing to be done

	}

	@Override
	public void onBackPressed(){
		// Back unwinds in three steps: an open option pop-in closes first, then the calendar panel
		// (switcher child 1) returns to suggestions, and only then does the screen close,
		// returning both points under "start" and "end" with RESULT_OK. Either point may be null
		// in that result.
		if (mResearchRiView.isAnyOptionOpened()){
			mResearchRiView.forceCloseOptionOpened();
		} else if (mSuggestionsSwitcher.getDisplayedChild() == 1) {
			switchSuggestionsView(SUGGESTIONS_STATE.SUGGESTIONS_STATE);
		} else {
			Intent returnIntent = new Intent();
			RIStartEndPoint start = mResearchRiView.getStartPoint();
			returnIntent.putExtra("start", start);
			RIStartEndPoint end = mResearchRiView.getEndPoint();
			returnIntent.putExtra("end", end);
			setResult(RESULT_OK, returnIntent);
			super.onBackPressed();
		}
	}

	@Override
	public int getView() {
		return R.layout.activity_research_point_ri;
	}

	@Override
	public int getPopupsView(){
		return R.layout.view_ri_timepopin;
	}

	@Override
	public int getMenu() {
		// Returns 0, so no menu is provided for this screen.
		return 0;
	}

	@Override
	public Fragment getRightMenu() {
		return null;
	}

	@Override
	public void onFocusDepartureArrivalChanged(String cuurentText) {
		// Uses the delayed search so rapid focus changes don't each start a lookup immediately.
		mSuggestionFragment.launchSuggestionResearchDelayed(cuurentText);
	}

	@Override
	protected void onMenuClic(){
		// Menu click is disabled on this activity
	}

	@Override
	public void onHomeButtonClicked(BookmarkCache home) {
		// The bookmark's point goes into the empty or focused field.
		mResearchRiView.setPointOnEmptyOrFocusedField(home.getRiStartEndPoint());
	}

	@Override
	public void onWorkButtonClicked(BookmarkCache work) {
		mResearchRiView.setPointOnEmptyOrFocusedField(work.getRiStartEndPoint());
	}

	@Override
	public void onDepartureFieldClicked() {
		// Tapping either field always brings back the suggestion panel with the keyboard, even
		// when the calendar was showing.
		switchKeyboardState(true);
		switchSuggestionsView(SUGGESTIONS_STATE.SUGGESTIONS_STATE);
	}

	@Override
	public void onArrivalFieldClicked() {
		switchKeyboardState(true);
		switchSuggestionsView(SUGGESTIONS_STATE.SUGGESTIONS_STATE);
	}

	@Override
	public void onResearchRiButtonClicked(RIStartEndPoint departure,
			RIStartEndPoint arrival, ResearchRiView.OptionsData optionsDatas,
			boolean useOptions) {
		// Both points must be non-null since their type is read. Fixed places launch without a
		// location; if either end is MY_LOCATION the last known fix is passed, and when none
		// exists the search is not launched at all.
		if (departure.type != PlaceType.MY_LOCATION && arrival.type != PlaceType.MY_LOCATION) {
			ItineraryLauncher.launchItinerary(this, departure, arrival, null, optionsDatas, useOptions);
		} else {
			if (getLastLocation() != null) {
				ItineraryLauncher.launchItinerary(this, departure, arrival, getLastLocation(), optionsDatas, useOptions);
			} else {
				// The toast only appears once permissions have been handled and location is still
				// off; permission and activation are requested in every case.
				if (didManagePermissions() && !isLocationActivated()) {
					Toast.makeText(this,getText(R.string.nextstops_location_unavailable),
							Toast.LENGTH_SHORT).show();
				}
				managePermissionsAndActivateLocation();
			}
		}
	}

	@Override
	public void onClickSuggestion(RIStartEndPoint point) {
		mResearchRiView.setPointOnFocusedField(point);
	}

	@Override
	public void onSetAddressWithFirstSuggestion() {
		// Opens the calendar panel, then searches with the current points. Options, when present,
		// are copied with their own date and the ARRIVAL date type; null options stay null.
		ResearchRiView.OptionsData options = mResearchRiView.getOptionsData();
		switchSuggestionsView(SUGGESTIONS_STATE.CALENDAR_STATE);
		onResearchRiButtonClicked(mResearchRiView.getStartPoint(), mResearchRiView.getEndPoint(), options == null ? null :
				new ResearchRiView.OptionsData(options, options.date, DateType.ARRIVAL), mResearchRiView.mustUseOptions());
	}

	@Override
	public void onClickDoneKeyboard() {
		// The Done key selects the first suggestion as if the user had tapped it.
		mSuggestionFragment.onClickFirstSuggestion();

	}

	@Override
	public void onDepartureTextChanged(String departureText) {
		// Each edit returns to the suggestion panel, so typing while the calendar shows brings the
		// list back.
		switchSuggestionsView(SUGGESTIONS_STATE.SUGGESTIONS_STATE);
		Log.d(TAG, "onDepartureTextChanged: " + departureText);
		mSuggestionFragment.launchSuggestionResearchDelayed(departureText);
	}

	@Override
	public void onArrivalTextChanged(String arrivalText) {
		switchSuggestionsView(SUGGESTIONS_STATE.SUGGESTIONS_STATE);
		mSuggestionFragment.launchSuggestionResearchDelayed(arrivalText);

	}

	/**
	 * Names the two panels of the switcher: suggestions at child 0 and calendar at child 1.
	 */
	private enum SUGGESTIONS_STATE {
		SUGGESTIONS_STATE,
		CALENDAR_STATE
	}

	/**
	 * Each state sets the keyboard, the displayed switcher child and the search button visibility
	 * together, and refreshes the favorite button, so callers only pick the state.
	 */
	private void switchSuggestionsView(SUGGESTIONS_STATE state) {
		switch (state){
			case CALENDAR_STATE:
				switchKeyboardState(false);
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				// The calendar fragment is added only once. If it is already added, only the
				// switcher child and the button visibility change.
				if (!mCalendarFragment.isAdded()) {
					// Goes on the back stack so the system back stack also tracks it.
					// commitAllowingStateLoss lets this run after state is saved, and
					// executePendingTransactions applies it at once so the fragment is attached
					// before the switcher shows it.
					ft.add(R.id.calendar_container, mCalendarFragment, CalendarFragment.TAG);
					ft.addToBackStack(null);
					ft.commitAllowingStateLoss();
					fm.executePendingTransactions();
				}
				mSuggestionsSwitcher.setDisplayedChild(1);
				mResearchRiView.setButtonResearchVisible(false);
				mResearchRiView.updateButtonFavoriteVisibleState();
                break;

			case SUGGESTIONS_STATE:
				switchKeyboardState(true);
				mSuggestionsSwitcher.setDisplayedChild(0);
				mResearchRiView.setButtonResearchVisible(true);
				mResearchRiView.updateButtonFavoriteVisibleState();
				// With both fields empty or only departure empty, an empty-text search fills the
				// list; other cases leave the current list.
				ResearchRiView.EMPTY_FIELD emptyfield = mResearchRiView.getEmptyField();
				switch (emptyfield){
					case BOTH:
						mSuggestionFragment.launchSuggestionResearch("");
						break;
					case DEPARTURE:
						mSuggestionFragment.launchSuggestionResearch("");
						break;
					default:
						break;
				}

        }
	}


	@Override
	public void onEventClick(RIStartEndPoint endPoint, long dateTime, boolean isValid, DateType dateType) {
        mResearchRiView.setBeforeDate(new Date(dateTime));
        mResearchRiView.setPointArrival(endPoint);
		// Without a departure the user is told so and the calendar stays visible to pick again.
		if (mResearchRiView.getStartPoint() == null){
			Toast.makeText(this, getString(R.string.departure_missing), Toast.LENGTH_SHORT).show();
			switchSuggestionsView(SUGGESTIONS_STATE.CALENDAR_STATE);
		} else {
			switchSuggestionsView(SUGGESTIONS_STATE.SUGGESTIONS_STATE);
			// A valid event with an arrival launches the search using the event's own date and
			// date type. Otherwise an invalid address shows a toast, and in both cases the first
			// suggestion for arrival is tried, e.g. isValid true but a null endPoint gives no
			// toast, only the suggestion.
			if (isValid && mResearchRiView.getEndPoint() != null){
				switchSuggestionsView(SUGGESTIONS_STATE.CALENDAR_STATE);
				ResearchRiView.OptionsData options = mResearchRiView.getOptionsData();
				onResearchRiButtonClicked(mResearchRiView.getStartPoint(), mResearchRiView.getEndPoint(),
						new ResearchRiView.OptionsData(options, new Date(dateTime), dateType), mResearchRiView.mustUseOptions());
			} else {
				if (!isValid)
				Toast.makeText(this, getString(R.string.calendar_unknown_address_to_redefinie), Toast.LENGTH_SHORT).show();
				mSuggestionFragment.launchFirstSuggestionOnArrival();
			}
		}
	}

	@Override
	public void showCalendarFragment(boolean display) {
		// Both branches set the keyboard explicitly, though switchSuggestionsView sets it the same
		// way.
		if (display){
			switchKeyboardState(false);
			switchSuggestionsView(SUGGESTIONS_STATE.CALENDAR_STATE);
		} else {
			switchKeyboardState(true);
			switchSuggestionsView(SUGGESTIONS_STATE.SUGGESTIONS_STATE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 0 with RESULT_OK is read; the "start" and "end" keys match those this
		// screen returns from onBackPressed.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			Bundle extras = data.getExtras();
			if (extras != null) {
				RIStartEndPoint departure = (RIStartEndPoint) extras
						.get("start");
				RIStartEndPoint arrival = (RIStartEndPoint) extras
						.get("end");
				mResearchRiView.setPointDeparture(departure);
				mResearchRiView.setPointArrival(arrival);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

    /**
     * Passed with options data to choose how the search date is used;
     * onSetAddressWithFirstSuggestion forces ARRIVAL.
     */
    public enum DateType {
        IMMEDIAT,
        DEPARTURE,
        ARRIVAL
    }

	public enum PrefModes {
		/**
		 * Each mode maps to a fixed string; ALL maps to an empty string.
		 */
		ALL(""), RER_TRANSILIEN("rail"), METRO("metro"), BUS("bus"), TRAM(
				"tram"), BICYCLE("bicycle"), KLAXIT("carpooling"), SCOOTER(
				"scooter");

		private final String apixValue;

		private PrefModes(final String apixValue) {
			this.apixValue = apixValue;
		}

		public String getApixValue() {
			return apixValue;
		}
	}

	public enum PrefJourney {
		MIN_WAIT("minWait"),
		MIN_CONNECTIONS("minConnections"),
		MIN_CONNECTIONS_UFR("minConnectionsUFR"),
		RVB_FASTER("rvbFaster"),
		RVB_FASTER_UFR("rvbFasterUFR"),
		MIN_WALK("minWalk"),
		MIN_WALK_UFR("minWalkUFR"),
		RVB_WALKER("rvbWalker"),
		APPROACH_VLS("approachVLS");

		private final String apixValue;

		private PrefJourney(final String apixValue) {
			this.apixValue = apixValue;
		}

		public String getApixValue() {
			return apixValue;
		}

		/**
		 * Matches ignore case and must be whole, e.g. "MINWALK" gives MIN_WALK but "minWalkU"
		 * matches nothing. Null, empty or unknown input returns MIN_WAIT, and the first match in
		 * declaration order wins.
		 */
		public static PrefJourney getPrefJourneyByApixValue(String apixValue) {
			PrefJourney pref = MIN_WAIT;
			if (!TextUtils.isEmpty(apixValue)) {
				for (PrefJourney value : PrefJourney.values()) {
					if (apixValue.equalsIgnoreCase(value.getApixValue())) {
						pref = value;
						break;
					}
				}
			}
			return pref;
		}
	}

	/**
	 * setDialog must be called before the fragment is shown, because onCreateDialog returns the
	 * stored dialog as it stands.
	 */
	public static class ErrorDialogFragment extends DialogFragment {
		// Global field to contain the error dialog
		private Dialog mDialog = null;

		/**
		 * Set the dialog to display
		 *
		 * @param dialog An error dialog
		 */
		public void setDialog(Dialog dialog) {
			mDialog = dialog;
		}

		/*
		 * This method must return a Dialog to the DialogFragment.
		 */
		@NonNull
        @Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			return mDialog;
		}
	}

	/**
	 * Gives outside code direct access to the research view this activity configures in onCreate.
	 */
	public ResearchRiView getResearchRiView(){
		return mResearchRiView;
	}
}
