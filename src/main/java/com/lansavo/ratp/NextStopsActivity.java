/*
 * Shows the upcoming departures at one stop place for one line and direction, whose ids arrive as
 * intent extras, and lets the user switch direction, bookmark the combination and open related
 * stations. onCreate reads the ids and loads the stop place, line, stop points, direction and line
 * color in a background task, whose completion builds the adapter and header and calls refresh.
 * refresh fires the next-stops and first/last requests, and their results come back through
 * onRequestFinished, which fills the adapter, shows the list and checks for a theoretical schedule
 * PDF. Expanding a group lazily requests its service pattern, and an ad banner is loaded from
 * onStart and again from onConnected.
 */
package com.lansavo.ratp;

import com.lansavo.ratp.util.IconManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.adapters.NextStopsAdapter;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.NextStop;
import com.lansavo.ratp.bo.NextStopsOnLine;
import com.lansavo.ratp.bo.ScheduleBookmark;
import com.lansavo.ratp.bo.ServicePattern;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.data.DataService;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.RequestManagerHelper;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.TheoreticalSchedulesHelper;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.mTracker;
import com.foxykeep.datadroid.requestmanager.Request;
import com.smartadserver.android.library.SASBannerView;
import com.smartadserver.android.library.model.SASAdElement;
import com.smartadserver.android.library.ui.SASAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Several callbacks use stopPlace, line, direction and adapter, which stay null until the
 * background task in onCreate finishes, so most handlers either check them or are only reachable
 * after that task.
 */
