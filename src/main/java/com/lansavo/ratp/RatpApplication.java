/*
 * Acts as the process-wide application object: it sets up analytics, crash reporting, fonts, the
 * image loader and a table of line codes, then holds shared in-memory state that services and
 * screens read and update. Traffic results are stored here and turned into per-line states. A
 * handler-driven loop periodically enqueues the traffic job and is pushed back each time that job
 * reports its state. Bookmark schedule states live in a map, and each change is announced by an
 * app broadcast. Account removals trigger an anonymous reconnection, and screen and configuration
 * system broadcasts are re-sent under app-specific actions.
 */
package com.lansavo.ratp;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;

import com.crashlytics.android.Crashlytics;
import com.lansavo.ratp.adapters.MenuMaratpAdapter;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.IncidentLine;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.LineState;
import com.lansavo.ratp.bo.LineWithTrafficState;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.ScheduleBookmarkStateAndNextStops;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.bo.TrafficIncident;
import com.lansavo.ratp.bo.TrafficSituationResultat;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.FirebaseAnalyticsUtil;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.util.parameters.ParametersUpdateManager;
import com.lansavo.ratp.widgets.InfoTrafic.InfoTraficDataCache;
import com.lansavo.ratp.widgets.InfoTrafic.InfoTraficSystemReceiver;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.nostra13.universalimageloader.cache.disc.impl.LimitedAgeDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import fr.bramero.mobile.job.JobHelper;
import fr.bramero.mobile.job.StartupUpdateJobIntentService;
import fr.bramero.mobile.job.TrafficJobIntentService;
import fr.bramero.mobile.job.TrafficJobIntentService.TRAFFIC_SERVICE_STATE;
import fr.bramero.mobile.tools.helpers.TimeSlot;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RatpApplication extends Application {

    public static final String ACTION_INFO_BANNER_UPDATED = "com.lansavo.ratp.ACTION_INFO_BANNER_UPDATED";

    private static final String LOG_TAG = RatpApplication.class.getSimpleName();

    public static final int PARISINEPTF_REGULAR = 0;
    public static final int PARISINEPTF_BOLD = 1;
    public static final int PARISINEPTF_ITALIC = 2;
    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static RatpApplication mInstance;
    /**
     * Stays null until the first startTrafficService call; together with mRefreshTrafficRunnable
     * it marks whether the refresh loop has been built.
     */
    private Intent serviceIntent;
    private final Handler mHandler = new Handler();
    private Runnable mRefreshTrafficRunnable;
    private SparseArray<LineState> mLinesStates;
    /**
     * Array positions match the PARISINEPTF_* constants (0 regular, 1 bold, 2 italic), because
     * loadFonts uses the index as the key in mFonts.
     */
    private static String[] mLoadedFonts = new String[]{"ParisinePtf-Regular.otf", "ParisinePtf-Bold.otf", "ParisinePtf-Italic.otf"};
    public TrafficJobIntentService.TRAFFIC_SERVICE_STATE trafficState = TRAFFIC_SERVICE_STATE.LOADING;
    /**
     * Keyed by bookmark equality; the synchronized methods below read and write it while holding
     * the application lock.
     */
    private final HashMap<ScheduleBookmark, ScheduleBookmarkStateAndNextStops> schedulesStates = new HashMap<ScheduleBookmark, ScheduleBookmarkStateAndNextStops>();
    /**
     * Capacity 40 leaves room for the entries added in onCreate without resizing.
     */
    private final HashMap<String, String> mTransilienLines = new HashMap<String, String>(40);
    private SparseArray<Typeface> mFonts = new SparseArray<Typeface>(3);
    private ScreenBroadcaster broadcastReceiver = new ScreenBroadcaster();
    public TrafficSituationResultat mTrafficEvents;
    private SparseIntArray mStopPointsWithTravaux;
    private InfoTraficSystemReceiver mInfoTrafficSystemReceiver = new InfoTraficSystemReceiver();
    private InfoTraficDataCache mInfoTrafficDataCache = new InfoTraficDataCache();
    private IconManager mIconManager = new IconManager();
    private ParametersUpdateManager mParametersUpdateManager = new ParametersUpdateManager();
    public MARATP_STATE maRatpState = MARATP_STATE.LOADING;
    /**
     * Last snapshot of device accounts seen by mAccountsUpdateListener; it is compared with the
     * next update to find removed accounts.
     */
    private Account[] mCurrentAccounts;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static class MANUFACTURERS{
        public static final String SAMSUNG = "samsung";
    }

    public static RatpApplication getInstance() {
        return mInstance;
    }

    /**
     * Builds display options with no memory cache and a disk cache only, decoded as RGB_565 (2
     * bytes per pixel) and faded in over 100 ms. Failed or empty URIs show the error drawable. The
     * loader uses 10 threads in FIFO order. Disk entries expire after 60*60*24*14 = 1,209,600
     * seconds, which is 14 days.
     */
    public static void initImageLoader(Context context) {
        File cacheDir = StorageUtils.getCacheDirectory(context);
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.ic_loading_error).showImageOnFail(R.drawable.ic_loading_error).
                        resetViewBeforeLoading(false)
                .cacheInMemory(false).cacheOnDisk(true).imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(100)).handler(new Handler()).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(10)
                .threadPriority(Thread.NORM_PRIORITY - 1)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.FIFO).diskCache(new LimitedAgeDiskCache(cacheDir, 60 * 60 * 24 * 14)).defaultDisplayImageOptions(options)
                .build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * Copies every key of the array in its ascending key order, whatever its boolean value, e.g.
     * {7:true, 3:true} gives [3, 7]. An empty array gives null rather than an empty array, so
     * callers must test for null.
     */
    private static int[] getAllTrueKeys(SparseBooleanArray datas) {
        final int length = datas.size();
        int[] res;
        if (length == 0) {
            res = null;
        } else {
            res = new int[length];

            for (int i = 0; i < length; i++) {
                res[i] = datas.keyAt(i);
            }
        }

        return res;
    }

    /**
     * MultiDex must be installed here, before onCreate, so that classes in secondary dex files can
     * be loaded by the rest of startup.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * In debug builds thread violations are only logged, while leaked SQLite cursors or unclosed
     * closeables kill the process because of penaltyDeath.
     */
    private void initStrictMode() {
        StrictMode
                .setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads()
                        .detectDiskWrites().detectAll()
                        .penaltyLog().build());
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .detectLeakedSqlLiteObjects().detectLeakedClosableObjects()
                .penaltyLog().penaltyDeath().build());
    }

    /**
     * Startup order matters: mInstance is set first so static lookups work during initialisation,
     * and fonts and the line-code table are filled before any screen can ask for them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Configuration configuration = Configuration.getInstance();
        if (configuration.isDebugMode()) {
            initStrictMode();
        }
        GATracker.sEnabled = false;
        GATracker.tagScreenView(this, "ratp_application");

        FirebaseAnalyticsUtil.initFirebaseAnalytics(this);

        mInstance = this;
        Configuration.init(this);

        if (getResources().getBoolean(R.bool.crashlytics_enabled)) {
            Fabric.with(this, new Crashlytics());
        }

        loadFonts();

        // Line codes mapped to their Transilien letter
        mTransilienLines.put("12", "P");
        mTransilienLines.put("13", "P");
        mTransilienLines.put("14", "P");
        mTransilienLines.put("15", "P");
        mTransilienLines.put("p", "P");

        mTransilienLines.put("20", "H");
        mTransilienLines.put("24", "H");
        mTransilienLines.put("25", "H");
        mTransilienLines.put("26", "H");
        mTransilienLines.put("27", "H");
        mTransilienLines.put("28", "H");
        mTransilienLines.put("h", "H");

        mTransilienLines.put("29", "K");
        mTransilienLines.put("k", "K");

        mTransilienLines.put("42", "J");
        mTransilienLines.put("43", "J");
        mTransilienLines.put("44", "J");
        mTransilienLines.put("47", "J");
        mTransilienLines.put("j", "J");

        mTransilienLines.put("45", "L");
        mTransilienLines.put("48", "L");
        mTransilienLines.put("49", "L");
        mTransilienLines.put("50", "L");
        mTransilienLines.put("l", "L");

        mTransilienLines.put("51", "N");
        mTransilienLines.put("54", "N");
        mTransilienLines.put("n", "N");

        mTransilienLines.put("53", "U");
        mTransilienLines.put("55", "U");
        mTransilienLines.put("u", "U");

        mTransilienLines.put("78", "R");
        mTransilienLines.put("81", "R");
        mTransilienLines.put("85", "R");
        mTransilienLines.put("86", "R");
        mTransilienLines.put("r", "R");

        mTransilienLines.put("82", "D");
        mTransilienLines.put("d", "D");

        mTransilienLines.put("74", "C");
        mTransilienLines.put("c", "C");

        // The application context is passed so the loader does not keep a reference to a
        // shorter-lived context.
        initImageLoader(getApplicationContext());

        doWITInit();

        // Called last, because with updateImmediately set the listener runs at once and relies on
        // the state set up above.
        subscribeAccountManagerChanges();
    }

    private void subscribeAccountManagerChanges() {
        AccountManager accountManager = AccountManager.get(this);
        // Passing true makes the listener fire right away with the current accounts;
        // mCurrentAccounts is still null then, so the else branch seeds the first snapshot.
        accountManager.addOnAccountsUpdatedListener(mAccountsUpdateListener, new Handler(), true);
    }

    // Reconnects as anonymous user when a previously known app account disappears
    private OnAccountsUpdateListener mAccountsUpdateListener = new OnAccountsUpdateListener() {

        private final String TAG = OnAccountsUpdateListener.class.getSimpleName();

        @Override
        public void onAccountsUpdated(Account[] accounts) {
            Log.d(TAG, "onAccountsUpdated");
            Log.d(TAG, "accounts:" + (accounts == null?"null":accounts.length));


            if (mCurrentAccounts != null && mCurrentAccounts.length != 0 && accounts.length <= mCurrentAccounts.length) {

                int i = 0;
                // The counter i is used only in log output.
                for (Account currentAccount : mCurrentAccounts) {
                    Log.d(TAG, "for: " + i);

                    if (currentAccount.type.equals("com.lansavo.ratp.authenticator")) {

                        Log.d(TAG, "AccountAuthenticator.ACCOUNT_TYPE");

                        boolean accountExists = false;
                        for (Account account : accounts) {
                            if (account.equals(currentAccount)) {
                                accountExists = true;
                                break;
                            }
                        }

                        Log.d(TAG, "accountExists: " + accountExists);

                        if (!accountExists) {
                            mCurrentAccounts = accounts;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, "call connectToAnonymousUser");
                                    MaRatpConnectionManager.getInstance().connectToAnonymousUser(RatpApplication.this);
                                }
                            }).start();

                        }
                    }

                    i++;
                }
            } else {
                Log.d(TAG, "mCurrentAccounts: " + mCurrentAccounts);
                mCurrentAccounts = accounts;
            }
        }
    };


    /**
     * Screen on/off broadcasts are only delivered to receivers registered at runtime, which is why
     * ScreenBroadcaster is registered here rather than declared statically.
     */
    private void doWITInit() {
        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        registerReceiver(broadcastReceiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
    }

    /**
     * The first call builds the intent and a self-rescheduling runnable. Each later call cancels
     * the pending run instead. Both paths then post the runnable at once, so every call triggers
     * an immediate traffic refresh and restarts the cycle of refresh_traffic_delay.
     */
    public void startTrafficService() {
        if (serviceIntent == null && mRefreshTrafficRunnable == null) {
            serviceIntent = new Intent(this, TrafficJobIntentService.class);
            mRefreshTrafficRunnable = new Runnable() {
                @Override
                public void run() {
                    JobHelper.enqueueTrafficJob(getApplicationContext(), serviceIntent);
                    // Cancelling before reposting keeps at most one pending copy of the runnable
                    // in the queue, even if another path already scheduled it.
                    mHandler.removeCallbacks(mRefreshTrafficRunnable);
                    mHandler.postDelayed(this, getResources().getInteger(R.integer.refresh_traffic_delay));
                }
            };
        } else {
            mHandler.removeCallbacks(mRefreshTrafficRunnable);
        }
        mHandler.post(mRefreshTrafficRunnable);
    }

    /**
     * Each font is loaded on its own, so one bad asset only leaves its own slot empty; the rest
     * still load.
     */
    private void loadFonts() {
        final int length = mLoadedFonts.length;
        int i = 0;
        final AssetManager assets = getAssets();

        if (assets != null) {
            if (mLoadedFonts.length > 0) {
                i = 0;
                while (i < length) {
                    try {
                        mFonts.put(i, Typeface.createFromAsset(assets, "fonts/" + mLoadedFonts[i]));
                    } catch (final RuntimeException e) {
                        Log.e(LOG_TAG, "probleme lors de la récupération du font: " + mLoadedFonts[i], e);
                    }
                    ++i;
                }
            }
        }
    }

    /**
     * Takes one of the PARISINEPTF_* constants; gives null if that font failed to load or the id
     * is out of range.
     */
    public final Typeface getSpecialFont(final int id) {
        return mFonts.get(id, null);
    }

    public InfoTraficDataCache getInfoTrafficDataCache() {
        return mInfoTrafficDataCache;
    }

    public void setLinesStates(SparseArray<LineState> linesStates) {
        this.mLinesStates = linesStates;
    }

    /**
     * Gives an empty list when there is no traffic result or its event list is null, so callers
     * never get null.
     */
    public ArrayList<LineWithTrafficState> getTrafficEvents() {

        return mTrafficEvents != null && mTrafficEvents.getEvents() != null ? generateLineWithTrafficStateArray(mTrafficEvents.getEvents()) : new ArrayList<LineWithTrafficState>();
    }

    public void setTrafficEvents(TrafficSituationResultat events) {
        mTrafficEvents = events;
    }

    public ParametersUpdateManager getParametersUpdateManager() {
        return mParametersUpdateManager;
    }

    public TrafficSituationResultat getAllTrafficEvents() {
        return mTrafficEvents;
    }

    /**
     * Only the first incident of each event is checked. The inner break adds an event at most
     * once, even when several of its incident lines match lineId.
     */
    public ArrayList<TrafficEvent> getTrafficEventsByLine(int lineId) {
        ArrayList<TrafficEvent> result = new ArrayList<>();

        if (mTrafficEvents != null) {
            for (TrafficEvent trafficEvent : mTrafficEvents.getEvents()) {
                TrafficIncident trafficIncident = trafficEvent.getIncidents().get(0);

                for (IncidentLine incidentLine : trafficIncident.getLines()) {
                    if (incidentLine.getId() != null && incidentLine.getId() == lineId) {
                        result.add(trafficEvent);
                        break;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Sorts a copy of the events, collects the distinct line ids from each event's first incident,
     * loads those lines from the database, then scores each line against all events. Lines the
     * database does not return get no entry, and the output follows the order of db.getLines.
     */
    public ArrayList<LineWithTrafficState> generateLineWithTrafficStateArray(List<TrafficEvent> evts) {
        ArrayList<LineWithTrafficState> result = new ArrayList<>();
        ArrayList<TrafficEvent> events = new ArrayList<>(evts);
        Collections.sort(events);

        ArrayList<Line> lines = new ArrayList<>();
        SparseBooleanArray lineIds = new SparseBooleanArray();
        if (events != null) {
            synchronized (events) {
                for (TrafficEvent trafficEvent : events) {
                    TrafficIncident incident = trafficEvent.getIncidents().get(0);
                    for (IncidentLine incidentLine : incident.getLines()) {
                        if (incidentLine.getId() != null) {
                            lineIds.put(incidentLine.getId(), true);
                        }
                    }
                }
            }
            int[] lineIdsIntValue = getAllTrueKeys(lineIds);
            if (lineIdsIntValue != null) {
                DatabaseManager db = DatabaseManager.getInstance(getApplicationContext());
                if (db != null) {
                    lines.addAll(db.getLines(lineIdsIntValue));
                }
            }
        }
        // Severity only ever moves upward: high always sets CRITICAL, and medium sets SLOW only
        // from NORMAL. For example, medium then high gives SLOW then CRITICAL, while high then
        // medium stays CRITICAL; other severities leave the state unchanged. "Travaux" events
        // raise only the works flags and never change the state.
        for (Line line : lines) {
            TRAFFIC_STATE state = TRAFFIC_STATE.NORMAL;
            boolean hasTravaux = false;
            boolean isTravauxEffectif = false;
            if (events != null) {
                synchronized (events) {
                    int len = events.size();
                    for (int i = 0; i < len; i++) {
                        TrafficEvent trafficEvent = events.get(i);
                        TrafficIncident incident = trafficEvent.getIncidents().get(0);
                        for (IncidentLine incidentLine : incident.getLines()) {
                            if (incidentLine.getId() != null && line.getId() != null && incidentLine.getId().intValue() == line.getId().intValue()) {
                                if ("Travaux".equals(trafficEvent.getTypeName())) {
                                    hasTravaux = true;
                                    // Once one works event is found active at the current time
                                    // slot, later works events for the line are not checked again.
                                    if (!isTravauxEffectif) {
                                        isTravauxEffectif = TimeSlot.now().isActive(trafficEvent);
                                    }
                                } else {
                                    switch (incidentLine.getIncidentSeverity()) {
                                        case high:
                                            if (state != TRAFFIC_STATE.CRITICAL) {
                                                state = TRAFFIC_STATE.CRITICAL;
                                            }
                                            break;
                                        case medium:
                                            if (state == TRAFFIC_STATE.NORMAL) {
                                                state = TRAFFIC_STATE.SLOW;
                                            }
                                            break;
                                    }
                                }
                                // Stops at the first matching incident line, so one event is
                                // counted once per line.
                                break;
                            }
                        }
                    }
                }
            }
            result.add(new LineWithTrafficState(line, state, hasTravaux, isTravauxEffectif));
        }
        return result;
    }

    /**
     * Unknown ids, or an empty or unset map, give a fresh NORMAL state with both flags false
     * rather than null.
     */
    public LineState getLineState(int lineId) {
        LineState lineState = null;

        if (mLinesStates != null && mLinesStates.size() > 0) {
            lineState = mLinesStates.get(lineId);
        }

        return lineState == null ? new LineState(TRAFFIC_STATE.NORMAL, false, false) : lineState;
    }

    public void setStopPointsWithTravaux(SparseIntArray stopPointsWithTravaux) {
        this.mStopPointsWithTravaux = stopPointsWithTravaux;
    }

    public SparseIntArray getStopPointsWithTravaux() {
        return mStopPointsWithTravaux;
    }

    /**
     * Receivers get the enum ordinal, so reordering OK, LOADING and ERROR would change what every
     * receiver reads.
     */
    public void setMaRatpState(MARATP_STATE maRatpState) {
        this.maRatpState = maRatpState;
        sendBroadcast(new Intent("MaRatpStateChanged").putExtra("MaRatpStateOrdinal", maRatpState.ordinal()));
    }

    public enum MARATP_STATE {
        OK,
        LOADING,
        ERROR
    }

    /**
     * Returns the first account of the app authenticator type, or null when there is none or the
     * permission check fails.
     */
    public Account getMaRatpAccount() {
        Account account = null;
        try {
            final AccountManager accountManager = AccountManager.get(this);
            Account[] accounts = accountManager.getAccountsByType("com.lansavo.ratp.authenticator");
            if (accounts.length > 0) {
                account = accounts[0];
            }

        } catch (SecurityException e) {
            Log.e("RATP", "probleme de permission à la récupération du compte", e);
        }
        return account;
    }

    /**
     * A successful run may store the last update date. Then the state is broadcast as an ordinal,
     * and the next refresh of the loop from startTrafficService is pushed back to a full
     * refresh_traffic_delay from now.
     */
    public void setTrafficServiceState(TRAFFIC_SERVICE_STATE state, boolean doCacheLastUpdateDate) {
        this.trafficState = state;
        if (trafficState == TRAFFIC_SERVICE_STATE.OK && doCacheLastUpdateDate) {
            PrefsHelper.setLastTraficUpdateDateString(mInstance);
        }
        sendBroadcast(new Intent("TraficServiceStateChanged").putExtra("TraficServiceStateOrdinal", trafficState.ordinal()));
        mHandler.removeCallbacks(mRefreshTrafficRunnable);
        mHandler.postDelayed(mRefreshTrafficRunnable, getResources().getInteger(R.integer.refresh_traffic_delay));
    }

    public TRAFFIC_SERVICE_STATE getTrafficServiceState() {
        return trafficState;
    }

    /**
     * Makes the map match the given list: entries not in the list are dropped, new bookmarks start
     * as LOADING, and existing bookmarks keep their current state. For example, a map {A, B} and a
     * list [B, C] give {B (unchanged), C (LOADING)}. Keys are copied first so the map is not
     * changed while it is being iterated.
     */
    public synchronized void addAllScheduleBookmark(List<ScheduleBookmark> favorites) {
        ArrayList<ScheduleBookmark> keys = new ArrayList<ScheduleBookmark>(schedulesStates.keySet());
        for (ScheduleBookmark key : keys) {
            if (favorites.indexOf(key) == -1) {
                schedulesStates.remove(key);
            }
        }
        for (final ScheduleBookmark newFavorite : favorites) {
            if (schedulesStates.get(newFavorite) == null) {
                schedulesStates.put(newFavorite, new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.LOADING, null));
            }
        }
    }

    /**
     * FINISHED and NO_INFO schedule a REFRESH update after refresh_delay. That call stores and
     * broadcasts again, but REFRESH is not one of the cases, so it does not schedule another run.
     * Every call ends by broadcasting the bookmark and its state.
     */
    public synchronized void updateScheduleBookmark(final ScheduleBookmark favorite, ScheduleBookmarkStateAndNextStops scheduleState) {

        schedulesStates.put(favorite, scheduleState);
        switch (scheduleState.state) {
            case FINISHED:
            case NO_INFO:

               mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mHandler.removeCallbacks(this);
                        updateScheduleBookmark(favorite, new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.REFRESH, new ArrayList<>()));
                    }
                }, getResources().getInteger(R.integer.refresh_delay));

        }


        Intent favoriteStateIntent = new Intent("ChangedFavoriteState");
        favoriteStateIntent.putExtra("FAVORITE_ARG", favorite);
        favoriteStateIntent.putExtra("FavoriteState", scheduleState);
        sendBroadcast(favoriteStateIntent);

    }

    /**
     * Same storage and broadcast as updateScheduleBookmark, but no state schedules a delayed
     * refresh.
     */
    public synchronized void updateScheduleBookmarkMaratp(final ScheduleBookmark favorite, ScheduleBookmarkStateAndNextStops scheduleState) {

        schedulesStates.put(favorite, scheduleState);
        switch (scheduleState.state) {
            case FINISHED:
            case NO_INFO:
                break;
        }


        Intent favoriteStateIntent = new Intent("ChangedFavoriteState");
        favoriteStateIntent.putExtra("FAVORITE_ARG", favorite);
        favoriteStateIntent.putExtra("FavoriteState", scheduleState);
        sendBroadcast(favoriteStateIntent);

    }

    /**
     * Null when the bookmark was never added or has been removed.
     */
    public synchronized ScheduleBookmarkStateAndNextStops getScheduleBookmarkState(ScheduleBookmark favorite) {

        return schedulesStates.get(favorite);
    }

    /**
     * Announces the change and then queues the startup update job, so the change is followed by a
     * sync.
     */
    public void updateAlert(Alert oldAlert, Alert newAlert) {
        Intent intent = new Intent("AlertModified");
        intent.putExtra("OldAlertExtra", oldAlert);
        intent.putExtra("NewAlertExtra", newAlert);
        sendBroadcast(intent);
        launchSync();
    }

    /**
     * Starts the new bookmark as LOADING, matching addAllScheduleBookmark, before announcing it
     * and queuing a sync.
     */
    public void addScheduleBookmark(ScheduleBookmark favorite) {
        schedulesStates.put(favorite, new ScheduleBookmarkStateAndNextStops(MenuMaratpAdapter.SCHEDULE_STATE.LOADING, null));
        Intent intent = new Intent("ScheduleBookmarkAdded");
        intent.putExtra("ScheduleBookmark", favorite);
        sendBroadcast(intent);
        launchSync();
    }

    public void deleteScheduleBookmark(ScheduleBookmark favorite) {
        schedulesStates.remove(favorite);
        Intent intent = new Intent("ScheduleBookmarkRemoved");
        intent.putExtra("ScheduleBookmark", favorite);
        sendBroadcast(intent);
        launchSync();
    }

    public void addBookmark(StopPlace stopPlace) {
        Intent intent = new Intent("BookmarkAdded");
        intent.putExtra("Bookmark", stopPlace);
        sendBroadcast(intent);
        launchSync();
    }

    /**
     * Queues the startup update job through the shared instance.
     */
    public void launchSync() {
        JobHelper.enqueueStatupUpdateJob(RatpApplication.getInstance(), new Intent(RatpApplication.getInstance(), StartupUpdateJobIntentService.class));
    }

    public static final String RATP_SCREEN_ON = "ratpapplication.screen_on";
    public static final String RATP_SCREEN_OFF = "ratpapplication.screen_off";
    public static final String RATP_ROTATION = "ratpapplication.rotation";

    /**
     * Maps the three system actions it is registered for to the RATP_SCREEN_* and RATP_ROTATION
     * actions; any other action is ignored and nothing is sent.
     */
    public static class ScreenBroadcaster extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            Intent i = new Intent();
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                i.setAction(RATP_SCREEN_ON);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                i.setAction(RATP_SCREEN_OFF);
            } else if (Intent.ACTION_CONFIGURATION_CHANGED.equals(intent.getAction())) {
                i.setAction(RATP_ROTATION);
            } else {
                return;
            }

            context.sendBroadcast(i);

        }
    }

    /**
     * isInteractive replaces isScreenOn from API 20 (KITKAT_WATCH). A missing power service is
     * reported as screen off.
     */
    public final boolean isScreenOn() {
        final PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        if (pm != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
                return pm.isScreenOn();
            } else {
                return pm.isInteractive();
            }
        } else {
            return false;
        }
    }


    /**
     * These values equal the platform boot-completed and package-replaced action strings.
     */
    public static class INTENT_ACTIONS {
        public static final String BOOT_COMPLETED = "android.intent.action.BOOT_COMPLETED";
        public static final String MY_PACKAGE_REPLACED = "android.intent.action.MY_PACKAGE_REPLACED";
    }

    /**
     * Lookup is exact and case-sensitive: "13" gives "P" and "p" gives "P", but "P" or an unknown
     * code gives null.
     */
    public String getTransilienCodeFromCode(String codeLigne) {
        return mTransilienLines.get(codeLigne);
    }


    public IconManager getIconManager() {
        return mIconManager;
    }

    /**
     * Any registration failure is logged and swallowed, so callers can call it without handling
     * errors.
     */
    public void tryRegisterWITSystemReceiver() {
        try {
            registerWITSystemReceiver();
        } catch (Exception e) {
            Log.d("WIT", "Fail register: ", e);
        }
    }

    public void registerWITSystemReceiver() {
        registerReceiver(mInfoTrafficSystemReceiver, InfoTraficSystemReceiver.getRegisterFilter());
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; catching it lets this be
     * called whether or not registration took place.
     */
    public void unRegisterWITSystemReceiver() {
        try {
            unregisterReceiver(mInfoTrafficSystemReceiver);
        } catch (Exception e) {
            Log.e("WIT", "Fail unregister WIT.");
        }
    }
}
