/*
 * Rebuilds the local transit database from the Apix service. It downloads stop places and stop
 * points with two JSON queries, then inside one database transaction empties the tables reached
 * through RATPProvider, user tables included. It refills stop places, their lines, groups of lines
 * and directions, then the stop points. Both downloads finish before any table is touched, so a
 * network or parse failure leaves the data as it was. After the transaction ends, the database
 * file is copied to the app's external files directory, and an empty Bundle is returned.
 */
package com.lansavo.ratp.data.workers;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.Line;
import com.lansavo.ratp.bo.StopPlace;
import com.lansavo.ratp.bo.StopPlacesResultat;
import com.lansavo.ratp.bo.StopPointInDirection;
import com.lansavo.ratp.bo.StopPointsExtendedInfoResultat;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.data.model.Direction;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.Configuration;
import fr.bramero.mobile.tools.utils.FileUtils;
import fr.bramero.mobile.tools.utils.StreamUtils;
import com.lansavo.ratp.util.TextUtils;
import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

/**
 * Reads the stations from the Apix service and persists them to the application database.
 */
public class FillDatabaseWorker implements RequestService.Operation {

    /**
     * The two format arguments are the Apix base URL from Configuration and the apix_key string
     * resource. The query asks for stop places in alphabetical order, with details, in JSON.
     */
    private static final String URL = "%1$s?keyapp=%2$s&cmd=getStopPlaces&engine=ratp&orderBy=alpha&withDetails=true&apixFormat=json";

    /**
     * Takes the same two format arguments, and fetches the stop points with extended information
     * that fill the stop point table.
     */
    private static final String URL_STOPPOINTS = "%1$s?keyapp=%2$s&cmd=getStopPointsExtendedInfos&engine=ratp&withDetails=true&apixFormat=json";

