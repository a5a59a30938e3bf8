package fr.galrotec.domain.traffic.repository;

import fr.galrotec.domain.traffic.models.TrafficLineSituation;

import java.util.List;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface of TrafficLineAlertSituationsRepository
 */
public interface TrafficLineAlertSituationsRepository {
    /**
     * Retrieve traffic line alert situations
     */
    @Nullable
    Object getAlertSituations_IoAF18A(@NotNull Continuation<? super Result<? extends List<TrafficLineSituation>>> $completion);
}
