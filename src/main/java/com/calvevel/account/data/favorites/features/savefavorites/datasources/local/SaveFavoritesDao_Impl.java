/*
 * Room's implementation of SaveFavoritesDao. The constructor builds one insert adapter and one
 * update adapter, each pairing an SQL statement with a binder that writes a FavoriteDomain's six
 * columns into positional parameters. Each DAO method runs its adapter through
 * DBUtil.performBlocking, which blocks the calling thread until the write finishes. Both binders
 * share one FavoriteTypeConverter to turn the type into text.
 */
package com.calvevel.account.data.favorites.features.savefavorites.datasources.local;

import androidx.annotation.NonNull;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.calvevel.account.domain.favorites.model.FavoriteDomain;
import com.calvevel.account.domain.favorites.model.FavoriteTypeConverter;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SaveFavoritesDao_Impl implements SaveFavoritesDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<FavoriteDomain> __insertAdapterOfFavoriteDomain;

  private final EntityDeleteOrUpdateAdapter<FavoriteDomain> __updateAdapterOfFavoriteDomain;

  private final FavoriteTypeConverter __favoriteTypeConverter = new FavoriteTypeConverter();

  public SaveFavoritesDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfFavoriteDomain = new EntityInsertAdapter<FavoriteDomain>() {
      @Override
      @NonNull
      protected String createQuery() {
        // With INSERT OR REPLACE, SQLite deletes any row that clashes on a unique or primary key
        // and then inserts the new one.
        return "INSERT OR REPLACE INTO `FavoriteDomain` (`uuid`,`poiId`,`label`,`address`,`showHome`,`type`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FavoriteDomain entity) {
        // Parameter indexes are 1-based and follow the column order of the statement. A null text
        // field is bound as SQL NULL instead of being passed to bindText.
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        if (entity.getPoiId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPoiId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLabel());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAddress());
        }
        // SQLite has no boolean type, so showHome is stored as an integer: true becomes 1 and
        // false becomes 0.
        final int _tmp = entity.getShowHome() ? 1 : 0;
        statement.bindLong(5, _tmp);
        // The type column holds whatever text the converter returns, or NULL if it returns null.
        final String _tmp_1 = __favoriteTypeConverter.fromType(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfFavoriteDomain = new EntityDeleteOrUpdateAdapter<FavoriteDomain>() {
      @Override
      @NonNull
      protected String createQuery() {
        // Parameters 1 to 6 set the new values, and parameter 7 selects the row. Both come from
        // the same entity, so a favorite can only update the row that already carries its uuid.
        return "UPDATE OR REPLACE `FavoriteDomain` SET `uuid` = ?,`poiId` = ?,`label` = ?,`address` = ?,`showHome` = ?,`type` = ? WHERE `uuid` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement,
          @NonNull final FavoriteDomain entity) {
        if (entity.getUuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindText(1, entity.getUuid());
        }
        if (entity.getPoiId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getPoiId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getLabel());
        }
        if (entity.getAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getAddress());
        }
        final int _tmp = entity.getShowHome() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final String _tmp_1 = __favoriteTypeConverter.fromType(entity.getType());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindText(6, _tmp_1);
        }
        // With a null uuid the condition becomes uuid = NULL, which matches no row in SQL, so
        // nothing is updated.
        if (entity.getUuid() == null) {
          statement.bindNull(7);
        } else {
          statement.bindText(7, entity.getUuid());
        }
      }
    };
  }

  @Override
  public void saveFavorites(final List<FavoriteDomain> favorite) {
    // The arguments request a writable connection (false) inside a transaction (true). If an
    // insert throws partway through a list, the earlier rows are rolled back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Each element of the list is inserted in turn, and an empty list writes nothing.
      __insertAdapterOfFavoriteDomain.insert(_connection, favorite);
      return null;
    });
  }

  @Override
  public void saveFavorite(final FavoriteDomain favorite) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertAdapterOfFavoriteDomain.insert(_connection, favorite);
      return null;
    });
  }

  @Override
  public void updateFavorite(final FavoriteDomain favorite) {
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // handle runs the UPDATE for this one entity and reports how many rows changed; that count
      // is discarded here.
      __updateAdapterOfFavoriteDomain.handle(_connection, favorite);
      return null;
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The database needs no extra converters for this DAO, because the converter it uses is
    // created directly in the field above.
    return Collections.emptyList();
  }
}
