/*
 * Builds a map from each network group to its sorted lines using DatabaseManager, then hands it to
 * the LineFragment in ascending group-id order. The map is supplied by the caller and filled in
 * place. With isFromReport, the fragment is also updated after each group is added. A null group
 * list and an empty one produce different toasts, posted to the main looper.
 */
package fr.bramero.mobile.asynctask;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.fragments.LineFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GetAllGroupOfLinesTask extends AbstractAsyncTaskWithWeakRef<Void, Void, Void, LineFragment> {

    /**
     * Caller-owned map, written in doInBackGround and read in onPostExecute. It is not cleared
     * here, so existing entries remain, and an equal group key has its list replaced.
     */
    private LinkedHashMap<GroupOfLines, ArrayList<Line>> mLinesByGroup;
    /**
     * When true, the fragment gets the partly filled map after every group, not only at the end.
     */
    private boolean isFromReport;

    public GetAllGroupOfLinesTask(LineFragment lineFragment, LinkedHashMap<GroupOfLines, ArrayList<Line>> linesByGroup, boolean isFromReport) {
        super(lineFragment);
        this.mLinesByGroup = linesByGroup;
        this.isFromReport = isFromReport;
    }

    @Override
    protected void onPreExecute(LineFragment lineFragment) {
    }

    @Override
    protected Void doInBackGround(LineFragment lineFragment, Void... voids) {
        if (lineFragment != null) {
            Context context = lineFragment.getContext();

            if (context != null) {
                DatabaseManager databaseManager = DatabaseManager.getInstance(context);

                if (databaseManager != null) {
                    List<GroupOfLines> groupOfLines = databaseManager.getAllNetworks();
                    if (groupOfLines != null) {
                        if (groupOfLines.size() > 0) {
                            for (GroupOfLines groups : groupOfLines)
                            {
                                ArrayList<Line> lines = databaseManager.getLinesByGroup(groups.getId());
                                // Sorts by Line's natural ordering before the list is stored.
                                Collections.sort(lines);
                                mLinesByGroup.put(groups, lines);
                                // Si on arrive depuis le report, update la liste à chaque groupe
                                if (isFromReport){
                                    // Called once per group with the map as filled so far. With
                                    // three groups it is called three times, each time with one
                                    // more entry.
                                    lineFragment.updateListForPropretyForm(mLinesByGroup);
                                }
                            }
                        } else {
                            // No result means no connection; the toast is shown on the main thread
                            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, R.string.error_connection, Toast.LENGTH_SHORT).show());
                        }
                    } else {
                        // A null list means the data could not be read, while an empty list is
                        // treated as a connection error. Toast.makeText needs a thread with a
                        // Looper, hence the main-looper Handler.
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, R.string.error_data, Toast.LENGTH_SHORT).show());
                    }
                }
            }

        }
        return null;
    }

    @Override
    protected void onPostExecute(LineFragment lineFragment, Void aVoid) {
        // Copies the entries so they can be sorted. This runs even if the fragment is gone.
        List<Map.Entry<GroupOfLines, ArrayList<Line>>> entries =
                new ArrayList<>(mLinesByGroup.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<GroupOfLines, ArrayList<Line>>>() {
            @Override
            public int compare(Map.Entry<GroupOfLines, ArrayList<Line>> o1, Map.Entry<GroupOfLines, ArrayList<Line>> o2) {
                return o1.getKey().getId().compareTo(o2.getKey().getId());

            }
        });

        // LinkedHashMap keeps insertion order, so refilling it from the sorted entries makes
        // iteration follow the ids. For example, groups with ids 4, 1, 2 come out as 1, 2, 4.
        LinkedHashMap<GroupOfLines, ArrayList<Line>> sortedMap = new LinkedHashMap<>();
        for (Map.Entry<GroupOfLines, ArrayList<Line>> entry : entries) {
            sortedMap.put(entry.getKey(), entry.getValue());
        }

        if (lineFragment != null) {
            lineFragment.updateListWithAdapter(sortedMap);
        }
    }
}
