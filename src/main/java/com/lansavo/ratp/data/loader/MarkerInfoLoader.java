/*
 * Loads map markers around a point on a background thread. Stop places within the radius come
 * first, then points of interest, and the combined list is sorted by MarkerInfoOld's own ordering.
 * For each stop place, the lines outside groups 5 and 6 merge into one marker at the stop place
 * position, and the other lines get one marker per distinct stop-point location. deliverResult
 * caches results in markerInfoOlds, onStartLoading reuses them, and onReset clears them.
 */
package com.lansavo.ratp.data.loader;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;
import android.util.SparseIntArray;

import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.MarkerInfoOld;
import com.lansavo.ratp.bo.Poi;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.data.DatabaseManager;
import fr.bramero.mobile.data.models.ratpdata.GroupOfLines;
import com.lansavo.ratp.util.GeoUtils;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MarkerInfoLoader extends AsyncTaskLoader<List<MarkerInfoOld>>{
	
	/**
	 * Centre of the search, and also the reference point for every marker's distance.
	 */
	LatLng location;
	float radius;
	DatabaseManager dbManager;
	
	List<MarkerInfoOld> markerInfoOlds;
	
	public MarkerInfoLoader(Context context, LatLng location, float radius) {
		super(context);

		this.location = location;
		this.radius = radius;
		
		dbManager = DatabaseManager.getInstance(context);
	}

	@Override
    public void deliverResult(List<MarkerInfoOld> data) {
        // Drops results that arrive after the loader was reset, so a stale list is neither cached
        // nor delivered.
        if (isReset()) {
            return;
        }

        markerInfoOlds = data;

        super.deliverResult(markerInfoOlds);
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Cancels any running load before the cached list is dropped.
        onStopLoading();

        markerInfoOlds = null;
    }

    @Override
    protected void onStartLoading() {
        // Hands back the cached list at once; a reload still starts below if content changed or
        // nothing is cached.
        if (markerInfoOlds != null) {
            deliverResult(markerInfoOlds);
        }

        if (takeContentChanged() || markerInfoOlds == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }
    
	private synchronized void recoverPoiMarkerInfo(List<MarkerInfoOld> result){
		Cursor cursor = dbManager.getPoiAroundCursor(location, radius);
		if (cursor != null) {
			
			while (cursor.moveToNext()) {

				Poi poi = new Poi();
				poi.setId(Integer.valueOf(cursor.getInt(cursor.getColumnIndex("_id"))));
				poi.setName(cursor.getString(cursor.getColumnIndex("name")));
				poi.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
				poi.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
				poi.setType(cursor.getInt(cursor.getColumnIndex("type")));
				poi.setApiId(cursor.getString(cursor.getColumnIndex("api_id")));

                MarkerInfoOld m = new MarkerInfoOld(poi, new LatLng(poi.getLatitude(), poi.getLongitude()));
                // Distance from the search centre to the point of interest, with longitude given
                // before latitude in each pair.
                m.distance = GeoUtils.wgs84ComputeDistanceInMeters(m.location.longitude, m.location.latitude, location.longitude, location.latitude);

                result.add(m);
			}
			cursor.close();
		}
	}
	
	
	private synchronized void recoverStopplacesMarkerInfo(List<MarkerInfoOld> result){
		Cursor cursor = dbManager.getStopPlacesAroundCursor(location, radius);
		if (cursor != null) {
			
			while (cursor.moveToNext()) {
				
				StopPlace stopPlace = new StopPlace();
				stopPlace.setId(cursor.getInt(cursor.getColumnIndex("_id")));
				stopPlace.setLatitude(cursor.getDouble(cursor.getColumnIndex("latitude")));
				stopPlace.setLongitude(cursor.getDouble(cursor.getColumnIndex("longitude")));
				stopPlace.setName(cursor.getString(cursor.getColumnIndex("name")));
				
				// TODO Make a join on data lines
				String[] codes = cursor.getString(cursor.getColumnIndex("lineCodes")).split(";");
				String[] lineIds = cursor.getString(cursor.getColumnIndex("lineIds")).split(";");
				String[] groupIds = cursor.getString(cursor.getColumnIndex("groupIds")).split(";");
				
				for (int i=0; i < codes.length; i++) {
					Line line = new Line();
					line.setId(Integer.parseInt(lineIds[i]));
					line.setCode(codes[i]);
					line.setGroupOfLines(new GroupOfLines(Integer.valueOf(Integer.parseInt(groupIds[i])), ""));
					stopPlace.addLine(line);
				}
				
				// Filter buses stop places at the same location in MarkerInfoOld
				MarkerInfoOld bus = null;
				List<MarkerInfoOld> busMarkers = null;
				// Each stop point names a line; stop points whose line is not among the stop
				// place's lines are skipped.
				for (StopPointInDirection stopPointInDirection : dbManager.getStopPointsOfStopPlace(stopPlace.getId())) {

					// Find the line of this stop point among the lines of the stop place
					Line lineInDirection = null;
					for (Line line : stopPlace.getLines()) {
						if (line.getId().equals(stopPointInDirection.getLineId())) {
							lineInDirection = line;
							break;
						}
					}
					if (lineInDirection == null) {
						continue;
					}
					
					// Lines in any group other than 5 and 6 share one marker at the stop place's
					// own coordinates, created the first time one is met.
					if (lineInDirection.getGroupOfLines().getId() != 5 && lineInDirection.getGroupOfLines().getId() != 6) { // not bus or noctilien

						if (bus == null) {
							bus = new MarkerInfoOld(stopPlace, new SparseIntArray(), new LatLng(stopPlace.getLatitude(), stopPlace.getLongitude()));
							bus.distance = GeoUtils.wgs84ComputeDistanceInMeters(bus.location.longitude, bus.location.latitude, location.longitude, location.latitude);
						}
						
						// SparseIntArray.get returns 0 for an absent key, so a line is added only
						// while its id maps to 0.
						if (bus.lineIdsInDirection.get(lineInDirection.getId()) == 0) {
							bus.addLineInDirection(lineInDirection, stopPointInDirection.getDirectionId());
						}
					} else {
						
						boolean added = false;
						
						if (busMarkers == null) {
							busMarkers = new ArrayList<MarkerInfoOld>();
						}
						
						// Group 5 and 6 stop points at the same location share one marker; a new
						// location gets its own marker, placed at the stop point rather than at
						// the stop place.
						for (MarkerInfoOld busMarkerInfo : busMarkers) {
							if (busMarkerInfo.isSameLocation(stopPointInDirection)) {
								busMarkerInfo.addLineInDirection(lineInDirection, stopPointInDirection.getDirectionId());
								added = true;
								break;
							}
						}
						
						if (added == false) {
							MarkerInfoOld busMarkerInfo = new MarkerInfoOld(stopPlace, new SparseIntArray(), new LatLng(stopPointInDirection.getLatitude(), stopPointInDirection.getLongitude()));
							busMarkerInfo.addLineInDirection(lineInDirection, stopPointInDirection.getDirectionId());
							busMarkerInfo.distance = GeoUtils.wgs84ComputeDistanceInMeters(busMarkerInfo.location.longitude, busMarkerInfo.location.latitude, location.longitude, location.latitude);
							busMarkers.add(busMarkerInfo);
						}
					}
					
				}

                // These markers are appended before the merged marker, but the final sort decides
                // the order the caller sees.
                if (busMarkers != null && !busMarkers.isEmpty()) {
                    result.addAll(busMarkers);
                }

                if (bus != null) {
                    result.add(bus);
                }
			}
			cursor.close();
		}
	}
	
	@Override
	public List<MarkerInfoOld> loadInBackground() {
        List<MarkerInfoOld> result = new ArrayList<MarkerInfoOld>();

		recoverStopplacesMarkerInfo(result);

        recoverPoiMarkerInfo(result);

		Collections.sort(result);
		return result;
	}
}
