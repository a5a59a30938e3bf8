/*
 * Shows the user's traffic alerts and the lines with their traffic state in one expandable list,
 * and keeps that list current. onCreate starts TraficService when cached events are missing or
 * stale, registers a receiver for five broadcast actions that push changes into the TraficAdapter,
 * reads the device mute state in a background task, and then asks for the alert list through
 * loadRequest. Results and failures come back through the onRequest callbacks, which fill the
 * adapter and settle the swipe indicator and the progress dialog. An edit mode paired with a
 * contextual action mode lets the user check alerts and delete them in a background task, after
 * which launchSync is called on the application.
 */
package com.lansavo.ratp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ActionMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.adapters.RightMenuAdapter;
import com.lansavo.ratp.adapters.TraficAdapter;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineWithTraficState;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.container.services.maratp.MaRatpDevice;
import com.lansavo.ratp.container.services.maratp.MaRatpFacade;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.helper.ConnectionHelper;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.services.TraficService;
import com.lansavo.ratp.util.GATracker;
import com.foxykeep.datadroid.requestmanager.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Child clicks are routed through onChildClick; the View.OnClickListener method is left empty.
 */
public class TraficActivity extends RatpActivity implements ExpandableListView.OnChildClickListener, View.OnClickListener {

    private ExpandableListView list;
    private TraficAdapter adapter;
    private ViewSwitcher switcher;
    private ProgressDialog loader;
    private ProgressBar traficLoader;
    private TextView traficServiceStateBanner;
    /**
     * Non-null only while the contextual delete mode is open: it is set by startSupportActionMode
     * in onOptionsItemSelected and cleared in onDestroyActionMode, and onChildClick updates the
     * selection only while it is set.
     */
    private ActionMode mActionMode;
    private SwipeRefreshLayout refreshLayout;

