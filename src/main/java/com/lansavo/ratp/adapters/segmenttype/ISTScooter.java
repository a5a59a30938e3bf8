/*
 * Binds one scooter segment row of an itinerary list. getView looks up every child view of the
 * inflated layout once into a holder and loads the open and close arrow drawables into this
 * instance. setData then fills that holder from a SegmentDataScooter each time the row is bound.
 * getView must have run on this instance before setData, because showCityscootInfo draws the arrow
 * fields that getView sets. The expanded state lives in the data object, and when the data has no
 * end address the end text is built from the adapter's itinerary end point, reverse-geocoding the
 * coordinates for MY_LOCATION.
 */
package com.lansavo.ratp.adapters.segmenttype;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.support.v4.content.res.ResourcesCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.ItineraryAdapter;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.ISegmentData;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.SegmentDataScooter;
import com.lansavo.ratp.bo.RIStartEndPoint;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class ISTScooter implements ISegmentType {

    private static final String TAG = ISTScooter.class.getSimpleName();

    /**
     * Shared by every holder bound through this instance and replaced on each getView call; both
     * stay null until the first getView.
     */
    private Drawable openArrow, closeArrow;

    @Override
    public int getViewId() {
        // The adapter inflates this layout for the segment, and every id looked up in getView must
        // exist in it.
        return R.layout.item_cityscoot_segment;
    }

    @Override
    public ItineraryAdapter.ViewHolder getView(Context ctx, ItineraryAdapter adapter, View convertView) {
        // Each view is looked up once per inflated row, and setData only writes through these
        // references. Each cast must match the widget type in the layout, or it throws
        // ClassCastException here.
        final ItineraryAdapter.ViewHolderCityscootSegment viewHolderCityscoot = new ItineraryAdapter.ViewHolderCityscootSegment();
        viewHolderCityscoot.startTime = (TextView) convertView.findViewById(R.id.startTime);
        viewHolderCityscoot.endTime = (TextView) convertView.findViewById(R.id.endTime);

        viewHolderCityscoot.lineIcons = (LinearLayout) convertView.findViewById(R.id.lineIcons);
        viewHolderCityscoot.ivGroup = (ImageView) convertView.findViewById(R.id.ivGroup);
        viewHolderCityscoot.ivLine = (ImageView) convertView.findViewById(R.id.ivLine);

        // lineStartWalk and lineEndWalk are kept as plain Views because setData only changes their
        // visibility.
        viewHolderCityscoot.startRound = (ImageView) convertView.findViewById(R.id.startRound);
        viewHolderCityscoot.lineStartWalk = convertView.findViewById(R.id.lineStartWalk);
        viewHolderCityscoot.lineEndWalk = convertView.findViewById(R.id.lineEndWalk);

        viewHolderCityscoot.startAddress = (TextView) convertView.findViewById(R.id.startAddress);
        viewHolderCityscoot.startPostalCodeCity = (TextView) convertView.findViewById(R.id.startPostalCodeCity);

        viewHolderCityscoot.scooterName = (TextView) convertView.findViewById(R.id.scooterName);
        viewHolderCityscoot.scooterBatteryIcon = (ImageView) convertView.findViewById(R.id.scooterBatteryIcon);
        viewHolderCityscoot.scooterBatteryArea = (LinearLayout) convertView.findViewById(R.id.scooterBatteryArea);
        viewHolderCityscoot.scooterBatteryDistance = (TextView) convertView.findViewById(R.id.scooterBatteryDistance);
        viewHolderCityscoot.durationArea = (LinearLayout) convertView.findViewById(R.id.durationArea);
        viewHolderCityscoot.duration = (TextView) convertView.findViewById(R.id.duration);

        viewHolderCityscoot.cityscootExpandArea = (LinearLayout) convertView.findViewById(R.id.cityscootExpandArea);
        viewHolderCityscoot.cityscootExpand = (ImageView) convertView.findViewById(R.id.cityscootExpand);
        viewHolderCityscoot.cityscootInfo = (TextView) convertView.findViewById(R.id.cityscootInfo);

        viewHolderCityscoot.endRound = (ImageView) convertView.findViewById(R.id.endRound);

        viewHolderCityscoot.endAddress = (TextView) convertView.findViewById(R.id.endAddress);
        viewHolderCityscoot.endPostalCodeCity = (TextView) convertView.findViewById(R.id.endPostalCodeCity);

        // Load images
        openArrow = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ic_open_arrow, ctx.getTheme());
        closeArrow = ResourcesCompat.getDrawable(ctx.getResources(), R.drawable.ic_close_arrow, ctx.getTheme());

        return viewHolderCityscoot;
    }

    @Override
    public void setData(final Context ctx, ItineraryAdapter.ViewHolder holder, ISegmentData data,
            ItineraryAdapter adapter, int position) {
        // The holder must come from this class's getView and the data must be a
        // SegmentDataScooter, or these casts throw ClassCastException.
        final ItineraryAdapter.ViewHolderCityscootSegment viewHolderCityscoot = (ItineraryAdapter.ViewHolderCityscootSegment) holder;
        final SegmentDataScooter cityscootData = (SegmentDataScooter) data;

        viewHolderCityscoot.startTime.setText(cityscootData.getStartTime());
        viewHolderCityscoot.endTime.setText(cityscootData.getEndTime());

        viewHolderCityscoot.lineIcons = null; // Cityscoot data don't use this field.

        viewHolderCityscoot.ivGroup.setImageDrawable(cityscootData.getPictoLineData().getGroupPicto());
        viewHolderCityscoot.ivGroup.setContentDescription(cityscootData.getPictoLineData().getGroupContentDescription());
        viewHolderCityscoot.ivLine.setImageDrawable(cityscootData.getPictoLineData().getLinePicto());
        viewHolderCityscoot.ivLine.setContentDescription(cityscootData.getPictoLineData().getLineContentDescription());

        // INVISIBLE, not GONE, so a hidden connector still keeps its space in the row.
        viewHolderCityscoot.lineStartWalk.setVisibility(cityscootData.isLineStartWalkVisible() ? View.VISIBLE : View.INVISIBLE);
        viewHolderCityscoot.lineEndWalk.setVisibility(cityscootData.isLineEndWalkVisible() ? View.VISIBLE : View.INVISIBLE);

        viewHolderCityscoot.startAddress.setText(cityscootData.getStartAddress());
        viewHolderCityscoot.startPostalCodeCity.setText(cityscootData.getStartPostalCodeCity());
        // The postal line collapses when empty. getStartPostalCodeCity must not return null, since
        // isEmpty is called on it.
        viewHolderCityscoot.startPostalCodeCity.setVisibility(cityscootData
                .getStartPostalCodeCity().isEmpty() ? View.GONE : View.VISIBLE);

        viewHolderCityscoot.scooterName.setText(cityscootData.getScooterName());
        final String batteryDistance = cityscootData.getScooterBatteryDistance();
        // TextUtils.isEmpty treats null and "" the same, and the icon and the area are hidden
        // together. The distance text is not cleared, so the last value stays inside the hidden
        // area.
        if (TextUtils.isEmpty(batteryDistance)) {
            viewHolderCityscoot.scooterBatteryIcon.setVisibility(View.GONE);
            viewHolderCityscoot.scooterBatteryArea.setVisibility(View.GONE);
        } else {
            viewHolderCityscoot.scooterBatteryIcon.setVisibility(View.VISIBLE);
            viewHolderCityscoot.scooterBatteryArea.setVisibility(View.VISIBLE);
            viewHolderCityscoot.scooterBatteryDistance.setText(batteryDistance);
        }
        final String duration = cityscootData.getDuration();
        if (TextUtils.isEmpty(duration)) {
            // INVISIBLE keeps the duration slot's width even when there is no duration to show.
            viewHolderCityscoot.durationArea.setVisibility(View.INVISIBLE);
        } else {
            viewHolderCityscoot.durationArea.setVisibility(View.VISIBLE);
            viewHolderCityscoot.duration.setText(duration);
        }

        // The listener captures this bind's data object and replaces any listener from an earlier
        // bind. Toggling changes the data, so the expanded state survives scrolling and rebinding.
        viewHolderCityscoot.cityscootExpandArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cityscootData.toggleExpand();
                showCityscootInfo(viewHolderCityscoot, cityscootData.isExpanded());
            }
        });
        // Applied on every bind so a recycled row does not keep the previous segment's arrow or
        // info visibility.
        showCityscootInfo(viewHolderCityscoot, cityscootData.isExpanded());

        // Trimming makes whitespace-only values count as empty for the fallback below. Both
        // getters must return non-null strings.
        String endAddress = cityscootData.getEndAddress().trim();
        String endPostalCodeCity = cityscootData.getEndPostalCodeCity().trim();

        // Without an end address in the data, fall back to the itinerary end point
        if (endAddress.isEmpty() && endPostalCodeCity.isEmpty() && adapter != null) {
            final RIStartEndPoint endPlace = adapter.getRIEndPoint();

            if (endPlace != null) {
                // Only the itinerary end point is used here. Types not listed fall to default and
                // leave both strings empty.
                switch (endPlace.type) {
                    case PLACE:
                    case STATION:
                        endAddress = endPlace.name;
                        endPostalCodeCity = "";
                        break;
                    case ADDRESS:
                        // Indexes 0 and 1 are read, so splitAddress must return at least two
                        // elements.
                        final String[] addressParts = com.lansavo.ratp.util.TextUtils.splitAddress(endPlace.address);
                        endAddress = addressParts[0];
                        endPostalCodeCity = addressParts[1];
                        break;
                    // For these types the name is the first line and the stored address is the
                    // second.
                    case CONTACT:
                    case POINT_OF_INTEREST:
                        endAddress = endPlace.name;
                        endPostalCodeCity = endPlace.address;
                        break;
                    case MY_LOCATION:
                        // Stays empty if the geocoder returns nothing or throws, so only the
                        // current-location label is shown.
                        String addressToSend = "";

                        try {
                            // The lookup runs synchronously inside setData with Locale.FRANCE,
                            // asking for at most one result.
                            final Geocoder geocoder = new Geocoder(ctx, Locale.FRANCE);
                            final List<Address> locations =
                                    geocoder.getFromLocation(endPlace.latitude, endPlace.longitude, 1);

                            if (locations != null && !locations.isEmpty()) {
                                final Address location = locations.get(0);

                                // Each present part is appended with its own separator, and
                                // missing parts are skipped. For example, feature "12", street
                                // "Rue Exemple", postcode "75001" and locality "Paris" build "12,
                                // Rue Exemple 75001 Paris, ".
                                final StringBuilder address = new StringBuilder();

                                final String number = location.getFeatureName();
                                if (!TextUtils.isEmpty(number)) {
                                    address.append(number);
                                    address.append(", ");
                                }

                                final String street = location.getThoroughfare();
                                if (!TextUtils.isEmpty(street)) {
                                    address.append(street);
                                    address.append(" ");
                                }

                                final String postCode = location.getPostalCode();
                                if (!TextUtils.isEmpty(postCode)) {
                                    address.append(postCode);
                                    address.append(" ");
                                }

                                final String city = location.getLocality();
                                if (!TextUtils.isEmpty(city)) {
                                    address.append(city);
                                    address.append(", ");
                                }

                                // trim turns the trailing ", " into ",", which is then cut. For
                                // example, "12, Rue Exemple 75001 Paris," becomes "12, Rue Exemple
                                // 75001 Paris". With only the feature present, "12, " becomes
                                // "12".
                                final String built = address.toString().trim();
                                // Only a trailing comma left after the last part is removed.
                                addressToSend = built.endsWith(",")
                                        ? built.substring(0, built.length() - 1)
                                        : built;
                            }
                        } catch (IOException e) {
                            // On failure the exception is only logged, and the row still binds
                            // with an empty second line.
                            Log.e(TAG, e.getMessage(), e);
                        }

                        // The first line is always the current-location label, and the geocoded
                        // text, possibly empty, goes on the second line.
                        endAddress = ctx.getString(R.string.directions_text_current_location);
                        endPostalCodeCity = addressToSend;
                        break;
                    default:
                        break;
                }
            }
        }

        viewHolderCityscoot.startRound.setImageDrawable(cityscootData.getStartRound());
        viewHolderCityscoot.endRound.setImageDrawable(cityscootData.getEndRound());

        viewHolderCityscoot.endAddress.setText(endAddress);
        viewHolderCityscoot.endPostalCodeCity.setText(endPostalCodeCity);
        // Hides the second end line whenever it is empty, for example after the PLACE or STATION
        // fallback.
        viewHolderCityscoot.endPostalCodeCity.setVisibility(endPostalCodeCity.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Expanded shows the info text with closeArrow, and collapsed hides it with openArrow. Both
     * drawables come from the last getView call on this instance.
     */
    private void showCityscootInfo(ItineraryAdapter.ViewHolderCityscootSegment viewHolderCityscoot, boolean isExpanded) {
        if (isExpanded) {
            viewHolderCityscoot.cityscootInfo.setVisibility(View.VISIBLE);
            viewHolderCityscoot.cityscootExpand.setImageDrawable(closeArrow);
        } else {
            viewHolderCityscoot.cityscootInfo.setVisibility(View.GONE);
            viewHolderCityscoot.cityscootExpand.setImageDrawable(openArrow);
        }
    }
}
