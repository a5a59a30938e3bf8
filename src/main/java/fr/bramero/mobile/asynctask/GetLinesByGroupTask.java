/*
 * Loads the lines of one network group and rebuilds the activity's line tabs from them, sorted,
 * with some line ids filtered per network. On success it shows child 2 of the lines loader. A
 * missing list or network shows an error toast. In both cases the validate button is disabled and
 * the old tabs are removed first.
 */
package fr.bramero.mobile.asynctask;

import android.widget.Toast;

import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;

import java.util.ArrayList;
import java.util.Collections;

public class GetLinesByGroupTask extends AbstractAsyncTaskWithWeakRef<Void, Void, ArrayList<Line>, NewScheduleBookmarkActivity> {

    /**
     * The group whose lines are loaded. Its id also selects the filter in onPostExecute.
     */
    private GroupOfLines mNetwork;

    public GetLinesByGroupTask(NewScheduleBookmarkActivity newScheduleBookmarkActivity, GroupOfLines network) {
        super(newScheduleBookmarkActivity);
        this.mNetwork = network;
    }

    @Override
    protected void onPreExecute(NewScheduleBookmarkActivity newScheduleBookmarkActivity) {
    }

    @Override
    protected ArrayList<Line> doInBackGround(NewScheduleBookmarkActivity newScheduleBookmarkActivity, Void... voids) {
        ArrayList<Line> lines = null;
        if (newScheduleBookmarkActivity != null) {
            DatabaseManager databaseManager = DatabaseManager.getInstance(newScheduleBookmarkActivity);
            if (databaseManager != null && mNetwork != null) {
                // Skipped when mNetwork is null, and the resulting null list leads to the error
                // toast.
                lines = databaseManager.getLinesByGroup(mNetwork.getId());
            }
        }
        return lines;
    }

    @Override
    protected void onPostExecute(NewScheduleBookmarkActivity newScheduleBookmarkActivity, ArrayList<Line> lines) {
        if (newScheduleBookmarkActivity != null) {
            // Désactivation du bouton de validation
            newScheduleBookmarkActivity.getBtnValidate().setEnabled(false);

            // Clean la liste des lignes
            newScheduleBookmarkActivity.getLinesGroup().removeAllViews();

            // Tabs are cleared before this check, so on error the line area stays empty.
            if (lines != null && mNetwork != null) {
                // Sorting by Line's natural order fixes the order of the tabs added below.
                Collections.sort(lines);
                for (Line line : lines) {
                    if (line != null) {
                        // Filtrage de certaines lignes selon le réseau
                        switch (mNetwork.getId()) {
                            // Group 1 keeps every line except ids 17 and 18.
                            case 1:
                                if (line.getId().intValue() != 17 && line.getId().intValue() != 18) {
                                    newScheduleBookmarkActivity.addLineTab(mNetwork.getId(), line);
                                }
                                break;
                            // Group 2 keeps only ids 19 and 20. For example, a line with id 21
                            // gets no tab.
                            case 2:
                                if (line.getId().intValue() == 19 || line.getId().intValue() == 20) {
                                    newScheduleBookmarkActivity.addLineTab(mNetwork.getId(), line);
                                }
                                break;
                            // Group 4 drops only id 60.
                            case 4:
                                if (line.getId().intValue() != 60) {
                                    newScheduleBookmarkActivity.addLineTab(mNetwork.getId(), line);
                                }
                                break;
                            // Any other group keeps all its lines.
                            default:
                                newScheduleBookmarkActivity.addLineTab(mNetwork.getId(), line);
                        }
                    }
                }
                // Child 2 is shown only after the tabs are built.
                newScheduleBookmarkActivity.getLinesLoader().setDisplayedChild(2);
            } else {
                Toast.makeText(newScheduleBookmarkActivity, R.string.error_data, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
