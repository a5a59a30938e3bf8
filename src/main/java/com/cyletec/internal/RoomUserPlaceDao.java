/*
 * Stores user places, their block records and their per-place states in three SQLite tables
 * through Room, and returns every read and write as an RxJava source that does no work until
 * subscribed. Writes go through insertion adapters or reused delete statements, and each runs in
 * its own transaction, so a batch that fails partway rolls back as a whole. Reads turn cursor rows
 * back into UserPlaceEntity and UserPlaceState2, rebuilding the embedded Address, Radius and
 * PoiReference values from flattened columns. The observe methods query again whenever a table
 * they list changes. Enum columns hold constant names, converted by paired private switch methods,
 * and POI categories go through a converter fetched lazily from the database.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.PoiCategory;
import com.cyletec.model.domain.place.PoiReference;
import com.cyletec.model.domain.place.UserPlaceLabel;
import com.cyletec.model.domain.place.UserPlaceSource;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomUserPlaceDao implements UserPlaceDao {
  /**
   * The database every statement, query and transaction in this class runs against. The adapters
   * and shared statements below are all bound to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Upserts into user_place. Its bind method fills all twenty placeholders for each entity, and
   * its column list sets the positions that the bind indexes rely on.
   */
  private final EntityInsertionAdapter<UserPlaceEntity> __insertionAdapterOfUserPlaceEntity;

  /**
   * Upserts into user_place_block_details. A place whose id has a row here is left out of
   * observeUnblockedPlaces, observeUnblockedStates and findPlacesByLabel, but findPlaceById and
   * findStateById still return it.
   */
  private final EntityInsertionAdapter<UserPlaceBlockDetails> __insertionAdapterOfUserPlaceBlockDetails;

  /**
   * Upserts into user_place_state, one row per state, holding a score, a flag stored as 0 or 1,
   * and a timestamp string.
   */
  private final EntityInsertionAdapter<UserPlaceState2> __insertionAdapterOfUserPlaceState2;

  /**
   * Compiled once and shared: acquire hands out the statement and release returns it. Only the
   * single id argument is rebound on each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteUserPlaceById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUserPlaces;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllStates;

  /**
   * Filled on first use by getCategoryConverter and reused after that. Access goes through that
   * synchronized method, not through this field directly.
   */
  private PoiCategoryConverter __poiCategoryConverter;

  /**
   * Builds the adapters and shared statements once, up front. The SQL inside each one is compiled
   * only when it is first used, not here.
   */
  public RoomUserPlaceDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The bind indexes below follow the column order in createQuery: id 1, name 2, source 3,
    // labels 4, lat 5, lon 6, address 7 to 15, radius 16, POI reference 17 to 20. Adding or
    // reordering a column means renumbering every bind.
    this.__insertionAdapterOfUserPlaceEntity = new EntityInsertionAdapter<UserPlaceEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row that clashes on a unique or primary-key
        // column and writes the new one. Saving a place again with the same id overwrites all its
        // columns instead of failing.
        return "INSERT OR REPLACE INTO `user_place` (`id`,`name`,`source`,`labels`,`location_lat`,`location_lon`,`address_floor`,`address_street`,`address_streetNumber`,`address_locality`,`address_adminAreaLevel1`,`address_adminAreaLevel2`,`address_country`,`address_countryCode`,`address_postalCode`,`detection_details_radius`,`poi_reference_sourceName`,`poi_reference_sourceId`,`poi_reference_placeType`,`poi_reference_categories`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final UserPlaceEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        // The source is bound with no null check, so it must never be null. A null would fail
        // inside the switch in sourceToString before anything is bound. An unknown constant makes
        // the default branch throw IllegalArgumentException instead.
        _tmp = RoomUserPlaceDao.this.sourceToString(value.getSource());
        stmt.bindString(3, _tmp);
        final String _tmp_1;
        // Labels are flattened to one string by UserPlaceLabelConverter. findPlacesByLabel later
        // searches that same string with LIKE, so the two converter methods must produce matching
        // text.
        _tmp_1 = UserPlaceLabelConverter.toDbString(value.getLabels());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
        // The location is dereferenced without a null check, so every entity must carry a
        // GeoPosition. Latitude and longitude are stored as plain doubles.
        final GeoPosition _tmpLocation = value.getLocation();
        stmt.bindDouble(5, _tmpLocation.getLat());
        stmt.bindDouble(6, _tmpLocation.getLon());
        // The nine address fields are flattened into columns 7 to 15. A null Address writes nine
        // NULLs. On read, all nine NULL gives back a null Address, so an Address whose fields are
        // all null is read back as null, not as an empty Address.
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getFloor() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpAddress.getFloor());
          }
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getStreetNumber() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpAddress.getStreetNumber());
          }
          if (_tmpAddress.getLocality() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpAddress.getLocality());
          }
          if (_tmpAddress.getAdminAreaLevel1() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddress.getAdminAreaLevel1());
          }
          if (_tmpAddress.getAdminAreaLevel2() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddress.getAdminAreaLevel2());
          }
          if (_tmpAddress.getCountry() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getCountryCode() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAddress.getCountryCode());
          }
          if (_tmpAddress.getPostalCode() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAddress.getPostalCode());
          }
        } else {
          // Every placeholder is bound again even when the value is absent. The adapter reuses one
          // compiled statement for a whole batch, so a skipped index would keep the previous
          // entity's address.
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        final Radius _tmpDetectionDetails = value.getDetectionDetails();
        if (_tmpDetectionDetails != null) {
          // The radius is bound as a double, but the read paths take it back with getFloat. Only
          // float precision survives a round trip, for example 25.1 comes back as the nearest
          // float to 25.1.
          stmt.bindDouble(16, _tmpDetectionDetails.getRadius());
        } else {
          stmt.bindNull(16);
        }
        final PoiReference _tmpPoiReference = value.getPoiReference();
        // The same all-or-nothing flattening as the address, over four columns. A null
        // PoiReference writes four NULLs, and the read paths rebuild null when all four are NULL.
        if (_tmpPoiReference != null) {
          if (_tmpPoiReference.getSourceName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpPoiReference.getSourceName());
          }
          if (_tmpPoiReference.getSourceId() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpPoiReference.getSourceId());
          }
          // A null place type is stored as SQL NULL, not as a string. The readers check for NULL
          // before calling parsePlaceType, so the parser never sees null.
          if (_tmpPoiReference.getPlaceType() == null) {
            stmt.bindNull(19);
          } else {
            final String _tmp_2;
            _tmp_2 = RoomUserPlaceDao.this.placeTypeToString(_tmpPoiReference.getPlaceType());
            stmt.bindString(19, _tmp_2);
          }
          final String _tmp_3;
          // Categories are serialized by the converter the database supplies, fetched lazily. A
          // null result from toJson is stored as NULL in column 20.
          _tmp_3 = RoomUserPlaceDao.this.getCategoryConverter().toJson(_tmpPoiReference.getCategories());
          if (_tmp_3 == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmp_3);
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Column reason takes the description and column timestamp takes the blocked-at instant, so
    // the column names differ from the property names.
    this.__insertionAdapterOfUserPlaceBlockDetails = new EntityInsertionAdapter<UserPlaceBlockDetails>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_place_block_details` (`id`,`reason`,`timestamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final UserPlaceBlockDetails value) {
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        final String _tmp;
        // Instants are stored as text produced by InstantConverter. A null string from the
        // converter becomes a NULL column rather than a bound string.
        _tmp = com.cyletec.internal.InstantConverter.toString(value.getBlockedAt());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
      }
    };
    this.__insertionAdapterOfUserPlaceState2 = new EntityInsertionAdapter<UserPlaceState2>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The atUserPlace column is filled from the entity's active flag, and timestamp from
        // updatedAt. findStateById and observeUnblockedStates read them back under these column
        // names.
        return "INSERT OR REPLACE INTO `user_place_state` (`id`,`score`,`atUserPlace`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final UserPlaceState2 value) {
        if (value.getPlaceId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPlaceId());
        }
        stmt.bindDouble(2, value.getScore());
        final int _tmp;
        // SQLite has no boolean type, so the flag is written as 1 or 0. The readers treat any
        // non-zero value as true.
        _tmp = value.getActive() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final String _tmp_1;
        _tmp_1 = com.cyletec.internal.InstantConverter.toString(value.getUpdatedAt());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_1);
        }
      }
    };
    // The id placeholder is bound on each call in deletePlaceById. This removes only the
    // user_place row and leaves any state or block row for that id in place.
    this.__preparedStmtOfDeleteUserPlaceById = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_place WHERE id = ?";
        return _query;
      }
    };
    // Clears user_place only. The user_place_state and user_place_block_details tables are left as
    // they are.
    this.__preparedStmtOfDeleteAllUserPlaces = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_place";
        return _query;
      }
    };
    // Clears user_place_state only. Places and block records are left as they are.
    this.__preparedStmtOfDeleteAllStates = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM user_place_state";
        return _query;
      }
    };
  }

  /**
   * Writes the constant's name as the stored text. It must stay the exact inverse of parseSource:
   * a constant added to UserPlaceSource needs a case in both methods, or the write or the read
   * will throw.
   */
  private String sourceToString(@NonNull final UserPlaceSource value) {
    switch (value) {
      case SYSTEM: {
        return "SYSTEM";
      }
      case USER: {
        return "USER";
      }
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  /**
   * Maps each PlaceType to its name, mirroring parsePlaceType. A new PlaceType constant without a
   * case here throws IllegalArgumentException the moment a POI reference with that type is saved.
   */
  private String placeTypeToString(@NonNull final PlaceType value) {
    switch (value) {
      case PLACE: {
        return "PLACE";
      }
      case BUSINESS_LOCATION: {
        return "BUSINESS_LOCATION";
      }
      case USER_PLACE: {
        return "USER_PLACE";
      }
      case POI: {
        return "POI";
      }
      case MOBILITY_SERVICE_POINT: {
        return "MOBILITY_SERVICE_POINT";
      }
      case MOBILITY_STATION: {
        return "MOBILITY_STATION";
      }
      case PUBLIC_SPACE: {
        return "PUBLIC_SPACE";
      }
      case SHARED_VEHICLE_LOCATION: {
        return "SHARED_VEHICLE_LOCATION";
      }
      case CAR_PARK: {
        return "CAR_PARK";
      }
      case STOP: {
        return "STOP";
      }
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  /**
   * Fetches the converter instance registered on the database the first time it is needed, then
   * keeps it. The method is synchronized, so concurrent binds and reads on different threads see a
   * single lookup and a single instance.
   */
  private synchronized PoiCategoryConverter getCategoryConverter() {
    if (__poiCategoryConverter == null) {
      __poiCategoryConverter = __db.getTypeConverter(PoiCategoryConverter.class);
    }
    return __poiCategoryConverter;
  }

  /**
   * Lists the converter classes this class fetches from the database with getTypeConverter instead
   * of creating itself. PoiCategoryConverter is the only one.
   */
  @NonNull
  public static List<Class<?>> getTypeConverterClasses() {
    return Arrays.asList(new Class[] {PoiCategoryConverter.class});
  }

  @Override
  public Completable insertPlaces(final UserPlaceEntity... places) {
    // Completable.fromCallable runs the insert on each subscription, not when insertPlaces is
    // called. Subscribing twice inserts twice, which here just replaces the same rows.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // All given places are written in one transaction. If any bind or insert throws,
        // endTransaction runs without setTransactionSuccessful and the whole batch is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserPlaceEntity.insert(places);
          // Marking success must come after the insert and before endTransaction. Without it, the
          // finally block would roll back even a batch that succeeded.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertStates(final Collection<UserPlaceState2> states) {
    // The collection is read only when subscribed, so changes made to it between the call and the
    // subscription are what gets written. All states go in one transaction.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserPlaceState2.insert(states);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAllPlaces() {
    // The shared statement is acquired and bound outside the transaction, and then released in the
    // outer finally. Release happens even if the delete or the commit fails, so the statement can
    // be reused next time.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUserPlaces.acquire();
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
          __preparedStmtOfDeleteAllUserPlaces.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<UserPlaceEntity>> observeUnblockedPlaces() {
    // Columns are listed explicitly in a fixed order so the mapper below can read by position: lat
    // 0, lon 1, address 2 to 10, radius 11, POI 12 to 15, id 16, name 17, source 18, labels 19.
    // Changing this list means updating every index.
    final String _sql = "SELECT `location_lat`, `location_lon`, `address_floor`, `address_street`, `address_streetNumber`, `address_locality`, `address_adminAreaLevel1`, `address_adminAreaLevel2`, `address_country`, `address_countryCode`, `address_postalCode`, `detection_details_radius`, `poi_reference_sourceName`, `poi_reference_sourceId`, `poi_reference_placeType`, `poi_reference_categories`, `user_place`.`id` AS `id`, `user_place`.`name` AS `name`, `user_place`.`source` AS `source`, `user_place`.`labels` AS `labels` FROM user_place WHERE id NOT IN (SELECT id FROM user_place_block_details)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched. Inserting a place, or a block record that hides one, makes the
    // Flowable run the query again and emit the new list. false means the query runs outside a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"user_place",
        "user_place_block_details"}, new Callable<List<UserPlaceEntity>>() {
      @Override
      public List<UserPlaceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed positions taken from the explicit SELECT order above, used instead of looking up
          // columns by name.
          final int _cursorIndexOfId = 16;
          final int _cursorIndexOfName = 17;
          final int _cursorIndexOfSource = 18;
          final int _cursorIndexOfLabels = 19;
          final List<UserPlaceEntity> _result = new ArrayList<UserPlaceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserPlaceEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final UserPlaceSource _tmpSource;
            final String _tmp;
            // Source is read without a NULL check and passed straight to parseSource. A NULL or
            // unknown value in this column makes the whole emission fail with an exception.
            _tmp = _cursor.getString(_cursorIndexOfSource);
            _tmpSource = parseSource(_tmp);
            final List<UserPlaceLabel> _tmpLabels;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLabels);
            }
            _tmpLabels = UserPlaceLabelConverter.fromDbString(_tmp_1);
            final GeoPosition _tmpLocation;
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(0);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(1);
            _tmpLocation = new GeoPosition(_tmpLat,_tmpLon);
            final Address _tmpAddress;
            final boolean _tmp_2;
            // Address is rebuilt only if at least one of columns 2 to 10 is non-NULL. For example,
            // a row with only a locality gives an Address whose other eight fields are null.
            _tmp_2 = _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10);
            if (_tmp_2) {
              _tmpAddress = null;
            } else {
              final String _tmpFloor;
              if (_cursor.isNull(2)) {
                _tmpFloor = null;
              } else {
                _tmpFloor = _cursor.getString(2);
              }
              final String _tmpStreet;
              if (_cursor.isNull(3)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = _cursor.getString(3);
              }
              final String _tmpStreetNumber;
              if (_cursor.isNull(4)) {
                _tmpStreetNumber = null;
              } else {
                _tmpStreetNumber = _cursor.getString(4);
              }
              final String _tmpLocality;
              if (_cursor.isNull(5)) {
                _tmpLocality = null;
              } else {
                _tmpLocality = _cursor.getString(5);
              }
              final String _tmpAdminAreaLevel1;
              if (_cursor.isNull(6)) {
                _tmpAdminAreaLevel1 = null;
              } else {
                _tmpAdminAreaLevel1 = _cursor.getString(6);
              }
              final String _tmpAdminAreaLevel2;
              if (_cursor.isNull(7)) {
                _tmpAdminAreaLevel2 = null;
              } else {
                _tmpAdminAreaLevel2 = _cursor.getString(7);
              }
              final String _tmpCountry;
              if (_cursor.isNull(8)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(8);
              }
              final String _tmpCountryCode;
              if (_cursor.isNull(9)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(9);
              }
              final String _tmpPostalCode;
              if (_cursor.isNull(10)) {
                _tmpPostalCode = null;
              } else {
                _tmpPostalCode = _cursor.getString(10);
              }
              _tmpAddress = new Address(_tmpFloor,_tmpStreet,_tmpStreetNumber,_tmpLocality,_tmpAdminAreaLevel1,_tmpAdminAreaLevel2,_tmpCountry,_tmpCountryCode,_tmpPostalCode);
            }
            final Radius _tmpDetectionDetails;
            // A NULL radius column means no Radius at all. Any stored number, including 0,
            // produces a Radius object.
            if (!_cursor.isNull(11)) {
              final float _tmpRadius;
              _tmpRadius = _cursor.getFloat(11);
              _tmpDetectionDetails = new Radius(_tmpRadius);
            } else {
              _tmpDetectionDetails = null;
            }
            final PoiReference _tmpPoiReference;
            final boolean _tmp_3;
            // Same rule as the address, over columns 12 to 15. If only the source id is set, the
            // PoiReference has a null name and a null type. Categories then come from whatever
            // fromJson returns for null.
            _tmp_3 = _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15);
            if (_tmp_3) {
              _tmpPoiReference = null;
            } else {
              final String _tmpSourceName;
              if (_cursor.isNull(12)) {
                _tmpSourceName = null;
              } else {
                _tmpSourceName = _cursor.getString(12);
              }
              final String _tmpSourceId;
              if (_cursor.isNull(13)) {
                _tmpSourceId = null;
              } else {
                _tmpSourceId = _cursor.getString(13);
              }
              final PlaceType _tmpPlaceType;
              final String _tmp_4;
              if (_cursor.isNull(14)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(14);
              }
              _tmpPlaceType = _tmp_4 == null ? null : parsePlaceType(_tmp_4);
              final List<PoiCategory> _tmpCategories;
              final String _tmp_5;
              if (_cursor.isNull(15)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(15);
              }
              _tmpCategories = getCategoryConverter().fromJson(_tmp_5);
              _tmpPoiReference = new PoiReference(_tmpSourceName,_tmpSourceId,_tmpPlaceType,_tmpCategories);
            }
            // The constructor order here (id, location, name, source, address, radius, POI
            // reference, labels) differs from the column order. Arguments are matched by position,
            // not by name.
            _item = new UserPlaceEntity(_tmpId,_tmpLocation,_tmpName,_tmpSource,_tmpAddress,_tmpDetectionDetails,_tmpPoiReference,_tmpLabels);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query object when this callable is garbage-collected. The query has to
      // stay alive for as long as the Flowable can run it again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertBlockDetails(final UserPlaceBlockDetails... blockDetails) {
    // Each record upserts the row for its place id in one transaction. Blocking an already blocked
    // place replaces its reason and timestamp.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserPlaceBlockDetails.insert(blockDetails);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deletePlaceById(final String placeId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The id is bound before the transaction starts. A null id binds NULL, and id = NULL is
        // never true in SQL, so nothing is deleted.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserPlaceById.acquire();
        int _argIndex = 1;
        if (placeId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, placeId);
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
          __preparedStmtOfDeleteUserPlaceById.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<UserPlaceState2> findStateById(final String placeId) {
    // SELECT * returns the table's columns in its own order, so the mapper looks each one up by
    // name below.
    final String _sql = "SELECT * FROM user_place_state WHERE id = ?";
    // The id is bound now, when the method is called. Every later subscription reruns the query
    // with this same argument.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    // A null result from the callable makes the Maybe complete without a value, so a missing id
    // gives an empty Maybe rather than an error.
    return Maybe.fromCallable(new Callable<UserPlaceState2>() {
      @Override
      @Nullable
      public UserPlaceState2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if the table lacks a column the mapper expects,
          // instead of reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
          final int _cursorIndexOfAtUserPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "atUserPlace");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final UserPlaceState2 _result;
          // Only the first row is read. Any later rows with the same id would be ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfId);
            }
            final double _tmpScore;
            _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            final boolean _tmpAtUserPlace;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAtUserPlace);
            _tmpAtUserPlace = _tmp != 0;
            final Instant _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            // The converter gets null when the timestamp column is NULL, and its result is passed
            // to UserPlaceState2 as it is.
            _tmpUpdatedAt = com.cyletec.internal.InstantConverter.fromString(_tmp_1);
            _result = new UserPlaceState2(_tmpPlaceId,_tmpScore,_tmpAtUserPlace,_tmpUpdatedAt);
          } else {
            _result = null;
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

  @Override
  public Single<List<UserPlaceEntity>> findPlacesByLabel(final UserPlaceLabel label) {
    // Matches rows whose label string contains the label's text anywhere, and leaves out blocked
    // places. A NULL argument makes LIKE evaluate to NULL, so no rows match.
    final String _sql = "SELECT * FROM user_place WHERE labels LIKE '%' || ? || '%' AND id NOT IN (SELECT id FROM user_place_block_details)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // Uses the same label-to-text conversion as the stored column, so the search text lines up
    // with what toDbString wrote.
    _tmp = UserPlaceLabelConverter.labelToString(label);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The callable always returns a list, possibly empty, so the Single emits an empty list when
    // nothing matches rather than signalling an error.
    return RxRoom.createSingle(new Callable<List<UserPlaceEntity>>() {
      @Override
      @Nullable
      public List<UserPlaceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions come from SELECT * and are resolved by name, unlike
          // observeUnblockedPlaces, which uses fixed positions.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "location_lat");
          final int _cursorIndexOfLocationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "location_lon");
          final int _cursorIndexOfAddressFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "address_floor");
          final int _cursorIndexOfAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "address_street");
          final int _cursorIndexOfAddressStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "address_streetNumber");
          final int _cursorIndexOfAddressLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "address_locality");
          final int _cursorIndexOfAddressAdminAreaLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "address_adminAreaLevel1");
          final int _cursorIndexOfAddressAdminAreaLevel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_adminAreaLevel2");
          final int _cursorIndexOfAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "address_country");
          final int _cursorIndexOfAddressCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "address_countryCode");
          final int _cursorIndexOfAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "address_postalCode");
          final int _cursorIndexOfDetectionDetailsRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "detection_details_radius");
          final int _cursorIndexOfPoiReferenceSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_reference_sourceName");
          final int _cursorIndexOfPoiReferenceSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_reference_sourceId");
          final int _cursorIndexOfPoiReferencePlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_reference_placeType");
          final int _cursorIndexOfPoiReferenceCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_reference_categories");
          final List<UserPlaceEntity> _result = new ArrayList<UserPlaceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserPlaceEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final UserPlaceSource _tmpSource;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfSource);
            _tmpSource = parseSource(_tmp_1);
            final List<UserPlaceLabel> _tmpLabels;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLabels);
            }
            _tmpLabels = UserPlaceLabelConverter.fromDbString(_tmp_2);
            final GeoPosition _tmpLocation;
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLocationLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLocationLon);
            _tmpLocation = new GeoPosition(_tmpLat,_tmpLon);
            final Address _tmpAddress;
            final boolean _tmp_3;
            // A place counts as having an address if any one of the nine columns holds a value.
            // Only when all are NULL does it get a null Address.
            _tmp_3 = _cursor.isNull(_cursorIndexOfAddressFloor) && _cursor.isNull(_cursorIndexOfAddressStreet) && _cursor.isNull(_cursorIndexOfAddressStreetNumber) && _cursor.isNull(_cursorIndexOfAddressLocality) && _cursor.isNull(_cursorIndexOfAddressAdminAreaLevel) && _cursor.isNull(_cursorIndexOfAddressAdminAreaLevel_1) && _cursor.isNull(_cursorIndexOfAddressCountry) && _cursor.isNull(_cursorIndexOfAddressCountryCode) && _cursor.isNull(_cursorIndexOfAddressPostalCode);
            if (_tmp_3) {
              _tmpAddress = null;
            } else {
              final String _tmpFloor;
              if (_cursor.isNull(_cursorIndexOfAddressFloor)) {
                _tmpFloor = null;
              } else {
                _tmpFloor = _cursor.getString(_cursorIndexOfAddressFloor);
              }
              final String _tmpStreet;
              if (_cursor.isNull(_cursorIndexOfAddressStreet)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = _cursor.getString(_cursorIndexOfAddressStreet);
              }
              final String _tmpStreetNumber;
              if (_cursor.isNull(_cursorIndexOfAddressStreetNumber)) {
                _tmpStreetNumber = null;
              } else {
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfAddressStreetNumber);
              }
              final String _tmpLocality;
              if (_cursor.isNull(_cursorIndexOfAddressLocality)) {
                _tmpLocality = null;
              } else {
                _tmpLocality = _cursor.getString(_cursorIndexOfAddressLocality);
              }
              final String _tmpAdminAreaLevel1;
              if (_cursor.isNull(_cursorIndexOfAddressAdminAreaLevel)) {
                _tmpAdminAreaLevel1 = null;
              } else {
                _tmpAdminAreaLevel1 = _cursor.getString(_cursorIndexOfAddressAdminAreaLevel);
              }
              final String _tmpAdminAreaLevel2;
              if (_cursor.isNull(_cursorIndexOfAddressAdminAreaLevel_1)) {
                _tmpAdminAreaLevel2 = null;
              } else {
                _tmpAdminAreaLevel2 = _cursor.getString(_cursorIndexOfAddressAdminAreaLevel_1);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfAddressCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfAddressCountry);
              }
              final String _tmpCountryCode;
              if (_cursor.isNull(_cursorIndexOfAddressCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfAddressCountryCode);
              }
              final String _tmpPostalCode;
              if (_cursor.isNull(_cursorIndexOfAddressPostalCode)) {
                _tmpPostalCode = null;
              } else {
                _tmpPostalCode = _cursor.getString(_cursorIndexOfAddressPostalCode);
              }
              _tmpAddress = new Address(_tmpFloor,_tmpStreet,_tmpStreetNumber,_tmpLocality,_tmpAdminAreaLevel1,_tmpAdminAreaLevel2,_tmpCountry,_tmpCountryCode,_tmpPostalCode);
            }
            final Radius _tmpDetectionDetails;
            if (!_cursor.isNull(_cursorIndexOfDetectionDetailsRadius)) {
              final float _tmpRadius;
              _tmpRadius = _cursor.getFloat(_cursorIndexOfDetectionDetailsRadius);
              _tmpDetectionDetails = new Radius(_tmpRadius);
            } else {
              _tmpDetectionDetails = null;
            }
            final PoiReference _tmpPoiReference;
            final boolean _tmp_4;
            // A POI reference is rebuilt if any of its four columns is non-NULL. The place type is
            // parsed only when its column is not NULL.
            _tmp_4 = _cursor.isNull(_cursorIndexOfPoiReferenceSourceName) && _cursor.isNull(_cursorIndexOfPoiReferenceSourceId) && _cursor.isNull(_cursorIndexOfPoiReferencePlaceType) && _cursor.isNull(_cursorIndexOfPoiReferenceCategories);
            if (_tmp_4) {
              _tmpPoiReference = null;
            } else {
              final String _tmpSourceName;
              if (_cursor.isNull(_cursorIndexOfPoiReferenceSourceName)) {
                _tmpSourceName = null;
              } else {
                _tmpSourceName = _cursor.getString(_cursorIndexOfPoiReferenceSourceName);
              }
              final String _tmpSourceId;
              if (_cursor.isNull(_cursorIndexOfPoiReferenceSourceId)) {
                _tmpSourceId = null;
              } else {
                _tmpSourceId = _cursor.getString(_cursorIndexOfPoiReferenceSourceId);
              }
              final PlaceType _tmpPlaceType;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPoiReferencePlaceType)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfPoiReferencePlaceType);
              }
              _tmpPlaceType = _tmp_5 == null ? null : parsePlaceType(_tmp_5);
              final List<PoiCategory> _tmpCategories;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfPoiReferenceCategories)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfPoiReferenceCategories);
              }
              _tmpCategories = getCategoryConverter().fromJson(_tmp_6);
              _tmpPoiReference = new PoiReference(_tmpSourceName,_tmpSourceId,_tmpPlaceType,_tmpCategories);
            }
            _item = new UserPlaceEntity(_tmpId,_tmpLocation,_tmpName,_tmpSource,_tmpAddress,_tmpDetectionDetails,_tmpPoiReference,_tmpLabels);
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

  @Override
  public Completable deleteAllStates() {
    // Clears every state row in a single statement inside a transaction, and returns the shared
    // statement in the outer finally.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllStates.acquire();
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
          __preparedStmtOfDeleteAllStates.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<UserPlaceState2>> observeUnblockedStates() {
    // The aliases fix the order to id 0, score 1, atUserPlace 2, timestamp 3, which the fixed
    // indexes below depend on.
    final String _sql = "SELECT `user_place_state`.`id` AS `id`, `user_place_state`.`score` AS `score`, `user_place_state`.`atUserPlace` AS `atUserPlace`, `user_place_state`.`timestamp` AS `timestamp` FROM user_place_state WHERE id NOT IN (SELECT id FROM user_place_block_details)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the state table and the block table, so writing either one makes the list be queried
    // and emitted again.
    return RxRoom.createFlowable(__db, false, new String[] {"user_place_state",
        "user_place_block_details"}, new Callable<List<UserPlaceState2>>() {
      @Override
      public List<UserPlaceState2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPlaceId = 0;
          final int _cursorIndexOfScore = 1;
          final int _cursorIndexOfAtUserPlace = 2;
          final int _cursorIndexOfUpdatedAt = 3;
          final List<UserPlaceState2> _result = new ArrayList<UserPlaceState2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserPlaceState2 _item;
            final String _tmpPlaceId;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _tmpPlaceId = null;
            } else {
              _tmpPlaceId = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final double _tmpScore;
            _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            final boolean _tmpAtUserPlace;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAtUserPlace);
            // Any non-zero stored value reads as true, matching the 1 or 0 written by the
            // insertion adapter.
            _tmpAtUserPlace = _tmp != 0;
            final Instant _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = com.cyletec.internal.InstantConverter.fromString(_tmp_1);
            _item = new UserPlaceState2(_tmpPlaceId,_tmpScore,_tmpAtUserPlace,_tmpUpdatedAt);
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

  @Override
  public Completable deleteStatesByIds(final Collection<String> placeIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The number of placeholders follows the size of the collection, so the SQL is built and
        // compiled fresh on each run, not shared. For example, three ids give DELETE FROM
        // user_place_state WHERE id IN (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM user_place_state WHERE id IN (");
        // A null collection still gets one placeholder, bound to NULL below, and id IN (NULL)
        // matches no row. An empty collection adds no placeholders at all.
        final int _inputSize = placeIds == null ? 1 : placeIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (placeIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Binding starts at 1 and moves up by one per id in iteration order, so each value lands
          // in its own placeholder. Null elements are bound as NULL and match nothing.
          for (String _item : placeIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        // Compiling and binding happen before the transaction starts, and only the delete itself
        // runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<UserPlaceEntity> findPlaceById(final String placeId) {
    // Looks the place up by id whether or not it is blocked. Unlike the list queries, this one
    // does not check user_place_block_details.
    final String _sql = "SELECT * FROM user_place WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (placeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeId);
    }
    // An id with no row leaves the Maybe empty. A stored row with a bad source or place-type
    // string makes it fail with IllegalArgumentException.
    return Maybe.fromCallable(new Callable<UserPlaceEntity>() {
      @Override
      @Nullable
      public UserPlaceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfLabels = CursorUtil.getColumnIndexOrThrow(_cursor, "labels");
          final int _cursorIndexOfLocationLat = CursorUtil.getColumnIndexOrThrow(_cursor, "location_lat");
          final int _cursorIndexOfLocationLon = CursorUtil.getColumnIndexOrThrow(_cursor, "location_lon");
          final int _cursorIndexOfAddressFloor = CursorUtil.getColumnIndexOrThrow(_cursor, "address_floor");
          final int _cursorIndexOfAddressStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "address_street");
          final int _cursorIndexOfAddressStreetNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "address_streetNumber");
          final int _cursorIndexOfAddressLocality = CursorUtil.getColumnIndexOrThrow(_cursor, "address_locality");
          final int _cursorIndexOfAddressAdminAreaLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "address_adminAreaLevel1");
          final int _cursorIndexOfAddressAdminAreaLevel_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "address_adminAreaLevel2");
          final int _cursorIndexOfAddressCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "address_country");
          final int _cursorIndexOfAddressCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "address_countryCode");
          final int _cursorIndexOfAddressPostalCode = CursorUtil.getColumnIndexOrThrow(_cursor, "address_postalCode");
          final int _cursorIndexOfDetectionDetailsRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "detection_details_radius");
          final int _cursorIndexOfPoiReferenceSourceName = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_reference_sourceName");
          final int _cursorIndexOfPoiReferenceSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_reference_sourceId");
          final int _cursorIndexOfPoiReferencePlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_reference_placeType");
          final int _cursorIndexOfPoiReferenceCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_reference_categories");
          final UserPlaceEntity _result;
          // Only the first matching row is mapped, using the same rebuild rules as the list
          // queries.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final UserPlaceSource _tmpSource;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfSource);
            _tmpSource = parseSource(_tmp);
            final List<UserPlaceLabel> _tmpLabels;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLabels)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLabels);
            }
            _tmpLabels = UserPlaceLabelConverter.fromDbString(_tmp_1);
            final GeoPosition _tmpLocation;
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLocationLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLocationLon);
            _tmpLocation = new GeoPosition(_tmpLat,_tmpLon);
            final Address _tmpAddress;
            final boolean _tmp_2;
            // All nine address columns NULL gives a null Address. Any single value present gives a
            // full Address, with nulls for the missing fields.
            _tmp_2 = _cursor.isNull(_cursorIndexOfAddressFloor) && _cursor.isNull(_cursorIndexOfAddressStreet) && _cursor.isNull(_cursorIndexOfAddressStreetNumber) && _cursor.isNull(_cursorIndexOfAddressLocality) && _cursor.isNull(_cursorIndexOfAddressAdminAreaLevel) && _cursor.isNull(_cursorIndexOfAddressAdminAreaLevel_1) && _cursor.isNull(_cursorIndexOfAddressCountry) && _cursor.isNull(_cursorIndexOfAddressCountryCode) && _cursor.isNull(_cursorIndexOfAddressPostalCode);
            if (_tmp_2) {
              _tmpAddress = null;
            } else {
              final String _tmpFloor;
              if (_cursor.isNull(_cursorIndexOfAddressFloor)) {
                _tmpFloor = null;
              } else {
                _tmpFloor = _cursor.getString(_cursorIndexOfAddressFloor);
              }
              final String _tmpStreet;
              if (_cursor.isNull(_cursorIndexOfAddressStreet)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = _cursor.getString(_cursorIndexOfAddressStreet);
              }
              final String _tmpStreetNumber;
              if (_cursor.isNull(_cursorIndexOfAddressStreetNumber)) {
                _tmpStreetNumber = null;
              } else {
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfAddressStreetNumber);
              }
              final String _tmpLocality;
              if (_cursor.isNull(_cursorIndexOfAddressLocality)) {
                _tmpLocality = null;
              } else {
                _tmpLocality = _cursor.getString(_cursorIndexOfAddressLocality);
              }
              final String _tmpAdminAreaLevel1;
              if (_cursor.isNull(_cursorIndexOfAddressAdminAreaLevel)) {
                _tmpAdminAreaLevel1 = null;
              } else {
                _tmpAdminAreaLevel1 = _cursor.getString(_cursorIndexOfAddressAdminAreaLevel);
              }
              final String _tmpAdminAreaLevel2;
              if (_cursor.isNull(_cursorIndexOfAddressAdminAreaLevel_1)) {
                _tmpAdminAreaLevel2 = null;
              } else {
                _tmpAdminAreaLevel2 = _cursor.getString(_cursorIndexOfAddressAdminAreaLevel_1);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfAddressCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfAddressCountry);
              }
              final String _tmpCountryCode;
              if (_cursor.isNull(_cursorIndexOfAddressCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfAddressCountryCode);
              }
              final String _tmpPostalCode;
              if (_cursor.isNull(_cursorIndexOfAddressPostalCode)) {
                _tmpPostalCode = null;
              } else {
                _tmpPostalCode = _cursor.getString(_cursorIndexOfAddressPostalCode);
              }
              _tmpAddress = new Address(_tmpFloor,_tmpStreet,_tmpStreetNumber,_tmpLocality,_tmpAdminAreaLevel1,_tmpAdminAreaLevel2,_tmpCountry,_tmpCountryCode,_tmpPostalCode);
            }
            final Radius _tmpDetectionDetails;
            if (!_cursor.isNull(_cursorIndexOfDetectionDetailsRadius)) {
              final float _tmpRadius;
              _tmpRadius = _cursor.getFloat(_cursorIndexOfDetectionDetailsRadius);
              _tmpDetectionDetails = new Radius(_tmpRadius);
            } else {
              _tmpDetectionDetails = null;
            }
            final PoiReference _tmpPoiReference;
            final boolean _tmp_3;
            _tmp_3 = _cursor.isNull(_cursorIndexOfPoiReferenceSourceName) && _cursor.isNull(_cursorIndexOfPoiReferenceSourceId) && _cursor.isNull(_cursorIndexOfPoiReferencePlaceType) && _cursor.isNull(_cursorIndexOfPoiReferenceCategories);
            if (_tmp_3) {
              _tmpPoiReference = null;
            } else {
              final String _tmpSourceName;
              if (_cursor.isNull(_cursorIndexOfPoiReferenceSourceName)) {
                _tmpSourceName = null;
              } else {
                _tmpSourceName = _cursor.getString(_cursorIndexOfPoiReferenceSourceName);
              }
              final String _tmpSourceId;
              if (_cursor.isNull(_cursorIndexOfPoiReferenceSourceId)) {
                _tmpSourceId = null;
              } else {
                _tmpSourceId = _cursor.getString(_cursorIndexOfPoiReferenceSourceId);
              }
              final PlaceType _tmpPlaceType;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfPoiReferencePlaceType)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfPoiReferencePlaceType);
              }
              _tmpPlaceType = _tmp_4 == null ? null : parsePlaceType(_tmp_4);
              final List<PoiCategory> _tmpCategories;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfPoiReferenceCategories)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfPoiReferenceCategories);
              }
              _tmpCategories = getCategoryConverter().fromJson(_tmp_5);
              _tmpPoiReference = new PoiReference(_tmpSourceName,_tmpSourceId,_tmpPlaceType,_tmpCategories);
            }
            _result = new UserPlaceEntity(_tmpId,_tmpLocation,_tmpName,_tmpSource,_tmpAddress,_tmpDetectionDetails,_tmpPoiReference,_tmpLabels);
          } else {
            _result = null;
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

  /**
   * Turns stored text back into the enum and must accept exactly the names that sourceToString
   * writes. Any other text, including a different letter case, throws IllegalArgumentException.
   */
  private UserPlaceSource parseSource(@NonNull final String value) {
    switch (value) {
      case "SYSTEM": {
        return UserPlaceSource.SYSTEM;
      }
      case "USER": {
        return UserPlaceSource.USER;
      }
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  /**
   * The read-side mirror of placeTypeToString. It is only called with non-null text, because
   * callers map a NULL column to a null PlaceType first.
   */
  private PlaceType parsePlaceType(@NonNull final String value) {
    switch (value) {
      case "PLACE": {
        return PlaceType.PLACE;
      }
      case "BUSINESS_LOCATION": {
        return PlaceType.BUSINESS_LOCATION;
      }
      case "USER_PLACE": {
        return PlaceType.USER_PLACE;
      }
      case "POI": {
        return PlaceType.POI;
      }
      case "MOBILITY_SERVICE_POINT": {
        return PlaceType.MOBILITY_SERVICE_POINT;
      }
      case "MOBILITY_STATION": {
        return PlaceType.MOBILITY_STATION;
      }
      case "PUBLIC_SPACE": {
        return PlaceType.PUBLIC_SPACE;
      }
      case "SHARED_VEHICLE_LOCATION": {
        return PlaceType.SHARED_VEHICLE_LOCATION;
      }
      case "CAR_PARK": {
        return PlaceType.CAR_PARK;
      }
      case "STOP": {
        return PlaceType.STOP;
      }
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }
}
