package com.lansavo.ratp.sync;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.util.Log;

import com.lansavo.ratp.bo.Alert;
import com.lansavo.ratp.container.services.maratp.MaRatpConnection;
import com.lansavo.ratp.container.services.maratp.MaRatpExtension;
import com.lansavo.ratp.provider.RATPProvider;
import com.lansavo.ratp.util.ColumnsIndexCache;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Synchronizes local alert rows with the server in three passes driven by the deleted, dirty and
 * megalo_id columns. A megalo_id above zero means the server already holds the alert.
 */
public class MergeAlertTool implements IMergeTool
{
    private final static String RATP = "RATP";
    /**
     * Alerts never sent to the server: not flagged for deletion and without a server id.
     */
    private final static String ADDED_ALERT_CONDITION = "deleted = 0 AND megalo_id <= 0";
    private final static String DELETED_ALERT_CONDITION = "deleted = 1";
    /**
     * Locally edited alerts that already exist on the server and are not flagged for deletion.
     */
    private final static String UPDATE_ALERT_CONDITION = "dirty = 1 AND deleted = 0 AND megalo_id > 0";

    @Override
    public boolean merge( Context context, MaRatpConnection connection )
    {
        boolean done = false;
        if ( connection != null )
        {
            ContentResolver resolver = context.getContentResolver();
            if ( resolver != null )
            {
                // Deletion runs first, then addition, then update; each pass runs only if the
                // previous one returned true. A null connection or resolver returns false with no
                // pass run.
                if ( deleteAlerts( context, resolver, connection ) )
                {
                    if ( addAlerts( context, resolver, connection ) )
                    {
                        done = updateAlerts( resolver, connection );
                    }
                }
            }
        }

        return done;
    }

    /**
     * Update all alerts saved in the local database and updated.
     * 
     * @param resolver
     *            the {@link ContentResolver} object to use to retrieve the
     *            datas from the database
     * @param connection
     *            the {@link MaRatpConnection} object to use, contains the user
     *            identification
     * @return <code>true</code> if all updated alerts were modified on the
     *         server, <code>false</code> otherwise
     */
    private static boolean updateAlerts( ContentResolver resolver, MaRatpConnection connection )
    {
        // Stops at the first server refusal: rows already updated have their flags cleared, the
        // rest stay dirty and are picked up by the next sync. A query failure or a null cursor
        // returns false.
        Log.i( RATP, "Modifying alerts..." );
        boolean done = false;

        Cursor cursor = null;
        try
        {
            cursor = resolver.query( RATPProvider.ALERTS_CONTENT_URI,
                    RATPProvider.ProviderConstants.ALERT_COLUMNS, UPDATE_ALERT_CONDITION, null, null );
        }
        catch ( SQLiteException e )
        {
            return false;
        }

        if ( cursor != null )
        {
            int res = cursor.getCount();

            ColumnsIndexCache cCache = new ColumnsIndexCache( cursor );
            ContentValues values = new ContentValues();

            // prepare the SQL value to write in the database
            values.put( "deleted", 0 );
            // Both flags are cleared only after the server accepted the change, so a row is never
            // marked clean while the server holds older data.
            values.put( "dirty", 0 );

            while ( cursor.moveToNext() )
            {
                // get the alert attributes from the cursor
                int megaloId = cCache.getInt( "megalo_id" );
                String line = cCache.getString( "line" );
                String days = cCache.getString( "days" );
                String beginHour = cCache.getString( "start_hour" );
                String endHour = cCache.getString( "end_hour" );

                boolean isModified = MaRatpExtension.mergeUpdateAlert( connection, megaloId, line, days, beginHour,
                        endHour );
                if ( isModified )
                {
                    Uri uri = Uri.withAppendedPath( RATPProvider.ALERTS_CONTENT_URI,
                            Boolean.toString( true ) );
                    // Rows are matched by server id here, not by local _id.
                    resolver.update( uri, values, "megalo_id = " + megaloId, null );
                }
                else
                {
                    Log.i( RATP, "Fail updating alerts" );
                    cursor.close();
                    return false;
                }
            }

            // An empty result counts as success.
            done = true;
            String message = "No alert no update...";
            if ( res > 0 )
            {
                message = res + " Alerts modified!";
            }
            Log.i( RATP, message );
            cursor.close();
        }

        return done;
    }

