/*
 * Describes the route mode options screen as a list of titled sections of selectable mode items,
 * plus flags for a tooltip and for saving the selection. Every item variant fixes its own icon and
 * title resources and gets a default id from the companion, so callers need only supply selected.
 * The copy(enabled) extension changes selection on any item without knowing its concrete type.
 * EMPTY is the all-defaults state.
 */
package fr.galrotec.feature.itineraries.model

import fr.galrotec.feature.itineraries.R
import fr.galrotec.feature.itineraries.model.RouteModeOptionsUiState.RouteModeOptionsItemUiModel

/**
 * Every field has a default, so RouteModeOptionsUiState() has no sections and both flags false,
 * which is exactly what EMPTY holds.
 */
data class RouteModeOptionsUiState(
    val sections: List<RouteModeOptionsSectionUiModel> = listOf(),
    val showModeOptionTooltip: Boolean = false,
    val shouldSaveSelection: Boolean = false,
) {
    /**
     * partnersIconsUrl defaults to an empty list rather than null, so it can be iterated without a
     * null check.
     */
    data class RouteModeOptionsSectionUiModel(
        val titleRes: Int,
        val items: List<RouteModeOptionsItemUiModel>,
        val descriptionRes: Int? = null,
        val partnersIconsUrl: List<String> = emptyList()
    )

    /**
     * titleRes is a list because one item can cover several modes, such as bus with noctilien or
     * TER with transilien, each with its own string.
     */
    sealed interface RouteModeOptionsItemUiModel {
        val id: String
        val iconRes: Int
        val titleRes: List<Int>
        val selected: Boolean

        /**
         * In every variant, icon and titles are body properties, not constructor parameters, so
         * they are left out of equals, hashCode, toString and copy, and two items of one variant
         * differ only by id and selected.
         */
        data class AccessibilityModeOptionsItemsUiModel(
            override val id: String = ID_ACCESSIBILITY,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.ic_accessibility
            override val titleRes: List<Int> = listOf(
                R.string.route_mode_options_accessibility_reduced_mobility
            )
        }

        data class BusModeOptionsItemsUiModel(
            override val id: String = ID_BUS,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.ic_generic_bus_no_bg
            override val titleRes: List<Int> = listOf(
                R.string.business_mode_bus,
                R.string.business_mode_noctilien
            )
        }

        data class CableModeOptionsItemsUiModel(
            override val id: String = ID_CABLE,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.ic_generic_cable_no_bg
            override val titleRes: List<Int> = listOf(
                R.string.business_mode_cable
            )
        }

        data class MetroModeOptionsItemsUiModel(
            override val id: String = ID_METRO,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.ic_generic_metro_no_bg
            override val titleRes: List<Int> = listOf(
                R.string.business_mode_metro
            )
        }

        /**
         * Uses the same design_ic_bike icon as the personal bike item, so the two are told apart
         * by id and title, not by icon.
         */
        data class MspBikeModeOptionsItemsUiModel(
            override val id: String = ID_BIKE_MSP,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.design_ic_bike
            override val titleRes: List<Int> = listOf(R.string.route_mode_options_msp_bike)
        }

        data class MspKickscooterModeOptionsItemsUiModel(
            override val id: String = ID_KICKSCOOTER_MSP,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.design_ic_kick_scooter
            override val titleRes: List<Int> = listOf(R.string.route_mode_options_msp_kickscooter)
        }

        data class PersonalBikeModeOptionsItemsUiModel(
            override val id: String = ID_PERSONAL_BIKE,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.design_ic_bike
            override val titleRes: List<Int> = listOf(R.string.route_mode_options_personal_bike_yours)
        }

        data class RerModeOptionsItemsUiModel(
            override val id: String = ID_RER,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.ic_generic_rer_no_bg
            override val titleRes: List<Int> = listOf(
                R.string.business_mode_rer
            )
        }

        data class TramModeOptionsItemsUiModel(
            override val id: String = ID_TRAM,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.ic_generic_tram_no_bg
            override val titleRes: List<Int> = listOf(
                R.string.business_mode_tramway
            )
        }

        data class TransilienModeOptionsItemsUiModel(
            override val id: String = ID_TRANSILIEN,
            override val selected: Boolean
        ) : RouteModeOptionsItemUiModel {
            override val iconRes: Int = R.drawable.ic_generic_transilien_no_bg
            override val titleRes: List<Int> = listOf(
                R.string.business_mode_ter,
                R.string.business_mode_transilien
            )
        }
    }

    /**
     * The ids are private to this class and its nested types, so outside code reaches them only
     * through the item defaults or by reading id on an instance.
     */
    companion object {
        private const val ID_ACCESSIBILITY = "accessibility"
        private const val ID_BIKE_MSP = "bike_msp"
        private const val ID_BUS = "bus"
        private const val ID_CABLE = "cable"
        private const val ID_KICKSCOOTER_MSP = "kickscooter_msp"
        private const val ID_METRO = "metro"
        private const val ID_PERSONAL_BIKE = "personal_bike"
        private const val ID_RER = "rer"
        private const val ID_TRAM = "tram"
        private const val ID_TRANSILIEN = "transilien"

        /**
         * A single shared default state with no sections and both flags false.
         */
        val EMPTY = RouteModeOptionsUiState()
    }
}

/**
 * Each branch calls the variant's generated data class copy, since the sealed interface has none;
 * the named argument selected picks that copy rather than this extension, so there is no
 * recursion. Because when is used as an expression over a sealed interface, adding a variant
 * without a branch fails to compile. The id is kept, so a bus item with selected false becomes a
 * bus item with id bus and selected true.
 */
fun RouteModeOptionsItemUiModel.copy(enabled: Boolean): RouteModeOptionsItemUiModel = when (this) {
    is RouteModeOptionsItemUiModel.MspBikeModeOptionsItemsUiModel ->
        copy(selected = enabled)

    is RouteModeOptionsItemUiModel.PersonalBikeModeOptionsItemsUiModel ->
        copy(selected = enabled)

    is RouteModeOptionsItemUiModel.BusModeOptionsItemsUiModel ->
        copy(selected = enabled)

    is RouteModeOptionsItemUiModel.RerModeOptionsItemsUiModel ->
        copy(selected = enabled)

    is RouteModeOptionsItemUiModel.TransilienModeOptionsItemsUiModel ->
        copy(selected = enabled)

    is RouteModeOptionsItemUiModel.TramModeOptionsItemsUiModel ->
        copy(selected = enabled)

    is RouteModeOptionsItemUiModel.MetroModeOptionsItemsUiModel ->
        copy(selected = enabled)

    is RouteModeOptionsItemUiModel.MspKickscooterModeOptionsItemsUiModel ->
        copy(selected = enabled)

    is RouteModeOptionsItemUiModel.CableModeOptionsItemsUiModel ->
        copy(selected = enabled)

    is RouteModeOptionsItemUiModel.AccessibilityModeOptionsItemsUiModel ->
        copy(selected = enabled)
}
