/*
 * Room data access for the routing_search_history table, which stores a timestamp, a routing
 * request, a departures request and two POIs as text, with rows matched by their timestamp. Each
 * write runs in its own database transaction inside a deferred Completable. Reads build a Single
 * that queries on subscription and maps every cursor row back into a RoutingSearchHistory. Shared
 * statements are acquired before binding and released in a finally block. The three type
 * converters are fetched lazily from the database and cached in fields.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.routing.DeparturesRequest;
import com.cyletec.model.domain.routing.RoutingRequest;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoutingSearchHistoryDaoImpl implements RoutingSearchHistoryDao {
  private final RoomDatabase __db;

  // Writes whole entities with INSERT OR REPLACE, so a row that clashes on a unique key is
  // replaced instead of failing the insert.
  private final EntityInsertionAdapter<RoutingSearchHistory> __insertionAdapterOfRoutingSearchHistory;

  // These compiled UPDATE and DELETE statements are reused across calls. Each use must acquire a
  // statement and then release it, so that concurrent callers do not share bindings.
  private final SharedSQLiteStatement __preparedStmtOfSetDeparturePoi;

  private final SharedSQLiteStatement __preparedStmtOfSetRoutePois;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldEntries;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBefore;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDepartureEntries;

  // The converter fields start null and are filled on first use by the synchronized getters at the
  // end of the class.
  private RoutingRequestConverter __routingRequestConverter;

  private DeparturesRequestConverter __departuresRequestConverter;

  private PoiTypeConverter __poiTypeConverter;

  public RoutingSearchHistoryDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoutingSearchHistory = new EntityInsertionAdapter<RoutingSearchHistory>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The five placeholders map to bind indexes 1 to 5, in the column order listed here.
        return "INSERT OR REPLACE INTO `routing_search_history` (`timestamp`,`routingRequest`,`departureRequest`,`departurePoi`,`arrivalPoi`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final RoutingSearchHistory entity) {
        // Each column is converted to text first. A null conversion result binds SQL NULL instead
        // of a string, so absent parts become NULL columns.
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = __getRoutingRequestConverter().toJson(entity.getRoutingRequest());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __getDeparturesRequestConverter().toJson(entity.getDepartureRequest());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        final String _tmp_3 = __getPoiTypeConverter().toJson(entity.getDeparturePoi());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
        final String _tmp_4 = __getPoiTypeConverter().toJson(entity.getArrivalPoi());
        if (_tmp_4 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfSetDeparturePoi = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only the newest row, found by the highest timestamp, is touched, and only if its
        // departurePoi is still NULL. Example: if the row at t=9 already has a POI, the row at t=8
        // stays NULL even if its POI is empty. On an empty table nothing changes.
        final String _query = "UPDATE routing_search_history SET departurePoi = ? WHERE departurePoi IS NULL AND timestamp = (SELECT timestamp FROM routing_search_history ORDER BY timestamp DESC LIMIT 1)";
        return _query;
      }
    };
    this.__preparedStmtOfSetRoutePois = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Both POIs must still be NULL on the newest row; if either one was already set, the
        // update matches nothing.
        final String _query = "UPDATE routing_search_history SET departurePoi = ?, arrivalPoi = ? WHERE departurePoi IS NULL AND arrivalPoi IS NULL AND timestamp = (SELECT timestamp FROM routing_search_history ORDER BY timestamp DESC LIMIT 1)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOldEntries = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery keeps the newest N timestamps across all rows, but only rows with a
        // routingRequest are deleted. Example: with keepCount 2 and routing rows at 5, 4 and 3,
        // row 3 goes. If row 4 is a departure row, it still takes one of the kept slots, so only
        // one routing row survives.
        final String _query = "DELETE FROM routing_search_history WHERE routingRequest IS NOT NULL AND timestamp NOT IN (SELECT timestamp FROM routing_search_history ORDER BY timestamp DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBefore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes only rows whose stored timestamp text equals the bound value exactly.
        final String _query = "DELETE FROM routing_search_history WHERE timestamp = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDepartureEntries = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Clears every departure row, whatever its age.
        final String _query = "DELETE FROM routing_search_history WHERE departureRequest IS NOT NULL";
        return _query;
      }
    };
  }

  @Override
  public Completable insertEntry(final RoutingSearchHistory entry) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // setTransactionSuccessful runs only after insert returns. If insert throws,
        // endTransaction in the finally block rolls the insert back and the error reaches the
        // Completable.
        __db.beginTransaction();
        try {
          __insertionAdapterOfRoutingSearchHistory.insert(entry);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteDepartureEntries() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is returned even if the update or commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDepartureEntries.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteDepartureEntries.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable setDeparturePoi(final Poi departurePoi) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetDeparturePoi.acquire();
        int _argIndex = 1;
        // Binding happens before the transaction starts. A null POI converts to NULL, so the
        // matched row keeps a NULL departurePoi.
        final String _tmp = __getPoiTypeConverter().toJson(departurePoi);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetDeparturePoi.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<RoutingSearchHistory>> getRecentRoutingEntries(final int limit) {
    final String _sql = "SELECT * FROM routing_search_history WHERE routingRequest IS NOT NULL ORDER BY timestamp DESC LIMIT ?";
    // The pooled query has one argument slot. limit is bound into it when this method is called,
    // not on subscription, so every subscription reuses the same limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<RoutingSearchHistory>>() {
      @Override
      @Nullable
      public List<RoutingSearchHistory> call() throws Exception {
        // SELECT * gives no fixed column order, so columns are resolved by name, and
        // getColumnIndexOrThrow throws if one is missing.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfRoutingRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "routingRequest");
          final int _cursorIndexOfDepartureRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "departureRequest");
          final int _cursorIndexOfDeparturePoi = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePoi");
          final int _cursorIndexOfArrivalPoi = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPoi");
          // The list is presized to the row count; no matches yields an empty list, not an error.
          final List<RoutingSearchHistory> _result = new ArrayList<RoutingSearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoutingSearchHistory _item;
            // A NULL timestamp column passes null to InstantConverter.fromString.
            final Instant _tmpTimestamp = InstantConverter.fromString(_cursor.isNull(_cursorIndexOfTimestamp) ? null : _cursor.getString(_cursorIndexOfTimestamp));
            final RoutingRequest _tmpRoutingRequest;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRoutingRequest)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRoutingRequest);
            }
            _tmpRoutingRequest = __getRoutingRequestConverter().fromJson(_tmp);
            final DeparturesRequest _tmpDepartureRequest;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDepartureRequest)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfDepartureRequest);
            }
            _tmpDepartureRequest = __getDeparturesRequestConverter().fromJson(_tmp_1);
            final Poi _tmpDeparturePoi;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDeparturePoi)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDeparturePoi);
            }
            _tmpDeparturePoi = __getPoiTypeConverter().fromJson(_tmp_2);
            final Poi _tmpArrivalPoi;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfArrivalPoi)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfArrivalPoi);
            }
            _tmpArrivalPoi = __getPoiTypeConverter().fromJson(_tmp_3);
            _item = new RoutingSearchHistory(_tmpTimestamp,_tmpRoutingRequest,_tmpDepartureRequest,_tmpDeparturePoi,_tmpArrivalPoi);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The pooled query is released when this callable is finalized rather than after call(),
        // which keeps the bound query usable for repeated subscriptions.
        _statement.release();
      }
    });
  }

  @Override
  public Completable setRoutePois(final Poi departurePoi, final Poi arrivalPoi) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetRoutePois.acquire();
        int _argIndex = 1;
        final String _tmp = __getPoiTypeConverter().toJson(departurePoi);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        // The second placeholder takes the arrival POI, bound the same way as the departure POI.
        _argIndex = 2;
        final String _tmp_1 = __getPoiTypeConverter().toJson(arrivalPoi);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetRoutePois.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteOldEntries(final int keepCount) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldEntries.acquire();
        int _argIndex = 1;
        // keepCount binds to the subquery's LIMIT. With 0 the subquery selects nothing, so every
        // routing row is deleted. A negative value means no limit in SQLite, so nothing is
        // deleted.
        _stmt.bindLong(_argIndex, keepCount);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOldEntries.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteBefore(final Instant before) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBefore.acquire();
        int _argIndex = 1;
        // The Instant is converted to the same text form that insert stores, so the equality
        // comparison in the statement can match.
        final String _tmp = InstantConverter.toString(before);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteBefore.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<RoutingSearchHistory>> getAllEntries() {
    final String _sql = "SELECT `routing_search_history`.`timestamp` AS `timestamp`, `routing_search_history`.`routingRequest` AS `routingRequest`, `routing_search_history`.`departureRequest` AS `departureRequest`, `routing_search_history`.`departurePoi` AS `departurePoi`, `routing_search_history`.`arrivalPoi` AS `arrivalPoi` FROM routing_search_history ORDER BY timestamp DESC";
    // The explicit aliases fix the column order, so rows are read by position 0 to 4 instead of by
    // name. There are no arguments to bind, and departure rows are included.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RoutingSearchHistory>>() {
      @Override
      @Nullable
      public List<RoutingSearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table yields an empty list, newest entries first.
          final List<RoutingSearchHistory> _result = new ArrayList<RoutingSearchHistory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RoutingSearchHistory _item;
            final Instant _tmpTimestamp;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp);
            final RoutingRequest _tmpRoutingRequest;
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            _tmpRoutingRequest = __getRoutingRequestConverter().fromJson(_tmp_1);
            final DeparturesRequest _tmpDepartureRequest;
            final String _tmp_2;
            if (_cursor.isNull(2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(2);
            }
            _tmpDepartureRequest = __getDeparturesRequestConverter().fromJson(_tmp_2);
            final Poi _tmpDeparturePoi;
            final String _tmp_3;
            if (_cursor.isNull(3)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(3);
            }
            _tmpDeparturePoi = __getPoiTypeConverter().fromJson(_tmp_3);
            final Poi _tmpArrivalPoi;
            final String _tmp_4;
            if (_cursor.isNull(4)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(4);
            }
            _tmpArrivalPoi = __getPoiTypeConverter().fromJson(_tmp_4);
            _item = new RoutingSearchHistory(_tmpTimestamp,_tmpRoutingRequest,_tmpDepartureRequest,_tmpDeparturePoi,_tmpArrivalPoi);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Synchronized so that threads calling at once share one instance. The first call asks the
  // database for its registered converter and caches it.
  private synchronized DeparturesRequestConverter __getDeparturesRequestConverter() {
    if (__departuresRequestConverter == null) {
      __departuresRequestConverter = __db.getTypeConverter(DeparturesRequestConverter.class);
    }
    return __departuresRequestConverter;
  }

  // Same lazy, locked lookup as above, for POI conversion.
  private synchronized PoiTypeConverter __getPoiTypeConverter() {
    if (__poiTypeConverter == null) {
      __poiTypeConverter = __db.getTypeConverter(PoiTypeConverter.class);
    }
    return __poiTypeConverter;
  }

  // Same lazy, locked lookup as above, for routing requests.
  private synchronized RoutingRequestConverter __getRoutingRequestConverter() {
    if (__routingRequestConverter == null) {
      __routingRequestConverter = __db.getTypeConverter(RoutingRequestConverter.class);
    }
    return __routingRequestConverter;
  }

  // Lists the converter classes that this DAO expects the database to supply through
  // getTypeConverter.
  @NonNull
  public static List<Class<?>> getTypeConverters() {
    return Arrays.<Class<?>>asList(RoutingRequestConverter.class, DeparturesRequestConverter.class, PoiTypeConverter.class);
  }
}