    /** Classname tag. */
    private static final String TAG = FillDatabaseWorker.class.getSimpleName();

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException,
        CustomRequestException {

        // Create object mapper to parse Apix JSON response
        final ObjectMapper mapper = new ObjectMapper();
        // With this feature off, JSON fields that the bo classes do not declare are ignored
        // instead of failing the parse.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

        StopPlacesResultat stopPlacesResultat;
        StopPointsExtendedInfoResultat stopPointsResultat;

        Log.d(TAG, "Importing Apix data...");

        try {
            // First Stop places
            final URL url = new URL(String.format(URL, Configuration.getInstance().getApix().getUrl(),
                context.getString(R.string.apix_key)));

            Log.d(TAG, url.toString());

            // readValue(URL) opens the connection and parses in one call, so network and JSON
            // errors both surface from this line.
            stopPlacesResultat = mapper.readValue(url, StopPlacesResultat.class);

            // Then Stop points
            final URL urlStopPoints = new URL(String.format(URL_STOPPOINTS,
                Configuration.getInstance().getApix().getUrl(), context.getString(R.string.apix_key)));

            Log.d(TAG, urlStopPoints.toString());

            stopPointsResultat = mapper.readValue(urlStopPoints, StopPointsExtendedInfoResultat.class);

        } catch (JsonParseException e1) {
            // Jackson's parse and mapping exceptions extend IOException, so they must be caught
            // first. They become DataException, while any other I/O failure becomes
            // ConnectionException.
            throw new DataException();
        } catch (JsonMappingException e1) {
            throw new DataException();
        } catch (final IOException e) {
            throw new ConnectionException();
        }

        Log.d(TAG, "Inserting data in db...");

        // These totals are the denominators of the progress percentages computed in the two insert
        // loops.
        int nbStopPlaces = stopPlacesResultat.getStopPlaces().size();
        int nbStopPoints = stopPointsResultat.getStopPointsInDirection().size();
        int nbStopPlacesInserted = 0;
        int nbStopPointsInserted = 0;
        // Starting at -1 guarantees the first computed percentage, which is at least 0, differs
        // and gets logged.
        int intPercentageStopPlaces = -1;
        int intPercentageStopPoints = -1;

        // Start the transaction
        DatabaseManager.getInstance(context).getDatabase().beginTransaction();
        // setTransactionSuccessful is reached only if every step below completes. Otherwise
        // endTransaction in the finally block rolls back whatever is still uncommitted, which
        // limits the rollback to work done since the last yield further down.
        try {
        // Empty all tables
        context.getContentResolver().delete(RATPProvider.BOOKMARK_CONTENT_URI, null, null);
        context.getContentResolver().delete(RATPProvider.ALERTS_CONTENT_URI, null, null);
        context.getContentResolver().delete(RATPProvider.HISTORICS_CONTENT_URI, null, null);
        context.getContentResolver().delete(RATPProvider.SEARCH_BOOKMARK_CONTENT_URI, null, null);
        context.getContentResolver().delete(RATPProvider.USER_URI, null, null);
        context.getContentResolver().delete(RATPProvider.DIRECTIONS_CONTENT_URI, null, null);
        context.getContentResolver().delete(RATPProvider.STOPPLACE_CONTENT_URI, null, null);
        context.getContentResolver().delete(RATPProvider.GROUP_OF_LINES_CONTENT_URI, null, null);
        context.getContentResolver().delete(RATPProvider.LINE_CONTENT_URI, null, null);
        context.getContentResolver().delete(RATPProvider.STOPPOINT_IN_DIRECTION_CONTENT_URI, null, null);

            if (stopPlacesResultat != null) {
                ContentValues values = new ContentValues();

                for (StopPlace stopPlace : stopPlacesResultat.getStopPlaces()) {
                    // One ContentValues is reused for every row. clear() before each insert stops
                    // keys such as latitude from a stop place leaking into a line or direction
                    // row.
                    values.clear();
                    values.put("_id", stopPlace.getId());
                    values.put("name", stopPlace.getName());
                    values.put("latitude", stopPlace.getLatitude());
                    values.put("longitude", stopPlace.getLongitude());
                    // The normalized form of the name is stored next to the raw name in its own
                    // column.
                    values.put("name_normalized", TextUtils.normalize(stopPlace.getName()));

                    context.getContentResolver().insert(
                        Uri.withAppendedPath(RATPProvider.STOPPLACE_CONTENT_URI, Boolean.TRUE.toString()), values);

                    // Insert lines in a specific station
                    for (Line line : stopPlace.getLines()) {
                        values.clear();
                        values.put("_id", line.getId());
                        values.put("name", line.getName());
                        values.put("code", line.getCode());

                        context.getContentResolver().insert(
                            Uri.withAppendedPath(RATPProvider.LINE_CONTENT_URI, Boolean.TRUE.toString()), values);
                        // The same id, name and code values go to both the line URI and the
                        // lines-stopplace URI. A line listed under several stop places is inserted
                        // once per listing.
                        context.getContentResolver().insert(
                            Uri.withAppendedPath(RATPProvider.LINES_STOPPLACE_CONTENT_URI, Boolean.TRUE.toString()),
                            values);

                        values.clear();
                        // The line's group of lines is inserted for every line processed, so a
                        // group shared by many lines is inserted many times.
                        values.put("_id", line.getGroupOfLines().getId());
                        values.put("name", line.getGroupOfLines().getName());
                        context.getContentResolver().insert(
                            Uri.withAppendedPath(RATPProvider.GROUP_OF_LINES_CONTENT_URI, Boolean.TRUE.toString()),
                            values);

                        // Insert the directions for each line
                        for (Direction direction : line.getDirections()) {
                            values.clear();
                            values.put("_id", direction.getId());
                            values.put("name", direction.getName());
                            // line_id ties each direction to the line currently being iterated.
                            values.put("line_id", line.getId());
                            values.put("name_normalized", TextUtils.normalize(direction.getName()));

                            context.getContentResolver().insert(
                                Uri.withAppendedPath(RATPProvider.DIRECTIONS_CONTENT_URI, Boolean.TRUE.toString()),
                                values);
                        }
                    }

                    // yieldIfContendedSafely lets waiting threads use the database between stop
                    // places. When it yields, it commits the work so far and opens a new
                    // transaction.
                    DatabaseManager.getInstance(context).getDatabase().yieldIfContendedSafely();

                    nbStopPlacesInserted++;
                    // For 150 of 600 stop places inserted, 0.25 * 100 gives 25. A line is logged
                    // only when the rounded value changes, so each loop logs at most 101 lines.
                    int np = Math.round(((float) nbStopPlacesInserted / (float) nbStopPlaces) * 100);
                    if (np != intPercentageStopPlaces) {
                        intPercentageStopPlaces = np;
                        Log.d(TAG, "Progression Stop places: " + intPercentageStopPlaces + " %");
                    }
                }
            }

            // Finally, the stop points
            if (stopPointsResultat != null) {
                ContentValues values = new ContentValues();

                // Stop points are inserted after all stop places, lines and directions. They refer
                // to those rows through stoparea_id, line_id and direction_id.
                for (StopPointInDirection stopPointInDirection : stopPointsResultat.getStopPointsInDirection()) {
                    values.clear();
                    values.put("_id", stopPointInDirection.getId());
                    values.put("latitude", stopPointInDirection.getLatitude());
                    values.put("longitude", stopPointInDirection.getLongitude());
                    values.put("stoparea_id", stopPointInDirection.getStopAreaId());
                    values.put("line_id", stopPointInDirection.getLineId());
                    values.put("direction_id", stopPointInDirection.getDirectionId());

                    context.getContentResolver()
                        .insert(
                            Uri.withAppendedPath(RATPProvider.STOPPOINT_IN_DIRECTION_CONTENT_URI,
                                Boolean.TRUE.toString()), values);

                    DatabaseManager.getInstance(context).getDatabase().yieldIfContendedSafely();

                    nbStopPointsInserted++;
                    // For 1 of 3 stop points, 33.33 rounds to 33. It is logged only when it
                    // differs from the last logged value.
                    int np = Math.round(((float) nbStopPointsInserted / (float) nbStopPoints) * 100);
                    if (np != intPercentageStopPoints) {
                        intPercentageStopPoints = np;
                        Log.d(TAG, "Progression Stop points: " + intPercentageStopPoints + " %");
                    }
                }
            }
            // Reached only when every delete and insert above returned without throwing.
            DatabaseManager.getInstance(context).getDatabase().setTransactionSuccessful();
        } finally {
            // End the transaction
            DatabaseManager.getInstance(context).getDatabase().endTransaction();
        }

        Log.d(TAG, "Data inserted");

        // Copy the database into the external files directory
        FileInputStream myInput = null;
        OutputStream myOutput = null;
        try {

            // The copy runs after endTransaction, so the file is read once the transaction has
            // closed.
            myInput = new FileInputStream(context.getDatabasePath("ratp.db"));

            // FileOutputStream truncates any existing ratp.db in the external files directory, so
            // each run overwrites the previous copy.
            myOutput = new FileOutputStream(context.getExternalFilesDir(null) + "/" + "ratp.db");
            FileUtils.copyFile(myInput, myOutput);

            Log.i(TAG, "Database copied into " + context.getExternalFilesDir(null).getPath());
        } catch (IOException e) {
            // A failed copy is only logged. The import still returns normally.
            Log.e(TAG, "Error during copy");
        } finally {
            StreamUtils.close(myInput);
            StreamUtils.close(myOutput);
        }

        // Callers get only completion, with no counts in the bundle.
        return new Bundle();
    }
}
