/*
 * Fixed catalogue of micromobility zone kinds, each bundling three Android resource ids: a title
 * string, a description string and an illustration drawable. The ids are set once through the
 * constructor and read back through the three getters. getEntries() returns a list built once from
 * values() when the class loads.
 */
package fr.galrotec.library.design.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import fr.galrotec.library.design.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MicromobilityZoneDetailUiModel {
    SPEED_REDUCTION(
            R.string.micromobility_zone_detail_limited_speed_title,
            R.string.micromobility_zone_detail_limited_speed_description,
            R.drawable.ic_micromobility_speed_limited_area
    ),
    NO_PARKING(
            R.string.micromobility_zone_detail_no_parking_title,
            R.string.micromobility_zone_detail_no_parking_description,
            R.drawable.ic_micromobility_no_parking_area
    ),
    PARKING(
            R.string.micromobility_zone_detail_parking_area_title,
            R.string.micromobility_zone_detail_parking_area_description,
            R.drawable.ic_micromobility_parking_area
    ),
    /**
     * The combined no-parking and speed-reduction case has its own regulated-area resources rather
     * than reusing those of NO_PARKING and SPEED_REDUCTION.
     */
    NO_PARKING_AND_SPEED_REDUCTION(
            R.string.micromobility_zone_detail_regulated_area_title,
            R.string.micromobility_zone_detail_regulated_area_description,
            R.drawable.ic_micromobility_regulated_area
    ),
    NO_BUSINESS(
            R.string.micromobility_zone_detail_prohibited_area_title,
            R.string.micromobility_zone_detail_prohibited_area_description,
            R.drawable.ic_micromobility_forbidden_area
    );

    /**
     * Built once from values(), so getEntries() returns the same list on every call, in
     * declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    @StringRes
    private final int titleResId;

    @StringRes
    private final int descriptionResId;

    @DrawableRes
    private final int illustrationResId;

    /**
     * Arguments are positional: title, description, then illustration. Swapping two of them in an
     * entry would still compile, since all three are plain ints.
     */
    MicromobilityZoneDetailUiModel(@StringRes int titleResId, @StringRes int descriptionResId, @DrawableRes int illustrationResId) {
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
        this.illustrationResId = illustrationResId;
    }

    @NotNull
    public static EnumEntries<MicromobilityZoneDetailUiModel> getEntries() {
        return $ENTRIES;
    }

    public final int getTitleResId() {
        return titleResId;
    }

    public final int getDescriptionResId() {
        return descriptionResId;
    }

    public final int getIllustrationResId() {
        return illustrationResId;
    }
}
