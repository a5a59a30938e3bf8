package fr.galrotec.domain.poi.repositories;

import fr.galrotec.domain.poi.models.MapPoi;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface DockingStationPoisRepository {
    /**
     * Suspend function returning a Kotlin Result. The name suffix belongs to its Java name. The
     * bounds are given as the northeast corner, then the southwest.
     */
    @Nullable
    Object getDockingStationPois_bMdYcbs(double northeastLatitude, double northeastLongitude, double southwestLatitude, double southwestLongitude, double zoomLevel, boolean forceRefresh, @NotNull Continuation<? super Result<? extends List<MapPoi.DockingStation>>> continuation);
}
