/*
 * A base activity that places a subclass's layout inside a shared drawer shell, with an optional
 * left navigation menu and right favourites menu, and ties both drawers to the action bar through
 * one ActionBarDrawerToggle. The toggle's open and close callbacks set drawer lock modes so only
 * one drawer is usable at a time, refresh the options menu and notify the drawer listeners.
 * Broadcast receivers finish activities, queue favourite refreshes and refresh the home-button
 * update icon and the left menu. An alert icon in the favourites action view is refreshed every 30
 * seconds: a Handler-posted runnable starts a background task that compares disrupted lines with
 * stored alerts and schedule bookmarks. Data requests go through loadRequest, and every result
 * reaches the typed onRequestFinished hook.
 */
package com.lansavo.ratp.abstracts;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.RatpRequestManager;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lansavo.ratp.DefaultCustomToolBarManager;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.SplashActivity;
import com.lansavo.ratp.activities.MainActivity;
import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.bo.LineWithTrafficState;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.constants.TRAFFIC_STATE;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.dialog.DebugDialog;
import com.lansavo.ratp.fragments.AroundMeFragment;
import com.lansavo.ratp.fragments.MaRatpMenuFragment;
import com.lansavo.ratp.fragments.MenuLeftFragment;
import com.lansavo.ratp.listener.MenuDrawerListener;
import com.lansavo.ratp.listener.MenuLeftListener;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.Logs;

import fr.bramero.mobile.job.BookmarkUpdateJobIntentService;
import fr.bramero.mobile.job.JobHelper;
import fr.bramero.mobile.job.UpdateJobIntentService;
import fr.bramero.mobile.permission.PermissionManager;
import fr.bramero.mobile.tools.utils.L;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses supply the content layout, the right menu, the options menu and the home-click hook.
 * onCreate must run before any drawer method, because mDrawerLayout and mDrawerToggle are only set
 * there.
 */
