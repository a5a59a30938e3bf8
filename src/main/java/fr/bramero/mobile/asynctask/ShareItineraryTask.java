/*
 * Builds a plain-text account of the itinerary shown in an ItineraryActivity and offers it through
 * an ACTION_SEND chooser. onPreExecute shows an indeterminate progress dialog, and doInBackGround
 * labels the start and end points into fields and builds the message body. onPostExecute then
 * reads those labels for the subject and title, starts the chooser, records a tracking event and
 * dismisses the dialog. The body lists departure and arrival with their times, the overall
 * durations and one paragraph per segment. Points of type MY_LOCATION are reverse-geocoded in both
 * the labels and the body, so the background step can wait on the geocoder.
 */
package fr.bramero.mobile.asynctask;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;

import com.lansavo.ratp.ItineraryActivity;
import com.lansavo.ratp.R;
import com.lansavo.ratp.RatpApplication;
import com.lansavo.ratp.adapters.segmenttype.ISegmentType;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.helper.ItineraryHelper;
import com.lansavo.ratp.util.Configuration;
import com.lansavo.ratp.util.GATracker;
import com.lansavo.ratp.util.Logs;

import fr.bramero.mobile.bo.ri.BicycleSegmentDetails;
import fr.bramero.mobile.bo.ri.CarpoolingSegmentDetails;
import fr.bramero.mobile.bo.ri.ScooterSegmentDetails;
import fr.bramero.mobile.bo.ri.Segment;
import fr.bramero.mobile.bo.ri.SegmentDetails;
import fr.bramero.mobile.bo.ri.TransportSegmentDetails;
import fr.bramero.mobile.bo.ri.WalkSegmentDetails;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Asynchronous Task to share an itinerary by email
 *
 */