    /**
     * Add all alerts saved in the local database to the server.
     * 
     * @param context
     *            the {@link Context} application context that cause this merge
     * @param resolver
     *            the {@link ContentResolver} object to use to retrieve the
     *            datas from the database
     * @param connection
     *            the {@link MaRatpConnection} object to use, contains the user
     *            identification
     * @return <code>true</code> if all alerts are well added on the server, <code>false</code>
     *         otherwise
     */
    private static boolean addAlerts( Context context, ContentResolver resolver, MaRatpConnection connection )
    {
        // Any single server failure rolls back the whole batch, including alerts the server
        // already accepted, and the method then returns false.
        Log.i( RATP, "Adding alerts..." );
        boolean done = false;

        Cursor cursor = null;
        try
        {
            cursor = resolver.query( RATPProvider.ALERTS_CONTENT_URI, RATPProvider.ProviderConstants.ALERT_COLUMNS,
                    ADDED_ALERT_CONDITION, null, null );
        }
        catch ( SQLiteException e )
        {
            return false;
        }

        if ( cursor != null )
        {
            int res = cursor.getCount();

            ColumnsIndexCache cCache = new ColumnsIndexCache( cursor );
            // The same values object is reused for every row and later by the rollback, so keys
            // set in one iteration remain for the next unless overwritten or removed.
            ContentValues values = new ContentValues();

            // prepare the SQL value to write in the database
            values.put( "dirty", 0 );

            boolean isRollbackNeeded = false;
            List< Alert > alertsList = new ArrayList< Alert >();

            while ( cursor.moveToNext() )
            {
                // get the alert attributes from the cursor
                int id = cCache.getInt( "_id" );
                int orderIndex = cCache.getInt( "ordre" );
                String line = cCache.getString( "line" );
                String days = cCache.getString( "days" );
                String beginHour = cCache.getString( "start_hour" );
                String endHour = cCache.getString( "end_hour" );

                Integer newId = MaRatpExtension.mergeAddAlert( connection, line, days, beginHour, endHour );
                if ( newId != null )
                {
                    // add on the server, so save the alert locally :
                    // - remove deleted mark
                    values.put( "deleted", 0 );
                    // - set the new ID given by the server
                    values.put( "megalo_id", newId );
                    // and finally update the databse
                    Uri uri = Uri.withAppendedPath( RATPProvider.ALERTS_CONTENT_URI,
                            Boolean.toString( true ) );
                    // The server id written here takes the row out of ADDED_ALERT_CONDITION, so it
                    // is not sent again.
                    resolver.update( uri, values, "_id = " + id, null );
                }
                else
                {
                    // fail adding the alert on the server, rollback all :
                    // - flag the rollback
                    isRollbackNeeded = true;
                    Log.i( RATP, "Fail adding alerts" );

                    // - mark locally alert as deleted, will be done after
                    // rollback of added alerts on server
                    values.put( "deleted", 1 );
                    // - remove the new ID
                    values.remove( "megalo_id" );
                    // and finally update the databse
                    Uri uri = Uri.withAppendedPath( RATPProvider.ALERTS_CONTENT_URI,
                            Boolean.toString( true ) );
                    // The failed row keeps its non-positive megalo_id, so deleteAlerts later
                    // removes it only from the local database.
                    resolver.update( uri, values, "_id = " + id, null );
                }

                // Every row read is collected whatever the outcome, so the rollback also covers
                // the rows the server accepted.
                Alert alert = new Alert( id, line, days, beginHour, endHour, false, orderIndex );
                alertsList.add( alert );
            }

            // done only reflects that the query ran; a failure is reported by the early return in
            // the rollback branch.
            done = true;

            // finally closing temporary cursor
            cursor.close();

            if ( !alertsList.isEmpty() )
            {
                if ( isRollbackNeeded )
                {
                    // Flags every collected row as deleted, then deleteAlerts removes the server
                    // copies of those that got a server id and deletes the local rows. Its result
                    // is ignored; the broadcast tells the user the batch failed.
                    rollbackAdditionOfAlerts( resolver, values, alertsList );
                    // remove the alerts locally deleted
                    deleteAlerts( context, resolver, connection );

                    // and raise error notification to force that to the
                    // user
                    Intent newIntent = new Intent( "AlertAddingError" );
                    context.sendBroadcast( newIntent );
                    return false;
                }

                // raise notification intents to other app components
                for ( Alert current : alertsList )
                {
                    // One broadcast per added alert, sent only when the whole batch succeeded.
                    Intent newIntent = new Intent( "AlertAdded" );
                    Alert alert = new Alert( current.id, current.line, current.days, current.start_hour,
                            current.end_hour, current.start_hour_b, current.end_hour_b, current.isDeleted,
                            current.order );
                    newIntent.putExtra( "AlertArg", alert );
                    context.sendBroadcast( newIntent );
                }
            }

            String message = "No alert to add...";
            if ( res > 0 )
            {
                // res counts the rows read, which equals the rows added, since any failure
                // returned earlier.
                message = res + " Alerts added!";
            }
            Log.i( RATP, message );
        }

        return done;
    }