public class NextStopsActivity extends RatpLocationActivity implements View.OnClickListener,
        TheoreticalSchedulesHelper.TheoreticalSchedulesListener {

    /**
     * Used only for the location-update log line; other log lines use their own literal tags.
     */
    private static final String LOG_TAG = NextStopsActivity.class.getSimpleName();

    /**
     * Intent extra whose integer value (1, 2 or 3) selects which tracking tag onCreate sends; any
     * other value, or its absence, sends none.
     */
    public static final String COME_FROM_WIDGET = "come_from_widget";

    /**
     * Child 0 is shown while requests are pending; child 1 is shown once a next-stops result or
     * any request error arrives.
     */
    private ViewSwitcher switcher;
    private ExpandableListView list;
    /**
     * Direction-switch control; it only gets a click listener in onPostExecute when the stop has
     * more than one directional stop point.
     */
    private ImageView rollback;
    private NextStopsAdapter adapter;
    private StopPlace stopPlace;
    private Line line;
    private Direction direction;
    /**
     * Holds a color resource id, not a color value, so every use passes it through
     * getResources().getColor.
     */
    private int lineColor;
    /**
     * Stop points of the line at this stop place; the first one's id is the key under which
     * service patterns are stored in the adapter.
     */
    private List<StopPointInDirection> stopPoints;

    private View buttonTheoreticalSchedules;
    private View buttonTheoreticalSchedulesNoApix;

    /**
     * Set only by onTheoreticalSchedulesAvailable and read by the shared button listener, so a
     * click before that callback passes whatever value was stored last.
     */
    private String urlTheoreticalSchedules;
    /**
     * True when the last next-stops result had no departures; it chooses which of the two schedule
     * buttons is revealed.
     */
    private boolean displayTimetablesDetails = false;

    /**
     * Mirrors whether a non-deleted bookmark row exists for the three ids below; it drives getMenu
     * and decides whether the favorite action deletes or adds.
     */
    private boolean isFavorite;
    /**
     * Ids copied from the intent; bookmark queries always use these, even after the user switches
     * direction.
     */
    private int mStopPlaceId, mLineId, mDirectionId;

    private SASBannerView mBannerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        switcher = (ViewSwitcher) findViewById(R.id.nextstops_switcher);
        rollback = (ImageView) findViewById(R.id.rollback);
        list = (ExpandableListView) findViewById(R.id.nextstops_list);
        // The footer holds both theoretical-schedule buttons, so it must be inflated into the list
        // before findViewById can return them.
        list.addFooterView(LayoutInflater.from(this).inflate(R.layout.button_theoretical_schedules, null));
        buttonTheoreticalSchedules = findViewById(R.id.theoretical_schedules_button);
        buttonTheoreticalSchedules.setOnClickListener(onClickButtonTheoreticalSchedules);
        buttonTheoreticalSchedulesNoApix = findViewById(R.id.theoretical_schedules_no_apix_button);
        buttonTheoreticalSchedulesNoApix.setOnClickListener(onClickButtonTheoreticalSchedules);
        list.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group, so at most one group is expanded at a time.
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    if (i != groupPosition) {
                        list.collapseGroup(i);
                    } else {
                        // Lazy loading of service pattern
                        if (adapter != null) {
                            ServicePattern pattern = adapter.getPattern(groupPosition);
                            // A service pattern is requested only the first time its group is
                            // expanded; the response is stored through addPattern in
                            // onRequestFinished.
                            if (pattern == null) {
                                loadRequest(RequestManagerHelper.getServicePatternRequest(line.getId(),
                                        adapter.getGroup(groupPosition).servicePatternId));
                            }
                        }
                    }
                }
            }
        });

        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                    int childPosition, long id) {
                ServicePattern.StopPoint stopPoint = adapter.getChild(groupPosition, childPosition);
                if (stopPoint != null) {
                    StopPlace stop = null;
                    // Five stop names are mapped straight to fixed stop place ids; every other
                    // name falls back to a name search below.
                    if ("Auber".equals(stopPoint.name)) {
                        stop = DatabaseManager.getInstance(NextStopsActivity.this).getStopPlace(344);
                    } else if ("Cergy-St-Christophe".equals(stopPoint.name)) {
                        stop = DatabaseManager.getInstance(NextStopsActivity.this).getStopPlace(341);
                    } else if ("Aubervilliers".equals(stopPoint.name)) {
                        stop = DatabaseManager.getInstance(NextStopsActivity.this).getStopPlace(386);
                    } else if ("Parc des Expositions".equals(stopPoint.name)) {
                        stop = DatabaseManager.getInstance(NextStopsActivity.this).getStopPlace(363);
                    } else if ("Villeparisis Mitry".equals(stopPoint.name)) {
                        stop = DatabaseManager.getInstance(NextStopsActivity.this).getStopPlace(357);
                    }

                    if (stop != null) {
                        Intent i = new Intent(NextStopsActivity.this, StationDetailActivity.class);
                        i.putExtra("StationArgument", stop);
                        startActivity(i);
                    } else {
                        // Takes only the first match of a name search limited to one result; when
                        // nothing matches, the tap does nothing.
                        List<StopPlace> results = DatabaseManager.getInstance(NextStopsActivity.this).getStopPlacesMatching(
                                stopPoint.name, 1);
                        if (results != null && !results.isEmpty() && results.get(0) != null) {
                            Intent i = new Intent(NextStopsActivity.this,
                                    StationDetailActivity.class);
                            i.putExtra("StationArgument", results.get(0));
                            startActivity(i);
                        }
                    }
                }
                // Returns false even after launching the detail screen, so the click is not
                // reported as handled.
                return false;
            }
        });

        list.setEmptyView(findViewById(R.id.noResult));

        if (intent != null) {
            switch (intent.getIntExtra(COME_FROM_WIDGET, -1)) {
                case 1:
                    mTracker.tag(this, "widgets-horaires", "widgets_horaires_action_clic_1",
                            "clic sur le widget-horaires 1");
                    break;
                case 2:
                    mTracker.tag(this, "widgets-horaires", "widgets_horaires_action_clic_2",
                            "clic sur le widget-horaires 2");
                    break;
                case 3:
                    mTracker.tag(this, "widgets-horaires", "widgets_horaires_action_clic_3",
                            "clic sur le widget-horaires 3");
                    break;
            }
        }

        // All three extras must be present; otherwise the activity shows a data error toast and
        // finishes.
        if (intent != null
                && intent.hasExtra("LineId")
                && intent.hasExtra("DirectionId")
                && intent.hasExtra("StopPlaceId")) {
            mStopPlaceId = intent.getIntExtra("StopPlaceId", 0);
            mLineId = intent.getIntExtra("LineId", 0);
            mDirectionId = intent.getIntExtra("DirectionId", 0);

            ScheduleBookmark sb = DatabaseManager.getInstance(this).getScheduleBookmark(mStopPlaceId, mLineId,
                    mDirectionId);
            // A bookmark that exists but is soft-deleted counts as not a favorite; deletion
            // elsewhere in this class only sets its deleted column.
            isFavorite = sb != null && !sb.isDeleted;
            // Rebuilds the options menu so getMenu can pick the book or unbook menu from
            // isFavorite.
            supportInvalidateOptionsMenu();

            // Database reads run off the UI thread; the fields assigned here are only read after
            // onPostExecute runs on the UI thread.
            new AsyncTask<String, String, String>() {
                @Override
                protected String doInBackground(String... args) {
                    stopPlace = DatabaseManager.getInstance(NextStopsActivity.this).getStopPlace(mStopPlaceId);
                    line = DatabaseManager.getInstance(NextStopsActivity.this).getLine(mLineId);
                    stopPoints = DatabaseManager.getInstance(NextStopsActivity.this).getStopPointsFromLineAndStopPlace(mLineId,
                            mStopPlaceId);
                    // Picks the first direction when its id matches the intent, else the second:
                    // with directions of ids 5 and 6 and mDirectionId 6, the second is used, and
                    // an id matching neither also yields the second.
                    direction = line.getDirections().get(0).getId() == mDirectionId ? line.getDirections().get(0) : line.getDirections()
                            .get(1);

                    // Builds a color resource name from the group id and line code, replacing
                    // hyphens with underscores and lowercasing: group 3 with code "T3-a" gives
                    // "color_3_t3_a".
                    int id = getResources().getIdentifier(
                            String.format("color_%1$d_%2$s", line.getGroupOfLines().getId(), line.getCode()).replace("-",
                                    "_").toLowerCase(), "color", getPackageName());

                    // getIdentifier returns 0 when no resource has that name, so the default color
                    // is used then.
                    if (id == 0) {
                        lineColor = R.color.color_1_default;
                    } else {
                        lineColor = id;
                    }

                    return null;
                }

                @Override
                protected void onPostExecute(String result) {

                    // The expand indicator is kept only for the lines whose id is 19 or 20 and
                    // removed for all others.
                    if (line == null || (line.getId() != 19 && line.getId() != 20)) {
                        list.setGroupIndicator(null);
                    }

                    // The adapter starts empty; departures are filled in later by the
                    // GET_NEXT_STOP result.
                    adapter = new NextStopsAdapter(NextStopsActivity.this, line, new ArrayList<NextStop>());
                    list.setAdapter(adapter);

                    findViewById(R.id.firstlast).setBackgroundColor(getResources().getColor(lineColor));

                    Drawable icoReseau = IconHelper.getGroupIcon(NextStopsActivity.this, line.getGroupOfLines().getId(),
                            IconManager.ICON_SIZE.LARGE);
                    Drawable icoLigne = IconHelper.getLineIcon(NextStopsActivity.this, line.getGroupOfLines().getId(), line,
                            IconManager.ICON_SIZE.LARGE);

                    if (icoReseau != null) {
                        ImageView imgReseau = (ImageView) findViewById(R.id.ico_reseau);
                        imgReseau.setImageDrawable(icoReseau);
                        // The content description comes from a string resource named after the
                        // group id, e.g. "content_description_groupofline_3" for group 3.
                        imgReseau.setContentDescription(getString(getResources().getIdentifier(
                                String.format("content_description_groupofline_%d", line.getGroupOfLines().getId()), "string",
                                getPackageName())));
                    }

                    if (icoLigne != null) {
                        ImageView imgLigne = (ImageView) findViewById(R.id.ico_ligne);
                        imgLigne.setImageDrawable(icoLigne);
                        imgLigne.setContentDescription(line.getName());
                    }

                    TextView tv = (TextView) findViewById(R.id.station);
                    tv.setText(stopPlace.getName());
                    tv = (TextView) findViewById(R.id.direction);
                    tv.setText(direction.getName());

                    // With exactly one stop point that has a nonzero direction id, the stop serves
                    // a single direction, so the switch control is hidden and unwired; otherwise
                    // it is shown and routed to onClick.
                    if (stopPoints.size() == 1 && stopPoints.get(0).getDirectionId() != 0) {
                        findViewById(R.id.separator).setVisibility(View.GONE);
                        rollback.setVisibility(View.GONE);
                        rollback.setOnClickListener(null);
                    } else {
                        findViewById(R.id.separator).setVisibility(View.VISIBLE);
                        rollback.setVisibility(View.VISIBLE);
                        rollback.setOnClickListener(NextStopsActivity.this);
                    }

                    // This is the first refresh; it can only run here because it needs the adapter
                    // and the loaded line data.
                    refresh();
                }
            }.execute("");

            // The base URL is set here so it is in place before loadAd is called from onStart or
            // onConnected.
            SASAdView.setBaseUrl(getString(R.string.smart_ad_url));
            mBannerView = (SASBannerView) findViewById(R.id.banner);

        } else {
            Toast.makeText(getApplicationContext(), R.string.error_data, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onMenuClic() {
        // Only sends a tracking tag; the menu behavior itself comes from the parent class.
        mTracker.tag(this, "prochains_passages", "prochains_passages_action_menu", "clic sur le bouton \"menu\"");
    }

    @Override
    protected void onFavoriteClic() {}

    /**
     * Both buttons are hidden first; one is revealed again only when the availability check calls
     * back onTheoreticalSchedulesAvailable.
     */
    private void checkIfActivateTheoreticalSchedulesButton(Line line) {
        buttonTheoreticalSchedules.setVisibility(View.GONE);
        buttonTheoreticalSchedulesNoApix.setVisibility(View.GONE);

        if (line != null) {
            String url = TheoreticalSchedulesHelper.getDownloadUrl(this, line);
            TheoreticalSchedulesHelper.isUrlAvailable(this, url, this);
        }
    }

    @Override
    public void onTheoreticalSchedulesAvailable(String url) {
        urlTheoreticalSchedules = url;
        // The availability callback may arrive off the UI thread, so view changes are posted to
        // it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the last result had no departures, the alternate button is shown instead of
                // the standard one.
                if (displayTimetablesDetails) {
                    buttonTheoreticalSchedulesNoApix.setVisibility(View.VISIBLE);
                    buttonTheoreticalSchedulesNoApix.setSelected(true);
                } else {
                    buttonTheoreticalSchedules.setVisibility(View.VISIBLE);
                    buttonTheoreticalSchedules.setSelected(true);
                }

            }
        });
    }

    @Override
    public void onTheoreticalSchedulesDownloadError(String errMsg) {
        // Shows the helper's error message as it is, without mapping it to a resource.
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shared by both schedule buttons; it passes the URL saved by the availability callback and
     * this activity as the listener for download errors.
     */
    private View.OnClickListener onClickButtonTheoreticalSchedules = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TheoreticalSchedulesHelper.downloadAndOpenPDF(NextStopsActivity.this, urlTheoreticalSchedules, NextStopsActivity.this);
        }
    };

    private void refresh() {
        // Does nothing until the background task has loaded all three objects.
        if (stopPlace == null || line == null || direction == null) {
            return;
        }

        // Collapses groups first so no expanded group survives a reload of its data.
        collapseAll();

        TextView firstlast = (TextView) findViewById(R.id.firstlast);
        firstlast.setText("");

        // Shows the pending child; onRequestFinished or an error callback switches back to child
        // 1.
        switcher.setDisplayedChild(0);
        for (int i = 0; i < list.getCount(); i++) {
        }

        // Two independent requests; their results are told apart by request type in
        // onRequestFinished.
        loadRequest(RequestManagerHelper.getNextStopsRequest(stopPlace.getId(), line.getId(), direction.getId()));
        loadRequest(RequestManagerHelper.getFirstLastStopsRequest(stopPlace.getId(), line.getId(), direction.getId()));
    }

    private void collapseAll() {
        // Uses the adapter directly, so it may only run after onPostExecute has created it.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (list.isGroupExpanded(i)) {
                list.collapseGroup(i);
            }
        }
    }

    @Override
    public int getView() {
        return R.layout.layout_nextstops;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Here the banner is loaded only when a last location is known; onConnected loads it as
        // well.
        if (getLastLocation() != null) {
            mBannerView.setLocation(getLastLocation());

            SASAdView.AdResponseHandler adResponseHandler = new SASAdView.AdResponseHandler() {
                @Override
                public void adLoadingFailed(Exception e) {
                    // On failure the banner is hidden, and on success it is shown, both on the UI
                    // thread via the banner's own helper.
                    Log.e("SAS-RATP", "adLoadingFailed", e);

                    // Hide the view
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

            mBannerView.loadAd(getResources().getInteger(R.integer.smart_ad_site_id),
                    getString(R.string.smart_ad_page_id_nextstops), getResources()
                    .getInteger(R.integer.smart_ad_format_id_banner), true, "", adResponseHandler);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean success;
        // Until the line data has loaded, every item is passed to the parent so no request runs
        // with null ids.
        if (stopPlace == null || line == null || direction == null) {
            success = super.onOptionsItemSelected(item);
        } else {
            switch (item.getItemId()) {
                case R.id.menu_refresh:
                    mTracker.tag(this, "prochains_passages", "prochains_passages_action_actualiser",
                            "actualiser les horaires");
                    // This action reloads only the departures, not the first/last header, and does
                    // not collapse groups.
                    switcher.setDisplayedChild(0);
                    loadRequest(RequestManagerHelper.getNextStopsRequest(stopPlace.getId(), line.getId(),
                            direction.getId()));
                    success = true;
                    break;
                case R.id.menu_add_fav:
                    mTracker.tag(this, "prochains_passages", "prochains_passages_action_ajouter_favori",
                            "ajouter un favori");
                    // The bookmark toggle runs on a background thread; only the flag flip and menu
                    // rebuild happen in onPostExecute.
                    new AsyncTask<String, String, String>() {
                        @Override
                        protected String doInBackground(String... params) {
                            if (isFavorite) {
                                ScheduleBookmark scheduleBookmarkToDelete = null;
                                Cursor cursor = RatpApplication
                                        .getInstance()
                                        .getContentResolver()
                                        .query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
                                                RATPProvider.ProviderConstants.SCHEDULE_BOOKMARK_COLUMNS,
                                                "line_id = " + mLineId
                                                        + " AND stopplace_id = " + mStopPlaceId
                                                        + " AND direction_id = " + mDirectionId, null, null);

                                // Only the first matching row is used to build the in-memory
                                // bookmark that is then removed.
                                if (cursor.moveToNext()) {
                                    int scheduleBookmarkId = cursor
                                            .getInt(cursor
                                                    .getColumnIndex("_id"));
                                    int order = cursor.getInt(cursor
                                            .getColumnIndex("ordre"));
                                    scheduleBookmarkToDelete = new ScheduleBookmark(
                                            scheduleBookmarkId, stopPlace, direction.getId(), line
                                                    .getId(), order, true);
                                }
                                cursor.close();

                                if (scheduleBookmarkToDelete != null) {
                                    ContentValues cv = new ContentValues();
                                    // Removal is a soft delete: the row stays and its deleted
                                    // column becomes 1, which the constructor call above also
                                    // reflects with true.
                                    cv.put("deleted", 1);

                                    // The update goes to the bookmark URI with a "true" path
                                    // segment appended; the insert further down uses the same
                                    // form.
                                    Uri deleteUri = Uri.withAppendedPath(
                                            RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
                                            Boolean.toString(true));

                                    RatpApplication
                                            .getInstance()
                                            .getContentResolver()
                                            .update(deleteUri, cv,
                                                    "line_id = " + mLineId
                                                            + " AND stopplace_id = " + mStopPlaceId
                                                            + " AND direction_id = " + mDirectionId, null);

                                    // Keeps the application's in-memory bookmark list in step with
                                    // the database change.
                                    RatpApplication.getInstance().deleteScheduleBookmark(
                                            scheduleBookmarkToDelete);
                                }
                            } else {
                                // These values are reused both to revive an existing row and, with
                                // an added order, to insert a new one.
                                ContentValues cv = new ContentValues();
                                cv.put("deleted", 0);
                                cv.put("line_id", mLineId);
                                cv.put("stopplace_id", mStopPlaceId);
                                cv.put("direction_id", mDirectionId);

                                boolean exists;
                                Cursor cursorExists = RatpApplication
                                        .getInstance()
                                        .getContentResolver()
                                        .query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
                                                RATPProvider.ProviderConstants.SCHEDULE_BOOKMARK_COLUMNS,
                                                "line_id = ? AND stopplace_id = ? AND direction_id = ?",
                                                new String[] {
                                                        Integer.toString(mLineId),
                                                        Integer.toString(mStopPlaceId),
                                                        Integer.toString(mDirectionId)
                                                }, null);

                                // Checking if a row with this line, stop place and direction
                                // already exists in database
                                if (cursorExists != null && cursorExists.getCount() > 0) {
                                    exists = true;
                                } else {
                                    exists = false;
                                }

                                // A row that exists, even soft-deleted, is revived in place with
                                // deleted set to 0, keeping its id and order.
                                if (exists) {
                                    cursorExists.moveToNext();
                                    int scheduleBookmarkId = cursorExists
                                            .getInt(cursorExists
                                                    .getColumnIndex("_id"));
                                    int order = cursorExists.getInt(cursorExists
                                            .getColumnIndex("ordre"));
                                    cursorExists.close();

                                    getContentResolver()
                                            .update(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI, cv,
                                                    "line_id = ? AND stopplace_id = ? AND direction_id = ?",
                                                    new String[] {
                                                            Integer.toString(mLineId),
                                                            Integer.toString(mStopPlaceId),
                                                            Integer.toString(mDirectionId)
                                                    });

                                    ScheduleBookmark scheduleBookmark = new ScheduleBookmark(
                                            scheduleBookmarkId, stopPlace, direction.getId(), line
                                                    .getId(), order, false);
                                    RatpApplication.getInstance().addScheduleBookmark(
                                            scheduleBookmark);
                                } else {
                                    cursorExists.close();
                                    // New bookmarks go after all others: with existing orders 1 to
                                    // 4, max(ordre) is 4 and the new row gets order 5.
                                    Cursor max = RatpApplication
                                            .getInstance()
                                            .getContentResolver()
                                            .query(RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
                                                    new String[] {
                                                            "max(ordre)"
                                                    }, null, null, null);
                                    max.moveToNext();
                                    int order = max.getInt(0);
                                    max.close();

                                    cv.put("ordre", order + 1);

                                    Uri newScheduleBookmark = RatpApplication
                                            .getInstance()
                                            .getContentResolver()
                                            .insert(Uri.withAppendedPath(
                                                            RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
                                                            Boolean.toString(true)), cv);

                                    // The new row id is parsed from the URI returned by insert,
                                    // and the in-memory bookmark gets the same order as the row.
                                    ScheduleBookmark scheduleBookmark = new ScheduleBookmark(
                                            (int) ContentUris.parseId(newScheduleBookmark),
                                            stopPlace, direction.getId(), line.getId(), order + 1, false);
                                    RatpApplication.getInstance().addScheduleBookmark(
                                            scheduleBookmark);
                                }
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String result) {
                            // The flag is flipped after either branch, and the menu rebuild then
                            // shows the matching icon through getMenu.
                            isFavorite = !isFavorite;
                            supportInvalidateOptionsMenu();
                        }
                    }.execute("");
                    success = true;
                    break;
                default:
                    success = super.onOptionsItemSelected(item);

            }
        }
        return success;
    }

    @Override
    public int getMenu() {
        // Returns the menu for the current bookmark state; supportInvalidateOptionsMenu calls make
        // this read again.
        return isFavorite ? R.menu.next_stops_book : R.menu.next_stops_unbook;
    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    public void onRequestFinished(DataService.REQUEST_TYPE requestType, Request request, Bundle resultData) {
        // Dispatches on the request type; each branch reads its own keys from resultData.
        switch (requestType) {

            case GET_NEXT_STOP:
                ArrayList<NextStopsOnLine> nexts = resultData.getParcelableArrayList("result");
                int stopplaceId = resultData.getInt("StopPlaceId");
                int lineId = resultData.getInt("LineId");
                int directionId = resultData.getInt("DirectionId");

                if (this.adapter != null) {
                    // An empty or missing result clears the list and marks the stop as having no
                    // live departures.
                    if ((nexts == null) || (nexts.size() <= 0)) {
                        this.displayTimetablesDetails = true;
                        this.adapter.setNextStops(new ArrayList<NextStop>());

                    } else if ((stopplaceId == this.stopPlace.getId()) && (lineId == this.line.getId())
                            && (directionId == this.direction.getId())) {
                        // Only the first NextStopsOnLine entry's departures are displayed.
                        ArrayList<NextStop> list = (ArrayList<NextStop>) nexts.get(0).nextStops;
                        this.adapter.setNextStops(list);
                        this.displayTimetablesDetails = (list == null) || (list.isEmpty());
                    }
                }

                // The list is shown and the schedule check is run after every next-stops result,
                // whether or not its data was used.
                switcher.setDisplayedChild(1);
                checkIfActivateTheoreticalSchedulesButton(line);
                break;
            case GET_FIRST_LAST_STOPS:
                findViewById(R.id.firstlast).setBackgroundColor(getResources().getColor(lineColor));

                long first = resultData.getLong("FirstStop");
                long last = resultData.getLong("LastStop");
                // Zero in either timestamp means no first or last time, and the header text is
                // left as refresh cleared it.
                if (first != 0 && last != 0) {
                    // Both timestamps are formatted as epoch milliseconds with the pattern from
                    // the hour_format string, then placed into the HTML header template.
                    SimpleDateFormat formatter = new SimpleDateFormat(getString(R.string.hour_format));
                    TextView firstlast = (TextView) findViewById(R.id.firstlast);
                    firstlast.setText(Html.fromHtml(String.format(getString(R.string.next_stops_starts_header),
                            formatter.format(first), formatter.format(last))));
                    findViewById(R.id.firstlast).setBackgroundColor(getResources().getColor(lineColor));
                }
                break;

            case GET_SERVICE_PATTERN:
                ServicePattern service = resultData.getParcelable("result");
                int stopPointId = 0;
                // A received pattern is stored under the first stop point id together with the
                // stop place name.
                if (service != null && stopPoints.size() > 0) {
                    stopPointId = stopPoints.get(0).getId();
                    this.adapter.addPattern(stopPointId, stopPlace.getName(), service);
                } else {
                    // When no pattern came back, or there are no stop points, a placeholder
                    // pattern with id 0, the request's mission name and no stops is stored under
                    // key 0.
                    this.adapter.addPattern(stopPointId, null, new ServicePattern(0, request.getString("missionName"),
                            null, null, new ArrayList<ServicePattern.StopPoint>()));
                }
                break;
        }
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        // Every error callback clears the departures and shows the list child, so the pending
        // child never stays on screen.
        this.adapter.setNextStops(new ArrayList<NextStop>());

        // The connection toast appears only while the pending child is shown, which is not the
        // case when the list is already visible.
        if (switcher.getDisplayedChild() != 1) {
            Toast.makeText(this, R.string.error_connection, Toast.LENGTH_SHORT).show();
        }
        switcher.setDisplayedChild(1);
    }

    @Override
    public void onRequestDataError(Request request) {
        this.adapter.setNextStops(new ArrayList<NextStop>());

        switcher.setDisplayedChild(1);
        Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        this.adapter.setNextStops(new ArrayList<NextStop>());

        switcher.setDisplayedChild(1);
        Toast.makeText(this, R.string.error_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rollback:
                if (line != null && direction != null) {
                    mTracker.tag(this, "prochains_passages", "prochains_passages_action_switch",
                            "clic sur le bouton \"switch\"");
                    // Hides both schedule buttons before the switch; the next-stops result that
                    // refresh triggers runs the check again.
                    checkIfActivateTheoreticalSchedulesButton(line);
                    // Moves to the second direction only from the first one when a second exists;
                    // from any other direction, or with a single one, it returns to the first:
                    // with directions A and B, B goes to A.
                    if (line.getDirections().get(0).getId() == direction.getId()
                            && line.getDirections().size() > 1) {
                        direction = line.getDirections().get(1);
                    } else {
                        direction = line.getDirections().get(0);
                    }

                    TextView tv = (TextView) findViewById(R.id.direction);
                    tv.setText(direction.getName());
                    // Reloads departures and the first/last header for the new direction;
                    // mDirectionId keeps the intent value.
                    refresh();
                }
                break;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        Log.d("NextStopsActivity", "OnLocationChanged");
        // The banner field is set only when onCreate received all three extras.
        if (mBannerView != null) {
            // Update location for ad
            mBannerView.setLocation(location);
            Log.d(LOG_TAG, "Location update for ad");
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (mBannerView != null) {
            // Key events are forwarded to the banner before normal handling, and the parent's
            // result is returned.
            mBannerView.handleKeyUpEvent(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mBannerView != null) {
            // Lets the banner release its own resources when the activity goes away.
            mBannerView.onDestroy();
        }
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);

        // Unlike onStart, this loads the banner with or without a location, using the same
        // nextstops page id.
        Location location = getLastLocation();
        if (location != null) {
            mBannerView.setLocation(location);
        }

        // Same handlers as in onStart: the banner is hidden when loading fails and shown when it
        // completes.
        SASAdView.AdResponseHandler adResponseHandler = new SASAdView.AdResponseHandler() {
            @Override
            public void adLoadingFailed(Exception e) {
                Log.e("SAS-RATP", "adLoadingFailed", e);

                // Hide the view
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

        // Each connection triggers a fresh banner load, in addition to any load started from
        // onStart.
        mBannerView.loadAd(getResources().getInteger(R.integer.smart_ad_site_id),
                getString(R.string.smart_ad_page_id_nextstops),
                getResources().getInteger(R.integer.smart_ad_format_id_banner), true, "", adResponseHandler);
    }

}
