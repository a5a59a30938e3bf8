/*
 * Stores and reads alert_period rows as AlertPeriodEntity objects on a Room database. Writes go
 * through one insertion adapter that binds each entity to ten parameters, and through two reusable
 * delete statements. Each write runs in its own transaction, which nests inside a caller's
 * transaction when one is already open. Reads run SELECTs and rebuild entities column by column,
 * using Converters in both directions for the type, week-day set, hour-minute and calendar
 * columns. find and all query once on the calling thread, while first and stream return LiveData
 * that reruns its query whenever the alert_period table changes.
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
import fr.galrotec.library.core.model.HourMinute;
import fr.galrotec.library.core.model.WeekDay;
import fr.galrotec.library.database.user.entity.AlertPeriodEntity;
import fr.galrotec.library.database.user.entity.AlertPeriodType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Represents an implementation of the {@link AlertPeriodDao}.
 */
@SuppressWarnings("unchecked")
public final class AlertPeriodDao_Impl implements AlertPeriodDao {
	/**
	 * Database handle used by every method: it opens the transactions, runs the queries and
	 * supplies the invalidation tracker behind the LiveData reads.
	 */
	private final RoomDatabase __db;

	/**
	 * Binds one AlertPeriodEntity into the INSERT OR REPLACE statement; insert hands it the whole
	 * collection.
	 */
	private final EntityInsertionAdapter<AlertPeriodEntity> __insertionAdapterOfAlertPeriodEntity;

	/**
	 * Reusable statement that deletes by type and alerted item. Each use must acquire it and
	 * release it afterwards, as delete does in a finally block, so that later calls can reuse it.
	 */
	private final SharedSQLiteStatement __preparedStmtOfDelete;

	/**
	 * Reusable statement that empties the table; clear acquires and releases it.
	 */
	private final SharedSQLiteStatement __preparedStmtOfClear;

