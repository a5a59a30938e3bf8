/*
 * Blocking Room DAO for cached_plan_descriptor rows grouped by line: save() upserts and returns
 * the row id, findAllDescriptorsForLine() reads one line's rows, and clear() deletes some of them.
 */
package fr.galrotec.library.database.user.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import fr.galrotec.library.database.user.entity.CachedPlanDescriptorEntity;

import java.util.List;

import org.jetbrains.annotations.NotNull;

@Dao
public interface CachedPlanDescriptorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long save(@NotNull CachedPlanDescriptorEntity cachedPlanDescriptor);

    @Query("\n        SELECT\n          *\n        FROM\n          cached_plan_descriptor\n        WHERE\n          line_id = :lineId\n    ")
    @NotNull
    List<CachedPlanDescriptorEntity> findAllDescriptorsForLine(@NotNull String lineId);

    /**
     * Deletes only rows matching both lineId and state and returns how many went; rows of that
     * line in other states stay.
     */
    @Query("\n        DELETE FROM cached_plan_descriptor\n        WHERE\n         line_id = :lineId AND state = :state\n    ")
    int clear(@NotNull String lineId, @NotNull String state);

}
