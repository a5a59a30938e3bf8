/*
 * Room DAO for the address_bookmark table that reads, counts, inserts and deletes bookmark rows;
 * several reads skip rows whose deleted flag is set, while the delete methods remove rows
 * outright. Methods taking a Continuation are Kotlin suspend functions, Flow and LiveData results
 * re-run their query when the table changes, and count() and getAllAddressBookmarkSync() block the
 * calling thread. Query text is built on BASE_QUERY, and the filter-and-sort query exists both as
 * constants and as annotation literals.
 */
package fr.galrotec.library.database.user.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import fr.galrotec.domain.bookmark.models.AddressBookmark;
import fr.galrotec.library.database.user.entity.AddressBookmarkEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface AddressBookmarkDao {

    /**
     * Selects every column with no clause, so other queries append their WHERE after it.
     */
    @NotNull
    String BASE_QUERY = "\n           SELECT\n            *\n           FROM\n             address_bookmark\n        ";

    /**
     * Keeps rows not marked deleted, and a null searchFilter disables filtering. Otherwise the
     * pattern must carry its own wildcards, since none are added: "%gare%" matches a normalized
     * name containing gare. The third test matches postal code, a literal '%' and normalized city,
     * so "75001%paris" matches it. Rows sort HOME first, then WORK, then the rest, and within each
     * group by lower-cased name, by creation_date or, for any other sort value, by id.
     */
    @NotNull
    String FIND_BOOKMARKS_QUERY = BASE_QUERY + "\n           WHERE\n             address_bookmark.deleted = 0\n             AND (\n               :searchFilter IS NULL\n               OR address_bookmark.name_normalized LIKE :searchFilter\n               OR address_bookmark.address_normalized LIKE :searchFilter\n               OR address_bookmark.address_postal_code || '%' || address_bookmark.address_city_normalized LIKE :searchFilter\n             )\n           ORDER BY\n             CASE address_bookmark.type\n               WHEN 'HOME' THEN 1\n               WHEN 'WORK' THEN 2\n               ELSE 3\n             END ASC,\n             CASE :sort\n               WHEN 'NAME' THEN\n                 CASE\n                    WHEN address_bookmark.name IS NULL THEN LOWER(address_bookmark.name)\n                    ELSE LOWER(address_bookmark.name)\n                 END\n               WHEN 'CREATION_DATE' THEN address_bookmark.creation_date\n               ELSE address_bookmark.id\n             END ASC\n        ";

    /**
     * Values bound to :sort; Room binds an enum by its name, which the CASE compares with 'NAME'
     * and 'CREATION_DATE'.
     */
    enum Sort {
        NAME, CREATION_DATE;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        @NotNull
        public static EnumEntries<Sort> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Ignores the deleted flag, so a logically deleted bookmark of that type can be returned;
     * yields null when no row matches and one row when several share the type.
     */
    @Query("\n        " + BASE_QUERY + "\n        WHERE\n          address_bookmark.type = :type     \n    ")
    @Nullable
    AddressBookmarkEntity getAddressBookmarkByType(@NotNull AddressBookmark.Type type);

    /**
     * Removes every row, flagged or not; the suspend result is the number of rows removed.
     */
    @Query("\n        DELETE FROM address_bookmark\n    ")
    Object clear(@NotNull Continuation<? super Integer> continuation);

    /**
     * Counts all rows, logically deleted ones included.
     */
    @Query("\n        SELECT\n          COUNT(1)\n        FROM\n          address_bookmark\n    ")
    int count();

    /**
     * REPLACE lets a row with an existing primary key overwrite the old one; the result is the new
     * row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object insert(@NotNull AddressBookmarkEntity bookmark, @NotNull Continuation<? super Long> continuation);

    /**
     * Returns the row even when it is marked deleted, or null when the id is absent.
     */
    @Query("\n        SELECT\n          *\n        FROM\n          address_bookmark\n        WHERE\n          address_bookmark.id = :bookmarkId\n    ")
    @Nullable
    Object selectById(int bookmarkId, @NotNull Continuation<? super AddressBookmarkEntity> continuation);

    /**
     * Hard-deletes the rows whose ids are in the array; unknown ids are ignored and an empty array
     * removes nothing.
     */
    @Query("\n        DELETE FROM\n          address_bookmark\n        WHERE\n          address_bookmark.id IN (:bookmarkIds)\n    ")
    @Nullable
    Object deleteByIds(@NotNull Integer[] bookmarkIds, @NotNull Continuation<? super Unit> continuation);

    /**
     * Removes the row regardless of its deleted flag.
     */
    @Query("\n        DELETE FROM\n          address_bookmark\n        WHERE\n          id = :bookmarkId\n    ")
    @Nullable
    Object deleteById(int bookmarkId, @NotNull Continuation<? super Unit> continuation);

    /**
     * Non-deleted rows with no ORDER BY, so their order is left to SQLite.
     */
    @Query("\n        " + BASE_QUERY + "\n        WHERE\n          address_bookmark.deleted = 0\n        ")
    @NotNull
    List<AddressBookmarkEntity> getAllAddressBookmarkSync();

    /**
     * Repeats the FIND_BOOKMARKS_QUERY text word for word, so any change must be made in every
     * copy, including the LiveData variant and Companion.
     */
    @Query(BASE_QUERY + "\n           WHERE\n             address_bookmark.deleted = 0\n             AND (\n               :searchFilter IS NULL\n               OR address_bookmark.name_normalized LIKE :searchFilter\n               OR address_bookmark.address_normalized LIKE :searchFilter\n               OR address_bookmark.address_postal_code || '%' || address_bookmark.address_city_normalized LIKE :searchFilter\n             )\n           ORDER BY\n             CASE address_bookmark.type\n               WHEN 'HOME' THEN 1\n               WHEN 'WORK' THEN 2\n               ELSE 3\n             END ASC,\n             CASE :sort\n               WHEN 'NAME' THEN\n                 CASE\n                    WHEN address_bookmark.name IS NULL THEN LOWER(address_bookmark.name)\n                    ELSE LOWER(address_bookmark.name)\n                 END\n               WHEN 'CREATION_DATE' THEN address_bookmark.creation_date\n               ELSE address_bookmark.id\n             END ASC\n        ")
    @NotNull
    Flow<List<AddressBookmarkEntity>> getAllAddressBookmarkByFilter(@Nullable String searchFilter, @NotNull Sort sort);

    /**
     * LiveData form of the same filter-and-sort query.
     */
    @Query(BASE_QUERY + "\n           WHERE\n             address_bookmark.deleted = 0\n             AND (\n               :searchFilter IS NULL\n               OR address_bookmark.name_normalized LIKE :searchFilter\n               OR address_bookmark.address_normalized LIKE :searchFilter\n               OR address_bookmark.address_postal_code || '%' || address_bookmark.address_city_normalized LIKE :searchFilter\n             )\n           ORDER BY\n             CASE address_bookmark.type\n               WHEN 'HOME' THEN 1\n               WHEN 'WORK' THEN 2\n               ELSE 3\n             END ASC,\n             CASE :sort\n               WHEN 'NAME' THEN\n                 CASE\n                    WHEN address_bookmark.name IS NULL THEN LOWER(address_bookmark.name)\n                    ELSE LOWER(address_bookmark.name)\n                 END\n               WHEN 'CREATION_DATE' THEN address_bookmark.creation_date\n               ELSE address_bookmark.id\n             END ASC\n        ")
    @NotNull
    LiveData<List<AddressBookmarkEntity>> getAllAddressBookmarkByFilterAsLiveData(@Nullable String searchFilter, @NotNull Sort sort);

    /**
     * Reads every row, logically deleted ones included.
     */
    @Query(BASE_QUERY)
    Object getAllAddressBookmark(@NotNull Continuation<? super List<AddressBookmarkEntity>> continuation);

    /**
     * Removes rows flagged deleted whose remote_id is null or empty; flagged rows that carry a
     * remote_id are kept.
     */
    @Query("\n        DELETE FROM address_bookmark  \n                 WHERE\n                    address_bookmark.deleted = 1 AND (address_bookmark.remote_id IS NULL or address_bookmark.remote_id = '')\n        ")
    @Nullable
    Object deleteLogicallyDeletedAndNotSynchronized(@NotNull Continuation<? super Unit> continuation);


    /**
     * Points to the Companion singleton, which holds public copies of both query strings.
     */
    @NotNull
    AddressBookmarkDao.Companion COMPANION = AddressBookmarkDao.Companion.INSTANCE;

    /**
     * Distinct types of non-deleted bookmarks, aliased bookmark_type and mapped back to
     * AddressBookmark.Type.
     */
    @Query("\n        SELECT\n          DISTINCT address_bookmark.type as bookmark_type\n        FROM\n          address_bookmark\n        WHERE\n          address_bookmark.deleted = 0\n        ")
    @NotNull
    LiveData<List<AddressBookmark.Type>> selectBookmarkTypesStream();

    /**
     * The static block creates INSTANCE once when the class loads, and the private constructor
     * allows no other instance.
     */
    final class Companion {
        final static Companion INSTANCE;

        @NotNull
        public final static String BASE_QUERY = "\n           SELECT\n            *\n           FROM\n             address_bookmark\n        ";

        /**
         * BASE_QUERY text followed by the filter-and-sort clause, the same text as the interface's
         * FIND_BOOKMARKS_QUERY.
         */
        @NotNull
        public final static String FIND_BOOKMARKS_QUERY = "\n           SELECT\n            *\n           FROM\n             address_bookmark\n        \n           WHERE\n             address_bookmark.deleted = 0\n             AND (\n               :searchFilter IS NULL\n               OR address_bookmark.name_normalized LIKE :searchFilter\n               OR address_bookmark.address_normalized LIKE :searchFilter\n               OR address_bookmark.address_postal_code || '%' || address_bookmark.address_city_normalized LIKE :searchFilter\n             )\n           ORDER BY\n             CASE address_bookmark.type\n               WHEN 'HOME' THEN 1\n               WHEN 'WORK' THEN 2\n               ELSE 3\n             END ASC,\n             CASE :sort\n               WHEN 'NAME' THEN\n                 CASE\n                    WHEN address_bookmark.name IS NULL THEN LOWER(address_bookmark.name)\n                    ELSE LOWER(address_bookmark.name)\n                 END\n               WHEN 'CREATION_DATE' THEN address_bookmark.creation_date\n               ELSE address_bookmark.id\n             END ASC\n        ";

        static {
            Companion companion = new Companion();
            INSTANCE = companion;
        }

        private Companion() {
        }
    }
}
