/*
 * Chooses the turn icon shown in the navigation header for one banner instruction, and for
 * roundabouts an exit-number label. map switches on the banner's maneuver type and hands off to
 * one helper per family of maneuvers. Most helpers then switch on the banner's modifier to pick a
 * drawable from the injected RoadDrawable set. Roundabout icons come from the step's bearings
 * instead of the modifier, and arrival icons come from the current and next transport modes. A
 * missing banner or maneuver type yields the placeholder icon.
 */
package com.garlano.present.common.mapper

import com.garlano.designsystemmodels.atoms.image.ImageUiModel
import com.garlano.designsystemmodels.atoms.text.TextUiModel
import com.garlano.designsystemmodels.components.RoadIndicatorUiModel
import com.garlano.present.common.resource.DrawableResources
import com.elrotor.domain.route.model.BannerTextDomain
import com.elrotor.domain.route.model.ManeuverModifierTypeDomain
import com.elrotor.domain.route.model.StepManeuverDomain
import com.elrotor.domain.route.model.StepManeuverTypeDomain
import com.elrotor.domain.route.model.TransportModeDomain

class RoadIndicatorUiModelMapper(
    private val roadDrawable: DrawableResources.RoadDrawable
) {

    /**
     * Turns the change in heading through the roundabout into one of eight icons. Adding 360
     * before taking modulo 360 keeps a wrap past north positive: before 350 and after 80 gives (80
     * - 350 + 360) % 360 = 90, which is the plain right range. The ranges are closed and a shared
     * end goes to the earlier branch, so exactly 67.5 picks the hard-right icon. Anything above
     * 327.5 picks the U-turn icon.
     */
    private fun roundaboutIconFromBearings(bearingBefore: Double?, bearingAfter: Double?): Int {
        val angle = if (bearingBefore != null && bearingAfter != null) {
            (bearingAfter - bearingBefore + 360) % 360
        } else {
            null
        }

        return when (angle) {
            null -> roadDrawable.icRoadRoundAboutRightSoft // fallback when bearings are unknown
            in 0.0..67.5 -> roadDrawable.icRoadRoundAboutRightHard
            in 67.5..112.5 -> roadDrawable.icRoadRoundAboutRight
            in 112.5..147.5 -> roadDrawable.icRoadRoundAboutRightSoft
            in 147.5..192.5 -> roadDrawable.icRoadRoundAboutStraight
            in 192.5..237.5 -> roadDrawable.icRoadRoundAboutLeftSoft
            in 237.5..282.5 -> roadDrawable.icRoadRoundAboutLeft
            in 282.5..327.5 -> roadDrawable.icRoadRoundAboutLeftHard
            else -> roadDrawable.icRoadRoundAboutUturn
        }
    }

    /**
     * Picks the icon for an ARRIVE step. The bike check runs first, so a change into or out of
     * BIKE shows the bicycle-and-terminal icon even when nextMode is null: BIKE followed by null
     * gives the bicycle icon, not the arrival icon. With no bike change, a null next mode gives
     * the arrival icon and any other next mode gives the departure icon.
     */
    private fun transportModeIndicator(
        currentMode: TransportModeDomain?,
        nextMode: TransportModeDomain?
    ): RoadIndicatorUiModel {
        return if ((currentMode == TransportModeDomain.BIKE || nextMode == TransportModeDomain.BIKE) &&
            currentMode != nextMode
        ) {
            RoadIndicatorUiModel(
                icon = ImageUiModel.Resource(imageRes = roadDrawable.icBicycleAndTerminal, null)
            )
        } else if (nextMode == null) {
            RoadIndicatorUiModel(
                icon = ImageUiModel.Resource(imageRes = roadDrawable.icArrivalPoint, null)
            )
        } else {
            RoadIndicatorUiModel(
                icon = ImageUiModel.Resource(imageRes = roadDrawable.icDeparturePoint, null)
            )
        }
    }

    /**
     * For a fork only the side matters. All three left strengths share the keep-left icon and all
     * three right strengths share the keep-right icon. A null modifier is treated like STRAIGHT.
     */
    private fun forkIndicator(bannerText: BannerTextDomain): RoadIndicatorUiModel {
        val indicator = when (bannerText.modifier) {
            null,
            ManeuverModifierTypeDomain.STRAIGHT -> roadDrawable.icContinue

            ManeuverModifierTypeDomain.LEFT,
            ManeuverModifierTypeDomain.SLIGHT_LEFT,
            ManeuverModifierTypeDomain.SHARP_LEFT -> roadDrawable.icRoadKeepLeft

            ManeuverModifierTypeDomain.RIGHT,
            ManeuverModifierTypeDomain.SLIGHT_RIGHT,
            ManeuverModifierTypeDomain.SHARP_RIGHT -> roadDrawable.icRoadKeepRight

            ManeuverModifierTypeDomain.UTURN -> roadDrawable.icDirectionLeftUturn
        }
        return RoadIndicatorUiModel(
            icon = ImageUiModel.Resource(imageRes = indicator, null)
        )
    }

    /**
     * Merge uses the same table as the on-ramp and off-ramp helpers. A left or right modifier of
     * any strength maps to the matching ramp-entry icon, null or STRAIGHT maps to the continue
     * icon, and UTURN maps to the left U-turn icon.
     */
    private fun mergeIndicator(bannerText: BannerTextDomain): RoadIndicatorUiModel {
        val indicator = when (bannerText.modifier) {
            null,
            ManeuverModifierTypeDomain.STRAIGHT -> roadDrawable.icContinue

            ManeuverModifierTypeDomain.LEFT,
            ManeuverModifierTypeDomain.SLIGHT_LEFT,
            ManeuverModifierTypeDomain.SHARP_LEFT -> roadDrawable.icRoadRampEntryLeft

            ManeuverModifierTypeDomain.RIGHT,
            ManeuverModifierTypeDomain.SLIGHT_RIGHT,
            ManeuverModifierTypeDomain.SHARP_RIGHT -> roadDrawable.icRoadRampEntryRight

            ManeuverModifierTypeDomain.UTURN -> roadDrawable.icDirectionLeftUturn
        }
        return RoadIndicatorUiModel(
            icon = ImageUiModel.Resource(imageRes = indicator, null)
        )
    }

    /**
     * Same mapping as mergeIndicator, including the ramp-entry icons for each side.
     */
    private fun offRampIndicator(bannerText: BannerTextDomain): RoadIndicatorUiModel {
        val indicator = when (bannerText.modifier) {
            null,
            ManeuverModifierTypeDomain.STRAIGHT -> roadDrawable.icContinue

            ManeuverModifierTypeDomain.LEFT,
            ManeuverModifierTypeDomain.SLIGHT_LEFT,
            ManeuverModifierTypeDomain.SHARP_LEFT -> roadDrawable.icRoadRampEntryLeft

            ManeuverModifierTypeDomain.RIGHT,
            ManeuverModifierTypeDomain.SLIGHT_RIGHT,
            ManeuverModifierTypeDomain.SHARP_RIGHT -> roadDrawable.icRoadRampEntryRight

            ManeuverModifierTypeDomain.UTURN -> roadDrawable.icDirectionLeftUturn
        }

        return RoadIndicatorUiModel(
            icon = ImageUiModel.Resource(imageRes = indicator, null)
        )
    }

    private fun onRampIndicator(bannerText: BannerTextDomain): RoadIndicatorUiModel {
        val indicator = when (bannerText.modifier) {
            null,
            ManeuverModifierTypeDomain.STRAIGHT -> roadDrawable.icContinue

            ManeuverModifierTypeDomain.LEFT,
            ManeuverModifierTypeDomain.SLIGHT_LEFT,
            ManeuverModifierTypeDomain.SHARP_LEFT -> roadDrawable.icRoadRampEntryLeft

            ManeuverModifierTypeDomain.RIGHT,
            ManeuverModifierTypeDomain.SLIGHT_RIGHT,
            ManeuverModifierTypeDomain.SHARP_RIGHT -> roadDrawable.icRoadRampEntryRight

            ManeuverModifierTypeDomain.UTURN -> roadDrawable.icDirectionLeftUturn
        }

        return RoadIndicatorUiModel(
            icon = ImageUiModel.Resource(imageRes = indicator, null)
        )
    }

    /**
     * This is the only helper that keeps the strength of a turn, with separate soft, plain and
     * hard icons for each side. UTURN uses the left U-turn icon here, as it does in every other
     * helper.
     */
    private fun directionIndicator(bannerText: BannerTextDomain): RoadIndicatorUiModel {
        val indicator = when (bannerText.modifier) {
            null,
            ManeuverModifierTypeDomain.STRAIGHT -> roadDrawable.icContinue

            ManeuverModifierTypeDomain.LEFT -> roadDrawable.icDirectionLeft
            ManeuverModifierTypeDomain.SLIGHT_LEFT -> roadDrawable.icDirectionLeftSoft
            ManeuverModifierTypeDomain.SHARP_LEFT -> roadDrawable.icDirectionLeftHard

            ManeuverModifierTypeDomain.RIGHT -> roadDrawable.icDirectionRight
            ManeuverModifierTypeDomain.SLIGHT_RIGHT -> roadDrawable.icDirectionRightSoft
            ManeuverModifierTypeDomain.SHARP_RIGHT -> roadDrawable.icDirectionRightHard

            ManeuverModifierTypeDomain.UTURN -> roadDrawable.icDirectionLeftUturn
        }

        return RoadIndicatorUiModel(
            icon = ImageUiModel.Resource(imageRes = indicator, null)
        )
    }

    /**
     * The icon comes from the step's bearings, so a null step gives the fallback icon. When the
     * exit number is present it is passed through toInt() before toString(), so the label is a
     * whole number.
     */
    private fun roundaboutIndicator(
        bannerText: BannerTextDomain,
        step: StepManeuverDomain?
    ): RoadIndicatorUiModel {

        return RoadIndicatorUiModel(
            icon = ImageUiModel.Resource(
                imageRes = roundaboutIconFromBearings(
                    bearingBefore = step?.bearingBefore,
                    bearingAfter = step?.bearingAfter
                ),
                null
            ),
            text = bannerText.exitNumber?.let { TextUiModel(it.toInt().toString()) }
        )
    }

    fun map(
        bannerText: BannerTextDomain?,
        currentMode: TransportModeDomain?,
        nextMode: TransportModeDomain?,
        step: StepManeuverDomain?
    ): RoadIndicatorUiModel {

        // Without a banner there is nothing to classify, so the placeholder icon is returned and
        // the modes and step are ignored.
        if (bannerText == null) {
            return RoadIndicatorUiModel(
                icon = ImageUiModel.Resource(imageRes = roadDrawable.icRoadPlaceholder, null)
            )
        }

        // This when is an expression with no else, so Kotlin requires every maneuver type to be
        // listed. A new enum value will not compile until it has a branch here.
        return when (bannerText.type) {
            null -> RoadIndicatorUiModel(
                icon = ImageUiModel.Resource(imageRes = roadDrawable.icRoadPlaceholder, null)
            )

            StepManeuverTypeDomain.CONTINUE,
            StepManeuverTypeDomain.USE_LANE -> RoadIndicatorUiModel(
                icon = ImageUiModel.Resource(imageRes = roadDrawable.icContinue, null)
            )

            StepManeuverTypeDomain.MERGE -> mergeIndicator(bannerText)
            StepManeuverTypeDomain.ON_RAMP -> onRampIndicator(bannerText)
            StepManeuverTypeDomain.OFF_RAMP -> offRampIndicator(bannerText)
            StepManeuverTypeDomain.FORK -> forkIndicator(bannerText)
            StepManeuverTypeDomain.ROTARY,
            StepManeuverTypeDomain.ROUNDABOUT,
            StepManeuverTypeDomain.ROUNDABOUT_TURN -> roundaboutIndicator(
                bannerText = bannerText,
                step = step
            )

            // NOTIFICATION steps always show the ferry icon, whatever their modifier.
            StepManeuverTypeDomain.NOTIFICATION -> RoadIndicatorUiModel(
                icon = ImageUiModel.Resource(imageRes = roadDrawable.icFerry, null)
            )

            StepManeuverTypeDomain.ARRIVE -> transportModeIndicator(
                currentMode = currentMode,
                nextMode = nextMode
            )

            // These types are drawn from the modifier alone, so an END_OF_ROAD left and a TURN
            // left get the same icon.
            StepManeuverTypeDomain.TURN,
            StepManeuverTypeDomain.NEW_NAME,
            StepManeuverTypeDomain.DEPART,
            StepManeuverTypeDomain.END_OF_ROAD,
            StepManeuverTypeDomain.EXIT_ROUNDABOUT,
            StepManeuverTypeDomain.EXIT_ROTARY -> directionIndicator(bannerText)
        }
    }
}
