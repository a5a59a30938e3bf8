/*
 * Imports station exits from the bundled exits.json asset into the exit table and attaches each
 * exit to a rail stop place. Jackson reads the asset into Exit objects and skips JSON fields it
 * does not know. Every exit is compared with every rail stop place from DatabaseManager, and the
 * best name match within RADIUS sets its stoparea_id before the row is inserted through the
 * content provider. All inserts run inside one database transaction, and the worker returns no
 * result Bundle.
 */
package com.lansavo.ratp.data.workers;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.bo.Exit;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.GeoUtils;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.util.jaccard.JaccardSimilarity;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.IOException;
import java.util.List;

public class ReadExitsWorker implements RequestService.Operation {

	private static final String LOG_TAG = ReadExitsWorker.class.getSimpleName();

	/**
	 * Compared with the distance from wgs84ComputeDistanceInMeters; a stop place at or beyond this
	 * distance is never a candidate.
	 */
	private static final int RADIUS = 500;


	@Override
	public Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException {

		ObjectMapper mapper = new ObjectMapper()
				.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

		try {
			List<Exit> exits = mapper.readValue(context.getAssets().open("exits.json"), new TypeReference<List<Exit>>(){});
			List<StopPlace> stopPlaces = DatabaseManager.getInstance(context).getRailStopPlace();
			int nbErrors = 0;

			final JaccardSimilarity js = new JaccardSimilarity();

			DatabaseManager.getInstance(context).getDatabase().beginTransaction();
			try {

				for (Exit exit : exits) {
					float max = 0;
					// Both names are normalized and underscores become spaces, so the Jaccard
					// similarity compares the same form on each side.
					String exitStationName = TextUtils.normalize(exit.stopPlaceName).replaceAll("_", " ");

					// Pick the nearby stop place whose name is the most similar to the exit's station name
					for (StopPlace station : stopPlaces) {
						double distance = GeoUtils.wgs84ComputeDistanceInMeters(exit.longitude, exit.latitude, station.getLongitude(), station.getLatitude());
						if(distance < RADIUS) {
							float ratio = js.getSimilarity(exitStationName, TextUtils.normalize(station.getName()).replaceAll("_", " "));
							// The test is strictly greater, so on equal ratios the first stop
							// place in list order keeps the match. Because max starts at 0, a stop
							// place with zero similarity is never chosen.
							if(ratio > max) {
								max = ratio;
								exit.stopPlaceId = station.getId();
							}
						}
					}

					// A max still at 0 means no stop place lay within the radius or none shared
					// any similarity; such exits are only counted, not inserted.
					if(max == 0) {
						nbErrors++;
					} else {
						ContentValues value = new ContentValues();
						value.put("_id", exit.id);
						value.put("latitude", exit.latitude);
						value.put("longitude", exit.longitude);
						// Enums are stored as ordinals, so reordering their constants changes the
						// meaning of rows already stored.
						value.put("network_type", exit.networkType.ordinal());
						value.put("hopper_type", exit.hopperType.ordinal());
						value.put("circulation", exit.circulation.ordinal());
						value.put("displayed_symbol", exit.displayedSymbol.ordinal());
						value.put("name", exit.name);
						value.put("exit_number", exit.exitNumber);
						value.put("street_side", exit.streetSide == null ? null : exit.streetSide.ordinal());
						value.put("touristic_info", exit.touristicInfo);
						value.put("other", exit.other);
						value.put("stoparea_id", exit.stopPlaceId);

						context.getContentResolver().insert(RATPProvider.EXIT_CONTENT_URI, value);
					}
					// Lets other threads reach the database during the long loop; the work done so
					// far is committed whenever it yields.
					DatabaseManager.getInstance(context).getDatabase().yieldIfContendedSafely();
				}
				DatabaseManager.getInstance(context).getDatabase().setTransactionSuccessful();
			} finally {
				// endTransaction commits only if setTransactionSuccessful was reached, so an
				// exception mid-loop rolls back the inserts made since the last yield.
				DatabaseManager.getInstance(context).getDatabase().endTransaction();
			}

			Log.d(LOG_TAG, "Nombre de sorties non matchées : " + nbErrors);

		} catch (JsonParseException e) {
			throw new DataException(e);
		} catch (JsonMappingException e) {
			throw new DataException(e);
		} catch (IOException e) {
			throw new ConnectionException(e);
		}

		return null;
	}
}
