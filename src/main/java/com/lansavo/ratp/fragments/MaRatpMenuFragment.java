/*
 * Builds the side drawer that lists the signed-in user's saved places (home, work and other
 * bookmarks), timetable favourites and line alerts, and keeps that list and its account header in
 * step with the app's data. When the drawer opens, resumes, or a matching broadcast arrives,
 * GetMenuMaratpDataWorker loads everything. Its result fills MenuMaratpAdapter group by group and
 * starts RefreshMenuMaratpDataWorker, which keeps the timetable and alert rows updated.
 * MaratpReceiver reacts to broadcasts by patching single rows or by starting a new load, but only
 * while isMenuOpen is set. Row clicks from the adapter go to the database, to dialogs or to other
 * screens. Small AsyncTasks read the account's first name and create bookmarks off the main
 * thread, and a Handler plays a swipe tutorial on one row.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.lansavo.ratp.AccountActivity;
import com.lansavo.ratp.AlerteDialog;
import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.LineDialog;
import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.activities.NextStopsActivity;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.adapters.MenuMaratpAdapter;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.ScheduleBookmarkStateAndNextStops;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.bo.cache.AlertCache;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.bo.cache.ScheduleBookmarkCache;
import com.lansavo.ratp.bo.maratp.MenuMaratpData;
import com.lansavo.ratp.container.services.maratp.MaRatpEventManager;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.dialog.BookmarkEditDialog;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.listener.BookmarkEditDialogListener;
import com.lansavo.ratp.listener.MenuDrawerListener;
import com.lansavo.ratp.listener.MenuMaratpAdapterListener;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.EventBus;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.ItineraryLauncher;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.views.ParisineTextView;
import com.lansavo.ratp.views.ResearchRiView;
import com.lansavo.ratp.workers.WorkerListener;
import com.lansavo.ratp.workers.maratp.GetMenuMaratpDataWorker;
import com.lansavo.ratp.workers.maratp.RefreshMenuMaratpDataWorker;
import com.google.android.gms.maps.model.LatLng;

import fr.bramero.mobile.location.LocationManager;
import fr.bramero.mobile.maratp.activity.MaRatpActivity;
import fr.bramero.mobile.permission.PermissionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Is the drawer's data owner and the single listener for its workers, adapter row actions,
 * bookmark edit dialog, event bus and alert dialog dismissal, so every callback below runs against
 * the same adapter and worker pair.
 */
