/*
 * Sends all stored events to the server in one batch and removes that many from storage once the
 * server accepts them. sendSavedEvents turns the saved list into JSON bytes with Jackson and
 * Base64-encodes them without line breaks. It then hands the string and the event count to a new
 * EventPresenter, which calls back into this class. Failures are only logged, so the events stay
 * stored for a later call. One shared instance is created on first access.
 */
package com.cysafen.sdk.ugap.events.sdk.network

import android.util.Base64

import com.cysafen.sdk.ugap.common.entrypoint.Cause
import com.cysafen.sdk.ugap.common.entrypoint.Failure
import com.cysafen.sdk.ugap.common.util.UGAPLogger
import com.cysafen.sdk.ugap.events.sdk.network.services.EventPresenter
import com.cysafen.sdk.ugap.events.sdk.network.services.EventRetrofitService
import com.cysafen.sdk.ugap.events.sdk.storage.EventStorage
import com.cysafen.sdk.ugap.events.sdk.utils.UtilsMethods
import com.fasterxml.jackson.databind.ObjectMapper

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.Retrofit

class EventNetwork private constructor() : EventPresenter.EventListener {

    private val retrofit: Retrofit = NetworkFactory.getInstance().createRetrofitClient()


    fun createHTTPDebug(response: Response<Void>, message: String) {
        UtilsMethods.debugi("[HTTP ${response.code()}] $message")
    }


    fun sendSavedEvents() {
        UtilsMethods.debugi("Try sending events to ${retrofit.baseUrl()}")
        val eventsRetrofitService = retrofit.create(EventRetrofitService::class.java)
        val eventsSaved = EventStorage.getInstance().getsSavedEvents()
        val json = ObjectMapper().writeValueAsBytes(eventsSaved)

        val testjson = Base64.encodeToString(json, Base64.NO_WRAP)
        UGAPLogger.info("JSON events : $testjson")

        // An empty list is still serialized and logged, but it sends no request.
        if (eventsSaved.size > 0) {
            // Retrofit call
            val eventPresenter = EventPresenter()
            // inject must run before event, because the presenter's listener is lateinit and a
            // callback before it is set would throw.
            eventPresenter.inject(this)
            eventPresenter.event(testjson, eventsSaved.size)
        }
    }

    /**
     * Only the count events of the batch the server accepted leave storage, so events saved while
     * it was on its way stay. string() reads and closes the body, so it can be read only once.
     */
    override fun eventSuccess(message: ResponseBody, count: Int) {
        UGAPLogger.info("Events sent success ${message.string()}")
        EventStorage.getInstance().clearEvents(count)
    }

    /**
     * Nothing is cleared here, so the same events are sent again on the next sendSavedEvents call.
     */
    override fun eventError(message: String?, failure: Failure, cause: Cause) {
        UGAPLogger.info("Events sent failure $message failure $failure cause $cause")
    }

    companion object {

        private var eventNetwork: EventNetwork? = null


        /**
         * Created on first access and reused after that; once past the null check the getter
         * always returns an instance, though its type is nullable.
         */
        @JvmStatic
        val instance: EventNetwork?
            get() {

                if (eventNetwork == null) {
                    eventNetwork = EventNetwork()
                }

                return eventNetwork
            }
    }
}
