/*
 * Implements the three favorites reads by running SQL on the Room database passed to the
 * constructor and turning each row into a FavoriteDomain. The two one-shot reads block the calling
 * thread in read-only mode. The Flow read gives the same query to Room's change-driven flow, so it
 * re-runs whenever favoritedomain is written. Every read finds column positions by name and copies
 * text columns with null checks. It turns showHome's integer into a boolean and passes the stored
 * type text through FavoriteTypeConverter. Each prepared statement is closed in a finally block
 * once its rows are read.
 */
package com.calvevel.account.data.favorites.features.fetchfavorites.datasources.local;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import com.calvevel.account.domain.favorites.model.FavoriteDomain;
import com.calvevel.account.domain.favorites.model.FavoriteTypeConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GetFavoritesDao_Impl implements GetFavoritesDao {
  private final RoomDatabase __db;

  // A single converter instance serves all three reads and turns the stored type text into a
  // FavoriteDomain.Type.
  private final FavoriteTypeConverter __favoriteTypeConverter = new FavoriteTypeConverter();

  public GetFavoritesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public FavoriteDomain getFavorite(final String id) {
    // true marks the work as read-only, and false means no transaction is opened around this
    // single SELECT.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM favoritedomain WHERE uuid = ?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null id binds SQL NULL, which matches no row, so the method then returns null.
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, id);
        }
        // Positions are looked up by name before stepping, so the mapping does not depend on the
        // column order of SELECT *; a missing column throws instead of reading the wrong value.
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfPoiId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiId");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfShowHome = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showHome");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        final FavoriteDomain _result;
        // Only the first row is read, and because uuid is the primary key at most one row can
        // match.
        if (_stmt.step()) {
          final String _tmpUuid;
          // uuid and address are NOT NULL in the schema, but each column is still null-checked
          // before getText.
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final String _tmpPoiId;
          if (_stmt.isNull(_columnIndexOfPoiId)) {
            _tmpPoiId = null;
          } else {
            _tmpPoiId = _stmt.getText(_columnIndexOfPoiId);
          }
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final boolean _tmpShowHome;
          final int _tmp;
          // showHome is stored as INTEGER and any non-zero value becomes true: 1 gives true, 0
          // gives false.
          _tmp = (int) (_stmt.getLong(_columnIndexOfShowHome));
          _tmpShowHome = _tmp != 0;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          // The raw type text goes to the converter even when it is null.
          final FavoriteDomain.Type _tmpType = __favoriteTypeConverter.toType(_tmp_1);
          _result = new FavoriteDomain(_tmpUuid,_tmpPoiId,_tmpLabel,_tmpAddress,_tmpShowHome,_tmpType);
        } else {
          // When no row matches, the result is null rather than an exception.
          _result = null;
        }
        return _result;
      } finally {
        // Closing in finally releases the statement whether the row mapping succeeds or throws.
        _stmt.close();
      }
    });
  }

  @Override
  public List<FavoriteDomain> getFavorites() {
    // Same read-only, non-transactional blocking access as getFavorite.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM favoritedomain";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfPoiId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiId");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfShowHome = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showHome");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        // The list starts empty, so a table with no rows gives an empty list, never null.
        final List<FavoriteDomain> _result = new ArrayList<FavoriteDomain>();
        // Each step moves to the next row until none are left, and each row is mapped the same way
        // as in getFavorite.
        while (_stmt.step()) {
          final FavoriteDomain _item;
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final String _tmpPoiId;
          if (_stmt.isNull(_columnIndexOfPoiId)) {
            _tmpPoiId = null;
          } else {
            _tmpPoiId = _stmt.getText(_columnIndexOfPoiId);
          }
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final boolean _tmpShowHome;
          final int _tmp;
          _tmp = (int) (_stmt.getLong(_columnIndexOfShowHome));
          _tmpShowHome = _tmp != 0;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          final FavoriteDomain.Type _tmpType = __favoriteTypeConverter.toType(_tmp_1);
          _item = new FavoriteDomain(_tmpUuid,_tmpPoiId,_tmpLabel,_tmpAddress,_tmpShowHome,_tmpType);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  @Override
  public Flow<List<FavoriteDomain>> getFavoritesFlow() {
    // false runs each query outside a transaction; the array names favoritedomain as the table
    // whose writes make Room run this block again and emit a fresh list.
    return FlowUtil.createFlow(__db, false, new String[] {"favoritedomain"}, (_connection) -> {
      final String _sql = "SELECT * FROM favoritedomain";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _columnIndexOfUuid = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uuid");
        final int _columnIndexOfPoiId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "poiId");
        final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
        final int _columnIndexOfAddress = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
        final int _columnIndexOfShowHome = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "showHome");
        final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
        // A new list is built on every run, so each emission is its own snapshot of the table.
        final List<FavoriteDomain> _result = new ArrayList<FavoriteDomain>();
        while (_stmt.step()) {
          final FavoriteDomain _item;
          final String _tmpUuid;
          if (_stmt.isNull(_columnIndexOfUuid)) {
            _tmpUuid = null;
          } else {
            _tmpUuid = _stmt.getText(_columnIndexOfUuid);
          }
          final String _tmpPoiId;
          if (_stmt.isNull(_columnIndexOfPoiId)) {
            _tmpPoiId = null;
          } else {
            _tmpPoiId = _stmt.getText(_columnIndexOfPoiId);
          }
          final String _tmpLabel;
          if (_stmt.isNull(_columnIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _stmt.getText(_columnIndexOfLabel);
          }
          final String _tmpAddress;
          if (_stmt.isNull(_columnIndexOfAddress)) {
            _tmpAddress = null;
          } else {
            _tmpAddress = _stmt.getText(_columnIndexOfAddress);
          }
          final boolean _tmpShowHome;
          final int _tmp;
          // Same integer-to-boolean rule as the other reads: non-zero means true.
          _tmp = (int) (_stmt.getLong(_columnIndexOfShowHome));
          _tmpShowHome = _tmp != 0;
          final String _tmp_1;
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfType);
          }
          final FavoriteDomain.Type _tmpType = __favoriteTypeConverter.toType(_tmp_1);
          _item = new FavoriteDomain(_tmpUuid,_tmpPoiId,_tmpLabel,_tmpAddress,_tmpShowHome,_tmpType);
          _result.add(_item);
        }
        return _result;
      } finally {
        // The statement is closed after each run, because the block runs again on every table
        // change.
        _stmt.close();
      }
    });
  }
}
