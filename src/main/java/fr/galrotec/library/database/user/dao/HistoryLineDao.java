/*
 * Suspending Room DAO for history_line: save() writes a batch of lines, and selectByIds() reads
 * back those whose line_id is in a given list.
 */
package fr.galrotec.library.database.user.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import fr.galrotec.library.database.user.entity.HistoryLineEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface HistoryLineDao {

    /**
     * REPLACE makes each entity overwrite any row with the same primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object save(@NotNull List<HistoryLineEntity> lines, @NotNull Continuation<? super Unit> continuation);

    /**
     * Ids with no matching row are skipped, so the result can hold fewer entries than lineIds.
     */
    @Query("\n        SELECT\n          *\n        FROM\n          history_line\n        WHERE\n          line_id IN (:lineIds)\n    ")
    @Nullable
    Object selectByIds(@NotNull List<String> lineIds, @NotNull Continuation<? super List<HistoryLineEntity>> continuation);

}
