package fr.galrotec.domain.schedules.repositories;

import fr.galrotec.domain.schedules.models.SchedulesGroupExtra;
import fr.galrotec.domain.schedules.models.SchedulesZone;
import fr.galrotec.library.core.geo.Position;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Repository for constructing a [SchedulesZone] from a contextual [Position].
 */
public interface SchedulesZoneRepository {

    /**
     * Suspending build of a zone from the group extra and a position, returned through the
     * continuation inside a Result.
     */
    @Nullable Object getSchedulesZone_0E7RQCE(@NotNull SchedulesGroupExtra schedulesGroupExtra, @NotNull Position position, @NotNull Continuation<? super Result<SchedulesZone>> continuation);

}