public class MaRatpMenuFragment extends RatpFragment implements MenuDrawerListener, WorkerListener, MenuMaratpAdapterListener, BookmarkEditDialogListener,
        EventBus.EventBusListener, AlerteDialog.OnAlertDialogDismiss {

    /**
     * Index of the home slot inside the HOME_WORK group. onWorkerFinish, animateFavoriteTutorial
     * and onClickEditBookmark all depend on home being stored first.
     */
    public static final int BOOKMARK_HOME_POS_IN_LIST = 0;

    /**
     * Index of the work slot inside the HOME_WORK group. It must stay one greater than the home
     * index, because onWorkerFinish fills the group with sequential add(index, …) calls.
     */
    public static final int BOOKMARK_WORK_POS_IN_LIST = 1;

    public static final String TAG = MaRatpMenuFragment.class.getSimpleName();

    /**
     * Passed to RefreshMenuMaratpDataWorker as its repeat-count argument each time a full load
     * finishes.
     */
    public static final int MAX_REPEAT_REFRESH = -1;

    /**
     * Longest first name shown in the header before it is cut and "..." is appended (see
     * updateMaRatpHeader).
     */
    public static final int NAME_LENGTH_MAX_TO_DISPLAY = 15;

    /**
     * Header line that updateMaRatpHeader switches between the anonymous sign-up prompt and the
     * "hello" greeting, and that opens the matching screen when tapped.
     */
    private ParisineTextView mConnectTextView;
    // task pour rafraichir l'entête du layout en background
    private RefreshLayout mRefreshLayoutTask;
    /**
     * True between onOpenMenu and onCloseMenu. onResume and most receiver cases reload data only
     * while it is set, so a closed drawer does no loading.
     */
    private boolean isMenuOpen = false;

    /**
     * Colours read once in onCreateView so that updateMaRatpHeader can restyle the header without
     * going back to the resources.
     */
    private int mWhiteColor, mMaRatpMenuRightBlueDark, mMaRatpMenuRightGrayText;

    /**
     * Undoes what onCreateView set up: it stops both workers, removes the broadcast receiver from
     * the activity and leaves the MERGE_DONE event bus type, before the superclass teardown runs.
     */
    @Override
    public void onDestroy() {
        mGetMenuMaratpDataWorker.clear();
        mRefreshMenuMaratpDataWorker.clear();
        Activity activity = getActivity();
        if (activity != null) {
            activity.unregisterReceiver(mMaratpReceiver);
        }
        MaRatpEventManager.getInstance().eventBus.unregisterForType(this, MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId());
        super.onDestroy();
    }

    /**
     * Receives the MERGE_DONE event bus registration and does nothing with it. Refreshing after a
     * merge is handled by the receiver's MaratpMergeDataDone case.
     */
    @Override
    public void onEvent() {}

    /**
     * Inflates the drawer, resolves the header views and builds the edit dialog, both workers and
     * the adapter. Every other callback reaches these objects through fields.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // init couleur
        Resources ress = getResources();
        // Read here and not per call, because updateMaRatpHeader can run many times per view.
        mWhiteColor = ress.getColor(R.color.white);
        mMaRatpMenuRightBlueDark = ress.getColor(R.color.maratp_menu_right_blue_dark);
        mMaRatpMenuRightGrayText = ress.getColor(R.color.maratp_menu_right_gray_text);

        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.fragment_menu_maratp, container, false);
        mConnectTextView = view.findViewById(R.id.textViewConnect);
        pictoProfil = view.findViewById(R.id.picto_profil_ma_ratp);
        // Fixed "my position" point of type MY_LOCATION. onClickItemBookmark uses it as the
        // itinerary departure when location can be used.
        mDeparturePoint = new RIStartEndPoint(0, getString(R.string.title_my_position), null, null, 0, 0, RIStartEndPoint.PlaceType.MY_LOCATION);

        // Initialize recyclerVue
        Context context = getContext();
        FragmentActivity activity = getActivity();
        // The dialog, the workers and the adapter are only built when both context and activity
        // exist. The lifecycle methods below call these fields without checking them.
        if (context != null && activity != null) {
            // init dialog qui sera utilisé pour éditer les favoris
            mBookmarkEditDialog = new BookmarkEditDialog(context, activity.getSupportLoaderManager(), this);
            // init workers qui recupere les données du menu
            mGetMenuMaratpDataWorker = new GetMenuMaratpDataWorker(context, this);
            mRefreshMenuMaratpDataWorker = new RefreshMenuMaratpDataWorker(context, this);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            mMenuMaratpAdapter = new MenuMaratpAdapter(context, this);
            recyclerView.setAdapter(mMenuMaratpAdapter);
        }

        // The receiver field doubles as a one-time flag, so a recreated view does not register the
        // receiver or the event bus listener a second time. onDestroy reverses both.
        if (mMaratpReceiver == null) {
            initReceiver();

            // on s'inscrit à l'événement de fin de merge
            MaRatpEventManager.getInstance().eventBus.registerForType(this, MaRatpEventManager.EVENT_TYPE.MERGE_DONE.getTypeId());
        }

        return view;
    }

    protected MenuMaratpAdapter mMenuMaratpAdapter;

    private BookmarkEditDialog mBookmarkEditDialog;

    private RefreshMenuMaratpDataWorker mRefreshMenuMaratpDataWorker;

    private GetMenuMaratpDataWorker mGetMenuMaratpDataWorker;

    /**
     * Enregistre le receiver des événements maRATP.
     */
    private void initReceiver() {
        // The field is assigned before the activity check, so the guard in onCreateView treats
        // setup as done even when no activity was available to register with.
        mMaratpReceiver = new MaratpReceiver();
        Activity activity = getActivity();
        if (activity != null) {
            activity.registerReceiver(mMaratpReceiver, mMaratpReceiver.getIntentFilter());
        }
    }


    private MaratpReceiver mMaratpReceiver;

    /**
     * Reloads the lists only if the drawer was open when the fragment paused. It always re-reads
     * the account header, because the account may have changed while away.
     */
    @Override
    public void onResume() {
        Log.v(TAG, "onResume");
        super.onResume();

        if (isMenuOpen) {
            Log.v(TAG, "onResume - Le menu est ouvert, on rafraichit les données");
            // Stops the repeating refresh, which still holds the previous lists. onWorkerFinish
            // starts it again with the lists from the new load.
            mRefreshMenuMaratpDataWorker.clear();
            mGetMenuMaratpDataWorker.runAsyncTask();
        }

        // A fresh task is needed on every resume, because an AsyncTask can only be executed once
        // and onPause cancels the previous one.
        mRefreshLayoutTask = new RefreshLayout(this);
        mRefreshLayoutTask.execute();
    }

    /**
     * Stops both workers and the header task while the fragment is not visible. Dropping the
     * reference lets a task that is already cancelled be discarded.
     */
    @Override
    public void onPause() {
        Log.v(TAG, "onPause");
        super.onPause();
        mGetMenuMaratpDataWorker.clear();
        mRefreshMenuMaratpDataWorker.clear();

        if (mRefreshLayoutTask != null) {
            mRefreshLayoutTask.cancel(true);
        }
        mRefreshLayoutTask = null;
    }

    /**
     * Opening the drawer always triggers a full reload, with the same clear-then-run order as
     * onResume so that two refresh loops never run on stale lists.
     */
    @Override
    public void onOpenMenu() {
        Log.v(TAG, "onOpenMenu");

        isMenuOpen = true;

        Log.v(TAG, "Le menu vient d'être ouvert, on rafraichit les données");
        mRefreshMenuMaratpDataWorker.clear();
        mGetMenuMaratpDataWorker.runAsyncTask();
    }

    /**
     * Called when the drawer closes. It collapses swiped rows so that the next open starts clean,
     * and it stops both workers so nothing loads while the drawer is hidden.
     */
    @Override
    public void onCloseMenu() {
        Log.v(TAG, "onCloseMenu");
        isMenuOpen = false;

        // on closes tous les items s'ils sont ouvert pour éviter d'avoir un item ouvert en re-ouvrant le menu
        mMenuMaratpAdapter.closeAllItems();

        mGetMenuMaratpDataWorker.clear();
        mRefreshMenuMaratpDataWorker.clear();
    }


    @Override
    public void onWorkerProgress(Bundle bundleProgress) {

    }

    /**
     * Only handles the load worker's result. Results from any other worker id, including the
     * refresh worker, are ignored here. A missing "MenuRatpData" parcel leaves the adapter
     * unchanged.
     */
    @Override
    public void onWorkerFinish(int workerId, Bundle result) {
        if (workerId == mGetMenuMaratpDataWorker.getId()) {

            MenuMaratpData menuMaratpData = result.getParcelable("MenuRatpData");

            if (menuMaratpData != null) {

                // remplissage de la recycler view avec les données dans la base de données de l'appli
                List<BookmarkCache> listAddress = new ArrayList<>();
                // The list starts empty, so home must be added at index 0 before work at index 1.
                // Adding work first, at index 1 of an empty list, would throw
                // IndexOutOfBoundsException.
                listAddress.add(BOOKMARK_HOME_POS_IN_LIST, menuMaratpData.bookmarkHome);
                listAddress.add(BOOKMARK_WORK_POS_IN_LIST, menuMaratpData.bookmarkWork);
                // Each group's data is replaced in turn, and a single notify afterwards redraws
                // the whole list once, not once per group.
                mMenuMaratpAdapter.setGroupData(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(), listAddress);
                mMenuMaratpAdapter.setGroupData(MenuMaratpAdapter.GROUP.BOOKMARKS.ordinal(), menuMaratpData.listBookmarks);
                mMenuMaratpAdapter.setGroupData(MenuMaratpAdapter.GROUP.SCHEDULES.ordinal(), menuMaratpData.listScheduleBookmarks);
                mMenuMaratpAdapter.setGroupData(MenuMaratpAdapter.GROUP.ALERTS.ordinal(), menuMaratpData.listAlerts);
                mMenuMaratpAdapter.notifyDatasetChanged();


                // on relance le refresh des données
                mRefreshMenuMaratpDataWorker.clear();
                // Restarts the periodic refresh on the lists that were just installed. The delay
                // between refreshes comes from the remote "around" stop parameters.
                mRefreshMenuMaratpDataWorker.runAsyncTask(menuMaratpData.listScheduleBookmarks, menuMaratpData.listAlerts,
                        MAX_REPEAT_REFRESH, ParametersManager.getInstance().getParameters().around.stopsRefreshDelayMs);


                // on anime le tuto si besoin
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        animateFavoriteTutorial();
                    }
                }, 500);
            }
        }
    }

    /**
     * On a load failure, stops the refresh loop and runs the load again immediately. Refresh
     * worker errors are not handled here.
     */
    @Override
    public void onWorkerError(int workerId) {
        if (workerId == mGetMenuMaratpDataWorker.getId()) {
            // si le worker a une erreur, on relance la récupération des données
            mRefreshMenuMaratpDataWorker.clear();
            mGetMenuMaratpDataWorker.runAsyncTask();
        }
    }

    /**
     * Departure point used for itineraries started from a bookmark row. It is set once in
     * onCreateView.
     */
    private RIStartEndPoint mDeparturePoint;

    /**
     * Patches one timetable row in place with a new state broadcast instead of reloading
     * everything. A position of -1 means the favourite is not in the adapter, and the update is
     * dropped. Only the first upcoming stop is copied as the row's next departure, and only that
     * row is redrawn.
     */
    private void updateScheduleBookmark(ScheduleBookmark scheduleBookmark, ScheduleBookmarkStateAndNextStops scheduleBookmarkStateAndNextStops) {
        // trouve le scheduleBookmark correspondant
        int positionInGlobalList = mMenuMaratpAdapter.searchScheduleBookmarkCachePosition(scheduleBookmark);
        if (positionInGlobalList != -1) {
            ScheduleBookmarkCache scheduleBookmarkCache = (ScheduleBookmarkCache) mMenuMaratpAdapter.getItem(positionInGlobalList);
            if (scheduleBookmarkCache != null) {
                scheduleBookmarkCache.setScheduleBookmarkStateAndNextStops(scheduleBookmarkStateAndNextStops);

                // ajout du prochain passage
                if (scheduleBookmarkStateAndNextStops.nextStopsOnLine != null && !scheduleBookmarkStateAndNextStops.nextStopsOnLine.isEmpty()) {
                    scheduleBookmarkCache.setNextStopsOnLine(scheduleBookmarkStateAndNextStops.nextStopsOnLine.get(0));
                }

                // on update que l'élémént dans l'adapter
                mMenuMaratpAdapter.refreshItem(positionInGlobalList);
            }
        }
    }

    /**
     * Turns app-wide broadcasts into drawer updates. Depending on the action, it changes one row,
     * reloads everything (only while the drawer is open), shows an error toast or restyles the
     * header.
     */
    private class MaratpReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Any action without a case below, such as TraficEventsUpdated from the filter, only
            // reaches this log line.
            Log.d(TAG, "On maRATP receive: " + action);

            if (action != null) {
                switch (action) {
                    // A timetable state change is applied even while the drawer is closed, since
                    // it touches a single row and needs no worker.
                    case "ChangedFavoriteState":
                        ScheduleBookmark scheduleBookmark = intent.getParcelableExtra("FAVORITE_ARG");
                        ScheduleBookmarkStateAndNextStops scheduleBookmarkStateAndNextStops = intent.getParcelableExtra("FavoriteState");
                        updateScheduleBookmark(scheduleBookmark, scheduleBookmarkStateAndNextStops);
                        break;
                    case "AlertAdded":
                    case "AlertDeleted":
                    case "BookmarkAdded":
                    case "BookmarkRemoved":
                    case "ScheduleBookmarkAdded":
                    case "ScheduleBookmarkRemoved":
                    // These actions end a change the user started, so the loader shown by
                    // onDismiss is closed first. The reload then runs only when the drawer is
                    // visible.
                    case "ScheduleBookmarkOrderChanged": {
                        // dismiss the loader
                        dismissLoader();
                        if (isMenuOpen) {
                            // A deleted alert is removed from the adapter right away, so it
                            // disappears before the reload that follows finishes.
                            if (action.equals("AlertDeleted")) {
                                Alert alert = intent.getParcelableExtra("AlertArg");
                                // Suppression de l'item dans l'adapter si l'alerte a été supprimée
                                mMenuMaratpAdapter.removeItem(alert);

                                // Un toast est affiché pour notifier la suppression
                                Toast.makeText(context, R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
                            }
                            // on rafraichit les données
                            mRefreshMenuMaratpDataWorker.clear();
                            mGetMenuMaratpDataWorker.runAsyncTask();
                        }
                        break;
                    }
                    // Failures are always reported with a toast, whether or not the drawer is
                    // open, once the loader is closed.
                    case "AlertAddingError":
                    case "AlertDeletionError": {
                        // dismiss the loader
                        dismissLoader();

                        Toast.makeText(context, R.string.dialog_alert_error_message, Toast.LENGTH_LONG).show();
                        break;
                    }
                    case "AccountDisconnected":
                    case "AccountConnected":
                    // Account changes restyle the header before reloading. A merge only reloads,
                    // because the header does not change.
                    case "MaratpMergeDataDone": {
                        // dismiss the loader
                        dismissLoader();
                        if (isMenuOpen) {
                            if (action.equals("AccountDisconnected")) {
                                // A null name shows the anonymous header.
                                updateMaRatpHeader(null);
                            } else if (action.equals("AccountConnected")) {
                                // The connected name is read by RefreshLayout.
                                mRefreshLayoutTask = new RefreshLayout(MaRatpMenuFragment.this);
                                mRefreshLayoutTask.execute();
                            }
                            // on rafraichit les données
                            mRefreshMenuMaratpDataWorker.clear();
                            mGetMenuMaratpDataWorker.runAsyncTask();
                        }
                        break;
                    }
                }
            }
        }


        /**
         * Lists the fourteen actions the receiver is registered for. The filter is built fresh on
         * each call and used only by initReceiver.
         */
        public IntentFilter getIntentFilter() {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("TraficEventsUpdated");
            intentFilter.addAction("ChangedFavoriteState");
            intentFilter.addAction("AlertAdded");
            intentFilter.addAction("AlertDeleted");
            intentFilter.addAction("ScheduleBookmarkAdded");
            intentFilter.addAction("ScheduleBookmarkRemoved");
            intentFilter.addAction("ScheduleBookmarkOrderChanged");
            intentFilter.addAction("BookmarkAdded");
            intentFilter.addAction("BookmarkRemoved");
            intentFilter.addAction("MaratpMergeDataDone");
            intentFilter.addAction("AccountDisconnected");
            intentFilter.addAction("AlertAddingError");
            intentFilter.addAction("AlertDeletionError");
            intentFilter.addAction("AccountConnected");
            return intentFilter;
        }
    }


    /**
     * The tutorial plays only while the stored tutorial count is below this value.
     */
    public static final int MAX_TUTO_COUNT = 4;

    /**
     * Picks a row to demonstrate swiping: home if its data is loaded, otherwise work if loaded,
     * otherwise the first bookmark in the BOOKMARKS group. A position of -1 means there is no such
     * row, and nothing plays.
     */
    public void animateFavoriteTutorial() {
        Context context = getContext();
        if (context != null) {
            int tutoCount = PrefsHelper.getFavoriteTutoCount(context);
            if (tutoCount < MAX_TUTO_COUNT) {

                int temp;
                if (((BookmarkCache) mMenuMaratpAdapter.getItem(mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(),
                        BOOKMARK_HOME_POS_IN_LIST))).isDataLoaded()) {
                    // tuto sur le bookmark Home
                    temp = mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(),
                            BOOKMARK_HOME_POS_IN_LIST);
                } else if (((BookmarkCache) mMenuMaratpAdapter.getItem(mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(),
                        BOOKMARK_WORK_POS_IN_LIST))).isDataLoaded()) {
                    // tuto sur le bookmark Work
                    temp = mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.HOME_WORK.ordinal(),
                            BOOKMARK_WORK_POS_IN_LIST);
                } else {
                    // on cherche un des favoris
                    // tuto sur un des favoris
                    temp = mMenuMaratpAdapter.getItemPositionInGlobalList(MenuMaratpAdapter.GROUP.BOOKMARKS.ordinal(), 0);
                }

                // The -1 check only matters for the bookmarks branch, where the group may be
                // empty.
                if (temp != -1) {
                    AnimationHandler animationHandler = new AnimationHandler(mMenuMaratpAdapter, temp);
                    animationHandler.playAnimation();
                }
            }
        }
    }

    /**
     * A null name means no account, which gives the grey sign-up header that opens MaRatpActivity.
     * Any non-null name, even "", means connected, which gives the dark-blue greeting header that
     * opens AccountActivity. The click target is replaced on every call, so it always matches the
     * current style.
     */
    private void updateMaRatpHeader(String name) {
        Activity activity = getActivity();
        Log.d(TAG, "UpdateMaRatpHeader: " + (activity == null ? "NULL" : "NOT NULL"));
        if(activity != null) {

            Intent headerIntent;
            if (name == null) { // isAnonymous
                Log.d(TAG, "Anonymous");
                mConnectTextView.setTextColor(mMaRatpMenuRightGrayText);
                mConnectTextView.setBackgroundColor(mWhiteColor);
                mConnectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                mConnectTextView.setParisine(0);
                pictoProfil.setVisibility(View.GONE);
                mConnectTextView.setText(TextUtils.highlightMaRatp(getString(R.string.menu_right_maratp_inscription), true));
                headerIntent = new Intent(activity, MaRatpActivity.class);
            } else { // isConnected
                Log.d(TAG, "Connected: " + name);
                mConnectTextView.setTextColor(mWhiteColor);
                mConnectTextView.setBackgroundColor(mMaRatpMenuRightBlueDark);
                mConnectTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                mConnectTextView.setParisine(1);

                // Copies at most NAME_LENGTH_MAX_TO_DISPLAY characters. For example, a
                // 17-character name "ABCDEFGHIJKLMNOPQ" becomes "ABCDEFGHIJKLMNO...", while a name
                // of exactly 15 characters is shown whole with no ellipsis.
                StringBuilder nameToDisplay = new StringBuilder();
                int nameLength = name.length();
                int limit = NAME_LENGTH_MAX_TO_DISPLAY;

                for (int i = 0; i < limit && i < nameLength; i++) {
                    nameToDisplay.append(name.charAt(i));
                }

                if (name.length() > NAME_LENGTH_MAX_TO_DISPLAY) {
                    nameToDisplay.append("...");
                }

                mConnectTextView.setText(getString(R.string.menu_right_maratp_hello) + "\n" + nameToDisplay);
                pictoProfil.setVisibility(View.VISIBLE);
                headerIntent = new Intent(activity, AccountActivity.class);
            }

            // Copied into a final local so the anonymous click listener can capture it.
            final Intent finalIntent = headerIntent;
            mConnectTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    startActivity(finalIntent);
                }
            });
        }
    }

    /**
     * Reads the account's first name off the main thread and passes it to updateMaRatpHeader. It
     * returns null when no account exists, the fragment or context is gone, or the user table has
     * no row. It returns "" when a row exists but the first name is null, so the connected style
     * still applies.
     */
    private static class RefreshLayout extends AsyncTask<Void, Void, String> {
        /**
         * The weak reference lets the fragment be collected while the query runs. Each phase
         * re-reads it and does nothing if it is gone.
         */
        private final WeakReference<MaRatpMenuFragment> mFragmentRef;

        RefreshLayout(MaRatpMenuFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected String doInBackground(Void... params) {
            String name = null;
            // check if the user is connected to any account
            if (RatpApplication.getInstance().getMaRatpAccount() != null) {
                MaRatpMenuFragment fragment = mFragmentRef.get();
                if (fragment != null) {
                    // get user firstname
                    Context ctx = fragment.getContext();
                    if(ctx != null) {
                        ContentResolver contentResolver = ctx.getContentResolver();
                        // A null resolver or a null cursor both end with a null name, which means
                        // the anonymous header.
                        Cursor cursor = contentResolver == null ? null : contentResolver.query(RATPProvider.USER_URI, null, null, null, null);

                        if (cursor != null) {
                            // Only the first row of the user table is read.
                            if (cursor.moveToFirst()) {
                                name = cursor.getString(cursor.getColumnIndex("firstname"));
                                if (name == null) {
                                    name = "";
                                }
                            }
                            // Closed whether or not a row was found.
                            cursor.close();
                        }
                    }
                }
            }
            return name;
        }

        @Override
        protected void onPostExecute(String name) {
            // updates the header view
            MaRatpMenuFragment fragment = mFragmentRef.get();
            // isAdded is checked so that the header views and getString are not used after the
            // fragment has been detached.
            if (fragment!= null && fragment.isAdded()) {
                Log.d(TAG, "onPostExecute: fragment");
                fragment.updateMaRatpHeader(name);
            }
        }
    }

    private ImageView pictoProfil;

    /**
     * The empty bookmark row is created on a background thread. Its edit dialog opens once the row
     * exists.
     */
    @Override
    public void onClickAddBookmark() {
        new AddBookmarkAsyncTask(this).execute();
    }

    /**
     * Creates a database bookmark off the main thread and then opens the edit dialog on it as a
     * new bookmark. Nothing opens if the fragment is gone or creation returned null.
     */
    private static class AddBookmarkAsyncTask extends AsyncTask<Void,Void,Bookmark>{
        private final WeakReference<MaRatpMenuFragment> mFragmentRef;

        AddBookmarkAsyncTask(MaRatpMenuFragment fragment) {
            mFragmentRef = new WeakReference<>(fragment);
        }

        @Override
        protected Bookmark doInBackground(Void... params) {
            MaRatpMenuFragment fragment = mFragmentRef.get();
            if(fragment != null) {
                Context context = fragment.getContext();
                if (context != null) {
                    DatabaseManager db = DatabaseManager.getInstance(context);
                    if (db != null) {
                        // The (false, false) flags give a plain bookmark. onClickEditBookmark uses
                        // (true, false) for the home slot and (false, true) for the work slot.
                        return db.createBookmark(false, false);
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Bookmark bookmark) {
            MaRatpMenuFragment fragment = mFragmentRef.get();
            if(fragment != null && fragment.isAdded()) {
                BookmarkEditDialog bookmarkEditDialog = fragment.getBookmarkEditDialog();

                if (bookmarkEditDialog != null && bookmark != null) {
                    // The -1 argument is passed without a list position, unlike
                    // onClickEditBookmark, because the new row is only added to the adapter later
                    // in onBookmarkCreated.
                    bookmarkEditDialog.open(bookmark, true, -1);
                }
            }
        }
    }


    /**
     * Logs the analytics event and opens the screen for creating a timetable favourite. The drawer
     * list picks it up through the ScheduleBookmarkAdded broadcast.
     */
    @Override
    public void onClickAddSchedule() {
        Context context = getContext();
        Activity activity = getActivity();
        if(context != null && activity != null) {
            GATracker.tagEvent(context, "favoris", "favoris_action_ajouter_une_fiche-horaire", "ajouter une \"fiche horaire\"");
            Intent intent = new Intent(activity, NewScheduleBookmarkActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Shows the line picker even when there is no activity for the analytics tag. This fragment is
     * set as the picker's dismiss listener, so closing the picker shows the loader, and the
     * receiver hides it again on an alert success or error broadcast.
     */
    @Override
    public void onClickAddAlert() {
        Activity activity = getActivity();
        if(activity != null) {
            GATracker.tagEvent(activity, "favoris", "favoris_action_ajouter_une_alerte", "ajouter une \"alerte ligne\"");
        }
        LineDialog newFragment = new LineDialog();

        newFragment.setOnAlertDialogDismissListner(this);
        Bundle args = new Bundle();
        newFragment.setArguments(args);
        newFragment.show(getSupportFragmentManager(), "ligne");
    }

    /**
     * Home and work slots are never removed from the list. The row stays at position 0 or 1 with
     * null data, so the fixed home and work indexes stay valid. An empty slot ignores the delete.
     */
    @Override
    public void onClickDeleteBookmarkHomeWork(BookmarkCache bookmarkCache, int itemPositionInGlobalList) {
        if (bookmarkCache.isDataLoaded()) {
            Context context = getContext();
            if (context != null) {
                DatabaseManager dataBaseManager = DatabaseManager.getInstance(context);
                if (dataBaseManager != null) {
                    dataBaseManager.deleteBookmark(bookmarkCache.getData().id);

                    // remplacement dans le cache
                    bookmarkCache.setData(context, null);
                    mMenuMaratpAdapter.refreshItem(itemPositionInGlobalList);
                    // Collapses the swiped row that held the delete action.
                    mMenuMaratpAdapter.closeAllItems();

                    Toast.makeText(context, R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
                    // Pushes the deletion to the account through a sync.
                    RatpApplication.getInstance().launchSync();
                }
            }
        }
    }

    /**
     * An ordinary bookmark is deleted from the database and removed from the adapter at once, then
     * synced.
     */
    @Override
    public void onClickDeleteBookmark(BookmarkCache bookmarkCache) {
        Context context = getContext();
        if (context != null) {
            DatabaseManager.getInstance(context).deleteBookmark(bookmarkCache.getData().id);
            mMenuMaratpAdapter.removeItem(bookmarkCache);
            Toast.makeText(context, R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
            RatpApplication.getInstance().launchSync();
        }
    }

    /**
     * Deleting an alert removes every alert stored for that line and needs a network connection,
     * otherwise an error toast is shown. The adapter is not changed here. The row goes away when
     * the receiver's AlertDeleted case runs.
     */
    @Override
    public void onClickDeleteAlert(AlertCache alertCache) {
        Context context = getContext();
        if (context != null) {
            if (NetworkUtils.isNetworkConnected(context)) {
                DatabaseManager.getInstance(context).deleteAllAlertsForLine(alertCache.getData().line);
                RatpApplication.getInstance().launchSync();
            } else {
                Toast.makeText(context, R.string.dialog_alert_error_message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Deletes the timetable favourite and removes its row directly. No sync is started here.
     */
    @Override
    public void onClickDeleteSchedule(ScheduleBookmarkCache scheduleBookmarkCache) {
        Context context = getContext();
        if (context != null) {
            DatabaseManager.getInstance(context).deleteScheduleBookmark(scheduleBookmarkCache.getData());
            mMenuMaratpAdapter.removeItem(scheduleBookmarkCache);
            Toast.makeText(context, R.string.right_menu_favorite_deleted, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Used by AddBookmarkAsyncTask, which holds only a weak reference and cannot reach the private
     * field directly.
     */
    public BookmarkEditDialog getBookmarkEditDialog() {
        return mBookmarkEditDialog;
    }

    /**
     * A slot with data opens the dialog on its existing bookmark (isNew false). An empty home or
     * work slot first creates a bookmark flagged home or work, chosen by its index in the group,
     * and opens it as new. The global position is passed so the dialog's callbacks can update that
     * exact row.
     */
    @Override
    public void onClickEditBookmark(BookmarkCache bookmarkCache, int itemPositionInGlobalList, int itemPositionInGroupData) {
        if (bookmarkCache.isDataLoaded()) {
            // Normalement Home/Work
            mBookmarkEditDialog.open(bookmarkCache.getData(), false, -1, itemPositionInGlobalList);
        } else {
            // Ajout d'un bookmark Home/Work

            Context context = getContext();
            if (context != null) {
                DatabaseManager dataBaseManager = DatabaseManager.getInstance(context);
                if (dataBaseManager != null) {
                    // on regarde si c'est le Home
                    if (itemPositionInGroupData == BOOKMARK_HOME_POS_IN_LIST) {
                        mBookmarkEditDialog.open(dataBaseManager.createBookmark(true, false), true, -1, itemPositionInGlobalList);
                    } else {
                        mBookmarkEditDialog.open(dataBaseManager.createBookmark(false, true), true, -1, itemPositionInGlobalList);
                    }
                }
            }
        }
    }

    /**
     * positionInList is a global adapter position. The existing cache at that position is refilled
     * with the saved bookmark and its geocoded location, and only that row is redrawn.
     */
    @Override
    public void onBookmarkUpdated(Bookmark bookmark, int positionInList, LatLng addressLocation) {
        BookmarkCache bookmarkCache = (BookmarkCache) mMenuMaratpAdapter.getItem(positionInList);
        Context context = getContext();
        if (context != null) {
            bookmarkCache.setData(context, bookmark);
            bookmarkCache.setLocation(addressLocation);
            mMenuMaratpAdapter.refreshItem(positionInList);
        }
    }

    /**
     * With location permission and GPS both on, this starts the fastest itinerary, departing now,
     * from the user's last location to the bookmark. Otherwise it opens the itinerary search
     * screen with the bookmark as destination and field 0 focused, so the user can enter the
     * departure. The host activity must be a RatpLocationActivity for the cast below.
     */
    @Override
    public void onClickItemBookmark(BookmarkCache bookmarkCache) {
        Context context = getContext();
        Activity activity = getActivity();
        if (context != null && activity != null) {
            PermissionManager permissionManager = PermissionManager.getInstance();
            LocationManager locationManager = LocationManager.getInstance();
            boolean permission = permissionManager.isLocationAuthorized(context);
            boolean activateGPS = locationManager.isGpsActive(context);
            if (permission && activateGPS) {
                // Takes the user current position as departure
                ResearchRiView.OptionsData dataOptions = new ResearchRiView.OptionsData(
                        false, false, false,
                        false, false, false,
                        false, false,
                        ResearchRiView.OptionsData.TRAVELOPTIONS.FASTER,
                        new Date(Calendar.getInstance().getTimeInMillis()),
                        ResearchPointRiActivity.DateType.DEPARTURE);

                ItineraryLauncher.launchItinerary(activity, mDeparturePoint, bookmarkCache.getRiStartEndPoint(),
                        ((RatpLocationActivity) activity).getLastLocation(), dataOptions, false);
            } else {
                Intent intent = new Intent(activity, ResearchPointRiActivity.class);
                intent.putExtra("EndPlaceExtra", bookmarkCache.getRiStartEndPoint());
                intent.putExtra("FOCUSED_RI_FIELD_EXTRA", 0);
                startActivity(intent);
            }
        }
    }

    /**
     * Home and work bookmarks already have a placeholder row, so they go through
     * onBookmarkUpdated. Other bookmarks get a new cache inserted into the BOOKMARKS group. Both
     * cases start a sync.
     */
    @Override
    public void onBookmarkCreated(Bookmark bookmark, int positionInList, LatLng addressLocation) {
        if (bookmark.isHome || bookmark.isWork) {
            onBookmarkUpdated(bookmark, positionInList, addressLocation);
        } else {
            Context context = getContext();
            if (context != null) {
                BookmarkCache bookmarkCache = new BookmarkCache(context, bookmark);
                bookmarkCache.setLocation(addressLocation);
                mMenuMaratpAdapter.insertItem(MenuMaratpAdapter.GROUP.BOOKMARKS.ordinal(), bookmarkCache);
            }
        }

        RatpApplication.getInstance().launchSync();
    }

    /**
     * Opens the line's detail screen with its alerts shown.
     */
    @Override
    public void onClickItemAlert(AlertCache alertCache) {
        Activity activity = getActivity();
        if(activity != null) {
            Intent i = new Intent(activity, LineDetailActivity.class);
            i.putExtra("LineArgument", alertCache.getLine());
            i.putExtra("DisplayAlerts", true);
            startActivity(i);
        }
    }

    /**
     * Rebuilds a stop-on-line object from the favourite's stored line id, direction id and stop
     * place, and opens the next-departures screen with it. If any of the three cannot be resolved,
     * nothing happens.
     */
    @Override
    public void onClickItemSchedule(ScheduleBookmarkCache scheduleBookmarkCache) {
        Activity activity = getActivity();
        if(activity != null) {
            DatabaseManager dbManager = DatabaseManager.getInstance(activity);
            if (dbManager != null) {
                Line line = dbManager.getLineById(scheduleBookmarkCache.getTimeFavoriteWithNextStops().favorite.line);
                Direction direction = dbManager.getDirection(scheduleBookmarkCache.getTimeFavoriteWithNextStops().favorite.direction);
                StopPlace stopArea = scheduleBookmarkCache.getTimeFavoriteWithNextStops().favorite.stopPlace;
                if (line != null && direction != null && stopArea != null) {
                    NextStopsOnLineCache objectToSend = new NextStopsOnLineCache(activity, null, null);
                    objectToSend.setDirection(direction);
                    objectToSend.setLine(activity, line);
                    objectToSend.setStopPlace(stopArea);
                    // The position of the stop point in this direction is preferred. If there is
                    // none, the coordinates of the whole stop area are used.
                    StopPointInDirection stopPointInDirection = dbManager.getStopPointInDirection(line.getId(), direction.getId(), stopArea.getId());
                    if (stopPointInDirection != null) {
                        objectToSend.setLocation(new LatLng(stopPointInDirection.getLatitude(), stopPointInDirection.getLongitude()));
                    } else {
                        objectToSend.setLocation(new LatLng(stopArea.getLatitude(), stopArea.getLongitude()));
                    }
                    final Intent intent = new Intent(activity, NextStopsActivity.class);
                    intent.putExtra("StopAreaExtra", objectToSend);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Runs when the line picker closes. The loader stays up until the receiver gets an alert
     * added, deleted or error broadcast.
     */
    @Override
    public void onDismiss() {
        showLoader();
    }

    /**
     * Created anew by each showLoader call and hidden by dismissLoader.
     */
    private ProgressDialog mLoaderDialog;

    /**
     * Shows a blocking, non-cancelable spinner on a transparent window. The custom layout is set
     * after show(), once the dialog has built its own content, so that it replaces the default
     * layout.
     */
    private void showLoader() {
        Context context = getContext();
        if(context != null) {
            mLoaderDialog = new ProgressDialog(context);
            mLoaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            mLoaderDialog.setIndeterminate(true);
            mLoaderDialog.setCancelable(false);
            mLoaderDialog.setCanceledOnTouchOutside(false);
            mLoaderDialog.show();
            mLoaderDialog.setContentView(R.layout.progress_no_text);
        }
    }

    /**
     * Does nothing when no loader was ever shown or when it is already hidden, so every receiver
     * case can call it unconditionally.
     */
    private void dismissLoader() {
        if (mLoaderDialog != null && mLoaderDialog.isShowing()) {
            mLoaderDialog.dismiss();
        }
    }

    /**
     * Plays the swipe tutorial on one row as a chain of four steps: open right, close, open left,
     * close. The first step runs at once and the rest follow 500 ms apart, at about 500, 1000 and
     * 1500 ms.
     */
    private static class AnimationHandler extends Handler{
        private MenuMaratpAdapter menuMaratpAdapter;
        private int itemPositionInGlobalList;
        /**
         * Next step to run. It is set to null after the last close, which ends the chain.
         */
        private AnimationState state;

        private AnimationHandler(MenuMaratpAdapter menuMaratpAdapter, int itemPositionInGlobalList) {
            this.menuMaratpAdapter = menuMaratpAdapter;
            this.itemPositionInGlobalList = itemPositionInGlobalList;
        }

        private enum AnimationState {
            OPEN_RIGHT,
            CLOSE_RIGHT,
            OPEN_LEFT,
            CLOSE_LEFT
        }

        /**
         * Each run performs the current step, advances the state, and posts itself again until the
         * state is null.
         */
        private Runnable animationRunnable = new Runnable() {
            @Override
            public void run() {
                switch (state) {
                    case OPEN_RIGHT:
                        menuMaratpAdapter.openItemRight(itemPositionInGlobalList);
                        state = AnimationState.CLOSE_RIGHT;
                        break;
                    case CLOSE_RIGHT:
                        menuMaratpAdapter.closeItem(itemPositionInGlobalList);
                        state = AnimationState.OPEN_LEFT;
                        break;
                    case OPEN_LEFT:
                        menuMaratpAdapter.openItemLeft(itemPositionInGlobalList);
                        state = AnimationState.CLOSE_LEFT;
                        break;
                    case CLOSE_LEFT:
                        menuMaratpAdapter.closeItem(itemPositionInGlobalList);
                        state = null;
                        break;
                }

                if (state != null) {
                    postDelayed(animationRunnable, 500);
                }
            }
        };

        /**
         * Starts at OPEN_RIGHT, so calling it again restarts the sequence from the beginning.
         */
        private void playAnimation() {
            state = AnimationState.OPEN_RIGHT;
            post(animationRunnable);
        }
    }
}
