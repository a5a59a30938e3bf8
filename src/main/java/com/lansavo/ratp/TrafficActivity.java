/*
 * Android screen that shows saved traffic alerts and favourite lines in an always-expanded list,
 * under a banner with the traffic service state. On creation it enqueues a traffic job if cached
 * traffic data is missing or older than a configured delay. It then wires the views, registers a
 * broadcast receiver, and starts background tasks that read the device mute state and load saved
 * alerts from the content provider. Broadcasts from the traffic job and from alert operations
 * update the banner and the adapter, and close any loader dialog. An action mode lets the user
 * check alerts and delete them after a confirmation; the alert switch runs a mute task that shows
 * the shared progress dialog while it works.
 */
package com.lansavo.ratp;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.view.ActionMode;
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
import com.lansavo.ratp.adapters.TrafficAdapter;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineWithTrafficState;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.container.services.maratp.MaRatpFacade;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.NetworkUtils;

import fr.bramero.mobile.asynctask.DeleteAlertAndSyncTask;
import fr.bramero.mobile.asynctask.DeviceAlertMuteTask;
import fr.bramero.mobile.job.JobHelper;
import fr.bramero.mobile.job.TrafficJobIntentService;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Traffic screen: traffic state, saved alerts and favorite lines.
 */
public class TrafficActivity extends RatpActivity implements ExpandableListView.OnChildClickListener, View.OnClickListener, AlerteDialog.OnAlertDialogDismiss {

	/**
	 * Shows child 0 at creation and child 1 once RefreshAsyncTask has loaded alerts without error.
	 */
	private ViewSwitcher switcher;
	/**
	 * Created with null data in onCreate and filled by RefreshAsyncTask; getMenu checks it for
	 * null before use.
	 */
	private TrafficAdapter adapter;
	private ExpandableListView list;

	private TextView trafficServiceStateBanner;
    private ProgressBar trafficLoader;

	/**
	 * Progress dialog that MuteAlertTask shows and dismisses through getLoader; it is separate
	 * from mLoaderDialog, which showLoader creates.
	 */
	private ProgressDialog loader;
	private SwipeRefreshLayout refreshLayout;
	/** Delete alerts action mode displayed on ActionBar */
	private ActionMode mActionMode;

    private boolean isAlertAddingOp = false;
    /**
     * Holds the most recent mute task; each switch toggle replaces it with a new one.
     */
    private MuteAlertTask muteAlertTask;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// 1- Build activity
		super.onCreate(savedInstanceState);

        // 2- Refresh traffic data if missing or outdated
        RatpApplication app = RatpApplication.getInstance();
        // getInstance can return null, and then no traffic job is enqueued here.
        if (app != null) {
            TrafficSituationResultat trafficRes = app.getAllTrafficEvents();

            // Enqueues a job when no result is cached or the data is stale; for example, with a
            // delay of 60000 ms and a last update 90000 ms ago, 90000 > 60000 starts the job.
            if (trafficRes == null || System.currentTimeMillis() - PrefsHelper.getLastTraficUpdateDate(app) > getResources().getInteger(R.integer.refresh_traffic_delay)) {

                Intent intent = new Intent(this, TrafficJobIntentService.class);
                JobHelper.enqueueTrafficJob(app, intent);
            }
        }

