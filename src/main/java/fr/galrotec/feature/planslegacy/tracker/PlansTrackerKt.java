/*
 * Joins a line's mode name and its lowercased code into a single tracking label.
 */
package fr.galrotec.feature.planslegacy.tracker;

import fr.galrotec.feature.planslegacy.ui.model.PlansItemUiModel;
import fr.galrotec.library.core.extension.StringXtensionsKt;

import kotlin.text.Regex;

public final class PlansTrackerKt {
    static final String toTrackingName(PlansItemUiModel.LineDetail detail) {
        String normalizedName = detail.getLineMode().getNormalizedName();
        String lowerCase = StringXtensionsKt.toLowerCaseLocalized(detail.getCode());
        // Each character of the lowercased code outside A-Z, a-z and 0-9 becomes its own
        // underscore, so a code "RER B" gives "rer_b", "T3-a" gives "t3_a", and accented letters
        // are replaced too, after the mode name and "_".
        return normalizedName + "_" + new Regex("[^A-Za-z0-9]").replace(lowerCase, "_");
    }
}
