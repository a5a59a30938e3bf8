/*
 * Shows the detail screen for one transit line. onCreate switches the action bar to tab navigation
 * and passes the launching intent to onNewIntent, which gets the Line from a parcelable extra or
 * looks it up by code in DatabaseManager. In portrait it builds a LinePagerAdapter with one
 * action-bar tab per page, and a pair of listeners keeps the tabs and the ViewPager in step while
 * tagging analytics events. In landscape it instead loads a zoomable line map once the window
 * gains focus. A receiver registered between onStart and onStop refreshes the menu and the
 * adapter's traffic views, and Twitter sign-in results are relayed as broadcasts.
 */
package com.lansavo.ratp;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.adapters.LinePagerAdapter;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.TrafficEvent;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.LineMapHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.GATracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import fr.bramero.mobile.job.JobHelper;
import fr.bramero.mobile.job.TrafficJobIntentService;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoViewAttacher;

public class LineDetailActivity extends RatpActivity implements TwitterConnexionInterface, ImageLoadingListener {

    /**
     * Intent extra key whose int value is one of the four constants below. It is used only to pick
     * an analytics event in onNewIntent, and a missing extra reads as -1, which matches no case.
     */
    public final static String COME_FROM_WIDGET = "come_from_widget";

    public final static int COME_FROM_WIDGET_TRAFIC_1 = 1;
    public final static int COME_FROM_WIDGET_TRAFIC_2 = 2;
    public final static int COME_FROM_WIDGET_TRAFIC_3 = 3;
    public final static int COME_FROM_WIDGET_INFO_TRAFIC = 4;

    /**
     * Request codes for startActivityForResult. onActivityResult treats either code with
     * resultCode 1 as an account change.
     */
    public final static int REQUEST_CODE_TWITTER = 42;
    public final static int REQUEST_CODE_TWEET_DETAILS = 43;

    /**
     * Created only in the portrait branch of onNewIntent, so it stays null in landscape. This is
     * why the tab listener and the receiver check it before use.
     */
    private LinePagerAdapter adapter;

    /**
     * Line being shown, set in onNewIntent and read by getMenu, onWindowFocusChanged and the alert
     * menu item. It is null until an intent carries a line extra.
     */
    private Line ligne;
    private ViewPager pager;

