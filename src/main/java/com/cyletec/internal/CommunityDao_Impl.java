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
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyletec.model.domain.campaign.SubscriptionStatus;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunityDao_Impl implements CommunityDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfSaveCacheExpiry;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityUpsertionAdapter<Community2> __upsertionAdapterOfCommunity2;

  public CommunityDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfSaveCacheExpiry = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO synced(data, timestamp) VALUES ('community_cache_expiry', ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE community SET status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM community";
        return _query;
      }
    };
    this.__upsertionAdapterOfCommunity2 = new EntityUpsertionAdapter<Community2>(new EntityInsertionAdapter<Community2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `community` (`id`,`sortOrder`,`activeFrom`,`activeTo`,`name`,`description`,`terms`,`status`,`category`,`logo`,`logoAlternative`,`backgroundImage`,`backgroundImageAlternative`,`backgroundColor`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final Community2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getSortOrder());
        final String _tmp = InstantConverter.toString(entity.getJoinedAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSubtitle());
        }
        final String _tmp_2 = UriConverter.stringFromUri(entity.getLogoUri());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        statement.bindString(8, __SubscriptionStatus_enumToString(entity.getSubscriptionStatus()));
        if (entity.getSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSlug());
        }
        final String _tmp_3 = UriConverter.stringFromUri(entity.getBannerUri());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        final String _tmp_4 = UriConverter.stringFromUri(entity.getThumbnailUri());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
        final String _tmp_5 = UriConverter.stringFromUri(entity.getShareUri());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        final String _tmp_6 = UriConverter.stringFromUri(entity.getDetailUri());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        statement.bindLong(14, entity.getColor());
      }
    }, new EntityDeletionOrUpdateAdapter<Community2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `community` SET `id` = ?,`sortOrder` = ?,`activeFrom` = ?,`activeTo` = ?,`name` = ?,`description` = ?,`terms` = ?,`status` = ?,`category` = ?,`logo` = ?,`logoAlternative` = ?,`backgroundImage` = ?,`backgroundImageAlternative` = ?,`backgroundColor` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final Community2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getSortOrder());
        final String _tmp = InstantConverter.toString(entity.getJoinedAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getUpdatedAt());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.getTitle() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getTitle());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getSubtitle());
        }
        final String _tmp_2 = UriConverter.stringFromUri(entity.getLogoUri());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        statement.bindString(8, __SubscriptionStatus_enumToString(entity.getSubscriptionStatus()));
        if (entity.getSlug() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getSlug());
        }
        final String _tmp_3 = UriConverter.stringFromUri(entity.getBannerUri());
        if (_tmp_3 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_3);
        }
        final String _tmp_4 = UriConverter.stringFromUri(entity.getThumbnailUri());
        if (_tmp_4 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_4);
        }
        final String _tmp_5 = UriConverter.stringFromUri(entity.getShareUri());
        if (_tmp_5 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_5);
        }
        final String _tmp_6 = UriConverter.stringFromUri(entity.getDetailUri());
        if (_tmp_6 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_6);
        }
        statement.bindLong(14, entity.getColor());
        if (entity.getId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getId());
        }
      }
    });
  }

  @Override
  public Completable saveCacheExpiry(final Instant cacheExpiration) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSaveCacheExpiry.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(cacheExpiration);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSaveCacheExpiry.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateStatus(final String communityId, final SubscriptionStatus status) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, __SubscriptionStatus_enumToString(status));
        }
        _argIndex = 2;
        if (communityId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, communityId);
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
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable upsertCommunities(final List<Community2> communities) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfCommunity2.upsert(communities);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<Community2> getCommunity(final String communityId) {
    final String _sql = "SELECT * FROM community WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    return Maybe.fromCallable(new Callable<Community2>() {
      @Override
      @Nullable
      public Community2 call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTo");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfBannerUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logoAlternative");
          final int _cursorIndexOfShareUri = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfDetailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageAlternative");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final Community2 _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Instant _tmpJoinedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfJoinedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfJoinedAt);
            }
            _tmpJoinedAt = InstantConverter.fromString(_tmp);
            final Instant _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = InstantConverter.fromString(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final Uri _tmpLogoUri;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLogoUri)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLogoUri);
            }
            _tmpLogoUri = UriConverter.uriFromString(_tmp_2);
            final SubscriptionStatus _tmpSubscriptionStatus;
            _tmpSubscriptionStatus = __SubscriptionStatus_stringToEnum(_cursor.getString(_cursorIndexOfSubscriptionStatus));
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Uri _tmpBannerUri;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBannerUri)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBannerUri);
            }
            _tmpBannerUri = UriConverter.uriFromString(_tmp_3);
            final Uri _tmpThumbnailUri;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfThumbnailUri);
            }
            _tmpThumbnailUri = UriConverter.uriFromString(_tmp_4);
            final Uri _tmpShareUri;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShareUri)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShareUri);
            }
            _tmpShareUri = UriConverter.uriFromString(_tmp_5);
            final Uri _tmpDetailUri;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDetailUri)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDetailUri);
            }
            _tmpDetailUri = UriConverter.uriFromString(_tmp_6);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _result = new Community2(_tmpId,_tmpSortOrder,_tmpJoinedAt,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpSlug,_tmpSubscriptionStatus,_tmpLogoUri,_tmpBannerUri,_tmpThumbnailUri,_tmpShareUri,_tmpDetailUri,_tmpColor);
          } else {
            _result = null;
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
  public Single<List<Community2>> getAllCommunities() {
    final String _sql = "SELECT * FROM community ORDER BY sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Community2>>() {
      @Override
      @Nullable
      public List<Community2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTo");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfBannerUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logoAlternative");
          final int _cursorIndexOfShareUri = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfDetailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageAlternative");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final List<Community2> _result = new ArrayList<Community2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Community2 _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Instant _tmpJoinedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfJoinedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfJoinedAt);
            }
            _tmpJoinedAt = InstantConverter.fromString(_tmp);
            final Instant _tmpUpdatedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = InstantConverter.fromString(_tmp_1);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final Uri _tmpLogoUri;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLogoUri)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLogoUri);
            }
            _tmpLogoUri = UriConverter.uriFromString(_tmp_2);
            final SubscriptionStatus _tmpSubscriptionStatus;
            _tmpSubscriptionStatus = __SubscriptionStatus_stringToEnum(_cursor.getString(_cursorIndexOfSubscriptionStatus));
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Uri _tmpBannerUri;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfBannerUri)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfBannerUri);
            }
            _tmpBannerUri = UriConverter.uriFromString(_tmp_3);
            final Uri _tmpThumbnailUri;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfThumbnailUri);
            }
            _tmpThumbnailUri = UriConverter.uriFromString(_tmp_4);
            final Uri _tmpShareUri;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfShareUri)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfShareUri);
            }
            _tmpShareUri = UriConverter.uriFromString(_tmp_5);
            final Uri _tmpDetailUri;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDetailUri)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfDetailUri);
            }
            _tmpDetailUri = UriConverter.uriFromString(_tmp_6);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item = new Community2(_tmpId,_tmpSortOrder,_tmpJoinedAt,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpSlug,_tmpSubscriptionStatus,_tmpLogoUri,_tmpBannerUri,_tmpThumbnailUri,_tmpShareUri,_tmpDetailUri,_tmpColor);
            _result.add(_item);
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
  public Cursor getLogoCursor(final String communityId) {
    final String _sql = "SELECT logo, logoAlternative, backgroundImage, backgroundImageAlternative FROM community WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    final Cursor _tmpResult = __db.query(_statement);
    return _tmpResult;
  }

  @Override
  public Maybe<Instant> getCacheExpiry() {
    final String _sql = "SELECT timestamp FROM synced WHERE data = 'community_cache_expiry'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Instant>() {
      @Override
      @Nullable
      public Instant call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Instant _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = InstantConverter.fromString(_tmp);
          } else {
            _result = null;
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
  public Single<List<Community2>> getActiveCommunities(final Instant activeAt) {
    final String _sql = "SELECT * FROM community WHERE (activeFrom IS NULL OR strftime('%Y-%m-%d %H:%M:%f', activeFrom) <= strftime('%Y-%m-%d %H:%M:%f', ?)) AND (activeTo IS NULL OR strftime('%Y-%m-%d %H:%M:%f', activeTo) >= strftime('%Y-%m-%d %H:%M:%f', ?)) ORDER BY sortOrder ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(activeAt);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    final String _tmp_1 = InstantConverter.toString(activeAt);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp_1);
    }
    return RxRoom.createSingle(new Callable<List<Community2>>() {
      @Override
      @Nullable
      public List<Community2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
          final int _cursorIndexOfJoinedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "activeTo");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfLogoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "terms");
          final int _cursorIndexOfSubscriptionStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfBannerUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfThumbnailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "logoAlternative");
          final int _cursorIndexOfShareUri = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImage");
          final int _cursorIndexOfDetailUri = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundImageAlternative");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final List<Community2> _result = new ArrayList<Community2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Community2 _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            final Instant _tmpJoinedAt;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfJoinedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfJoinedAt);
            }
            _tmpJoinedAt = InstantConverter.fromString(_tmp_2);
            final Instant _tmpUpdatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = InstantConverter.fromString(_tmp_3);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final Uri _tmpLogoUri;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLogoUri)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfLogoUri);
            }
            _tmpLogoUri = UriConverter.uriFromString(_tmp_4);
            final SubscriptionStatus _tmpSubscriptionStatus;
            _tmpSubscriptionStatus = __SubscriptionStatus_stringToEnum(_cursor.getString(_cursorIndexOfSubscriptionStatus));
            final String _tmpSlug;
            if (_cursor.isNull(_cursorIndexOfSlug)) {
              _tmpSlug = null;
            } else {
              _tmpSlug = _cursor.getString(_cursorIndexOfSlug);
            }
            final Uri _tmpBannerUri;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfBannerUri)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfBannerUri);
            }
            _tmpBannerUri = UriConverter.uriFromString(_tmp_5);
            final Uri _tmpThumbnailUri;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfThumbnailUri)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfThumbnailUri);
            }
            _tmpThumbnailUri = UriConverter.uriFromString(_tmp_6);
            final Uri _tmpShareUri;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfShareUri)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfShareUri);
            }
            _tmpShareUri = UriConverter.uriFromString(_tmp_7);
            final Uri _tmpDetailUri;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfDetailUri)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfDetailUri);
            }
            _tmpDetailUri = UriConverter.uriFromString(_tmp_8);
            final int _tmpColor;
            _tmpColor = _cursor.getInt(_cursorIndexOfColor);
            _item = new Community2(_tmpId,_tmpSortOrder,_tmpJoinedAt,_tmpUpdatedAt,_tmpTitle,_tmpSubtitle,_tmpSlug,_tmpSubscriptionStatus,_tmpLogoUri,_tmpBannerUri,_tmpThumbnailUri,_tmpShareUri,_tmpDetailUri,_tmpColor);
            _result.add(_item);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __SubscriptionStatus_enumToString(@NonNull final SubscriptionStatus _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case SUBSCRIBED: return "SUBSCRIBED";
      case NOT_SUBSCRIBED: return "NOT_SUBSCRIBED";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private SubscriptionStatus __SubscriptionStatus_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return SubscriptionStatus.UNKNOWN;
      case "SUBSCRIBED": return SubscriptionStatus.SUBSCRIBED;
      case "NOT_SUBSCRIBED": return SubscriptionStatus.NOT_SUBSCRIBED;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
