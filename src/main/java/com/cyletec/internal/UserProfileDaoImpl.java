/*
 * Persists a single user profile through Room and records when it was last synced, exposing each
 * operation as an RxJava type that does no database work until subscribed. insert flattens a
 * UserProfile3 and its optional Address into one user_profile row of 19 columns, and getProfile
 * rebuilds the same objects from that row, so the two column orders must stay in step. markSynced
 * writes a 'user_profile' entry into the shared synced table, and isNotSynced reports whether any
 * such entry exists. Writes run inside a transaction that is rolled back when a step throws.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyletec.model.domain.place.Address;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements UserProfileDao over one RoomDatabase; the constructor prepares the insert and sync
 * statements once, while the query methods acquire their SQL statement on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserProfileDaoImpl implements UserProfileDao {
  // Database every statement here runs against; its beginTransaction, setTransactionSuccessful and
  // endTransaction calls bracket each write.
  private final RoomDatabase __db;

  // Prepared from createQuery and bound by bind for each inserted profile; INSERT OR REPLACE makes
  // a row that clashes on a unique key replace the stored row instead of failing.
  private final EntityInsertionAdapter<UserProfile3> __insertionAdapterOfUserProfile3;

  // One reusable insert into synced, taken with acquire and handed back with release around each
  // markSynced run.
  private final SharedSQLiteStatement __preparedStmtOfMarkSynced;

  public UserProfileDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfile3 = new EntityInsertionAdapter<UserProfile3>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders 1 to 19 follow this column list, and bind uses the same positions: 1 to 10
        // for profile fields, 11 to 19 for the address.
        return "INSERT OR REPLACE INTO `user_profile` (`id`,`firstName`,`lastName`,`nameVerified`,`email`,`emailVerified`,`phoneNumber`,`phoneNumberVerified`,`locale`,`ageConfirmed`,`address_floor`,`address_street`,`address_streetNumber`,`address_locality`,`address_adminAreaLevel1`,`address_adminAreaLevel2`,`address_country`,`address_countryCode`,`address_postalCode`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt,
          final UserProfile3 value) {
        // Each nullable string is tested first so null is bound as SQL NULL rather than passed to
        // bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        // Booleans are stored as integers, true as 1 and false as 0; getProfile turns any nonzero
        // value back into true.
        final int _tmp;
        _tmp = value.isNameVerified() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        final int _tmp_1;
        _tmp_1 = value.isEmailVerified() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPhoneNumber());
        }
        final int _tmp_2;
        _tmp_2 = value.isPhoneNumberVerified() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getLocale() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocale());
        }
        final int _tmp_3;
        _tmp_3 = value.isAgeConfirmed() ? 1 : 0;
        stmt.bindLong(10, _tmp_3);
        // A null Address sets all nine address columns to NULL. A non-null Address whose fields
        // are all null is stored the same way, so getProfile reads it back as a null Address
        // rather than an empty one.
        final Address _tmpAddress = value.getAddress();
        if (_tmpAddress != null) {
          if (_tmpAddress.getFloor() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpAddress.getFloor());
          }
          if (_tmpAddress.getStreet() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpAddress.getStreet());
          }
          if (_tmpAddress.getStreetNumber() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpAddress.getStreetNumber());
          }
          if (_tmpAddress.getLocality() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpAddress.getLocality());
          }
          if (_tmpAddress.getAdminAreaLevel1() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpAddress.getAdminAreaLevel1());
          }
          if (_tmpAddress.getAdminAreaLevel2() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpAddress.getAdminAreaLevel2());
          }
          if (_tmpAddress.getCountry() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpAddress.getCountry());
          }
          if (_tmpAddress.getCountryCode() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpAddress.getCountryCode());
          }
          if (_tmpAddress.getPostalCode() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpAddress.getPostalCode());
          }
        } else {
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__preparedStmtOfMarkSynced = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The single placeholder takes the sync time as text; the data column is fixed to
        // 'user_profile', which is the value isNotSynced looks for.
        final String _query = "INSERT OR REPLACE INTO synced (data, timestamp) VALUES('user_profile', ?)";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter instances are required here; markSynced calls InstantConverter through a static
    // method.
    return Collections.emptyList();
  }

  // Each subscription runs its own transaction; if the insert throws, setTransactionSuccessful is
  // skipped and endTransaction rolls the write back before the error reaches the subscriber.
  @Override
  @NonNull
  public Completable insert(final UserProfile3 userProfile) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserProfile3.insert(userProfile);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  @NonNull
  public Completable markSynced(@NonNull final Instant lastModifiedAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The shared statement is taken before binding and given back in the outer finally, so it
        // is returned whether the insert succeeds or throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
        // The Instant is stored in its text form from InstantConverter; a null result is bound as
        // SQL NULL.
        final String _tmp = InstantConverter.toString(lastModifiedAt);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        try {
          // The insert into synced gets its own transaction, rolled back if executeInsert throws.
          __db.beginTransaction();
          try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkSynced.release(_stmt);
        }
      }
    });
  }

  @Override
  @NonNull
  public Single<Boolean> isNotSynced() {
    // NOT EXISTS yields exactly one row holding 1 when no 'user_profile' entry is in synced and 0
    // when one is, so a fresh database gives true and a single markSynced call turns it to false.
    final String _sql = "SELECT NOT EXISTS(SELECT * FROM synced WHERE data = 'user_profile')";
    // Acquired once per call of isNotSynced and reused by every subscription of the returned
    // Single; finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription, opening a new cursor every time and closing it in
    // finally.
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          Boolean _result = null;
          // A missing row or a NULL value leaves _result null, which is turned into an
          // EmptyResultSetException instead of a null emission.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp != null) {
              _result = _tmp != 0;
            }
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  @NonNull
  public Maybe<UserProfile3> getProfile() {
    // The nine address columns come first, at indexes 0 to 8, then the profile columns at 9 to 18;
    // the fixed indexes below depend on this order. LIMIT 1 reads at most one row.
    final String _sql = "SELECT `address_floor`, `address_street`, `address_streetNumber`, `address_locality`, `address_adminAreaLevel1`, `address_adminAreaLevel2`, `address_country`, `address_countryCode`, `address_postalCode`, `user_profile`.`id` AS `id`, `user_profile`.`firstName` AS `firstName`, `user_profile`.`lastName` AS `lastName`, `user_profile`.`nameVerified` AS `nameVerified`, `user_profile`.`email` AS `email`, `user_profile`.`emailVerified` AS `emailVerified`, `user_profile`.`phoneNumber` AS `phoneNumber`, `user_profile`.`phoneNumberVerified` AS `phoneNumberVerified`, `user_profile`.`locale` AS `locale`, `user_profile`.`ageConfirmed` AS `ageConfirmed` FROM user_profile LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Returning null from the callable makes the Maybe complete empty, which is what happens when
    // user_profile has no row.
    return Maybe.fromCallable(new Callable<UserProfile3>() {
      @Override
      @Nullable
      public UserProfile3 call() throws Exception {
        // Each run opens its own cursor, closed in finally even when mapping a column throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFloor = 0;
          final int _cursorIndexOfStreet = 1;
          final int _cursorIndexOfStreetNumber = 2;
          final int _cursorIndexOfLocality = 3;
          final int _cursorIndexOfAdminAreaLevel1 = 4;
          final int _cursorIndexOfAdminAreaLevel2 = 5;
          final int _cursorIndexOfCountry = 6;
          final int _cursorIndexOfCountryCode = 7;
          final int _cursorIndexOfPostalCode = 8;
          final int _cursorIndexOfId = 9;
          final int _cursorIndexOfFirstName = 10;
          final int _cursorIndexOfLastName = 11;
          final int _cursorIndexOfNameVerified = 12;
          final int _cursorIndexOfEmail = 13;
          final int _cursorIndexOfEmailVerified = 14;
          final int _cursorIndexOfPhoneNumber = 15;
          final int _cursorIndexOfPhoneNumberVerified = 16;
          final int _cursorIndexOfLocale = 17;
          final int _cursorIndexOfAgeConfirmed = 18;
          final UserProfile3 _result;
          // moveToFirst is false on an empty result, which leaves _result null.
          if (_cursor.moveToFirst()) {
            final Address _tmpAddress;
            // An Address is built only when at least one address column is non-null; for example a
            // row with just address_floor set gives an Address with that floor and eight null
            // fields, while nine NULLs give no Address.
            if (!(_cursor.isNull(_cursorIndexOfFloor) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfStreetNumber) && _cursor.isNull(_cursorIndexOfLocality) && _cursor.isNull(_cursorIndexOfAdminAreaLevel1) && _cursor.isNull(_cursorIndexOfAdminAreaLevel2) && _cursor.isNull(_cursorIndexOfCountry) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfPostalCode))) {
              final String _tmpFloor;
              if (_cursor.isNull(_cursorIndexOfFloor)) {
                _tmpFloor = null;
              } else {
                _tmpFloor = _cursor.getString(_cursorIndexOfFloor);
              }
              final String _tmpStreet;
              if (_cursor.isNull(_cursorIndexOfStreet)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
              }
              final String _tmpStreetNumber;
              if (_cursor.isNull(_cursorIndexOfStreetNumber)) {
                _tmpStreetNumber = null;
              } else {
                _tmpStreetNumber = _cursor.getString(_cursorIndexOfStreetNumber);
              }
              final String _tmpLocality;
              if (_cursor.isNull(_cursorIndexOfLocality)) {
                _tmpLocality = null;
              } else {
                _tmpLocality = _cursor.getString(_cursorIndexOfLocality);
              }
              final String _tmpAdminAreaLevel1;
              if (_cursor.isNull(_cursorIndexOfAdminAreaLevel1)) {
                _tmpAdminAreaLevel1 = null;
              } else {
                _tmpAdminAreaLevel1 = _cursor.getString(_cursorIndexOfAdminAreaLevel1);
              }
              final String _tmpAdminAreaLevel2;
              if (_cursor.isNull(_cursorIndexOfAdminAreaLevel2)) {
                _tmpAdminAreaLevel2 = null;
              } else {
                _tmpAdminAreaLevel2 = _cursor.getString(_cursorIndexOfAdminAreaLevel2);
              }
              final String _tmpCountry;
              if (_cursor.isNull(_cursorIndexOfCountry)) {
                _tmpCountry = null;
              } else {
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
              }
              final String _tmpCountryCode;
              if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
              }
              final String _tmpPostalCode;
              if (_cursor.isNull(_cursorIndexOfPostalCode)) {
                _tmpPostalCode = null;
              } else {
                _tmpPostalCode = _cursor.getString(_cursorIndexOfPostalCode);
              }
              _tmpAddress = new Address(_tmpFloor,_tmpStreet,_tmpStreetNumber,_tmpLocality,_tmpAdminAreaLevel1,_tmpAdminAreaLevel2,_tmpCountry,_tmpCountryCode,_tmpPostalCode);
            } else {
              _tmpAddress = null;
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final boolean _tmpNameVerified;
            final int _tmp;
            // Boolean columns are read with getInt and no NULL test; any nonzero value counts as
            // true.
            _tmp = _cursor.getInt(_cursorIndexOfNameVerified);
            _tmpNameVerified = _tmp != 0;
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final boolean _tmpEmailVerified;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmailVerified);
            _tmpEmailVerified = _tmp_1 != 0;
            final String _tmpPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfPhoneNumber)) {
              _tmpPhoneNumber = null;
            } else {
              _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
            }
            final boolean _tmpPhoneNumberVerified;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPhoneNumberVerified);
            _tmpPhoneNumberVerified = _tmp_2 != 0;
            final String _tmpLocale;
            if (_cursor.isNull(_cursorIndexOfLocale)) {
              _tmpLocale = null;
            } else {
              _tmpLocale = _cursor.getString(_cursorIndexOfLocale);
            }
            final boolean _tmpAgeConfirmed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfAgeConfirmed);
            _tmpAgeConfirmed = _tmp_3 != 0;
            // Constructor argument order differs from the column order: the Address goes between
            // phoneNumberVerified and locale, not at the front.
            _result = new UserProfile3(_tmpId,_tmpFirstName,_tmpLastName,_tmpNameVerified,_tmpEmail,_tmpEmailVerified,_tmpPhoneNumber,_tmpPhoneNumberVerified,_tmpAddress,_tmpLocale,_tmpAgeConfirmed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query statement only when the callable is garbage-collected, not after each
      // run, so repeated subscriptions share it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
