/*
 * Implements the alert-deletion DAO by running each SQL DELETE as a prepared statement on the Room
 * database passed to the constructor.
 */
package com.calvevel.account.data.alerts.features.deletealerts.datasources.local;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class DeleteAlertsDao_Impl implements DeleteAlertsDao {
   private final RoomDatabase __db;

   public DeleteAlertsDao_Impl(@NonNull final RoomDatabase __db) {
      this.__db = __db;
   }

   @NonNull
   public static List<Class<?>> getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public void deleteAlert(final String id) {
      // Runs on a writable connection inside a transaction and blocks until it is done.
      DBUtil.performBlocking(__db, false, true, (_connection) -> {
         final String _sql = "DELETE FROM alertdomain WHERE id = ?";
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            int _argIndex = 1;
            // A null id binds SQL NULL, and since id = NULL is never true, nothing is deleted.
            if (id == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindText(_argIndex, id);
            }
            _stmt.step();
         } finally {
            // Closing in finally frees the statement even when step throws.
            _stmt.close();
         }
         // The block must return something; the delete has no result, so it returns null.
         return null;
      });
   }

   @Override
   public void deleteAllAlert() {
      DBUtil.performBlocking(__db, false, true, (_connection) -> {
         final String _sql = "DELETE FROM alertdomain";
         final SQLiteStatement _stmt = _connection.prepare(_sql);
         try {
            _stmt.step();
         } finally {
            _stmt.close();
         }
         return null;
      });
   }
}
