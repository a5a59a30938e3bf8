package fr.galrotec.domain.traffic.repository;

import fr.galrotec.domain.traffic.models.TrafficAlertScheduling;
import fr.galrotec.domain.traffic.models.TrafficLineAlertDetails;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Interface of TrafficLineAlertsRepository
 */
public interface TrafficLineAlertsRepository {

    /**
     * This is a suspending call: the returned Object may be the suspension marker. The Result
     * reaches $completion either way.
     */
    @Nullable
    Object getLineAlertsDetails_IoAF18A(@NotNull Continuation<? super Result<? extends List<TrafficLineAlertDetails>>> $completion);

    @Nullable
    Object getAlertsDetailsByLine_gIAlu_s(@NotNull String lineId,
                                  @NotNull Continuation<? super Result<TrafficLineAlertDetails>> $completion);

    /**
     * This method is keyed by line name, while the get-by-line and delete calls take a line id.
     */
    @Nullable
    Object createOrUpdateAlert_0E7RQCE(@NotNull String lineName,
                               @NotNull TrafficAlertScheduling payload,
                               @NotNull Continuation<? super Result<Unit>> $completion);

    /**
     * On success the Result carries a list of alert details, not Unit as
     * createOrUpdateAlert_0E7RQCE does.
     */
    @Nullable
    Object deleteAlert_gIAlu_s(@NotNull String lineId,
                       @NotNull Continuation<? super Result<? extends List<TrafficLineAlertDetails>>> $completion);
}
