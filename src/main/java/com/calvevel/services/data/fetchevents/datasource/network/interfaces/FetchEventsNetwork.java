/*
 * Declares the event fetch in typed form: client, status and language are enums instead of raw
 * strings, and the result is a plain List instead of the ArrayList that the Retrofit interface
 * yields.
 */
package com.calvevel.services.data.fetchevents.datasource.network.interfaces;

import com.calvevel.services.data.fetchevents.datasource.network.model.EventClientEntity;
import com.calvevel.services.data.fetchevents.datasource.network.model.EventEntity;
import com.calvevel.services.data.fetchevents.datasource.network.model.EventLangEntity;
import com.calvevel.services.data.fetchevents.datasource.network.model.EventStatusEntity;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FetchEventsNetwork {

    /**
     * Status and lang are nullable, like the optional query parameters of the endpoint.
     */
    Object fetch(@NotNull EventClientEntity client,
                 @Nullable EventStatusEntity status,
                 @Nullable EventLangEntity lang,
                 @NotNull Continuation<? super List<EventEntity>> $completion);
}
