package com.lansavo.ratp.onyourmap;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;

import com.lansavo.ratp.R;

public final class SuggestUtils {
    private static final SparseIntArray POI_TYPES_ICONS = createIconsMap();
    private static final int DEFAULT_ICON = R.drawable.picto_loc;

    private SuggestUtils(){
    }

    public static boolean isAddress(@NonNull Suggest suggest) {
        // Type 3 is the only type treated as an address.
        return suggest.getType() == 3;
    }

    public static boolean isPointOfInterest(@NonNull Suggest suggest) {
        // A type counts as a point of interest only if it has an entry in POI_TYPES_ICONS; -1 is
        // the not-found marker.
        return POI_TYPES_ICONS.get(suggest.getType(), -1) != -1;
    }

    @NonNull
    public static PointOfInterest extractPointOfInterest(@NonNull Suggest suggest) {
        PointOfInterest pointOfInterest = extractPointOfInterest(suggest.getText());
        pointOfInterest.setCategory(suggest.getType());
        // Y maps to latitude and X to longitude.
        pointOfInterest.setLatitude(suggest.getY());
        pointOfInterest.setLongitude(suggest.getX());
        return pointOfInterest;
    }

    /**
     * Extract useful information from the result string
     * @param text The string to analyze.
     * @return A POI model containing all the extracted information of the string
     */
    @NonNull
    public static PointOfInterest extractPointOfInterest(@Nullable String text) {
        // Initialize local variables with default values
        String titleText = null;
        String typeText = null;
        String infoText = null;

        if (text != null) {
            // Search for category, by searching for a pattern ("),"), so that we don't match something in the description
            int indexOfEndOfCategory = text.indexOf("),");
            if (indexOfEndOfCategory > -1) {
                // Search backward for the beginning of the category definition
                int indexOfCategory = text.substring(0, indexOfEndOfCategory).lastIndexOf("(");
                if (indexOfCategory > -1) {
                    // Extract useful information according to the position of the different delimiters in the string
                    titleText = text.substring(0, indexOfCategory).trim();
                    typeText = text.substring(indexOfCategory + 1, indexOfEndOfCategory);
                    infoText = text.substring(indexOfEndOfCategory + 2).trim();
                    // Covers a doubled separator such as "),, Paris", which leaves ", Paris" after
                    // the trim.
                    if (infoText.startsWith(", ")) {
                        infoText = infoText.substring(2);
                    }
                }
            }
        }

        // A null text gives all three fields null; text without the pattern is kept untrimmed as
        // the title, with type and info null.
        if (titleText == null) {
            // If we did not find a pattern, simply consider the full text as the title
            titleText = text;
        }

        return new PointOfInterest(titleText, typeText, infoText);
    }

    /**
     * Categories not listed here fall back to DEFAULT_ICON; 24 and 39 share the commerce icon.
     */
    private static SparseIntArray createIconsMap() {
        SparseIntArray iconsMap = new SparseIntArray();
        iconsMap.put(22, R.drawable.poi_monument);
        iconsMap.put(24, R.drawable.poi_commerce); // commerces et grandes surfaces
        iconsMap.put(25, R.drawable.poi_parking); // parking
        iconsMap.put(26, R.drawable.poi_location_de_vehicule); // location de vehicule
        iconsMap.put(27, R.drawable.poi_hebergement);
        iconsMap.put(28, R.drawable.poi_sport); // installation sportive
        iconsMap.put(29, R.drawable.poi_loisirs); // loisirs / salles de spectacle
        iconsMap.put(30, R.drawable.poi_bar_restaurant_boite_de_nuit); //restaurant/bars/boite de nuit
        iconsMap.put(31, R.drawable.poi_enseignement); // enseignement
        iconsMap.put(33, R.drawable.poi_hopital); // hopital/maternite/sante
        iconsMap.put(37, R.drawable.poi_administration); // equipement administratif
        iconsMap.put(39, R.drawable.poi_commerce); // epicerie/supermarche/hypermarche
        return iconsMap;
    }

    @DrawableRes
    public static int getIconResId(@NonNull PointOfInterest pointOfInterest) {
        return getIconResId(pointOfInterest.getCategory());
    }

    @DrawableRes
    public static int getIconResId(int category) {
        // Any category without an entry, including addresses, gets DEFAULT_ICON.
        return POI_TYPES_ICONS.get(category, DEFAULT_ICON);
    }
}
