/*
 * Builds a dialog that lists metro, RER and tram lines in a list that stays expanded, for picking
 * a line to set an alert on. onCreateDialog loads each group from DatabaseManager, sorts it, drops
 * some lines by code, and puts the groups into a LinkedHashMap in RER, metro, tram order for
 * LinesDialogAdapter. Tapping a line opens an AlerteDialog for it, hands on the dismiss listener
 * set through setOnAlertDialogDismissListner, and closes this dialog. show adds the fragment
 * through a transaction that allows state loss.
 */
package com.lansavo.ratp;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ViewSwitcher;

import com.lansavo.ratp.abstracts.RatpDialogFragment;
import com.lansavo.ratp.adapters.LinesDialogAdapter;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class LineDialog extends RatpDialogFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AlerteDialog.OnAlertDialogDismiss {

    private ExpandableListView list;
    /**
     * Insertion order is display order. Each key is the GroupOfLines of the first line in its
     * list.
     */
    private final LinkedHashMap<GroupOfLines, ArrayList<Line>> linesByGroup = new LinkedHashMap<GroupOfLines, ArrayList<Line>>();

    private LinesDialogAdapter adapter;

    private AlerteDialog.OnAlertDialogDismiss mListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_line, null);
        list = (ExpandableListView) view.findViewById(R.id.lines);

        final ViewSwitcher switcher = (ViewSwitcher) view.findViewById(R.id.line_dialog_switcher);
        // The data is loaded synchronously just below, so the list child is shown straight away.
        switcher.setDisplayedChild(1);

        DatabaseManager db = DatabaseManager.getInstance(getActivity());
        // Group ids 1, 2 and 4 are the same ones LineDetailActivity accepts for alerts.
        ArrayList<Line> linesMetro = db.getLinesByGroup(1);
        ArrayList<Line> linesRER = db.getLinesByGroup(2);
        ArrayList<Line> linesTram = db.getLinesByGroup(4);

        // Sorting uses Line's own natural ordering.
        Collections.sort(linesMetro);
        Collections.sort(linesRER);
        Collections.sort(linesTram);

        // Matches are collected first and removed afterwards, because removing from a list while
        // iterating it throws ConcurrentModificationException.
        List<Line> lineToRemove = new ArrayList<>();
        for (Line l : linesMetro) {
            // Metro and RER codes match ignoring case. The tram list below matches exactly, so
            // "t4" would stay.
            if ("Fun".equalsIgnoreCase(l.getCode()) || "Orv".equalsIgnoreCase(l.getCode())) {
                lineToRemove.add(l);
            }
        }
        linesMetro.removeAll(lineToRemove);

        lineToRemove.clear();
        for (Line l : linesRER) {
            if ("C".equalsIgnoreCase(l.getCode()) || "D".equalsIgnoreCase(l.getCode()) || "E".equalsIgnoreCase(l.getCode())) {
                lineToRemove.add(l);
            }
        }
        linesRER.removeAll(lineToRemove);

        lineToRemove.clear();
        String[] toRemove = new String[]{"T4", "T11"};
        for (Line l : linesTram) {
            if (Arrays.asList(toRemove).contains(l.getCode())) {
                lineToRemove.add(l);
            }
        }
        linesTram.removeAll(lineToRemove);

        // get(0) throws IndexOutOfBoundsException if a group ends up empty after filtering.
        linesByGroup.put(linesRER.get(0).getGroupOfLines(), linesRER);
        linesByGroup.put(linesMetro.get(0).getGroupOfLines(), linesMetro);
        linesByGroup.put(linesTram.get(0).getGroupOfLines(), linesTram);

        adapter = new LinesDialogAdapter(getActivity(), linesByGroup);
        list.setAdapter(adapter);
        expandAll();

        list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                AlerteDialog newFragment = new AlerteDialog();
                // The child dialog gets mListener itself, which is null if
                // setOnAlertDialogDismissListner was never called.
                newFragment.setOnAlertDialogDismissListener(mListener);

                Bundle b = new Bundle();
                b.putParcelable("LineArgument", adapter.getChild(groupPosition, childPosition));
                newFragment.setArguments(b);

                newFragment.show(getActivity().getSupportFragmentManager(), "alerte");
                // The alert dialog is shown before this one is dismissed, so the pick hands
                // straight over to it.
                dismiss();
                return true;
            }
        });

        // groups always stay expanded
        list.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            // Expanding a group again as soon as it collapses keeps every group open.
            public void onGroupCollapse(int groupPosition) {
                list.expandGroup(groupPosition);
            }
        });
        builder.setNegativeButton(R.string.dialog_alert_btn_close, null);
        builder.setTitle(R.string.dialog_line_alert_title);
        builder.setIcon(R.drawable.ico_ajout_bleu);
        builder.setView(view);

        return builder.create();
    }

    private void expandAll() {
        int count = adapter.getGroupCount();
        for (int i = 0; i < count; i++) {
            list.expandGroup(i);
        }
    }

    public void onClick(View v) {

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    public void setOnAlertDialogDismissListner(AlerteDialog.OnAlertDialogDismiss listener) {
        mListener = listener;
    }

    @Override
    public void onDismiss() {
        if (mListener != null) {
            mListener.onDismiss();
        }
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after state is saved, and
     * addToBackStack lets back remove it. If the transaction throws IllegalStateException, the
     * dialog is simply not shown.
     */
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag).addToBackStack(null);
            ft.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }
}