public abstract class RatpActivity extends AppCompatActivity implements MenuLeftListener, MenuDrawerListener,
        RequestManager.RequestListener {
    /**
     * Fragment tags used when the drawer fragments are added in onCreate.
     */
    public static final String LEFT_MENU_TAG = "leftMenu";
    public static final String RIGHT_MENU_TAG = "rightMenu";

    /**
     * Static, so every instance of every subclass shares one update flag. A value set by one
     * activity or by the update receiver is seen by the next activity that calls
     * displayHomeButton.
     */
    private static boolean isUpdateInfo = false;

    protected DrawerLayout mDrawerLayout;
    protected DefaultCustomToolBarManager mCustomActionBar;
    protected Menu mMenu;
    protected MenuLeftFragment menuLeftFragment;

    /**
     * 30000 ms means the alert check repeats every 30 seconds while the alert icon view exists.
     */
    private static final  int DELAY_UPDATE_MENU_MS=30000;
    /**
     * Switch button home for updates
     */
    private ImageButton imageButtonHome;
    /**
     * For icon alert on Menu maRATP
     */
    private ImageView imageViewAlert;
    /**
     * Written by IsMenuAlertAsyncTask on its background thread. repeatUpdateMenuALertIcon reads it
     * to show the last known state at once, before the next check finishes.
     */
    private boolean isMenuAlertResult = false;
    /**
     * Created lazily in repeatUpdateMenuALertIcon and cleared in onDestroy together with the
     * runnable it posts.
     */
    private Handler mHandlerUpdateMenu;
    private UpdateAlertIcon mUpdateAlertIcon;
    private MenuDrawerListener mLeftMenuDrawerListener;
    /**
     * Set only when the right menu fragment is a MaRatpMenuFragment. It is told when the right
     * drawer opens or closes.
     */
    private MenuDrawerListener mRightMenuDrawerListener;
    private UpdateReceiver updateReceiver;
    private RequestManagerHelperReceiver requestManagerHelperReceiver;
    /**
     * Kept so onDestroy can dismiss it if it is still showing when the activity goes away.
     */
    private Dialog mPermissionDialog;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Returned by getOpenMenu. The left drawer wins if both report open.
     */
    public enum OPEN_MENU {LEFT_MENU, RIGHT_MENU, NONE};
    private View mRdvButton;
    private static final int AUTHENTICATE_REQUEST = 333;

    /**
     * Layout resource inflated into the main container. A value of 0 means nothing is inflated,
     * and popup views are skipped too.
     */
    public abstract int getView();

    /**
     * Called twice in onCreate, once to test for null and once to get the fragment to add.
     * Returning null removes the right drawer view entirely.
     */
    public abstract Fragment getRightMenu();

    /**
     * Called on every home-button tap, before the drawer or the around-me fragment reacts to it.
     */
    protected abstract void onMenuClic();

    /** Heard when the favourites button of the action bar opens the right menu. */
    protected void onFavoriteClic() {
    }

    /**
     * Options menu resource used only when no drawer is open. A value of 0 or less inflates
     * nothing.
     */
    public abstract int getMenu();

    /**
     * -1 means no popup layout. Any other id is inflated straight into the main container after
     * the content view, so it is drawn on top of it.
     */
    public int getPopupsView() {
        return -1;
    }

    public Menu getCurrentMenu() {
        return this.mMenu;
    }

    /**
     * Tracks the around-me panel. Only onAroundMeOpened and onAroundMeClosed change it.
     */
    protected Boolean isAroundMeMenuopenned = false;

    /**
     * Hook called by the drawer toggle when either drawer finishes opening, before the
     * drawer-specific handling runs.
     */
    @Override
    public void onOpenMenu() {
    }


    /**
     * Hook called when either drawer finishes closing, before the options menu is invalidated and
     * the per-drawer handling runs.
     */
    @Override
    public void onCloseMenu() {
    }


    /**
     * Locks the left drawer open so a swipe cannot close it while the around-me panel shows, and
     * switches the toolbar state. onAroundMeClosed undoes both changes.
     */
    public void onAroundMeOpened() {
        isAroundMeMenuopenned = true;
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.LEFT);
        mCustomActionBar.switchTo(DefaultCustomToolBarManager.STATES.AROUND_MENU_STATE);
    }


    public void onAroundMeClosed() {
        isAroundMeMenuopenned = false;
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
        mCustomActionBar.switchTo(DefaultCustomToolBarManager.STATES.DEFAULT);
    }

    /**
     * Menu la ou l'on y voit Cwatt,Alert ou service non passé
     */
    public void setMenuMaratpFont(final Menu itemmaRATP, int menuID) {
        // A null menu or a zero id leaves the menu untouched, and it also leaves imageViewAlert as
        // it was.
        if (itemmaRATP == null || menuID==0) {
            return;
        }
        try {
            final MenuItem item = itemmaRATP.findItem(menuID);
            if (item != null) {
                LayoutInflater li = LayoutInflater.from(RatpActivity.this);
                View gear = li.inflate(R.layout.view_menu_item_maratp, null);
                if (gear != null) {
                    item.setActionView(gear);
                    TextView text = (TextView) gear.findViewById(R.id.text);
                    // Kept in a field so the periodic alert runnable and task can show or hide
                    // this icon later.
                    imageViewAlert = (ImageView) gear.findViewById(R.id.imageItemAlert);
                    // The layout's own text becomes the item title, so the title shown in overflow
                    // or accessibility matches the visible text.
                    CharSequence title = text.getText();
                    SpannableString s = new SpannableString(title);
                    item.setTitle(s);
                    text.setText(s);
                    text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onOptionsItemSelected(item);
                        }
                    });
                    // The splash screen never starts the repeating alert check.
                    if (!(RatpActivity.this instanceof SplashActivity)) {
                        repeatUpdateMenuALertIcon();
                    }
                }

            } else {
                // With no favourites item, clearing the icon makes UpdateAlertIcon.run stop
                // posting itself, which ends the 30-second loop.
                imageViewAlert = null;
            }
        } catch (Exception e) {
            // Any failure while building the action view is only logged, so the menu keeps its
            // default look.
            Logs.e(new Object() {}, "erreur menu update", e);
        }
    }

    /**
     * Creates the toolbar manager on demand in case this runs before onCreate has built it.
     */
    protected void setToolbarTitle(int titleId) {
        if (mCustomActionBar == null) {
            mCustomActionBar = new DefaultCustomToolBarManager(this, getSupportActionBar());
        }

        mCustomActionBar.setTitle(titleId);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // activity_main is the shared shell with the drawer layout; the subclass layout is placed
        // inside its main container below.
        super.setContentView(R.layout.activity_main);

        mCustomActionBar = new DefaultCustomToolBarManager(this,getSupportActionBar());
        mCustomActionBar.setTitle(getTitle().toString());

        mDrawerLayout = (DrawerLayout) findViewById(R.id.ratp_activity_drawer_layout);

        RelativeLayout mainContainer = (RelativeLayout) findViewById(R.id.ratp_activity_main_container);

        // Add the the layout provided for the activity to the main container
        if (getView() != 0 && mainContainer != null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            // Inflating against mainContainer without attaching gives the view RelativeLayout
            // layout params, and addView then attaches it.
            View view = inflater.inflate(getView(), mainContainer, false);
            mainContainer.addView(view);

            int popupViewsId = getPopupsView();
            if (popupViewsId != -1) {
                // The two-argument inflate attaches the popup layout to the container directly.
                inflater.inflate(popupViewsId, mainContainer);
            }
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        // Add the left menu to the drawer
        menuLeftFragment=null;
        // getLeftMenu builds a new fragment on each call and overwrites menuLeftFragment. After
        // these two calls, the field points at the instance that is actually added.
        if (getLeftMenu() != null) {
            ft.add(R.id.ratp_activity_left_drawer, getLeftMenu(), LEFT_MENU_TAG);
        } else {
            //If there is no left menu, removes the view to the drawer.
            mLeftMenuDrawerListener = null;
            // Without its child view the DrawerLayout has no left drawer, so gravity LEFT calls
            // have nothing to act on.
            mDrawerLayout.removeView(findViewById(R.id.ratp_activity_left_drawer));
        }

        // Add the right menu to the drawer
        if (getRightMenu() != null) {
            Fragment rightMenu = getRightMenu();
            if (rightMenu instanceof MaRatpMenuFragment) {
                mRightMenuDrawerListener = (MaRatpMenuFragment) rightMenu;
            }
            ft.add(R.id.ratp_activity_right_drawer, rightMenu, RIGHT_MENU_TAG);
        } else {
            //If there is no right menu, removes the view to the drawer.
            mRightMenuDrawerListener = null;
            mDrawerLayout.removeView(findViewById(R.id.ratp_activity_right_drawer));
        }

        // Commit the changes
        ft.commit();

        // ActionBarDrawerToggle ties together the proper interactions between the sliding drawer and the ActionBar app icon.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.content_description_menu, R.string.content_description_menu) {

            // Both this method and onDrawerOpening invalidate the options menu so
            // onCreateOptionsMenu can rebuild it from getOpenMenu.
            public void onDrawerClosing() {
                // creates call to onPrepareOptionsMenu(Menu menu).
                ActivityCompat.invalidateOptionsMenu(RatpActivity.this);
                supportInvalidateOptionsMenu();
            }

            /**
             * Called when a drawer has settled in a completely closed state.
             */

            @Override
            public void onDrawerClosed(View _drawerView) {

                onCloseMenu();

                // creates call to onPrepareOptionsMenu(Menu menu).
                ActivityCompat.invalidateOptionsMenu(RatpActivity.this);
                supportInvalidateOptionsMenu();

                switch (_drawerView.getId()) {
                    case R.id.ratp_activity_left_drawer:
                        // Reverts the left drawer's ADJUST_RESIZE mode once it is closed.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

                        if (mLeftMenuDrawerListener != null) {
                            mLeftMenuDrawerListener.onCloseMenu();
                        }

                        // MODE_UNLOCKED: Le tiroir peut être ouvert ou fermé avec un geste
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);

                        // A disabled indicator marks that the left drawer had been opened, since
                        // onDrawerOpened disables it. The back stack is popped before the
                        // indicator is restored.
                        if (!mDrawerToggle.isDrawerIndicatorEnabled()) {
                            try {
                                getSupportFragmentManager().popBackStackImmediate();
                            } catch (IllegalStateException e) {
                                Log.e(LEFT_MENU_TAG, "Cannot perform popBackStack");
                            }
                            mDrawerToggle.setDrawerIndicatorEnabled(true);
                        }
                        break;
                    case R.id.ratp_activity_right_drawer:

                        if (mRightMenuDrawerListener != null) {
                            mRightMenuDrawerListener.onCloseMenu();
                        }

                        // Opening the right drawer had locked the left one closed and the right
                        // one open, so both are unlocked here.
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.RIGHT);
                        mDrawerToggle.setDrawerIndicatorEnabled(true);
                        // Sent as a global broadcast through sendBroadcast, not through
                        // LocalBroadcastManager.
                        sendBroadcast(new Intent("MaRatpMenuClosed"));
                        break;
                    default:
                        break;
                }

                // Puts the update icon back on the home indicator if the shared update flag is
                // set, after the toggle state has changed.
                displayHomeButton();
                switchKeyboardState(false);
            }

            /**
             * Called when the drawer motion state changes. The new state will
             * be one of {@link DrawerLayout#STATE_IDLE}, {@link DrawerLayout#STATE_DRAGGING} or {@link DrawerLayout#STATE_SETTLING}.
             *
             * @param newState The new drawer motion state
             */
            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
                // Each time a drawer's motion settles, whether open or closed, the left menu
                // fragment is asked to launch its menu activity.
                if (newState == DrawerLayout.STATE_IDLE && menuLeftFragment != null) {
                    menuLeftFragment.launchMenuActivity();
                }
            }

            public void onDrawerOpening() {
                // creates call to onPrepareOptionsMenu(Menu menu).
                ActivityCompat.invalidateOptionsMenu(RatpActivity.this);
                supportInvalidateOptionsMenu();
            }

            /**
             * Called when a drawer has settled in a completely open state.
             */
            @Override
            public void onDrawerOpened(View _drawerView) {

                onOpenMenu();

                // creates call to onPrepareOptionsMenu(Menu menu).
                ActivityCompat.invalidateOptionsMenu(RatpActivity.this);
                supportInvalidateOptionsMenu();
                switchKeyboardState(false);

                switch (_drawerView.getId()) {
                    case R.id.ratp_activity_left_drawer:
                        // While the left drawer is open, the window resizes for the keyboard.
                        // onDrawerClosed switches this back to ADJUST_NOTHING.
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                        if (mLeftMenuDrawerListener != null) {
                            mLeftMenuDrawerListener.onOpenMenu();
                        }

                        GATracker.tagEvent(RatpActivity.this, "menu", "menu_action_afficher", "Affichage du menu de gauche");
                        // Keeps the right drawer shut while the left one is open. Disabling the
                        // indicator is the marker that onDrawerClosed checks.
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.RIGHT);
                        if(menuLeftFragment!=null)
                            menuLeftFragment.updateMenu();
                        mDrawerToggle.setDrawerIndicatorEnabled(false);
                        break;
                    case R.id.ratp_activity_right_drawer:

                        if (mRightMenuDrawerListener != null) {
                            mRightMenuDrawerListener.onOpenMenu();
                        }

                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, Gravity.LEFT);
                        // The right drawer is locked open, so a swipe cannot close it. It closes
                        // through an outside tap in dispatchTouchEvent, the back key, or the
                        // favourites button.
                        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN, Gravity.RIGHT);
                        mDrawerToggle.setDrawerIndicatorEnabled(false);
                        break;
                    default:
                        break;
                }

            }
        };

        // The toggle becomes the only drawer listener, so every open and close goes through the
        // callbacks above.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow_left, Gravity.LEFT);
        mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow_right, Gravity.RIGHT);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Global receiver for two actions, registered here and unregistered in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction("FinishAllActivitiesExceptHome");
        filter.addAction("FavoriteRefreshAsked");
        requestManagerHelperReceiver = new RequestManagerHelperReceiver(this);
        registerReceiver(requestManagerHelperReceiver, filter);

        // Update-status broadcasts arrive through LocalBroadcastManager, so only senders in this
        // process reach UpdateReceiver.
        IntentFilter intentFilter = new IntentFilter("com.lansavo.ratp.services.broadcast.UPDATE");
        updateReceiver = new UpdateReceiver(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, intentFilter);
    }

    /**
     * An ArrayIndexOutOfBoundsException thrown while the view tree handles the event is logged and
     * swallowed. Then, on ACTION_UP with the right drawer open, a tap outside both the drawer's
     * screen rectangle and a full-width strip as tall as the action bar closes the drawer. For
     * example, with the drawer spanning x 400 to 1080 and a 168 px toolbar, a tap at (100, 900)
     * closes it, while one at (100, 50) does not.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            super.dispatchTouchEvent(ev);
        } catch (ArrayIndexOutOfBoundsException exception) {
            L.e("error: " + exception.getMessage());
        }

        if (ev.getAction() == MotionEvent.ACTION_UP && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            View view = findViewById(R.id.ratp_activity_right_drawer);

            int[] location2 = new int[2];
            view.getLocationOnScreen(location2);

            if (location2.length > 1) {
                Rect rect = new Rect(location2[0], location2[1], location2[0] + view.getWidth(), location2[1] + view.getHeight());

                DisplayMetrics displaymetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // The strip spans the full display width from the top, so taps on toolbar buttons
                // such as favourites never trigger the outside-tap close.
                Rect toolbarView = new Rect(0, 0, displaymetrics.widthPixels, getSupportActionBar().getHeight());


                if (!rect.contains((int) ev.getX(), (int) ev.getY()) && !toolbarView.contains((int) ev.getX(), (int) ev.getY())) {
                    mDrawerLayout.closeDrawer(Gravity.RIGHT);
                    return true;
                }
            }
        }

        return false;
    }

    public void checkRDVButtonState() {
        mRdvButton = findViewById(R.id.ri_button_rdv);
        if (mRdvButton != null) {
            // Below Android 6.0 (API 23), the button and its spacer are both hidden. The spacer
            // view is expected to exist whenever the button does.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                mRdvButton.setVisibility(View.GONE);
                findViewById(R.id.ri_button_rdv_space).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Display or not the update button according to update status
     */
    private void updateButtonHome() {
        // && binds tighter than ||, so FINISHED counts only in silent mode, while AVAILABLE and
        // ERROR always count. A null status, or FINISHED outside silent mode, clears the flag.
        UpdateJobIntentService.STATUS status = UpdateJobIntentService.getStatus();

        if (status != null && (status == UpdateJobIntentService.STATUS.AVAILABLE || status == UpdateJobIntentService.STATUS.ERROR || UpdateJobIntentService.isSilentMode() && status == UpdateJobIntentService.STATUS.FINISHED)) {
            setButtonHomeUpdate(true);
        } else {
            setButtonHomeUpdate(false);
        }
    }

    public boolean isButtonHomeUpdate() {
        return isUpdateInfo;
    }

    /**
     * Passing false only clears the shared flag. displayHomeButton changes the indicator only when
     * the flag is true.
     */
    public void setButtonHomeUpdate(boolean isUpdate) {
        isUpdateInfo = isUpdate;
        displayHomeButton();
    }

    public void displayHomeButton() {
        if (isUpdateInfo) {
            displayHomeButtonUpdate();
        }
    }

    /**
     * Any failure, such as a missing action bar, is logged instead of propagated.
     */
    private void displayHomeButtonUpdate() {
            try {
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_menu_update);
            } catch (Exception e) {
                Log.e("RATP", "There is no action bar...", e);
            }
    }

    @Override
    protected void onDestroy() {
        // The dismissal, listener detach and callback removal all run before super.onDestroy. The
        // removed callback stops the alert loop from starting another task for a dead activity.
        if (mPermissionDialog != null && mPermissionDialog.isShowing()) {
            mPermissionDialog.dismiss();
            mPermissionDialog = null;
        }

        if (menuLeftFragment != null) {
            menuLeftFragment.setListener(null);
        }

        if (mHandlerUpdateMenu != null) {
            mHandlerUpdateMenu.removeCallbacks(mUpdateAlertIcon);
            mHandlerUpdateMenu = null;
            mUpdateAlertIcon = null;
        }
        imageViewAlert = null;

        super.onDestroy();

        // Both receivers are registered unconditionally in onCreate, so each is unregistered
        // exactly once here.
        unregisterReceiver(requestManagerHelperReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mDrawerToggle != null) {
            // Syncs the toggle's indicator with the drawer state after any restored instance state
            // has been applied.
            mDrawerToggle.syncState();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-checks the button visibility and the update icon, and refreshes the left
        // menu with the current data.
        checkRDVButtonState();
        updateButtonHome();
        if (menuLeftFragment != null)
            menuLeftFragment.updateMenu();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared static flag is recomputed on pause as well, so the next activity sees the
        // current status.
        updateButtonHome();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Pass any configuration change to the drawer toggles
        if (mDrawerToggle != null) {
            mDrawerToggle.onConfigurationChanged(newConfig);
        }
    }

    public DrawerLayout getDrawerLayout() {
        return mDrawerLayout;
    }

    public ActionBarDrawerToggle getDrawerToggle() {
        return mDrawerToggle;
    }

    /**
     * Returns NONE when the toggle has not been created yet. When both drawers report open, the
     * left one is reported.
     */
    public OPEN_MENU getOpenMenu() {
        if (mDrawerToggle != null) {
            if (mDrawerLayout.isDrawerOpen(Gravity.LEFT))
                return OPEN_MENU.LEFT_MENU;
            else if(mDrawerLayout.isDrawerOpen(Gravity.RIGHT))
                return OPEN_MENU.RIGHT_MENU;
        }
        return OPEN_MENU.NONE;
    }
    /**
     * Def isMenuAlert
     *
     * @return true if there is menu alert (cwatt or alert or services passé...)
     */
    private boolean isMenuAlert() {
        boolean result = false;
        ArrayList<LineWithTrafficState> listeLigneStatutsTraficFiltre;

        ArrayList<LineWithTrafficState> listeLignesTrafic = RatpApplication.getInstance().getTrafficEvents();

        if (listeLignesTrafic != null) {

            listeLigneStatutsTraficFiltre = new ArrayList<>();

            // On filtre les lignes dont le statut trafic n'est pas normal
            for (LineWithTrafficState ligneStatutTraficFiltre : listeLignesTrafic) {
                if (ligneStatutTraficFiltre.ligne != null && ligneStatutTraficFiltre.state != TRAFFIC_STATE.NORMAL) {
                    listeLigneStatutsTraficFiltre.add(ligneStatutTraficFiltre);
                }
            }

            if (listeLigneStatutsTraficFiltre.size() >= 1) {
                DatabaseManager db = DatabaseManager.getInstance(this);

                List<Alert> listeAlertes = db.getMaratpAlerts(this);
                if (listeAlertes != null) {
                    // On boucle sur les lignes dont le statut trafic n'est pas normal
                    for (LineWithTrafficState ligneStatutTraficFiltre : listeLigneStatutsTraficFiltre) {
                        // Pour chaque ligne en statut non normal, on parcours les alertes
                        for (Alert alerte : listeAlertes) {
                            // Si on trouve une alerte qui correspond à cette ligne
                            if(isSameLineCode(ligneStatutTraficFiltre.ligne.getCode(), alerte.line)){
                                return true;
                            }
                        }
                    }
                }

                List<ScheduleBookmark> listeHoraires = db.getScheduleBookmarks(0);
                if (listeHoraires != null) {
                    // On boucle sur les lignes dont le statut trafic n'est pas normal
                    for (LineWithTrafficState ligneStatutTraficFiltre : listeLigneStatutsTraficFiltre) {
                        // Pour chaque ligne en statut non normal, on parcours les horaires
                        for (ScheduleBookmark scheduleBookmark : listeHoraires) {
                            // Si on trouve un favori qui correspond à cette ligne
                            if(ligneStatutTraficFiltre.ligne.getId().equals(scheduleBookmark.line)){
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Compares first, ignoring case, with the second '-'-separated segment of other. For example,
     * other "B-7" and first "7" give true, while other "7" has no dash and gives false. A null
     * argument throws inside the try and yields false.
     */
    private static boolean isSameLineCode(String first, String other) {
        boolean result = false;
        try {
            String[] mCodeSplit = other.split("-");
            if (mCodeSplit.length > 1) {
                result = first.equalsIgnoreCase(mCodeSplit[1]);
            }
        } catch (Exception e) {
            Log.e("RATP", "Error while comparing the line codes", e);
        }
        return result;
    }

    // is Menu Alert for icon alert on Menu maRATP
    private static class IsMenuAlertAsyncTask extends AsyncTask<Void, Integer, Boolean> {

        WeakReference<RatpActivity> wActivity;

        private IsMenuAlertAsyncTask(RatpActivity activity) {
            wActivity = new WeakReference<>(activity);
        }

        @Override
        protected Boolean doInBackground(Void... params)
        {
            RatpActivity activity = wActivity.get();
            Boolean resultat = false;//Def no alert
            if(activity != null)
                resultat = activity.isMenuAlertResult = activity.isMenuAlert();
            return resultat;
        }

        @Override
        protected void onPostExecute(Boolean result)
        {
            RatpActivity activity = wActivity.get();
            if (activity == null) {
                return;
            } else if(activity.imageViewAlert != null){
                activity.imageViewAlert.setVisibility(result? View.VISIBLE : View.GONE);
            }
        }

    }



    /**
     * Each run starts one alert task and then schedules itself again 30 seconds later. It does so
     * only while the activity is alive and imageViewAlert is set, so clearing the icon or losing
     * the activity ends the loop.
     */
    public static class UpdateAlertIcon implements Runnable {

        private WeakReference<RatpActivity> mWeakRatpActivity;
        private Handler mHandlerUpdateMenu;

        public UpdateAlertIcon(RatpActivity ratpActivity,Handler handlerUpdateMenu) {
            this.mWeakRatpActivity = new WeakReference<>(ratpActivity);
            this.mHandlerUpdateMenu = handlerUpdateMenu;
        }

        public void run() {
            RatpActivity ratpActivity = mWeakRatpActivity.get();
            if (ratpActivity == null)
                return;
            else {
                try {
                    if (ratpActivity.imageViewAlert != null) {
                        new IsMenuAlertAsyncTask(ratpActivity).execute();
                        if (mHandlerUpdateMenu != null)
                            mHandlerUpdateMenu.postDelayed(this, DELAY_UPDATE_MENU_MS);
                    }
                } catch (Exception e) {
                    Log.e("RATP", "Error While updating alert icon : ", e);
                }
            }
        }
    }

    /**
     * Shows the cached alert state at once. It then removes any pending run before posting a new
     * one, so rebuilding the menu several times never leaves two loops running. The handler is
     * created on the first call, on the calling thread's looper.
     */
    public void repeatUpdateMenuALertIcon() {
        if(imageViewAlert!=null) {
            if (isMenuAlertResult)
                imageViewAlert.setVisibility(View.VISIBLE);
            else
                imageViewAlert.setVisibility(View.GONE);

            // Update of "isMenuAlertResult" is done every 30 seconds to know if there is an alert or not
            // to display the maRatp icon
            if (mHandlerUpdateMenu == null) {
                mHandlerUpdateMenu = new Handler();
                mUpdateAlertIcon = new UpdateAlertIcon(this, this.mHandlerUpdateMenu);
            }
            mHandlerUpdateMenu.removeCallbacks(mUpdateAlertIcon);
            mHandlerUpdateMenu.post(mUpdateAlertIcon);
        }
    }

    /*---------- ACTION BAR MENU --------*/
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        switch (getOpenMenu()) {
            case RIGHT_MENU:
                getMenuInflater().inflate(R.menu.right_drawer, menu);
                setMenuMaratpFont(menu, R.id.menu_favoris);
                break;
            case NONE:
                int menuResult = getMenu();
                if (menuResult > 0) {
                    getMenuInflater().inflate(menuResult, menu);
                    setMenuMaratpFont(menu, R.id.menu_favoris);
                }
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        switch (item.getItemId()) {

            // If the left drawer holds an AroundMeFragment, home pops it and unlocks the drawer
            // instead of toggling it. Otherwise the toggle handles the tap and any open drawer is
            // closed.
            case android.R.id.home:
                onMenuClic();
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.ratp_activity_left_drawer);
                if (fragment != null && fragment instanceof AroundMeFragment) {
                    getSupportFragmentManager().popBackStack();
                    // MODE_UNLOCKED: Le tiroir peut être ouvert ou fermé avec un geste
                    mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED, Gravity.LEFT);

                } else if (mDrawerToggle != null) {
                    mDrawerToggle.onOptionsItemSelected(item);
                    closeMenu();
                }
                handled = true;
                break;

            case R.id.menu_favoris:
                onFavoriteClic();
                toggleRightMenu();
                handled = true;
                break;
            case R.id.menu_debug:
                // Outside debug mode, handled stays false and the event is reported as unhandled.
                if (com.lansavo.ratp.util.Configuration.getInstance().isDebugMode()){
                    handled = true;
                    DebugDialog dialog = new DebugDialog(this);
                    dialog.setOwnerActivity(this);
                    dialog.show();
                }
                break;
            default:
                // Other items go to the superclass first, and the toggle gets them only if the
                // superclass does not handle them.
                handled = super.onOptionsItemSelected(item);
                handled = handled || mDrawerToggle.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public void closeMenu() {
        switch (getOpenMenu()) {
            case LEFT_MENU:
                mDrawerLayout.closeDrawer(Gravity.LEFT);
                break;
            case RIGHT_MENU:
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
                break;
            default:
                break;
        }
    }

    public void toggleLeftMenu() {
        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    public void toggleRightMenu() {

        if (mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
        }
        else {
            mDrawerLayout.openDrawer(Gravity.RIGHT);
        }

    }

    /**
     * Builds a new fragment on each call, registers this activity as its listener and stores it in
     * menuLeftFragment. Subclasses can return null to drop the left drawer.
     */
    public Fragment getLeftMenu() {
        menuLeftFragment=new MenuLeftFragment();
        menuLeftFragment.setListener(this);
        return menuLeftFragment;
    }

    /**
     * With no focused view this does nothing. Hiding uses the window token of the currently
     * focused view.
     */
    public void switchKeyboardState(boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        View view = this.getCurrentFocus();

        if (view != null) {

            if (show) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .showSoftInput(getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
            } else {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only when none is open does it reach the normal back
        // handling.
        if (getOpenMenu() == OPEN_MENU.LEFT_MENU || getOpenMenu() == OPEN_MENU.RIGHT_MENU)
        {
            closeMenu();
            return;
        }
        try {
            super.onBackPressed();
        } catch (IllegalStateException ignored) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to PermissionManager together with this activity. The permissions
        // array is not passed on.
        PermissionManager.getInstance().onRequestPermissionsResult(this, requestCode, grantResults);
    }


    /**
     * Stored only so onDestroy can dismiss it if it is still showing.
     */
    public void setPermissionDialog(Dialog permissionDialog) {
        this.mPermissionDialog = permissionDialog;
    }

    /**
     * Weak reference, so a registered receiver does not keep a destroyed activity alive. Each
     * update broadcast recomputes the home-button flag and refreshes the left menu.
     */
    private static class UpdateReceiver extends BroadcastReceiver {

        WeakReference<RatpActivity> wActivity;

        private UpdateReceiver(RatpActivity activity) {
            wActivity = new WeakReference<>(activity);
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            RatpActivity activity = wActivity.get();
            if (activity == null || intent == null)
                return;

            activity.updateButtonHome();
            if(activity.menuLeftFragment!=null)
            {
                activity.menuLeftFragment.updateMenu();//mise à jour menu gauche
            }
        }
    }
/**
 * Handles the two global actions. Every activity except MainActivity finishes on
 * "FinishAllActivitiesExceptHome". On "FavoriteRefreshAsked", a bookmark with a stop place is
 * passed to a queued background job.
 */
private static class RequestManagerHelperReceiver extends BroadcastReceiver {

    WeakReference<RatpActivity> wActivity;

    private RequestManagerHelperReceiver(RatpActivity activity) {
        wActivity = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        RatpActivity activity = wActivity.get();
        if (activity == null || intent ==null)
            return;
        if (intent.getAction().equals("FinishAllActivitiesExceptHome") && !(activity instanceof MainActivity)) {
            activity.finish();
        } else {
            if (intent.getAction().equals("FavoriteRefreshAsked")) {
                ScheduleBookmark bookmark = intent.getParcelableExtra("FAVORITE_ARG");
                if (bookmark != null && bookmark.stopPlace != null) {
                    // The received intent is replaced by one for the job service, carrying the
                    // same bookmark under the same extra key.
                    intent = new Intent(context, BookmarkUpdateJobIntentService.class);
                    intent.putExtra("FAVORITE_ARG", bookmark);
                    JobHelper.enqueueBookmarkUpdateJob(context, intent);
                }
            }
        }
    }
}


    /**
     * Runs a request of DataService: a local one (the app's database) in a background task, any other through the
     * RatpRequestManager. Its outcome comes to onRequestFinished(REQUEST_TYPE, Request, Bundle) or an error callback.
     */
    public void loadRequest(final Request request) {
        // The request type int indexes REQUEST_TYPE.values(), so it must be a valid ordinal. Local
        // requests run on an AsyncTask so database work stays off the main thread.
        if (DataService.REQUEST_TYPE.values()[request.getRequestType()].isLocalRequest()) {
            new AsyncTask<Request, Void, Bundle>() {
                @Override
                protected Bundle doInBackground(Request... params) {
                    return DataService.executeOperationForRequest(getApplicationContext(), params[0]);
                }

                @Override
                protected void onPostExecute(Bundle result) {
                    // Results that arrive after the activity has started finishing are dropped.
                    if (!isFinishing()) {
                        onRequestFinished(request, result);
                    }
                }
            }.execute(request);
        } else {
            // Remote requests report back through this activity's RequestManager.RequestListener
            // callbacks.
            RatpRequestManager.from(this).execute(request, this);
        }
    }

    @Override
    public void onRequestFinished(final Request request, final Bundle resultData) {
        // Turns the int request type into its enum constant so subclasses can switch on it.
        onRequestFinished(DataService.REQUEST_TYPE.values()[request.getRequestType()], request, resultData);
    }

    /**
     * Default does nothing. Subclasses override it to consume results from both local and remote
     * requests.
     */
    public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData) {
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
    }

    @Override
    public void onRequestDataError(Request request) {
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
    }
}