    /**
     * onCreateActionMode inflates nothing, so the mode opens with an empty menu; onChildClick
     * inflates delete_menu once the first alert is checked and removes it again when the count
     * falls back to zero.
     */
    private final ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            // Only the delete item is handled here; any other id returns false and is left
            // unconsumed.
            switch (item.getItemId()) {
            case R.id.menu_delete:
                new AlertDialog.Builder(TraficActivity.this)
                .setTitle(TraficActivity.this.getString(R.string.trafic_dialog_fav_title))
                .setMessage(TraficActivity.this.getString(R.string.trafic_dialog_fav_text))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    // Confirming runs the whole deletion off the UI thread, with the progress
                    // dialog shown from onPreExecute until onPostExecute.
                    public void onClick(DialogInterface dialog, int whichButton) {
                        new AsyncTask<String, String, String>() {

                            @Override
                            protected void onPreExecute() {
                                dialog.dismiss();
                                loader.show();
                            }

                            @Override
                            protected String doInBackground(String... params) {
                                // Checked entries are keyed by flat list position, as stored by
                                // onChildClick, so each key is turned back into a row through
                                // getItemAtPosition. Only Alert rows with a positive id are
                                // collected, so any other row is skipped before the update loop
                                // runs.
                                List<Alert> alertsToDelete = new ArrayList<Alert>();
                                for (int i = 0; i < adapter.getCheckedItems().size(); i++) {
                                    Object item = list.getItemAtPosition(adapter.getCheckedItems().keyAt(i));
                                    if (item != null && item instanceof Alert && ((Alert) item).id > 0) {
                                        alertsToDelete.add((Alert) item);
                                    }
                                }
                                for (Alert alert : alertsToDelete) {
                                    if (alert.id > 0) {
                                        // -------- Masquage provider
                                        Uri uri = Uri.withAppendedPath(RATPProvider.ALERTS_CONTENT_URI, Boolean.toString(true));

                                        ContentValues values = new ContentValues();
                                        values.put("deleted", 1);

                                        RatpApplication.getInstance().getContentResolver()
                                        .update(Uri.withAppendedPath(uri, Integer.toString(alert.id)), values, null, null);

                                        RatpApplication.getInstance().deleteAlert(alert);

                                    } else {
                                        // On devrait pas rentrer ici
                                        Log.e("RATP", "Alert id = -1, check this alert");
                                    }
                                }

                                return null;
                            }

                            @Override
                            protected void onPostExecute(String result) {
                                if (loader.isShowing()) {
                                    loader.dismiss();
                                }
                                // Finishing the mode runs onDestroyActionMode, which leaves edit
                                // mode and clears the checks, before launchSync is called.
                                if (mActionMode != null) {
                                    mActionMode.finish();
                                }
                                RatpApplication.getInstance().launchSync();
                            }
                        }.execute("");
                    }
                })
                .setNegativeButton(android.R.string.no, null).show();
                return true;
            default:
                return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Cleared first so that onChildClick and onOptionsItemSelected see that no mode is
            // active.
            mActionMode = null;
            if (adapter != null) {
                // Runs each time the mode ends, whether through finish() or the user closing it,
                // so edit mode is flipped back and no stale checks survive into the next
                // selection.
                adapter.toggleEditMode();
                adapter.clearCheckedItems();
            }
        }
    };

    /**
     * Dispatches on the intent action. It is registered in onCreate for exactly these five actions
     * and unregistered in onDestroy.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("TraficEventsUpdated")) {
                if (adapter != null) {
                    adapter.updateTraficState();
                }
            } else if (intent.getAction().equals("TraficServiceStateChanged")) {
                TraficService.TRAFIC_SERVICE_STATE[] traficServiceStates = TraficService.TRAFIC_SERVICE_STATE.values();
                // The state travels as an enum ordinal. A missing extra defaults to 0, the first
                // constant, and the range check drops any ordinal outside the enum instead of
                // indexing past the array.
                int traficServiceStateOrdinal = intent.getIntExtra("TraficServiceStateOrdinal", 0);
                if (traficServiceStateOrdinal >= 0 && traficServiceStateOrdinal < traficServiceStates.length) {
                    TraficService.TRAFIC_SERVICE_STATE traficServiceState = traficServiceStates[traficServiceStateOrdinal];
                    updateTraficStateBanner(traficServiceState);
                }
            } else if (intent.getAction().equals("AlertAdded")) {
                Alert alert = intent.getParcelableExtra("AlertArg");
                if (adapter != null && alert != null) {
                    adapter.addAlert(alert);
                    // The options menu is invalidated because the alert list changed; getMenu
                    // picks trafic_list only while the adapter holds at least one alert.
                    supportInvalidateOptionsMenu();
                }
            } else if (intent.getAction().equals("AlertDeleted")) {
                Alert alert = intent.getParcelableExtra("AlertArg");
                if (adapter != null && alert != null) {
                    adapter.removeAlert(alert);
                    supportInvalidateOptionsMenu();
                }
            } else if (intent.getAction().equals("AlertModified")) {
                // Unlike the add and delete branches, null extras are passed to the adapter
                // unchecked, and the menu is not invalidated.
                Alert oldAlert = intent.getParcelableExtra("OldAlertExtra");
                Alert newAlert = intent.getParcelableExtra("NewAlertExtra");
                if (adapter != null) {
                    adapter.updateAlert(oldAlert, newAlert);
                }
            }
        };
    };

    /**
     * Cr¨¦ation de la vue
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCustomActionBar = new DefaultCustomToolBarManager(this, getSupportActionBar(), R.layout.trafic_activity_custom_toolbar);
        mCustomActionBar.setTitle(getTitle().toString());

        TrafficSituationResultat traficRes = RatpApplication.getInstance().getAllTraficEvents();
        // The service is started only when no events are cached or the last update is older than
        // refresh_trafic_delay milliseconds. For example, with a delay of 300000, an update made
        // 400000 ms ago triggers a fetch.
        if (traficRes == null || System.currentTimeMillis() - PrefsHelper.getLastTraficUpdateDate(RatpApplication.getInstance()) > getResources().getInteger(R.integer.refresh_trafic_delay)) {
            startService(new Intent(this, TraficService.class)); // On lance le service qui va r¨¦cup¨¦rer les donn¨¦es sur le r¨¦seau grace ¨¤ l'objet
            // facade appropri¨¦
        }
        traficServiceStateBanner = (TextView) findViewById(R.id.trafic_traficServiceState);
        traficLoader = (ProgressBar) findViewById(R.id.trafic_progressloader);

        list = (ExpandableListView) findViewById(R.id.lines);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshTrafic);
        refreshLayout.setColorSchemeResources(R.color.blue, R.color.jade_green, R.color.blue, R.color.jade_green);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The indicator stays on until updateTraficStateBanner or one of the request
                // callbacks turns it off.
                refreshLayout.setRefreshing(true);
                refreshTraficState();
            }
        });
        switcher = (ViewSwitcher) findViewById(R.id.trafic_switcher);
        // Created with no alerts; setData in onRequestFinished fills it once the alert request
        // returns.
        adapter = new TraficAdapter(this, null);

        loader = new ProgressDialog(this);
        loader.setMessage(getString(R.string.trafic_dialog_updating_params));

        // Flipping the switch shows the loader and sends the mute request with the inverted flag.
        // The MUTE_UNMUTE_DEVICE branch of onRequestFinished then dismisses the loader and sets
        // the switch from the server's answer.
        adapter.setOnAlertSwitcherAdapter(new TraficAdapter.OnAlertsSwitchedListener() {

            public void onAlertSwitched(boolean muted) {
                if (!muted) {
                    GATracker.tagEvent(TraficActivity.this, "infos & alertes trafic", "trafic_action_on", "clic sur le bouton \"on\"");
                } else {
                    GATracker.tagEvent(TraficActivity.this, "infos & alertes trafic", "trafic_action_off", "clic sur le bouton \"off\"");
                }
                loader.show();
                loadRequest(RequestManagerHelper.getMuteUnmuteDeviceWorker(!muted));
            }
        });

        list.setAdapter(adapter);
        list.setOnChildClickListener(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("TraficEventsUpdated");
        intentFilter.addAction("AlertDeleted");
        intentFilter.addAction("AlertModified");
        intentFilter.addAction("AlertAdded");
        intentFilter.addAction("TraficServiceStateChanged");

        registerReceiver(receiver, intentFilter);

        // All groups start expanded, and the collapse listener below re-expands any group at once,
        // so the groups cannot stay collapsed.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            list.expandGroup(i);
        }
        // Child 0 is shown only briefly: the task below switches to child 1 in onPreExecute, and
        // the alert result sets child 1 again.
        switcher.setDisplayedChild(0);

        list.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            public void onGroupCollapse(int groupPosition) {
                list.expandGroup(groupPosition);
            }
        });

        // Reads the device's alert settings through MaRatpFacade. Return code 1 means the data was
        // filled in and isMute is used; any other code yields false, so the switch falls back to
        // ON.
        new AsyncTask<Context, String, Boolean>() {

            @Override
            protected void onPreExecute() {
                switcher.setDisplayedChild(1);
            }

            @Override
            protected Boolean doInBackground(Context... params) {
                Context ctx = params[0];
                DefaultHttpClient defaultHttpClient = ConnectionHelper.getDefaultHttpClient(ctx);
                MaRatpFacade mMaRatpFacade = new MaRatpFacade(PrefsHelper.getUUID(ctx), PrefsHelper.getPushId(ctx));

                MaRatpDevice maRatpDevice = new MaRatpDevice();
                int returnCode = mMaRatpFacade.getAlertDevice(maRatpDevice);

                // 1 means the device data was retrieved
                switch (returnCode) {
                case 1:
                    return maRatpDevice.isMute();
                default:
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean isAlertMute) {
                if (adapter != null) {
                    // A muted device shows the switch as OFF, and an unmuted one as ON.
                    adapter.setSwitchState(isAlertMute ? TraficAdapter.SWITCH_STATE.OFF : TraficAdapter.SWITCH_STATE.ON);
                }
                // The banner is then synced with the service state held by the application, which
                // covers any state change made before the receiver was registered.
                updateTraficStateBanner(RatpApplication.getInstance().getTraficServiceState());
            };
        }.execute(this);

        // Runs after the adapter and receiver are in place, because the reply is handled in
        // onRequestFinished and writes straight into the adapter.
        refresh();
    }

    @Override
    protected void onMenuClic() {
        GATracker.tagEvent(this, "infos & alertes trafic", "trafic_action_menu", "clic sur le bouton  \"menu\"");

    }

    @Override
    protected void onFavoriteClic() {

    }

    @Override
    public void onClick(View v) {}

    /**
     * ERROR shows the error text with an icon on the right, LOADING shows the spinner, and OK
     * shows the last update time and reloads the adapter's traffic state. Whatever the state, the
     * swipe indicator is turned off at the end.
     */
    protected void updateTraficStateBanner(TraficService.TRAFIC_SERVICE_STATE traficServiceState) {
        switch (traficServiceState) {
        case ERROR:
            traficServiceStateBanner.setText(R.string.trafic_service_error);
            traficServiceStateBanner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_loading_error, 0);
            traficLoader.setVisibility(View.GONE);
            break;
        case LOADING:
            traficServiceStateBanner.setText(R.string.trafic_service_loading);
            traficServiceStateBanner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            traficLoader.setVisibility(View.VISIBLE);
            break;
        case OK:
            // The format pattern comes from resources. The stored timestamp is passed to format as
            // a number of milliseconds, which DateFormat accepts as well as a Date.
            traficServiceStateBanner.setText(getString(R.string.trafic_service_ok, new SimpleDateFormat(getString(R.string.trafic_service_date_format)).format(PrefsHelper.getLastTraficUpdateDate(RatpApplication.getInstance()))));
            traficServiceStateBanner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            adapter.updateTraficState();
            traficLoader.setVisibility(View.GONE);
            break;
        }
        if (list != null) {
            refreshLayout.setRefreshing(false);
        }
    }
    /**
     * Destruction de la vue
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the dialog is dismissed so it does not outlive the
        // activity window.
        unregisterReceiver(receiver);
        if (loader != null && loader.isShowing()) {
            loader.dismiss();
        }
    }

    /**
     * Rafraichissement des donn¨¦es
     */
    private void refresh() {
        // Asynchronous: the list arrives in the GET_ALERTES_BY_LINE branch of onRequestFinished.
        loadRequest(RequestManagerHelper.getAllAlertsRequest());

    }

    private void refreshTraficState() {
        // The outcome comes back as a TraficServiceStateChanged broadcast, whose banner update
        // also ends the swipe refresh.
        startService(new Intent(this, TraficService.class));
    }

    public int getView() {
        return R.layout.layout_trafic;
    }

    public int getMenu() {
        // Chooses trafic_list only when the adapter has a non-empty alert list; a null adapter,
        // null data or an empty list gives trafic_list_no_alert.
        return (adapter != null && adapter.getData() != null && adapter.getData().size() > 0) ? R.menu.trafic_list : R.menu.trafic_list_no_alert;
    }

    public Fragment getRightMenu() {
        return null;
    }

	@Override
	public void onRequestFinished(DataService.REQUEST_TYPE type, Request request,
			Bundle resultData) {
		// Request types other than these two are ignored.
		switch (type) {
		case GET_ALERTES_BY_LINE:
			// The received list replaces the adapter data outright, and the menu is then
			// invalidated so its choice follows the new count.
			ArrayList<Alert> alertes = resultData.getParcelableArrayList("result");
            adapter.setData(alertes);
            supportInvalidateOptionsMenu();
            switcher.setDisplayedChild(1);
            refreshLayout.setRefreshing(false);
			break;

        case MUTE_UNMUTE_DEVICE:
            if (loader.isShowing()) {
                loader.dismiss();
            }
            boolean isAlertMute = resultData.getBoolean("result");
            if (isAlertMute) {
                adapter.setSwitchState(TraficAdapter.SWITCH_STATE.OFF);
            } else {
                adapter.setSwitchState(TraficAdapter.SWITCH_STATE.ON);
            }
        	break;
		}		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		GATracker.tagScreenView(this, "trafic");
	}

	@Override
	public void onRequestConnectionError(Request request, int statusCode) {
		// Both request error callbacks end the swipe refresh, close the loader if it is open and
		// show a short toast.
		refreshLayout.setRefreshing(false);
		if (loader.isShowing()) {
			loader.dismiss();
		}
		Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onRequestDataError(Request request) {
		refreshLayout.setRefreshing(false);
		if (loader.isShowing()) {
			loader.dismiss();
		}
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public void onRequestCustomError(Request request, Bundle resultData) {
		// Ends the swipe refresh and shows the data error toast; the loader is left as it is.
		refreshLayout.setRefreshing(false);
		Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
		
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Group 0 holds alerts or other entries, and group 1 holds LineWithTraficState rows.
		Object child = adapter.getChild(groupPosition, childPosition);
        switch (groupPosition) {
        case 0:
            // alert selection
            if (adapter.isInEditMode() && child instanceof Alert) {
                if (mActionMode != null) {
                    // Actions pour mettre a jour l'action mode delete
                    int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));
                    adapter.toggleCheckedItem(position);
                    int nb = adapter.getCheckedItemsNumber();
                    // The title shows the count, so checking three alerts gives "3". delete_menu
                    // is inflated only when the menu has no visible items, which avoids adding a
                    // second delete entry on later checks.
                    if (nb > 0) {
                        mActionMode.setTitle(String.valueOf(adapter.getCheckedItemsNumber()));
                        if (!mActionMode.getMenu().hasVisibleItems()) {
                            MenuInflater inflater = mActionMode.getMenuInflater();
                            inflater.inflate(R.menu.delete_menu, mActionMode.getMenu());
                        }
                    } else {
                        mActionMode.setTitle("");
                        mActionMode.getMenu().removeItem(R.id.menu_delete);
                    }
                }
            } else if (!adapter.isInEditMode()) {
                if (child instanceof Alert) {
                	// The alert's line is mapped to a line id through the preferences, and the
                	// Line is then loaded from the database for the detail screen.
                	int lineId = PrefsHelper.getLineIdFromAlertLine(this,((Alert) child).line);
                    Line line = DatabaseManager.getInstance(this).getLineById(lineId);
                    Intent intent = new Intent(this, LineDetailActivity.class);
                    intent.putExtra("LineArgument", line);
                    intent.putExtra("DisplayAlerts", true);
                    startActivity(intent);
                } else {
                    // A non-alert entry in group 0 opens the same line picker as the add-alert
                    // menu item, with empty arguments.
                    DialogFragment newFragment = new LineDialog();
                    Bundle args = new Bundle();
                    newFragment.setArguments(args);
                    newFragment.show(getSupportFragmentManager(), "ligne");
                }
            }
            break;
        case 1:
            GATracker.tagEvent(this, "infos & alertes trafic", "trafic_action_selectionner_une_ligne", "selectionner une ligne");
            // The null check covers a missing child; a child of another type would fail at this
            // cast.
            LineWithTraficState ligne = (LineWithTraficState) child;
            if (ligne != null) {
                Intent intent = new Intent(this, LineDetailActivity.class);
                intent.putExtra("LineArgument", ligne.ligne);
                intent.putExtra("DisplayAlerts", true);
                startActivity(intent);
            }
            break;
        }
        // Every child click is reported as handled, including clicks ignored in edit mode.
        return true;
    }

    /** Appel¨¦ quand un item du menu est s¨¦lectionn¨¦ par l'utilisateur */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.menu_trafic_new:
            DialogFragment newFragment = new LineDialog();
            newFragment.show(getSupportFragmentManager(), "ligne");
            GATracker.tagEvent(this, "infos & alertes trafic", "trafic_action_add_alerte", "clic sur le bouton \"ajouter une alerte\"");
            return true;
        case R.id.menu_trafic_edit:
            if (adapter != null && !adapter.isInEditMode()) {

                // getChildType's value is used as an ordinal into RightMenuAdapter.CHILD_TYPES.
                // Edit mode is refused with a toast only when the first child of groups 0, 1 and 2
                // is EMPTY in all three.
                if (RightMenuAdapter.CHILD_TYPES.values()[adapter.getChildType(0, 0)] == RightMenuAdapter.CHILD_TYPES.EMPTY && RightMenuAdapter.CHILD_TYPES.values()[adapter.getChildType(1, 0)] == RightMenuAdapter.CHILD_TYPES.EMPTY
                        && RightMenuAdapter.CHILD_TYPES.values()[adapter.getChildType(2, 0)] == RightMenuAdapter.CHILD_TYPES.EMPTY) {
                    Toast.makeText(this, R.string.trafic_no_fav_to_edit, Toast.LENGTH_SHORT).show();
                    return true;
                }

                // Edit mode is switched on and the old checks are cleared before the contextual
                // mode opens, so its first click starts from zero.
                adapter.toggleEditMode();
                adapter.clearCheckedItems();
                if (mActionMode == null) {
                    mActionMode = startSupportActionMode(mActionModeCallback);
                }
            } else {
                // Reached when already in edit mode or when the adapter is null. Without an open
                // mode, edit mode is toggled back here directly.
                if (adapter != null && mActionMode == null) {
                    adapter.toggleEditMode();
                    adapter.clearCheckedItems();
                }

                // Finishing the mode runs onDestroyActionMode, which toggles edit mode and
                // clears the checked items.
                if (mActionMode != null) {
                    mActionMode.finish();
                }
            }
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

}
