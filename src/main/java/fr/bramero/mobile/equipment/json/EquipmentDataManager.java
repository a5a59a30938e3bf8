/*
 * Downloads the equipment JSON feed and turns it into Equipment objects for one station, keeping
 * only entries the draft reports as failures. The constructor builds shared display resources:
 * type icons and labels, plus a date format and styled status texts unless simple is set. It also
 * initializes the station id table that filtering depends on. getEquipments fetches the feed
 * synchronously and passes its stream to readEquipment. The document is then walked top-down:
 * parseEquipments finds the list, parseEquipmentsList iterates its objects, parseEquipment fills
 * one reused DraftEquipment per object, and parseTravaux reads its works periods.
 */
package fr.bramero.mobile.equipment.json;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.Pair;

import com.lansavo.ratp.R;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.JsonUtils;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.api.RatpEquipmentApi;

import fr.bramero.mobile.equipment.Equipment;
import fr.bramero.mobile.tools.ParisineTypeSpan;

import java.io.IOException;
import java.io.Reader;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class EquipmentDataManager {

    /**
     * JSON key names, matched exactly and case-sensitively against the names returned by the
     * parser.
     */
    private static final String EQUIPMENT_NAME = "equipements";
    private static final String EQUIPMENT_DATA_ORIGIN = "origine";
    private static final String EQUIPMENT_DATA_DESTINATION = "destination";
    private static final String EQUIPMENT_DATA_SENS = "sens";
    private static final String EQUIPMENT_DATA_STATION = "station";
    private static final String EQUIPMENT_DATA_INCIDENT = "incident";
    private static final String EQUIPMENT_DATA_DATEREMISEENSERVICE = "dateRemiseEnService";
    private static final String EQUIPMENT_DATA_TYPE = "type";
    private static final String EQUIPMENT_DATA_ENFONCTION = "enFonction";
    private static final String EQUIPMENT_DATA_TRAVAUX_D = "dateDebutTravaux";
    private static final String EQUIPMENT_DATA_TRAVAUX_F = "dateFinTravaux";
    private static final String EQUIPMENT_DATA_TRAVAUX_INTERRO = "dateInterro";
    private static final String EQUIPMENT_DATA_TRAVAUX = "travaux";

    /**
     * Shared by every Equipment built through convertToEquipment, so it is filled once here and
     * read for each parsed entry.
     */
    private Equipment.DraftEquipmentRessources draftRessources;
    /**
     * Held weakly so parsing does not keep the context alive; once it is collected,
     * parseEquipmentsList returns an empty array.
     */
    private WeakReference<Context> mContext;

    public EquipmentDataManager(Context ctx, boolean simple) {

        // Must run before any parsing, because getApixIdCorresp throws until the table exists;
        // repeated calls do nothing after the first.
        EquipmentRefCorrespondance.init();
        draftRessources = new Equipment.DraftEquipmentRessources();
        Resources ress = ctx.getResources();
        // Maps five equipment codes to an icon and a label read from resources; the maps are sized
        // for exactly these five entries.
        draftRessources.typeCorresp = new HashMap<String, Pair<Drawable,String>>(5);
        draftRessources.typeCorresp.put("ASC", new Pair<Drawable,String>(ress.getDrawable(R.drawable.ascensb), ress.getString(R.string.equipment_audio_elevator)));
        draftRessources.typeCorresp.put("TRO", new Pair<Drawable,String>(ress.getDrawable(R.drawable.trottrould), ress.getString(R.string.equipment_audio_walkways)));
        draftRessources.typeCorresp.put("D", new Pair<Drawable,String>(ress.getDrawable(R.drawable.esmeddb), ress.getString(R.string.equipment_audio_escalator_down)));
        draftRessources.typeCorresp.put("M", new Pair<Drawable,String>(ress.getDrawable(R.drawable.esmedmb), ress.getString(R.string.equipment_audio_escalator_up)));
        draftRessources.typeCorresp.put("ASC_PMR", new Pair<Drawable,String>(ress.getDrawable(R.drawable.ascens_ufrb), ress.getString(R.string.equipment_audio_elevator_pmr)));

        // With simple set to true, dateFormatter, restartService, endWork and unknownState are
        // left unset, so code reading them must cope with that.
        if (!simple) {
            // The date pattern comes from a string resource rather than being fixed in code.
            draftRessources.dateFormatter = new SimpleDateFormat(ress.getString(R.string.equipment_return_service_date));
            SpannableString restartService = new SpannableString(ress.getString(R.string.equipment_return_service));
            // The span covers the whole text and is inclusive at both ends, so text inserted at
            // either edge takes the same style.
            restartService.setSpan(new ParisineTypeSpan(1), 0, restartService.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            draftRessources.restartService = restartService;
            SpannableString endWork = new SpannableString(ress.getString(R.string.equipment_end_work));
            endWork.setSpan(new ParisineTypeSpan(1), 0, endWork.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            draftRessources.endWork = endWork;
            SpannableString unknownState = new SpannableString(ress.getString(R.string.equipment_unknown_state));
            unknownState.setSpan(new ParisineTypeSpan(0), 0, unknownState.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
            draftRessources.unknownState = unknownState;
        }
        // The span manager turns bracketed codes in text into inline icons (see
        // EquipmentSpanManager).
        draftRessources.spanManager = new EquipmentSpanManager();
        draftRessources.betweenFirst = ress.getString(R.string.equiment_between);
        draftRessources.betweenSecond = ress.getString(R.string.equipment_and);
        mContext = new WeakReference<Context>(ctx);
    }

    /**
     * Blocks the calling thread on call.execute. Returns null on a network error, a non-2xx
     * response or a missing body, and otherwise returns the result of readEquipment.
     */
    public Equipment[] getEquipments(Context context, int timeoutConnect, int timeoutRead, int apixStationId) {

        Equipment[] equipments = null;

        RatpEquipmentApi ratpEquipmentApi = RetrofitManager.getRatpEquipmentApi(context,timeoutConnect,timeoutRead);
        // The feed file to request is taken from the app Configuration, not from the arguments.
        Call<ResponseBody> call = ratpEquipmentApi.getEquipments(Configuration.getInstance().getEquipments().getFile());

        Response<ResponseBody> response;
        try {
            response = call.execute();
        } catch (IOException e) {
            Logs.e(new Object() {
            }, "erreur lors de la récupération des informations equipements", e);
            return equipments;
        }

        if (response.isSuccessful() && response.body() != null) {
            // The character stream is closed later, when parseEquipments closes its JsonReader.
            equipments = readEquipment(response.body().charStream(), apixStationId);
        }

        return equipments;
    }

    /**
     * Parses from any Reader, not only the network response, and closes that reader before
     * returning.
     */
    public Equipment[] readEquipment(Reader datas, int apixStationId) {
        JsonReader parser = new JsonReader(datas);
        return parseEquipments(parser, apixStationId);
    }

    /**
     * Expects a top-level object. Returns null if the document is unreadable, and an empty array
     * if the list is null or absent. Otherwise it returns the filtered equipments.
     */
    private Equipment[] parseEquipments(JsonReader parser, int apixStationId) {
        Equipment[] equipments = null;

        try {
            parser.beginObject();

            while (parser.hasNext()) {
                String name = parser.nextName();
                // Only the first list field is used; the method returns right after reading it, so
                // any fields that follow are never parsed.
                if (EQUIPMENT_NAME.equals(name)) {
                    JsonToken token = parser.peek();
                    // A JSON null list yields an empty array, which callers can tell apart from
                    // the null that signals failure.
                    if (token.equals(JsonToken.NULL)) {
                        return new Equipment[]{};
                    }
                    parser.beginArray();
                    equipments = parseEquipmentsList(parser, apixStationId);
                    return equipments;
                } else {
                    // ignore this field
                    parser.skipValue();
                }
            }
            // no equipment list in the document
            equipments = new Equipment[]{};
        } catch (IOException e) {
            // Malformed JSON reaches here as an IOException, so an unreadable document gives null
            // rather than a partial result.
            Logs.e(new Object() {}, "le json fourni est illisible.");
            equipments = null;
        } finally {
            // Closing the JsonReader also closes the underlying Reader, which includes the HTTP
            // response stream.
            try {
                parser.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return equipments;
    }

    /**
     * Reads array elements until the array ends. A single DraftEquipment is reused for every
     * element, and parseEquipment clears it after each one.
     */
    private Equipment[] parseEquipmentsList(JsonReader parser, int apixStationId) {

        Equipment.DraftEquipment draftEquipment = new Equipment.DraftEquipment();
        List<Equipment> res = new ArrayList<Equipment>();

        Context ctx = mContext.get();

        // If the context has been collected, nothing is read and an empty array is returned.
        if (ctx == null) {
            return res.toArray(new Equipment[res.size()]);
        }

        try {
            while (parser.hasNext()) {
                parser.beginObject();

                Equipment equipment = parseEquipment(parser, draftEquipment, apixStationId, ctx);

                if (equipment != null) {
                    res.add(equipment);
                }
                // Valid because parseEquipment has consumed every name and value inside the
                // object.
                parser.endObject();
            }
        } catch (IOException e) {
            // A read error part way through still returns the equipments collected before it, not
            // null.
            return res.toArray(new Equipment[res.size()]);
        }

        return res.toArray(new Equipment[res.size()]);
    }

    /**
     * Fills the draft from one object, then returns an Equipment only if the object was not
     * filtered out by station and the draft reports a failure. Otherwise it returns null.
     */
    private Equipment parseEquipment(JsonReader parser, Equipment.DraftEquipment draftEquipment, int apixStationId, Context ctx) throws IOException {
        boolean skipAll = false;
        while (parser.hasNext()) {
            String name = parser.nextName();

            // Once a foreign station is seen, later values are consumed without being stored.
            // Values read before the station key are still wiped by clean().
            if (skipAll) {
                parser.skipValue();
            } else if (EQUIPMENT_DATA_TYPE.equals(name)) {
                draftEquipment.type = JsonUtils.getStringFromParser(parser);
            } else if (EQUIPMENT_DATA_ORIGIN.equals(name)) {
                draftEquipment.origin = JsonUtils.getStringFromParser(parser);
            } else if (EQUIPMENT_DATA_DESTINATION.equals(name)) {
                draftEquipment.destination = JsonUtils.getStringFromParser(parser);
            } else if (EQUIPMENT_DATA_SENS.equals(name)) {
                draftEquipment.sens = JsonUtils.getStringFromParser(parser);
            } else if (EQUIPMENT_DATA_STATION.equals(name)) {
                int stationId = JsonUtils.getIntFromParser(parser);
                // Unknown station ids map to -1. Example: station 15 maps to 139, so the entry is
                // kept only when apixStationId is 139. An object with no station key is never
                // filtered, and when apixStationId is -1, unmapped stations match.
                if (EquipmentRefCorrespondance.getApixIdCorresp(stationId) != apixStationId) {
                    skipAll = true;
                }
            }else if (EQUIPMENT_DATA_DATEREMISEENSERVICE.equals(name)) {
                draftEquipment.dateRestart = JsonUtils.getLongFromParser(parser);
            } else if (EQUIPMENT_DATA_ENFONCTION.equals(name)) {
                draftEquipment.enFonction = JsonUtils.getIntFromParser(parser);
            } else if (EQUIPMENT_DATA_INCIDENT.equals(name)) {
                draftEquipment.incident = JsonUtils.getIntFromParser(parser);
            } else if (EQUIPMENT_DATA_TRAVAUX_INTERRO.equals(name)) {
                draftEquipment.dateInterro = JsonUtils.getLongFromParser(parser);
            } else if (EQUIPMENT_DATA_TRAVAUX.equals(name)) {
                parseTravaux(parser, draftEquipment);
            } else {
                parser.skipValue();
            }
        }
        Equipment res = null;

        // Each path calls clean() so the reused draft starts empty for the next object.
        if (!skipAll && draftEquipment.isAFailureEquipment()) {
            res = draftEquipment.convertToEquipment(ctx, draftRessources);
            draftEquipment.clean();
        } else {
            draftEquipment.clean();
        }
        return res;
    }

    /**
     * Reads an array of works objects. Each object yields exactly one addTravaux call, even when
     * neither date is present.
     */
    private void parseTravaux(JsonReader parser, Equipment.DraftEquipment draftEquipment) throws IOException {

        parser.beginArray();
        while (parser.hasNext()) {
            Long start = null;
            Long end = null;
            parser.beginObject();
            while (parser.hasNext()) {
                String name = parser.nextName();
                if (EQUIPMENT_DATA_TRAVAUX_D.equals(name)) {
                    long prov = JsonUtils.getLongFromParser(parser);
                    // A value of -1 is treated as absent and stored as null. Example: an object
                    // holding only dateDebutTravaux X gives addTravaux(X, null).
                    start = (prov == -1 ? null : prov);
                } else if (EQUIPMENT_DATA_TRAVAUX_F.equals(name)) {
                    long prov = JsonUtils.getLongFromParser(parser);
                    end = (prov == -1 ? null : prov);
                } else {
                    parser.skipValue();
                }
            }
            draftEquipment.addTravaux(start, end);
            parser.endObject();
        }
        parser.endArray();
    }
}
