/*
 * Loads all network groups through DatabaseManager and builds one clickable icon tab per supported
 * group in the activity's reseau container. Each tab acts like a radio button: selecting it
 * unchecks the previous tab, checks itself and calls groupChanged. The first tab is clicked
 * automatically, so a group is selected as soon as the tabs appear. A null group list shows an
 * error toast instead.
 */
package fr.bramero.mobile.asynctask;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.IconManager;
import com.lansavo.ratp.views.RatpIconTab;

import java.util.List;

public class GetAllNetworksTask extends AbstractAsyncTaskWithWeakRef<Void, Void, List<GroupOfLines>, NewScheduleBookmarkActivity> {

    public GetAllNetworksTask(final NewScheduleBookmarkActivity newScheduleBookmarkActivity) {
        super(newScheduleBookmarkActivity);
    }

    @Override
    protected void onPreExecute(NewScheduleBookmarkActivity newScheduleBookmarkActivity) {
    }

    @Override
    protected List<GroupOfLines> doInBackGround(final NewScheduleBookmarkActivity newScheduleBookmarkActivity, final Void... params) {
        // Stays null when the activity or DatabaseManager is unavailable. onPostExecute turns that
        // into the error toast.
        List<GroupOfLines> allNetworks = null;

        if (newScheduleBookmarkActivity != null) {
            DatabaseManager databaseManager = DatabaseManager.getInstance(newScheduleBookmarkActivity);
            if (databaseManager != null) {
                allNetworks = databaseManager.getAllNetworks();
            }
        }

        return allNetworks;
    }

    @Override
    protected void onPostExecute(final NewScheduleBookmarkActivity newScheduleBookmarkActivity, final List<GroupOfLines> groupOfLines) {
        if (newScheduleBookmarkActivity != null) {
            if(groupOfLines != null) {
                // Désactivation du bouton de validation
                newScheduleBookmarkActivity.getBtnValidate().setEnabled(false);

                // Clean le view group des réseaux
                newScheduleBookmarkActivity.getReseauGroups().removeAllViews();

                // Tabs are added in the order the groups are returned, so the auto-click below
                // picks the first supported group in that order.
                for (final GroupOfLines network : groupOfLines) {
                    // Only groups 1, 2, 4, 5 and 6 get a tab. Any other id, such as 3, matches no
                    // case and is skipped, since there is no default.
                    switch (network.getId()) {
                        case 1:
                        case 2:
                        case 4:
                        case 5:
                        case 6:
                            // Inflated without a parent, so the layout root's own layout params
                            // are ignored and addView applies the container's defaults.
                            RatpIconTab imageTabRatp = (RatpIconTab) LayoutInflater.from(newScheduleBookmarkActivity).inflate(
                                    R.layout.image_tab_ratp, null);

                            imageTabRatp.setImageDrawable(IconHelper.getGroupIcon(newScheduleBookmarkActivity, network.getId().intValue(),
                                    IconManager.ICON_SIZE.LARGE));
                            // Selection is kept by hand. The previously checked tab is unchecked
                            // before this one is recorded and checked, so at most one tab is
                            // checked.
                            imageTabRatp.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    GATracker.tagEvent(newScheduleBookmarkActivity, "horaires", "horaires_action_reseau", "choix du reseau");
                                    if (newScheduleBookmarkActivity.getLastGroupRadioChecked() != null) {
                                        newScheduleBookmarkActivity.getLastGroupRadioChecked().setChecked(false);
                                    }
                                    newScheduleBookmarkActivity.setLastGroupRadioChecked((RatpIconTab) v);
                                    newScheduleBookmarkActivity.getLastGroupRadioChecked().setChecked(true);

                                    // Called after the checked state is updated, so the activity
                                    // already sees this tab as the current one.
                                    newScheduleBookmarkActivity.groupChanged(network);

                                }
                            });
                            // The group name is used as the accessibility description for the
                            // image-only tab.
                            imageTabRatp.setContentDescription(network.getName());
                            newScheduleBookmarkActivity.getReseauGroups().addView(imageTabRatp);
                            break;
                    }
                }

                if (newScheduleBookmarkActivity.getReseauGroups() != null && newScheduleBookmarkActivity.getReseauGroups().getChildCount() > 0) {
                    // performClick runs the listener above for the first tab, selecting its group
                    // as if the user had tapped it.
                    newScheduleBookmarkActivity.getReseauGroups().getChildAt(0).performClick();
                }
                // The loader switches to child 1 only on the success path.
                newScheduleBookmarkActivity.getGroupsLoader().setDisplayedChild(1);
            } else {
                Toast.makeText(newScheduleBookmarkActivity, R.string.error_data, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
