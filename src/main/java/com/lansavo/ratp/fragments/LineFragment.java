/*
 * Shows transit lines grouped under their GroupOfLines in an always-expanded, searchable
 * ExpandableListView, and sends a tapped line either to a listener or to LineDetailActivity. The
 * isFromReport flag travels in the arguments bundle from newInstance to onAttach, where it also
 * decides whether the host context must implement OnLineFragmentListener. onViewCreated starts a
 * GetAllGroupOfLinesTask with this fragment and the shared mLinesByGroup map. When
 * updateListWithAdapter is called, it builds the adapter, expands every group and swaps the
 * ViewSwitcher from its first child to the list. Search text goes through the adapter's filter,
 * and groups are re-expanded once filtering completes.
 */
package com.lansavo.ratp.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.LineDetailActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.adapters.LinesAdapter;
import com.lansavo.ratp.bo.Line;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.ViewUtils;

import fr.bramero.mobile.asynctask.GetAllGroupOfLinesTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class LineFragment extends RatpFragment implements ExpandableListView.OnChildClickListener,
        SearchView.OnQueryTextListener {

    /**
     * Stays null until updateListWithAdapter runs; onQueryTextChange checks for null, but
     * expandAll and onChildClick assume it is set.
     */
    private LinesAdapter mAdapter;
    private ExpandableListView mList;
    /**
     * The fragment owns this map and hands it to the loading task; as a LinkedHashMap it iterates
     * groups in insertion order.
     */
    private final LinkedHashMap<GroupOfLines, ArrayList<Line>> mLinesByGroup = new LinkedHashMap<>();

    public static final String TAG = LineFragment.class.getSimpleName();

    private ViewSwitcher mSwitcher;

    private static final String IS_FROM_REPORT = "isFromReport";

    /**
     * Stays false when the fragment has no arguments.
     */
    private boolean isFromReport = false;
    private SearchView mSearchView;
    private OnLineFragmentListener mListener;

    /**
     * The flag is kept in the arguments bundle, which Android restores when it recreates the
     * fragment, so onAttach can read it again.
     */
    public static LineFragment newInstance(boolean isFromReport) {
        LineFragment lineFragment = new LineFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(IS_FROM_REPORT, isFromReport);
        lineFragment.setArguments(bundle);
        return lineFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_line, container, false);

        mList = (ExpandableListView) view.findViewById(R.id.lines);
        mSwitcher = (ViewSwitcher) view.findViewById(R.id.line_switcher);

        mSearchView = (SearchView) view.findViewById(R.id.linesSearchView);
        mSearchView.setQueryHint(getText(R.string.text_input_search));
        mSearchView.setOnQueryTextListener(this);
        // Dropping focus keeps the keyboard from opening as soon as the screen appears.
        mSearchView.clearFocus();

        mList.setOnChildClickListener(this);
        // Child 0 stays visible while the lines load; updateListWithAdapter switches to child 1.
        mSwitcher.setDisplayedChild(0);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new task starts each time the view is created, and it receives the fragment, the map
        // and the report flag.
        GetAllGroupOfLinesTask getAllGroupOfLinesTask = new GetAllGroupOfLinesTask(this, mLinesByGroup, isFromReport);
        getAllGroupOfLinesTask.execute();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        Bundle args = getArguments();
        // Without arguments, isFromReport stays false and mListener stays null, so taps open
        // LineDetailActivity.
        if (args != null) {
            isFromReport = args.getBoolean(IS_FROM_REPORT);
            if (isFromReport) {
                if (context instanceof OnLineFragmentListener) {
                    mListener = (OnLineFragmentListener) context;
                } else {
                    // Fails at attach time, so a host without the listener is found before any
                    // line is tapped.
                    throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // In report mode, the drawer icon is replaced with a back arrow.
        if (isFromReport) {
            getDrawerToggle().setDrawerIndicatorEnabled(false);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back_white_24dp);
        }
    }

    /**
     * mAdapter must be set before this runs.
     */
    public void expandAll() {
        for (int i = 0; i < mAdapter.getGroupCount(); i++) {
            mList.expandGroup(i);
        }
    }

    public void updateListForPropretyForm(LinkedHashMap<GroupOfLines, ArrayList<Line>> lines) {
        Iterator<Map.Entry<GroupOfLines, ArrayList<Line>>> iterator = lines.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<GroupOfLines, ArrayList<Line>> current = iterator.next();
            GroupOfLines currentGroup = current.getKey();
            // After iterator.remove(), current still refers to the removed entry, so the checks
            // below still read its id; none of them match 3.
            if (currentGroup.getId() == 3) {
                iterator.remove();
            }
            if (currentGroup.getId() == 1) {
                ArrayList<Line> lineOfGroup = current.getValue();
                Iterator<Line> lineItr = lineOfGroup.iterator();
                while (lineItr.hasNext()) {
                    Line line = lineItr.next();
                    if (line.getId() == 17 || line.getId() == 18) {
                        lineItr.remove();
                    }
                }
                // The list was already changed in place, so setValue puts back the same list.
                current.setValue(lineOfGroup);
            }
            if (currentGroup.getId() == 2) {
                ArrayList<Line> lineOfGroup = current.getValue();
                Iterator<Line> lineItr = lineOfGroup.iterator();
                while (lineItr.hasNext()) {
                    Line line = lineItr.next();
                    if (line.getId() != 19 && line.getId() != 20) {
                        lineItr.remove();
                    }
                }
                current.setValue(lineOfGroup);
            }

            if (currentGroup.getId() == 4) {
                ArrayList<Line> lineOfGroup = current.getValue();
                Iterator<Line> lineItr = lineOfGroup.iterator();
                while (lineItr.hasNext()) {
                    Line line = lineItr.next();
                    if (line.getId() == 60) {
                        lineItr.remove();
                    }
                }
                current.setValue(lineOfGroup);
            }
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (mAdapter != null) {
            GATracker.tagEvent(getContext(), "lignes",
                    "lignes_action_rechercher",
                    "recherche lanc\u00e9e depuis la barre de recherche");
            // The filter publishes its results asynchronously, so groups are expanded in the
            // completion callback, after the adapter holds the filtered groups.
            mAdapter.getFilter().filter(newText, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    expandAll();
                }
            });
        }
        // Returning true marks the text change as handled.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        mSearchView.clearFocus();
        // Returning false lets the SearchView run its default submit handling after focus is
        // cleared.
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        final Activity activity = getActivity();

        if (activity != null) {
            // Closes any keyboard that the search view opened before the next screen or the report
            // view takes over.
            ViewUtils.hideKeyboard(activity);

            GATracker.tagEvent(getContext(), "lignes",
                    "lignes_action_selectionner",
                    "selectionner une ligne");
            final Line line = mAdapter.getChild(groupPosition, childPosition);

            // In report mode with a listener, the line goes back to the host. Otherwise it is sent
            // to LineDetailActivity under the "LineArgument" extra.
            if (isFromReport && mListener != null) {
                mListener.updateViewWithLine(line);
            } else {
                Intent intent = new Intent(activity, LineDetailActivity.class);
                intent.putExtra("LineArgument", line);
                startActivity(intent);
            }
        }
        // Returning false leaves the click unconsumed.
        return false;
    }

    public void updateListWithAdapter(LinkedHashMap<GroupOfLines, ArrayList<Line>> lines) {
        mAdapter = new LinesAdapter(getContext(), lines);
        mList.setAdapter(mAdapter);
        expandAll();
        mSwitcher.setDisplayedChild(1);
        // Re-expanding a group as soon as it collapses keeps every group open, so tapping a header
        // never hides its lines.
        mList.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                mList.expandGroup(groupPosition);
            }
        });
    }

    /**
     * The host must implement this in report mode; onAttach enforces it.
     */
    public interface OnLineFragmentListener {
        void updateViewWithLine(Line line);
    }
}
