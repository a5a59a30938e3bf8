package com.lansavo.ratp.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.Log;

import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpException;
import com.lansavo.ratp.container.services.maratp.action.IMaRatpAction;
import com.lansavo.ratp.container.services.maratp.action.UserMergeData;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.db.tables.Alerts;
import com.lansavo.ratp.db.tables.Bookmarks;
import com.lansavo.ratp.db.tables.Historics;
import com.lansavo.ratp.db.tables.ScheduleBookmark;
import com.lansavo.ratp.db.tables.SearchBookmarks;
import com.lansavo.ratp.provider.RATPProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class implements the logic needed for merging favorites datas between
 * the server and the local device.
 * <p/>
 * This class is a base class for differents types of merging favorites datas.
 * The best way to use it is to call the {@link #merge(Context, MaRatpConnection)} method.
 * 
 */
public class MergeFavoriteTool implements IMergeTool
{
    /**
     * The MaratpMergeDataDone broadcast goes out on every path: directly for a null connection,
     * otherwise from the finally block, including the early return and any exception.
     */
    @Override
    public boolean merge( Context context, MaRatpConnection connection )
    {
        boolean successful = false;

        if ( connection == null )
        {
            Intent myIntent = new Intent( "MaratpMergeDataDone" );
            context.sendBroadcast( myIntent );
        }
        else
        {
            try
            {
                ContentResolver resolver = context.getContentResolver();

                if ( resolver != null )
                {
                    // Mergers come in a fixed order that both the request and the local writes
                    // follow.
                    FavoriteMerger[] mergers = getMergers();

                    Reader reader = prepareAndSendDatas( connection, mergers, resolver );
                    // A failed request build or server call returns false before any local data is
                    // touched.
                    if ( reader == null )
                    {
                        return false;
                    }

                    successful = readAndWriteDatas( context, resolver, connection, mergers, reader );

                    try
                    {
                        // The JsonReader in MergeReader.parse already closes this reader; an
                        // IOException here is only printed.
                        reader.close();
                    }
                    catch ( IOException ioex )
                    {
                        ioex.printStackTrace();
                    }
                }
            }
            finally
            {
                Intent myIntent = new Intent( "MaratpMergeDataDone" );
                context.sendBroadcast( myIntent );
            }
        }
        return successful;
    }

    /**
     * Call the {@link #prepareJSONReq(FavoriteMerger[], ContentResolver, JSONObject)}
     * method and send the result directly on server thanks to a call on the
     * {@link #sendToServer(MaRatpConnection, JSONObject)} method.
     * 
     * @param connection
     *            the {@link MaRatpConnection} connection containing user
     *            identification and session informations
     * @param mergers
     *            differents {@link MergeFavoriteTool.FavoriteMerger} to use in favorites synchronization
     * @param resolver
     *            the {@link ContentResolver} object to get informations from
     *            the database
     * @return a {@link Reader} object if the call to the server succeed
     */
    protected Reader prepareAndSendDatas( MaRatpConnection connection, FavoriteMerger[] mergers,
            ContentResolver resolver )
    {
        // prepare the JSON on fly depending the user choice
        JSONObject objectToSend = new JSONObject();
        // A null array or JSON error from any merger cancels the request, so the server never
        // receives partial data.
        if ( !prepareJSONReq( mergers, resolver, objectToSend ) )
        {
            return null;
        }

        // and finally merge the datas on server
        return sendToServer( connection, objectToSend );
    }

    /**
     * Read the datas from the server and directly merge the datas thanks to the
     * call of the {@link #writeResults(FavoriteMerger[], ContentResolver, MergeReader.ExtractedDatas)} method.
     * <p/>
     * If the SQLite transaction operation {@link #cleanDBForInsertion(ContentResolver, Uri[])}
     * or {@link #writeResults(FavoriteMerger[], ContentResolver, MergeReader.ExtractedDatas)} failed, all
     * modifications is abort.
     * 
     * @param context
     *            the {@link Context} used to access the database
     * @param resolver
     *            the {@link ContentResolver} object to get informations from
     *            the database
     * @param connection
     *            the {@link MaRatpConnection} connection containing user
     *            identification and session informations
     * @param mergers
     *            differents {@link MergeFavoriteTool.FavoriteMerger} to use in favorites synchronization
     * @param reader
     *            the {@link Reader} object to use to read a JSON response
     * @return <code>true</code> if the datas were written in the database
     */
    protected boolean readAndWriteDatas( Context context, ContentResolver resolver, MaRatpConnection connection,
            FavoriteMerger[] mergers, @NonNull Reader reader )
    {
        boolean successful = false;
        // parse the response from the server and write all results
        MergeReader.ExtractedDatas datas = parseDataFromServer( reader );
        // A null result, from a parse failure or a non-2xx res_code, leaves the local database
        // untouched and returns false.
        if ( datas != null )
        {
            SQLiteDatabase database = null;
            DatabaseManager manager = DatabaseManager.getInstance( context );
            if ( manager != null )
            {
                database = manager.getDatabase();
            }
            // Without a database no transaction can be opened, so nothing is deleted or written.
            if ( database == null )
            {
                Log.e( "RATP", "SQLite database access fail." );
            }
            else
            {
                // Deleting every favorites table and writing the server's data share one
                // transaction: an exception from either skips setTransactionSuccessful,
                // endTransaction rolls back, and the exception propagates to merge.
                database.beginTransaction();
                try
                {
                    // clean all local datas
                    final Uri URIS[] = {
                            RATPProvider.SCHEDULE_BOOKMARK_CONTENT_URI,
                            RATPProvider.BOOKMARK_CONTENT_URI,
                            RATPProvider.SEARCH_BOOKMARK_CONTENT_URI,
                            RATPProvider.ALERTS_CONTENT_URI,
                            RATPProvider.HISTORICS_CONTENT_URI
                    };
                    // All local rows are wiped, including rows that were never sent, so the server
                    // response must hold the full merged set.
                    cleanDBForInsertion( resolver, URIS );

                    // and now write all the result of the merge
                    writeResults( mergers, resolver, datas );

                    database.setTransactionSuccessful();
                }
                finally
                {
                    database.endTransaction();
                }

                Log.i( "RATP", "Finished user's favorites' json synchronization" );
                // Reached only when no exception escaped the transaction.
                successful = true;
            }
        }
        return successful;
    }

    /**
     * Create differents {@link MergeFavoriteTool.FavoriteMerger} in the specific order of the favorites type contained in JSON.
     * 
     * @return differents {@link MergeFavoriteTool.FavoriteMerger} to use in favorites synchronization
     */
    protected FavoriteMerger[] getMergers()
    {
        // Each merger supplies one top-level JSON key and writes its own table; being protected,
        // subclasses can change which types are synchronized.
        FavoriteMerger[] mergers = {
                new ScheduleBookmark(),
                new Bookmarks(),
                new SearchBookmarks(),
                new Alerts(),
                new Historics()
        };
        return mergers;
    }

    /**
     * Using differents {@link MergeFavoriteTool.FavoriteMerger} created by the call of the {@link #getMergers()} method,
     * read the datas of each merger thanks to the call on the
     * {@link #readDataChoice(ContentResolver, FavoriteMerger)} method.
     * <p/>
     * Prepare all result of these calls in the JSON object to send.
     * 
     * @param mergers
     *            differents {@link MergeFavoriteTool.FavoriteMerger} to use in favorites synchronization
     * @param resolver
     *            the {@link ContentResolver} object to get informations from
     *            the database
     * @param objectToSend
     *            the JSONObject to send to the server
     * @return a boolean flag on the success of the JSON building.
     */
    protected boolean prepareJSONReq( FavoriteMerger[] mergers, ContentResolver resolver, JSONObject objectToSend )
    {
        for ( FavoriteMerger merger : mergers )
        {
            // Subclasses choose through readDataChoice which rows each merger sends, as the
            // copy-all and download-only variants do.
            JSONArray array = readDataChoice( resolver, merger );
            if ( array == null )
            {
                return false;
            }

            try
            {
                // Each array goes under the merger's key; two mergers with the same key would
                // overwrite each other.
                objectToSend.put( merger.getMergeKeyName(), array );
            }
            catch ( JSONException ex )
            {
                return false;
            }
        }

        // No exception, so the JSON is correct
        return true;
    }

    /**
     * Read the stored datas.
     * <p/>
     * By default, this must call the {@link MergeFavoriteTool.FavoriteMerger#readDatas(ContentResolver)} method.
     * In some user's choice, this can call the
     * {@link MergeFavoriteTool.FavoriteMerger#readAllDatasToAdd(ContentResolver)} or the
     * {@link MergeFavoriteTool.FavoriteMerger#readAllDatasForDelete(ContentResolver)} method.
     * 
     * @param resolver
     *            the {@link ContentResolver} object to read the datas
     * @param merger
     *            the {@link MergeFavoriteTool.FavoriteMerger} to read from
     * @return the datas to send, or <code>null</code> on failure
     */
    protected JSONArray readDataChoice( ContentResolver resolver, FavoriteMerger merger )
    {
        return merger.readDatas( resolver );
    }

    /**
     * Send the datas contained in the JSON to the server.
     * 
     * @param connection
     *            the {@link MaRatpConnection} connection containing user
     *            identification and session informations
     * @param objectToSend
     *            the JSONObject to send to the server
     * @return a {@link Reader} containing response datas, or <code>null</code>
     *         if an error occur
     */
    protected Reader sendToServer( MaRatpConnection connection, JSONObject objectToSend )
    {
        Log.v( "RATP", "Synchronization in progress" );
        Log.d( "RATP", "JSON sent : '" + objectToSend.toString() + "'" );
        UserMergeData action = new UserMergeData( connection, objectToSend );

        InputStream in = null;
        try
        {
            in = action.execute( new IMaRatpAction.ActionState( true, false ) );
        }
        catch ( MaRatpException ex )
        {
            // do nothing
        }

        // A MaRatpException is swallowed and gives a null reader, which merge treats as failure.
        return in == null ? null : new InputStreamReader( in );
    }

    /**
     * Parse and extract datas extracted on the server.
     * 
     * @param reader
     *            the Reader object linked to the response of the server
     * @return an {@link MergeReader.ExtractedDatas} object representing datas extracted, <code>null</code>
     *         if impossible extract datas from the reader
     */
    protected MergeReader.ExtractedDatas parseDataFromServer( Reader reader )
    {
        MergeReader mr = new MergeReader();
        // parse returns null on malformed JSON, an I/O error or a non-2xx res_code.
        MergeReader.ExtractedDatas datas = mr.parse( reader );

        if ( datas != null )
        {
            Log.d( "RATP", "JSON received:" + datas.toString() );
        }
        else
        {
            datas = null;
        }

        return datas;
    }

    /**
     * Clean all favorites datas localy stored.
     * 
     * @param resolver
     *            the {@link ContentResolver} object to clean all tables in
     *            database
     * @param uris
     *            all the dataset needed to be deleted in one time
     */
    protected void cleanDBForInsertion( ContentResolver resolver, Uri[] uris )
    {
        for ( Uri uri : uris )
        {
            // Every provider delete and update in this package appends the "true" path segment to
            // the content URI.
            String retour = Boolean.toString( true );
            Uri uri2 = Uri.withAppendedPath( uri, retour );
            resolver.delete( uri2, null, null );
        }
    }

    /**
     * Write all results on the local database thanks to each{@link MergeFavoriteTool.FavoriteMerger}.<br/>
     * Pass this datas extracted on the server to each{@link MergeFavoriteTool.FavoriteMerger} and clean the {@link ContentValues} after
     * each{@link MergeFavoriteTool.FavoriteMerger} called on the it.
     * 
     * @param mergers
     *            differents {@link MergeFavoriteTool.FavoriteMerger} to use in favorites synchronization
     * @param resolver
     *            the {@link ContentResolver} object to write entire datas
     * @param data
     *            the {@link MergeReader.ExtractedDatas} contains all datas received from the server
     */
    protected void writeResults( FavoriteMerger[] mergers, ContentResolver resolver, MergeReader.ExtractedDatas data )
    {
        ContentValues values = new ContentValues();
        for ( FavoriteMerger merger : mergers )
        {
            merger.writeDatas( resolver, values, data );
            // Cleared between mergers so columns set for one table never leak into the next
            // table's inserts.
            values.clear();
        }
    }

    /**
     * This interface represents a favorites merger.
     * 
     */
    public interface FavoriteMerger
    {
        /**
         * Read datas in the SQLite database and prepare it in a JSON Array.
         * 
         * @param resolver
         *            the {@link ContentResolver} object to read entire datas
         * @return a JSON Array
         */
        public JSONArray readDatas( ContentResolver resolver );

        /**
         * Read all datas in the SQLite database and prepare it in a JSON Array.
         * This method read all datas, wathever the flag 'dirty' of the element
         * is set.
         * 
         * @param resolver
         *            the {@link ContentResolver} object to read entire datas
         * @return a JSON Array
         */
        public JSONArray readAllDatasToAdd( ContentResolver resolver );

        /**
         * Read all datas in the SQLite database and prepare it in a JSON Array.
         * This method read all datas with the <code>DELETED</code> flag of the
         * element is set.
         * 
         * @param resolver
         *            the {@link ContentResolver} object to read entire datas
         * @return a JSON Array
         */
        public JSONArray readAllDatasForDelete( ContentResolver resolver );

        /**
         * Write the extracted datas on server in a SQLiteDatabase.
         * 
         * @param resolver
         *            the {@link ContentResolver} object to write entire datas
         * @param values
         *            the {@link ContentValues} to use to insert into tables
         * @param result
         *            the {@link MergeReader.ExtractedDatas} to parse
         */
        public void writeDatas( ContentResolver resolver, ContentValues values, MergeReader.ExtractedDatas result );

        /**
         * Return the favorites name.
         * 
         * @return the favorite name that match the JSON key.
         */
        public String getMergeKeyName();
    }
}
