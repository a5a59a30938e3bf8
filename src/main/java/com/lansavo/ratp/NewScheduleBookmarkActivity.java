/*
 * Walks the user through choosing a transit line and stop, and saves the choice as a schedule
 * bookmark through InsertScheduleBookmarkTask. Groups load first. Picking a group either loads its
 * line tabs or, for group ids -2 and 5, opens a database-backed search. Picking a line hides the
 * group row, builds one radio button per direction and loads the stations of the first direction.
 * For lines in groups 4, 5 and 6 a timetable button appears. It obtains the PDF through
 * PdfBusManager, copies it to the external cache and opens it in an outside viewer through a
 * FileProvider URI. The public methods and getters are the way other code fills these views and
 * reads their state.
 */
package com.lansavo.ratp;

import android.content.Context;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpLocationActivity;
import com.lansavo.ratp.adapters.BusSearchAdapter;
import com.lansavo.ratp.adapters.NewFavStationsListAdapter;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.helper.pdfbus.PdfBusCallback;
import com.lansavo.ratp.helper.pdfbus.PdfBusManager;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.views.ParisineRadioButton;
import com.lansavo.ratp.views.RatpIconTab;

import fr.bramero.mobile.asynctask.GetAllNetworksTask;
import fr.bramero.mobile.asynctask.GetLinesByGroupTask;
import fr.bramero.mobile.asynctask.GetSelectedLineTask;
import fr.bramero.mobile.asynctask.GetStationsByLineAndDirectionTask;
import fr.bramero.mobile.asynctask.InsertScheduleBookmarkTask;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class NewScheduleBookmarkActivity extends RatpLocationActivity {

    /**
     * Boolean intent extra, read as true when absent. False turns the screen into a plain schedule
     * lookup with another title and no bottom bar.
     */
    public static final String                   EXTRA_BOOKMARK = "com.lansavo.ratp.EXTRA_BOOKMARK";
    private static final String                  LOG_TAG = NewScheduleBookmarkActivity.class.getSimpleName();

    private boolean                              bookmark = true;

    private View                                 buttonTheoreticalSchedules;
    private String                               urlTheoreticalSchedules;

    private ViewSwitcher                         groupsLoader;
    private TextView                             groupsTitle;
    private View                                 groupsSeparator;
    private LinearLayout                         reseauGroups;

    // Bus search
    private SearchView                           busSearch;
    /**
     * Suggestion adapter for the search field. It starts without a cursor and gets a fresh
     * MatrixCursor on every query change.
     */
    private BusSearchAdapter                     busSearchAdapter;

    /**
     * Children used here: 0 when a group's lines are requested, 1 for the search field, 3 once a
     * line is chosen.
     */
    private ViewFlipper                          linesLoader;
    private LinearLayout                         linesGroup;
    private RelativeLayout                       stationsPart;
    private RadioGroup                           directionsRadioGroup;
    private ImageView                            lineLogo;
    private ImageView                            lineCancel;
    /**
     * Reset to child 0 each time stations for a direction are requested.
     */
    private ViewSwitcher                         stationsLoader;
    private ListView                             stationsList;
    private NewFavStationsListAdapter                stationsAdapter;
    private Button                               btnValidate;

    /**
     * Line tabs are not in a RadioGroup, so this reference is what lets a click uncheck the
     * previously chosen tab.
     */
    private RatpIconTab lastLineRadioChecked;
    private RatpIconTab lastGroupRadioChecked;

    /**
     * Copy in the external cache of the timetable PDF of the selected line,
     * null when no copy is available.
     **/
    private File                                 mExternalBusPdf;
    // the currently selected line for timetable
    private Line                                 mLine;
    /** the line whose timetable PDF can be opened, null if none */
    private Line                                 mLinePdf;

    /**
     * Runs the PDF flow for mLinePdf, the line remembered by
     * checkIfActivateTheoreticalSchedulesButton.
     */
    private View.OnClickListener onClickButtonTheoreticalSchedules = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // download the PDF file if needed, copy it to the external cache,
            // then open it with the external pdf app reader.
            PdfBusManager.getInstance(getApplicationContext())
                    .getFile(getApplicationContext(), mLinePdf, new PdfBusCallback() {
                        @Override
                        public void onPdfBusAvailable(final File pdf, final boolean isPdfFromCache) {
                            final Context context = getApplicationContext();
                            if (context != null) {
                                // Cleared first, so a failed copy or a line deselected meanwhile
                                // never reopens an older file.
                                mExternalBusPdf = null;
                                File externalPdf = PdfBusManager.getInstance(context)
                                        .copyToExternalCacheDir(context, pdf);
                                // groupsTitle becomes visible again only when the line is
                                // cancelled. A download that finishes after that opens nothing.
                                if (externalPdf != null && groupsTitle.getVisibility() != View.VISIBLE) {
                                    // a line is still selected
                                    mExternalBusPdf = externalPdf;
                                    // The file now exists locally, so later label refreshes, such
                                    // as the one in onResume, show the consult text.
                                    mIsPdfFromCache = true;
                                    if (isPdfFromCache) {
                                        refreshButtonPdfText();
                                    }
                                }

                                if (mExternalBusPdf != null) {
                                    try {
                                        //Create new intent to view the PDF
                                        final Uri path = FileProvider.getUriForFile(context, "com.lansavo.ratp.fileprovider", mExternalBusPdf);
                                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setDataAndType(path, "application/pdf");
                                        // FLAG_GRANT_READ_URI_PERMISSION lets the outside viewer
                                        // read the content URI without access to the cache
                                        // directory itself.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        //If no PDF application is installed
                                        Toast.makeText(getApplicationContext(),
                                                       getString(R.string.theoretical_schedules_error_no_pdf_app),
                                                       Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onPdfBusError() {
                            // Drops any copy so the next click starts the download again.
                            mExternalBusPdf = null;
                            // refresh the subtitle "display" or "download" on the button
                            refreshButtonPdfText();
                            Toast.makeText(NewScheduleBookmarkActivity.this,
                                           R.string.theoretical_schedules_error_download,
                                           Toast.LENGTH_LONG).show();
                        }
                    });
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before any view setup so the title and bottom bar can be adjusted for the
        // non-bookmark mode.
        bookmark = getIntent().getBooleanExtra(EXTRA_BOOKMARK, true);
        if (!bookmark) {
            setTitle(R.string.left_menu_schedule);
            findViewById(R.id.bottom).setVisibility(View.GONE);
        }

        buttonTheoreticalSchedules = findViewById(R.id.theoretical_schedules_button);
        buttonTheoreticalSchedules.setOnClickListener(onClickButtonTheoreticalSchedules);
        // Hidden until a line from group 4, 5 or 6 is chosen; see
        // checkIfActivateTheoreticalSchedulesButton.
        buttonTheoreticalSchedules.setVisibility(View.GONE);

        groupsLoader = (ViewSwitcher) findViewById(R.id.networksLoader);
        groupsLoader.setDisplayedChild(0);
        groupsTitle = (TextView) findViewById(R.id.network_title);
        groupsSeparator = findViewById(R.id.network_separator);

        // Bus search
        busSearch = (SearchView) findViewById(R.id.search_bus);
        // Created with no cursor; onQueryTextChange supplies one.
        busSearchAdapter = new BusSearchAdapter(this, null, 0);
        busSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // The search field's tag holds the group id set in groupChanged. Until a search
                // group is chosen, lines stays null and an empty cursor is shown.
                List<Line> lines = null;

                if (busSearch.getTag() != null) {
                    lines = DatabaseManager.getInstance(NewScheduleBookmarkActivity.this).getLinesMatching(newText,
                                                                                                   (Integer) busSearch
                                                                                                           .getTag());
                    // Sorted before the rows are added, so a suggestion's position follows this
                    // order.
                    Collections.sort(lines);
                }
                // The _id column is required by Android cursor adapters; each row is line id, code
                // and name.
                MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "suggest_text_1",
                                                                    "suggest_text_2"});
                if (lines != null) {
                    for (Line l : lines) {
                        cursor.addRow(new Object[]{l.getId(), l.getCode(), l.getName()});
                    }
                }
                // changeCursor also closes the previous cursor, so no earlier query result stays
                // open.
                busSearchAdapter.changeCursor(cursor);
                return true;
            }
        });

        busSearch.setOnSuggestionListener(new SearchView.OnSuggestionListener() {

            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // Only the clicked row position is passed; the line id sits in that row's _id
                // column of the adapter's current cursor.
                new GetSelectedLineTask(NewScheduleBookmarkActivity.this).execute(position);
                return true;
            }
        });

        busSearch.setSuggestionsAdapter(busSearchAdapter);

        lineLogo = (ImageView) findViewById(R.id.line_logo);
        linesLoader = (ViewFlipper) findViewById(R.id.lineLoader);
        lineCancel = (ImageView) findViewById(R.id.cancelLine);
        linesLoader.setDisplayedChild(0);
        linesGroup = (LinearLayout) findViewById(R.id.linesGroup);
        directionsRadioGroup = (RadioGroup) findViewById(R.id.radioDirections);

        stationsLoader = (ViewSwitcher) findViewById(R.id.stationsSwitcher);

        stationsAdapter = new NewFavStationsListAdapter(this, null);
        stationsList = (ListView) findViewById(R.id.stations_list);
        stationsList.setChoiceMode(ListView.CHOICE_MODE_NONE);
        stationsList.setAdapter(stationsAdapter);

        reseauGroups = (LinearLayout) findViewById(R.id.networksGroup);

        stationsPart = (RelativeLayout) findViewById(R.id.stationsPart);
        // Stations and directions stay hidden until lineChanged shows them.
        stationsPart.setVisibility(View.GONE);

        btnValidate = (Button) findViewById(R.id.ok);
        btnValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving requires a chosen line, a checked direction and a station id of at least
                // 0 at the list's checked position. Otherwise the click does nothing.
                if (mLine != null
                    && directionsRadioGroup.getCheckedRadioButtonId() > -1
                    && stationsAdapter.getSelectedStationId(stationsList.getCheckedItemPosition()) > -1) {

                    // The index of the checked button among the group's children equals its index
                    // in mLine.getDirections(), because lineChanged adds buttons in list order.
                    // With three directions and the last one checked, location is 2.
                    int location = directionsRadioGroup.indexOfChild(directionsRadioGroup
                                                                             .findViewById(directionsRadioGroup
                                                                                                   .getCheckedRadioButtonId()));
                    InsertScheduleBookmarkTask task = new InsertScheduleBookmarkTask(NewScheduleBookmarkActivity.this,
                                                                                     mLine,
                                                                                     location);
                    task.execute();
                }
            }
        });
        // This class only ever disables the button, here and when a line is cancelled;
        // getBtnValidate exposes it to other code.
        btnValidate.setEnabled(false);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Starts the chain: groups load first, and every later step follows a user choice.
        new GetAllNetworksTask(this).execute();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GATracker.tagScreenView(this, "new_schedule_bookmark_activity");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public int getView() {
        return R.layout.layout_new_fav;
    }

    @Override
    public int getMenu() {
        return 0;
    }

    @Override
    protected void onMenuClic() {

    }

    @Override
    public Fragment getRightMenu() {
        return null;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        super.onConnected(connectionHint);
    }

    /**
     * Group ids -2 and 5 switch to the search field, whose tag then limits matches to that group.
     * For example, id 5 sets the tag to 5 and shows child 1. Every other id shows child 0 and
     * starts GetLinesByGroupTask for that group. Both paths hide the stations part first.
     */
    public void groupChanged(GroupOfLines newNetwork) {
        switch (newNetwork.getId()) {
            case -2:
            case 5:
                stationsPart.setVisibility(View.GONE);
                // just focus the field and make the search available
                busSearch.setIconified(false);
                busSearch.setTag(newNetwork.getId());
                linesLoader.setDisplayedChild(1);
                break;
            default:
                stationsPart.setVisibility(View.GONE);
                linesLoader.setDisplayedChild(0);
                new GetLinesByGroupTask(this, newNetwork).execute();
                break;
        }
    }

    /**
     * Becomes the current line, swaps the group row for the line's logo and directions, and starts
     * loading stations for the first direction.
     */
    public void lineChanged(Line line) {
        mLine = line;
        // Registered again on every line change, but it reads mLine at click time. Cancel disables
        // saving, hides the PDF button, restores the group row and reopens the line's own group
        // through groupChanged.
        lineCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnValidate.setEnabled(false);
                buttonTheoreticalSchedules.setVisibility(View.GONE);
                groupsTitle.setVisibility(View.VISIBLE);
                groupsSeparator.setVisibility(View.VISIBLE);
                groupsLoader.setVisibility(View.VISIBLE);
                stationsPart.setVisibility(View.GONE);
                groupChanged(mLine.getGroupOfLines());
            }
        });

        lineLogo.setImageDrawable(IconHelper.getLineIcon(this,
                                                         mLine.getGroupOfLines().getId(),
                                                         mLine,
                                                         IconManager.ICON_SIZE.LARGE));
        ContentDescriptionUtils.setGroupOfLinesContentDescription(this,
                                                                  lineLogo,
                                                                  mLine.getGroupOfLines().getId(),
                                                                  " " + mLine.getCode());
        linesLoader.setDisplayedChild(3);
        stationsPart.setVisibility(View.VISIBLE);
        stationsLoader.setDisplayedChild(0);
        groupsLoader.setVisibility(View.GONE);
        groupsTitle.setVisibility(View.GONE);
        groupsSeparator.setVisibility(View.GONE);

        // The listener is removed before the buttons are rebuilt and the first one is checked.
        // This keeps check() from starting a station load; that load is started explicitly below.
        directionsRadioGroup.removeAllViews();
        directionsRadioGroup.setOnCheckedChangeListener(null);
        for (Direction direction : mLine.getDirections()) {
            RadioButton rb = new ParisineRadioButton(this);
            rb.setText(direction.getName());
            directionsRadioGroup.addView(rb);
        }
        // Assumes the line has at least one direction; getChildAt(0) is null otherwise.
        directionsRadioGroup.check(directionsRadioGroup.getChildAt(0).getId());

        checkIfActivateTheoreticalSchedulesButton(mLine);

        // Loads stations for direction 0, matching the button just checked.
        GetStationsByLineAndDirectionTask getStationsByLineAndDirectionTask = new GetStationsByLineAndDirectionTask(this,
                                                                                                                    mLine,
                                                                                                                   mLine.getDirections()
                                                                                                                      .get(0));
        getStationsByLineAndDirectionTask.execute();

        directionsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                stationsLoader.setDisplayedChild(0);
                int pos = directionsRadioGroup.indexOfChild(directionsRadioGroup.findViewById(checkedId));
                GetStationsByLineAndDirectionTask getStationsByLineAndDirectionTask;
                // indexOfChild gives -1 when the checked id is not found. The else branch then
                // falls back to the first direction.
                if (pos >= 0 && pos <= mLine.getDirections().size()) {
                    getStationsByLineAndDirectionTask = new GetStationsByLineAndDirectionTask(NewScheduleBookmarkActivity.this,
                                                                                              mLine,
                                                                                        mLine.getDirections()
                                                                                              .get(pos));
                    getStationsByLineAndDirectionTask.execute();
                } else {
                    getStationsByLineAndDirectionTask = new GetStationsByLineAndDirectionTask(NewScheduleBookmarkActivity.this,
                                                                                              mLine,
                                                                                        mLine.getDirections()
                                                                                              .get(0));
                    getStationsByLineAndDirectionTask.execute();
                }
            }
        });
    }

    /**
     *  refresh the button text (display or download) if the text view is valid.
     *  Also called on resume so the text is up to date when the user comes back. */
    private void refreshButtonPdfText() {
        if (buttonTheoreticalSchedules != null) {
            TextView v = (TextView)buttonTheoreticalSchedules.findViewById(R.id.text_pdf);
            if (v != null) {
                // For example, after a successful download mIsPdfFromCache is true, so the label
                // reads consult instead of download.
                v.setText(mIsPdfFromCache ? R.string.theoretical_schedules_button_consult : R.string.theoretical_schedules_button_download);
            }
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Refreshes the label when the user returns, for example from the PDF viewer.
        refreshButtonPdfText();
    }

    /** indicates if the pdf has already been downloaded */
    private boolean mIsPdfFromCache = false;

    /**
     * Sets the cache flag from PdfBusManager for this line and drops any earlier external copy.
     * Only lines whose group id is 5, 6 or 4 become mLinePdf and show the button; all others clear
     * mLinePdf and hide it. For example, a line in group 6 shows the button with its label
     * refreshed, while one in group 1 hides it.
     */
    private void checkIfActivateTheoreticalSchedulesButton(Line line) {
        mIsPdfFromCache = PdfBusManager.getInstance(getApplicationContext())
                .isPdfCache(line);
        mExternalBusPdf = null;
        if (line != null && (line.getGroupOfLinesId().equals(5)
                || line.getGroupOfLinesId().equals(6)
                || line.getGroupOfLinesId().equals(4))) {
            mLinePdf = line;
            buttonTheoreticalSchedules.setVisibility(View.VISIBLE);
            refreshButtonPdfText();
        } else {
            mLinePdf = null;
            buttonTheoreticalSchedules.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one icon tab for the given line and network id, and appends it to linesGroup.
     */
    public void addLineTab(final int networkId, final Line line) {
        RatpIconTab ratpIconTab = (RatpIconTab) LayoutInflater.from(this)
                                                              .inflate(R.layout.image_tab_ratp,
                                                                       null);

        ratpIconTab.setImageDrawable(IconHelper.getLineIcon(this, networkId, line, IconManager.ICON_SIZE.LARGE));

        ratpIconTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GATracker.tagEvent(NewScheduleBookmarkActivity.this,
                                   "horaires",
                                   "horaires_action_ligne",
                                   "choix de la ligne / direction");
                // Manual single selection: the previous tab is unchecked before this one is
                // checked and remembered.
                if (lastLineRadioChecked != null) {
                    lastLineRadioChecked.setChecked(false);
                }
                lastLineRadioChecked = (RatpIconTab) v;
                lastLineRadioChecked.setChecked(true);

                lineChanged(line);
            }
        });

        // Spoken label of group name and line code, so group "Bus" with code "38" gives "Bus 38".
        ratpIconTab.setContentDescription(String.format("%1$s %2$s",
                                                        line.getGroupOfLines().getName(),
                                                        line.getCode()));
        linesGroup.addView(ratpIconTab);
    }

    public LinearLayout getReseauGroups() {
        return reseauGroups;
    }

    public RatpIconTab getLastGroupRadioChecked() {
        return lastGroupRadioChecked;
    }

    public void setLastGroupRadioChecked(RatpIconTab newLastLineRadioChecked) {
        lastGroupRadioChecked = newLastLineRadioChecked;
    }

    public ViewSwitcher getGroupsLoader() {
        return groupsLoader;
    }

    public Button getBtnValidate() {
        return btnValidate;
    }

    public NewFavStationsListAdapter getStationsAdapter() {
        return stationsAdapter;
    }

    public ListView getStationsList() {
        return stationsList;
    }

    public ViewSwitcher getStationsLoader() {
        return stationsLoader;
    }

    public boolean isBookmark() {
        return bookmark;
    }

    public RadioGroup getDirectionsRadioGroup() {
        return directionsRadioGroup;
    }

    public LinearLayout getLinesGroup() {
        return linesGroup;
    }

    public ViewFlipper getLinesLoader() {
        return linesLoader;
    }

    public BusSearchAdapter getBusSearchAdapter() {
        return busSearchAdapter;
    }
}
