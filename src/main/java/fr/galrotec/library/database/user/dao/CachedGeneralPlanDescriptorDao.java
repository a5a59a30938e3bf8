/*
 * Room DAO for cached_general_plan_descriptor whose four methods all suspend: save() upserts one
 * entity, clear() and deleteByType() remove rows, and getAllDescriptors() reads the whole table.
 */
package fr.galrotec.library.database.user.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import fr.galrotec.domain.plan.models.PlanDescriptor;
import fr.galrotec.library.database.user.entity.CachedGeneralPlanDescriptorEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Dao
public interface CachedGeneralPlanDescriptorDao {

    /**
     * REPLACE overwrites any row that shares the entity's primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @Nullable
    Object save(@NotNull CachedGeneralPlanDescriptorEntity cachedPlanDescriptor, @NotNull Continuation<? super Unit> continuation);

    @Query("\n        DELETE FROM cached_general_plan_descriptor\n        ")
    @Nullable
    Object clear(@NotNull Continuation<? super Unit> continuation);

    /**
     * Removes only rows of the given PlanDescriptor.Type and leaves other types cached; Room binds
     * the enum by its name.
     */
    @Query("\n        DELETE FROM cached_general_plan_descriptor\n        WHERE type = :type\n        ")
    @Nullable
    Object deleteByType(@NotNull PlanDescriptor.Type type, @NotNull Continuation<? super Unit> continuation);

    /**
     * Returns every row unfiltered, or an empty list when the table is empty.
     */
    @Query("\n        SELECT\n          *\n        FROM\n          cached_general_plan_descriptor\n        ")
    @Nullable
    Object getAllDescriptors(@NotNull Continuation<? super List<CachedGeneralPlanDescriptorEntity>> continuation);

}
