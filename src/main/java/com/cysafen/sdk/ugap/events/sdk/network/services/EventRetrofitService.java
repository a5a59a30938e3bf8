/*
 * Retrofit contract that POSTs the whole queued event list as one request body to the event path,
 * expecting no response body.
 */
package com.cysafen.sdk.ugap.events.sdk.network.services;

import com.cysafen.sdk.ugap.events.sdk.models.Event;
import com.cysafen.sdk.ugap.events.sdk.storage.CyclicLinkedList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventRetrofitService {


    @POST("event")
    Call<Void> postEvent(@Body CyclicLinkedList<Event> Event);
}
