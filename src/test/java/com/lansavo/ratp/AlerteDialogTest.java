/*
 * Drives AlerteDialog in two situations. The first parses a merge answer with MergeReader, stores
 * its alerts through the Alerts table, opens the line's detail screen to host the dialog and waits
 * until the slot list shows a row with the alert's days and hours. The second clears the
 * connection manager's connection data, hosts the dialog on the traffic screen, presses its
 * positive button once the dialog shows with items, and waits for an AlertAddingError broadcast.
 * Both loops idle the main looper and sleep, leaving time for work done off the main thread.
 */
package com.lansavo.ratp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.container.services.maratp.MaRatpConnectionManager;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.db.tables.Alerts;
import com.lansavo.ratp.sync.MergeReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The account's line alerts, as the account service's merge answers them, are kept and listed in the line's alert dialog;
 * a new alert without any maRATP connection is told as not saved.
 */
@RunWith(OlderAppTestRunner.class)
public class AlerteDialogTest {

    @Test
    public void aMergedAlertShowsItsDaysAndHoursInItsLinesDialog() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Days 0 to 4 are expected to show as "Lun, Mar, Mer, Jeu, Ven", and the start and end
        // hours as "07:30 à 09:30".
        MergeReader.ExtractedDatas datas = new MergeReader().parse(new StringReader("{\"res_code\": 200, \"data\": {\"alerts\": [{\"id\": 1,"
                + " \"line\": \"Métro-4\", \"days\": [0, 1, 2, 3, 4], \"start_hour\": \"07:30\", \"end_hour\": \"09:30\", \"deleted\": false}]}}"));
        // Stores the parsed alerts so the dialog reads them back from the database.
        new Alerts().writeDatas(app.getContentResolver(), new ContentValues(), datas);
        Line line = DatabaseManager.getInstance(app).getLineById(104);
        // The detail activity serves as the host whose fragment manager shows the dialog.
        LineDetailActivity detail = Robolectric.buildActivity(LineDetailActivity.class,
                new Intent(app, LineDetailActivity.class).putExtra("LineArgument", line)).setup().get();

        AlerteDialog dialog = new AlerteDialog();
        Bundle args = new Bundle();
        args.putParcelable("LineArgument", line);
        dialog.setArguments(args);
        dialog.show(detail.getSupportFragmentManager(), "alerte");
        List<String> shown = new ArrayList<>();
        // Up to 100 rounds of idle plus 20 ms, about 2 s, ending once the first row's texts are
        // read.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            ListView slots = dialog.getDialog().findViewById(R.id.liste_creneaux);
            // Only row 0 is rendered, through getView with no recycled view.
            if (slots.getAdapter().getCount() > 0) shown = texts(slots.getAdapter().getView(0, null, slots));
        }

        assertTrue(shown.toString(), shown.contains("Lun, Mar, Mer, Jeu, Ven") && shown.contains("07:30 à 09:30"));
    }

    @Test
    public void withoutAccountNorAnonymousUserANewAlertIsToldNotSaved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ReflectionHelpers.setField(MaRatpConnectionManager.getInstance(), "connectionDatas", null); // as with no Play services
        TrafficActivity traffic = Robolectric.buildActivity(TrafficActivity.class).setup().get();
        AlerteDialog dialog = new AlerteDialog();
        dialog.setOnAlertDialogDismissListener(traffic);
        Bundle args = new Bundle();
        args.putParcelable("LineArgument", DatabaseManager.getInstance(app).getLineById(101));
        dialog.setArguments(args);
        dialog.show(traffic.getSupportFragmentManager(), "alerte");
        boolean told = false;
        // Up to 200 rounds, about 4 s.
        for (int i = 0; i < 200 && !told; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            AlertDialog shown = (AlertDialog) dialog.getDialog();
            // Presses the positive button in each round the dialog shows with at least one item,
            // so it may be pressed more than once before the broadcast is seen.
            if (shown != null && shown.isShowing() && dialog.getAdapter().getCount() > 0) shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Scans every broadcast sent so far, so one sent in an earlier round is still found.
            for (Intent sent : shadowOf((Application) app).getBroadcastIntents()) told |= "AlertAddingError".equals(sent.getAction());
        }

        assertTrue(told);
    }

    /**
     * Collects the trimmed text of every TextView in a view tree, depth first, a parent before its
     * children.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString().trim());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
