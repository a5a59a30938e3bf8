/*
 * Picks the drawable used as an autocomplete place's icon. Each entry pairs a drawable with the
 * category codes it covers. getCategoryById first compares the place id with two fixed ids, then
 * searches the entries by category code, and falls back to GENERIC when nothing matches.
 */
package fr.galrotec.library.autocomplete.ui.model

import androidx.annotation.DrawableRes
import fr.galrotec.library.autocomplete.R

enum class AutocompletionIconCategory(@DrawableRes val icon: Int, private vararg val categoryIds: String) {

    ACCOMMODATION(R.drawable.ic_autocompletion_category_accommodation, "27"),

    ADMINISTRATION(R.drawable.ic_autocompletion_category_administration, "31", "37"),

    AIRPORT(R.drawable.ic_autocompletion_category_airport, "48", "50"),

    HEALTH(R.drawable.ic_autocompletion_category_health, "33"),

    MONUMENT(R.drawable.ic_autocompletion_category_monument, "22"),

    PARKING(R.drawable.ic_autocompletion_category_parking, "25"),

    PICNIC(R.drawable.ic_autocompletion_category_picnic, "43"),

    RESTAURANT_BAR(R.drawable.ic_autocompletion_category_restaurant_bar, "30", "41"),

    SERVICE(R.drawable.ic_autocompletion_category_service, "40", "42"),

    SHOPPING(R.drawable.ic_autocompletion_category_shopping, "24", "39"),

    SPORT_LEISURE(R.drawable.ic_autocompletion_category_sport_leisure, "28", "29", "47"),

    /**
     * This entry, the next one and GENERIC list no codes, so the code search never returns them.
     * The first two are reached only through the id checks.
     */
    SPECIAL_EIFFEL_TOWER(R.drawable.ic_autocompletion_eiffel_tower),

    SPECIAL_ARC_DE_TRIOMPHE(R.drawable.ic_autocompletion_arc_de_triomphe),

    GENERIC(R.drawable.ic_poi)
    ;

    companion object {

        private const val ID_EIFFEL_TOWER = "d46c3747-9daf-4b9e-b44c-e8bdb4cfdee3"
        private const val ID_ARC_DE_TRIOMPHE = "f497adf5-e093-49bc-b2bd-eb3c426d7cfb"

        /**
         * The id checks come first, so a matching id wins whatever categoryCode is.
         */
        fun getCategoryById(categoryCode: String?, id: String?): AutocompletionIconCategory {
            return if (id == ID_EIFFEL_TOWER) {
                SPECIAL_EIFFEL_TOWER
            } else if (id == ID_ARC_DE_TRIOMPHE) {
                SPECIAL_ARC_DE_TRIOMPHE
            } else {
                // Entries are searched in declaration order. For example, "41" gives
                // RESTAURANT_BAR, while a null code or a code listed nowhere, such as "99", gives
                // GENERIC.
                values().firstOrNull { it.categoryIds.contains(categoryCode) } ?: GENERIC
            }
        }

    }

}
