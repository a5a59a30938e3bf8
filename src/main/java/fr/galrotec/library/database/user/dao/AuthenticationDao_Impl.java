/*
 * Stores and reads rows of the authentication table through a Room database handle. Writes go
 * through a reusable insert-or-replace adapter that binds an Authentication's nineteen fields by
 * position. Deletes go through one shared DELETE statement, and both run inside a database
 * transaction. Reads build an Authentication from the first cursor row, turning integer columns
 * back into booleans and Long columns into Calendar values through Converters, and return null
 * when no row matches. The blocking methods assert they are not called inside a suspending
 * transaction, while findFirstStream wraps the same row mapping in LiveData that reruns whenever
 * the table changes.
 */
package fr.galrotec.library.database.user.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.galrotec.app.android.common.persistence.db.Converters;
import fr.galrotec.library.database.user.entity.Authentication;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AuthenticationDao on one RoomDatabase. The insert adapter and the delete statement
 * are built once in the constructor and reused by every later call, so their compiled statements
 * outlive a single method call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AuthenticationDao_Impl implements AuthenticationDao {
  // Every query and transaction goes through this handle, and findFirstStream also takes the
  // invalidation tracker from it.
  private final RoomDatabase database;

  // Holds the INSERT OR REPLACE text and the field-to-placeholder binding; save uses it so it can
  // get back the row id of what was written.
  private final EntityInsertionAdapter<Authentication> insertAdapter;

  // Pooled DELETE statement: clear must acquire it before use and release it afterwards so the
  // next call can reuse the same compiled statement.
  private final SharedSQLiteStatement clearStatement;

  // Only wires the insert adapter and the delete statement to db; no SQL runs until one of the DAO
  // methods is called.
  public AuthenticationDao_Impl(@NonNull final RoomDatabase db) {
    this.database = db;
    this.insertAdapter = new EntityInsertionAdapter<Authentication>(db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Placeholders follow the column list exactly: 1 is owner_token, 2 anonymous, 8
        // birth_date, 16 optin_alert, 17 id, 19 last_modification_date, so bind below must use the
        // same numbers. nullif(?, 0) sends an id of 0 as NULL; with an integer primary key SQLite
        // then assigns a fresh id instead of storing 0. OR REPLACE means a row clashing on a
        // unique key is removed and replaced, so saving an existing id overwrites that row.
        return "INSERT OR REPLACE INTO `authentication` (`owner_token`,`anonymous`,`user_id`,`login`,`title`,`last_name`,`first_name`,`birth_date`,`postcode`,`city`,`phone`,`accept_communication_ratp`,`accept_communication_partners`,`cgu`,`push_id`,`optin_alert`,`id`,`creation_date`,`last_modification_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final Authentication entity) {
        // Each nullable string uses this pattern: null becomes SQL NULL, anything else is bound as
        // text at its fixed slot, here slot 1 for owner_token.
        if (entity.getOwnerToken() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getOwnerToken());
        }
        final int _tmp;
        // anonymous is a primitive boolean, so it is always stored as 1 or 0 and never as NULL;
        // the readers below rely on that.
        _tmp = entity.getAnonymous() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        if (entity.getLogin() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getLogin());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getLastName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getLastName());
        }
        if (entity.getFirstName() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFirstName());
        }
        // The birth date goes through Converters to a Long; a null result binds SQL NULL at slot
        // 8, otherwise the number is stored as an integer.
        final Long _tmp_1 = Converters.fromCalendar(entity.getBirthDate());
        if (_tmp_1 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_1);
        }
        if (entity.getPostCode() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getPostCode());
        }
        if (entity.getCity() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getCity());
        }
        if (entity.getPhone() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getPhone());
        }
        final Integer _tmp_2;
        // Nullable Boolean is kept as three states: null stays SQL NULL, true is stored as 1 and
        // false as 0. Slot 12 holds the first communication-consent flag.
        final Boolean _tmp_3 = entity.getAcceptCommunicationFromRATP();
        if (_tmp_3 == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getAcceptCommunicationFromRATP() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_2);
        }
        final Integer _tmp_4;
        // Same three-state mapping for the partner consent flag at slot 13; a null here does not
        // turn into false.
        final Boolean _tmp_5 = entity.getAcceptCommunicationFromPartners();
        if (_tmp_5 == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getAcceptCommunicationFromPartners() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_4);
        }
        final Integer _tmp_6;
        // cgu uses the same null, 1 or 0 mapping at slot 14.
        final Boolean _tmp_7 = entity.getCgu();
        if (_tmp_7 == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = entity.getCgu() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_6);
        }
        if (entity.getPushId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getPushId());
        }
        final Integer _tmp_8;
        // optin_alert uses the same mapping at slot 16, after push_id at 15.
        final Boolean _tmp_9 = entity.getOptinAlert();
        if (_tmp_9 == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.getOptinAlert() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_8);
        }
        // id is bound as it is; the nullif in the query text is what turns 0 into NULL.
        statement.bindLong(17, entity.getId());
        // Creation and last modification dates use the same Calendar-to-Long conversion as the
        // birth date, at slots 18 and 19.
        final Long _tmp_10 = Converters.fromCalendar(entity.getCreationDate());
        if (_tmp_10 == null) {
          statement.bindNull(18);
        } else {
          statement.bindLong(18, _tmp_10);
        }
        final Long _tmp_11 = Converters.fromCalendar(entity.getLastModificationDate());
        if (_tmp_11 == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, _tmp_11);
        }
      }
    };
    // The DELETE has no WHERE clause, so each execution empties the whole authentication table.
    this.clearStatement = new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        // The surrounding newlines and spaces do not change the statement; SQLite ignores them.
        final String _query = "\n"
                + "        DELETE FROM authentication\n"
                + "    ";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Converters is called statically in this class, so there are no converter instances to supply
    // to the database for this DAO.
    return Collections.emptyList();
  }

  @Override
  public int clear() {
    // Room refuses this blocking call with an exception when the current thread holds a suspending
    // transaction.
    database.assertNotSuspendingTransaction();
    // The acquired statement may be the same compiled one used by an earlier call; the outer
    // finally hands it back whatever happens inside.
    final SupportSQLiteStatement _stmt = clearStatement.acquire();
    try {
      database.beginTransaction();
      try {
        // Returns how many rows were removed, e.g. 1 when a single row existed and 0 on an already
        // empty table.
        final int _result = _stmt.executeUpdateDelete();
        // Without this mark endTransaction rolls the delete back; if executeUpdateDelete throws,
        // the mark is skipped, nothing is deleted and the exception reaches the caller.
        database.setTransactionSuccessful();
        return _result;
      } finally {
        database.endTransaction();
      }
    } finally {
      // Released only after the transaction has ended, so the statement returns to the pool on
      // success and on failure.
      clearStatement.release(_stmt);
    }
  }

  @Override
  public int count() {
    // COUNT(1) over the whole table yields exactly one row, with 0 for an empty table.
    final String _sql = "\n"
            + "        SELECT\n"
            + "          COUNT(1)\n"
            + "        FROM\n"
            + "          authentication\n"
            + "    ";
    // No arguments are bound, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // If the cursor had no row the method falls back to 0 rather than failing on getInt.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Both the cursor and the pooled query are freed in finally, so an exception from the read
      // still releases them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Authentication findByLogin(final String login) {
    // lower() on both sides makes the comparison ignore case for ASCII letters, e.g. a stored
    // login "AbC" matches an argument of "abc" or "ABC".
    final String _sql = "\n"
            + "        SELECT\n"
            + "          *\n"
            + "        FROM\n"
            + "          authentication\n"
            + "        WHERE\n"
            + "          lower(login) = lower(?)\n"
            + "    ";
    // Acquired with room for one argument, the login bound at index 1 below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null login binds NULL; lower(NULL) = lower(NULL) is never true in SQL, so nothing matches
    // and the method returns null.
    if (login == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, login);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are found by name, so the mapping does not depend on the order SELECT * returns
      // them in; getColumnIndexOrThrow throws if a column is absent, e.g. when the table schema
      // and this mapping disagree.
      final int _cursorIndexOfOwnerToken = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_token");
      final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
      final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAcceptCommunicationFromRATP = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_communication_ratp");
      final int _cursorIndexOfAcceptCommunicationFromPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_communication_partners");
      final int _cursorIndexOfCgu = CursorUtil.getColumnIndexOrThrow(_cursor, "cgu");
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
      final int _cursorIndexOfOptinAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "optin_alert");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modification_date");
      final Authentication _result;
      // Only the first row is mapped; with no ORDER BY, which of several rows differing only in
      // login case comes first is left to SQLite.
      if (_cursor.moveToFirst()) {
        final String _tmpOwnerToken;
        if (_cursor.isNull(_cursorIndexOfOwnerToken)) {
          _tmpOwnerToken = null;
        } else {
          _tmpOwnerToken = _cursor.getString(_cursorIndexOfOwnerToken);
        }
        final boolean _tmpAnonymous;
        final int _tmp;
        // anonymous is read without a null check, matching that it is always written as 0 or 1;
        // any non-zero value reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfAnonymous);
        _tmpAnonymous = _tmp != 0;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final Calendar _tmpBirthDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        // A NULL birth_date passes null to Converters.toCalendar, and whatever it returns for null
        // becomes the field.
        _tmpBirthDate = Converters.toCalendar(_tmp_1);
        final String _tmpPostCode;
        if (_cursor.isNull(_cursorIndexOfPostCode)) {
          _tmpPostCode = null;
        } else {
          _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final Boolean _tmpAcceptCommunicationFromRATP;
        final Integer _tmp_2;
        // Reverse of the bind mapping: NULL reads as null, 0 as false, any other integer as true,
        // e.g. a stored 2 reads as true.
        if (_cursor.isNull(_cursorIndexOfAcceptCommunicationFromRATP)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfAcceptCommunicationFromRATP);
        }
        if (_tmp_2 == null) {
          _tmpAcceptCommunicationFromRATP = null;
        } else {
          _tmpAcceptCommunicationFromRATP = _tmp_2 != 0;
        }
        final Boolean _tmpAcceptCommunicationFromPartners;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAcceptCommunicationFromPartners)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAcceptCommunicationFromPartners);
        }
        if (_tmp_3 == null) {
          _tmpAcceptCommunicationFromPartners = null;
        } else {
          _tmpAcceptCommunicationFromPartners = _tmp_3 != 0;
        }
        final Boolean _tmpCgu;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCgu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCgu);
        }
        if (_tmp_4 == null) {
          _tmpCgu = null;
        } else {
          _tmpCgu = _tmp_4 != 0;
        }
        final String _tmpPushId;
        if (_cursor.isNull(_cursorIndexOfPushId)) {
          _tmpPushId = null;
        } else {
          _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
        }
        final Boolean _tmpOptinAlert;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfOptinAlert)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfOptinAlert);
        }
        if (_tmp_5 == null) {
          _tmpOptinAlert = null;
        } else {
          _tmpOptinAlert = _tmp_5 != 0;
        }
        // The constructor takes the sixteen descriptive columns; id and both dates are not among
        // its arguments and are set on the new object afterwards.
        _result = new Authentication(_tmpOwnerToken,_tmpAnonymous,_tmpUserId,_tmpLogin,_tmpTitle,_tmpLastName,_tmpFirstName,_tmpBirthDate,_tmpPostCode,_tmpCity,_tmpPhone,_tmpAcceptCommunicationFromRATP,_tmpAcceptCommunicationFromPartners,_tmpCgu,_tmpPushId,_tmpOptinAlert);
        // The id is read with getInt and set before the dates, completing the fields the
        // constructor left out.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Calendar _tmpCreationDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _tmpCreationDate = Converters.toCalendar(_tmp_6);
        // Creation date is converted the same way as the birth date, NULL giving toCalendar(null).
        _result.setCreationDate(_tmpCreationDate);
        final Calendar _tmpLastModificationDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfLastModificationDate);
        }
        _tmpLastModificationDate = Converters.toCalendar(_tmp_7);
        _result.setLastModificationDate(_tmpLastModificationDate);
      } else {
        // No matching row gives null rather than an exception, so callers have to check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released after the cursor is closed, on every path including
      // exceptions.
      _statement.release();
    }
  }

  @Override
  public Authentication findFirst() {
    // LIMIT 1 without ORDER BY returns whichever row SQLite reads first; when the table holds a
    // single row, that is the row.
    final String _sql = "\n"
            + "        SELECT\n"
            + "          *\n"
            + "        FROM\n"
            + "          authentication\n"
            + "        LIMIT 1\n"
            + "    ";
    // No arguments, so the pooled query is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfOwnerToken = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_token");
      final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
      final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfAcceptCommunicationFromRATP = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_communication_ratp");
      final int _cursorIndexOfAcceptCommunicationFromPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_communication_partners");
      final int _cursorIndexOfCgu = CursorUtil.getColumnIndexOrThrow(_cursor, "cgu");
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
      final int _cursorIndexOfOptinAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "optin_alert");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
      final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modification_date");
      final Authentication _result;
      // Same row mapping as findByLogin; only the query text differs.
      if (_cursor.moveToFirst()) {
        final String _tmpOwnerToken;
        if (_cursor.isNull(_cursorIndexOfOwnerToken)) {
          _tmpOwnerToken = null;
        } else {
          _tmpOwnerToken = _cursor.getString(_cursorIndexOfOwnerToken);
        }
        final boolean _tmpAnonymous;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAnonymous);
        _tmpAnonymous = _tmp != 0;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpLastName;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLastName = null;
        } else {
          _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpFirstName;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirstName = null;
        } else {
          _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
        }
        final Calendar _tmpBirthDate;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfBirthDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfBirthDate);
        }
        _tmpBirthDate = Converters.toCalendar(_tmp_1);
        final String _tmpPostCode;
        if (_cursor.isNull(_cursorIndexOfPostCode)) {
          _tmpPostCode = null;
        } else {
          _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpPhone;
        if (_cursor.isNull(_cursorIndexOfPhone)) {
          _tmpPhone = null;
        } else {
          _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        }
        final Boolean _tmpAcceptCommunicationFromRATP;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfAcceptCommunicationFromRATP)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfAcceptCommunicationFromRATP);
        }
        if (_tmp_2 == null) {
          _tmpAcceptCommunicationFromRATP = null;
        } else {
          _tmpAcceptCommunicationFromRATP = _tmp_2 != 0;
        }
        final Boolean _tmpAcceptCommunicationFromPartners;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfAcceptCommunicationFromPartners)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfAcceptCommunicationFromPartners);
        }
        if (_tmp_3 == null) {
          _tmpAcceptCommunicationFromPartners = null;
        } else {
          _tmpAcceptCommunicationFromPartners = _tmp_3 != 0;
        }
        final Boolean _tmpCgu;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCgu)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfCgu);
        }
        if (_tmp_4 == null) {
          _tmpCgu = null;
        } else {
          _tmpCgu = _tmp_4 != 0;
        }
        final String _tmpPushId;
        if (_cursor.isNull(_cursorIndexOfPushId)) {
          _tmpPushId = null;
        } else {
          _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
        }
        final Boolean _tmpOptinAlert;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfOptinAlert)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfOptinAlert);
        }
        if (_tmp_5 == null) {
          _tmpOptinAlert = null;
        } else {
          _tmpOptinAlert = _tmp_5 != 0;
        }
        _result = new Authentication(_tmpOwnerToken,_tmpAnonymous,_tmpUserId,_tmpLogin,_tmpTitle,_tmpLastName,_tmpFirstName,_tmpBirthDate,_tmpPostCode,_tmpCity,_tmpPhone,_tmpAcceptCommunicationFromRATP,_tmpAcceptCommunicationFromPartners,_tmpCgu,_tmpPushId,_tmpOptinAlert);
        // id first, then the two dates, as in findByLogin.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
        final Calendar _tmpCreationDate;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreationDate)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfCreationDate);
        }
        _tmpCreationDate = Converters.toCalendar(_tmp_6);
        _result.setCreationDate(_tmpCreationDate);
        final Calendar _tmpLastModificationDate;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfLastModificationDate);
        }
        _tmpLastModificationDate = Converters.toCalendar(_tmp_7);
        _result.setLastModificationDate(_tmpLastModificationDate);
      } else {
        // An empty table gives null, e.g. right after clear.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor closed, then the query returned to the pool, even if mapping throws.
      _statement.release();
    }
  }

  @Override
  public LiveData<Authentication> findFirstStream() {
    // Same query as findFirst, but its result is observed instead of read once.
    final String _sql = "\n"
            + "       SELECT\n"
            + "         *\n"
            + "       FROM\n"
            + "         authentication\n"
            + "       LIMIT 1\n"
            + "    ";
    // This query object is reused by every rerun of the callable below, so it is not released
    // after each read but only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns the callable whenever the authentication table is invalidated, e.g.
    // after save or clear commits; false means the read is not wrapped in a transaction. Room runs
    // the callable on its query executor, not on the caller's thread, which is why this method has
    // no assertNotSuspendingTransaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"authentication"}, false, new Callable<Authentication>() {
      @Override
      @Nullable
      public Authentication call() throws Exception {
        // Each run opens a fresh cursor on the shared query object.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfOwnerToken = CursorUtil.getColumnIndexOrThrow(_cursor, "owner_token");
          final int _cursorIndexOfAnonymous = CursorUtil.getColumnIndexOrThrow(_cursor, "anonymous");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfBirthDate = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_date");
          final int _cursorIndexOfPostCode = CursorUtil.getColumnIndexOrThrow(_cursor, "postcode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfAcceptCommunicationFromRATP = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_communication_ratp");
          final int _cursorIndexOfAcceptCommunicationFromPartners = CursorUtil.getColumnIndexOrThrow(_cursor, "accept_communication_partners");
          final int _cursorIndexOfCgu = CursorUtil.getColumnIndexOrThrow(_cursor, "cgu");
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "push_id");
          final int _cursorIndexOfOptinAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "optin_alert");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
          final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modification_date");
          final Authentication _result;
          // While the table is empty the LiveData emits null, so observers also see null after
          // clear.
          if (_cursor.moveToFirst()) {
            final String _tmpOwnerToken;
            if (_cursor.isNull(_cursorIndexOfOwnerToken)) {
              _tmpOwnerToken = null;
            } else {
              _tmpOwnerToken = _cursor.getString(_cursorIndexOfOwnerToken);
            }
            final boolean _tmpAnonymous;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAnonymous);
            _tmpAnonymous = _tmp != 0;
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpLastName;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLastName = null;
            } else {
              _tmpLastName = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpFirstName;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirstName = null;
            } else {
              _tmpFirstName = _cursor.getString(_cursorIndexOfFirstName);
            }
            final Calendar _tmpBirthDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBirthDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfBirthDate);
            }
            _tmpBirthDate = Converters.toCalendar(_tmp_1);
            final String _tmpPostCode;
            if (_cursor.isNull(_cursorIndexOfPostCode)) {
              _tmpPostCode = null;
            } else {
              _tmpPostCode = _cursor.getString(_cursorIndexOfPostCode);
            }
            final String _tmpCity;
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpCity = null;
            } else {
              _tmpCity = _cursor.getString(_cursorIndexOfCity);
            }
            final String _tmpPhone;
            if (_cursor.isNull(_cursorIndexOfPhone)) {
              _tmpPhone = null;
            } else {
              _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            }
            final Boolean _tmpAcceptCommunicationFromRATP;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAcceptCommunicationFromRATP)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfAcceptCommunicationFromRATP);
            }
            if (_tmp_2 == null) {
              _tmpAcceptCommunicationFromRATP = null;
            } else {
              _tmpAcceptCommunicationFromRATP = _tmp_2 != 0;
            }
            final Boolean _tmpAcceptCommunicationFromPartners;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfAcceptCommunicationFromPartners)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfAcceptCommunicationFromPartners);
            }
            if (_tmp_3 == null) {
              _tmpAcceptCommunicationFromPartners = null;
            } else {
              _tmpAcceptCommunicationFromPartners = _tmp_3 != 0;
            }
            final Boolean _tmpCgu;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCgu)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfCgu);
            }
            if (_tmp_4 == null) {
              _tmpCgu = null;
            } else {
              _tmpCgu = _tmp_4 != 0;
            }
            final String _tmpPushId;
            if (_cursor.isNull(_cursorIndexOfPushId)) {
              _tmpPushId = null;
            } else {
              _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
            }
            final Boolean _tmpOptinAlert;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfOptinAlert)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfOptinAlert);
            }
            if (_tmp_5 == null) {
              _tmpOptinAlert = null;
            } else {
              _tmpOptinAlert = _tmp_5 != 0;
            }
            // Mapping matches findFirst: constructor for the descriptive columns, then id and
            // dates through setters.
            _result = new Authentication(_tmpOwnerToken,_tmpAnonymous,_tmpUserId,_tmpLogin,_tmpTitle,_tmpLastName,_tmpFirstName,_tmpBirthDate,_tmpPostCode,_tmpCity,_tmpPhone,_tmpAcceptCommunicationFromRATP,_tmpAcceptCommunicationFromPartners,_tmpCgu,_tmpPushId,_tmpOptinAlert);
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            final Calendar _tmpCreationDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreationDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreationDate);
            }
            _tmpCreationDate = Converters.toCalendar(_tmp_6);
            _result.setCreationDate(_tmpCreationDate);
            final Calendar _tmpLastModificationDate;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfLastModificationDate);
            }
            _tmpLastModificationDate = Converters.toCalendar(_tmp_7);
            _result.setLastModificationDate(_tmpLastModificationDate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object must stay usable for the next
          // invalidation.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query goes back to the pool only when the garbage collector finalizes this
        // callable, so it stays held for as long as the LiveData is reachable.
        _statement.release();
      }
    });
  }

  @Override
  public long save(final Authentication authentication) {
    // Same guard as the other blocking methods: no call while the thread holds a suspending
    // transaction.
    database.assertNotSuspendingTransaction();
    long _result;
    database.beginTransaction();
    try {
      // Returns the row id SQLite reports for the insert: for an id of 0 it is the key SQLite just
      // assigned, and for an existing id the replacing row takes that id again when id is an
      // integer primary key.
      _result = insertAdapter.insertAndReturnId(authentication);
      // Marks the single insert for commit; without it endTransaction would roll the write back.
      database.setTransactionSuccessful();
    } finally {
      // If the insert throws, the transaction rolls back, the exception propagates and no id is
      // returned.
      database.endTransaction();
    }
    return _result;
  }
}
