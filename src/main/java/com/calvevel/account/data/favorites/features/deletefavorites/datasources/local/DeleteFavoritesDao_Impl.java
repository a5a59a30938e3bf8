/*
 * Runs the two delete statements of the delete DAO against the Room database passed to the
 * constructor.
 */
package com.calvevel.account.data.favorites.features.deletefavorites.datasources.local;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DeleteFavoritesDao_Impl implements DeleteFavoritesDao {
  private final RoomDatabase __db;

  public DeleteFavoritesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteAllFavorite() {
    // Blocks the calling thread; false marks the work as a write and true runs it inside a
    // transaction, so the delete applies as one unit.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM favoritedomain";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        // Closed in finally so the prepared statement is released even if step throws.
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public void deleteFavorite(final String id) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "DELETE FROM favoritedomain WHERE uuid = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds SQL NULL, and since uuid = NULL is never true, no row is deleted in that
        // case.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }
}