        // 3- Get all views
        trafficServiceStateBanner = (TextView) findViewById(R.id.traffic_trafficServiceState);
        trafficLoader = (ProgressBar) findViewById(R.id.traffic_progressloader);
		list = (ExpandableListView) findViewById(R.id.lines);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshTrafic);
        // The four colours cycle on the swipe refresh spinner.
        refreshLayout.setColorSchemeResources(R.color.blue, R.color.jade_green, R.color.blue, R.color.jade_green);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The spinner is cleared later by updateTrafficStateBanner, by
                // RefreshAsyncTask.onPostExecute, or by a failed MuteAlertTask.
                refreshLayout.setRefreshing(true);
                // Only enqueues the traffic job; the result comes back through the
                // TraficServiceStateChanged and TraficEventsUpdated broadcasts.
                refreshTrafficState();
            }
        });

        // 4- Set views initial state
		switcher = (ViewSwitcher) findViewById(R.id.traffic_switcher);

		// Starts with no alerts; RefreshAsyncTask later supplies the list through setData.
		adapter = new TrafficAdapter(this, null);

		loader = new ProgressDialog(this);
		loader.setMessage(getString(R.string.traffic_dialog_updating_params));

        adapter.setOnAlertSwitcherAdapter(new TrafficAdapter.OnAlertsSwitchedListener() {
            @Override
            public void onAlertSwitched(boolean isSwitchedOn) {
                if (isSwitchedOn) {
                    GATracker.tagEvent(TrafficActivity.this, "infos & alertes trafic", "trafic_action_on", "clic sur le bouton \"on\"");
                }
                else {
                    GATracker.tagEvent(TrafficActivity.this, "infos & alertes trafic", "trafic_action_off", "clic sur le bouton \"off\"");
                }
                // The switch means alerts are on, so the mute flag is its inverse: switching on
                // sends isMute false.
                changeDeviceMuteState(!isSwitchedOn);
            }
        });
		list.setAdapter(adapter);
		list.setOnChildClickListener(this);

		// 5- Register broadcast
		IntentFilter filter = new IntentFilter();
        // Each action here has a branch in receiver; the receiver is unregistered in onDestroy, so
        // the two calls must stay paired.
        filter.addAction("TraficEventsUpdated");
        filter.addAction("TraficServiceStateChanged");
        filter.addAction("AlertAdded");
        filter.addAction("AlertAddingError");
        filter.addAction("AlertModified");
        filter.addAction("AlertDeleted");
        filter.addAction("MaratpMergeDataDone");
		registerReceiver(receiver, filter);

        // 6- Expand and disable expand / close for all groups
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			list.expandGroup(i);
		}
		switcher.setDisplayedChild(0);
		// Re-expanding on every collapse keeps all groups open, so the user cannot fold them.
		list.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				list.expandGroup(groupPosition);
			}
		});

        // 7- Get traffic & activity alerts state
        DeviceAlertMuteTask muteTask = new DeviceAlertMuteTask(this);
        muteTask.execute();

        // 8- Refresh
        refresh();
	}

    @MainThread
	private void changeDeviceMuteState(boolean isMute){
        this.muteAlertTask = new MuteAlertTask(this, isMute);
        muteAlertTask.execute();
    }

    @Override
	public void onDismiss() {
        // Called when the line dialog closes; the loader stays up until the next broadcast reaches
        // receiver, which dismisses it.
        showLoader();
	}

    private void showLoader(){
        // A new dialog replaces the field on each call, with a transparent window and no way to
        // cancel it by touch or back.
        mLoaderDialog = new ProgressDialog(this);
        mLoaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mLoaderDialog.setIndeterminate(true);
        mLoaderDialog.setCancelable(false);
        mLoaderDialog.setCanceledOnTouchOutside(false);
        mLoaderDialog.show();
        // Set after show(), so this spinner-only layout replaces the layout ProgressDialog
        // installs when it is first shown.
        mLoaderDialog.setContentView(R.layout.progress_no_text);
    }

    @Override
	protected void onMenuClic(){
		GATracker.tagEvent(this, "infos & alertes trafic", "trafic_action_menu", "clic sur le bouton  \"menu\"");
	}

    /**
     * ERROR shows the error icon and hides the spinner, LOADING shows the spinner, and OK shows
     * the last update time and refreshes the adapter's traffic state; each of the three states
     * then stops the swipe indicator.
     */
    public void updateTrafficStateBanner(TrafficJobIntentService.TRAFFIC_SERVICE_STATE trafficServiceState) {
        switch (trafficServiceState) {
            case ERROR:
                trafficServiceStateBanner.setText(R.string.traffic_service_error);
                trafficServiceStateBanner.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_loading_error, 0);
                trafficLoader.setVisibility(View.GONE);
                break;

            case LOADING:
                trafficServiceStateBanner.setText(R.string.traffic_service_loading);
                trafficServiceStateBanner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                trafficLoader.setVisibility(View.VISIBLE);
                break;

            case OK:
                RatpApplication app = RatpApplication.getInstance();
                if (app != null) {
                    // Formats the stored last update time with the localized pattern from
                    // resources and inserts it into the OK message.
                    trafficServiceStateBanner.setText(getString(R.string.traffic_service_ok, new SimpleDateFormat(getString(R.string.traffic_service_date_format), Locale.getDefault()).format(PrefsHelper.getLastTraficUpdateDate(app))));
                    trafficServiceStateBanner.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                // Lets the rows pick up the traffic data that has just loaded.
                adapter.updateTrafficState();
                trafficLoader.setVisibility(View.GONE);
                break;

        }

        if (list != null) {
            refreshLayout.setRefreshing(false);
        }
    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registerReceiver call in onCreate; the dialogs are dismissed so no window
		// stays attached to the destroyed activity.
		unregisterReceiver(receiver);
		if (loader != null && loader.isShowing()) {
			loader.dismiss();
		}
		if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
			mLoaderDialog.dismiss();
		}
	}

    @MainThread
	private void refresh() {
		// Reloads saved alerts off the main thread; called at creation and after the
		// MaratpMergeDataDone broadcast.
		RefreshAsyncTask alertTask = new RefreshAsyncTask(this);
        alertTask.execute();
	}

	private void refreshTrafficState(){
        Intent intent = new Intent(this, TrafficJobIntentService.class);
        // Uses the application context, so the job does not depend on this activity's lifetime.
        JobHelper.enqueueTrafficJob(getApplicationContext(), intent);
    }

	@Override
	public int getView() {
		return R.layout.layout_traffic;
	}

	@Override
	public int getMenu() {
        // With saved data the full traffic menu is shown, otherwise the no-alert variant;
        // supportInvalidateOptionsMenu is called after each alert change so this is evaluated
        // again.
        return (adapter != null && adapter.hasData()) ? R.menu.traffic_list : R.menu.traffic_list_no_alert;
	}

	@Override
	public Fragment getRightMenu() {
		// This screen has no right-hand menu fragment.
		return null;
	}

	@Override
	protected void onStart() {
		super.onStart();
		GATracker.tagScreenView(this, "trafic");
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		Object child = adapter.getChild(groupPosition, childPosition);
        Line ligne;
        Intent intent;

        switch (groupPosition) {

            // Alert group
            case 0:

                // In edit mode, clicking an alert toggles its checked state instead of opening it.
                if ((adapter.isInEditMode() && child instanceof Alert)) {

                    if (mActionMode != null) {
                        // Checked items are keyed by flat list position, so the group and child
                        // pair is packed and then converted to that index.
                        int flatPos = list.getFlatListPosition(
                                ExpandableListView.getPackedPositionForChild(groupPosition, childPosition));

                        adapter.toggleCheckedItem(flatPos);

                        if (adapter.getCheckedItemsNumber() > 0) {
                            mActionMode.setTitle(String.valueOf(adapter.getCheckedItemsNumber()));
                            // The delete item is inflated only while the action menu is empty, so
                            // repeated checks do not add it twice; it is removed again when the
                            // count drops to zero.
                            if (!mActionMode.getMenu().hasVisibleItems()) {
                                MenuInflater menuInflater = mActionMode.getMenuInflater();
                                menuInflater.inflate(R.menu.delete_menu, mActionMode.getMenu());
                            }
                        } else {
                            mActionMode.setTitle("");
                            mActionMode.getMenu().removeItem(R.id.menu_delete);
                        }
                    }

                    break;

                } else if (adapter.isInEditMode() && !(child instanceof Alert)) {
                    break;

                } else {

                    if (child instanceof Alert) {

                        // Maps the alert's line text to a line id through preferences, then loads
                        // that line from the database to pass to the detail screen.
                        int idLigne = PrefsHelper.getLineIdFromAlertLine(this, ((Alert) child).line);
                        ligne = DatabaseManager.getInstance(this).getLineById(idLigne);

                        intent = new Intent(TrafficActivity.this, LineDetailActivity.class);
                        intent.putExtra("LineArgument", ligne);
                        intent.putExtra("DisplayAlerts", true);
                        startActivity(intent);

                    } else {

                        // Any non-alert child of group 0 opens the dialog for creating a new
                        // alert.
                        showLineDialog();
                    }
                }
                break;

            // Favs group
            case 1:
                GATracker.tagEvent(this, "infos & alertes trafic", "trafic_action_selectionner_une_ligne", "selectionner une ligne");
                // Children of group 1 are cast to LineWithTrafficState; a null child is skipped
                // without opening anything.
                LineWithTrafficState ligne2 = (LineWithTrafficState) child;
                if (ligne2 != null) {
                    intent = new Intent(this, LineDetailActivity.class);
                    intent.putExtra("LineArgument", ligne2.ligne);
                    intent.putExtra("DisplayAlerts", true);
                    startActivity(intent);
                }
                break;
        }
		return true;
	}

    /**
     * Opens dialog for add a new alarm
     */
    private void showLineDialog(){
        LineDialog newFragment = new LineDialog();
        // Registering this activity means onDismiss, and so showLoader, runs when the dialog
        // closes.
        newFragment.setOnAlertDialogDismissListner(TrafficActivity.this);
        newFragment.show(getSupportFragmentManager(), "ligne");
        GATracker.tagEvent(this, "infos & alertes trafic", "trafic_action_add_alerte", "clic sur le bouton \"ajouter une alerte\"");

    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_traffic_new:
            showLineDialog();
			return true;

		case R.id.menu_traffic_edit:

			if (adapter != null && !adapter.isInEditMode()){

				// Check if there are alerts before to edit it
				if (RightMenuAdapter.CHILD_TYPES.values()[adapter.getChildType(0, 0)] == RightMenuAdapter.CHILD_TYPES.EMPTY
						&& RightMenuAdapter.CHILD_TYPES.values()[adapter.getChildType(1, 0)] == RightMenuAdapter.CHILD_TYPES.EMPTY
						&& RightMenuAdapter.CHILD_TYPES.values()[adapter.getChildType(2, 0)] == RightMenuAdapter.CHILD_TYPES.EMPTY){
					Toast.makeText(this, R.string.traffic_no_fav_to_edit, Toast.LENGTH_SHORT).show();
					return true;
				}
				// Enters edit mode with no items checked and starts the action mode once; it
				// begins with an empty menu until an alert is checked.
				adapter.toggleEditMode();
				adapter.clearCheckedItems();

				if (mActionMode == null) {
					mActionMode = startSupportActionMode(mActionModeCallback);
				}
				return true;

			}

			// When no action mode is open, edit mode is left here directly. Otherwise finishing
			// the mode runs onDestroyActionMode, which toggles it instead, so edit mode flips only
			// once.
			if (adapter != null && mActionMode == null){
				adapter.toggleEditMode();
				adapter.clearCheckedItems();
			}

			if (mActionMode != null){
				mActionMode.finish();
			}

			return true;

		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Action mode callback for display menu items on ActionBar title.
	 */
	private final ActionMode.Callback mActionModeCallback = new ActionMode.Callback() {

		@Override
		public boolean onCreateActionMode(ActionMode mode, Menu menu) {
			// Returning true lets the mode start; its delete item is added later by onChildClick.
			return true;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
			// False tells the framework the menu was not changed here.
			return false;
		}

		@Override
		public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
			switch (item.getItemId()) {
				case R.id.menu_delete:
					// Deletion runs only after the user confirms; the negative button just closes
					// the dialog.
					new AlertDialog.Builder(TrafficActivity.this).setTitle(getString(R.string.traffic_dialog_fav_title))
							.setMessage(getString(R.string.traffic_dialog_fav_text))
							.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(final DialogInterface dialog, int whichButton) {
									final Context context = getApplicationContext();
									if (context != null){

										// Without a network connection nothing is deleted: an
										// error toast is shown and the action mode is finished,
										// which also leaves edit mode.
										if (! NetworkUtils.isNetworkConnected(context)) {
											new Handler(Looper.getMainLooper()).post(new Runnable() {

												@Override
												public void run() {
													Toast.makeText(context, R.string.dialog_alert_error_message, Toast.LENGTH_LONG).show();
													if (mActionMode != null){
														mActionMode.finish();
													}
												}
											});

										}
										else {

											// The task gets the activity and the confirmation
											// dialog, so the deletion can work with both.
											DeleteAlertAndSyncTask deleteAlertAndSyncTask = new DeleteAlertAndSyncTask(TrafficActivity.this);
											deleteAlertAndSyncTask.setDialog(dialog);
											deleteAlertAndSyncTask.execute();
										}
									}
								}
							}).setNegativeButton(android.R.string.no, null).show();



					return true;

				default:

					return false;
			}
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
			// Clearing the field lets the next edit request start a new mode; edit mode is toggled
			// back and the checks are cleared.
			mActionMode = null;
			if (adapter != null) {
				adapter.toggleEditMode();
				adapter.clearCheckedItems();
			}
		}
	};

	/**
	 * Broadcast receiver for update from WS
	 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {


			String action = intent.getAction();

			if (action != null) {
                if (action.equals("TraficServiceStateChanged")) {

                    // The service state is sent as an enum ordinal, 0 by default; the bounds check
                    // drops ordinals outside TRAFFIC_SERVICE_STATE.values().
                    int stateOrdinal = intent.getIntExtra("TraficServiceStateOrdinal", 0);
                    TrafficJobIntentService.TRAFFIC_SERVICE_STATE[] trafficServiceStates = TrafficJobIntentService.TRAFFIC_SERVICE_STATE.values();
                    if (stateOrdinal >= 0 && stateOrdinal < trafficServiceStates.length) {
                        TrafficJobIntentService.TRAFFIC_SERVICE_STATE trafficServiceState = trafficServiceStates[stateOrdinal];

                        updateTrafficStateBanner(trafficServiceState);
                    }
                    
                } else if (action.equals("TraficEventsUpdated")) {

					if (adapter != null) {
                        adapter.updateTrafficState();
                    }


				} else if (action.equals("MaratpMergeDataDone")) {
	       	    	//refresh
		       	    refresh();
	       	    }
				else if (action.equals("AlertAdded")) {

                    Alert alert = intent.getParcelableExtra("AlertArg");
                    if (adapter != null && alert != null) {
                        // After the adapter changes the options menu is rebuilt, so getMenu can
                        // swap between the two menus.
                        adapter.addAlert(alert);
                        supportInvalidateOptionsMenu();
                    }

				} else if (action.equals("AlertAddingError")) {
				} else if (action.equals("AlertDeleted")) {

                    Alert alert = intent.getParcelableExtra("AlertArg");
                    if (adapter != null && alert != null) {
                        adapter.removeAlert(alert);
                        supportInvalidateOptionsMenu();
                    }
                } else if (action.equals("AlertModified")) {

                    Alert oldAlert = intent.getParcelableExtra("OldAlertExtra");
                    Alert newAlert = intent.getParcelableExtra("NewAlertExtra");
                    if (adapter != null) {
                        // Both extras are passed to the adapter as received, even if either one is
                        // null.
                        adapter.updateAlert(oldAlert, newAlert);
                    }
                }

			}

            // Runs for every received broadcast, whatever its action, and closes the loader that
            // showLoader opened after the line dialog was dismissed.
            if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
                mLoaderDialog.dismiss();
            }

		}
	};

	/**
	 * Async retrive saved alerts
	 */
	public static class RefreshAsyncTask extends AsyncTask<Void, Void, ArrayList<Alert>> {

		/**
		 * A weak reference lets a destroyed activity be collected while the task is still running.
		 */
		private WeakReference<TrafficActivity> mActivity;
		/**
		 * Set only when the provider returns a null cursor.
		 */
		private boolean hasError = false;

		public RefreshAsyncTask(TrafficActivity trafficActivity) {
			this.mActivity = new WeakReference<>(trafficActivity);
		}

		@Override
		protected ArrayList<Alert> doInBackground(Void... params) {
			ArrayList<Alert> creneaux = new ArrayList<>();
			TrafficActivity activity = mActivity.get();
			if (activity != null) {

				// Leaves out rows flagged as deleted and sorts by ordre, then line, then
				// start_hour.
				String select = "deleted = 0";
				Cursor c = activity.getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null, select, null, "ordre,line,start_hour");
				if (c != null) {
					while (c.moveToNext()) {
						String line = c.getString(c.getColumnIndex("line"));
						int id = c.getInt(c.getColumnIndex("_id"));
						String days = c.getString(c.getColumnIndex("days"));
						String start_hour = c.getString(c.getColumnIndex("start_hour"));
						String end_hour = c.getString(c.getColumnIndex("end_hour"));
						String start_hour_b = c.getString(c.getColumnIndex("start_hour_b"));
						String end_hour_b = c.getString(c.getColumnIndex("end_hour_b"));
						int order = c.getInt(c.getColumnIndex("ordre"));

						// Every alert is built with the constant false flag and the row's own
						// order value.
						creneaux.add(new Alert(id, line, days, start_hour, end_hour, start_hour_b, end_hour_b, false, order));
					}
					// The cursor is closed only after every row has been read.
					c.close();
				} else {
					hasError = true;
				}
			}
			// Empty when the activity is gone, the cursor is null, or no rows match.
			return creneaux;
		}

		@Override
		protected void onPostExecute(ArrayList<Alert> result) {
			super.onPostExecute(result);
			TrafficActivity activity = mActivity.get();
			if (activity != null) {
				// On error the switcher stays on child 0 and the adapter keeps its previous data;
				// the swipe indicator stops in both cases.
				if (hasError) {
					Toast.makeText(activity, R.string.error_data, Toast.LENGTH_SHORT).show();
				} else {

					// Fills the list, rebuilds the menu for the new data state, and shows the list
					// view.
					activity.adapter.setData(result);
					activity.supportInvalidateOptionsMenu();
					activity.switcher.setDisplayedChild(1);
				}

				activity.refreshLayout.setRefreshing(false);
			}
		}
	}

    /**
     * Async change mute alert
     */
    private static class MuteAlertTask extends AsyncTask<Void, Void, Boolean> {

        private boolean isMute;
        private WeakReference<TrafficActivity> weakContext;
        private boolean hasError = false;

        public MuteAlertTask(TrafficActivity context, boolean isMute){
            this.weakContext = new WeakReference<>(context);
            this.isMute = isMute;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            TrafficActivity context = weakContext.get();
            if (context != null) {
                // The loader is shown on the main thread before the background call starts.
                context.getLoader().show();
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            TrafficActivity context = weakContext.get();
            if (context == null){
                return false;
            }

            String pushId = PrefsHelper.getPushId(context);
            MaRatpFacade service = new MaRatpFacade(PrefsHelper.getUUID(context), pushId);
            // Code 1 returns the requested state. Any other code marks an error and returns the
            // opposite state, so the switch goes back to where it was. Example: with isMute true
            // and code 0, the task returns false and the switch is set ON.
            int code = service.doMuteAlertDevice(isMute);
            switch (code){
                case 1:
                    return isMute;

                case 0:
                default:
                    hasError = true;
                    return !isMute;

            }
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            TrafficActivity context = weakContext.get();
            if (context != null) {
                if (context.getLoader().isShowing()) {
                    context.getLoader().dismiss();
                }

                // A true result means alerts are muted, so the switch shows OFF.
                if (result) {
                    context.adapter.setSwitchState(TrafficAdapter.SWITCH_STATE.OFF);
                }
                else {
                    context.adapter.setSwitchState(TrafficAdapter.SWITCH_STATE.ON);
                }

                // The error toast is skipped if the activity is finishing.
                if (hasError && !context.isFinishing()) {
                    context.refreshLayout.setRefreshing(false);
                    Toast.makeText(context, R.string.error_data, Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    public boolean isAlertAddingOp() {
        return isAlertAddingOp;
    }

    public void setAlertAddingOp(boolean alertAddingOp) {
        isAlertAddingOp = alertAddingOp;
    }

    /**
     * Created by showLoader, and dismissed by receiver or onDestroy.
     */
    private ProgressDialog mLoaderDialog;

    public ViewSwitcher getSwitcher() {
        return switcher;
    }

    public TrafficAdapter getAdapter() {
        return adapter;
    }

    public ExpandableListView getList() { return list;    }

    public ActionMode getActionMode() {
        return mActionMode;
    }

    /**
     * Returns the same dialog that MuteAlertTask shows before its call and dismisses afterwards.
     */
    public ProgressDialog getLoader() {
        return loader;
    }
}