    /**
     * Rollback all additions of a given list of alerts: each alert of the list
     * is flagged as deleted in the database.
     * 
     * @param resolver
     *            the {@link ContentResolver} object to use to retrieve the
     *            datas from the database
     * @param values
     *            the {@link ContentValues} object to use to update the database
     *            datas of alerts
     * @param alertsList
     *            the {@link List} of {@link Alert}s to rollback
     */
    private static void rollbackAdditionOfAlerts( ContentResolver resolver, ContentValues values,
            List< Alert > alertsList )
    {
        // rollback addition of alerts, for all added alerts : flag them
        // to delete, so they can be deleted on the server
        for ( Alert alert : alertsList )
        {
            // Writes the caller's values, with deleted set to 1 and megalo_id removed, to each listed
            // row by local _id; whatever else values still holds is written too.
            values.put( "deleted", 1 );
            values.remove( "megalo_id" );
            Uri uri = Uri.withAppendedPath( RATPProvider.ALERTS_CONTENT_URI, Boolean.toString( true ) );
            resolver.update( uri, values, "_id = " + alert.id, null );
        }
    }

    /**
     * Delete all alerts saved in the local database and flagged to delete.
     * 
     * @param context
     *            the {@link Context} application context that cause this merge
     * @param resolver
     *            the {@link ContentResolver} object to use to retrieve the
     *            datas from the database
     * @param connection
     *            the {@link MaRatpConnection} object to use, contains the user
     *            identification
     * @return the result of the deletion of the alerts on the server
     */
    private static boolean deleteAlerts( Context context, ContentResolver resolver, MaRatpConnection connection )
    {
        // Rows flagged deleted that carry a server id are removed from the server first, and their
        // local row is deleted only once the server confirms; rows that never had a server id are
        // deleted locally at once. Returns the server call's result; local deletion errors are
        // reported only by broadcast.
        Log.i( RATP, "Deleting alerts..." );
        boolean done = false;

        Cursor cursor = null;
        try
        {
            cursor = resolver.query( RATPProvider.ALERTS_CONTENT_URI, null, DELETED_ALERT_CONDITION,
                    null, null );
        }
        catch ( SQLiteException e )
        {
            return false;
        }

        if ( cursor != null )
        {
            ColumnsIndexCache cCache = new ColumnsIndexCache( cursor );

            List< Integer > idToRemoveFromMaRATP = new ArrayList< Integer >();
            List< Integer > idToDeleteFromDB = new ArrayList< Integer >();
            Map< Integer, Alert > alertsToDelete = new LinkedHashMap< Integer, Alert >();
            List< Alert > localAlertsToDelete = new ArrayList< Alert >();
            while ( cursor.moveToNext() )
            {
                // get the alert attributes from the cursor
                int id = cCache.getInt( "_id" );
                int mid = cCache.getInt( "megalo_id" );
                int orderIndex = cCache.getInt( "ordre" );
                String line = cCache.getString( "line" );
                String days = cCache.getString( "days" );
                String beginHour = cCache.getString( "start_hour" );
                String endHour = cCache.getString( "end_hour" );

                Alert alert = new Alert( id, line, days, beginHour, endHour, null, null, false, orderIndex );
                // Keyed by server id, the same value used in the local DELETE; rows without a server
                // id are also kept in cursor order, so the AlertDeleted lookup below finds each row.
                alertsToDelete.put( mid, alert );

                if ( mid > 0 )
                {
                    // this alert exists on the server
                    idToRemoveFromMaRATP.add( mid );
                }
                else
                {
                    // this alert does not exist on server
                    idToDeleteFromDB.add( mid );
                    localAlertsToDelete.add( alert );
                }
            }

            List< Integer > successfulList = new ArrayList< Integer >();
            // Only ids that end up in successfulList are deleted locally; rows for the others stay
            // flagged deleted and are retried by the next sync.
            done = MaRatpExtension.mergeDeleteAlerts( connection, idToRemoveFromMaRATP, successfulList );

            if ( !successfulList.isEmpty() )
            {
                idToDeleteFromDB.addAll( successfulList );
            }

            // notify when some alerts could not be deleted on the server
            if ( successfulList.size() != idToRemoveFromMaRATP.size() )
            {
                Intent newIntent = new Intent( "AlertDeletionError" );
                context.sendBroadcast( newIntent );
            }

            // delete all the alerts from the database with the good
            // condition
            if ( !idToDeleteFromDB.isEmpty() )
            {
                int count = deleteAlertFromDB( resolver, idToDeleteFromDB );
                // AlertDeleted is broadcast only when the delete count matches the id count
                // exactly; any mismatch sends a single AlertDeletionError instead.
                if ( count == idToDeleteFromDB.size() )
                {
                    // raise notification intents to other app components
                    int localIndex = 0;
                    for ( Integer id : idToDeleteFromDB )
                    {
                        Alert alert = id > 0 ? alertsToDelete.get( id ) : localAlertsToDelete.get( localIndex++ );
                        Intent newIntent = new Intent( "AlertDeleted" );
                        newIntent.putExtra( "AlertArg", alert );
                        context.sendBroadcast( newIntent );
                    }
                }
                else
                {
                    Intent newIntent = new Intent( "AlertDeletionError" );
                    context.sendBroadcast( newIntent );
                }
            }

            String message = "No alert to delete.";
            // Counts rows flagged for deletion, not rows actually deleted.
            if ( cursor.getCount() > 0 )
            {
                message = cursor.getCount() + " Alerts deleted!";
            }
            Log.i( RATP, message );

            // finally closing temporary cursor
            cursor.close();
        }

        return done;
    }

