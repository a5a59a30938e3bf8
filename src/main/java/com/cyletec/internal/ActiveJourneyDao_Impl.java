/*
 * Stores ActiveJourney rows in the active_journey table through Room: two insertion adapters write
 * a row with either ignore-on-conflict or replace-on-conflict, two reusable shared statements
 * delete every other row or set the uploaded flag, and two queries read rows back filtered and
 * ordered by createdAt. Each write is wrapped in a Completable and each read in a Single, so no
 * SQL runs until subscription, and every write runs inside its own transaction. Enum fields are
 * stored as their constant names through the private converters at the end, and instants go
 * through InstantConverter in both directions.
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

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ActiveJourneyDao_Impl implements ActiveJourneyDao {

	/**
	 * Database that every adapter, statement and query here is bound to; it also supplies the
	 * transactions around each write.
	 */
	private final RoomDatabase database;

	/**
	 * Writes with INSERT OR IGNORE: a row that collides with an existing one on a unique
	 * constraint is skipped and the stored row is kept.
	 */
	private final EntityInsertionAdapter<ActiveJourney> insertAdapter;

	/**
	 * Writes with INSERT OR REPLACE: a colliding row is deleted and the new one is stored in its
	 * place.
	 */
	private final EntityInsertionAdapter<ActiveJourney> replaceAdapter;

	/**
	 * Compiled once and reused through acquire and release; deletes every row whose id differs
	 * from the bound one.
	 */
	private final SharedSQLiteStatement deleteStatement;

	/**
	 * Reused the same way as deleteStatement; sets uploaded to 1 on rows whose id matches the
	 * bound one.
	 */
	private final SharedSQLiteStatement markUploadedStatement;

	public ActiveJourneyDao_Impl(@NonNull final RoomDatabase db) {
		this.database = db;
		this.insertAdapter = new EntityInsertionAdapter<ActiveJourney>(db) {
			@NonNull
			@Override
			public String createQuery() {
				return "INSERT OR IGNORE INTO `active_journey` (`id`,`legId`,`legEndType`,`event`,`firstLeg`,`lastLeg`,`confidence`,`createdAt`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?)";
			}

			// Placeholder positions follow the column list in createQuery, so reordering one means
			// reordering the other. Nullable fields bind NULL, but status and details are bound
			// without a null check and must be non-null, since their converters switch on the
			// value.
			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
							 final ActiveJourney value) {
				if (value.getJourneyId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getJourneyId());
				}
				if (value.getLabel() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getLabel());
				}
				if (value.getSourceType() == null) {
					statement.bindNull(3);
				} else {
					// For example, a source type of ARRIVAL is stored as the text ARRIVAL in
					// legEndType.
					statement.bindString(3, legEndTypeToString(value.getSourceType()));
				}
				statement.bindString(4, eventToString(value.getStatus()));
				// Booleans are stored as 1 or 0; the readers below treat any non-zero value as
				// true.
				statement.bindLong(5, value.isShared() ? 1L : 0L);
				statement.bindLong(6, value.isActive() ? 1L : 0L);
				statement.bindString(7, confidenceToString(value.getDetails()));
				// If InstantConverter yields null the column gets NULL, so createdAt can be empty
				// in stored rows.
				final String tmp = InstantConverter.toString(value.getStartTime());
				if (tmp == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, tmp);
				}
				statement.bindLong(9, value.isArchived() ? 1L : 0L);
			}
		};
		this.replaceAdapter = new EntityInsertionAdapter<ActiveJourney>(db) {
			@NonNull
			@Override
			public String createQuery() {
				return "INSERT OR REPLACE INTO `active_journey` (`id`,`legId`,`legEndType`,`event`,`firstLeg`,`lastLeg`,`confidence`,`createdAt`,`uploaded`) VALUES (?,?,?,?,?,?,?,?,?)";
			}

			// Binds exactly as insertAdapter does; only the conflict clause in createQuery
			// differs.
			@Override
			public void bind(@NonNull final SupportSQLiteStatement statement,
							 final ActiveJourney value) {
				if (value.getJourneyId() == null) {
					statement.bindNull(1);
				} else {
					statement.bindString(1, value.getJourneyId());
				}
				if (value.getLabel() == null) {
					statement.bindNull(2);
				} else {
					statement.bindString(2, value.getLabel());
				}
				if (value.getSourceType() == null) {
					statement.bindNull(3);
				} else {
					statement.bindString(3, legEndTypeToString(value.getSourceType()));
				}
				statement.bindString(4, eventToString(value.getStatus()));
				statement.bindLong(5, value.isShared() ? 1L : 0L);
				statement.bindLong(6, value.isActive() ? 1L : 0L);
				statement.bindString(7, confidenceToString(value.getDetails()));
				final String tmp = InstantConverter.toString(value.getStartTime());
				if (tmp == null) {
					statement.bindNull(8);
				} else {
					statement.bindString(8, tmp);
				}
				statement.bindLong(9, value.isArchived() ? 1L : 0L);
			}
		};
		this.deleteStatement = new SharedSQLiteStatement(db) {
			@NonNull
			@Override
			public String createQuery() {
				// With a NULL id, id != NULL is never true in SQL, so nothing is deleted.
				final String query = "DELETE FROM active_journey WHERE id != ?";
				return query;
			}
		};
		this.markUploadedStatement = new SharedSQLiteStatement(db) {
			@NonNull
			@Override
			public String createQuery() {
				final String query = "UPDATE active_journey SET uploaded = 1 WHERE id = ?";
				return query;
			}
		};
	}

	@Override
	public Completable insertJourney(final ActiveJourney journey) {
		// fromCallable defers the insert until subscription and runs it again on each
		// subscription; a thrown exception reaches the subscriber as onError.
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			@Nullable
			public Void call() {
				// endTransaction in the finally block commits only if setTransactionSuccessful was
				// reached, so an exception from insert rolls the write back.
				database.beginTransaction();
				try {
					insertAdapter.insert(journey);
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
				return null;
			}
		});
	}

	/**
	 * Differs from insertJourney only in using the replacing adapter.
	 */
	@Override
	public Completable upsertJourney(final ActiveJourney journey) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			@Nullable
			public Void call() {
				database.beginTransaction();
				try {
					replaceAdapter.insert(journey);
					database.setTransactionSuccessful();
				} finally {
					database.endTransaction();
				}
				return null;
			}
		});
	}

	@Override
	public Completable deleteJourneysExcept(final String journeyId) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			@Nullable
			public Void call() {
				// The shared statement is acquired and bound before the transaction begins; the
				// outer finally returns it for reuse even when the delete throws.
				final SupportSQLiteStatement stmt = deleteStatement.acquire();
				if (journeyId == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, journeyId);
				}
				try {
					database.beginTransaction();
					try {
						stmt.executeUpdateDelete();
						database.setTransactionSuccessful();
					} finally {
						database.endTransaction();
					}
				} finally {
					deleteStatement.release(stmt);
				}
				return null;
			}
		});
	}

	/**
	 * Same acquire, bind, execute and release pattern as deleteJourneysExcept; a null or unmatched
	 * id updates no rows and still completes normally.
	 */
	@Override
	public Completable markJourneyUploaded(final String journeyId) {
		return Completable.fromCallable(new Callable<Void>() {
			@Override
			@Nullable
			public Void call() {
				final SupportSQLiteStatement stmt = markUploadedStatement.acquire();
				if (journeyId == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, journeyId);
				}
				try {
					database.beginTransaction();
					try {
						stmt.executeUpdateDelete();
						database.setTransactionSuccessful();
					} finally {
						database.endTransaction();
					}
				} finally {
					markUploadedStatement.release(stmt);
				}
				return null;
			}
		});
	}

	/**
	 * Returns up to journeysCount rows with createdAt at or before timestamp and the given
	 * uploaded flag, newest createdAt first. Arguments are bound when this method is called, not
	 * when the Single is subscribed.
	 */
	@Override
	public Single<List<ActiveJourney>> findUploadedJourneysBefore(final int journeysCount,
																  final Instant timestamp,
																  final boolean uploaded) {
		final String _sql = "SELECT * FROM active_journey WHERE createdAt <= ? AND uploaded = ? ORDER BY createdAt DESC LIMIT ?";
		// Takes a pooled query object sized for three arguments; it goes back to the pool only in
		// the callable's finalize below.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
		int _argIndex = 1;
		// If the converter gives null, the bound NULL makes createdAt <= NULL never true, so the
		// list comes back empty.
		final String _tmp = InstantConverter.toString(timestamp);
		if (_tmp == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, _tmp);
		}
		_argIndex = 2;
		_statement.bindLong(_argIndex, uploaded ? 1L : 0L);
		_argIndex = 3;
		// SQLite treats a negative LIMIT as no limit and LIMIT 0 as no rows: journeysCount -1
		// returns every match, 0 returns an empty list.
		_statement.bindLong(_argIndex, journeysCount);
		// The Single emits the list, which is empty rather than an error when no row matches.
		return RxRoom.createSingle(new Callable<List<ActiveJourney>>() {
			@Override
			@Nullable
			public List<ActiveJourney> call() {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					// Column indexes are looked up once by name before the loop; a missing column
					// throws before any row is read.
					final int _cursorIndexOfJourneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "legId");
					final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "legEndType");
					final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
					final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLeg");
					final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLeg");
					final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
					final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
					// Sized by the cursor's row count so the list does not grow while filling.
					final List<ActiveJourney> _result = new ArrayList<ActiveJourney>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final String _tmpJourneyId;
						if (_cursor.isNull(_cursorIndexOfJourneyId)) {
							_tmpJourneyId = null;
						} else {
							_tmpJourneyId = _cursor.getString(_cursorIndexOfJourneyId);
						}
						final String _tmpLabel;
						if (_cursor.isNull(_cursorIndexOfLabel)) {
							_tmpLabel = null;
						} else {
							_tmpLabel = _cursor.getString(_cursorIndexOfLabel);
						}
						final TravelDirection _tmpSourceType;
						if (_cursor.isNull(_cursorIndexOfSourceType)) {
							_tmpSourceType = null;
						} else {
							final String _tmp_1 = _cursor.getString(_cursorIndexOfSourceType);
							_tmpSourceType = parseLegEndType(_tmp_1);
						}
						final TerminationReason _tmpStatus;
						// event and confidence are read without a null check, so a stored NULL or
						// a name the parsers do not know makes the whole query fail.
						final String _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
						_tmpStatus = parseEvent(_tmp_2);
						final boolean _tmpIsShared;
						final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
						_tmpIsShared = _tmp_3 != 0;
						final boolean _tmpIsActive;
						final int _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
						_tmpIsActive = _tmp_4 != 0;
						final Likelihood _tmpDetails;
						final String _tmp_5 = _cursor.getString(_cursorIndexOfDetails);
						_tmpDetails = parseConfidence(_tmp_5);
						final Instant _tmpStartTime;
						final String _tmp_6;
						if (_cursor.isNull(_cursorIndexOfStartTime)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getString(_cursorIndexOfStartTime);
						}
						// Unlike the enum columns, a NULL createdAt is passed on to
						// InstantConverter as null.
						_tmpStartTime = InstantConverter.fromString(_tmp_6);
						final boolean _tmpArchived;
						final int _tmp_7 = _cursor.getInt(_cursorIndexOfArchived);
						_tmpArchived = _tmp_7 != 0;
						// ActiveJourney's constructor takes the start time before the details, an
						// order different from the column order used in bind.
						_result.add(new ActiveJourney(_tmpJourneyId, _tmpLabel, _tmpSourceType, _tmpStatus, _tmpIsShared, _tmpIsActive, _tmpStartTime, _tmpDetails, _tmpArchived));
					}
					return _result;
				} finally {
					_cursor.close();
				}
			}

			@Override
			protected void finalize() {
				// The pooled query is released only when this callable is finalized, so every
				// subscription to the Single reruns the same bound query.
				_statement.release();
			}
		});
	}

	/**
	 * Same as findUploadedJourneysBefore without the uploaded filter, with the same NULL-timestamp
	 * and LIMIT behaviour.
	 */
	@Override
	public Single<List<ActiveJourney>> findJourneysBefore(final int journeysCount,
														  final Instant timestamp) {
		final String _sql = "SELECT * FROM active_journey WHERE createdAt <= ? ORDER BY createdAt DESC LIMIT ?";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
		int _argIndex = 1;
		final String _tmp = InstantConverter.toString(timestamp);
		if (_tmp == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, _tmp);
		}
		_argIndex = 2;
		_statement.bindLong(_argIndex, journeysCount);
		return RxRoom.createSingle(new Callable<List<ActiveJourney>>() {
			@Override
			@Nullable
			public List<ActiveJourney> call() {
				final Cursor _cursor = DBUtil.query(database, _statement, false, null);
				try {
					final int _cursorIndexOfJourneyId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "legId");
					final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "legEndType");
					final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
					final int _cursorIndexOfIsShared = CursorUtil.getColumnIndexOrThrow(_cursor, "firstLeg");
					final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "lastLeg");
					final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
					final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
					final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
					final List<ActiveJourney> _result = new ArrayList<ActiveJourney>(_cursor.getCount());
					while (_cursor.moveToNext()) {
						final String _tmpJourneyId;
						if (_cursor.isNull(_cursorIndexOfJourneyId)) {
							_tmpJourneyId = null;
						} else {
							_tmpJourneyId = _cursor.getString(_cursorIndexOfJourneyId);
						}
						final String _tmpLabel;
						if (_cursor.isNull(_cursorIndexOfLabel)) {
							_tmpLabel = null;
						} else {
							_tmpLabel = _cursor.getString(_cursorIndexOfLabel);
						}
						final TravelDirection _tmpSourceType;
						if (_cursor.isNull(_cursorIndexOfSourceType)) {
							_tmpSourceType = null;
						} else {
							final String _tmp_1 = _cursor.getString(_cursorIndexOfSourceType);
							_tmpSourceType = parseLegEndType(_tmp_1);
						}
						final TerminationReason _tmpStatus;
						final String _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
						_tmpStatus = parseEvent(_tmp_2);
						final boolean _tmpIsShared;
						final int _tmp_3 = _cursor.getInt(_cursorIndexOfIsShared);
						_tmpIsShared = _tmp_3 != 0;
						final boolean _tmpIsActive;
						final int _tmp_4 = _cursor.getInt(_cursorIndexOfIsActive);
						_tmpIsActive = _tmp_4 != 0;
						final Likelihood _tmpDetails;
						final String _tmp_5 = _cursor.getString(_cursorIndexOfDetails);
						_tmpDetails = parseConfidence(_tmp_5);
						final Instant _tmpStartTime;
						final String _tmp_6;
						if (_cursor.isNull(_cursorIndexOfStartTime)) {
							_tmp_6 = null;
						} else {
							_tmp_6 = _cursor.getString(_cursorIndexOfStartTime);
						}
						_tmpStartTime = InstantConverter.fromString(_tmp_6);
						final boolean _tmpArchived;
						final int _tmp_7 = _cursor.getInt(_cursorIndexOfArchived);
						_tmpArchived = _tmp_7 != 0;
						_result.add(new ActiveJourney(_tmpJourneyId, _tmpLabel, _tmpSourceType, _tmpStatus, _tmpIsShared, _tmpIsActive, _tmpStartTime, _tmpDetails, _tmpArchived));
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

	/**
	 * Stores each constant as its exact name; parseLegEndType maps the same names back, so the two
	 * switches must change together.
	 */
	private String legEndTypeToString(@NonNull final TravelDirection _value) {
		switch (_value) {
			case DEPARTURE:
				return "DEPARTURE";
			case ARRIVAL:
				return "ARRIVAL";
			default:
				throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
		}
	}

	/**
	 * Paired with parseEvent; a TerminationReason constant without a case here throws
	 * IllegalArgumentException on insert.
	 */
	private String eventToString(@NonNull final TerminationReason _value) {
		switch (_value) {
			case UNKNOWN:
				return "UNKNOWN";
			case USER_STARTED_JOURNEY_LEG:
				return "USER_STARTED_JOURNEY_LEG";
			case USER_ARRIVED_AT_STOP:
				return "USER_ARRIVED_AT_STOP";
			case USER_ABORTED_JOURNEY:
				return "USER_ABORTED_JOURNEY";
			default:
				throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
		}
	}

	/**
	 * Paired with parseConfidence; the four names written here are the only ones the readers
	 * accept.
	 */
	private String confidenceToString(@NonNull final Likelihood _value) {
		switch (_value) {
			case UNKNOWN:
				return "UNKNOWN";
			case UNLIKELY:
				return "UNLIKELY";
			case LIKELY:
				return "LIKELY";
			case CERTAIN:
				return "CERTAIN";
			default:
				throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
		}
	}

	/**
	 * Reverses eventToString; any other text throws IllegalArgumentException, failing the read.
	 */
	private TerminationReason parseEvent(@NonNull final String _value) {
		switch (_value) {
			case "UNKNOWN":
				return TerminationReason.UNKNOWN;
			case "USER_STARTED_JOURNEY_LEG":
				return TerminationReason.USER_STARTED_JOURNEY_LEG;
			case "USER_ARRIVED_AT_STOP":
				return TerminationReason.USER_ARRIVED_AT_STOP;
			case "USER_ABORTED_JOURNEY":
				return TerminationReason.USER_ABORTED_JOURNEY;
			default:
				throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
		}
	}

	/**
	 * Reverses confidenceToString; matching is exact and case-sensitive, so lowercase likely is
	 * rejected.
	 */
	private Likelihood parseConfidence(@NonNull final String _value) {
		switch (_value) {
			case "UNKNOWN":
				return Likelihood.UNKNOWN;
			case "UNLIKELY":
				return Likelihood.UNLIKELY;
			case "LIKELY":
				return Likelihood.LIKELY;
			case "CERTAIN":
				return Likelihood.CERTAIN;
			default:
				throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
		}
	}

	/**
	 * Only reached for non-NULL legEndType values, since NULL is mapped to a null direction before
	 * this is called.
	 */
	private TravelDirection parseLegEndType(@NonNull final String _value) {
		switch (_value) {
			case "DEPARTURE":
				return TravelDirection.DEPARTURE;
			case "ARRIVAL":
				return TravelDirection.ARRIVAL;
			default:
				throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
		}
	}

	@NonNull
	public static List<Class<?>> getDependencies() {
		return Collections.emptyList();
	}
}
