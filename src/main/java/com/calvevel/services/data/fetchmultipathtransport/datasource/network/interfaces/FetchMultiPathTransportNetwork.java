/*
 * Fetches multi-path transport options for an origin and destination through a suspending call
 * that may throw IOException.
 */
package com.calvevel.services.data.fetchmultipathtransport.datasource.network.interfaces;

import com.calvevel.webservices.resource.model.dao.multipath.MultiPathTransports;

import java.io.IOException;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchMultiPathTransportNetwork {

    /**
     * via and dateTime may be null, while from, to and providers must be given. isArrivalTime
     * qualifies dateTime.
     */
    Object fetch(@NotNull String from, @Nullable String via, @NotNull String to, boolean isArrivalTime, @Nullable String dateTime, @NotNull String providers, @NotNull Continuation<? super MultiPathTransports> continuation) throws IOException;
}
