/*
 * Runs a batch of itinerary searches and streams each usable result as adapter-ready rows. run
 * builds one search configuration per profile, first for the suggested group and then for the
 * others, and startThreadsRI runs one thread per configuration and waits for them all. Each thread
 * calls requestRI synchronously and wraps the answer in an ItineraryResultatCache. It skips the
 * cache if mMultiRiFilter already holds it; otherwise it converts it with
 * convertToReadeableAdapterData and publishes it with progress code 0, or publishes an
 * ITINERARY_SEARCH_ERROR flag. The threads of one run share mMultiRiFilter and mOptionsData, and
 * results travel only through progress updates.
 */
package com.lansavo.ratp.workers.ri;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseIntArray;

import com.lansavo.ratp.R;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.adapters.MultiItineraryAdapter;
import com.lansavo.ratp.adapters.specialobjects.GenericRiInformation;
import com.lansavo.ratp.adapters.specialobjects.RiInformationCityscoot;
import com.lansavo.ratp.adapters.specialobjects.RiInformationGeneral;
import com.lansavo.ratp.adapters.specialobjects.RiInformationKlaxit;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.cache.ItineraryResultatCache;
import com.lansavo.ratp.bo.converter.SegmentDetailsConverter;
import com.lansavo.ratp.helper.FirebaseAnalyticsHelper;
import com.lansavo.ratp.helper.ItineraryHelper;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.ItineraryLauncher;
import com.lansavo.ratp.util.Logs;
import com.lansavo.ratp.util.NetworkUtils;
import com.lansavo.ratp.util.parameters.Itinerary;
import com.lansavo.ratp.util.parameters.MultiItinerary;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.util.parameters.Profile;
import com.lansavo.ratp.util.ri.MultiRiFilter;
import com.lansavo.ratp.views.ResearchRiView;
import com.lansavo.ratp.webservices.RetrofitManager;
import com.lansavo.ratp.webservices.api.ApixApi;
import com.lansavo.ratp.workers.Worker;
import com.lansavo.ratp.workers.WorkerListener;

import fr.bramero.mobile.bo.ri.BicycleSegmentDetails;
import fr.bramero.mobile.bo.ri.CarpoolingSegmentDetails;
import fr.bramero.mobile.bo.ri.ItineraryResultat;
import fr.bramero.mobile.bo.ri.RIItinerary;
import fr.bramero.mobile.bo.ri.ScooterSegmentDetails;
import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.bo.ri.SegmentDetails;
import fr.bramero.mobile.bo.ri.TransportSegmentDetails;
import fr.bramero.mobile.bo.ri.WalkSegmentDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.convert.Registry;
import org.simpleframework.xml.convert.RegistryStrategy;
import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Response;

public class ResearchMultiRiWorker extends Worker {
    /**
     * ItineraryConfigToResearch reads the start, end, date, date type, preference, accessibility
     * and approach keys from the request bundle. ITINERARY_RESULT_CACHE and ITINERARY_SEARCH_ERROR
     * are written into the progress bundles that the search threads publish.
     */
    public static final String ITINERARY_RESULT_CACHE = "ITINERARY_RESULT_CACHE";
    public static final String ITINERARY_START = "ITINERARY_START";
    public static final String ITINERARY_END = "ITINERARY_END";
    public static final String ITINERARY_DATE = "ITINERARY_DATE";
    public static final String ITINERARY_DATETYPE = "ITINERARY_DATETYPE";
    public static final String ITINERARY_PREF_MODES = "ITINERARY_PREF_MODES";
    public static final String ITINERARY_PREF_JOURNEY = "ITINERARY_PREF_JOURNEY";
    public static final String ITINERARY_SEARCH_ERROR = "ITINERARY_SEARCH_ERROR";
    /**
     * runAsync(Bundle, OptionsData) stores the user's options in the request bundle under this
     * private key, and run reads them back from there.
     */
    private static final String ITINERARY_SUGGESTED_OPTIONS = "ITINERARY_SUGGESTED_OPTIONS";
    public static final String ITINERARY_ACCESSIBILITY = "ITINERARY_ACCESSIBILITY";
    public static final String ITINERARY_APPROACH_MODES = "ITINERARY_APPROACH_MODES";

