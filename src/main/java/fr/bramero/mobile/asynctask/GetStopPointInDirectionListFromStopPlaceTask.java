/*
 * Loads the stop points, exits and per-direction line entries of one stop place off the main
 * thread, then fills the station detail screen: the lines list, map markers, action bar title and
 * station name. doInBackground writes its results into fields (builtLines, exits, stopPlace and
 * the two flags), and onPostExecute reads them afterwards. So results reach the UI through
 * instance state as well as through the returned stop point list. onPreExecute shows switcher
 * child 0, and onPostExecute ends by showing child 1. The per-direction entries are built only
 * when the activity has a panel.
 */
package fr.bramero.mobile.asynctask;

import android.graphics.Point;
import android.os.AsyncTask;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.lansavo.ratp.DefaultCustomToolBarManager;
import com.lansavo.ratp.R;
import com.lansavo.ratp.StationDetailActivity;
import com.lansavo.ratp.bo.Exit;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.MarkerInfoOld;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.helper.IconHelper;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GetStopPointInDirectionListFromStopPlaceTask extends AsyncTask<StopPlace, Void,
        List<StopPointInDirection>> {

    private final WeakReference<StationDetailActivity> weakActivity;
    /**
     * This is the caller's list, the one handed to the adapter. It is cleared and refilled only on
     * the main thread, in onPostExecute.
     */
    private final ArrayList<Line> linesWithSeparateDirections;
    /**
     * Holds one Line copy per distinct pair of line id and direction id, each carrying a single
     * direction. It is filled only in doInBackground.
     */
    private final ArrayList<Line> builtLines = new ArrayList<>();
    /**
     * Every line of the stop place is added to linesWithNextStops, so this is true whenever the
     * stop place has at least one line. It is read only when needToRefreshAdapter is set.
     */
    private boolean needNextStops = false;
    private StopPlace stopPlace = null;
    private boolean needToRefreshAdapter = false;
    private List<Exit> exits;

    public GetStopPointInDirectionListFromStopPlaceTask(StationDetailActivity activity,
                                                        ArrayList<Line> linesWithSeparateDirections) {
        weakActivity = new WeakReference<>(activity);
        this.linesWithSeparateDirections = linesWithSeparateDirections;
    }

    @Override
    protected void onPreExecute() {

        StationDetailActivity activity = weakActivity.get();
        if (activity != null) {
            activity.getSwitcher().setDisplayedChild(0);
        }
    }

    @Override
    protected List<StopPointInDirection> doInBackground(StopPlace... stopPlaces) {

        StationDetailActivity activity = weakActivity.get();
        if (activity == null) return null;

        if (stopPlaces != null && stopPlaces.length > 0) {
            stopPlace = stopPlaces[0];
        }
        // Only the first argument is used. With no argument or a null one, nothing loads and the
        // task returns null.
        if (stopPlace == null) return null;

        DatabaseManager manager = DatabaseManager.getInstance(activity);
        if (manager == null) return null;

        List<StopPointInDirection> stopPoints = manager.getStopPointsOfStopPlace(stopPlace.getId());

        if (activity.getPanel() != null) {
            // Entries are built into a separate list here; onPostExecute copies them into the
            // caller's list, which the adapter is given.
            List<Line> linesWithNextStops = new ArrayList<>();
            for (Line line : stopPlace.getLines()) {
                linesWithNextStops.add(line);

                for (StopPointInDirection stopPoint : stopPoints) {
                    if (!stopPoint.getLineId().equals(line.getId())) continue;

                    // A direction id of 0 is handled as all directions, so one entry is made for
                    // each direction of the line. Otherwise the single direction is loaded by its
                    // id.
                    if (stopPoint.getDirectionId() == 0) {
                        for (Direction direction : line.getDirections()) {
                            // Example: a line with directions A and B, served by one stop point
                            // with id 0 and another for A, yields two entries, because the
                            // duplicate check drops the second A.
                            addLineWithSeparateDirection(line, direction);
                        }
                    } else {
                        Direction direction = manager.getDirection(stopPoint.getDirectionId());
                        addLineWithSeparateDirection(line, direction);
                    }
                }
            }

            // The flag lets onPostExecute fill the list and notify the adapter on the main
            // thread. It stays false when there is no panel.
            needToRefreshAdapter = true;
            needNextStops = !linesWithNextStops.isEmpty();
        }

        exits = manager.getExits(stopPlace.getId());

        return stopPoints;
    }

    /**
     * Copies the line's descriptive fields into a new Line that carries only the given direction,
     * so each adapter row stands for one line in one direction. Nothing is added when that pair is
     * already in builtLines.
     */
    private void addLineWithSeparateDirection(Line line, Direction direction) {
        if (!containsLineWithDirection(line.getId(), direction.getId())) {
            Line line1 = new Line();
            line1.setCode(line.getCode());
            line1.setGroupOfLines(line.getGroupOfLines());
            line1.setId(line.getId());
            line1.setName(line.getName());
            line1.setTransport(line.getTransport());
            line1.setAccessibility(line.getAccessibility());

            line1.addDirection(direction);
            builtLines.add(line1);
        }
    }

    /**
     * A linear scan over builtLines that compares the boxed ids with equals. It matches when a
     * built line with the same id already holds the given direction id.
     */
    private boolean containsLineWithDirection(Integer idLine, Integer idDir) {

        for (Line line : builtLines) {
            if (!line.getId().equals(idLine)) continue;
            for (Direction dir : line.getDirections()) {
                if (dir.getId().equals(idDir))
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(List<StopPointInDirection> stopPointInDirections) {
        StationDetailActivity activity = weakActivity.get();
        if (activity == null) return;

        // Rebuilds the options menu now that the load has finished.
        activity.supportInvalidateOptionsMenu();

        if (needToRefreshAdapter) {
            // Clearing and refilling keeps the same list instance that the caller holds, so its
            // reference sees the new entries.
            linesWithSeparateDirections.clear();
            linesWithSeparateDirections.addAll(builtLines);
            activity.getAdapter().setData(linesWithSeparateDirections);
            // Receives the number of direction entries, for example 4 for two lines with two
            // directions each.
            activity.setRefreshingItems(linesWithSeparateDirections.size());
            if (needNextStops) {
                // The next-stops worker is started only after the adapter has its rows, and only
                // when the stop place has lines.
                activity.getGetNextStopsForStationWorker().runAsyncTask(stopPlace);
            }
            activity.getAdapter().notifyDataSetChanged();
        }

        if (activity.getPanel() != null) {
            /* Panel height is a third of the screen height */
            Point point = new Point();
            // Example: a display 1920 pixels high gives a panel height of 640 pixels, using
            // integer division.
            activity.getWindowManager().getDefaultDisplay().getSize(point);
            int screenHeight = point.y;
            activity.getPanel().setPanelHeight(screenHeight / 3);

            /* The list fills the panel below the drag view */
            android.view.ViewGroup.LayoutParams params = activity.getList().getLayoutParams();
            // Example: a 640 px panel, a 60 px drag view and 8 px top and bottom margins give the
            // list 564 px.
            params.height = activity.getPanel().getHeight() - activity.getDragView().getHeight()
                    - ((ViewGroup.MarginLayoutParams) activity.getDragView().getLayoutParams()).topMargin
                    - ((ViewGroup.MarginLayoutParams) activity.getDragView().getLayoutParams()).bottomMargin;
            activity.getList().setLayoutParams(params);
            activity.getList().invalidate();

            activity.getPanel().invalidate();
            activity.getPanel().requestLayout();
            // Expand followed by collapse, in this order, leaves the panel collapsed after the new
            // heights are applied.
            activity.getPanel().expandPane();
            activity.getPanel().collapsePane();
        }

        IconHelper.fillLinesLayout(activity, activity.getLinesIcons(), stopPlace.getLines(),
                false, false);

        DefaultCustomToolBarManager actionBarManager = new DefaultCustomToolBarManager(activity,
                activity.getSupportActionBar(), R.layout.action_bar_default);
        actionBarManager.setTitle(stopPlace.getName());
        activity.setCustomActionBar(actionBarManager);

        /* Set station name */
        if (activity.getStationName() != null && stopPlace != null) {
            activity.getStationName().setText(stopPlace.getName());
        }

        /* Adds the markers to the mapFragment */
        MarkerInfoOld railMarker = null;
        List<MarkerInfoOld> busMarkers = null;

        // Each stop point is matched by line id to one of the stop place's lines. Stop points
        // whose line is not among them add no marker.
        for (StopPointInDirection stopPoint : stopPointInDirections) {
            Line line = null;
            for (Line l : stopPlace.getLines()) {
                if (l.getId().equals(stopPoint.getLineId())) {
                    line = l;
                    break;
                }
            }

            if (line != null) {
                // Lines of groups 5 and 6 get one marker per stop point location
                if (line.getGroupOfLines().getId() == 5
                        || line.getGroupOfLines().getId() == 6) {

                    // Bus markers share a location only when isSameLocation matches. Two lines
                    // stopping at one such point end up on one marker that holds both
                    // line-direction pairs.
                    if (busMarkers == null) {
                        busMarkers = new ArrayList<>();
                    }

                    boolean added = false;
                    for (MarkerInfoOld markerInfoOld : busMarkers) {
                        if (markerInfoOld.isSameLocation(stopPoint)) {

                            markerInfoOld.addLineInDirection(line, stopPoint.getDirectionId());
                            added = true;
                            break;
                        }
                    }
                    if (!added) {

                        MarkerInfoOld markerInfoOld = new MarkerInfoOld(stopPlace,
                                new SparseIntArray(), new LatLng(stopPoint.getLatitude(),
                                stopPoint.getLongitude()));
                        markerInfoOld.addLineInDirection(line, stopPoint.getDirectionId());
                        busMarkers.add(markerInfoOld);
                    }

                } else {
                    // Every other group shares one marker, placed at the stop place's own
                    // coordinates rather than at the stop point's.
                    if (railMarker == null) {
                        railMarker = new MarkerInfoOld(stopPlace,
                                new SparseIntArray(), new LatLng(stopPlace.getLatitude(),
                                stopPlace.getLongitude()));
                    }
                    railMarker.addLineInDirection(line, stopPoint.getDirectionId());
                }
            }
        }

        if (railMarker != null) {
            activity.getMapFragment().setMarker(railMarker);
        }

        if (busMarkers != null) {
            for (MarkerInfoOld markerInfoOld : busMarkers) {
                activity.getMapFragment().setMarker(markerInfoOld);
            }
        }

        // These are the exits loaded in doInBackground, and they are absent when loading stopped
        // early.
        if (exits != null) {
            activity.getMapFragment().setExitsMarkers(exits, stopPlace);
        }

        activity.getSwitcher().setDisplayedChild(1);
    }
}
