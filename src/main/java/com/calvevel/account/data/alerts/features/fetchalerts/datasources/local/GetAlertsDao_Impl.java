/*
 * Implements the alert read queries against a Room database by preparing SQL on a connection,
 * stepping through the result rows and building an AlertDomain from each row. getAlert and
 * getAlerts run synchronously through DBUtil.performBlocking as read-only work outside a
 * transaction. getAlertsFlow hands the same query to FlowUtil.createFlow, so it runs again
 * whenever the alertdomain table is invalidated. All three readers share one row mapping: columns
 * are looked up by name, nullable text columns become null, activate becomes a boolean, and times
 * passes through the single AlertTimesConverter this instance holds.
 */
package com.calvevel.account.data.alerts.features.fetchalerts.datasources.local;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.calvevel.account.domain.alerts.model.AlertDomain;
import com.calvevel.account.domain.alerts.model.AlertTimesConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GetAlertsDao_Impl implements GetAlertsDao {
  // Database that every query borrows a connection from; it is supplied by the caller and kept for
  // the life of the DAO.
  private final RoomDatabase __db;

  // One converter instance, created here rather than passed in, is reused for every row of every
  // query to turn the stored times text into AlertDomain.Times.
  private final AlertTimesConverter __alertTimesConverter = new AlertTimesConverter();

  // Only stores the database, so building the DAO opens nothing; the database is touched only when
  // a query method is called.
  public GetAlertsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public AlertDomain getAlert(final String id) {
    // Blocks the caller until the lookup finishes. The flags ask for a read-only connection and no
    // transaction, and the method returns whatever the inner reader returns, which may be null.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM alertdomain WHERE id = ?";
      // The lambda builds a one-off reader and invokes it at once on the same connection, so the
      // value of invoke is the lambda's result.
      return new Function1<SQLiteConnection, AlertDomain>() {
        @Override
        public AlertDomain invoke(SQLiteConnection _connection) {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          // The try/finally closes the prepared statement on every path, including when a column
          // lookup or a mapping step throws.
          try {
            // Parameter 1 is the single ? in the SQL. A null id is bound as SQL NULL, and because
            // id = NULL is never true in SQL, that call matches no row and returns null.
            if (id == null) {
              _stmt.bindNull(1);
            } else {
              _stmt.bindText(1, id);
            }
            // Column positions are resolved by name once, before any row is read. If the result
            // lacks any of these nine columns, the lookup throws rather than reading the wrong
            // column, so renaming a stored field must keep these names in step.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfActivate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activate");
            final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
            final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");
            final int _columnIndexOfTransportMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transportMode");
            final int _columnIndexOfTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "times");
            final int _columnIndexOfFromFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromFavoriteId");
            final int _columnIndexOfToFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toFavoriteId");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final AlertDomain _result;
            // Only the first row is read. step() returns false when nothing matched, which gives
            // null; if several rows shared the id, the rest would be ignored.
            if (_stmt.step()) {
              final String _tmpId;
              // Each text column is checked for NULL first, so a missing value becomes a Java null
              // instead of being read as text.
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              final boolean _tmpActivate;
              final int _tmp;
              // activate is stored as an integer and turned into a boolean by testing against
              // zero: 1 gives true, 0 gives false, and any other nonzero value also gives true.
              _tmp = (int) (_stmt.getLong(_columnIndexOfActivate));
              _tmpActivate = _tmp != 0;
              final String _tmpLabel;
              if (_stmt.isNull(_columnIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _stmt.getText(_columnIndexOfLabel);
              }
              final String _tmpProvider;
              if (_stmt.isNull(_columnIndexOfProvider)) {
                _tmpProvider = null;
              } else {
                _tmpProvider = _stmt.getText(_columnIndexOfProvider);
              }
              final String _tmpTransportMode;
              if (_stmt.isNull(_columnIndexOfTransportMode)) {
                _tmpTransportMode = null;
              } else {
                _tmpTransportMode = _stmt.getText(_columnIndexOfTransportMode);
              }
              final AlertDomain.Times _tmpTimes;
              final String _tmp_1;
              // times is read as text, or as null when the column is NULL, and that value, null
              // included, goes to the converter, which decides what Times it becomes.
              if (_stmt.isNull(_columnIndexOfTimes)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfTimes);
              }
              _tmpTimes = __alertTimesConverter.toTimes(_tmp_1);
              final String _tmpFromFavoriteId;
              if (_stmt.isNull(_columnIndexOfFromFavoriteId)) {
                _tmpFromFavoriteId = null;
              } else {
                _tmpFromFavoriteId = _stmt.getText(_columnIndexOfFromFavoriteId);
              }
              final String _tmpToFavoriteId;
              if (_stmt.isNull(_columnIndexOfToFavoriteId)) {
                _tmpToFavoriteId = null;
              } else {
                _tmpToFavoriteId = _stmt.getText(_columnIndexOfToFavoriteId);
              }
              final String _tmpType;
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType);
              }
              // The nine values are passed by position, so their order must match AlertDomain's
              // constructor; all three readers use this same order.
              _result = new AlertDomain(_tmpId,_tmpActivate,_tmpLabel,_tmpProvider,_tmpTransportMode,_tmpTimes,_tmpFromFavoriteId,_tmpToFavoriteId,_tmpType);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }
      }.invoke(_connection);
    });
  }

  @Override
  public List<AlertDomain> getAlerts() {
    // Same blocking, read-only, non-transactional call as getAlert, but this reader collects every
    // row instead of the first.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "SELECT * FROM alertdomain";
      return new Function1<SQLiteConnection, List<AlertDomain>>() {
        @Override
        public List<AlertDomain> invoke(SQLiteConnection _connection) {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfActivate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activate");
            final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
            final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");
            final int _columnIndexOfTransportMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transportMode");
            final int _columnIndexOfTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "times");
            final int _columnIndexOfFromFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromFavoriteId");
            final int _columnIndexOfToFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toFavoriteId");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            // The list starts empty and is returned as it is when the table has no rows, so
            // callers get an empty list rather than null.
            final List<AlertDomain> _result = new ArrayList<AlertDomain>();
            // Each step() advances one row and the row is appended in the order the database
            // returns it; the query has no ORDER BY, so that order is not guaranteed.
            while (_stmt.step()) {
              final AlertDomain _item;
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              final boolean _tmpActivate;
              final int _tmp;
              // Same zero test as in getAlert: a stored 0 becomes false and anything else becomes
              // true.
              _tmp = (int) (_stmt.getLong(_columnIndexOfActivate));
              _tmpActivate = _tmp != 0;
              final String _tmpLabel;
              if (_stmt.isNull(_columnIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _stmt.getText(_columnIndexOfLabel);
              }
              final String _tmpProvider;
              if (_stmt.isNull(_columnIndexOfProvider)) {
                _tmpProvider = null;
              } else {
                _tmpProvider = _stmt.getText(_columnIndexOfProvider);
              }
              final String _tmpTransportMode;
              if (_stmt.isNull(_columnIndexOfTransportMode)) {
                _tmpTransportMode = null;
              } else {
                _tmpTransportMode = _stmt.getText(_columnIndexOfTransportMode);
              }
              final AlertDomain.Times _tmpTimes;
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfTimes)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfTimes);
              }
              // Each row's times text goes through the same converter instance held by the DAO.
              _tmpTimes = __alertTimesConverter.toTimes(_tmp_1);
              final String _tmpFromFavoriteId;
              if (_stmt.isNull(_columnIndexOfFromFavoriteId)) {
                _tmpFromFavoriteId = null;
              } else {
                _tmpFromFavoriteId = _stmt.getText(_columnIndexOfFromFavoriteId);
              }
              final String _tmpToFavoriteId;
              if (_stmt.isNull(_columnIndexOfToFavoriteId)) {
                _tmpToFavoriteId = null;
              } else {
                _tmpToFavoriteId = _stmt.getText(_columnIndexOfToFavoriteId);
              }
              final String _tmpType;
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType);
              }
              _item = new AlertDomain(_tmpId,_tmpActivate,_tmpLabel,_tmpProvider,_tmpTransportMode,_tmpTimes,_tmpFromFavoriteId,_tmpToFavoriteId,_tmpType);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }
      }.invoke(_connection);
    });
  }

  @Override
  public Flow<List<AlertDomain>> getAlertsFlow() {
    // The lambda captures this SQL string and reruns the same query for each emission of the Flow.
    final String _sql = "SELECT * FROM alertdomain";
    // createFlow runs the reader when the Flow is collected and again each time a table listed in
    // this array is invalidated, so writes to alertdomain produce a new list. The false flag means
    // the read is not wrapped in a transaction. A query that also read another table would need
    // that table named here for changes there to trigger a re-emission.
    return FlowUtil.createFlow(__db, false, new String[] {"alertdomain"}, (_connection) -> {
      return new Function1<SQLiteConnection, List<AlertDomain>>() {
        @Override
        public List<AlertDomain> invoke(SQLiteConnection _connection) {
          final SQLiteStatement _stmt = _connection.prepare(_sql);
          try {
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfActivate = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "activate");
            final int _columnIndexOfLabel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "label");
            final int _columnIndexOfProvider = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "provider");
            final int _columnIndexOfTransportMode = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "transportMode");
            final int _columnIndexOfTimes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "times");
            final int _columnIndexOfFromFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fromFavoriteId");
            final int _columnIndexOfToFavoriteId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "toFavoriteId");
            final int _columnIndexOfType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            // A fresh list is built on each run, so every emission is a separate list, and an
            // empty table emits an empty list.
            final List<AlertDomain> _result = new ArrayList<AlertDomain>();
            // The row mapping below repeats getAlerts exactly, so a change to the columns must be
            // made in all three readers.
            while (_stmt.step()) {
              final AlertDomain _item;
              final String _tmpId;
              if (_stmt.isNull(_columnIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _stmt.getText(_columnIndexOfId);
              }
              final boolean _tmpActivate;
              final int _tmp;
              _tmp = (int) (_stmt.getLong(_columnIndexOfActivate));
              _tmpActivate = _tmp != 0;
              final String _tmpLabel;
              if (_stmt.isNull(_columnIndexOfLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _stmt.getText(_columnIndexOfLabel);
              }
              final String _tmpProvider;
              if (_stmt.isNull(_columnIndexOfProvider)) {
                _tmpProvider = null;
              } else {
                _tmpProvider = _stmt.getText(_columnIndexOfProvider);
              }
              final String _tmpTransportMode;
              if (_stmt.isNull(_columnIndexOfTransportMode)) {
                _tmpTransportMode = null;
              } else {
                _tmpTransportMode = _stmt.getText(_columnIndexOfTransportMode);
              }
              final AlertDomain.Times _tmpTimes;
              final String _tmp_1;
              if (_stmt.isNull(_columnIndexOfTimes)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfTimes);
              }
              _tmpTimes = __alertTimesConverter.toTimes(_tmp_1);
              final String _tmpFromFavoriteId;
              if (_stmt.isNull(_columnIndexOfFromFavoriteId)) {
                _tmpFromFavoriteId = null;
              } else {
                _tmpFromFavoriteId = _stmt.getText(_columnIndexOfFromFavoriteId);
              }
              final String _tmpToFavoriteId;
              if (_stmt.isNull(_columnIndexOfToFavoriteId)) {
                _tmpToFavoriteId = null;
              } else {
                _tmpToFavoriteId = _stmt.getText(_columnIndexOfToFavoriteId);
              }
              final String _tmpType;
              if (_stmt.isNull(_columnIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _stmt.getText(_columnIndexOfType);
              }
              _item = new AlertDomain(_tmpId,_tmpActivate,_tmpLabel,_tmpProvider,_tmpTransportMode,_tmpTimes,_tmpFromFavoriteId,_tmpToFavoriteId,_tmpType);
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }
      }.invoke(_connection);
    });
  }

  // Reports no type converters that must be supplied from outside; the converter used for times is
  // created by this class itself.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
