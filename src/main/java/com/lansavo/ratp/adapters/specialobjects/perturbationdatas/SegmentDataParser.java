/*
 * Turns an itinerary's list of route segments into display-ready segment data objects, one per
 * segment, in the same order. The parse method sets up shared state for the whole list first. It
 * stores the formatting resources, clears the first-transport marker and finds the last transport
 * segment. Then it walks the list with a one-step look-ahead over the special-walk flags and sends
 * each segment to a parser chosen by the runtime type of its details. Transport segments also
 * resolve their traffic-event references against the given situations and sort them by severity.
 * The parser keeps state between calls, so one instance should not parse two lists at once.
 */
package com.lansavo.ratp.adapters.specialobjects.perturbationdatas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseBooleanArray;

import com.lansavo.ratp.R;
import com.lansavo.ratp.bo.AffectedLine;
import com.lansavo.ratp.bo.RIGeoPoint;
import com.lansavo.ratp.bo.RiGeoPointAttributes;
import com.lansavo.ratp.bo.TupleIdName;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.helper.IconHelper;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.ContentDescriptionUtils;
import com.lansavo.ratp.util.IconManager;

import fr.bramero.mobile.bo.ri.BicycleRIGeoPoint;
import fr.bramero.mobile.bo.ri.BicycleSegmentDetails;
import fr.bramero.mobile.bo.ri.CarpoolingSegmentDetails;
import fr.bramero.mobile.bo.ri.Driver;
import fr.bramero.mobile.bo.ri.FdrNextStopItem;
import fr.bramero.mobile.bo.ri.Guidance;
import fr.bramero.mobile.bo.ri.Instruction;
import fr.bramero.mobile.bo.ri.NextStopRealTime;
import fr.bramero.mobile.bo.ri.ScooterRIGeoPoint;
import fr.bramero.mobile.bo.ri.ScooterSegmentDetails;
import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.bo.ri.SegmentDetails;
import fr.bramero.mobile.bo.ri.Situation;
import fr.bramero.mobile.bo.ri.TrafficEventRef;
import fr.bramero.mobile.bo.ri.TransportSegmentDetails;
import fr.bramero.mobile.bo.ri.WalkSegmentDetails;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class SegmentDataParser {

    private static final String LOG_TAG = SegmentDataParser.class.getSimpleName();

    /**
     * Holds the strings, colours, icons and date formats shared by every parse call; each field is
     * set once in a constructor and then only read.
     */
    public static class Ressources {

        /**
         * Parses the raw segment start and end timestamps before they are re-formatted by df.
         */
        public final SimpleDateFormat sdf;
        /**
         * Maps a line's perturbation impact to the title shown for a traffic event; parseEvents
         * falls back to a severity-specific string when no entry matches.
         */
        final Map<AffectedLine.PerturbationImpact, String> correspImpact;
        final int colorOrange;
        final int colorRed;
        final Drawable pictoAlert;
        final Drawable pictoWork;
        final Drawable pictoWarning;
        final Drawable pictoBlackCircle;
        /**
         * Formats parsed timestamps for display, using a fixed hour:minute pattern here and a
         * localized pattern from resources in the context constructor.
         */
        final SimpleDateFormat df;

        /**
         * Builds a context-free instance with fixed French impact titles, zero colours and null
         * icons, so perturbations built from it carry no picto and colour 0.
         */
        Ressources() {
            this.correspImpact = new HashMap<>();
            correspImpact.put(AffectedLine.PerturbationImpact.trafic_stopped, "Trafic interrompu");
            correspImpact.put(AffectedLine.PerturbationImpact.trafic_slow, "Trafic perturbé");
            correspImpact.put(AffectedLine.PerturbationImpact.station_closed, "Station fermée");
            correspImpact.put(AffectedLine.PerturbationImpact.access_closed,  "Accès fermé");
            correspImpact.put(AffectedLine.PerturbationImpact.link_closed, "Correspondance non assurée");
            correspImpact.put(AffectedLine.PerturbationImpact.information, "Informations");

            colorOrange = 0;
            colorRed = 0;

            sdf = Configuration.APIX_DATE_FORMAT_US;
            pictoAlert = null;
            pictoWork = null;
            pictoWarning = null;
            pictoBlackCircle = null;

            df = new SimpleDateFormat("HH:mm", Locale.getDefault());
        }

        /**
         * Loads the impact titles, perturbation colours and icons from the context's resources, so
         * the shown text follows the device locale.
         */
        public Ressources(@NonNull Context ctx) {
            Resources ress = ctx.getResources();

            sdf = Configuration.APIX_DATE_FORMAT_US;

            correspImpact = new HashMap<>();
            correspImpact.put(AffectedLine.PerturbationImpact.trafic_stopped, ress.getString(R.string.traffic_suspended));
            correspImpact.put(AffectedLine.PerturbationImpact.trafic_slow, ress.getString(R.string.traffic_disrupted));
            correspImpact.put(AffectedLine.PerturbationImpact.station_closed, ress.getString(R.string.fdr_station_closed));
            correspImpact.put(AffectedLine.PerturbationImpact.access_closed, ress.getString(R.string.fdr_access_closed));
            correspImpact.put(AffectedLine.PerturbationImpact.link_closed, ress.getString(R.string.fdr_link_closed));
            correspImpact.put(AffectedLine.PerturbationImpact.information, ress.getString(R.string.fdr_information));


            colorOrange = ress.getColor(R.color.multi_textcolor_orange_perturbation);
            colorRed = ress.getColor(R.color.multi_textcolor_red_perturbation);

            pictoAlert = ress.getDrawable(R.drawable.perturbation_icon_red);
            pictoWork = ress.getDrawable(R.drawable.ic_pertu_travaux);
            pictoWarning = ress.getDrawable(R.drawable.perturbe);
            pictoBlackCircle = ress.getDrawable(R.drawable.black_circle_white_round);

            df = new SimpleDateFormat(ctx.getString(R.string.localized_time), Locale.getDefault());

        }
    }

    /**
     * Compared with a situation's reason; a match makes parseEvents show the works icon instead of
     * the severity icon.
     */
    private static final String REASON_TRAVAUX = "Travaux";

    /**
     * Replaced at the start of each parse call and read by every segment parser; calling any of
     * them before parse would find it null.
     */
    private Ressources mRessources;

    /**
     * Set to the first transport, carpooling or scooter segment met during the current parse;
     * transport segments are compared to it by identity to pick the start marker.
     */
    private Segment firstTransport = null;
    /**
     * Last transport, carpooling or scooter segment of the list, computed before the loop so each
     * segment can tell whether it ends the motorised part of the trip.
     */
    private Segment lastTransport = null;
    /**
     * Sliding window over the special-walk flags: previous, current (local in parse) and next,
     * shifted one step per segment.
     */
    private boolean isSpecialWalkPrevious = false;
    private boolean isSpecialWalkNext = false;

    /**
     * Returns an array the same length as segmentLst, with element i built from segment i and flag
     * specialWalks.get(i); indices missing from the sparse array read as false.
     */
    public ISegmentData[] parse(Context ctx, Ressources ress, List<Segment> segmentLst, Set<Situation> events, SparseBooleanArray specialWalks) {

        mRessources = ress;
        // Cleared because the field survives from an earlier parse; otherwise a later list would
        // never find its own first transport.
        firstTransport = null;

        List<ISegmentData> res = new ArrayList<>();
        int i = 0;
        boolean isSpecialWalk = false;
        // Primes the look-ahead so that, on the first pass, the current flag receives index 0's
        // value and next is read from index 1.
        isSpecialWalkNext = specialWalks.get(i);
        lastTransport = getLastTransportSegment(segmentLst);
        for (Segment segment : segmentLst) {
            isSpecialWalkPrevious = isSpecialWalk;
            isSpecialWalk = isSpecialWalkNext;
            isSpecialWalkNext = specialWalks.get(i + 1);
            // A segment counts as a connection only when it is neither first nor last: with three
            // segments only index 1 passes true, and with one or two segments none do.
            res.add(parseSegment(ctx, segment, events, isSpecialWalk, i > 0 && i < segmentLst.size() - 1));
            i++;
        }

        return res.toArray(new ISegmentData[res.size()]);
    }

    /**
     * Scans from the end and returns the first segment whose details are transport, carpooling or
     * scooter; walk, bicycle and detail-less segments are skipped, and null is returned when none
     * qualifies.
     */
    private Segment getLastTransportSegment(List<Segment> segmentLst) {
        Segment segment;
        int len = segmentLst.size();
        for (int i = len - 1; i >= 0; i--) {
            segment = segmentLst.get(i);
            SegmentDetails details = segment.getDetails();
            if (details != null && (details instanceof TransportSegmentDetails
                    || details instanceof CarpoolingSegmentDetails
                    || details instanceof ScooterSegmentDetails)) {
                return segment;
            }
        }
        return null;
    }

    /**
     * Dispatches on the details type; missing or unrecognised details both yield an empty wait
     * entry, and bicycle segments never become firstTransport.
     */
    private ISegmentData parseSegment(Context ctx, Segment segment, Set<Situation> events, boolean specialWalks, boolean isCorrespondance) {
        ISegmentData data;

        SegmentDetails details = segment.getDetails();

        if (details == null) {
            data = new SegmentDataWait();
        } else if (details instanceof TransportSegmentDetails) {
            // Recorded before parseTransportSegment runs, because that method checks segment ==
            // firstTransport to choose its start marker.
            if (firstTransport == null) {
                firstTransport = segment;
            }
            data = parseTransportSegment(ctx, segment, events, (TransportSegmentDetails) details);

        } else if (details instanceof WalkSegmentDetails) {
            // Walks flagged as special get exit and access information, while plain walks get only
            // a duration sentence.
            data = specialWalks ?
                    parseSpecialWalkSegment(ctx, segment, (WalkSegmentDetails) details) :
                    parseWalkSegment(ctx, segment, isCorrespondance);

        } else if (details instanceof BicycleSegmentDetails) {
            data = parseBicycleSegmentDetails(ctx, segment, (BicycleSegmentDetails) details);

        } else if (details instanceof CarpoolingSegmentDetails) {
            if (firstTransport == null) {
                firstTransport = segment;
            }
            data = parseCarpoolingSegmentDetails(ctx, segment, (CarpoolingSegmentDetails) details);

        } else if (details instanceof ScooterSegmentDetails) {
            if (firstTransport == null) {
                firstTransport = segment;
            }
            data = parseScooterSegmentDetails(ctx, segment, (ScooterSegmentDetails) details);

        } else {
            data = new SegmentDataWait();
        }

        return data;
    }

    /**
     * Builds the walking-time sentence from a plural resource, using the connection variant for
     * walks between other segments.
     */
    private ISegmentData parseWalkSegment(Context ctx, Segment segment, boolean isCorrespondance) {
        // Integer division truncates: 150 seconds gives 2 minutes and anything under 60 seconds
        // gives 0, which also selects the plural form.
        int durationMn = segment.getDuration() / 60;
        String textFormatted = ctx.getResources().getQuantityString(isCorrespondance?R.plurals.correspondance_walk:R.plurals.correspondance,
                durationMn);

        return new SegmentDataWalk(Html.fromHtml(String.format(textFormatted, durationMn)));
    }

    /**
     * Collects guidance instructions, display times, station names, duration and dock availability
     * for a bike-share leg.
     */
    private ISegmentData parseBicycleSegmentDetails(Context ctx, Segment segment, BicycleSegmentDetails details) {

        Guidance guidance = details.getGuidance();
        CharSequence[] stationsName = null;

        // stationsName stays null when there is no guidance or no instruction list; otherwise it
        // has one formatted entry per instruction, in order.
        if (guidance != null && guidance.getInstructions() != null) {
            List<Instruction> instructions = guidance.getInstructions();
            final int min = 0;
            final int max = instructions.size();
            stationsName = new CharSequence[max];

            for (int i = min; i < max; i++) {
                stationsName[i] = ctx.getString(
                        R.string.bicycle_instructions_format,
                        instructions.get(i).getInstruction_string());
            }
        }
        String startTime = null;
        String endTime = null;

        // Both values are assigned only after both timestamps parse, so a failure on either one
        // leaves both start and end times null.
        try {
            Date startDate = mRessources.sdf.parse(segment.getStartTime());
            Date endDate = mRessources.sdf.parse(segment.getEndTime());

            startTime = mRessources.df.format(startDate);
            endTime = mRessources.df.format(endDate);
        } catch (ParseException e) {
            Log.w(LOG_TAG, "Error parsing date");
        }

        String startName = details.getStartPoint().getName();
        String endName = details.getEndPoint().getName();

        int durationMin = segment.getDuration() / 60;

        CharSequence duration = Html.fromHtml(
                String.format(Locale.getDefault(),
                        "<font color=\"#a6a6a6\">Trajet Vélib' </font><B><font color=\"#6e6e6e\">%d minutes</font></B>",
                        durationMin));


        // Both end points are cast to the bicycle point type, which this code requires of bicycle
        // segment details.
        int availableVelibsIntValue = ((BicycleRIGeoPoint) details.getStartPoint()).getAvailableVelibs();

        // A negative count becomes null, leaving the value to be shown as absent: -1 gives null,
        // while 0 gives "0".
        String availableVelibs = availableVelibsIntValue >= 0 ? String.valueOf(availableVelibsIntValue) : null;

        int availableStandsIntValue = ((BicycleRIGeoPoint) details.getEndPoint()).getAvailableStands();
        String availableStands = availableStandsIntValue >= 0 ? String.valueOf(availableStandsIntValue) : null;

        return new SegmentDataBicycle(
                startTime,
                endTime,
                startName,
                endName,
                duration,
                stationsName,
                availableVelibs,
                availableStands
        );
    }

    /**
     * Builds a walk entry that can carry station-exit details taken from the walk's start point.
     */
    private ISegmentData parseSpecialWalkSegment(Context ctx, Segment segment, WalkSegmentDetails details) {
        int durationMn = segment.getDuration() / 60;
        CharSequence duration = Html.fromHtml(
                String.format(ctx.getResources().getQuantityString(R.plurals.correspondance, durationMn), durationMn)
        );

        boolean isDataVisible = false;
        String exitNumber = null;
        String exitTxt = null;
        String[] exitPlates = null;
        String[] exitOtherMentions = null;
        String[] exitMentions = null;
        Integer background = null;
        Integer color = null;
        int parisine = -1;
        int exitNumberIntValue = -1;
        double longitude = 0.0;
        double latitude = 0.0;

        // Exit data is filled in only when the start point is of type "access" and at least one
        // exit flag is set; otherwise every exit field keeps its default, such as isDataVisible
        // false and parisine -1.
        RIGeoPoint point = details.getStartPoint();
        RiGeoPointAttributes riGeoPointAttributes = point != null ? point.getPointAttributes() : null;
        if (point != null && point.getType().equals("access")) {
            if (riGeoPointAttributes.isExitNumberData() ||
                    riGeoPointAttributes.isExitListsData() ||
                    riGeoPointAttributes.isExitDisplayedWithNoData()) {
                isDataVisible = true;
                exitNumberIntValue = riGeoPointAttributes.getExitNumber();
                // Only positive exit numbers are shown: an exit number of 0 leaves exitNumber
                // null, while exitNumberIntValue still passes the raw value on.
                exitNumber = exitNumberIntValue > 0 ? Integer.toString(exitNumberIntValue) : null;
                longitude = point.getLongitude();
                latitude = point.getLatitude();
                // Without list data, only a generic exit label is shown; the plates, mentions and
                // styling below apply only when list data exists.
                if (!riGeoPointAttributes.isExitListsData()) {
                    exitTxt = ctx.getString(R.string.exit);
                } else {
                    final List<String> listPlates = riGeoPointAttributes.getListPlates();
                    // Empty lists leave the matching array null rather than zero-length.
                    if (!listPlates.isEmpty()) {
                        exitPlates = listPlates.toArray(new String[listPlates.size()]);
                    }
                    List<String> listOtherMentions = riGeoPointAttributes.getListOtherMentions();
                    if (!listOtherMentions.isEmpty()) {
                        exitOtherMentions = listOtherMentions.toArray(new String[listOtherMentions.size()]);
                    }
                    List<String> listMentions = riGeoPointAttributes.getListMentions();
                    String typeMention = riGeoPointAttributes.getTypeMention();
                    // Mention type "T" sets a colour only with parisine 0, "M" sets colour and
                    // background with parisine 1, and any other non-empty type sets the background
                    // only with parisine 1; an empty type leaves all three unset.
                    if (!TextUtils.isEmpty(typeMention)) {
                        if (typeMention.equalsIgnoreCase("T")) {
                            color = ContextCompat.getColor(ctx, R.color.sortie_marron);
                            parisine = 0;
                        } else if (typeMention.equalsIgnoreCase("M")) {
                            color = ContextCompat.getColor(ctx, R.color.sortie_marron);
                            background = R.drawable.shape_rect_exit;
                            parisine = 1;
                        } else {
                            background = R.drawable.shape_rect_exit;
                            parisine = 1;
                        }
                    }
                    if (!listMentions.isEmpty()) {
                        exitMentions = listMentions.toArray(new String[listMentions.size()]);
                    }
                }
            }
        }
        return new SegmentDataSpecialWalk(duration,
                isDataVisible,
                exitNumber,
                exitTxt,
                exitPlates,
                exitOtherMentions,
                exitMentions,
                color,
                background,
                parisine,
                exitNumberIntValue,
                longitude,
                latitude,
                details.getStartPoint(),
                details.getEndPoint());
    }

    /**
     * Builds a public-transport leg: times, line picto and colour, stop names, served stations,
     * sorted perturbations, start and end markers, and real-time next-stop keys.
     */
    private ISegmentData parseTransportSegment(Context ctx, Segment segment, Set<Situation> events, TransportSegmentDetails details) {

        String startTime = null;
        String endTime = null;
        try {
            Date startDate = mRessources.sdf.parse(segment.getStartTime());
            Date endDate = mRessources.sdf.parse(segment.getEndTime());

            startTime = mRessources.df.format(startDate);
            endTime = mRessources.df.format(endDate);
        } catch (ParseException e) {
            Log.w(LOG_TAG, "Error parsing date");
        }

        // Whole minutes from seconds, so 299 seconds becomes 4; the value feeds the station titles
        // below.
        int duration = segment.getDuration() / 60;

        TupleIdName groupOfLine = details.getGroupOfLines();

        DataPictoLine pictoLineData = null;
        Integer lineId = (details.getLine() != null) ? details.getLine().getId() : null;
        // Black stays as the line colour whenever the group of lines or the line is missing, and
        // it also tints the markers below.
        int lineColor = Color.BLACK;
        if (groupOfLine != null) {
            int groupOfLinesId = groupOfLine.getId();
            Drawable groupIcon = IconHelper.getGroupIcon(ctx, groupOfLinesId, IconManager.ICON_SIZE.LARGE, R.drawable.ic_optile_64);
            // An accessibility label is built only for a positive group id with a non-null
            // context.
            String pictoContentDescription = ctx != null && groupOfLinesId > 0 ? ContentDescriptionUtils.getContentDescriptionFromGroupOfLines(ctx, groupOfLinesId) : null;
            Drawable lineIcon = details.getLine() != null ? IconHelper.getLineIcon(ctx, groupOfLinesId, details.getLine().getCode(), IconManager.ICON_SIZE.LARGE) : null;
            String lineContentDescription = details.getLine() != null ? details.getLine().getCode() : null;
            pictoLineData = new DataPictoLine(lineId, groupIcon, pictoContentDescription, lineIcon, lineContentDescription);
            if (details.getLine() != null) {
                lineColor = DatabaseManager.getInstance(ctx).getLineColorWith(
                        groupOfLinesId,
                        details.getLine().getCode());
            }
        }

        // A destination name is wrapped in the italic string resource before HTML parsing; a null
        // name yields empty text.
        CharSequence dest = Html.fromHtml(
                details.getDestination().getName() != null ?
                        ctx.getString(R.string.italic, details.getDestination().getName()) :
                        "");

        List<RIGeoPoint> stopPoints = details.getStopPoints();
        // When stop points exist, the first and last entries give the boarding and alighting names
        // and ids.
        CharSequence start = stopPoints != null ? stopPoints.get(0).getName() : null;
        CharSequence end = stopPoints != null ? stopPoints.get(stopPoints.size() - 1).getName() : null;
        Integer firstStopPointId = stopPoints != null ? stopPoints.get(0).getId() : null;
        Integer lastStopPointId = stopPoints != null ? stopPoints.get(stopPoints.size() - 1).getId() : null;

        String stationsTitle;
        List<Pair<Integer, String>> stations = new ArrayList<>();
        if (details.getStopPoints() != null) {
            for (RIGeoPoint stop : details.getStopPoints()) {
                // Only stops marked as in-station are listed; a null flag counts as not in
                // station.
                if (stop != null && stop.getStopInStation() != null && stop.getStopInStation()) {
                    stations.add(new Pair<Integer, String>(stop.getId(), stop.getName()));
                }
            }
        }

        // More than two in-station stops give a title with size minus one stations, so 5 stops
        // read as 4 stations; with two or fewer the list is cleared and a single-station title is
        // used.
        if (stations.size() > 2) {
            int servedStations = stations.size() - 1;
            stationsTitle = ctx.getString(R.string.directions_text_stations, servedStations, duration);
        } else {
            if (details.getStopPoints() != null) {
                stationsTitle = ctx.getString(R.string.directions_text_one_station, duration);
                stations.clear();
            } else {
                // With no stop points at all, the multi-station title is still used, with a fixed
                // count of 1.
                stationsTitle = ctx.getString(R.string.directions_text_stations, 1, duration);
                stations.clear();
            }
        }

        // A null line id only matches affected lines that have no id.
        DataPerturbation[] perturbations = parseEvents(ctx, segment.getTrafficEvents(), events, lineId);
        boolean isLineStartWalkVisible = true;
        boolean isLineEndWalkVisible = true;
        Drawable startRound = mRessources.pictoBlackCircle;
        Drawable endRound = mRessources.pictoBlackCircle;
        // The first transport leg gets an arrow marker tinted with the line colour, and the last
        // gets a station point in that colour; legs in between keep the plain black circle.
        if (segment == firstTransport) {
            startRound = ctx.getResources().getDrawable(R.drawable.ico_rond_fleche);
            startRound.setColorFilter(lineColor, PorterDuff.Mode.SRC_ATOP);
        }
        if (segment == lastTransport) {
            endRound = IconHelper.getStationPoint(ctx, lineColor);
        }

        Segment.ImpactPerturbationType parturbationType = segment.getImpactPerburbation();

        NextStopRealTime nextStopRealTime = details.getNextStopRealTime();
        SegmentDataTransport.NextStopData nextStopData = null;
        // Real-time lookup data is built only when stop area, line and direction are all present;
        // otherwise it stays null.
        if (nextStopRealTime != null &&
                nextStopRealTime.getStopArea() != null &&
                nextStopRealTime.getLine() != null &&
                nextStopRealTime.getDirection() != null) {

            nextStopData = new SegmentDataTransport.NextStopData(nextStopRealTime.getStopArea().getId(),
                    nextStopRealTime.getLine().getId(),
                    nextStopRealTime.getDirection().getId(),
                    FdrNextStopItem.LineState.fromImpactPerturbation(parturbationType));
        }

        return new SegmentDataTransport(startTime,
                endTime,
                duration,
                pictoLineData,
                start,
                dest,
                firstStopPointId,
                end,
                lastStopPointId,
                lineColor,
                parturbationType,
                stationsTitle,
                stations.toArray(new Pair[stations.size()]),
                perturbations,
                startRound,
                endRound,
                isLineStartWalkVisible,
                isLineEndWalkVisible,
                nextStopData);
    }

    /**
     * Builds a carpooling leg from its times, split addresses, driver name and rating, and
     * duration.
     */
    private ISegmentData parseCarpoolingSegmentDetails(Context ctx, Segment segment, CarpoolingSegmentDetails details) {

        // Each timestamp is parsed on its own, so one failure empties only that time and leaves
        // the other intact.
        String startTime;
        try {
            Date startDate = mRessources.sdf.parse(segment.getStartTime());
            startTime = mRessources.df.format(startDate);
        } catch (ParseException e) {
            startTime = "";
            Log.d(LOG_TAG,"Error parsing start date");
        }

        String endTime;
        try {
            Date endDate = mRessources.sdf.parse(segment.getEndTime());
            endTime = mRessources.df.format(endDate);
        } catch (ParseException e) {
            endTime = "";
            Log.d(LOG_TAG,"Error parsing end date");
        }

        Drawable pictoDrawable = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ico_covoiturage, ctx.getTheme());
        String pictoContentDescription = null;
        Drawable logoDrawable = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.logo_klaxit, ctx.getTheme());
        String logoContentDescription = null;
        DataPictoLine pictoLineData = new DataPictoLine(null, pictoDrawable, pictoContentDescription, logoDrawable, logoContentDescription);
        // The start point's name is split; element 0 is shown as the street part and element 1 as
        // the postal code and city.
        String[] addressParts = com.lansavo.ratp.util.TextUtils.splitAddress(details.getStartPoint().getName());
        String startAddress = addressParts[0];
        String startPostalCodeCity = addressParts[1];

        addressParts = com.lansavo.ratp.util.TextUtils.splitAddress(details.getEndPoint().getName());
        String endAddress = addressParts[0];
        String endPostalCodeCity = addressParts[1];

        String driverName = "";
        Integer driverRating = null;
        Driver driver = details.getDriver();
        if (driver != null) {
            driverName = driver.getName();
            // A grade that fails number parsing leaves the rating null, while the driver name is
            // kept.
            try {
                driverRating = driver.getGrade();
            } catch (NumberFormatException e) {}
        }

        int durationMin = segment.getDuration() / 60;
        // Duration in whole minutes as text: 900 seconds gives "15 min".
        String duration = String.format("%s min", durationMin);

        String distance = "";

        String webUrl = segment.getWebUrl();
        boolean isLineStartWalkVisible = true;
        boolean isLineEndWalkVisible = true;
        return new SegmentDataCarpooling(startTime,
                endTime,
                pictoLineData,
                startAddress,
                startPostalCodeCity,
                endAddress,
                endPostalCodeCity,
                driverName,
                driverRating,
                duration,
                distance,
                webUrl,
                false,
                isLineStartWalkVisible,
                isLineEndWalkVisible);
    }

    /**
     * Builds a scooter leg; unlike carpooling, its addresses come from the points' address field,
     * and its name, battery and web link come from the start point.
     */
    private ISegmentData parseScooterSegmentDetails(Context ctx, Segment segment, ScooterSegmentDetails details) {
        String startTime;
        try {
            Date startDate = mRessources.sdf.parse(segment.getStartTime());
            startTime = mRessources.df.format(startDate);
        } catch (ParseException e) {
            startTime = "";
            Log.d(LOG_TAG,"Error parsing start date");
        }

        String endTime;
        try {
            Date endDate = mRessources.sdf.parse(segment.getEndTime());
            endTime = mRessources.df.format(endDate);
        } catch (ParseException e) {
            endTime = "";
            Log.d(LOG_TAG,"Error parsing end date");
        }

        Drawable pictoDrawable = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ico_scooter, ctx.getTheme());
        String pictoContentDescription = null;
        Drawable logoDrawable = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.logo_cityscoot, ctx.getTheme());
        String logoContentDescription = null;

        DataPictoLine pictoLineData = new DataPictoLine(
                null,
                pictoDrawable,
                pictoContentDescription,
                logoDrawable,
                logoContentDescription);


        String[] addressParts = com.lansavo.ratp.util.TextUtils.splitAddress(details.getStartPoint().getAddress());
        String startAddress = addressParts[0];
        String startPostalCodeCity = addressParts[1];

        addressParts = com.lansavo.ratp.util.TextUtils.splitAddress(details.getEndPoint().getAddress());
        String endAddress = addressParts[0];
        String endPostalCodeCity = addressParts[1];

        ScooterRIGeoPoint startPoint = details.getStartPoint();

        String scooterName;
        String nameToShow = startPoint.getNameToShow();
        // Names longer than 8 characters put the plate on a new line; shorter ones append it after
        // a dash, and an empty plate adds nothing.
        if (nameToShow.length() > 8) {
            scooterName = nameToShow + (!startPoint.getPlate().isEmpty() ? "\n" + startPoint.getPlate() : "");
        } else {
            scooterName = nameToShow + (!startPoint.getPlate().isEmpty() ? " - " + startPoint.getPlate() : "");
        }

        String scooterBatteryDistance = startPoint.getBattery();

        int durationMin = segment.getDuration() / 60;
        String duration = String.format("%s min", durationMin);

        String webUrl = startPoint.getUrlMobile();
        boolean isLineStartWalkVisible = true;
        boolean isLineEndWalkVisible = false;
        Drawable startRound = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.cityscoot_round, ctx.getTheme());
        Drawable endRound = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.cityscoot_round, ctx.getTheme());
        // Only the last motorised segment replaces the ending marker with the start/end point
        // icon.
        if (segment == lastTransport) {
            endRound = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ic_start_end_point, ctx.getTheme());
        }

        return new SegmentDataScooter(startTime,
                endTime,
                pictoLineData,
                startAddress,
                startPostalCodeCity,
                endAddress,
                endPostalCodeCity,
                scooterName,
                scooterBatteryDistance,
                duration,
                webUrl,
                false,
                startRound,
                endRound,
                isLineStartWalkVisible,
                isLineEndWalkVisible);
    }

    /**
     * Resolves each traffic-event reference on the segment to its situation and turns it into a
     * displayable perturbation, then returns them critical first, then alerts, then information.
     */
    private DataPerturbation[] parseEvents(Context ctx, List<TrafficEventRef> eventsRefs, Set<Situation> events, Integer lineId) {
        List<DataPerturbation> res = new ArrayList<>();
        List<DataPerturbation> alerts = new ArrayList<>();
        List<DataPerturbation> criticals = new ArrayList<>();
        List<DataPerturbation> informations = new ArrayList<>();
        for (TrafficEventRef refTE : eventsRefs) {
            Situation event = getTrafficEventForId(events, refTE.getId());
            // References with no matching situation are dropped without output.
            if (event != null) {
                boolean isWork = REASON_TRAVAUX.equals(event.getReason());

                // A null impact, or one not in the map, gives a null title, which makes the case
                // below use its severity fallback string.
                String title = mRessources.correspImpact.get(getImpactForLineId(event, lineId));
                String description = event.getLongMessage();
                // Severity values not handled by a case here produce no perturbation.
                switch (refTE.getImpactPerburbation()) {
                    case alert:
                        alerts.add(new DataPerturbation(false,
                                (title != null && title.isEmpty() == false) ? title : ctx.getString(R.string.traffic_disrupted),
                                mRessources.colorOrange,
                                isWork ? mRessources.pictoWork : mRessources.pictoWarning,
                                description));
                        break;
                    case critical:
                        criticals.add(new DataPerturbation(false,
                                (title != null && title.isEmpty() == false) ? title : ctx.getString(R.string.traffic_suspended),
                                mRessources.colorRed,
                                isWork ? mRessources.pictoWork : mRessources.pictoAlert,
                                description));
                        break;
                    case information:
                        // Information entries are flagged true, use colour -1, and show an icon
                        // only when the reason is works.
                        informations.add(new DataPerturbation(true,
                                (title != null && title.isEmpty() == false) ? title : ctx.getString(R.string.directions_traffic_information),
                                -1,
                                isWork ? mRessources.pictoWork : null,
                                description));
                        break;
                }
            }
        }

        // order by importance
        res.addAll(criticals);
        res.addAll(alerts);
        res.addAll(informations);

        return res.toArray(new DataPerturbation[res.size()]);
    }

    /**
     * Linear scan that returns the first situation whose number equals the id, or null when none
     * does.
     */
    private static Situation getTrafficEventForId(Set<Situation> events, String id) {
        for(Situation situation : events) {
            if (situation.getSituationNumber().equals(id)) {
                return situation;
            }
        }
        return null;
    }

    /**
     * Returns the impact of the first affected line whose id matches lineId, treating two nulls as
     * a match, or null when no line matches.
     */
    private static AffectedLine.PerturbationImpact getImpactForLineId(Situation event, Integer lineId) {
        // find line
        List<AffectedLine> lines = event.getAffectScope().getLinesList();
        for (AffectedLine line : lines) {
            if (lineId == null && line.getId() == null || lineId != null && lineId.equals(line.getId())) {
                return line.getImpact();
            }
        }

        return null;
    }
}
