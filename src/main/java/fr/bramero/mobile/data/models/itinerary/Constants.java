/*
 * Groups the string values accepted for perturbation impact levels and for line accessibility,
 * with each set bound to an annotation that lint checks at compile time.
 */
package fr.bramero.mobile.data.models.itinerary;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Constants {

    //region IMPACT_PERTURBATION
    String IMPACT_PERTURBATION_INFORMATION = "information";
    String IMPACT_PERTURBATION_NORMAL = "normal";
    String IMPACT_PERTURBATION_CRITICAL = "critical";
    String IMPACT_PERTURBATION_ALERT = "alert";

    /**
     * SOURCE retention means the annotation is gone at runtime, so nothing stops other strings
     * from being stored in an annotated field.
     */
    @StringDef({
            IMPACT_PERTURBATION_INFORMATION,
            IMPACT_PERTURBATION_NORMAL,
            IMPACT_PERTURBATION_CRITICAL,
            IMPACT_PERTURBATION_ALERT
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface ImpactPerturbation {
    }
    //endregion

    //region ACCESSIBILITY
    String ACCESSIBILITY_MI = "mi";

    @StringDef({
            ACCESSIBILITY_MI
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface Accessibility {
    }
    //endregion
}
