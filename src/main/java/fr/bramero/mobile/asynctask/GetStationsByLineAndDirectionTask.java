/*
 * Loads, off the main thread, the ordered station map for one line and one direction and hands it
 * to the bookmark-creation screen's stations adapter. The base class passes the held activity into
 * each hook, and every hook checks it for null. Once the data is set, a click listener goes on the
 * stations list. When the screen is not in bookmark mode and both a direction and a station are
 * checked, the listener builds a next-stops cache from database lookups and opens the next-stops
 * screen with it.
 */
package fr.bramero.mobile.asynctask;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.lansavo.ratp.NewScheduleBookmarkActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.NextStopsActivity;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.cache.NextStopsOnLineCache;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.google.android.gms.maps.model.LatLng;

import java.util.LinkedHashMap;

/**
 * The result is a LinkedHashMap, so stations keep the order in which the database call inserted
 * them, and that map is handed unchanged to the adapter.
 */
public class GetStationsByLineAndDirectionTask extends
        AbstractAsyncTaskWithWeakRef<Void, Void, LinkedHashMap<String, Integer>, NewScheduleBookmarkActivity> {

    private Line mLine;
    private Direction mDirection;

    public GetStationsByLineAndDirectionTask(NewScheduleBookmarkActivity componentContext,
                                             Line line, Direction direction) {
        super(componentContext);
        mLine = line;
        mDirection = direction;
    }

    @Override
    protected void onPreExecute(NewScheduleBookmarkActivity componentContext) {

    }

    @Override
    protected LinkedHashMap<String, Integer> doInBackGround(NewScheduleBookmarkActivity componentContext,
                                                            Void... args) {

        // This stays null when the activity, the manager, the line or the direction is missing.
        // onPostExecute treats null as a load error and shows a toast.
        LinkedHashMap<String, Integer> stations = null;
        if (componentContext != null) {
            DatabaseManager manager = DatabaseManager.getInstance(componentContext);
            if (manager != null && mLine != null && mDirection != null) {
                stations = manager.getLineStationsByDirection(mLine.getId(), mDirection.getId());
            }
        }

        return stations;
    }

    @Override
    protected void onPostExecute(final NewScheduleBookmarkActivity scheduleActivity,
                                 LinkedHashMap<String, Integer> result) {

        if (scheduleActivity != null) {
            if (result != null) {
                scheduleActivity.getStationsAdapter().setData(result);
                scheduleActivity.getStationsList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Every click enables validation and redraws the rows before the shortcut
                        // below is tried, even when that shortcut is not taken.
                        scheduleActivity.getBtnValidate().setEnabled(true);
                        scheduleActivity.getStationsAdapter().notifyDataSetChanged();
                        
                        // The shortcut to next stops runs only outside bookmark mode, with a
                        // checked radio button (id above -1) and a checked row whose adapter
                        // station id is above -1.
                        if (!scheduleActivity.isBookmark() && mLine != null
                        		&& scheduleActivity.getDirectionsRadioGroup().getCheckedRadioButtonId() > -1
                                && scheduleActivity.getStationsAdapter().
                        		getSelectedStationId(scheduleActivity.getStationsList().getCheckedItemPosition()) > -1) {
                        	
                        	// The checked button's child index in the group is used as an index
                        	// into mLine.getDirections(), so the radio buttons must follow the
                        	// same order as that list. For example, the third button selects index
                        	// 2, the third direction.
                        	int checkedRadioButtonIndex = scheduleActivity.
                        			getDirectionsRadioGroup().indexOfChild(scheduleActivity
                        					.getDirectionsRadioGroup().findViewById
                        					(scheduleActivity.getDirectionsRadioGroup().getCheckedRadioButtonId()));
                        	
                        	if (!scheduleActivity.isBookmark()) {
                            	
                        		StopPlace stopPlace = DatabaseManager.getInstance(scheduleActivity)
                            			.getStopPlace(scheduleActivity.getStationsAdapter().
                            					getSelectedStationId(scheduleActivity.getStationsList()
                            							.getCheckedItemPosition()));

                                NextStopsOnLineCache nextStopsOnLineCache = new NextStopsOnLineCache
                                		(scheduleActivity, null, null);
                                // The direction and the line are reloaded from the database by id
                                // rather than taken from the in-memory mLine.
                                nextStopsOnLineCache.setDirection(DatabaseManager.getInstance(scheduleActivity)
                                		.getDirection(mLine.getDirections()
                                				.get(checkedRadioButtonIndex).getId()));
                                
                                nextStopsOnLineCache.setLine(scheduleActivity, DatabaseManager.getInstance
                                		(scheduleActivity).getLineById(mLine.getId()));
                                // The cache's location is the chosen stop place's coordinates.
                                nextStopsOnLineCache.setLocation(new LatLng(stopPlace.getLatitude(), 
                                		stopPlace.getLongitude()));
                                nextStopsOnLineCache.setStopPlace(stopPlace);
                                Intent intent = new Intent(scheduleActivity, NextStopsActivity.class);
                                
                                intent.putExtra("StopAreaExtra", nextStopsOnLineCache);
                                scheduleActivity.startActivity(intent);
                            }

                        }

                    }
                });
                // Single choice mode is what lets getCheckedItemPosition, read by the listener
                // above, return a checked row instead of an invalid position.
                scheduleActivity.getStationsList().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // Shows the loader's child at index 1 once the list has data and a listener.
                scheduleActivity.getStationsLoader().setDisplayedChild(1);
            } else {
                Toast.makeText(scheduleActivity, R.string.error_data, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
