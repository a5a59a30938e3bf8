package fr.galrotec.library.maas.data.micromobility.orders.repository;

import fr.galrotec.library.api.bff.generated.models.RemoteMicromobilityOrderV8;
import fr.galrotec.library.core.api.call.ApiResult;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Source of remote micromobility orders, looked up by order reference. setApiResult pushes a
 * result into the source for later reads.
 */
public interface MicromobilityOrderProvider {
    /**
     * Sets up the source repository with an [ApiResult] of [RemoteMicromobilityOrderV8].
     */
    void setApiResult(
          @NotNull ApiResult<RemoteMicromobilityOrderV8> apiResult
    );

    /**
     * Emits a flow of [ApiResult] containing [RemoteMicromobilityOrderV8]
     *
     * @param orderReference the order reference linked to the order
     *
     * @return a flow that provides an [ApiResult]
     */
    @NotNull
    Flow<ApiResult<RemoteMicromobilityOrderV8>> getMicromobilityOrderFlow(
          @NotNull String orderReference);

    /**
     * Provides an ApiResult that contains the latest [RemoteMicromobilityOrderV8]
     *
     * @param orderReference the order reference linked to the order
     *
     * @return an ApiResult
     */
    Object getLastMicromobilityOrder(
          @NotNull String orderReference,
          @NotNull Continuation<? super ApiResult<RemoteMicromobilityOrderV8>> $completion);
}
