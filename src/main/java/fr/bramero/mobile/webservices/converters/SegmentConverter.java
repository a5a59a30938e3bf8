/*
 * Gson deserializer for an itinerary segment whose details object has a different shape for each
 * transport mode. Plain fields are copied when present, while traffic event references and the
 * transport are handed back to the Gson context. The transport's mode then picks which details
 * class to build. An empty object yields null.
 */
package fr.bramero.mobile.webservices.converters;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import fr.bramero.mobile.bo.ri.BicycleSegmentDetails;
import fr.bramero.mobile.bo.ri.CarpoolingSegmentDetails;
import fr.bramero.mobile.bo.ri.ScooterSegmentDetails;
import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.bo.ri.TrafficEventRef;
import fr.bramero.mobile.bo.ri.Transport;
import fr.bramero.mobile.bo.ri.TransportSegmentDetails;
import fr.bramero.mobile.bo.ri.WalkSegmentDetails;

import java.lang.reflect.Type;

/**
 * Convertisseur personnalisé pour un Segment de RIJson. En effet, ce segment peut avoir
 * des détails différents en fonction du mode de transport associé
 */
public class SegmentConverter implements JsonDeserializer<Segment>  {

    private static final String TAG = SegmentConverter.class.getSimpleName();

    @Override
    public Segment deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {

        Segment segment = null;

        JsonObject root = json.getAsJsonObject();
        if (root != null && root.size() > 0) {
            segment = new Segment();

            if (root.has("startTime")) {
                segment.setStartTime(root.get("startTime").getAsString());
            }

            if (root.has("endTime")) {
                segment.setEndTime(root.get("endTime").getAsString());
            }

            if (root.has("duration")) {
                segment.setDuration(root.get("duration").getAsInt());
            }

            if (root.has("impactPerburbation")) {
                // valueOf needs the exact constant name; any other text throws
                // IllegalArgumentException and aborts the whole segment.
                segment.setImpactPerburbation(Segment.ImpactPerturbationType.valueOf(
                        root.get("impactPerburbation").getAsString()));
            }

            if (root.has("trafficEventsRefs")) {
                JsonArray eventsJson = root.get("trafficEventsRefs").getAsJsonArray();
                // Each reference goes through the context, so any adapter registered for
                // TrafficEventRef applies; references are added in array order.
                for (int i = 0; i < eventsJson.size(); i++) {
                    segment.addTrafficEvents(context.<TrafficEventRef>deserialize(eventsJson.get(i), TrafficEventRef.class));
                }
            }

            if (root.has("transport")) {
                // Must come before the details step, which reads the mode from this transport.
                segment.setTransport(context.<Transport>deserialize(root.get("transport"), Transport.class));
            }

            if (root.has("webUrl")) {
                segment.setWebUrl(root.get("webUrl").getAsString());
            }

            if (root.has("mobileUrl")) {
                segment.setMobileUrl(root.get("mobileUrl").getAsString());
            }

            // Without a transport no details are built, even if a details object exists.
            if (segment.getTransport() != null) {
                String type = segment.getTransport().getMode();
                if ("walk".equals(type)) {
                    segment.setDetails(context.<WalkSegmentDetails>deserialize(root.get("details"), WalkSegmentDetails.class));
                } else if ("bicycle".equals(type)) {
                    segment.setDetails(context.<BicycleSegmentDetails>deserialize(root.get("details"), BicycleSegmentDetails.class));
                } else if ("rail".equals(type) || "bus".equals(type) ||
                        "metro".equals(type) || "tram".equals(type)) {
                    segment.setDetails(context.<TransportSegmentDetails>deserialize(root.get("details"), TransportSegmentDetails.class));
                } else if ("carpooling".equals(type)) {
                    segment.setDetails(context.<CarpoolingSegmentDetails>deserialize(root.get("details"), CarpoolingSegmentDetails.class));
                } else if ("scooter".equals(type)) {
                    segment.setDetails(context.<ScooterSegmentDetails>deserialize(root.get("details"), ScooterSegmentDetails.class));
                } else {
                    // Unknown modes are only logged at debug level; the segment is still returned,
                    // with its details left unset.
                    Log.d(TAG, "!!!!!!!! Erreur avec le deserializer !!!!!!!!!!!!!!!!!!");
                    Log.d(TAG, "Type non géré : " + type);
                }
            }
        }

        return segment;
    }
}
