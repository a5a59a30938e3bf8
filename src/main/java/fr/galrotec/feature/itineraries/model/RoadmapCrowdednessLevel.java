/*
 * Ranks crowdedness in five ascending steps and pairs each step with an indicator drawable and a
 * string label, so a view can render both from one value.
 */
package fr.galrotec.feature.itineraries.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import fr.galrotec.feature.itineraries.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

/**
 * Declaration order is the ranking, and getEntries follows it. The ordinal runs from 0 for MILD to
 * 4 for EXTREME, and both resource numbers are the ordinal plus one: HIGH is ordinal 2 and uses
 * indicator_3 and level3_label.
 */
public enum RoadmapCrowdednessLevel {
    MILD(R.drawable.crowdedness_level_indicator_1, R.string.roadmap_crowdedness_level1_label),
    MODERATE(R.drawable.crowdedness_level_indicator_2, R.string.roadmap_crowdedness_level2_label),
    HIGH(R.drawable.crowdedness_level_indicator_3, R.string.roadmap_crowdedness_level3_label),
    VERY_HIGH(R.drawable.crowdedness_level_indicator_4, R.string.roadmap_crowdedness_level4_label),
    EXTREME(R.drawable.crowdedness_level_indicator_5, R.string.roadmap_crowdedness_level5_label)
    ;

    @NotNull
    public static EnumEntries<RoadmapCrowdednessLevel> getEntries() {
        return entries;
    }

    public final int getImage() {
        return image;
    }

    public final int getLabel() {
        return label;
    }

    private final int image;
    private final int label;

    RoadmapCrowdednessLevel(@DrawableRes int image, @StringRes int label) {
        this.image = image;
        this.label = label;
    }

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
