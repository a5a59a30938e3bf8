package fr.galrotec.domain.traffic.repository;

import fr.galrotec.domain.traffic.models.TrafficLineSituationDetails;
import fr.galrotec.domain.traffic.models.TrafficSituations;

import kotlin.Result;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface of TrafficLineSituationsRepository
 */
public interface TrafficLineSituationsRepository {

    /**
     * This is a suspending call: the return value may be the suspension marker. Success or failure
     * arrives as a Result via $completion.
     */
    @Nullable
    Object getTrafficLineSituations_IoAF18A(@NotNull Continuation<? super Result<TrafficSituations>> $completion);

    /**
     * Fetches details for the single line named by the line argument.
     */
    @Nullable
    Object getTrafficLineSituationDetails_gIAlu_s(@NotNull String line,
                                          @NotNull Continuation<? super Result<TrafficLineSituationDetails>> $completion);
}
