/*
 * Retrofit declaration of a server-sent-events itinerary stream: the request model is POSTed as
 * the body, and the response is exposed as an SseResultFlow of RemoteItinerariesStreamV11 items.
 */
package fr.galrotec.library.api.bff.generated.apis;

import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamRequestV5;
import fr.galrotec.library.api.bff.generated.models.RemoteItinerariesStreamV11;
import fr.galrotec.library.core.api.call.SseResultFlow;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ItinerariesItinerariesStreamApi {

    /**
     * Unlike the other endpoints here, this method takes no Continuation and is not suspending; it
     * returns the flow directly. Its Accept header asks for a v12 event-stream media type.
     */
    @POST(value = "/itineraries/stream")
    @Headers(value = {"Accept: text/vnd.rss.bff.itinerary-stream.v12+event-stream", "Content-Type: application/vnd.rss.bff.itineraries-stream.v12+json"})
    @NotNull
    public abstract SseResultFlow<RemoteItinerariesStreamV11> itinerariesStreamV12(@Body() @NotNull RemoteItinerariesStreamRequestV5 remoteItinerariesStreamRequestV5);
}