public class ShareItineraryTask
        extends AbstractAsyncTaskWithWeakRef<Void, Void, String, ItineraryActivity> {


    // field --------------------------------------------------------------------------------------

    private ProgressDialog loader;
    /**
     * Both points are read by getPoiToString for the subject labels and again by getEmailContent
     * for the body.
     */
    private RIStartEndPoint mStartPlace;
    private RIStartEndPoint mEndPlace;

    /**
     * Written in doInBackGround and read in onPostExecute, so they hold labels only once the
     * background step has run.
     */
    private String start;
    private String end;

    // constructor --------------------------------------------------------------------------------

    public ShareItineraryTask(ItineraryActivity aWeakRef, RIStartEndPoint aStartPoint, RIStartEndPoint aEndPoint) {
        super(aWeakRef);

        mStartPlace = aStartPoint;
        mEndPlace = aEndPoint;
    }

    // protected  method ---------------------------------------------------------------------------

    @Override
    protected void onPreExecute(ItineraryActivity aWeakRef) {
        // configure progression
        Drawable d = aWeakRef.getResources().getDrawable(R.drawable.indeterminate_progress_large);
        // Kept in a field because onPostExecute checks it; if the dialog is no longer showing when
        // the task ends, nothing is sent, nothing is tracked and the dialog is not dismissed
        // again.
        loader = new ProgressDialog(aWeakRef);
        loader.setProgress(0);
        loader.setMessage(aWeakRef.getString(R.string.info_loading));
        loader.setIndeterminate(true);
        loader.setIndeterminateDrawable(d);
        loader.setTitle(R.string.info_loading);

        // display progression
        loader.show();
    }

    @Override
    protected String doInBackGround(ItineraryActivity aWeakRef, Void... aParam) {
        // The labels can differ from the body: here a POINT_OF_INTEREST shows only its address,
        // and a MY_LOCATION point without a geocoder keeps only the "current location : " prefix.
        start = getPoiToString(aWeakRef, mStartPlace);
        end = getPoiToString(aWeakRef, mEndPlace);
        // getEmailContent geocodes MY_LOCATION points again, so a current-location point is looked
        // up twice.
        return getEmailContent(aWeakRef);
    }

    @Override
    protected void onPostExecute(ItineraryActivity aWeakRef, String aEmailContent) {
        // send email and dismiss progress dialog
        if (loader.isShowing()) {
            // send itinerary by email
            Intent itineraryEmail = new Intent(Intent.ACTION_SEND);
            // The message/rfc822 type limits the chooser to apps that handle email messages.
            itineraryEmail.setType("message/rfc822");
            // The same formatted string, built from the two labels, serves as both the subject and
            // the title.
            itineraryEmail.putExtra(Intent.EXTRA_SUBJECT,
                    aWeakRef.getString(R.string.itinerary_share_title, start, end));
            itineraryEmail.putExtra(Intent.EXTRA_TEXT, aEmailContent);
            itineraryEmail.putExtra(Intent.EXTRA_TITLE, aWeakRef.getString(R.string.itinerary_share_title,
                    start, end));
            // A chooser is shown even if a default app exists, using its own localized title.
            aWeakRef.startActivity(Intent.createChooser(itineraryEmail, aWeakRef.getString(R.string.itinerary_share_intent_chooser_title)));

            // send tracking
            GATracker.tagEvent(aWeakRef, "ri - resultat", "ri_resultat_action_share", "partage de la \"ri \"");

            // dismiss progress
            loader.dismiss();

        }

    }


    /**
     * Method to get the email content as plain text.
     *
     * @param aApplicationContext the itinerary activity
     * @return the email content
     */
    private String getEmailContent(ItineraryActivity aApplicationContext) {
        // Start and end times are parsed with the shared APIX format and then re-formatted as
        // 24-hour "HH:mm"; for example, a start at half past six in the evening is written 18:30.
        SimpleDateFormat apixDateFormat = Configuration.APIX_DATE_FORMAT_US;
        SimpleDateFormat endFormat = new SimpleDateFormat("HH:mm", Locale.US);

        // Creation of the entire message
        StringBuilder textToSend = new StringBuilder();
        // With no activity the builder stays empty and an empty string is returned.
        if (aApplicationContext != null) {
            // From
            textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_from_place));

            // One try covers the whole body, so a parse or geocoding failure ends the text at that
            // point; the catches only log, and the partial text is still returned.
            try {
                switch (mStartPlace.type) {
                    case POINT_OF_INTEREST:
                    case CONTACT:
                        textToSend.append(mStartPlace.name);
                        textToSend.append(", ");
                        textToSend.append(mStartPlace.address);
                        break;
                    case MY_LOCATION:
                        textToSend.append(aApplicationContext.getString(R.string.directions_text_current_location));
                        textToSend.append(" : ");


                        // Reverse-geocodes the point to one address. The parts that are present
                        // are joined as "feature, street postal locality, ", and only the trailing
                        // comma is then removed. For example, "10", "Rue A", "75001" and "Paris"
                        // give "10, Rue A 75001 Paris".
                        if (Geocoder.isPresent()) {
                            // Asks for at most one address, formatted for France; the call can
                            // block and throw IOException, which is caught below.
                            Geocoder gc = new Geocoder(aApplicationContext, Locale.FRANCE);
                            List<Address> addresses;
                            addresses = gc.getFromLocation(mStartPlace.latitude, mStartPlace.longitude, 1);
                            // A null or empty result is replaced by a blank Address with no parts
                            // set, so nothing is appended after " : ".
                            Address address1 = addresses != null && !addresses.isEmpty() ? addresses.get(0) : new Address(Locale.FRANCE);

                            StringBuilder sb = new StringBuilder();
                            String featureName = address1.getFeatureName();
                            if (!TextUtils.isEmpty(featureName)) {
                                sb.append(featureName);
                                sb.append(", ");
                            }
                            String street = address1.getThoroughfare();
                            if (!TextUtils.isEmpty(street)) {
                                sb.append(street);
                                sb.append(" ");
                            }
                            String postalCode = address1.getPostalCode();
                            if (!TextUtils.isEmpty(postalCode)) {
                                sb.append(postalCode);
                                sb.append(" ");
                            }
                            String locality = address1.getLocality();
                            if (!TextUtils.isEmpty(locality)) {
                                sb.append(locality);
                                sb.append(", ");
                            }

                            // trim runs first so the trailing space after "locality, " is gone and
                            // ",$" can match the last comma.
                            String stringToSend = sb.toString().trim().replaceAll(",$", "");
                            textToSend.append(stringToSend);
                            break;
                        }
                        // without a geocoder, falls through to STATION
                    case STATION:
                        textToSend.append(mStartPlace.name);
                        break;
                    case PLACE:
                        textToSend.append(mStartPlace.name);
                        break;
                    case ADDRESS:
                        textToSend.append(mStartPlace.address);
                        break;
                }
                textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_at));
                // The itinerary's start time comes as text in the APIX format; a value that does
                // not match throws ParseException.
                textToSend.append(endFormat.format(apixDateFormat.parse(aApplicationContext.getRiItinerary().getStartTime())));

                // To
                textToSend.append("\n");
                textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_to_place));

                // Same labelling as for the start point, applied to the end point.
                switch (mEndPlace.type) {
                    case POINT_OF_INTEREST:
                    case CONTACT:
                        textToSend.append(mEndPlace.name);
                        textToSend.append(", ");
                        textToSend.append(mEndPlace.address);
                        break;
                    case MY_LOCATION:
                        textToSend.append(aApplicationContext.getString(R.string.directions_text_current_location));
                        textToSend.append(" : ");

                        // Same reverse-geocoding and joining as for the start point.
                        if (Geocoder.isPresent()) {
                            Geocoder gc = new Geocoder(aApplicationContext, Locale.FRANCE);
                            List<Address> addresses;
                            addresses = gc.getFromLocation(mEndPlace.latitude, mEndPlace.longitude, 1);
                            Address address = addresses != null && !addresses.isEmpty() ? addresses.get(0) : new Address(Locale.FRANCE);
                            StringBuilder sb = new StringBuilder();
                            String featureName = address.getFeatureName();
                            if (!TextUtils.isEmpty(featureName)) {
                                sb.append(featureName);
                                sb.append(", ");
                            }
                            String street = address.getThoroughfare();
                            if (!TextUtils.isEmpty(street)) {
                                sb.append(street);
                                sb.append(" ");
                            }
                            String postalCode = address.getPostalCode();
                            if (!TextUtils.isEmpty(postalCode)) {
                                sb.append(postalCode);
                                sb.append(" ");
                            }
                            String locality = address.getLocality();
                            if (!TextUtils.isEmpty(locality)) {
                                sb.append(locality);
                                sb.append(", ");
                            }

                            String stringToSend = sb.toString().trim().replaceAll(",$", "");
                            textToSend.append(stringToSend);
                            break;
                        }
                        // without a geocoder, falls through to STATION
                    case STATION:
                        textToSend.append(mEndPlace.name);
                        break;
                    case PLACE:
                        textToSend.append(mEndPlace.name);
                        break;
                    case ADDRESS:
                        textToSend.append(mEndPlace.address);
                        break;
                }

                textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_at));
                // The arrival time is formatted the same way as the departure time.
                textToSend.append(endFormat.format(apixDateFormat.parse(aApplicationContext.getRiItinerary().getEndTime())));


                textToSend.append("\n");
                textToSend.append("\n");
                // Both figures are read from the itinerary through ItineraryHelper and used only
                // to pick the summary line.
                int bicycleDuration = ItineraryHelper.getBicycleDuration(aApplicationContext.getRiItinerary());
                int bicycleDistance = ItineraryHelper.getBicycleLength(aApplicationContext.getRiItinerary());
                // The bicycle summary is used only when both duration and length are positive;
                // otherwise only the total and walking durations are given.
                if (bicycleDuration > 0 && bicycleDistance > 0) {
                    textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_duration_bicycle_full,
                            com.lansavo.ratp.util.TextUtils.toHourMin(aApplicationContext, aApplicationContext.getRiItinerary().getDuration()),
                            com.lansavo.ratp.util.TextUtils.toHourMin(aApplicationContext, bicycleDuration),
                            bicycleDistance,
                            com.lansavo.ratp.util.TextUtils.toHourMin(aApplicationContext, ItineraryHelper.getWalkDuration(aApplicationContext.getRiItinerary()))));
                } else {
                    textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_duration_full,
                            com.lansavo.ratp.util.TextUtils.toHourMin(aApplicationContext, aApplicationContext.getRiItinerary().getDuration()),
                            com.lansavo.ratp.util.TextUtils.toHourMin(aApplicationContext, ItineraryHelper.getWalkDuration(aApplicationContext.getRiItinerary()))));
                }
                textToSend.append("\n");
                textToSend.append("\n");

                // Path
                for (int i = 0; i < aApplicationContext.getRiItinerary().getItinerarySegments().size(); i++) {
                    Segment segment = aApplicationContext.getRiItinerary().getItinerarySegments().get(i);

                    ISegmentType.SEGMENT_TYPE type;
                    SegmentDetails details = segment.getDetails();
                    // The class of the details chooses the type; null or unrecognised details fall
                    // back to WAIT, which adds no text.
                    if (details != null && details instanceof TransportSegmentDetails) {
                        type = ISegmentType.SEGMENT_TYPE.TRANSPORT;
                    } else if (details != null && details instanceof WalkSegmentDetails) {
                        type = ISegmentType.SEGMENT_TYPE.WALK;
                    } else if (details != null && details instanceof BicycleSegmentDetails) {
                        type = ISegmentType.SEGMENT_TYPE.BICYCLE;
                    } else if (details != null && details instanceof CarpoolingSegmentDetails) {
                        type = ISegmentType.SEGMENT_TYPE.CARPOOLING;
                    } else if (details != null && details instanceof ScooterSegmentDetails) {
                        type = ISegmentType.SEGMENT_TYPE.SCOOTER;
                    } else {
                        type = ISegmentType.SEGMENT_TYPE.WAIT;
                    }

                    switch (type) {
                        case SCOOTER:
                            // The duration is divided by 60 with truncation; above 60 the result
                            // is split into hours and the remainder, so 150 gives "2 h 30", while
                            // exactly 60 gives "60 minutes".
                            int duration = segment.getDuration() / 60;
                            String message;
                            if (duration > 60) {
                                message = (duration / 60) + " h " + (duration % 60);
                            } else {
                                message = duration + " minutes";
                            }
                            textToSend.append(Html.fromHtml(aApplicationContext.getString(R.string.cityscoot_duration, message)));
                            textToSend.append("\n");
                            textToSend.append("\n");
                            break;

                        case WALK:
                            int durationWalk = segment.getDuration() / 60;
                            // The plural form is chosen from the minute count, and Html.fromHtml
                            // turns the resource's markup into plain text before it is appended.
                            textToSend.append(Html.fromHtml(String.format(aApplicationContext.getResources().getQuantityString(R.plurals.correspondance_walk, durationWalk), durationWalk)));
                            textToSend.append("\n");
                            textToSend.append("\n");
                            break;
                        case CARPOOLING:
                            int durationKlaxit = segment.getDuration() / 60;
                            // Same plural-and-HTML handling as the walking segment, with the
                            // carpooling resource.
                            textToSend.append(Html.fromHtml(String.format(aApplicationContext.getResources().getQuantityString(R.plurals.klaxit_duration, durationKlaxit), durationKlaxit)));
                            textToSend.append("\n");
                            textToSend.append("\n");
                            break;
                        // Waiting segments and segments without recognised details add nothing to
                        // the message.
                        case WAIT:

                            break;
                        case TRANSPORT:
                            TransportSegmentDetails transport = ((TransportSegmentDetails) segment.getDetails());
                            String transportName;
                            // The group id chooses the mode word in front of the line code; the
                            // codes are upper-cased, and any other id gets the plain "Ligne"
                            // prefix.
                            switch (transport.getGroupOfLines().getId()) {
                                case 1:
                                    // Every "b" or "B" is removed from the code, so a code of "3b"
                                    // becomes "Métro 3".
                                    transportName = "Métro " + transport.getLine().getCode().replace("b","").replace("B","").toUpperCase();
                                    break;
                                case 2:
                                    transportName = "RER " + transport.getLine().getCode().toUpperCase();
                                    break;
                                case 3:
                                    // Transilien lines show the code returned by the application
                                    // lookup for the lower-cased line code.
                                    transportName = "Transilien ligne " + RatpApplication.getInstance().getTransilienCodeFromCode(transport.getLine().getCode().toLowerCase());
                                    break;
                                case 4:
                                    transportName = "Tramway " + transport.getLine().getCode().toUpperCase();
                                    break;
                                case 5:
                                    transportName = "Bus ligne " + transport.getLine().getCode().toUpperCase();
                                    break;
                                case 6:
                                    transportName = "Noctilien ligne " + transport.getLine().getCode().toUpperCase();
                                    break;
                                default:
                                    transportName = "Ligne " + transport.getLine().getCode().toUpperCase();
                            }

                            // The destination name is used when there is a destination; otherwise
                            // the direction name is used.
                            textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_transport_title,
                                    transportName,
                                    transport.getDestination() != null ? transport.getDestination().getName() : transport.getDirection().getName()));

                            // The first and last stop points serve as boarding and alighting
                            // stops, so this case needs at least one stop point.
                            textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_from_transport, transport.getStopPoints().get(0).getName()));
                            textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_to_transport, transport.getStopPoints().get(transport.getStopPoints().size() - 1).getName()));
                            textToSend.append("\n");
                            textToSend.append("\n");
                            break;
                        case BICYCLE:
                            // A bicycle leg is written as a title followed by the names of its
                            // start and end points.
                            BicycleSegmentDetails bicycle = ((BicycleSegmentDetails) segment.getDetails());
                            textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_bicycle_title));
                            textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_bicycle_from, bicycle.getStartPoint().getName()));
                            textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_bicycle_to, bicycle.getEndPoint().getName()));
                            textToSend.append("\n");
                            textToSend.append("\n");
                            break;
                    }

                }
                // A separator line closes the segment list, and the closing text follows it.
                textToSend.append("====================\n");

                // Right
                textToSend.append(aApplicationContext.getString(R.string.itinerary_share_text_end));

            } catch (ParseException e) {
                Logs.e(new Object() {}, "Erreur lors du parsing de la date", e);
            } catch (IOException e) {
                Logs.e(new Object() {}, "Erreur lors du géocoding de l'adresse", e);
            }
        }

        // Returns whatever was built, including partial text after a caught exception.
        return textToSend.toString();
    }

    /**
     * Returns a short label for one point for the subject and title; at worst the label is empty
     * and never null.
     */
    @NonNull
    private String getPoiToString(ItineraryActivity aApplicationContext, RIStartEndPoint aPoint) {
        // Creation of the point description
        StringBuilder textToSend = new StringBuilder();


        // Unlike the body, POINT_OF_INTEREST here gives only the address, and MY_LOCATION without
        // a geocoder has no fallback to the name.
        switch (aPoint.type) {
            case MY_LOCATION:
                textToSend.append(aApplicationContext.getString(R.string.directions_text_current_location));
                textToSend.append(" : ");

                // Only the geocoding is guarded; an IOException is logged and leaves just the
                // "current location : " prefix.
                try {
                    if (Geocoder.isPresent()) {
                        Geocoder gc = new Geocoder(aApplicationContext, Locale.FRANCE);
                        List<Address> addresses;
                        addresses = gc.getFromLocation(aPoint.latitude, aPoint.longitude, 1);
                        Address address = addresses != null && !addresses.isEmpty() ? addresses.get(0) : new Address(Locale.FRANCE);
                        StringBuilder sb = new StringBuilder();
                        String featureName = address.getFeatureName();
                        if (!TextUtils.isEmpty(featureName)) {
                            sb.append(featureName);
                            sb.append(", ");
                        }
                        String street = address.getThoroughfare();
                        if (!TextUtils.isEmpty(street)) {
                            sb.append(street);
                            sb.append(" ");
                        }
                        String postalCode = address.getPostalCode();
                        if (!TextUtils.isEmpty(postalCode)) {
                            sb.append(postalCode);
                            sb.append(" ");
                        }
                        String locality = address.getLocality();
                        if (!TextUtils.isEmpty(locality)) {
                            sb.append(locality);
                            sb.append(", ");
                        }

                        // Same trim-then-strip joining as in the body, so a trailing ", " after
                        // the locality is removed.
                        String stringToSend = sb.toString().trim().replaceAll(",$", "");
                        textToSend.append(stringToSend);


                    }
                } catch (IOException e) {
                    Logs.e(new Object() {}, "Erreur lors du géocoding de l'adresse", e);
                }
                break;
            case CONTACT:
                textToSend.append(aPoint.name);
                textToSend.append(", ");
                textToSend.append(aPoint.address);
                break;
            case STATION:
                textToSend.append(aPoint.name);
                break;
            case PLACE:
                textToSend.append(aPoint.name);
                break;
            case ADDRESS:
            // ADDRESS and POINT_OF_INTEREST share this branch, so both use the address alone.
            case POINT_OF_INTEREST:
                textToSend.append(aPoint.address);
                break;
        }

        return textToSend.toString();
    }

}
