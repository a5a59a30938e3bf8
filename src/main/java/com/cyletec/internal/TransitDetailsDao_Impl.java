/*
 * Stores and loads TransitDetailsEntity rows of the transit_details table for TransitDetailsDao,
 * mapping each entity field to one column. Writes go through a single EntityUpsertionAdapter that
 * pairs an INSERT with an UPDATE keyed on id; both bind the same 28 values in the same order, and
 * the UPDATE binds id once more for its WHERE clause. Reads run a query lazily inside a Maybe and
 * rebuild the entity column by column. Occupancy columns use the private string switches, the icon
 * uses UriConverter, and the three list columns use JSON type converters fetched from the database
 * on first use and cached in fields.
 */
package com.cyletec.internal;

import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyletec.model.domain.journey.VibeSeatReservation;
import com.cyletec.model.domain.journey.VibeSection;
import com.cyletec.model.domain.journey.VibeServiceMessage;
import com.cyletec.model.domain.journey.VibeTransitOccupancy;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public final class TransitDetailsDao_Impl implements TransitDetailsDao {
  /**
   * Supplies the transactions, the connection the adapters compile against, and the converter
   * instances the lazy getters fetch.
   */
  private final RoomDatabase __db;

  /**
   * Shared by upsert and upsertAll; in Room an upsertion adapter runs the insert first and falls
   * back to the update when the insert fails on a unique constraint.
   */
  private final EntityUpsertionAdapter<TransitDetailsEntity> __upsertionAdapterOfTransitDetailsEntity;

  /**
   * Null until __getVibeSectionConverter first runs; afterwards holds the instance the database
   * returned.
   */
  private VibeSectionConverter __vibeSectionConverter;

  /**
   * Lazily filled by __getVibeServiceMessageListConverter, null before its first call.
   */
  private VibeServiceMessageListConverter __vibeServiceMessageListConverter;

  /**
   * Lazily filled by __getVibeSeatReservationListConverter, null before its first call.
   */
  private VibeSeatReservationListConverter __vibeSeatReservationListConverter;

  /**
   * Builds both statement adapters up front; the converter fields stay null here and are only
   * filled when a bind or a read first needs them.
   */
  public TransitDetailsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The insert adapter is passed first and the update adapter second, which is the order the
    // upsertion adapter's constructor takes them.
    this.__upsertionAdapterOfTransitDetailsEntity = new EntityUpsertionAdapter<TransitDetailsEntity>(new EntityInsertionAdapter<TransitDetailsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so such an entity is inserted without a
        // caller-chosen id, while any nonzero id such as 42 is inserted as given and can collide
        // with an existing row, which sends the upsert to the update.
        return "INSERT INTO `transit_details` (`id`,`legId`,`legIntentId`,`transportId`,`gtfsRouteId`,`headsign`,`tripHeadsign`,`serviceType`,`serviceName`,`serviceShortName`,`operatorCode`,`operatorName`,`departurePlatformPlanned`,`departurePlatformActual`,`arrivalPlatformPlanned`,`arrivalPlatformActual`,`color`,`textColor`,`icon`,`iconShape`,`frequency`,`firstClassOccupancy`,`secondClassOccupancy`,`connectionWarning`,`cancelled`,`sections`,`serviceMessages`,`seatReservations`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final TransitDetailsEntity entity) {
        // Placeholder numbers follow the column list in createQuery: 1 is id, 2 legId, on to 28
        // seatReservations; changing the order on one side only misaligns every later value.
        statement.bindLong(1, entity.getId());
        // Nullable fields are checked first because passing null to bindString, or unboxing a null
        // Long for bindLong, would fail, so SQL NULL is bound instead.
        if (entity.getLegId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLegId());
        }
        if (entity.getLegIntentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLegIntentId());
        }
        if (entity.getTransportId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTransportId());
        }
        if (entity.getGtfsRouteId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGtfsRouteId());
        }
        if (entity.getHeadsign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHeadsign());
        }
        if (entity.getTripHeadsign() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTripHeadsign());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getServiceType());
        }
        if (entity.getServiceName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServiceName());
        }
        if (entity.getServiceShortName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getServiceShortName());
        }
        if (entity.getOperatorCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOperatorCode());
        }
        if (entity.getOperatorName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getOperatorName());
        }
        if (entity.getDeparturePlatformPlanned() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDeparturePlatformPlanned());
        }
        if (entity.getDeparturePlatformActual() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeparturePlatformActual());
        }
        if (entity.getArrivalPlatformPlanned() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getArrivalPlatformPlanned());
        }
        if (entity.getArrivalPlatformActual() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getArrivalPlatformActual());
        }
        // Colors are bound with no null check because they are plain ints widened to long; an int
        // such as -1 is stored as -1 and getInt reads it back as -1.
        statement.bindLong(17, entity.getColorInt());
        statement.bindLong(18, entity.getTextColorInt());
        // A null icon Uri becomes null here and binds NULL; otherwise the Uri's string form is
        // stored.
        final String _tmp = UriConverter.stringFromUri(entity.getIconUri());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
        if (entity.getIconShape() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getIconShape());
        }
        // frequency is a boxed Integer, so it must be null-checked before unboxing into bindLong.
        if (entity.getFrequency() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getFrequency());
        }
        // Both occupancies are bound without a null check, so they must be non-null: switching on
        // a null enum throws NullPointerException and the whole write fails.
        statement.bindString(22, __TransitOccupancy_enumToString(entity.getFirstClassOccupancy()));
        statement.bindString(23, __TransitOccupancy_enumToString(entity.getSecondClassOccupancy()));
        // Booleans are stored as 1 or 0; the read path treats any nonzero value as true.
        final int _tmp_1 = entity.hasConnectionWarning() ? 1 : 0;
        statement.bindLong(24, _tmp_1);
        final int _tmp_2 = entity.isCancelled() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
        // Each list goes through its own JSON converter; a null JSON result binds NULL, and the
        // read path hands that NULL back to the same converter's fromJson.
        final String _tmp_3 = __getVibeSectionConverter().toJson(entity.getSections());
        if (_tmp_3 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_3);
        }
        final String _tmp_4 = __getVibeServiceMessageListConverter().toJson(entity.getServiceMessages());
        if (_tmp_4 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_4);
        }
        final String _tmp_5 = __getVibeSeatReservationListConverter().toJson(entity.getSeatReservations());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_5);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<TransitDetailsEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rewrites every column of the row whose id matches, including id itself with the value it
        // already has; the 29th placeholder feeds the WHERE clause.
        return "UPDATE `transit_details` SET `id` = ?,`legId` = ?,`legIntentId` = ?,`transportId` = ?,`gtfsRouteId` = ?,`headsign` = ?,`tripHeadsign` = ?,`serviceType` = ?,`serviceName` = ?,`serviceShortName` = ?,`operatorCode` = ?,`operatorName` = ?,`departurePlatformPlanned` = ?,`departurePlatformActual` = ?,`arrivalPlatformPlanned` = ?,`arrivalPlatformActual` = ?,`color` = ?,`textColor` = ?,`icon` = ?,`iconShape` = ?,`frequency` = ?,`firstClassOccupancy` = ?,`secondClassOccupancy` = ?,`connectionWarning` = ?,`cancelled` = ?,`sections` = ?,`serviceMessages` = ?,`seatReservations` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final TransitDetailsEntity entity) {
        // Placeholders 1 to 28 are bound exactly as in the insert adapter, so both paths store an
        // entity the same way; a column change has to be made in both.
        statement.bindLong(1, entity.getId());
        if (entity.getLegId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLegId());
        }
        if (entity.getLegIntentId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getLegIntentId());
        }
        if (entity.getTransportId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTransportId());
        }
        if (entity.getGtfsRouteId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getGtfsRouteId());
        }
        if (entity.getHeadsign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHeadsign());
        }
        if (entity.getTripHeadsign() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTripHeadsign());
        }
        if (entity.getServiceType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getServiceType());
        }
        if (entity.getServiceName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getServiceName());
        }
        if (entity.getServiceShortName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getServiceShortName());
        }
        if (entity.getOperatorCode() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getOperatorCode());
        }
        if (entity.getOperatorName() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getOperatorName());
        }
        if (entity.getDeparturePlatformPlanned() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDeparturePlatformPlanned());
        }
        if (entity.getDeparturePlatformActual() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getDeparturePlatformActual());
        }
        if (entity.getArrivalPlatformPlanned() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getArrivalPlatformPlanned());
        }
        if (entity.getArrivalPlatformActual() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getArrivalPlatformActual());
        }
        statement.bindLong(17, entity.getColorInt());
        statement.bindLong(18, entity.getTextColorInt());
        final String _tmp = UriConverter.stringFromUri(entity.getIconUri());
        if (_tmp == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, _tmp);
        }
        if (entity.getIconShape() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getIconShape());
        }
        if (entity.getFrequency() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, entity.getFrequency());
        }
        statement.bindString(22, __TransitOccupancy_enumToString(entity.getFirstClassOccupancy()));
        statement.bindString(23, __TransitOccupancy_enumToString(entity.getSecondClassOccupancy()));
        final int _tmp_1 = entity.hasConnectionWarning() ? 1 : 0;
        statement.bindLong(24, _tmp_1);
        final int _tmp_2 = entity.isCancelled() ? 1 : 0;
        statement.bindLong(25, _tmp_2);
        final String _tmp_3 = __getVibeSectionConverter().toJson(entity.getSections());
        if (_tmp_3 == null) {
          statement.bindNull(26);
        } else {
          statement.bindString(26, _tmp_3);
        }
        final String _tmp_4 = __getVibeServiceMessageListConverter().toJson(entity.getServiceMessages());
        if (_tmp_4 == null) {
          statement.bindNull(27);
        } else {
          statement.bindString(27, _tmp_4);
        }
        final String _tmp_5 = __getVibeSeatReservationListConverter().toJson(entity.getSeatReservations());
        if (_tmp_5 == null) {
          statement.bindNull(28);
        } else {
          statement.bindString(28, _tmp_5);
        }
        // The entity's id is bound again for WHERE, so the update only touches the row whose id
        // equals it.
        statement.bindLong(29, entity.getId());
      }
    });
  }

  /**
   * Nothing runs until the Completable is subscribed, and each subscription writes the whole batch
   * again inside one transaction.
   */
  @Override
  public Completable upsertAll(final List<TransitDetailsEntity> entities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // One transaction around the batch means an exception on any entity rolls back the
        // entities already written in this call.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfTransitDetailsEntity.upsert(entities);
          // Marking success before endTransaction is what makes it commit; if upsert throws, this
          // line is skipped and endTransaction rolls back.
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        // Completable.fromCallable ignores the returned value, so null only marks completion.
        return null;
      }
    });
  }

  /**
   * Same deferred, transactional pattern as upsertAll, for a single entity.
   */
  @Override
  public Completable upsert(final TransitDetailsEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfTransitDetailsEntity.upsert(entity);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Maybe<TransitDetailsEntity> findByLegId(final String legId) {
    // LIMIT 1 with no ORDER BY means that if several rows share a legId only one is returned, and
    // which one is left to SQLite.
    final String _sql = "SELECT * FROM transit_details WHERE legId = ? LIMIT 1";
    // The argument is bound now, when findByLegId is called, while the cursor is only opened when
    // the Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null legId binds NULL, and legId = NULL is never true in SQL, so the Maybe completes empty
    // instead of matching rows whose legId is null.
    if (legId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, legId);
    }
    // Maybe.fromCallable treats a null return as empty completion, so no matching row gives an
    // empty Maybe, not an error.
    return Maybe.fromCallable(new Callable<TransitDetailsEntity>() {
      @Override
      @Nullable
      public TransitDetailsEntity call() {
        // false asks DBUtil not to copy the cursor into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the SELECT * order does not matter; a missing
          // column makes getColumnIndexOrThrow throw and the Maybe reports that error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLegId = CursorUtil.getColumnIndexOrThrow(_cursor, "legId");
          final int _cursorIndexOfLegIntentId = CursorUtil.getColumnIndexOrThrow(_cursor, "legIntentId");
          final int _cursorIndexOfTransportId = CursorUtil.getColumnIndexOrThrow(_cursor, "transportId");
          final int _cursorIndexOfGtfsRouteId = CursorUtil.getColumnIndexOrThrow(_cursor, "gtfsRouteId");
          final int _cursorIndexOfHeadsign = CursorUtil.getColumnIndexOrThrow(_cursor, "headsign");
          final int _cursorIndexOfTripHeadsign = CursorUtil.getColumnIndexOrThrow(_cursor, "tripHeadsign");
          final int _cursorIndexOfServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceType");
          final int _cursorIndexOfServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceName");
          final int _cursorIndexOfServiceShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceShortName");
          final int _cursorIndexOfOperatorCode = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorCode");
          final int _cursorIndexOfOperatorName = CursorUtil.getColumnIndexOrThrow(_cursor, "operatorName");
          final int _cursorIndexOfDeparturePlatformPlanned = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePlatformPlanned");
          final int _cursorIndexOfDeparturePlatformActual = CursorUtil.getColumnIndexOrThrow(_cursor, "departurePlatformActual");
          final int _cursorIndexOfArrivalPlatformPlanned = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPlatformPlanned");
          final int _cursorIndexOfArrivalPlatformActual = CursorUtil.getColumnIndexOrThrow(_cursor, "arrivalPlatformActual");
          // The entity's colorInt, textColorInt and iconUri are stored under the column names
          // color, textColor and icon.
          final int _cursorIndexOfColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfTextColorInt = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
          final int _cursorIndexOfIconUri = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfIconShape = CursorUtil.getColumnIndexOrThrow(_cursor, "iconShape");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfFirstClassOccupancy = CursorUtil.getColumnIndexOrThrow(_cursor, "firstClassOccupancy");
          final int _cursorIndexOfSecondClassOccupancy = CursorUtil.getColumnIndexOrThrow(_cursor, "secondClassOccupancy");
          final int _cursorIndexOfConnectionWarning = CursorUtil.getColumnIndexOrThrow(_cursor, "connectionWarning");
          final int _cursorIndexOfCancelled = CursorUtil.getColumnIndexOrThrow(_cursor, "cancelled");
          final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
          final int _cursorIndexOfServiceMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceMessages");
          final int _cursorIndexOfSeatReservations = CursorUtil.getColumnIndexOrThrow(_cursor, "seatReservations");
          final TransitDetailsEntity _result;
          // Only the first row is read; when the cursor has no rows the result stays null.
          if (_cursor.moveToFirst()) {
            final String _tmpLegId;
            if (_cursor.isNull(_cursorIndexOfLegId)) {
              _tmpLegId = null;
            } else {
              _tmpLegId = _cursor.getString(_cursorIndexOfLegId);
            }
            // legIntentId is read into a Long so that a NULL column stays null instead of becoming
            // a number.
            final Long _tmpLegIntentId;
            if (_cursor.isNull(_cursorIndexOfLegIntentId)) {
              _tmpLegIntentId = null;
            } else {
              _tmpLegIntentId = _cursor.getLong(_cursorIndexOfLegIntentId);
            }
            final String _tmpTransportId;
            if (_cursor.isNull(_cursorIndexOfTransportId)) {
              _tmpTransportId = null;
            } else {
              _tmpTransportId = _cursor.getString(_cursorIndexOfTransportId);
            }
            final String _tmpGtfsRouteId;
            if (_cursor.isNull(_cursorIndexOfGtfsRouteId)) {
              _tmpGtfsRouteId = null;
            } else {
              _tmpGtfsRouteId = _cursor.getString(_cursorIndexOfGtfsRouteId);
            }
            final String _tmpHeadsign;
            if (_cursor.isNull(_cursorIndexOfHeadsign)) {
              _tmpHeadsign = null;
            } else {
              _tmpHeadsign = _cursor.getString(_cursorIndexOfHeadsign);
            }
            final String _tmpTripHeadsign;
            if (_cursor.isNull(_cursorIndexOfTripHeadsign)) {
              _tmpTripHeadsign = null;
            } else {
              _tmpTripHeadsign = _cursor.getString(_cursorIndexOfTripHeadsign);
            }
            final String _tmpServiceType;
            if (_cursor.isNull(_cursorIndexOfServiceType)) {
              _tmpServiceType = null;
            } else {
              _tmpServiceType = _cursor.getString(_cursorIndexOfServiceType);
            }
            final String _tmpServiceName;
            if (_cursor.isNull(_cursorIndexOfServiceName)) {
              _tmpServiceName = null;
            } else {
              _tmpServiceName = _cursor.getString(_cursorIndexOfServiceName);
            }
            final String _tmpServiceShortName;
            if (_cursor.isNull(_cursorIndexOfServiceShortName)) {
              _tmpServiceShortName = null;
            } else {
              _tmpServiceShortName = _cursor.getString(_cursorIndexOfServiceShortName);
            }
            final String _tmpOperatorCode;
            if (_cursor.isNull(_cursorIndexOfOperatorCode)) {
              _tmpOperatorCode = null;
            } else {
              _tmpOperatorCode = _cursor.getString(_cursorIndexOfOperatorCode);
            }
            final String _tmpOperatorName;
            if (_cursor.isNull(_cursorIndexOfOperatorName)) {
              _tmpOperatorName = null;
            } else {
              _tmpOperatorName = _cursor.getString(_cursorIndexOfOperatorName);
            }
            final String _tmpDeparturePlatformPlanned;
            if (_cursor.isNull(_cursorIndexOfDeparturePlatformPlanned)) {
              _tmpDeparturePlatformPlanned = null;
            } else {
              _tmpDeparturePlatformPlanned = _cursor.getString(_cursorIndexOfDeparturePlatformPlanned);
            }
            final String _tmpDeparturePlatformActual;
            if (_cursor.isNull(_cursorIndexOfDeparturePlatformActual)) {
              _tmpDeparturePlatformActual = null;
            } else {
              _tmpDeparturePlatformActual = _cursor.getString(_cursorIndexOfDeparturePlatformActual);
            }
            final String _tmpArrivalPlatformPlanned;
            if (_cursor.isNull(_cursorIndexOfArrivalPlatformPlanned)) {
              _tmpArrivalPlatformPlanned = null;
            } else {
              _tmpArrivalPlatformPlanned = _cursor.getString(_cursorIndexOfArrivalPlatformPlanned);
            }
            final String _tmpArrivalPlatformActual;
            if (_cursor.isNull(_cursorIndexOfArrivalPlatformActual)) {
              _tmpArrivalPlatformActual = null;
            } else {
              _tmpArrivalPlatformActual = _cursor.getString(_cursorIndexOfArrivalPlatformActual);
            }
            // Colors are read with no null check, matching the write side, which always binds an
            // int.
            final int _tmpColorInt;
            _tmpColorInt = _cursor.getInt(_cursorIndexOfColorInt);
            final int _tmpTextColorInt;
            _tmpTextColorInt = _cursor.getInt(_cursorIndexOfTextColorInt);
            final Uri _tmpIconUri;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfIconUri)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfIconUri);
            }
            // UriConverter turns a NULL icon back into null and any other text into a parsed Uri.
            _tmpIconUri = UriConverter.uriFromString(_tmp);
            final String _tmpIconShape;
            if (_cursor.isNull(_cursorIndexOfIconShape)) {
              _tmpIconShape = null;
            } else {
              _tmpIconShape = _cursor.getString(_cursorIndexOfIconShape);
            }
            final Integer _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getInt(_cursorIndexOfFrequency);
            }
            final VibeTransitOccupancy _tmpFirstClassOccupancy;
            final String _tmp_1;
            // Occupancy text is read with no null check; any stored value other than the seven
            // names makes __VibeTransitOccupancy_stringToEnum throw, and the Maybe delivers that
            // as an error.
            _tmp_1 = _cursor.getString(_cursorIndexOfFirstClassOccupancy);
            _tmpFirstClassOccupancy = __VibeTransitOccupancy_stringToEnum(_tmp_1);
            final VibeTransitOccupancy _tmpSecondClassOccupancy;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfSecondClassOccupancy);
            _tmpSecondClassOccupancy = __VibeTransitOccupancy_stringToEnum(_tmp_2);
            final boolean _tmpConnectionWarning;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfConnectionWarning);
            // Any nonzero integer reads as true, matching the 1 or 0 written by both adapters.
            _tmpConnectionWarning = _tmp_3 != 0;
            final boolean _tmpCancelled;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfCancelled);
            _tmpCancelled = _tmp_4 != 0;
            final List<VibeSection> _tmpSections;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSections)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfSections);
            }
            // The converter receives null for a NULL column and decides which list, if any, that
            // becomes.
            _tmpSections = __getVibeSectionConverter().fromJson(_tmp_5);
            final List<VibeServiceMessage> _tmpServiceMessages;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfServiceMessages)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfServiceMessages);
            }
            _tmpServiceMessages = __getVibeServiceMessageListConverter().fromJson(_tmp_6);
            final List<VibeSeatReservation> _tmpSeatReservations;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfSeatReservations)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfSeatReservations);
            }
            _tmpSeatReservations = __getVibeSeatReservationListConverter().fromJson(_tmp_7);
            // The constructor takes every column except id, which is set on the built entity
            // afterwards.
            _result = new TransitDetailsEntity(_tmpLegId,_tmpLegIntentId,_tmpTransportId,_tmpGtfsRouteId,_tmpHeadsign,_tmpTripHeadsign,_tmpServiceType,_tmpServiceName,_tmpServiceShortName,_tmpOperatorCode,_tmpOperatorName,_tmpDeparturePlatformPlanned,_tmpDeparturePlatformActual,_tmpArrivalPlatformPlanned,_tmpArrivalPlatformActual,_tmpColorInt,_tmpTextColorInt,_tmpIconUri,_tmpIconShape,_tmpFrequency,_tmpFirstClassOccupancy,_tmpSecondClassOccupancy,_tmpConnectionWarning,_tmpCancelled,_tmpSections,_tmpServiceMessages,_tmpSeatReservations);
            // id is read with getInt and set as an int, while the write paths widen it with
            // bindLong.
            _result.setId(_cursor.getInt(_cursorIndexOfId));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a converter or an enum lookup throws
          // partway through the row.
          _cursor.close();
        }
      }

      // The pooled RoomSQLiteQuery is released only when the callable is finalized, not after each
      // run, so resubscribing the Maybe reuses the same bound query.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maps each occupancy constant to its own name, which is the exact text stored, for example
   * MEDIUM_HIGH as MEDIUM_HIGH; a constant not listed here reaches default and throws, failing the
   * write.
   */
  private String __TransitOccupancy_enumToString(@NonNull final VibeTransitOccupancy _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case LOW: return "LOW";
      case LOW_MEDIUM: return "LOW_MEDIUM";
      case MEDIUM: return "MEDIUM";
      case MEDIUM_HIGH: return "MEDIUM_HIGH";
      case HIGH: return "HIGH";
      case VERY_HIGH: return "VERY_HIGH";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  /**
   * Inverse of __TransitOccupancy_enumToString; matching is exact and case-sensitive, so stored
   * text such as low throws IllegalArgumentException rather than mapping to LOW.
   */
  private VibeTransitOccupancy __VibeTransitOccupancy_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return VibeTransitOccupancy.UNKNOWN;
      case "LOW": return VibeTransitOccupancy.LOW;
      case "LOW_MEDIUM": return VibeTransitOccupancy.LOW_MEDIUM;
      case "MEDIUM": return VibeTransitOccupancy.MEDIUM;
      case "MEDIUM_HIGH": return VibeTransitOccupancy.MEDIUM_HIGH;
      case "HIGH": return VibeTransitOccupancy.HIGH;
      case "VERY_HIGH": return VibeTransitOccupancy.VERY_HIGH;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * synchronized lazy lookup: the first caller asks the database for its registered converter
   * instance and stores it, and later callers, whether binding or reading, get that same cached
   * instance.
   */
  private synchronized VibeSectionConverter __getVibeSectionConverter() {
    if (this.__vibeSectionConverter == null) {
      this.__vibeSectionConverter = this.__db.getTypeConverter(VibeSectionConverter.class);
    }
    return this.__vibeSectionConverter;
  }

  /**
   * Same synchronized, cache-on-first-call lookup as __getVibeSectionConverter, for the service
   * message list converter.
   */
  private synchronized VibeServiceMessageListConverter __getVibeServiceMessageListConverter(
      ) {
    if (this.__vibeServiceMessageListConverter == null) {
      this.__vibeServiceMessageListConverter = this.__db.getTypeConverter(VibeServiceMessageListConverter.class);
    }
    return this.__vibeServiceMessageListConverter;
  }

  /**
   * Same synchronized, cache-on-first-call lookup as __getVibeSectionConverter, for the seat
   * reservation list converter.
   */
  private synchronized VibeSeatReservationListConverter __getVibeSeatReservationListConverter(
      ) {
    if (this.__vibeSeatReservationListConverter == null) {
      this.__vibeSeatReservationListConverter = this.__db.getTypeConverter(VibeSeatReservationListConverter.class);
    }
    return this.__vibeSeatReservationListConverter;
  }

  /**
   * Names the three converter classes the lazy getters request from the database; UriConverter is
   * not listed because its methods are called statically.
   */
  @NonNull
  public static List<Class<?>> getTypeConverterClasses() {
    return Arrays.asList(VibeSectionConverter.class, VibeServiceMessageListConverter.class, VibeSeatReservationListConverter.class);
  }
}