    private static final String TAG = ResearchMultiRiWorker.class.getSimpleName();
    /**
     * This shared format is used only to turn the requested date into arrivalTime or leaveTime
     * while configurations are built. That happens in run, before any search thread starts.
     */
    private SimpleDateFormat mSimpleDateFormat = Configuration.APIX_DATE_FORMAT_US;
    private Itinerary mItineraryParameters;
    /**
     * Detects results already published during a run, so the same itinerary returned by several
     * profiles is shown once. run clears it first, and every search thread consults it
     * concurrently.
     */
    private MultiRiFilter mMultiRiFilter;
    /**
     * Set at the start of each run from the request bundle. It is null when the bundle carries no
     * options, which changes how the suggested group is built and turns off group filtering.
     */
    private ResearchRiView.OptionsData mOptionsData;


    public ResearchMultiRiWorker(Context context, WorkerListener workerListener) {
        super(context, workerListener);
        mItineraryParameters = ParametersManager.getInstance().getParameters().itinerary;
        mMultiRiFilter = new MultiRiFilter();
    }

    public void runAsync(Bundle condition, ResearchRiView.OptionsData optionsData) {
        // This writes into the caller's bundle, so the same bundle object carries the options into
        // run under ITINERARY_SUGGESTED_OPTIONS.
        condition.putParcelable(ITINERARY_SUGGESTED_OPTIONS, optionsData);
        runAsync(condition);
    }

    /**
     * Builds the configurations for one pass and returns an empty list unless the parameters say
     * profiles are in use. Each configuration starts from the bundle's start, end, date and
     * accessibility, then takes its modes, journey preference and traffic flag from the options or
     * from a profile.
     */
    private List<ItineraryConfigToResearch> getProfilesConfig(Bundle bundleSent, boolean reachable) {
        List<ItineraryConfigToResearch> listProfiles = new ArrayList<>();
        if (mItineraryParameters.isProfiles()) { // Paramètre = profil utilisateur
            List<MultiItinerary> multiItineraries = mItineraryParameters.multiItineraries;
            for (MultiItinerary elt : multiItineraries) {
                // The comparison with reachable picks the groups. When reachable is true, only the
                // group whose name matches the suggested group's JSON name (ignoring case) is
                // used; when it is false, every other group is used.
                if (MultiItineraryAdapter.GROUP.SUGGESTED.getJsonName().equalsIgnoreCase(elt.name) == reachable) {
                    // Groupe suggestion, on utilise les filtres rentres
                    if (reachable && mOptionsData != null) {
                        // When options are present, the suggested group gets a single
                        // configuration built from them, always with traffic events, instead of
                        // one configuration per stored profile.
                        ItineraryConfigToResearch tmpItineraryConfig = new ItineraryConfigToResearch(bundleSent, mSimpleDateFormat);
                        tmpItineraryConfig.groupPositionInListView = elt.groupPosition;
                        tmpItineraryConfig.group = MultiItineraryAdapter.GROUP.SUGGESTED;
                        tmpItineraryConfig.withTrafficEvents = true;
                        tmpItineraryConfig.prefJourney = mOptionsData.getPrefJourney();
                        tmpItineraryConfig.prefModes = ItineraryLauncher.getPrefModesToString(mOptionsData.getPrefModesList());
                        tmpItineraryConfig.approachModes = mOptionsData.getApproachModes();

                        listProfiles.add(tmpItineraryConfig);
                    } else {
                        // This branch handles every non-suggested group, and also the suggested
                        // group when no options were sent. It produces one configuration per
                        // stored profile.
                        List<Profile> profiles = elt.profiles;
                        for (Profile profil : profiles) {
                            ItineraryConfigToResearch tmpItineraryConfig = new ItineraryConfigToResearch(bundleSent, mSimpleDateFormat);
                            // The helper may strip scooter from the profile's mode list before the
                            // list is sent.
                            tmpItineraryConfig.prefModes = ItineraryLauncher.removeScooterPrefModesIfDisabled(profil.prefModes);
                            tmpItineraryConfig.prefJourney = ResearchPointRiActivity.PrefJourney.getPrefJourneyByApixValue(profil.prefJourney);
                            tmpItineraryConfig.withTrafficEvents = profil.withTrafficEvents;
                            tmpItineraryConfig.groupPositionInListView = elt.groupPosition;
                            // The group is resolved from the group name here, while the suggested
                            // branch sets it directly. startThreadsRI filters scooter and car
                            // pooling configurations on this value.
                            tmpItineraryConfig.group = MultiItineraryAdapter.GROUP.findGroupForValue(elt.name);
                            listProfiles.add(tmpItineraryConfig);
                        }
                    }
                }
            }
        }
        return listProfiles;
    }