    private ActionBar mActionBar;
    /**
     * Dismissed in onStop if it is showing, so no dialog stays attached after the activity stops.
     */
    private ProgressDialog loadingDialog;
    /**
     * Adds pinch zoom to the landscape map ImageView. A new one is created each time the window
     * regains focus in landscape.
     */
    private PhotoViewAttacher mAttacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActionBar = getSupportActionBar();
        // Tab mode is set before onNewIntent runs, so the tabs it adds appear at once.
        mActionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Sending the launching intent through onNewIntent gives the first launch and later
        // re-delivered intents a single setup path.
        onNewIntent(getIntent());
    }

    @Override
    protected void onMenuClic() {
        GATracker.tagEvent(this, "ligne", "ligne_action_menu", "clic sur le bouton \"menu\"");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            // ga tracking widget
            switch (intent.getIntExtra(COME_FROM_WIDGET, -1)) {
                case COME_FROM_WIDGET_TRAFIC_1:
                    GATracker.tagEvent(LineDetailActivity.this, "widgets-trafic", "widgets_trafic_action_clic_1", "clic sur le widget trafic 1");
                    break;
                case COME_FROM_WIDGET_TRAFIC_2:
                    GATracker.tagEvent(LineDetailActivity.this, "widgets-trafic", "widgets_trafic_action_clic_2", "clic sur le widget trafic 2");
                    break;
                case COME_FROM_WIDGET_TRAFIC_3:
                    GATracker.tagEvent(LineDetailActivity.this, "widgets-trafic", "widgets_trafic_action_clic_3", "clic sur le widget trafic 3");
                    break;
                case COME_FROM_WIDGET_INFO_TRAFIC:
                    GATracker.tagEvent(LineDetailActivity.this, "widgets-infotrafic", "widgets_infotrafic_action_clic", "clic sur le widget infotrafic");
                    break;
            }

            // ligne
            if (intent.hasExtra("LineArgument") || intent.hasExtra("LineCodeArgument")) {
                // When both extras are present, the parcelable line wins and no database lookup is
                // made.
                if (intent.hasExtra("LineArgument")) {
                    ligne = intent.getParcelableExtra("LineArgument");
                } else {
                    ligne = DatabaseManager.getInstance(this).getLineByCode(intent.getStringExtra("LineCodeArgument"));
                }

                // Only portrait builds the pager and tabs. The landscape map is handled in
                // onWindowFocusChanged.
                if (isPortrait()) {
                    pager = (ViewPager) findViewById(R.id.pager);
                    adapter = new LinePagerAdapter(this, getSupportFragmentManager(), ligne);

                    // Selecting a tab moves the pager to the same index. The analytics label
                    // depends on the page count: with more than two pages, position 1 counts as
                    // traffic info and 2 as Twitter; with two pages, position 1 counts as Twitter.
                    ActionBar.TabListener tabListener = new ActionBar.TabListener() {
                        @Override
                        public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
                            if (pager != null) {
                                pager.setCurrentItem(tab.getPosition());
                            }

                            if (adapter != null) {
                                switch (tab.getPosition()) {
                                    case 0:
                                        GATracker.tagEvent(LineDetailActivity.this, "ligne", "ligne_action_info_trafic", "clic sur le bouton \"info trafic\"");
                                        break;

                                    case 1:
                                        if (adapter.getCount() > 2) {
                                            GATracker.tagEvent(LineDetailActivity.this, "ligne", "ligne_action_info_trafic", "clic sur le bouton \"info trafic\"");
                                        } else {
                                            GATracker.tagEvent(LineDetailActivity.this, "ligne", "ligne_twitter", "Affichage du flux Twitter");
                                        }
                                        break;

                                    case 2:
                                        GATracker.tagEvent(LineDetailActivity.this, "ligne", "ligne_twitter", "clic sur le bouton \"flux twitter\"");
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
                        }

                        @Override
                        public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
                        }
                    };

                    // Clears tabs left from an earlier intent so that a re-delivered intent does
                    // not add a second set.
                    mActionBar.removeAllTabs();

                    // One tab per adapter page in the same order, so tab index i equals page index
                    // i, which both listeners rely on.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        ActionBar.Tab tab = mActionBar.newTab().setText(adapter.getPageTitle(i)).setTabListener(tabListener);
                        mActionBar.addTab(tab);
                    }

                    // Traffic events supplied by the caller are handed to the adapter before it is
                    // attached to the pager.
                    if (intent.hasExtra("TraficEventsExtra")) {
                        ArrayList<TrafficEvent> events = intent.getParcelableArrayListExtra("TraficEventsExtra");
                        adapter.setTraficEvents(events);
                    }

                    if (pager != null) {
                        // Mirrors swipes back to the tabs. setSelectedNavigationItem can call
                        // onTabSelected, whose setCurrentItem then targets the page already
                        // showing.
                        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                            @Override
                            public void onPageSelected(int position) {
                                mActionBar.setSelectedNavigationItem(position);
                                switch (position) {
                                    case 0:
                                        GATracker.tagEvent(LineDetailActivity.this, "ligne", "ligne_action_stations", "clic sur le bouton \"stations\"");
                                        break;

                                    case 1:
                                        if (adapter.getCount() > 2) {
                                            GATracker.tagEvent(LineDetailActivity.this, "trafic", "trafic_alerte", "Détail d'une alerte");
                                        } else {
                                            GATracker.tagEvent(LineDetailActivity.this, "ligne", "ligne_action_info_trafic", "clic sur le bouton \"info trafic\"");
                                        }
                                        break;

                                    case 2:
                                        GATracker.tagEvent(LineDetailActivity.this, "ligne", "ligne_twitter", "clic sur le bouton \"flux twitter\"");
                                        break;
                                }
                            }
                        });
                        pager.setAdapter(adapter);
                    }
                }

                // When the line was chosen from the add dialog, the alert dialog opens directly,
                // but only if the line passes the check below.
                if (intent.getBooleanExtra("FromAddDialog", false)) {
                    // A line is eligible if it is in group 1 with id other than 17, in group 2
                    // with id 19 or 20, or in group 4 with id other than 60. For example, group 2
                    // with id 21 fails all three and gets the toast. The same check appears in
                    // onOptionsItemSelected, so both must change together.
                    if (!(ligne.getGroupOfLines().getId() == 1 && ligne.getId() != 17) &&
                            !(ligne.getGroupOfLines().getId() == 2 && (ligne.getId() == 19 || ligne.getId() == 20)) &&
                            !(ligne.getGroupOfLines().getId() == 4 && ligne.getId() != 60)) {
                        Toast.makeText(getApplicationContext(), R.string.line_alerts_unavailable_for_sncf, Toast.LENGTH_SHORT).show();
                    } else {
                        DialogFragment newFragment = new AlerteDialog();
                        Bundle b = new Bundle();
                        b.putParcelable("LineArgument", ligne);
                        // Always true here, since this branch runs only when the flag is set.
                        b.putBoolean("FromAddDialog", intent.getBooleanExtra("FromAddDialog", false));
                        newFragment.setArguments(b);

                        newFragment.show(getSupportFragmentManager(), "alerte");
                    }
                }

                // The same DisplayAlerts extra also makes onAttachedToWindow scroll to page 1.
                // This block queues a traffic job and tags the notification click.
                boolean displayAlerts = intent.getBooleanExtra("DisplayAlerts", false);
                if (displayAlerts) {
                    JobHelper.enqueueTrafficJob(getApplicationContext(), new Intent(this, TrafficJobIntentService.class));
                    GATracker.tagEvent(getApplicationContext(), "trafic", "trafic_action_cliquer_notif", "L\u2019utilisateur clique sur l\u2019alerte affich\u00e9e");
                }

                // ligne is dereferenced here and in the eligibility check, so the code-lookup path
                // expects the database to find the line.
                mCustomActionBar.setTitle(String.format(getString(R.string.line_text_name), ligne.getCode()));
            }
        }
    }

    @Override
    public void onAroundMeClosed() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
            mCustomActionBar.switchTo(DefaultCustomToolBarManager.STATES.DEFAULT);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Reads getIntent(). In portrait with DisplayAlerts set, it posts a smooth scroll to page
        // 1 that runs 500 ms later on the main thread. It relies on pager having been found in
        // onNewIntent.
        boolean displayAlerts = getIntent().getBooleanExtra("DisplayAlerts", false);
        if (isPortrait() && displayAlerts) {
            Handler h = new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    pager.setCurrentItem(1, true);
                }
            }, 500);

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        GATracker.tagScreenView(this, "ligne");

        // The receiver is registered here and unregistered in onStop. These calls must stay
        // paired, because unregisterReceiver throws IllegalArgumentException for a receiver that
        // is not registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("AlertDeleted");
        filter.addAction("AlertAdded");
        filter.addAction("AlertModified");
        filter.addAction("TraficServiceStateChanged");
        filter.addAction("TraficEventsUpdated");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        unregisterReceiver(receiver);

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Only receives the five actions in onStart's filter, so getAction is one of them.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();

            if (actionStr.equals("AlertDeleted") ||
                    actionStr.equals("AlertAdded") ||
                    actionStr.equals("AlertModified")) {
                // An alert change can change which menu getMenu picks, so the options menu is
                // invalidated for rebuilding.
                supportInvalidateOptionsMenu();
            } else if (actionStr.equals("TraficServiceStateChanged")) {
                // Turns the ordinal extra back into the enum. A missing extra gives ordinal 0, the
                // first constant, and an out-of-range ordinal throws
                // ArrayIndexOutOfBoundsException.
                TrafficJobIntentService.TRAFFIC_SERVICE_STATE traficServiceState = TrafficJobIntentService.TRAFFIC_SERVICE_STATE
                        .values()[intent.getIntExtra("TraficServiceStateOrdinal", 0)];
                if (adapter != null) {
                    adapter.updateTraficStateBanner(traficServiceState);
                    adapter.updateEventsList();
                }

            } else if (actionStr.equals("TraficEventsUpdated")) {
                if (adapter != null) {
                    adapter.updateEventsList();
                }
            }
        }
    };

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // the line map is only shown in landscape
        if (!hasFocus || isPortrait()) {
            return;
        }

        ImageView lineMap = (ImageView) findViewById(R.id.line_map);

        // A null or empty URL, or a layout without line_map, skips loading. Passing this as the
        // listener lets onLoadingComplete flip the switcher once the bitmap arrives.
        String url = LineMapHelper.getLineMap(ligne);
        if (!TextUtils.isEmpty(url) && lineMap != null) {
            ImageLoader.getInstance().displayImage(url, lineMap, this);

            mAttacher = new PhotoViewAttacher(lineMap);
            mAttacher.setAllowParentInterceptOnEdge(false);
            mAttacher.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
    }

    /**
     * Any orientation other than portrait, including square or undefined, takes the landscape
     * paths.
     */
    private boolean isPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public int getView() {
        return R.layout.layout_station_by_ligne;
    }

    @Override
    public int getMenu() {
        // Counts non-deleted alerts whose line column matches getStringLine through LIKE. One or
        // more gives line_detail, and zero, a null ligne or a null cursor gives line_detail_new.
        int count = 0;
        if (ligne != null) {
            String lineString = ligne.getStringLine();
            Cursor cursor = getContentResolver().query(RATPProvider.ALERTS_CONTENT_URI, null, "line like ? AND deleted = 0",
                    new String[]{lineString}, null);
            if (cursor != null) {
                count = cursor.getCount();
                cursor.close();
            }
        }

        return count > 0 ? R.menu.line_detail : R.menu.line_detail_new;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_alert:

                // Uses the same eligibility rule as the FromAddDialog path in onNewIntent, but the
                // AlerteDialog gets no FromAddDialog flag here.
                GATracker.tagEvent(LineDetailActivity.this, "ligne", "ligne_action_alertes", "clic sur le bouton  \" alertes\"");

                if (!(ligne.getGroupOfLines().getId() == 1 && ligne.getId() != 17) &&
                        !(ligne.getGroupOfLines().getId() == 2 && (ligne.getId() == 19 || ligne.getId() == 20)) &&
                        !(ligne.getGroupOfLines().getId() == 4 && ligne.getId() != 60)) {
                    Toast.makeText(getApplicationContext(), R.string.line_alerts_unavailable_for_sncf, Toast.LENGTH_SHORT).show();
                } else {
                    DialogFragment newFragment = new AlerteDialog();
                    Bundle b = new Bundle();
                    b.putParcelable("LineArgument", ligne);
                    newFragment.setArguments(b);

                    newFragment.show(getSupportFragmentManager(), "alerte");
                }

                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void startAuthentication() {
        // The result comes back in onActivityResult under REQUEST_CODE_TWITTER.
        Intent intent = new Intent(LineDetailActivity.this, TwitterConnexionActivity.class);
        startActivityForResult(intent, LineDetailActivity.REQUEST_CODE_TWITTER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the literal resultCode 1 counts. Activity.RESULT_OK is -1, so a plain RESULT_OK
        // does not call accountChanged.
        if (((requestCode == REQUEST_CODE_TWITTER) || (requestCode == REQUEST_CODE_TWEET_DETAILS)) && resultCode == 1) {
            accountChanged();
        }
    }

    @Override
    public void accountChanged() {
        // Listeners for the TwitterConnected action are told through a broadcast, not a direct
        // call.
        sendBroadcast(new Intent("TwitterConnected"));
    }

    @Override
    public void accountsRemoved() {
        sendBroadcast(new Intent("TwitterDisconnected"));
    }

    /**
     * Of the image loader callbacks, only completion acts. Start, failure and cancellation leave
     * the view unchanged.
     */
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Shows child 1 of the switcher once the map bitmap has loaded. Layouts without
        // switcher_pdf are skipped.
        ViewSwitcher switcher = (ViewSwitcher) findViewById(R.id.switcher_pdf);
        if (switcher != null) {
            switcher.setDisplayedChild(1);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
