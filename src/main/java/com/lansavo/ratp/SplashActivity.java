/*
 * Shows the startup screen, runs the startup work on a background task, and then opens either a
 * crisis screen or MainActivity. onCreate hides the action bar and asks for location permission at
 * most once. Either answer starts InitializationAsyncTask, which records the start time, rebuilds
 * the database, updates the security provider, refreshes banner parameters, checks Google Play
 * Services and fetches the initial connection. When the task ends, handleCrisis picks between the
 * crisis intent and startHome, and startHome keeps the splash on screen for at least 2000 ms. A
 * broadcast receiver, registered while the screen is visible, shows database purge progress, and
 * mIsStartHomeLaunched keeps late crisis callbacks from acting once home has started.
 */
package com.lansavo.ratp;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.activities.MainActivity;
import com.lansavo.ratp.bo.MaRatpUser;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.container.services.maratp.MaRatpFacade;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.PrefsHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.services.MyFirebaseMessagingService;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.views.HorizontalLoaderView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.security.ProviderInstaller;

import fr.bramero.mobile.model.parameter.Crisis;
import fr.bramero.mobile.permission.PermissionManager;
import fr.bramero.mobile.tools.utils.CrisisUtils;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends RatpActivity {

    // constants
    private static final String TAG = SplashActivity.class.getSimpleName();
    /**
     * Request code given to the Play Services error dialog, so that its result can be matched to
     * this request.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Holds the delayed home launch and the crisis timeout; onDestroy removes every callback on it
     * so neither runs after the activity is gone.
     */
    private final Handler handler = new Handler();
    /**
     * Set at the very start of startHome; the crisis onShow and onError callbacks read it so that
     * a late callback neither opens the crisis screen nor starts home a second time.
     */
    final AtomicBoolean mIsStartHomeLaunched = new AtomicBoolean(false);
    // global variables
    private BroadcastReceiver mReceiver;
    /**
     * Clock time in milliseconds taken in the task's onPreExecute; startHome subtracts it from the
     * current time to work out how much longer the splash must stay.
     */
    private long startTime;
    /**
     * Looked up and hidden in onCreate, and shown only when the first purge progress broadcast
     * arrives.
     */
    private HorizontalLoaderView mHorizontalLoaderView;
    // variables for managing Google Play Services
    private Dialog googlePlayServicesDialog = null;

    /**
     * This will initialize Database
     */
    private void initSQLiteDB() {
        // reset any previous instance before creating a new one
        DatabaseManager.resetInstance();
        // Passing the application context rather than the activity means the rebuilt singleton
        // gets no reference to this screen.
        DatabaseManager.getInstance(RatpApplication.getInstance().getApplicationContext());
    }

    /**
     * Runs from doInBackground, off the main thread, which is why the repairable branch moves its
     * dialog work onto the UI thread; if Play Services is not available the exception is ignored
     * and startup goes on.
     */
    private void updateSecurityIfNeeded() {
        try {
            ProviderInstaller.installIfNeeded(getApplicationContext());
        } catch (GooglePlayServicesRepairableException e) {
            // Final copies let the anonymous Runnable capture the exception and the activity.
            final GooglePlayServicesRepairableException ex = e;

            final SplashActivity activity = this;
            runOnUiThread(new Runnable() {
                public void run() {
                    GoogleApiAvailability gaa = GoogleApiAvailability.getInstance();
                    gaa.getErrorDialog(activity, ex.getConnectionStatusCode(),
                                       9000);
                }
            });
        } catch (GooglePlayServicesNotAvailableException e) {
            // ignored
        }
    }

    /**
     * Gets the FCM registration id from PrefsHelper. Returns true if Registration id exists Returns false if Registration id not exists
     */
    private boolean checkIfRegistrationFCM() {
        boolean isRegisterFCM;
        String regid = PrefsHelper.getPushId(getApplicationContext());
        // TextUtils.isEmpty treats both a null and an empty push id as not registered.
        if (TextUtils.isEmpty(regid)) {
            isRegisterFCM = false;
        } else {
            // Already registered
            Log.i(TAG, "We already have a valid FCM registration ID");
            isRegisterFCM = true;
        }
        return isRegisterFCM;
    }

    private void registerReceiver() {

        // The null guard keeps the receiver from being registered twice. onPause unregisters it
        // and clears the field so onStart or onResume can register it again.
        if (mReceiver == null) {
            // The receiver handles only these two actions; any other broadcast is not delivered to
            // it.
            IntentFilter theFilter = new IntentFilter();
            // Intents we are listening to
            theFilter.addAction("DbPurgeInProgress");
            theFilter.addAction("registrationComplete");

            // The broadcast receiver
            mReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String action = intent.getAction();
                        if (action != null) {
                            // A purge broadcast without a "progress" extra is ignored, so the
                            // default of 0 is never used.
                            if (action.equals("DbPurgeInProgress") && intent.hasExtra("progress")) {
                                final int progress = intent.getIntExtra("progress", 0);

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loader must be made visible here because onCreate
                                        // left it gone.
                                        mHorizontalLoaderView.setVisibility(View.VISIBLE);
                                        mHorizontalLoaderView.publishProgress(
                                                getString(R.string.app_optimization),
                                                progress);
                                    }
                                });
                            } else if (action.equals("registrationComplete")) {
                                // Completion of registration is only logged and does not change
                                // the startup flow.
                                Log.i(TAG, "FCM Registration complete!");

                            }
                        }
                    }
                }
            };

            // Registers the intent receiver
            registerReceiver(mReceiver, theFilter);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Clears MainActivity's static flag on every new launch of this screen.
        MainActivity.sLocationToastAlreadyDisplayed = false;

        mHorizontalLoaderView = (HorizontalLoaderView) findViewById(R.id.horizontalLoader);
        mHorizontalLoaderView.setVisibility(View.GONE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // Permission is requested only if it has not been asked before, and grant and denial both
        // go on to startInitialization, so the answer only delays the start.
        if (!PrefsHelper.isLocationPermissionAsked(this)) {
            PermissionManager.getInstance().checkLocationPermission(this, new PermissionManager.IPermissionState() {
                @Override
                public void onPermissionGranted() {
                    startInitialization();
                }

                @Override
                public void onPermissionDenied() {
                    startInitialization();
                }
            });
        } else {
            startInitialization();
        }
    }

    private void startInitialization() {
        // The task keeps only a weak reference to this activity.
        InitializationAsyncTask task = new InitializationAsyncTask(this);
        task.execute();
    }

    protected void onStart() {
        super.onStart();
        GATracker.tagScreenView(this, "splashscreen");
        // Called from both onStart and onResume; the null guard inside makes the second call do
        // nothing unless onPause has cleared the receiver.
        registerReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        registerReceiver();
    }

    @Override
    protected void onMenuClic() {
    }

    @Override
    public int getView() {
        return R.layout.layout_splash;
    }

    @Override
    public int getMenu() {
        return 0;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    public Fragment getLeftMenu() {
        return null;
    }

    private void startHome() {
        Log.i("CRISE", "startHome");
        // Set before any other work so that crisis callbacks arriving from now on see that home
        // has started.
        mIsStartHomeLaunched.set(true);

        RatpApplication.getInstance().startTrafficService();

        long nowTime = Calendar.getInstance().getTimeInMillis();
        long elapsedTime = nowTime - startTime;

        final Intent intent = new Intent(this, MainActivity.class);
        // Together, NEW_TASK and CLEAR_TASK clear the task, so pressing back from MainActivity
        // does not return to the splash.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        // For example, if startTime was 500 ms ago, the else branch posts the launch with a 1500
        // ms delay and logs "1s" because the division is integer; if 2500 ms have passed, home
        // starts at once. An elapsed time of exactly 2000 takes the else branch with a delay of 0.
        if (elapsedTime > 2000) {

            Log.i("RATP", "Data synchronized. Starting home screen right now.");
            startActivity(intent);
            finish();

        } else {
            Log.i("RATP", "Data synchronized. Starting home screen in " + (2000 - elapsedTime) / 1000 + "s");
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    startActivity(intent);
                    finish();
                }

            }, 2000 - elapsedTime);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            // Clearing the field lets registerReceiver register again when the screen comes back.
            mReceiver = null;
        }

        dismissGooglePlayServicesDialog();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks cancels a pending delayed home launch as well as the crisis
        // timeout.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * This will:
     * <p/>
     * Check if we have access to Google Play Services If so then
     * <p/>
     * Create notification channel (if needed - depends on the version of Android).
     * <p/>
     * Returns true if everything went as expected
     * <p/>
     * false if Google Play Services are not available.
     */
    private boolean googlePlayServiceRegistering() {
        if (!checkPlayServicesAvailibility()) {

            Log.i(TAG, "No valid Google Play Services APK found.");
            // A false result makes doInBackground return before the connection step, but
            // onPostExecute still calls handleCrisis, so home still starts.
            return false;
        }

        // The notification channel is created only after the Play Services check passes.
        MyFirebaseMessagingService.createNotificationChannel(getApplicationContext());
        return true;
    }

    /**
     * Checks availability of Google Play Services Returns true if available Returns false if not available
     */
    private boolean checkPlayServicesAvailibility() {
        final int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // There are three outcomes: success returns true; a user-recoverable error shows a dialog
        // and returns false; any other error finishes the activity and returns false.
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // Show dialog box if activity is not finishing
                if (!isFinishing()) {
                    // This check runs on the background task, so the dialog is built and shown on
                    // the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            googlePlayServicesDialog = GooglePlayServicesUtil
                                    .getErrorDialog(resultCode, SplashActivity.this, PLAY_SERVICES_RESOLUTION_REQUEST);
                            googlePlayServicesDialog.show();
                        }
                    });
                }
            } else {
                Log.i(TAG, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * Checks if Google Play Services dialog is being shown, and stops to display it.
     */
    private void dismissGooglePlayServicesDialog() {
        if (googlePlayServicesDialog != null) {
            googlePlayServicesDialog.dismiss();
        }
    }

    private void handleCrisis() {
        // A new flag is made for each call; it records whether either crisis callback has fired,
        // for the timeout below to check.
        final AtomicBoolean isCrisisCallbackCalled = new AtomicBoolean(false);
        Log.i("CRISE", "handleCrisis");
        boolean isCrise = CrisisUtils.isCrisisOverlayNeeded(this, new CrisisUtils.CrisisCallback() {
            @Override
            public void onShow(Crisis crisis) {
                isCrisisCallbackCalled.set(true);
                Log.i("CRISE", "CrisisCallback onShow");
                if (!mIsStartHomeLaunched.get()) {
                    Intent intent = CrisisUtils.createIntent(SplashActivity.this, crisis, true);
                    // The crisis screen is opened on top without finishing the splash and without
                    // calling startHome.
                    startActivity(intent);
                }
            }

            @Override
            public void onError() {
                isCrisisCallbackCalled.set(true);
                Log.i("CRISE", "CrisisCallback onError");
                if (!mIsStartHomeLaunched.get()) {
                    startHome();
                }
            }
        });
        // When no overlay is needed, home starts right away; otherwise the code waits for a
        // callback, and the 10000 ms fallback runs startHome only if neither onShow nor onError
        // has fired by then.
        if (!isCrise) {
            startHome();
        } else {
            // start home anyway if no crisis callback was received in time
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("CRISE", "isStartHomeForced");
                    if (!isCrisisCallbackCalled.get()) {
                        Log.i("CRISE", "isStartHomeForced startHome");
                        startHome();
                    }
                }
            }, 10000);
        }
    }

    /**
     * Being static and holding only a weak reference, the task keeps no hold on the activity, and
     * every step first checks that the activity still exists.
     */
    private static class InitializationAsyncTask extends AsyncTask<Void, Void, Void> {

        private final WeakReference<SplashActivity> activityReference;

        InitializationAsyncTask(SplashActivity activity) {
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected void onPreExecute() {
            SplashActivity activity = activityReference.get();

            if (activity != null) {
                // get the start time
                activity.startTime = Calendar.getInstance().getTimeInMillis();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            final SplashActivity activity = activityReference.get();
            if (activity != null) {
                // init of data base
                activity.initSQLiteDB();

                // Updates the security provider
                activity.updateSecurityIfNeeded();

                // init of RatpApplication parameters
                final RatpApplication app = (RatpApplication) activity.getApplication();
                // Runs with the application as its context, before the Play Services check, so the
                // banner parameters are refreshed even on devices that fail that check.
                app.getParametersUpdateManager().updateInfoBannerParameters(app, 2000, 2000);

                if (!activity.googlePlayServiceRegistering()) {
                    // No google services. No play...

                    return null;
                }

                // Initialize the mobile and push id
                MaRatpFacade maRatp = new MaRatpFacade(PrefsHelper.getUUID(activity), PrefsHelper.getPushId(activity));
                // The listener stores the returned user through the content provider at USER_URI
                // with "true" appended as a path segment, built from fillContentValue with false.
                final int retVal = maRatp.retrieveInitialConnection(activity, new
                        MaRatpConnectionManager.OnConnectionListener() {
                            @Override
                            public void onSuccess(MaRatpUser user) {
                                // Put the user in the database if we have it
                                ContentValues tUserValues = new ContentValues();
                                user.fillContentValue(tUserValues, false);
                                app.getContentResolver().insert(Uri.withAppendedPath(RATPProvider.USER_URI,
                                                                                     Boolean.toString
                                                                                             (true)),
                                                                tUserValues);
                            }
                        });

                // The return value is only logged; no branch changes what happens next.
                if (retVal == 5) {
                    Log.i(TAG, "Starting synchronization");

                } else if (retVal != 1) {
                    Log.i(TAG, "There was an error. Starting home activity");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            SplashActivity activity = activityReference.get();
            if (activity != null) {
                // Runs on the main thread after the background work ends, whether or not it
                // returned early, so the crisis check and the home launch always follow startup
                // while the activity exists.
                activity.handleCrisis();
            }
        }

    }
}
