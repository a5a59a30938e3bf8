/*
 * Writes AlertDomain rows through one insert adapter built in the constructor. createQuery
 * supplies an INSERT OR REPLACE statement with nine placeholders, and bind fills them from an
 * alert's getters. Both save methods run the adapter in a blocking write transaction, so a single
 * alert and a list go through the same statement and binding.
 */
package com.calvevel.account.data.alerts.features.savealerts.datasources.local;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.calvevel.account.domain.alerts.model.AlertDomain;
import com.calvevel.account.domain.alerts.model.AlertTimesConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaveAlertsDao_Impl implements SaveAlertsDao {
  private final RoomDatabase __db;

  // Holds the SQL and the binding for one AlertDomain; it is built once per DAO and reused for
  // every insert.
  private final EntityInsertAdapter<AlertDomain> __insertAdapterOfAlertDomain;

  private final AlertTimesConverter __alertTimesConverter = new AlertTimesConverter();

  public SaveAlertsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfAlertDomain = new EntityInsertAdapter<AlertDomain>() {
      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final AlertDomain entity) {
        // Placeholder indexes 1 to 9 follow the column list in createQuery, so reordering one
        // without the other stores values in the wrong columns. Null fields are bound as SQL NULL.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getId());
        }
        // activate is stored as 1 or 0, which the readers turn back into true or false by testing
        // for nonzero.
        final int _tmp = entity.getActivate() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLabel());
        }
        if (entity.getProvider() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getProvider());
        }
        if (entity.getTransportMode() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getTransportMode());
        }
        // times is turned into text by the shared converter, and the column gets NULL when the
        // converter returns null.
        final String _tmp_1 = __alertTimesConverter.fromTimes(entity.getTimes());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        if (entity.getFromFavoriteId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getFromFavoriteId());
        }
        if (entity.getToFavoriteId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindText(8, entity.getToFavoriteId());
        }
        if (entity.getType() == null) {
          statement.bindNull(9);
        } else {
          statement.bindText(9, entity.getType());
        }
      }

      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `AlertDomain` (`id`,`activate`,`label`,`provider`,`transportMode`,`times`,`fromFavoriteId`,`toFavoriteId`,`type`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public void saveAlert(final AlertDomain alert) {
    // The flags false and true make this a write, not a read-only call, run inside a transaction;
    // the caller blocks until the row is written.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAlertDomain.insert(_connection, alert);
      return null;
    });
  }

  @Override
  public void saveAlerts(final List<AlertDomain> alert) {
    // The adapter inserts each element of the list with the same statement inside the one
    // transaction; an empty list writes nothing.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfAlertDomain.insert(_connection, alert);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