    /**
     * Delete in the local database a list a alerts.
     * 
     * @param resolver
     *            the {@link ContentResolver} object to use to retrieve the
     *            datas from the database
     * @param idToDeleteFromDB
     *            the MaRATP ids of the alerts to delete
     * @return the number of deleted rows
     */
    private static int deleteAlertFromDB( ContentResolver resolver, List< Integer > idToDeleteFromDB )
    {
        // create the query condition to delete all alerts locally informed
        // that the user delete them.
        StringBuilder deletionCondition = new StringBuilder().append( "deleted = 1 AND megalo_id" ).append( " IN (" );
        // Builds the IN list from the ids: [3, 7, 12] gives "deleted = 1 AND megalo_id IN (3,7,12)". The only
        // caller checks that the list is non-empty first.
        for ( int i = 0, len = idToDeleteFromDB.size(); i < len; ++i )
        {
            if ( i > 0 )
            {
                deletionCondition.append( ',' );
            }
            deletionCondition.append( idToDeleteFromDB.get( i ) );
        }
        deletionCondition.append( ')' );

        Uri uri = Uri.withAppendedPath( RATPProvider.ALERTS_CONTENT_URI, Boolean.toString( true ) );
        return resolver.delete( uri, deletionCondition.toString(), null );
    }
}
