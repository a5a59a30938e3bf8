/*
 * Implements TransitNodeDao over a RoomDatabase, mapping TransitNode objects to rows of the
 * transit_node table. The writes, clear and upsert5, run their statements in a transaction inside
 * Completable.fromCallable, so nothing touches the database until subscription and a failure rolls
 * back the whole call. The reads bind their arguments when the method is called, then query, walk
 * the cursor and rebuild each TransitNode from id, region and two string-set columns using the
 * shared StringSetConverter. The getCategories set is stored in the connectedNodes column and
 * getTags in connectedRegions, and every read maps those columns back the same way.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Silences the unchecked and deprecation warnings raised by the Room helper types used throughout
 * this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TransitNodeDaoImpl implements TransitNodeDao {

    // Every statement, cursor query and transaction in this class runs on this database; clear and
    // upsert5 also begin and end its transactions directly.
    private final RoomDatabase database;

    // Holds one compiled DELETE that is reused; each use must acquire it and then hand it back
    // with release, as clear does in its outer finally block.
    private final SharedSQLiteStatement deleteAllStatement;

    // Combines the insert adapter and the update adapter built in the constructor. Room tries the
    // INSERT first and, when it fails on a uniqueness conflict, runs the UPDATE for that entity
    // instead.
    private final EntityUpsertionAdapter<TransitNode> upsertAdapter;

    // One converter instance serves both directions: toDatabase turns a Set<String> into column
    // text on write, and fromDatabase turns the text back into a set on read.
    private final StringSetConverter converter = new StringSetConverter();

    public TransitNodeDaoImpl(
            @NonNull RoomDatabase database
    ) {
        this.database = database;
        // The DELETE has no WHERE clause, so executing it removes every row of transit_node.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                String query = "DELETE FROM transit_node";
                return query;
            }
        };
        this.upsertAdapter = new EntityUpsertionAdapter<>(
                new EntityInsertionAdapter<TransitNode>(database) {
                    @Override
                    @NonNull
                    public String createQuery() {
                        // Placeholders 1 to 4 follow this column order and the bind order below;
                        // changing one without the other stores values in the wrong columns.
                        String query = "INSERT INTO `transit_node` (`id`,`region`,`connectedNodes`,`connectedRegions`) VALUES (?,?,?,?)";
                        return query;
                    }

                    @Override
                    public void bind(
                            @NonNull SupportSQLiteStatement statement,
                            TransitNode entity
                    ) {
                        // Android's bindString does not accept null, so each nullable value is
                        // bound with bindNull instead.
                        if (entity.getId() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, entity.getId());
                        }
                        if (entity.getRegion() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.getRegion());
                        }
                        // The categories set is written to the connectedNodes column at position
                        // 3; a null result from the converter becomes SQL NULL.
                        final String _tmp = converter.toDatabase(entity.getCategories());
                        if (_tmp == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, _tmp);
                        }
                        // The tags set goes to connectedRegions at position 4, matching how the
                        // reads rebuild the tags from that column.
                        final String _tmp_1 = converter.toDatabase(entity.getTags());
                        if (_tmp_1 == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, _tmp_1);
                        }
                    }
                },
                new EntityDeletionOrUpdateAdapter<TransitNode>(database) {
                    @Override
                    @NonNull
                    public String createQuery() {
                        // Five placeholders: the four SET values plus the id in the WHERE clause.
                        // The update therefore targets the row whose id equals the entity's own
                        // id, and rewrites the key with the same value.
                        String query = "UPDATE `transit_node` SET `id` = ?,`region` = ?,`connectedNodes` = ?,`connectedRegions` = ? WHERE `id` = ?";
                        return query;
                    }

                    @Override
                    public void bind(
                            @NonNull SupportSQLiteStatement statement,
                            TransitNode entity
                    ) {
                        if (entity.getId() == null) {
                            statement.bindNull(1);
                        } else {
                            statement.bindString(1, entity.getId());
                        }
                        if (entity.getRegion() == null) {
                            statement.bindNull(2);
                        } else {
                            statement.bindString(2, entity.getRegion());
                        }
                        final String _tmp = converter.toDatabase(entity.getCategories());
                        if (_tmp == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, _tmp);
                        }
                        final String _tmp_1 = converter.toDatabase(entity.getTags());
                        if (_tmp_1 == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, _tmp_1);
                        }
                        // Position 5 repeats the id for the WHERE clause; if the id is null, id =
                        // NULL matches no row and the update changes nothing.
                        if (entity.getId() == null) {
                            statement.bindNull(5);
                        } else {
                            statement.bindString(5, entity.getId());
                        }
                    }
                }
        );
    }

    // The delete runs inside the callable, so it happens on each subscription and not when clear
    // is called.
    @Override
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                // The statement is acquired before the transaction and released in the outer
                // finally, so it is handed back even if beginTransaction or the delete throws.
                SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Marking success before endTransaction makes it commit; if
                        // executeUpdateDelete throws, this line is skipped and endTransaction
                        // rolls the delete back.
                        database.setTransactionSuccessful();
                        return null;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllStatement.release(_stmt);
                }
            }
        });
    }

    // Reads every row with no filter; an empty table gives an empty list, not an error.
    @Override
    public Single<List<TransitNode>> getAll() {
        // The columns are aliased in a fixed order because the loop below reads them by position 0
        // to 3, not by name; reordering this SELECT changes which field each value lands in.
        final String _sql = "SELECT `transit_node`.`id` AS `id`, `transit_node`.`region` AS `region`, `transit_node`.`connectedNodes` AS `connectedNodes`, `transit_node`.`connectedRegions` AS `connectedRegions` FROM transit_node";
        // Takes a pooled query with zero arguments; it is released only in the callable's
        // finalize, so it stays reserved as long as the callable is reachable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<TransitNode>>() {
            @Override
            @Nullable
            public List<TransitNode> call() {
                // The query runs on each subscription against the table as it is at that moment;
                // the Single does not emit again when the table changes later.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // getCount sizes the list up front, so adding every row needs no regrowth.
                    final ArrayList<TransitNode> nodes = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(0)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(0);
                        }
                        final String _tmpRegion;
                        if (_cursor.isNull(1)) {
                            _tmpRegion = null;
                        } else {
                            _tmpRegion = _cursor.getString(1);
                        }
                        final String _tmpCategories;
                        if (_cursor.isNull(2)) {
                            _tmpCategories = null;
                        } else {
                            _tmpCategories = _cursor.getString(2);
                        }
                        final Set<String> _tmpCategories_1;
                        // Null column text is still passed to fromDatabase, so what a node
                        // receives for a missing set depends on the converter.
                        _tmpCategories_1 = converter.fromDatabase(_tmpCategories);
                        final String _tmpTags;
                        if (_cursor.isNull(3)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(3);
                        }
                        final Set<String> _tmpTags_1;
                        _tmpTags_1 = converter.fromDatabase(_tmpTags);
                        // Arguments are id, region, then the set read from connectedNodes and the
                        // set read from connectedRegions, matching how getCategories and getTags
                        // are written.
                        final TransitNode _item = new TransitNode(_tmpId,_tmpRegion,_tmpCategories_1,_tmpTags_1);
                        nodes.add(_item);
                    }
                    return nodes;
                } finally {
                    // Closing the cursor in finally frees it even when a column read or the
                    // converter throws.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is garbage collected, not after the first
            // run, so later subscriptions reuse the same statement.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    // Writes all the given nodes in one transaction, so if any insert or update throws, nothing
    // from this call is kept; an empty array commits an empty transaction.
    @Override
    public Completable upsert5(final TransitNode... transitNodes) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                database.beginTransaction();
                try {
                    // For each node the adapter either inserts or, on a key conflict, updates. For
                    // example, upserting an existing id with a new region replaces that row's
                    // region instead of adding a second row.
                    upsertAdapter.upsert(transitNodes);
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    // Arguments are bound when getById is called, not at subscription. A null id binds NULL, and
    // since id = NULL is never true in SQL, the Maybe completes empty.
    @Override
    public Maybe<TransitNode> getById(final String id) {
        final String _sql = "SELECT * FROM transit_node WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Maybe.fromCallable turns a null return into completion without a value, which is how a
        // missing id reaches the caller.
        return Maybe.fromCallable(new Callable<TransitNode>() {
            @Override
            @Nullable
            public TransitNode call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // SELECT * has no fixed column order, so each index is looked up by name;
                    // getColumnIndexOrThrow throws if the table lacks the column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
                    final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedNodes");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedRegions");
                    final TransitNode _result;
                    // Only the first row is turned into a node; any further rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpRegion;
                        if (_cursor.isNull(_cursorIndexOfRegion)) {
                            _tmpRegion = null;
                        } else {
                            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                        }
                        final String _tmpCategories;
                        if (_cursor.isNull(_cursorIndexOfCategories)) {
                            _tmpCategories = null;
                        } else {
                            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                        }
                        final Set<String> _tmpCategories_1;
                        _tmpCategories_1 = converter.fromDatabase(_tmpCategories);
                        final String _tmpTags;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        }
                        final Set<String> _tmpTags_1;
                        _tmpTags_1 = converter.fromDatabase(_tmpTags);
                        _result = new TransitNode(_tmpId,_tmpRegion,_tmpCategories_1,_tmpTags_1);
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

    // The SQL is built on each call because the number of placeholders equals the number of ids.
    @Override
    public Single<List<TransitNode>> getByIds(final Collection<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM transit_node WHERE id IN (");
        // A null collection still gets one placeholder, bound to NULL below, so the query returns
        // no rows. For example, ids {"a","b"} give size 2 and "IN (?,?)", with "a" at 1 and "b" at
        // 2.
        final int _inputSize = ids == null ? 1 : ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
        // Binding follows the collection's iteration order. A null element binds NULL and matches
        // nothing, and a repeated id still yields its node once, because each row is tested
        // against the whole list.
        if (ids == null) {
            _statement.bindNull(1);
        } else {
            int _argIndex = 1;
            for (String _item : ids) {
                if (_item == null) {
                    _statement.bindNull(_argIndex);
                } else {
                    _statement.bindString(_argIndex, _item);
                }
                _argIndex++;
            }
        }
        // Rows come back in the order SQLite scans them, not in the order of ids; ids with no row
        // are simply absent, so the list can be shorter than the input.
        return RxRoom.createSingle(new Callable<List<TransitNode>>() {
            @Override
            @Nullable
            public List<TransitNode> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
                    final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedNodes");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedRegions");
                    final ArrayList<TransitNode> nodes = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpRegion;
                        if (_cursor.isNull(_cursorIndexOfRegion)) {
                            _tmpRegion = null;
                        } else {
                            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                        }
                        final String _tmpCategories;
                        if (_cursor.isNull(_cursorIndexOfCategories)) {
                            _tmpCategories = null;
                        } else {
                            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                        }
                        final Set<String> _tmpCategories_1;
                        _tmpCategories_1 = converter.fromDatabase(_tmpCategories);
                        final String _tmpTags;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        }
                        final Set<String> _tmpTags_1;
                        _tmpTags_1 = converter.fromDatabase(_tmpTags);
                        final TransitNode _item_1 = new TransitNode(_tmpId,_tmpRegion,_tmpCategories_1,_tmpTags_1);
                        nodes.add(_item_1);
                    }
                    return nodes;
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

    // Returns every node whose region equals the argument; a null region binds NULL, matches no
    // row and gives an empty list rather than the nodes with a null region.
    @Override
    public Single<List<TransitNode>> getByRegion(final String region) {
        final String _sql = "SELECT * FROM transit_node WHERE region = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (region == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, region);
        }
        return RxRoom.createSingle(new Callable<List<TransitNode>>() {
            @Override
            @Nullable
            public List<TransitNode> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // As in getByIds, SELECT * is used, so each column is resolved by name rather
                    // than by position.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
                    final int _cursorIndexOfCategories = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedNodes");
                    final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "connectedRegions");
                    final ArrayList<TransitNode> nodes = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpRegion;
                        if (_cursor.isNull(_cursorIndexOfRegion)) {
                            _tmpRegion = null;
                        } else {
                            _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
                        }
                        final String _tmpCategories;
                        if (_cursor.isNull(_cursorIndexOfCategories)) {
                            _tmpCategories = null;
                        } else {
                            _tmpCategories = _cursor.getString(_cursorIndexOfCategories);
                        }
                        final Set<String> _tmpCategories_1;
                        _tmpCategories_1 = converter.fromDatabase(_tmpCategories);
                        final String _tmpTags;
                        if (_cursor.isNull(_cursorIndexOfTags)) {
                            _tmpTags = null;
                        } else {
                            _tmpTags = _cursor.getString(_cursorIndexOfTags);
                        }
                        final Set<String> _tmpTags_1;
                        _tmpTags_1 = converter.fromDatabase(_tmpTags);
                        final TransitNode _item_2 = new TransitNode(_tmpId,_tmpRegion,_tmpCategories_1,_tmpTags_1);
                        nodes.add(_item_2);
                    }
                    return nodes;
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

    // Returns an empty list: this class names no converter classes and converts sets only through
    // its own converter field.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
