package fr.galrotec.feature.tickets.common.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import fr.galrotec.designcompose.theme.SmartAlertColor

/**
 * Data class equality includes onClick, and lambdas compare by reference, so a lambda recreated on
 * each build makes otherwise equal models differ.
 */
@Stable
public data class TicketsContractUiModel(
    /**
     * Drawable resource to display next to the ticket title
     */
    @DrawableRes
    public val image: Int,

    /**
     * Title of the ticket
     */
    public val title: String,

    /**
     * Sub title of the ticket
     */
    public val subTitle: String?,

    /**
     * Detail part 1 of the ticket
     */
    public val detailLine1: String,

    /**
     * Detail part 2 of the ticket
     */
    public val detailLine2: String,

    /**
     * Determines if the ticket should be grayed out
     */
    public val isGrayedOut: Boolean,

    /**
     * Displays expandable custom information with the ticket, pass null to disable it
     */
    public val expandableInformation: ExpandableInformation? = null,

    /**
     * Ticket click callback
     */
    public val onClick: (() -> Unit)? = null,
) : TicketsBaseContractUiModel {

    @Stable
    public data class ExpandableInformation(

        /**
         * Information title to display in the expanded part of the information block
         */
        public val informationTitle: String,

        /**
         * Information description to display in the expanded part of the information block
         */
        public val informationDescription: String,

        /**
         * Selects the colors and icon of the information block
         */
        public val criticality: ColorCriticality,
    ) {
        /**
         * Sealed, so a when over the levels needs no else branch.
         */
        public sealed interface ColorCriticality {
            /**
             * The getter target is needed because an interface property has no parameter or field
             * to hold the annotation. This is a resource id, while the two Color values below are
             * ready colors.
             */
            @get:ColorRes
            public val backgroundColor: Int

            @get:DrawableRes
            public val iconPainter: Int
            public val textColor: Color
            public val arrowColor: Color

            /**
             * The defaults give the orange faded warning style, and each value can be overridden
             * per instance.
             */
            @Stable
            public data class Medium(
                @ColorRes
                override val backgroundColor: Int = fr.galrotec.feature.tickets.R.color.ratp_alert_orange_faded,
                @DrawableRes
                override val iconPainter: Int = fr.galrotec.feature.tickets.R.drawable.ic_perturbation_warning,
                override val textColor: Color = SmartAlertColor.black,
                override val arrowColor: Color = SmartAlertColor.black60,
            ) : ColorCriticality
        }
    }
}
