/*
 * Screen that collects a start point, an end point, a date and route preferences, resolves both
 * points to coordinates, and then opens the itinerary result screen. Points arrive in several
 * ways: from a picker screen through onActivityResult, from launch extras or a launch URI, from
 * typed text matched against local stop places, or from a tapped history row. refineOrSearch
 * decides for each point whether its coordinates can be used or whether it must be geocoded.
 * Geocoding goes out as requests whose answers come back through onRequestFinished to refinePoint,
 * which clears mDisambStart or mDisambEnd, resolves the start before the end, and calls
 * startSearch once nothing is pending. A cursor loader over the history table fills the
 * recent-trips list and a content observer restarts it on change, while a broadcast receiver swaps
 * the panel on account sign-in or sign-out.
 */
package com.lansavo.ratp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.activities.LoadingItineraryActivity;
import com.lansavo.ratp.authenticator.AuthenticatorActivity;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.dialog.DateTimePickerDialog;
import com.lansavo.ratp.listener.OnSwipeTouchListener;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.util.mTracker;
import com.lansavo.ratp.views.ParisineEditText;
import com.foxykeep.datadroid.requestmanager.Request;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * The activity is its own listener for the date-time dialog, the three spinners, every clickable
 * view and the history cursor loader, so each callback switches on a view id or request type to
 * tell its sources apart.
 */