    /**
     * Creation du thread d'appel au service R.I
     *
     * @param tmpItineraryConfig : parametres de la requete R.I
     */
    private Thread createRiThread(final ItineraryConfigToResearch tmpItineraryConfig) {
        // Any exception inside the body is caught and reported as the error flag. A result with
        // zero itineraries, or a duplicate, publishes nothing at all.
        Thread threadRi = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ItineraryResultat requestResult = requestRI(tmpItineraryConfig);
                    // A null result means requestRI failed: no network, an unsuccessful HTTP
                    // status or an exception. A non-null result with zero itineraries falls
                    // through both branches and is silently ignored.
                    if (requestResult != null && requestResult.getNbItineraries() > 0) {
                        Context context = getContext();
                        // Start, end and group position are copied onto the cache, so the
                        // published data keeps the group position and endpoints of this search.
                        ItineraryResultatCache riData = new ItineraryResultatCache(context, requestResult);
                        riData.setGroupPositionInListView(tmpItineraryConfig.groupPositionInListView);
                        riData.setStart(tmpItineraryConfig.start);
                        riData.setEnd(tmpItineraryConfig.end);

                        // On insert le r.i si il n'est pas deja dans la liste
                        if (!mMultiRiFilter.isCacheAlreadyInList(riData)) {
                            Bundle bundleResult = new Bundle();
                            // Verifie si il s'agit d'un scooter mais sans attribute
                            if (isScooterAttributesMissing(riData, true, false)) {
                                bundleResult.putBoolean(ITINERARY_SEARCH_ERROR, true);
                                Log.e(TAG, "Itin\u00e9raire scooter sans attibutes, ne pas l'afficher dans la liste des r\u00e9sultats de recherche");
                            } else {
                                //Hors GROUP CARPOOLING (Klaxit), on n'affiche qu'une suggestion
                                List<GenericRiInformation> riInformationsToCollect = convertToReadeableAdapterData(context, riData, tmpItineraryConfig.group != MultiItineraryAdapter.GROUP.CAR_POOLING);
                                bundleResult.putParcelableArray(ITINERARY_RESULT_CACHE, riInformationsToCollect.toArray(new GenericRiInformation[riInformationsToCollect.size()]));
                            }
                            // Progress code 0 is used for both results and errors; the two are
                            // told apart by the ITINERARY_SEARCH_ERROR key.
                            publishProgress(0, bundleResult);
                        }
                    } else if (requestResult == null) {
                        Bundle bundleResult = new Bundle();
                        bundleResult.putBoolean(ITINERARY_SEARCH_ERROR, true);
                        publishProgress(0, bundleResult);
                    }
                } catch (Exception e) {
                    // Failures during the duplicate check, the scooter check or the conversion are
                    // reported exactly like a failed request.
                    Bundle error = new Bundle();
                    error.putBoolean(ITINERARY_SEARCH_ERROR, true);
                    publishProgress(0, error);
                    Logs.e(new Object() {
                    }, "Erreur inconnue", e);
                }
            }
        });
        return threadRi;
    }

    /**
     * Returns true when the first scooter segment of the cache's itinerary lacks a start or end
     * point, or that point lacks attributes, depending on which checks are enabled. Non-scooter
     * itineraries, and itineraries with no scooter segment, give false.
     */
    private boolean isScooterAttributesMissing(ItineraryResultatCache riData, boolean checkStartGeopoint, boolean checkEndGeopoint) {
        RIItinerary riItinerary = riData.getItinerary();
        if (riItinerary != null && riItinerary.isItineraryScooter()) {
            // Seul le premier segment scooter est verifie
            for (Segment segment : riItinerary.getItinerarySegments()) {
                if (segment != null && segment.isSegmentScooter()) {
                    SegmentDetails segmentDetails = segment.getDetails();
                    // The cast relies on a scooter segment carrying scooter details. Any other
                    // details type throws ClassCastException, which the catch in createRiThread
                    // turns into the error flag.
                    ScooterSegmentDetails scooterSegmentDetails = (ScooterSegmentDetails) segmentDetails;

                    if (checkStartGeopoint && (scooterSegmentDetails.getStartPoint() == null || scooterSegmentDetails.getStartPoint().getAttributes() == null))
                        return true;

                    if (checkEndGeopoint && (scooterSegmentDetails.getEndPoint() == null || scooterSegmentDetails.getEndPoint().getAttributes() == null))
                        return true;

                    // Returning here stops at the first scooter segment, so later scooter segments
                    // are never examined.
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Methode de transformation des itinerary vers des donnees utilisables par l'adapter
     *
     * @param context               : context necessaire pour acceder aux ressources
     * @param itineraryResultatCache      : Representation objet contenant les r.i
     * @param onlyFirstItinerary    : true si on ne souhaite que le premier r.i
     * @return les donnees a afficher par l'adapter
     */
    private List<GenericRiInformation> convertToReadeableAdapterData(Context context, ItineraryResultatCache itineraryResultatCache, boolean onlyFirstItinerary) {
        // Scooter and carpooling itineraries become Cityscoot and Klaxit rows, and the rest become
        // general rows with line icons. An itinerary whose segments make extractDatasFromSegments
        // return null, but which is neither carpooling nor scooter, adds no row. The row count can
        // therefore be lower than the itinerary count.
        List<GenericRiInformation> collecteData = new ArrayList<>();
        ItineraryResultat riData = itineraryResultatCache.getData();
        List<RIItinerary> riItineraries = riData.getItineraries();
        // The parse format is cloned because several search threads run this method at once, and
        // SimpleDateFormat keeps mutable state.
        SimpleDateFormat simpleDateFormatIn = (SimpleDateFormat) Configuration.APIX_DATE_FORMAT.clone();
        Resources resources = context.getResources();
        // These dates are declared outside the loop. When a time is empty or fails to parse, the
        // date keeps its previous value: the current time for the first itinerary, otherwise the
        // last time parsed.
        Date startDate = new Date();
        Date endDate = new Date();
        SimpleDateFormat simpleDateFormatOut = new SimpleDateFormat(context.getString(R.string.localized_time), Locale.getDefault());
        // Index passed to each row together with the cache. It counts itineraries in result order,
        // including those that produced no row.
        int i = 0;
        for (RIItinerary riItinerary : riItineraries) {
            Spanned text1Data, text2Data;
            double emissionCO2Transport = 0;
            double emissionCO2Car = 0;

            // Each emission read is guarded on its own. Any exception, such as a missing
            // comparator, leaves that value at 0 and the row is still built.
            try {
                emissionCO2Transport = riItinerary.getEcoComparator().transportEmissions;
            } catch (Exception transportEmissionsNotFound) {
                Log.d(TAG,"Field 'transportEmissions' not found");
            }
            try {
                emissionCO2Car = riItinerary.getEcoComparator().personalCarEmissions;
            } catch (Exception personalCarEmissionsNotFound) {
                Log.d(TAG,"Field 'personalCarEmissions' not found");
            }

            //Durée de marche en min
            int nbMinutes = ItineraryHelper.getWalkDuration(riItinerary) / 60;
            //Gestion de l'affichage combiné durée et emissions CO2 TC
            text1Data = Html.fromHtml(context.getString(R.string.multi_itineraire_pieton_min, nbMinutes, Math.round(emissionCO2Transport))
            );

            //Gestion de l'affichage combiné durée et emissions CO2 Voiture
            text2Data = Html.fromHtml(context.getString(R.string.multi_itineraire_pieton_min, nbMinutes, Math.round(emissionCO2Car))
            );

            //Obtient les heures de début et d'arrivée
            try {
                // An empty start time keeps the previous startDate. The end time is always parsed,
                // and a parse failure there is only logged.
                if (!TextUtils.isEmpty(riItinerary.getStartTime())) {
                    startDate = simpleDateFormatIn.parse(riItinerary.getStartTime());
                }
                endDate = simpleDateFormatIn.parse(riItinerary.getEndTime());
            } catch (ParseException e) {
                Logs.e(new Object() {
                }, "Erreur lors du parsing des dates de d\u00e9part et d'arriv\u00e9e", e);
            } catch (NumberFormatException e) {
                Logs.e(new Object() {
                }, "Erreur lors du parsing des dates de d\u00e9part et d'arriv\u00e9e", e);
            }
            // Both times are formatted with the localized time pattern from resources, in the
            // default locale.
            Spanned headerString = Html.fromHtml(context.getString(R.string.multi_itineraire_row_start_end, simpleDateFormatOut.format(startDate), simpleDateFormatOut.format(endDate)));

            Segment.ImpactPerturbationType perturbationType = riItinerary.getImpactPerburbation();
            int duration = riItinerary.getDuration();
            // Integer division gives whole minutes: a duration of 1500 s gives 25, and 59 s gives
            // 0.
            int progressbarInSecond = duration / 60;
            String progressbarData = String.valueOf(progressbarInSecond);
            String contentDescription = progressbarData;
            // Traced for 25 minutes: alert shows "> 25" with the accessibility string built from
            // 25, critical replaces the number with the interrupted label, and any other type
            // shows "25", read aloud as "25 minutes".
            switch (perturbationType) {
                case alert:
                    progressbarData = "> " + progressbarData;
                    contentDescription = resources.getString(R.string.multi_itineraire_accessibility_sup, progressbarInSecond);
                    break;

                case critical:
                    progressbarData = resources.getString(R.string.multi_itineraire_interrompu);
                    contentDescription = resources.getString(R.string.multi_itineraire_accessibility_red_picto);
                    break;
                default:
                    contentDescription = contentDescription + " minutes";
                    break;
            }

            String accessibilitySymbole = "";
            // Null marks an itinerary that contains a scooter or carpooling segment. Otherwise the
            // array maps transport indices to perturbation levels for the line icons.
            SparseIntArray statesDatas = extractDatasFromSegments(riItinerary.getItinerarySegments());
            if (statesDatas == null) { // Cas spécifique (scooter et covoiturage)
                // Carpooling is tested before scooter, so an itinerary matching both becomes a
                // Klaxit row. Both special rows use text2Data, built from car emissions, while
                // general rows use text1Data, built from transport emissions.
                if (riItinerary.isItineraryCarpooling()) {
                    accessibilitySymbole = resources.getString(R.string.klaxit_picto_accessibility);
                    collecteData.add(new RiInformationKlaxit(itineraryResultatCache, i, headerString, text2Data, perturbationType, contentDescription, progressbarData, accessibilitySymbole));
                }
                else if (riItinerary.isItineraryScooter()) {
                    accessibilitySymbole = resources.getString(R.string.cityscoot_picto_accessibility);
                    collecteData.add(new RiInformationCityscoot(itineraryResultatCache, i, headerString, text2Data, perturbationType, contentDescription, progressbarData, accessibilitySymbole));
                }
            } else {

                StringBuilder contentDescriptionIcons = new StringBuilder();
                RiInformationGeneral.LineIcons[] listLines = extractIcons(context, itineraryResultatCache, contentDescriptionIcons, statesDatas);

                // Mode de transport : Début
                FirebaseAnalyticsHelper.MODE mode = riItinerary.getMode();
                collecteData.add(new RiInformationGeneral(itineraryResultatCache, i, headerString, text1Data, perturbationType, contentDescription, progressbarData, listLines, contentDescriptionIcons.toString(), mode));
                // Mode de transport : Fin
            }
            // Breaking here means only the first itinerary is examined, whether or not it produced
            // a row.
            if (onlyFirstItinerary) // On garde uniquement la premiere suggestion
                break;

            i++;
        }
        return collecteData;
    }

    /**
     * Maps each transport segment, by its position among transport and bicycle segments, to a
     * level: normal 0, information 1, alert 2, critical 3. Walk segments take no index; bicycle
     * segments take one but get no entry. Example: walk, metro(alert), walk, bicycle, bus(normal)
     * gives {0→2, 2→0}. A scooter or carpooling segment anywhere makes the method return null; a
     * null or empty list gives an empty array.
     */
    private SparseIntArray extractDatasFromSegments(List<Segment> riItinerarySegments) {
        SparseIntArray state = new SparseIntArray();
        if (riItinerarySegments == null || riItinerarySegments.isEmpty()) {
            return state;
        }
        int segmentTransportIdx = 0;
        for (Segment segment : riItinerarySegments) {
            SegmentDetails segmentDetails = segment.getDetails();

            // Segments without details are skipped and take no index.
            if (segmentDetails != null) {
                if (segmentDetails instanceof TransportSegmentDetails) {
                    Segment.ImpactPerturbationType riPerturbationState = segment.getImpactPerburbation();
                    // A transport segment with no perturbation still takes an index but gets no
                    // entry, so extractIcon reads -1 for it.
                    if (riPerturbationState != null) {
                        switch (riPerturbationState) {
                            case alert:
                                state.put(segmentTransportIdx, 2);
                                break;
                            case critical:
                                state.put(segmentTransportIdx, 3);
                                break;
                            case information:
                                state.put(segmentTransportIdx, 1);
                                break;
                            case normal:
                                state.put(segmentTransportIdx, 0);
                                break;
                        }
                    }
                    segmentTransportIdx++;
                } else if (segmentDetails instanceof WalkSegmentDetails) {
                    // Nothing to do
                } else if (segmentDetails instanceof BicycleSegmentDetails) {
                    segmentTransportIdx++;
                } else if (segmentDetails instanceof ScooterSegmentDetails) {
                    return null;
                } else if (segmentDetails instanceof CarpoolingSegmentDetails) {
                    return null;
                }
            }
        }

        return state;
    }

    /**
     * Returns null when the cache reports no lines. Otherwise it returns one icon per line index,
     * skipping indices whose group icon is -1, so the array can be shorter than the line count or
     * even empty. The builder collects accessibility text for every line, including skipped ones.
     */
    private RiInformationGeneral.LineIcons[] extractIcons(Context context, ItineraryResultatCache riData, StringBuilder contentDescriptionIcons, SparseIntArray statesDatas) {
        // Lignes de transport
        int nbTransportLines = riData.getLinesSize();
        List<RiInformationGeneral.LineIcons> listLines;
        RiInformationGeneral.LineIcons datasExtracted;
        if (nbTransportLines < 1) {
            listLines = null;
        } else {
            listLines = new ArrayList<>();
            for (int y = 0; y < nbTransportLines; y++) {
                datasExtracted = extractIcon(context, riData, contentDescriptionIcons, y, statesDatas);
                if (datasExtracted != null) {
                    listLines.add(datasExtracted);
                }
            }
        }
        if (listLines == null) {
            return null;
        }
        return listLines.toArray(new RiInformationGeneral.LineIcons[listLines.size()]);
    }

    /**
     * The group description is appended before the -1 check, so a skipped line still adds text.
     * The state comes from statesDatas at the same index i and defaults to -1 when no entry
     * exists.
     */
    private RiInformationGeneral.LineIcons extractIcon(Context context, ItineraryResultatCache riData, StringBuilder contentDescriptionIcons, int i, SparseIntArray statesDatas) {
        //Icone groupe de vehicules
        int iconPicto = riData.getGroupIconId(i);
        if (iconPicto == R.drawable.velib) {
            contentDescriptionIcons.append(ContentDescriptionUtils.getContentDescriptionForVelib(context));
        } else {
            contentDescriptionIcons.append(ContentDescriptionUtils.getContentDescriptionFromGroupOfLines(context, riData.getGroupOfLinesId(i)));
        }

        if (iconPicto == -1) {
            return null;
        }
        RiInformationGeneral.LineIcons element;
        //Icone de lignes correspondante
        int iconId = riData.getLineIconId(i);
        String codes = riData.getLinesCodes(i);
        // There are three cases. A line icon resource is used when one exists; otherwise the codes
        // are shown as text; otherwise only the group icon is shown. Codes join the description
        // only in the first two cases.
        if (iconId != -1) {
            contentDescriptionIcons.append(codes);
            element = new RiInformationGeneral.LineIcons(iconPicto, iconId, statesDatas.get(i, -1));
        } else if (codes != null) {
            contentDescriptionIcons.append(codes);
            //Add values to display
            element = new RiInformationGeneral.LineIcons(iconPicto, codes, statesDatas.get(i, -1));
        } else {
            element = new RiInformationGeneral.LineIcons(iconPicto);
        }
        return element;
    }


    /**
     * Lance l'exécution des threads correspondant a la requete R.I voulue
     */
    private void startThreadsRI(List<ItineraryConfigToResearch> listProfiles) {
        // Blocks the caller until every started thread ends, so run completes the suggested pass
        // before the other pass starts. An empty list does nothing.
        if (!listProfiles.isEmpty()) {
            int nbProfiles = listProfiles.size();
            Thread[] threadsResearchRi = new Thread[nbProfiles];
            // Création des thread de requetes
            for (int i = 0; i < nbProfiles; i++) {
                ItineraryConfigToResearch icToSearch = listProfiles.get(i);
                // A scooter or car pooling configuration is skipped only when options were sent
                // and they exclude that mode. Without options, every configuration runs. A skipped
                // configuration leaves its slot null.
                if ((mOptionsData == null || mOptionsData.hasScooter() || icToSearch.group != MultiItineraryAdapter.GROUP.SCOOTER) &&
                        (mOptionsData == null || mOptionsData.hasKlaxit() || icToSearch.group != MultiItineraryAdapter.GROUP.CAR_POOLING)) {
                    threadsResearchRi[i] = createRiThread(icToSearch);
                    // Exécution des thread de requetes
                    threadsResearchRi[i].start();
                }
            }
            // Joining only after all threads have started lets the searches run in parallel. Null
            // slots are passed over, and an interrupted join is logged before the loop moves on to
            // the next thread.
            for (Thread t : threadsResearchRi) {    // Wait for each thread to finish
                if (t == null) {
                    continue;
                }
                try {
                    t.join();
                } catch (Exception e) {
                    Logs.e(new Object() {
                    }, "Erreur : le thread a \u00e9t\u00e9 interrompu", e);
                }
            }
        }
    }

    @Override
    public Bundle run(Context context, Bundle bundleSent) {
        // Clearing first makes duplicate detection start fresh for each run while still spanning
        // both passes.
        mMultiRiFilter.clear();

        mOptionsData = bundleSent.getParcelable(ITINERARY_SUGGESTED_OPTIONS);
        // Pass order matters: the suggested group's searches all finish before any other group's
        // searches begin.
        List<ItineraryConfigToResearch> listProfiles = getProfilesConfig(bundleSent, true);
        startThreadsRI(listProfiles);

        listProfiles = getProfilesConfig(bundleSent, false);
        startThreadsRI(listProfiles);

        // The search threads have already published every result, so this bundle carries nothing.
        return new Bundle();
    }

    /**
     * Runs a single request with the bundle's own modes and journey preference, with no profiles,
     * filtering or threads. It returns null on any request failure.
     */
    public ItineraryResultat requestRIWrapperForTest(Bundle bundleSent) {
        return requestRI(new ItineraryConfigToResearch(bundleSent, mSimpleDateFormat));
    }

    /**
     * Effectue la requête RI
     *
     * @param itineraryConfigToResearch : Contient les parametres de la requetes
     * @return Un objet ItineraryResultat correspondant à la requete
     */
    private ItineraryResultat requestRI(ItineraryConfigToResearch itineraryConfigToResearch) {
        // Blocking call on the caller's thread. It returns null when there is no network, when the
        // HTTP response is unsuccessful, or when building or executing the call throws, so callers
        // cannot tell these cases apart. A successful response may still give a null body.
        ItineraryResultat itineraryResultat = null;
        if (NetworkUtils.isNetworkConnected(getContext())) {
            // The guidance and geometry lists are both derived from the configuration's mode
            // string.
            String guidance = getGuidance(itineraryConfigToResearch.prefModes);
            String geometry = getGeometry(itineraryConfigToResearch.prefModes);
            try {
                // At most one of arrivalTime and leaveTime is non-null, depending on the
                // configuration's date type. A null prefJourney throws here, inside the try, and
                // ends as a null result.
                Call<ItineraryResultat> itineraryCall = RetrofitManager.getApixApi(getContext())
                        .getItinerary(
                                getContext().getString(R.string.apix_itinerary_engine),
                                itineraryConfigToResearch.start.latitude, itineraryConfigToResearch.start.longitude,
                                itineraryConfigToResearch.end.latitude, itineraryConfigToResearch.end.longitude, itineraryConfigToResearch.arrivalTime, itineraryConfigToResearch.leaveTime, itineraryConfigToResearch.prefModes,
                                itineraryConfigToResearch.prefJourney.getApixValue(), itineraryConfigToResearch.isAccessibility,
                                itineraryConfigToResearch.withTrafficEvents,
                                itineraryConfigToResearch.approachModes, guidance, geometry);

                Response<ItineraryResultat> response = itineraryCall.execute();

                if (response.isSuccessful()) {
                    itineraryResultat = response.body();
                    Log.d("ratp","success"+itineraryResultat);
                }
            } catch (Exception e) {
                Log.d("ratp","err");
            }
        }
        return itineraryResultat;
    }

    /**
     * Walk guidance is always requested, and bicycle is added only when bicycle is one of the
     * comma-separated modes. Example: "metro,bicycle" gives the walk value, a comma, then the
     * bicycle value.
     */
    private String getGuidance(String prefMode) {

        // Padding with commas makes each match a whole token. Example: "metro,bicycle" becomes
        // ",metro,bicycle,", which contains ",bicycle,". A null mode string becomes ",null," and
        // matches nothing.
        prefMode = "," + prefMode + ","; // encadre les modes pour une recherche exacte

        StringBuilder sb = new StringBuilder(ApixApi.ApixGuidance.WALK.apixValue);
        // Ajout des types que l'appli sait gérer
        if (prefMode.contains(",bicycle,")) {
            sb.append(",").append(ApixApi.ApixGuidance.BICYCLE.apixValue);
        }
        if (prefMode.contains(",car,")) {
        }
        if (prefMode.contains(",scooter,")) {
        }
        return sb.toString();
    }

    private String getGeometry(String prefMode) {

        prefMode = "," + prefMode + ","; // encadre les modes pour une recherche exacte

        // Walk geometry is always requested, followed by bicycle, carpooling and scooter in that
        // fixed order, whatever order the input uses. Example: "scooter,bicycle" gives the walk,
        // bicycle and scooter values joined by commas.
        StringBuilder sb = new StringBuilder(ApixApi.ApixGeometry.WALK.apixValue);
        // Ajout des types que l'appli sait gérer
        if (prefMode.contains(",bicycle,")) {
            sb.append(",").append(ApixApi.ApixGeometry.BICYCLE.apixValue);
        }
        if (prefMode.contains(",car,")) {
        }
        if (prefMode.contains(",carpooling,")) {
            sb.append(",").append(ApixApi.ApixGeometry.CARPOOLING.apixValue);
        }
        if (prefMode.contains(",scooter,")) {
            sb.append(",").append(ApixApi.ApixGeometry.SCOOTER.apixValue);
        }
        return sb.toString();
    }

    /**
     * Reads the text into an ItineraryResultat with the Simple XML Persister. Any exception is
     * swallowed, so failure simply returns null.
     */
    public ItineraryResultat parseItineraryResultatJson(String jsonDatas) {
        ItineraryResultat resultat = null;
        Registry registry = new Registry();
        Serializer serializer = new Persister(new RegistryStrategy(registry));
        try {
            // The binding has to be registered before the read, so that every SegmentDetails value
            // goes through SegmentDetailsConverter, which receives this same serializer.
            registry.bind(SegmentDetails.class, new SegmentDetailsConverter(serializer));
            resultat = serializer.read(ItineraryResultat.class, jsonDatas);
        } catch (Exception suppressed) { //NOSONAR
        }

        return resultat;
    }

    /**
     * Classe definissant les parametres d'une requete R.I
     */
    private static class ItineraryConfigToResearch {
        /**
         * Holds the query values for one search. The constructor fills them from the request
         * bundle, and getProfilesConfig then overrides them per profile.
         */
        public RIStartEndPoint start;
        public RIStartEndPoint end;
        public Date date;
        Boolean isAccessibility;
        public String prefModes;
        public ResearchPointRiActivity.PrefJourney prefJourney;
        /**
         * Defaults to true. A profile can override it, and the suggested configuration sets it to
         * true.
         */
        public Boolean withTrafficEvents = true;
        ResearchPointRiActivity.DateType dateType;
        /**
         * Position of the group in the result list, copied onto the published cache.
         */
        public int groupPositionInListView = 0;
        public MultiItineraryAdapter.GROUP group;
        String approachModes;
        String arrivalTime;
        String leaveTime;

        /**
         * Construit la configuration a partir du bundle de recherche
         */
        ItineraryConfigToResearch(Bundle bundleSent, SimpleDateFormat simpleDateFormat) {
            // Reads the whole request from the bundle. The date type must be present and must be a
            // valid constant name; otherwise valueOf throws and no configuration can be built. A
            // missing accessibility flag reads as false.
            start = bundleSent.getParcelable(ITINERARY_START);
            end = bundleSent.getParcelable(ITINERARY_END);
            date = new Date((bundleSent.getLong(ITINERARY_DATE)));
            dateType = ResearchPointRiActivity.DateType.valueOf(bundleSent.getString(ITINERARY_DATETYPE));
            prefModes = bundleSent.getString(ITINERARY_PREF_MODES);
            prefJourney = ResearchPointRiActivity.PrefJourney.getPrefJourneyByApixValue(bundleSent.getString(ITINERARY_PREF_JOURNEY));
            isAccessibility = bundleSent.getBoolean(ITINERARY_ACCESSIBILITY);
            approachModes = bundleSent.getString(ITINERARY_APPROACH_MODES);
            arrivalTime = null;
            leaveTime = null;
            // With a null format, neither time is set. Otherwise ARRIVAL fills arrivalTime and
            // DEPARTURE fills leaveTime with the formatted date, and any other date type leaves
            // both null.
            if (simpleDateFormat != null) {
                switch (dateType) {

                    case ARRIVAL:
                        arrivalTime = simpleDateFormat.format(date);
                        break;
                    case DEPARTURE:
                        leaveTime = simpleDateFormat.format(date);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