	/**
	 * Builds the insertion adapter and the two shared delete statements once, each holding the SQL
	 * it will run.
	 */
	public AlertPeriodDao_Impl(@NonNull final RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfAlertPeriodEntity = new EntityInsertionAdapter<AlertPeriodEntity>(__db) {
			@Override
			protected void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final AlertPeriodEntity value) {
				// Binding positions 1 to 10 follow the column list in createQuery, so this order
				// must change whenever that list does; id is position 8. Each nullable value is
				// bound as SQL NULL when it is null or when its converter returns null.
				final String _tmp = Converters.fromAlertPeriodType(value.getType());
				if (_tmp == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, _tmp);
				}
				if (value.getAlertedItemId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindString(2, value.getAlertedItemId());
				}
				// The flag is stored as 1 or 0. The readers below turn any non-zero value back
				// into true.
				final int _tmp_1 = value.getAlwaysNotified() ? 1 : 0;
				stmt.bindLong(3, _tmp_1);
				// The set of week days is kept in one integer column, written by fromWeekDays and
				// read back with toWeekDays.
				final Integer _tmp_2 = Converters.fromWeekDays(value.getPeriodDays());
				if (_tmp_2 == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindLong(4, _tmp_2);
				}
				// Start and end times are kept as text through fromHourMinute and read back with
				// toHourMinute.
				final String _tmp_3 = Converters.fromHourMinute(value.getPeriodStart());
				if (_tmp_3 == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, _tmp_3);
				}
				final String _tmp_4 = Converters.fromHourMinute(value.getPeriodEnd());
				if (_tmp_4 == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, _tmp_4);
				}
				if (value.getSyncId() == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, value.getSyncId());
				}
				// id has no null check. A value of 0 becomes NULL through nullif in the query.
				stmt.bindLong(8, value.getId());
				// Both dates are kept as longs through fromCalendar and read back with toCalendar.
				final Long _tmp_5 = Converters.fromCalendar(value.getCreationDate());
				if (_tmp_5 == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindLong(9, _tmp_5);
				}
				final Long _tmp_6 = Converters.fromCalendar(value.getLastModificationDate());
				if (_tmp_6 == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindLong(10, _tmp_6);
				}
			}

			@Override
			@NonNull
			protected String createQuery() {
				// OR REPLACE means a row that clashes with an existing key is deleted and this one
				// is written in its place. nullif(?, 0) sends an id of 0 as NULL, which SQLite
				// fills with a fresh key when id is an INTEGER PRIMARY KEY. For example, an entity
				// with id 0 becomes a new row, while one with id 7 replaces the stored row 7.
				return "INSERT OR REPLACE INTO `alert_period` (`type`,`alerted_item_id`,`always_notified`,`period_days`,`period_start`,`period_end`,`sync_id`,`id`,`creation_date`,`last_modification_date`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?,?)";
			}
		};
		this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// Both parameters are compared with =. A null type or item id binds NULL, which
				// matches no row, so nothing is deleted.
				final String _query = ""
						+ "\n"
						+ "        DELETE FROM\n"
						+ "          alert_period\n"
						+ "        WHERE\n"
						+ "          type = ?\n"
						+ "          AND alerted_item_id = ?\n"
						+ "    ";
				return _query;
			}
		};
		this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
			@Override
			@NonNull
			public String createQuery() {
				// There is no WHERE clause, so every row is removed.
				final String _query = ""
						+ "\n"
						+ "        DELETE FROM alert_period\n"
						+ "    ";
				return _query;
			}
		};
	}

	/**
	 * The list is empty because the converters used here are called as static methods and need no
	 * instance from the database.
	 */
	@NonNull
	public static List<Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	/**
	 * Writes the whole collection in one transaction. If binding or executing any entity throws,
	 * setTransactionSuccessful is skipped and endTransaction rolls back the rows already written.
	 * An empty collection writes nothing.
	 */
	@Override
	public void insert(final Collection<AlertPeriodEntity> periods) {
		// Room check that this blocking call is not made while a suspending transaction is open on
		// this database.
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			// The adapter binds and executes each entity in turn, in the collection's iteration
			// order.
			__insertionAdapterOfAlertPeriodEntity.insert(periods);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	/**
	 * Deletes the rows whose type and alerted item id both equal the arguments, and returns how
	 * many were removed. It returns 0 when nothing matched, which includes the case where either
	 * argument is null.
	 */
	@Override
	public int delete(final AlertPeriodType typeArg, final String alertedItemIdArg) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
		// Parameter numbers follow the order of the ? marks in the DELETE text: 1 is type and 2 is
		// alerted_item_id.
		int _argIndex = 1;
		// The type goes through the same converter used on insert, so it is compared against the
		// stored text form.
		final String _tmp = Converters.fromAlertPeriodType(typeArg);
		if (_tmp == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, _tmp);
		}
		_argIndex = 2;
		if (alertedItemIdArg == null) {
			_stmt.bindNull(_argIndex);
		} else {
			_stmt.bindString(_argIndex, alertedItemIdArg);
		}
		// The outer finally returns the shared statement even when the delete or the transaction
		// throws. Without it, later delete calls could not reuse the statement.
		try {
			// The transaction nests inside one the caller already holds. In that case the delete
			// becomes permanent only when the outer transaction commits.
			__db.beginTransaction();
			try {
				final int _result = _stmt.executeUpdateDelete();
				__db.setTransactionSuccessful();
				return _result;
			} finally {
				__db.endTransaction();
			}
		} finally {
			__preparedStmtOfDelete.release(_stmt);
		}
	}

	/**
	 * Empties alert_period and returns the number of rows removed, which is 0 on an empty table.
	 */
	@Override
	public int clear() {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
		try {
			__db.beginTransaction();
			try {
				final int _result = _stmt.executeUpdateDelete();
				__db.setTransactionSuccessful();
				return _result;
			} finally {
				__db.endTransaction();
			}
		} finally {
			// Released in finally for the same reason as in delete.
			__preparedStmtOfClear.release(_stmt);
		}
	}

	/**
	 * Returns the matching rows, oldest creation_date first, read once on the calling thread. No
	 * match, or a null argument, gives an empty list rather than null.
	 */
	@Override
	public List<AlertPeriodEntity> find(final AlertPeriodType typeArg, final String alertedItemIdArg) {
		final String _sql = ""
				+ "\n"
				+ "        SELECT\n"
				+ "          *\n"
				+ "        FROM\n"
				+ "          alert_period\n"
				+ "        WHERE\n"
				+ "          type = ?\n"
				+ "          AND alerted_item_id = ?\n"
				+ "        ORDER BY\n"
				+ "          creation_date ASC\n"
				+ "    ";
		// Reserves two placeholders, which the bindings below fill in the same order as in delete.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		final String _tmp = Converters.fromAlertPeriodType(typeArg);
		if (_tmp == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, _tmp);
		}
		_argIndex = 2;
		if (alertedItemIdArg == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, alertedItemIdArg);
		}
		__db.assertNotSuspendingTransaction();
		// The cursor is closed in the finally below, whether the mapping succeeds or throws.
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			// Column positions are looked up once before the loop. A missing column throws here
			// instead of letting a later read use the wrong position.
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfAlertedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "alerted_item_id");
			final int _cursorIndexOfAlwaysNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "always_notified");
			final int _cursorIndexOfPeriodDays = CursorUtil.getColumnIndexOrThrow(_cursor, "period_days");
			final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start");
			final int _cursorIndexOfPeriodEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end");
			final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
			final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modification_date");
			// The list is sized to the row count up front, so it holds exactly one entity per row.
			final List<AlertPeriodEntity> _result = new ArrayList<AlertPeriodEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final AlertPeriodEntity _item;
				final AlertPeriodType _tmpType;
				final String _tmp_1;
				if (_cursor.isNull(_cursorIndexOfType)) {
					_tmp_1 = null;
				} else {
					_tmp_1 = _cursor.getString(_cursorIndexOfType);
				}
				// A NULL type column reaches toAlertPeriodType as null.
				_tmpType = Converters.toAlertPeriodType(_tmp_1);
				final String _tmpAlertedItemId;
				if (_cursor.isNull(_cursorIndexOfAlertedItemId)) {
					_tmpAlertedItemId = null;
				} else {
					_tmpAlertedItemId = _cursor.getString(_cursorIndexOfAlertedItemId);
				}
				final boolean _tmpAlwaysNotified;
				final int _tmp_3;
				_tmp_3 = _cursor.getInt(_cursorIndexOfAlwaysNotified);
				// Any non-zero stored value reads as true; for example, 1 gives true and 0 gives
				// false.
				_tmpAlwaysNotified = _tmp_3 != 0;
				final Set<WeekDay> _tmpPeriodDays;
				final Integer _tmp_4;
				if (_cursor.isNull(_cursorIndexOfPeriodDays)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _cursor.getInt(_cursorIndexOfPeriodDays);
				}
				_tmpPeriodDays = Converters.toWeekDays(_tmp_4);
				final HourMinute _tmpPeriodStart;
				final String _tmp_5;
				if (_cursor.isNull(_cursorIndexOfPeriodStart)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getString(_cursorIndexOfPeriodStart);
				}
				_tmpPeriodStart = Converters.toHourMinute(_tmp_5);
				final HourMinute _tmpPeriodEnd;
				final String _tmp_6;
				if (_cursor.isNull(_cursorIndexOfPeriodEnd)) {
					_tmp_6 = null;
				} else {
					_tmp_6 = _cursor.getString(_cursorIndexOfPeriodEnd);
				}
				_tmpPeriodEnd = Converters.toHourMinute(_tmp_6);
				final String _tmpSyncId;
				if (_cursor.isNull(_cursorIndexOfSyncId)) {
					_tmpSyncId = null;
				} else {
					_tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
				}
				// The constructor takes the seven content fields. The id and the two dates are set
				// afterwards through setters.
				_item = new AlertPeriodEntity(_tmpType,_tmpAlertedItemId,_tmpAlwaysNotified,_tmpPeriodDays,_tmpPeriodStart,_tmpPeriodEnd,_tmpSyncId);
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				// Setting the stored id lets the entity be passed back to insert so that it
				// replaces its own row rather than adding one.
				_item.setId(_tmpId);
				final Calendar _tmpCreationDate;
				final Long _tmp_8;
				if (_cursor.isNull(_cursorIndexOfCreationDate)) {
					_tmp_8 = null;
				} else {
					_tmp_8 = _cursor.getLong(_cursorIndexOfCreationDate);
				}
				// A NULL creation_date reaches toCalendar as null, and the same holds for
				// last_modification_date below.
				_tmpCreationDate = Converters.toCalendar(_tmp_8);
				_item.setCreationDate(_tmpCreationDate);
				final Calendar _tmpLastModificationDate;
				final Long _tmp_9;
				if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
					_tmp_9 = null;
				} else {
					_tmp_9 = _cursor.getLong(_cursorIndexOfLastModificationDate);
				}
				_tmpLastModificationDate = Converters.toCalendar(_tmp_9);
				_item.setLastModificationDate(_tmpLastModificationDate);
				_result.add(_item);
			}
			// The finally closes the cursor and releases the pooled query, on success or on a
			// mapping error.
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Returns every row, oldest creation_date first, using the same row mapping as find. An empty
	 * table gives an empty list.
	 */
	@Override
	public List<AlertPeriodEntity> all() {
		final String _sql = ""
				+ "\n"
				+ "        SELECT\n"
				+ "          *\n"
				+ "        FROM\n"
				+ "          alert_period\n"
				+ "        ORDER BY\n"
				+ "          creation_date ASC\n"
				+ "    ";
		// There are no parameters, so no argument slots are reserved.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
		try {
			final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
			final int _cursorIndexOfAlertedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "alerted_item_id");
			final int _cursorIndexOfAlwaysNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "always_notified");
			final int _cursorIndexOfPeriodDays = CursorUtil.getColumnIndexOrThrow(_cursor, "period_days");
			final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start");
			final int _cursorIndexOfPeriodEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end");
			final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
			final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
			final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
			final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modification_date");
			// The list is sized to the row count; each loop pass adds one entity.
			final List<AlertPeriodEntity> _result = new ArrayList<AlertPeriodEntity>(_cursor.getCount());
			while (_cursor.moveToNext()) {
				final AlertPeriodEntity _item;
				final AlertPeriodType _tmpType;
				final String _tmp;
				if (_cursor.isNull(_cursorIndexOfType)) {
					_tmp = null;
				} else {
					_tmp = _cursor.getString(_cursorIndexOfType);
				}
				_tmpType = Converters.toAlertPeriodType(_tmp);
				final String _tmpAlertedItemId;
				if (_cursor.isNull(_cursorIndexOfAlertedItemId)) {
					_tmpAlertedItemId = null;
				} else {
					_tmpAlertedItemId = _cursor.getString(_cursorIndexOfAlertedItemId);
				}
				final boolean _tmpAlwaysNotified;
				final int _tmp_2;
				_tmp_2 = _cursor.getInt(_cursorIndexOfAlwaysNotified);
				_tmpAlwaysNotified = _tmp_2 != 0;
				final Set<WeekDay> _tmpPeriodDays;
				final Integer _tmp_3;
				if (_cursor.isNull(_cursorIndexOfPeriodDays)) {
					_tmp_3 = null;
				} else {
					_tmp_3 = _cursor.getInt(_cursorIndexOfPeriodDays);
				}
				_tmpPeriodDays = Converters.toWeekDays(_tmp_3);
				final HourMinute _tmpPeriodStart;
				final String _tmp_4;
				if (_cursor.isNull(_cursorIndexOfPeriodStart)) {
					_tmp_4 = null;
				} else {
					_tmp_4 = _cursor.getString(_cursorIndexOfPeriodStart);
				}
				_tmpPeriodStart = Converters.toHourMinute(_tmp_4);
				final HourMinute _tmpPeriodEnd;
				final String _tmp_5;
				if (_cursor.isNull(_cursorIndexOfPeriodEnd)) {
					_tmp_5 = null;
				} else {
					_tmp_5 = _cursor.getString(_cursorIndexOfPeriodEnd);
				}
				_tmpPeriodEnd = Converters.toHourMinute(_tmp_5);
				final String _tmpSyncId;
				if (_cursor.isNull(_cursorIndexOfSyncId)) {
					_tmpSyncId = null;
				} else {
					_tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
				}
				// Same construction order as in find: content fields first, then the id and dates
				// through setters.
				_item = new AlertPeriodEntity(_tmpType,_tmpAlertedItemId,_tmpAlwaysNotified,_tmpPeriodDays,_tmpPeriodStart,_tmpPeriodEnd,_tmpSyncId);
				final int _tmpId;
				_tmpId = _cursor.getInt(_cursorIndexOfId);
				_item.setId(_tmpId);
				final Calendar _tmpCreationDate;
				final Long _tmp_7;
				if (_cursor.isNull(_cursorIndexOfCreationDate)) {
					_tmp_7 = null;
				} else {
					_tmp_7 = _cursor.getLong(_cursorIndexOfCreationDate);
				}
				_tmpCreationDate = Converters.toCalendar(_tmp_7);
				_item.setCreationDate(_tmpCreationDate);
				final Calendar _tmpLastModificationDate;
				final Long _tmp_8;
				if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
					_tmp_8 = null;
				} else {
					_tmp_8 = _cursor.getLong(_cursorIndexOfLastModificationDate);
				}
				_tmpLastModificationDate = Converters.toCalendar(_tmp_8);
				_item.setLastModificationDate(_tmpLastModificationDate);
				_result.add(_item);
			}
			return _result;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}

	/**
	 * Returns LiveData holding one row, or null when the table is empty. The callable below runs
	 * again after each change to alert_period. There is no ORDER BY, so SQLite chooses which row
	 * is returned.
	 */
	@Override
	public LiveData<AlertPeriodEntity> first() {
		final String _sql = ""
				+ "\n"
				+ "        SELECT\n"
				+ "          *\n"
				+ "        FROM\n"
				+ "          alert_period\n"
				+ "        LIMIT 1\n"
				+ "    ";
		// Acquired once and reused by every run of the callable. For that reason it is released in
		// finalize rather than after each query.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The table list ties refreshes to alert_period alone. The false argument means the query
		// does not run inside a transaction.
		return __db.getInvalidationTracker().createLiveData(new String[]{"alert_period"}, false, new Callable<AlertPeriodEntity>() {
			@Override
			@Nullable
			public AlertPeriodEntity call() throws Exception {
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfAlertedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "alerted_item_id");
					final int _cursorIndexOfAlwaysNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "always_notified");
					final int _cursorIndexOfPeriodDays = CursorUtil.getColumnIndexOrThrow(_cursor, "period_days");
					final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start");
					final int _cursorIndexOfPeriodEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end");
					final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
					final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modification_date");
					final AlertPeriodEntity _result;
					// moveToFirst returns false on an empty table, which leads to the null result
					// below.
					if(_cursor.moveToFirst()) {
						final AlertPeriodType _tmpType;
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfType);
						}
						_tmpType = Converters.toAlertPeriodType(_tmp);
						final String _tmpAlertedItemId;
						if (_cursor.isNull(_cursorIndexOfAlertedItemId)) {
							_tmpAlertedItemId = null;
						} else {
							_tmpAlertedItemId = _cursor.getString(_cursorIndexOfAlertedItemId);
						}
						final boolean _tmpAlwaysNotified;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfAlwaysNotified);
						_tmpAlwaysNotified = _tmp_2 != 0;
						final Set<WeekDay> _tmpPeriodDays;
						final Integer _tmp_3;
						if (_cursor.isNull(_cursorIndexOfPeriodDays)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getInt(_cursorIndexOfPeriodDays);
						}
						_tmpPeriodDays = Converters.toWeekDays(_tmp_3);
						final HourMinute _tmpPeriodStart;
						final String _tmp_4;
						if (_cursor.isNull(_cursorIndexOfPeriodStart)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getString(_cursorIndexOfPeriodStart);
						}
						_tmpPeriodStart = Converters.toHourMinute(_tmp_4);
						final HourMinute _tmpPeriodEnd;
						final String _tmp_5;
						if (_cursor.isNull(_cursorIndexOfPeriodEnd)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getString(_cursorIndexOfPeriodEnd);
						}
						_tmpPeriodEnd = Converters.toHourMinute(_tmp_5);
						final String _tmpSyncId;
						if (_cursor.isNull(_cursorIndexOfSyncId)) {
							_tmpSyncId = null;
						} else {
							_tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
						}
						// Here the single row is built directly into the result, with the same
						// field order as the list readers.
						_result = new AlertPeriodEntity(_tmpType,_tmpAlertedItemId,_tmpAlwaysNotified,_tmpPeriodDays,_tmpPeriodStart,_tmpPeriodEnd,_tmpSyncId);
						final int _tmpId;
						_tmpId = _cursor.getInt(_cursorIndexOfId);
						_result.setId(_tmpId);
						final Calendar _tmpCreationDate;
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfCreationDate)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfCreationDate);
						}
						_tmpCreationDate = Converters.toCalendar(_tmp_7);
						_result.setCreationDate(_tmpCreationDate);
						final Calendar _tmpLastModificationDate;
						final Long _tmp_8;
						if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _cursor.getLong(_cursorIndexOfLastModificationDate);
						}
						_tmpLastModificationDate = Converters.toCalendar(_tmp_8);
						_result.setLastModificationDate(_tmpLastModificationDate);
					} else {
						_result = null;
					}
					return _result;
				} finally {
					// Only the cursor is closed here. The statement stays acquired for the next
					// refresh.
					_cursor.close();
				}
			}

			// Releases the shared query when the callable is garbage-collected, because every
			// rerun needs it until then.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}

	/**
	 * Wraps the interface's default body in one transaction, so any DAO calls it makes commit or
	 * roll back together. The begin/end pairs inside insert or clear then nest in this transaction
	 * instead of committing on their own.
	 */
	@Override
	public void clearAndInsertInTransaction(final Collection<AlertPeriodEntity> periods) {
		__db.beginTransaction();
		try {
			// Passes this instance, so the default body calls back into the methods of this class.
			AlertPeriodDao.DefaultImpls.clearAndInsertInTransaction(AlertPeriodDao_Impl.this, periods);
			// This line is reached only if the default body returns normally. If it throws,
			// endTransaction rolls back everything done inside the body.
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	/**
	 * Works like all, but returns LiveData whose list is recomputed after each change to
	 * alert_period. An empty table yields an empty list, not null.
	 */
	@Override
	public LiveData<List<AlertPeriodEntity>> stream() {
		final String _sql = ""
				+ "\n"
				+ "        SELECT\n"
				+ "          *\n"
				+ "        FROM\n"
				+ "          alert_period\n"
				+ "        ORDER BY\n"
				+ "          creation_date ASC\n"
				+ "    ";
		// Kept for the life of the callable and released in finalize, as in first.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		return __db.getInvalidationTracker().createLiveData(new String[]{"alert_period"}, false, new Callable<List<AlertPeriodEntity>>() {
			@Override
			@Nullable
			public List<AlertPeriodEntity> call() throws Exception {
				// This runs on each refresh, not on the calling thread.
				final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
				try {
					final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
					final int _cursorIndexOfAlertedItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "alerted_item_id");
					final int _cursorIndexOfAlwaysNotified = CursorUtil.getColumnIndexOrThrow(_cursor, "always_notified");
					final int _cursorIndexOfPeriodDays = CursorUtil.getColumnIndexOrThrow(_cursor, "period_days");
					final int _cursorIndexOfPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "period_start");
					final int _cursorIndexOfPeriodEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "period_end");
					final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
					final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creation_date");
					final int _cursorIndexOfLastModificationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_modification_date");
					// The list is sized to the row count; each refresh builds a fresh list and
					// does not reuse the previous one.
					final List<AlertPeriodEntity> _result = new ArrayList<AlertPeriodEntity>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final AlertPeriodEntity _item;
						final AlertPeriodType _tmpType;
						final String _tmp;
						if (_cursor.isNull(_cursorIndexOfType)) {
							_tmp = null;
						} else {
							_tmp = _cursor.getString(_cursorIndexOfType);
						}
						_tmpType = Converters.toAlertPeriodType(_tmp);
						final String _tmpAlertedItemId;
						if (_cursor.isNull(_cursorIndexOfAlertedItemId)) {
							_tmpAlertedItemId = null;
						} else {
							_tmpAlertedItemId = _cursor.getString(_cursorIndexOfAlertedItemId);
						}
						final boolean _tmpAlwaysNotified;
						final int _tmp_2;
						_tmp_2 = _cursor.getInt(_cursorIndexOfAlwaysNotified);
						_tmpAlwaysNotified = _tmp_2 != 0;
						final Set<WeekDay> _tmpPeriodDays;
						final Integer _tmp_3;
						if (_cursor.isNull(_cursorIndexOfPeriodDays)) {
							_tmp_3 = null;
						} else {
							_tmp_3 = _cursor.getInt(_cursorIndexOfPeriodDays);
						}
						_tmpPeriodDays = Converters.toWeekDays(_tmp_3);
						final HourMinute _tmpPeriodStart;
						final String _tmp_4;
						if (_cursor.isNull(_cursorIndexOfPeriodStart)) {
							_tmp_4 = null;
						} else {
							_tmp_4 = _cursor.getString(_cursorIndexOfPeriodStart);
						}
						_tmpPeriodStart = Converters.toHourMinute(_tmp_4);
						final HourMinute _tmpPeriodEnd;
						final String _tmp_5;
						if (_cursor.isNull(_cursorIndexOfPeriodEnd)) {
							_tmp_5 = null;
						} else {
							_tmp_5 = _cursor.getString(_cursorIndexOfPeriodEnd);
						}
						_tmpPeriodEnd = Converters.toHourMinute(_tmp_5);
						final String _tmpSyncId;
						if (_cursor.isNull(_cursorIndexOfSyncId)) {
							_tmpSyncId = null;
						} else {
							_tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
						}
						_item = new AlertPeriodEntity(_tmpType,_tmpAlertedItemId,_tmpAlwaysNotified,_tmpPeriodDays,_tmpPeriodStart,_tmpPeriodEnd,_tmpSyncId);
						final int _tmpId;
						_tmpId = _cursor.getInt(_cursorIndexOfId);
						_item.setId(_tmpId);
						final Calendar _tmpCreationDate;
						final Long _tmp_7;
						if (_cursor.isNull(_cursorIndexOfCreationDate)) {
							_tmp_7 = null;
						} else {
							_tmp_7 = _cursor.getLong(_cursorIndexOfCreationDate);
						}
						_tmpCreationDate = Converters.toCalendar(_tmp_7);
						_item.setCreationDate(_tmpCreationDate);
						final Calendar _tmpLastModificationDate;
						final Long _tmp_8;
						if (_cursor.isNull(_cursorIndexOfLastModificationDate)) {
							_tmp_8 = null;
						} else {
							_tmp_8 = _cursor.getLong(_cursorIndexOfLastModificationDate);
						}
						_tmpLastModificationDate = Converters.toCalendar(_tmp_8);
						_item.setLastModificationDate(_tmpLastModificationDate);
						_result.add(_item);
					}
					return _result;
				} finally {
					// Only the cursor is closed after each run. The statement is kept for the next
					// refresh.
					_cursor.close();
				}
			}

			// Releases the shared query once the callable is garbage-collected.
			@Override
			protected void finalize() {
				_statement.release();
			}
		});
	}
}