public class SearchItineraryActivity extends RatpLocationActivity implements DateTimePickerDialog.OnDateTimeSetListener,
        AdapterView.OnItemSelectedListener, View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {

    private static final String LOG_TAG = SearchItineraryActivity.class.getSimpleName();

    /**
     * Request code for the sign-in screen; a RESULT_OK answer under this code is rebroadcast as
     * "AccountConnected".
     */
    private final int CONNECTION_REQUEST_CODE = 41;

    private EditText searchViewStart, searchViewEnd;
    /**
     * Set when a point's text has no usable coordinates and must be geocoded; refinePoint clears
     * each flag when its answer arrives, and a pending end is only resolved after the start has
     * been handled.
     */
    private boolean mDisambStart = false, mDisambEnd = false;

    /**
     * The resolved points handed to the itinerary screen; they stay null until picked, passed in
     * extras, or built by refineOrSearch.
     */
    private RIStartEndPoint startPlace, endPlace;

    /**
     * Query parameter names read from a launch URI in onCreate; for each endpoint the name
     * parameter wins over the string parameter when both are present.
     */
    private static final String URI_DEPARTURE_STRING = "departureString";
    private static final String URI_ARRIVAL_STRING = "arrivalString";
    private static final String URI_DEPARTURE_NAME = "departureName";
    private static final String URI_ARRIVAL_NAME = "arrivalName";
    private static final String URI_DEPARTURE_TYPE = "departureType";
    private static final String URI_DIRECT_RESULT = "direct_result";
    private static final String URI_MODE = "mode";
    private static final String URI_JOURNEY_TYPE = "type";

    /**
     * Request code used for every picker launch from onClick, for the start field as well as the
     * end field; the returned EXTRA_FIELD_TYPE says which field was picked.
     */
    private static final int PICK_ARRIVAL_LOCATION = 0;

    /**
     * Set from the date-type spinner by position, so that spinner's items must follow the order
     * DEPARTURE, ARRIVAL.
     */
    private DateType mDateType = DateType.DEPARTURE;
    /**
     * Holds the "now" label until a date is picked; startSearch compares its text with that label
     * to decide whether to refresh mDateParameter.
     */
    private TextView mTvDateTime;
    /**
     * Chosen date and time; onDateTimeSet clamps it so it is never earlier than the moment of
     * picking.
     */
    private Calendar mDateParameter;

    /**
     * Spinner positions index these enums by ordinal, so the spinner entries and the enum order
     * must match.
     */
    private PrefNetwork mPrefNetwork = PrefNetwork.ALL;
    private PrefJourney mPrefJourney = PrefJourney.MIN_WAIT;

    /**
     * One progress dialog shared by the geocoding steps: refineStart and refineEnd show it, while
     * startSearch, the error callbacks, an empty suggestion list, the choice dialog and onStop
     * dismiss it.
     */
    private ProgressDialog mLoaderDialog;

    /**
     * Parcelable RIStartEndPoint extras read in onCreate when the launch intent has no data URI;
     * their names prefill the two fields.
     */
    public static final String EXTRA_START = "com.lansavo.ratp.EXTRA_START";
    public static final String EXTRA_END = "com.lansavo.ratp.EXTRA_END";
    /**
     * Carries a FieldType ordinal to the picker and back, telling onActivityResult which field the
     * returned point belongs to.
     */
    public static final String EXTRA_FIELD_TYPE = "com.lansavo.ratp.EXTRA_FIELD_TYPE";

    /**
     * Boolean extra that makes onCreate send an analytics tag for a launch from a widget.
     */
    public static final String COME_FROM_WIDGET = "come_from_widget";

    /**
     * Child 0 is shown when no account is signed in; child 1 is shown when one is, or as soon as
     * the history loader returns rows.
     */
    private ViewSwitcher mSwitcher;

    /**
     * Container refilled by displayHistoric with one row per history entry and a thin separator
     * between rows.
     */
    private LinearLayout mHistoric;

    /**
     * Registered in onCreate and unregistered in onDestroy; it restarts the history loader on each
     * change under the historics URI.
     */
    private ContentObserver mObserver;

    private SASBannerView mBannerView;

    /**
     * Sets this activity as listener on every view, starts the history loader and observer, and
     * picks the panel from the account state. It then fills the fields either from extras or, when
     * the intent carries a URI, from that URI's query parameters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Drawable progressDrawable = getResources().getDrawable(R.drawable.indeterminate_progress_large);

        Button searchButton = (Button) findViewById(R.id.btnSearch);

        // The dialog is built once here and reused; its message is the location-fetch text even
        // when it covers an address lookup.
        mLoaderDialog = new ProgressDialog(this);
        mLoaderDialog.setProgress(0);
        mLoaderDialog.setMessage(getString(R.string.info_getting_location));
        mLoaderDialog.setIndeterminate(true);
        mLoaderDialog.setIndeterminateDrawable(progressDrawable);
        mLoaderDialog.setTitle(R.string.info_loading);

        // Starts at the current time; startSearch refreshes it again while the label still reads
        // "now".
        mDateParameter = Calendar.getInstance();
        searchViewStart = (EditText) findViewById(R.id.depart);
        searchViewEnd = (EditText) findViewById(R.id.arrivee);

        searchViewStart.setOnClickListener(this);
        searchViewEnd.setOnClickListener(this);

        TextView tvMaRatp = (TextView) findViewById(R.id.tvMaRatp);
        tvMaRatp.setText(TextUtils.highlightMaRatp(getText(R.string.home_text_login2), true));

        mTvDateTime = (TextView) findViewById(R.id.tvDateTime);
        mTvDateTime.setText(getString(R.string.itinerary_input_now));
        mTvDateTime.setOnClickListener(this);

        Spinner dateTypeSpinner = (Spinner) findViewById(R.id.spinner_datetype);
        Spinner prefNetworkSpinner = (Spinner) findViewById(R.id.spinner_pref_network);
        Spinner prefjourneySpinner = (Spinner) findViewById(R.id.spinner_pref_journey);

        dateTypeSpinner.setOnItemSelectedListener(this);
        prefNetworkSpinner.setOnItemSelectedListener(this);
        prefjourneySpinner.setOnItemSelectedListener(this);

        findViewById(R.id.btn_invert).setOnClickListener(this);
        searchButton.setOnClickListener(this);

        findViewById(R.id.itinerary_bloc_connect).setOnClickListener(this);

        findViewById(R.id.search_list_depart).setOnClickListener(this);
        findViewById(R.id.search_list_arrivee).setOnClickListener(this);

        mSwitcher = (ViewSwitcher) findViewById(R.id.search_itinerary_switcher);

        mHistoric = (LinearLayout) findViewById(R.id.historic);

        // Loader id 0 must match the id that HistoricContentObserver passes to restartLoader.
        getSupportLoaderManager().initLoader(0, null, this);

        mObserver = new HistoricContentObserver();
        getContentResolver().registerContentObserver(RATPProvider.HISTORICS_CONTENT_URI, true, mObserver);

        // Initial panel choice; onLoadFinished may still switch to child 1 when history rows
        // exist, even with no account.
        if (RatpApplication.getInstance().getMaRatpAccount() != null) {
            mSwitcher.setDisplayedChild(1);
        } else {
            mSwitcher.setDisplayedChild(0);
        }

        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(COME_FROM_WIDGET, false)) {
            mTracker.tag(this, "widgets-itineraire", "widgets_action_itineraire", "clic sur le widget itineraire");
        }

        // A data URI switches to the parameter path below; without one, the parcelable extras are
        // used.
        Uri uri = intent.getData();
        if (uri == null) {
            // Either extra may be absent; the matching field then only gets its hint, and
            // refineOrSearch builds the point from typed text later.
            startPlace = intent.getParcelableExtra(EXTRA_START);
            endPlace = intent.getParcelableExtra(EXTRA_END);

            if (startPlace != null) {
                searchViewStart.setText(startPlace.name);
            } else {
                searchViewStart.setHint(R.string.itinerary_input_to_from_hint);
            }
            if (endPlace != null) {
                searchViewEnd.setText(endPlace.name);
            } else {
                searchViewEnd.setHint(R.string.itinerary_input_to);
            }

        } else {

            String departureName = null;
            String arrivalName = null;
            int modeIndex = 0;
            int journeyTypeIndex = 0;
            // Stays -1 when the parameter is absent or not an integer.
            int departureType = -1;
            boolean autoSearch = false;

            if (uri.getQueryParameter(URI_DEPARTURE_NAME) != null) {
                departureName = uri.getQueryParameter(URI_DEPARTURE_NAME);
            } else if (uri.getQueryParameter(URI_DEPARTURE_STRING) != null) {
                departureName = uri.getQueryParameter(URI_DEPARTURE_STRING);
            }

            if (uri.getQueryParameter(URI_ARRIVAL_NAME) != null) {
                arrivalName = uri.getQueryParameter(URI_ARRIVAL_NAME);
            } else if (uri.getQueryParameter(URI_ARRIVAL_STRING) != null) {
                arrivalName = uri.getQueryParameter(URI_ARRIVAL_STRING);
            }

            String departureTypeString = uri.getQueryParameter(URI_DEPARTURE_TYPE);
            if (departureTypeString != null) {
                try {
                    departureType = Integer.parseInt(departureTypeString);
                } catch (NumberFormatException nfe) {
                    Log.w("RATP", "Unable to parse the given departureType: '" + departureTypeString
                            + "' to an integer.", nfe);
                }
            }

            // Example: mode=2 selects index 2, BUS_TRAM; mode=7 or mode=-1 is out of range and
            // falls back to 0, ALL; mode=abc is logged and keeps 0.
            String modeString = uri.getQueryParameter(URI_MODE);
            if (!android.text.TextUtils.isEmpty(modeString)) {
                try {
                    modeIndex = Integer.parseInt(modeString);
                } catch (NumberFormatException nfe) {
                    Log.w("RATP", "Unable to parse the given mode: '" + modeString
                            + "' to an integer. Default value " + modeIndex + " is used.", nfe);
                }
            }
            if (modeIndex < 0 || modeIndex >= PrefNetwork.values().length) {
                modeIndex = 0;
            }
            mPrefNetwork = PrefNetwork.values()[modeIndex];
            // Setting the spinner selection also leads to onItemSelected, which writes the same
            // enum value again.
            prefNetworkSpinner.setSelection(modeIndex);

            // Same parsing for the journey preference: type=5 gives MIN_WALK, while any value
            // outside 0 to 7 falls back to MIN_WAIT.
            String journeyTypeString = uri.getQueryParameter(URI_JOURNEY_TYPE);
            if (!android.text.TextUtils.isEmpty(journeyTypeString)) {
                try {
                    journeyTypeIndex = Integer.parseInt(journeyTypeString);
                } catch (NumberFormatException nfe) {
                    Log.w("RATP", "Unable to parse the given journey type: '" + journeyTypeString
                            + "' to an integer. Default value " + journeyTypeIndex + " is used.", nfe);
                }
            }
            if (journeyTypeIndex < 0 || journeyTypeIndex >= PrefJourney.values().length) {
                journeyTypeIndex = 0;
            }
            mPrefJourney = PrefJourney.values()[journeyTypeIndex];
            prefjourneySpinner.setSelection(journeyTypeIndex);

            if (departureType > 0) {
                switch (departureType) {
                default:
                    break;
                }
            }

            // Only the exact integer 1 turns on automatic search; 0, 2 or unparseable text leave
            // it off.
            String directResultString = null;
            directResultString = uri.getQueryParameter(URI_DIRECT_RESULT);
            if (directResultString != null) {
                try {
                    autoSearch = Integer.parseInt(directResultString) == 1 ? true : false;
                } catch (NumberFormatException nfe) {
                    Log.w("RATP", "Unable to parse the given direct_result: '" + directResultString
                            + "'. Default value 0 used.", nfe);
                }
            }

            // Only the field texts are set here; startPlace and endPlace stay null, so the search
            // resolves both names through the stop database or through geocoding.
            if (!android.text.TextUtils.isEmpty(departureName)) {
                searchViewStart.setText(departureName);
            }
            if (!android.text.TextUtils.isEmpty(arrivalName)) {
                searchViewEnd.setText(arrivalName);
            }

            // Simulates a tap on the search button so the URI path reuses the checks in onClick;
            // it runs after the fields have been filled above.
            if (autoSearch) {
                searchButton.performClick();
            }
        }

        // The ad base URL is set before the banner is looked up; the ad itself loads later, in
        // onConnected.
        SASAdView.setBaseUrl(getString(R.string.smart_ad_url));
        mBannerView = (SASBannerView) findViewById(R.id.banner);

    }

    @Override
    protected void onMenuClic() {
        // Only sends an analytics tag when the menu button is used.
        mTracker.tag(this, "ri - accueil", "ri_accueil_action_menu", "clic sur le bouton \"menu\"");
    }

    @Override
    protected void onFavoriteClic() {
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Undoes the receiver registration made in onStart and closes any open progress dialog so it
     * does not outlive the visible screen.
     */
    @Override
    protected void onStop() {
        unregisterReceiver(receiver);
        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }
        super.onStop();
    }

    /**
     * Records the screen view and listens for account broadcasts only while the screen is started;
     * onStop removes the receiver.
     */
    @Override
    protected void onStart() {
        super.onStart();

        Tracker v3EasyTracker = EasyTracker.getInstance(this);
        v3EasyTracker.set("&cd", "ri_accueil");
        v3EasyTracker.send(MapBuilder.createAppView().build());

        IntentFilter filter = new IntentFilter();
        filter.addAction("AccountConnected");
        filter.addAction("AccountDisconnected");
        registerReceiver(receiver, filter);
    }

    /**
     * Keeps the panel in sync with the account: sign-in shows child 1 and sign-out shows child 0,
     * and both call launchSync on the application object.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onStart admits only these two action strings.
            if (intent.getAction().equals("AccountConnected")) {
                RatpApplication.getInstance().launchSync();
                mSwitcher.setDisplayedChild(1);
            } else if (intent.getAction().equals("AccountDisconnected")) {
                mSwitcher.setDisplayedChild(0);
                RatpApplication.getInstance().launchSync();

                // Si le menu de droite est ouvert, le refermer
                if (getOpenMenu() == RatpActivity.OPEN_MENU.RIGHT_MENU) {
                    toggleRightMenu();
                }
            }
        }
    };

    /**
     * Routes results from the sign-in screen and from the point picker; a picker result is applied
     * to whichever field the returned FieldType names.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        RIStartEndPoint place;

        switch (requestCode) {
        case CONNECTION_REQUEST_CODE: {
            if (resultCode == RESULT_OK) {
                // Rebroadcasting lets the receiver registered in onStart handle this sign-in the
                // same way as any other "AccountConnected" event.
                sendBroadcast(new Intent("AccountConnected"));
            }
        }
            break;

        case PICK_ARRIVAL_LOCATION:
            if (resultCode == RESULT_OK) {

                // A null place leaves the field text as it was, but it still overwrites the stored
                // point with null.
                place = data.getParcelableExtra("com.lansavo.ratp.EXTRA_RI_START_END_POINT");

                // The result must carry EXTRA_FIELD_TYPE, since the default -1 is not a valid
                // FieldType index.
                switch (FieldType.values()[data.getIntExtra(EXTRA_FIELD_TYPE, -1)]) {
                case START:
                    startPlace = place;
                    if (startPlace != null) {
                        searchViewStart.setText(startPlace.name);
                    }
                    break;

                case END:
                    endPlace = place;
                    if (endPlace != null) {
                        searchViewEnd.setText(endPlace.name);
                    }
                    break;

                default:
                    break;
                }

            }
            break;

        default:
            break;
        }
    };

    @Override
    public int getView() {
        return R.layout.layout_search_itinerary;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    /**
     * Geocoding answers arrive here; the "ToFine" integer on the request is a REFINE_POINT ordinal
     * telling refinePoint which endpoint the answer is for.
     */
    @Override
    public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData) {
        REFINE_POINT toFine;
        ArrayList<Address> addresses;
        Address address;
        switch (requestType) {
        case GET_ADDRESSES_SUGGESTIONS:
            // Forward geocoding of typed text returns a list of candidate addresses.
            toFine = REFINE_POINT.values()[request.getInt("ToFine")];
            addresses = resultData.getParcelableArrayList("result");
            refinePoint(toFine, addresses);
            break;

        // Reverse geocoding from coordinates returns a single address.
        case GET_FROM_LOCATION:
            toFine = REFINE_POINT.values()[request.getInt("ToFine")];
            address = resultData.getParcelable("result");
            refinePoint(toFine, address);
            break;

        default:
            break;
        }
    }

    /**
     * Each error callback closes the progress dialog so the screen can be used again, then shows a
     * short toast.
     */
    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }
        Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestDataError(Request request) {
        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }
        Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
    }

    /**
     * Custom server errors show the same message as data errors.
     */
    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }
        Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public int getMenu() {
        return -1;
    }

    /**
     * Example: picking 09:00 today at 09:30 gives a time earlier than now, so mDateParameter
     * becomes the current moment and the label shows the present time rather than 09:00.
     */
    @Override
    public void onDateTimeSet(DatePicker datePickerView, int year, int month, int dayOfMonth, TimePicker timePickerView, int hourOfDay, int minute) {
        // Calendar months are zero-based, and the picker's month value is passed straight through.
        mDateParameter.set(year, month, dayOfMonth, hourOfDay, minute);
        Calendar now = Calendar.getInstance();
        if (mDateParameter.before(now)) {
            mDateParameter = now;
        }
        // Once the label holds a formatted date it no longer equals the "now" string, so
        // startSearch keeps this value instead of resetting it.
        DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, Locale.getDefault());
        mTvDateTime.setText(df.format(mDateParameter.getTime()));
    }

    /**
     * position is used directly as an enum ordinal, so each spinner's entries must follow its
     * enum's order; positions 0 to 2 of the two preference spinners also send an analytics tag.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
        case R.id.spinner_datetype:
            mDateType = DateType.values()[position];
            break;
        case R.id.spinner_pref_network:
            if (position == 0) {
                mTracker.tag(this, "ri - accueil", "ri_accueil_action_tous_modes", "clic sur \"tous modes\"");
            } else if (position == 1) {
                mTracker.tag(this, "ri - accueil", "ri_accueil_action_ferre", "clic sur \"ferre\"");
            } else if (position == 2) {
                mTracker.tag(this, "ri - accueil", "ri_accueil_action_bus_tram", "clic sur \"bus-tram\"");
            }
            mPrefNetwork = PrefNetwork.values()[position];
            break;
        case R.id.spinner_pref_journey:
            if (position == 0) {
                mTracker.tag(this, "ri - accueil", "ri_accueil_action_le_+_rapide", "clic sur \"Le+rapide\"");
            } else if (position == 1) {
                mTracker.tag(this, "ri - accueil", "ri_accueil_action_-_de_corresp", "clic sur \"-decorresp\"");
            } else if (position == 2) {
                mTracker.tag(this, "ri - accueil", "ri_accueil_action_-_de_marche", "clic sur \"- demarche\"");
            }
            // PrefJourney has eight values, so this spinner may list up to eight items; only the
            // first three positions are tagged.
            mPrefJourney = PrefJourney.values()[position];
            break;
        default:
            break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Dispatches every click by view id; the four picker launches all use request code 0 and
     * differ only in search focus, prefilled text and the FieldType they pass.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        // The texts and the resolved points are swapped together, which keeps each point paired
        // with the field that shows its name.
        case R.id.btn_invert:
            mTracker.tag(this, "ri_accueil", "ri_accueil_action_switch", "clic sur le bouton \"switch\"");
            String tmp = searchViewStart.getText().toString();
            searchViewStart.setText(searchViewEnd.getText().toString());
            searchViewEnd.setText(tmp);
            RIStartEndPoint tmpPlace = startPlace;
            startPlace = endPlace;
            endPlace = tmpPlace;

            // The hints are restored for any field left empty by the swap.
            if (android.text.TextUtils.isEmpty(searchViewStart.getText())) {
                searchViewStart.setHint(R.string.itinerary_input_to_from_hint);
            }
            if (android.text.TextUtils.isEmpty(searchViewEnd.getText())) {
                searchViewEnd.setHint(R.string.itinerary_input_to);
            }
            break;

        // Tapping the field itself opens the picker with its search box focused and prefilled with
        // the current text.
        case R.id.depart:
            mTracker.tag(this, "ri_accueil", "ri_accueil_choix_action_depart", "clic sur la barre de recherche depart");

            intent = new Intent(this, FavoriteActivity.class);
            intent.putExtra("com.lansavo.ratp.EXTRA_SEARCH_FOCUSED", true);
            intent.putExtra("com.lansavo.ratp.EXTRA_MY_LOCATION_VISIBLE", true);
            intent.putExtra("com.lansavo.ratp.EXTRA_SEARCH_STRING", searchViewStart.getText().toString());
            intent.putExtra(EXTRA_FIELD_TYPE, FieldType.START.ordinal());
            startActivityForResult(intent, 0);
            break;
        // The list button opens the same picker without focusing or prefilling its search.
        case R.id.search_list_depart:
            mTracker.tag(this, "ri_accueil", "ri_accueil_choix_action_depart", "clic sur la barre de recherche depart");

            intent = new Intent(this, FavoriteActivity.class);
            intent.putExtra("com.lansavo.ratp.EXTRA_SEARCH_FOCUSED", false);
            intent.putExtra("com.lansavo.ratp.EXTRA_MY_LOCATION_VISIBLE", true);
            intent.putExtra(EXTRA_FIELD_TYPE, FieldType.START.ordinal());
            startActivityForResult(intent, 0);
            break;
        case R.id.arrivee:
            mTracker.tag(this, "ri_accueil", "ri_accueil_choix_action_arrivee", "clic sur la barre de recherche arriv\u00e9e");

            intent = new Intent(this, FavoriteActivity.class);
            intent.putExtra("com.lansavo.ratp.EXTRA_SEARCH_FOCUSED", true);
            intent.putExtra("com.lansavo.ratp.EXTRA_MY_LOCATION_VISIBLE", true);
            intent.putExtra("com.lansavo.ratp.EXTRA_SEARCH_STRING", searchViewEnd.getText().toString());
            intent.putExtra(EXTRA_FIELD_TYPE, FieldType.END.ordinal());
            startActivityForResult(intent, 0);
            break;
        case R.id.search_list_arrivee:
            mTracker.tag(this, "ri_accueil", "ri_accueil_choix_action_arrivee", "clic sur la barre de recherche arriv\u00e9e");

            intent = new Intent(this, FavoriteActivity.class);
            intent.putExtra("com.lansavo.ratp.EXTRA_SEARCH_FOCUSED", false);
            intent.putExtra("com.lansavo.ratp.EXTRA_MY_LOCATION_VISIBLE", true);
            intent.putExtra(EXTRA_FIELD_TYPE, FieldType.END.ordinal());
            startActivityForResult(intent, 0);
            break;

        // The dialog reports the chosen moment back through onDateTimeSet.
        case R.id.tvDateTime:
            mTracker.tag(this, "ri_accueil", "ri_accueil_action_maintenant", "clic sur \"maintenant\"");

            DialogFragment newFragment = new DateTimeDialog();
            newFragment.show(getSupportFragmentManager(), "dateTimePicker");
            break;

        // An empty end blocks the search with a field error, while an empty start is allowed and
        // means the current location in refineOrSearch.
        case R.id.btnSearch:
            mTracker.tag(this, "ri - accueil", "ri_accueil_action_rechercher", "clic sur le bouton \"rechercher\"");
            String start = searchViewStart.getText().toString();
            String end = searchViewEnd.getText().toString();
            if (android.text.TextUtils.isEmpty(end)) {
                searchViewEnd.requestFocus();
                searchViewEnd.setError(getText(R.string.error_itinerary_no_end));
            } else {
                refineOrSearch(start, end);
            }
            break;

        // The sign-in screen's result comes back under CONNECTION_REQUEST_CODE.
        case R.id.itinerary_bloc_connect:
            intent = new Intent(this, AuthenticatorActivity.class);
            startActivityForResult(intent, CONNECTION_REQUEST_CODE);
            break;

        default:
            break;
        }
    }

    /**
     * Applies a reverse-geocoded address to one endpoint, then continues the chain: after the
     * start it resolves a pending end, and otherwise it starts the search.
     */
    private void refinePoint(REFINE_POINT toBeFined, Address address) {
        String addressToShow;
        StringBuilder builder = new StringBuilder();
        // Address lines are joined with ", " and the trailing separator is cut off: lines "1 Main
        // St" and "Springfield" become "1 Main St, Springfield".
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            builder.append(address.getAddressLine(i));
            builder.append(", ");
        }

        addressToShow = builder.substring(0, builder.length() - 2);

        switch (toBeFined) {
        case START_ONLY:
            mDisambStart = false;
            // startPlace is changed in place, so its type and coordinates are kept and only its
            // name and address change.
            startPlace.address = addressToShow;
            startPlace.name = addressToShow;
            searchViewStart.setText(addressToShow);

            if (mDisambEnd) {
                refineEnd();
            } else {
                startSearch();
            }
            break;
        case END_ONLY:
            mDisambEnd = false;
            endPlace.address = addressToShow;
            endPlace.name = addressToShow;
            searchViewEnd.setText(addressToShow);
            startSearch();
            break;
        default:
            break;
        }
    }

    /**
     * Handles forward-geocoding candidates for one endpoint: several candidates let the user
     * choose, exactly one is taken at once, and none ends the attempt with a toast.
     */
    private void refinePoint(final REFINE_POINT toBeFined, final ArrayList<Address> addresses) {
        EditText viewFined;
        // The pending flag is cleared here, before any choice is made, so cancelling the choice
        // dialog leaves nothing pending and starts no search.
        switch (toBeFined) {
        case START_ONLY:
            viewFined = searchViewStart;
            mDisambStart = false;
            break;
        case END_ONLY:
            viewFined = searchViewEnd;
            mDisambEnd = false;
            break;
        default:
            // For BOTH there is no matching field, so a throwaway view receives the text and
            // nothing visible changes.
            viewFined = new ParisineEditText(this, 0);
            break;
        }

        final ArrayList<String> propositions = new ArrayList<String>();

        for (Address address : addresses) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                builder.append(address.getAddressLine(i));
                builder.append(", ");
            }
            propositions.add(builder.substring(0, builder.length() - 2));
        }

        // Example: three candidates open the choice dialog, one candidate fills the field and
        // continues at once, and zero candidates show an input error toast.
        if (addresses.size() > 0) {
            if (addresses.size() > 1) {

                int dialogTitleResource = 0;

                switch (toBeFined) {
                case START_ONLY:
                    dialogTitleResource = R.string.error_itinerary_no_start;
                    break;
                case END_ONLY:
                    dialogTitleResource = R.string.error_itinerary_no_end;
                    break;
                default:
                    break;
                }

                // The progress dialog is closed first so it does not cover the choice list.
                if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
                    mLoaderDialog.dismiss();
                }
                final EditText text = viewFined;
                // Item which maps to the address at the same index, since propositions was built
                // from addresses in the same order.
                new AlertDialog.Builder(this).setItems(propositions.toArray(new String[propositions.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (toBeFined) {
                        case START_ONLY:
                            startPlace = finePointSuggestion(toBeFined, addresses.get(which), startPlace);
                            if (mDisambEnd) {
                                refineEnd();
                            } else {
                                startSearch();
                            }
                            break;

                        case END_ONLY:
                            endPlace = finePointSuggestion(toBeFined, addresses.get(which), endPlace);
                            startSearch();
                            break;

                        default:
                            break;
                        }
                        // The field shows the chosen candidate's joined lines only after the next
                        // step (geocoding the end or the search) has been started.
                        text.setText(propositions.get(which));
                    }
                }).setTitle(dialogTitleResource).setNegativeButton(android.R.string.cancel, null).show();
            } else {
                viewFined.setText(propositions.get(0));
                switch (toBeFined) {
                case START_ONLY:
                    startPlace = finePointSuggestion(toBeFined, addresses.get(0), startPlace);
                    if (mDisambEnd) {
                        refineEnd();
                    } else {
                        startSearch();
                    }
                    break;

                case END_ONLY:
                    endPlace = finePointSuggestion(toBeFined, addresses.get(0), endPlace);
                    startSearch();
                    break;

                default:
                    break;
                }

            }
        } else {
            Toast.makeText(this, R.string.error_connection_seizure, Toast.LENGTH_SHORT).show();
            if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
                mLoaderDialog.dismiss();
            }
        }
    }

    /**
     * Builds the resolved point for a chosen address: a CONTACT point keeps its identity and only
     * takes the coordinates, while any other or null point is replaced by a new ADDRESS point
     * named after the joined address lines.
     */
    private RIStartEndPoint finePointSuggestion(REFINE_POINT finingPoint, Address address, RIStartEndPoint point) {
        String addressToShow;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            builder.append(address.getAddressLine(i));
            builder.append(", ");
        }
        addressToShow = builder.substring(0, builder.length() - 2);

        // Icon URI for the new point, built from this app's package resources.
        Uri path = Uri.parse("android.resource://" + getPackageName() + "/17301575");
        if (point != null && point.type.equals(RIStartEndPoint.PlaceType.CONTACT)) {
            point.latitude = address.getLatitude();
            point.longitude = address.getLongitude();
        } else {
            point = new RIStartEndPoint(0, addressToShow, addressToShow, path, address.getLatitude(), address.getLongitude(),
                    RIStartEndPoint.PlaceType.ADDRESS);
        }
        return point;
    }

    /**
     * Hands the resolved points, the date in milliseconds, the date type and both preferences to
     * the itinerary screen; callers must have set both points first.
     */
    private void startSearch() {
        // While the label still shows "now", the date is taken at the moment of searching rather
        // than when the screen was opened.
        if (mTvDateTime.getText().equals(getText(R.string.itinerary_input_now))) {
            mDateParameter = Calendar.getInstance();
        }
        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }
        startActivity(ItineraryActivity.generateIntent(this, startPlace, endPlace, mDateParameter.getTimeInMillis(), mDateType,
                LoadingItineraryActivity.getPrefNetworksToString(mPrefNetwork), mPrefJourney));
    }

    /**
     * Resolves both endpoints to coordinates or marks them for geocoding, then either sends one
     * geocoding request or searches directly.
     */
    private void refineOrSearch(String start, String end) {
        // Refuse identical start and end, or an empty start (current location) with an end equal to 'current location'.
        if (start.equalsIgnoreCase(end)
                || (android.text.TextUtils.isEmpty(start) && getString(R.string.directions_text_current_location).equalsIgnoreCase(end))) {
            Toast.makeText(this, R.string.error_itinerary_input_same, Toast.LENGTH_SHORT).show();
        } else {
            // An empty start means the current location; otherwise the existing point is checked,
            // or a new point is built from the text.
            if (!android.text.TextUtils.isEmpty(start)) {
                if (startPlace != null) {
                    switch (startPlace.type) {
                    // A current-location point takes fresh coordinates each time; with no fix, the
                    // search stops with a field error and a toast.
                    case MY_LOCATION:
                        Location myLocation = getLastLocation();
                        if (myLocation != null) {
                            startPlace.latitude = myLocation.getLatitude();
                            startPlace.longitude = myLocation.getLongitude();
                        } else {
                            searchViewStart.requestFocus();
                            searchViewStart.setError(getText(R.string.error_no_location));
                            Toast.makeText(this, R.string.error_cant_locate_user, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        break;

                    case ADDRESS:
                    case STATION:
                        // A zero latitude or longitude counts as unknown, so the point goes
                        // through geocoding by its typed text.
                        if (startPlace.latitude == 0 || startPlace.longitude == 0) {
                            startPlace.address = start;
                            mDisambStart = true;
                        }
                        break;
                    // Other types, such as HISTORIC or CONTACT, keep their stored coordinates as
                    // they are.
                    default:
                        break;
                    }
                } else {
                    // With no point yet, the text is looked up as a stop name. Example: a stop
                    // found with both coordinates non-zero becomes a STATION point and needs no
                    // lookup; no match gives an ADDRESS point with id -1 that must be geocoded.
                    StopPlace stopPlace = DatabaseManager.getInstance(this).getStopPlaceByName(start);
                    if (stopPlace == null || stopPlace.getLatitude() == 0 || stopPlace.getLongitude() == 0) {
                        startPlace = new RIStartEndPoint(-1, start, start, null, 0, 0, RIStartEndPoint.PlaceType.ADDRESS);
                        mDisambStart = true;
                    } else {
                        startPlace = new RIStartEndPoint(stopPlace.getId().intValue(), stopPlace.getName(), null, null, stopPlace.getLatitude(),
                                stopPlace.getLongitude(), RIStartEndPoint.PlaceType.STATION);
                    }
                }
            } else {
                // An empty start always replaces any earlier start point with a fresh
                // current-location point.
                Location myLocation = getLastLocation();
                if (myLocation != null) {
                    startPlace = new RIStartEndPoint(0, getString(R.string.directions_text_current_location), null, null, myLocation
                            .getLatitude(), myLocation.getLongitude(), RIStartEndPoint.PlaceType.MY_LOCATION);
                } else {
                    searchViewStart.requestFocus();
                    searchViewStart.setError(getText(R.string.error_no_location));
                    return;
                }
            }

            // The end follows the same rules as the start; a missing fix shows only the field
            // error, without a toast.
            if (endPlace != null) {
                switch (endPlace.type) {
                case MY_LOCATION:
                    Location myLocation = getLastLocation();
                    if (myLocation != null) {
                        endPlace.latitude = myLocation.getLatitude();
                        endPlace.longitude = myLocation.getLongitude();
                    } else {
                        searchViewEnd.requestFocus();
                        searchViewEnd.setError(getText(R.string.error_no_location));
                        return;
                    }
                    break;

                case ADDRESS:
                case STATION:
                    if (endPlace.latitude == 0 || endPlace.longitude == 0) {
                        endPlace.address = end;
                        mDisambEnd = true;
                    }
                    break;

                default:
                    break;
                }
            } else {
                StopPlace stopPlace = DatabaseManager.getInstance(this).getStopPlaceByName(end);
                if (stopPlace == null || stopPlace.getLatitude() == 0 || stopPlace.getLongitude() == 0) {
                    endPlace = new RIStartEndPoint(-1, end, end, null, 0, 0, RIStartEndPoint.PlaceType.ADDRESS);
                    mDisambEnd = true;
                } else {
                    endPlace = new RIStartEndPoint(stopPlace.getId().intValue(), stopPlace.getName(), null, null, stopPlace.getLatitude(),
                            stopPlace.getLongitude(), RIStartEndPoint.PlaceType.STATION);
                }
            }

            // Only one request is sent at a time: the start is geocoded first and refinePoint
            // resolves a pending end after it, so the search starts once the last answer is
            // applied.
            if (mDisambStart) {
                refineStart();
            } else if (mDisambEnd) {
                refineEnd();
            } else {
                if (startPlace != null && endPlace != null) {
                    startSearch();
                }
            }

        }
    }

    /**
     * Shows the progress dialog and asks for the start's address. A current-location point is
     * reverse-geocoded from its coordinates, and any other type is geocoded from its stored
     * address text; the answer returns tagged START_ONLY through onRequestFinished.
     */
    private void refineStart() {
        if (!mLoaderDialog.isShowing()) {
            mLoaderDialog.show();
        }
        switch (startPlace.type) {
        case MY_LOCATION:
            loadRequest(RequestManagerHelper.getFromLocationRequest(REFINE_POINT.START_ONLY, startPlace.latitude, startPlace.longitude));
            break;
        default:
            loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(REFINE_POINT.START_ONLY, startPlace.address));
            break;
        }
    }

    /**
     * Same as refineStart for the end point, tagged END_ONLY.
     */
    private void refineEnd() {
        if (!mLoaderDialog.isShowing()) {
            mLoaderDialog.show();
        }
        switch (endPlace.type) {
        case MY_LOCATION:
            loadRequest(RequestManagerHelper.getFromLocationRequest(REFINE_POINT.END_ONLY, endPlace.latitude, endPlace.longitude));
            break;
        default:
            loadRequest(RequestManagerHelper.getAddressesSuggestionsRequest(REFINE_POINT.END_ONLY, endPlace.address));
            break;
        }
    }

    /**
     * Key releases are passed to the banner first, then handled as usual.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mBannerView != null) {
            mBannerView.handleKeyUpEvent(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Releases the banner and removes the observer registered in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mBannerView != null) {
            mBannerView.onDestroy();
        }
        getContentResolver().unregisterContentObserver(mObserver);
    }

    /**
     * Reads every column of the historics table, newest entries first by descending _id.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new CursorLoader(this, RATPProvider.HISTORICS_CONTENT_URI, null, null, null, "_id DESC");
    }

    /**
     * An empty result leaves the list and the panel as they are; a non-empty one rebuilds the list
     * and shows child 1.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (cursor.getCount() > 0) {
            displayHistoric(cursor);
            mSwitcher.setDisplayedChild(1);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Rebuilds the history list from scratch: each row shows origin and destination, a swipe or
     * long press reveals a delete button, and a tap reruns the trip with its stored coordinates.
     */
    private void displayHistoric(Cursor cursor) {
        mHistoric.removeAllViews();
        // Column indexes are resolved by name through this cache rather than by fixed position.
        ColumnsIndexCache cursorIndexs = new ColumnsIndexCache(cursor);
        while (cursor.moveToNext()) {
            final String origin = cursorIndexs.getString("origin");
            final String destination = cursorIndexs.getString("destination");
            final double originLat = cursorIndexs.getDouble("origin_lat");
            final double originLon = cursorIndexs.getDouble("origin_lon");
            final double destinationLat = cursorIndexs.getDouble("dest_lat");
            final double destinationLon = cursorIndexs.getDouble("dest_lon");
            // Both ids are captured for each row so the delete request below can name the entry.
            final int megaloId = cursorIndexs.getInt("megalo_id");
            final int histoId = cursorIndexs.getInt("_id");

            final View v = LayoutInflater.from(this).inflate(R.layout.item_historic, null);

            TextView tvStart = (TextView) v.findViewById(R.id.tvStart);
            TextView tvEnd = (TextView) v.findViewById(R.id.tvEnd);

            tvStart.setText(origin);
            tvStart.setSingleLine();
            tvEnd.setText(destination);
            tvEnd.setSingleLine();

            TextView btnView = (TextView) v.findViewById(R.id.tvDeleteBtn);
            // Each row starts with its delete button hidden; the swipe handlers show and hide it.
            btnView.setVisibility(View.GONE);
            btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i("RATP", "deleting histo --> histoId : " + histoId + " megaloId: " + megaloId);
                    mTracker.tag(SearchItineraryActivity.this, "ri - accueil", "ri_accueil_action_supprimer_dernier_trajet",
                            "supprimer dernier trajet");

                    // The row leaves the screen at once, before the delete request completes.
                    mHistoric.removeView(v);
                    loadRequest(RequestManagerHelper.deleteHitoricRequest(histoId, megaloId));
                }
            });

            // A long press toggles the delete button by reusing the swipe handlers.
            v.setOnTouchListener(new OnSwipeTouchListener(SearchItineraryActivity.this) {
                // A long click toggles the delete button
                @Override
                public void onLongClick() {
                    View btnView = v.findViewById(R.id.tvDeleteBtn);
                    if (btnView.getVisibility() == View.GONE) {
                        onSwipeLeft();
                    } else {
                        onSwipeRight();
                    }
                }

                @Override
                public void onSwipeLeft() {
                    View btnView = v.findViewById(R.id.tvDeleteBtn);
                    if (btnView.getVisibility() == View.GONE) {
                        btnView.startAnimation(AnimationUtils.loadAnimation(SearchItineraryActivity.this,
                                R.anim.delete_btn_translate_right_to_left));
                        btnView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onSwipeRight() {
                    // The button is hidden only when the slide-out animation ends, so the motion
                    // stays visible.
                    final View btnView = v.findViewById(R.id.tvDeleteBtn);
                    final Animation animation = AnimationUtils.loadAnimation(SearchItineraryActivity.this,
                            R.anim.delete_btn_translate_left_to_right);
                    if (btnView.getVisibility() == View.VISIBLE) {
                        btnView.startAnimation(animation);
                        animation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                btnView.setVisibility(View.GONE);
                            }
                        });
                    }
                }

                @Override
                public boolean onClick() {
                    // The stored coordinates are reused as HISTORIC points, which refineOrSearch
                    // passes through without geocoding, so the tap normally leads straight to the
                    // search.
                    searchViewStart.setText(origin);
                    searchViewEnd.setText(destination);
                    startPlace = new RIStartEndPoint(0, searchViewStart.getText().toString(), null, null, originLat, originLon,
                            RIStartEndPoint.PlaceType.HISTORIC);
                    endPlace = new RIStartEndPoint(0, searchViewEnd.getText().toString(), null, null, destinationLat, destinationLon,
                            RIStartEndPoint.PlaceType.HISTORIC);
                    refineOrSearch(searchViewStart.getText().toString(), searchViewEnd.getText().toString());
                    mTracker.tag(SearchItineraryActivity.this, "ri - accueil", "ri_accueil_action_derniertrajet", "clic sur \"dernier trajet\"");
                    // Clears the pressed state so the row does not stay highlighted after the tap.
                    v.setPressed(false);
                    return super.onClick();
                }
            });

            mHistoric.addView(v);

            // A 2-pixel separator follows every row; the one after the last row is removed after
            // the loop.
            View separator = new View(this);
            separator.setBackgroundColor(getResources().getColor(R.color.separator_light));
            mHistoric.addView(separator, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2));
        }

        // Removes the trailing separator so the list does not end with a line.
        if (mHistoric.getChildCount() > 0) {
            mHistoric.removeViewAt(mHistoric.getChildCount() - 1);
        }
    }

    /**
     * Restarts loader 0 on any change under the historics URI, including descendant URIs, since it
     * was registered with notifyForDescendants set to true. Its Handler is built on the thread
     * that creates it (the main thread, in onCreate), so onChange runs there.
     */
    protected class HistoricContentObserver extends ContentObserver {

        public HistoricContentObserver() {
            super(new Handler());
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            getSupportLoaderManager().restartLoader(0, null, SearchItineraryActivity.this);
        }

        /**
         * The two-argument overload exists only on newer API levels, hence the lint suppression;
         * both overloads do the same restart.
         */
        @SuppressLint("NewApi")
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            getSupportLoaderManager().restartLoader(0, null, SearchItineraryActivity.this);
        }

    }

    /**
     * Location updates only feed the banner for ad targeting; the itinerary fields read
     * getLastLocation instead.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (mBannerView != null) {
            mBannerView.setLocation(location);
            Log.d(LOG_TAG, "Location update for ad");
        }
    }

    // Loads the banner ad once connected, using the last known location when available
    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);
        Location location = getLastLocation();
        // Without a last location, no location is set on the banner before loading.
        if (location != null) {
            mBannerView.setLocation(location);
        }

        // The ad callbacks post the banner's visibility change through executeOnUIThread: hidden
        // on failure, shown on success.
        SASAdView.AdResponseHandler adResponseHandler = new SASAdView.AdResponseHandler() {

            @Override
            public void adLoadingFailed(Exception e) {
                Log.e("SAS-RATP", "adLoadingFailed", e);

                mBannerView.executeOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mBannerView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void adLoadingCompleted(SASAdElement adElement) {
                Log.d("SAS-RATP", "adLoadingCompleted");
                mBannerView.executeOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        mBannerView.setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        // Site, page and format ids come from resources; the ad loads only here, after connection,
        // so the last location can be attached first.
        mBannerView.loadAd(getResources().getInteger(R.integer.smart_ad_site_id), getString(R.string.smart_ad_page_id_itinerary_search),
                getResources().getInteger(R.integer.smart_ad_format_id_banner), true, "", adResponseHandler);

    }

    /**
     * Wraps a prebuilt Dialog so it can be shown through the fragment manager; setDialog must run
     * before show, because onCreateDialog returns whatever was stored.
     */
    public static class ErrorDialogFragment extends DialogFragment {
        private Dialog mDialog = null;

        public void setDialog(Dialog dialog) {
            mDialog = dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return mDialog;
        }
    }

    /**
     * Journey preferences, each with its apix string; the ordinal also serves as the spinner
     * position and as the URI "type" index.
     */
    public static enum PrefJourney {
        MIN_WAIT("minWait"), MIN_CONNECTIONS("minConnections"), MIN_CONNECTIONS_UFR("minConnectionsUFR"), RVB_FASTER("rvbFaster"), RVB_FASTER_UFR(
                "rvbFasterUFR"), MIN_WALK("minWalk"), MIN_WALK_UFR("minWalkUFR"), RVB_WALKER("rvbWalker");

        private final String apixValue;

        private PrefJourney(String value) {
            this.apixValue = value;
        }

        public String getApixValue() {
            return apixValue;
        }

        /**
         * Case-insensitive lookup by apix string, falling back to MIN_WAIT for null, empty or
         * unknown text: "MINWALK" gives MIN_WALK, while "fastest" gives MIN_WAIT.
         */
        public static PrefJourney getPrefJourneyByApixValue(String apixValue) {
            PrefJourney result = MIN_WAIT;
            if (!android.text.TextUtils.isEmpty(apixValue)) {
                PrefJourney[] prefs = PrefJourney.values();
                for (PrefJourney prefJourney : prefs) {
                    if (apixValue.equalsIgnoreCase(prefJourney.getApixValue())) {
                        result = prefJourney;
                        break;
                    }
                }
            }

            return result;
        }
    }

    /**
     * Network filters whose apix values list transport modes separated by commas; the ordinal
     * matches the spinner position and the URI "mode" index.
     */
    public static enum PrefNetwork {
        ALL(""), FERRE("rail,metro,tram"), BUS_TRAM("bus,tram");

        private final String apixValue;

        private PrefNetwork(String value) {
            this.apixValue = value;
        }

        public String getApixValue() {
            return apixValue;
        }
    }

    /**
     * Tells whether mDateParameter is a departure or an arrival time; the ordinal equals the
     * date-type spinner position.
     */
    public static enum DateType {
        DEPARTURE, ARRIVAL
    }

    /**
     * Which endpoint a geocoding request resolves; its ordinal travels on the request under
     * "ToFine". refineStart and refineEnd send only START_ONLY and END_ONLY, and BOTH falls to the
     * default branches of refinePoint.
     */
    public static enum REFINE_POINT {
        START_ONLY, END_ONLY, BOTH
    }

    /**
     * Which field a picker result fills; its ordinal round-trips through EXTRA_FIELD_TYPE.
     */
    public static enum FieldType {
        START, END
    }
}
