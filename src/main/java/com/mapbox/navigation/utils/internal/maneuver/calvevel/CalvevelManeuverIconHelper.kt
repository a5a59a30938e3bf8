/*
 * Maps a route maneuver to a drawable resource and paints that drawable, tinted, onto a caller's
 * canvas. The maneuver is described by its type, modifier, roundabout exit, transport mode and the
 * providers of the current and next legs. drawDrawableManeuver is the only public entry point: it
 * calls resolveDrawableRes, which unwraps the type/modifier pair and hands it to
 * findManeuverDrawable, then sizes the drawable with one of two scale modes and draws it. Any
 * combination the lookup does not recognise becomes the generic continue icon. Exceptions from
 * loading or drawing are logged and swallowed. The object holds no mutable state.
 */
package com.mapbox.navigation.utils.internal.maneuver.calvevel

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.util.Pair
import com.mapbox.navigation.utils.R

object CalvevelManeuverIconHelper {
    /**
     * A null-valued constant lets a `when (modifier)` branch list the null case next to string
     * cases; EMPTY_MODIFIER is grouped with it, so a missing modifier and an empty one pick the
     * same icon.
     */
    private val NULL_MODIFIER: String? = null
    private const val EMPTY_MODIFIER = ""
    /**
     * Compared with the leg providers to detect a switch to or from bike at an arrival.
     */
    private const val BIKE_MODE = "bike"
    /**
     * Only "notification" maneuvers in this transport mode get a dedicated icon.
     */
    private const val FERRY_MODE = "ferry"

    /**
     * Falls back to cui_generic_continue both when the pair itself is null and when
     * findManeuverDrawable returns null for an unrecognised combination, because the elvis applies
     * to the whole let result.
     */
    @JvmStatic
    @DrawableRes
    private fun resolveDrawableRes(
        maneuverTypeAndModifier: Pair<String?, String?>?,
        exit: Int?,
        transportMode: String?,
        currentLegProvider: String?,
        nextLegProvider: String?,
    ) = maneuverTypeAndModifier?.let { pair ->
        findManeuverDrawable(
            pair.first,
            pair.second,
            exit,
            transportMode,
            currentLegProvider,
            nextLegProvider,
        )
    } ?: R.drawable.cui_generic_continue

    /**
     * A null result means no match, and resolveDrawableRes turns it into the continue icon. Both
     * leg providers default to null, in which case an "arrive" maneuver yields
     * cui_generic_drapeau_arrivee.
     */
    @JvmStatic
    @DrawableRes
    private fun findManeuverDrawable(
        maneuver: String?,
        modifier: String?,
        exit: Int?,
        transportMode: String?,
        currentLegProvider: String? = null,
        nextLegProvider: String? = null,
    ): Int? {
        // Maneuver and modifier are matched as exact, case-sensitive strings, so for example
        // "Turn" or "sharp-right" falls through to an else branch.
        return when (maneuver) {
            "depart", "turn", "new name", "end of road", "exit rotary", "exit roundabout" -> {
                when (modifier) {
                    // "straight" shares the continue icon with a missing modifier; below, a
                    // "uturn" always gets the left-hand U-turn drawable whatever the side of the
                    // road.
                    NULL_MODIFIER, EMPTY_MODIFIER, "straight" -> {
                        R.drawable.cui_generic_continue
                    }

                    "uturn" -> {
                        R.drawable.cui_generic_direction_left_uturn
                    }

                    "right" -> {
                        R.drawable.cui_generic_direction_right
                    }

                    "sharp right" -> {
                        R.drawable.cui_generic_direction_right_hard
                    }

                    "slight right" -> {
                        R.drawable.cui_generic_direction_right_soft
                    }

                    "left" -> {
                        R.drawable.cui_generic_direction_left
                    }

                    "sharp left" -> {
                        R.drawable.cui_generic_direction_left_hard
                    }

                    "slight left" -> {
                        R.drawable.cui_generic_direction_left_soft
                    }

                    else -> {
                        null
                    }
                }
            }

            "continue" -> R.drawable.cui_generic_continue
            "arrive" -> {
                // Worked cases: current null and next "bike" gives velo_libre_service, and so does
                // current "bike" with next "car". Both "bike", or both "car", gives the waypoint
                // icon. A null next provider always gives drapeau_arrivee, even when current is
                // "bike" and the flags differ, because the first branch also requires a non-null
                // next provider.
                val nextBike = nextLegProvider == BIKE_MODE
                val currentBike = currentLegProvider == BIKE_MODE
                when {
                    nextBike != currentBike && nextLegProvider != null -> {
                        R.drawable.cui_generic_velo_libre_service
                    }

                    nextLegProvider != null -> {
                        R.drawable.cui_generic_waypoint
                    }

                    else -> {
                        R.drawable.cui_generic_drapeau_arrivee
                    }
                }
            }

            "roundabout", "rotary", "roundabout turn" -> {
                // Only exits 1 to 6 have numbered icons; a null exit, 0, a negative number, or 7
                // and above all show the anticlockwise roundabout icon.
                when (exit) {
                    1 -> {
                        R.drawable.cui_generic_Roundabout1
                    }

                    2 -> {
                        R.drawable.cui_generic_Roundabout2
                    }

                    3 -> {
                        R.drawable.cui_generic_Roundabout3
                    }

                    4 -> {
                        R.drawable.cui_generic_Roundabout4
                    }

                    5 -> {
                        R.drawable.cui_generic_Roundabout5
                    }

                    6 -> {
                        R.drawable.cui_generic_Roundabout6
                    }

                    else -> {
                        R.drawable.cui_generic_RoundaboutAnticlockwise
                    }
                }
            }

            "notification" -> {
                // Any other notification, including one with a null transport mode, returns null
                // and so shows the continue icon.
                if (transportMode == FERRY_MODE) {
                    R.drawable.cui_generic_ferry
                } else {
                    null
                }
            }

            "on ramp" -> {
                // With no direction, or "straight", an on-ramp defaults to the left entry icon,
                // while an off-ramp defaults to the right exit icon.
                when (modifier) {
                    NULL_MODIFIER, EMPTY_MODIFIER, "straight", "left", "slight left", "sharp left" -> {
                        R.drawable.cui_generic_ramp_entry_left
                    }

                    "right", "slight right", "sharp right" -> {
                        R.drawable.cui_generic_ramp_entry_right
                    }

                    "uturn" -> {
                        R.drawable.cui_generic_UTurnLeft
                    }

                    else -> {
                        null
                    }
                }
            }

            "off ramp" -> {
                // Off-ramps have no "uturn" branch, so a U-turn off-ramp returns null and ends up
                // as the continue icon.
                when (modifier) {
                    NULL_MODIFIER, EMPTY_MODIFIER, "straight", "right", "slight right", "sharp right" -> {
                        R.drawable.cui_generic_ramp_exit_right
                    }

                    "left", "slight left", "sharp left" -> {
                        R.drawable.cui_generic_ramp_exit_left
                    }

                    else -> {
                        null
                    }
                }
            }

            "fork" -> {
                // Slight, normal and sharp variants on each side share one keep-left or keep-right
                // icon.
                when (modifier) {
                    NULL_MODIFIER, EMPTY_MODIFIER, "straight" -> {
                        R.drawable.cui_generic_continue
                    }

                    "left", "slight left", "sharp left" -> {
                        R.drawable.cui_generic_KeepLeft
                    }

                    "right", "slight right", "sharp right" -> {
                        R.drawable.cui_generic_KeepRight
                    }

                    "uturn" -> {
                        R.drawable.cui_generic_UTurnLeft
                    }

                    else -> {
                        null
                    }
                }
            }

            "merge" -> {
                // Merges reuse the ramp-entry icons for either side, but unlike "on ramp" a
                // straight or missing modifier shows continue.
                when (modifier) {
                    NULL_MODIFIER, EMPTY_MODIFIER, "straight" -> {
                        R.drawable.cui_generic_continue
                    }

                    "left", "slight left", "sharp left" -> {
                        R.drawable.cui_generic_ramp_entry_left
                    }

                    "right", "slight right", "sharp right" -> {
                        R.drawable.cui_generic_ramp_entry_right
                    }

                    "uturn" -> {
                        R.drawable.cui_generic_UTurnLeft
                    }

                    else -> {
                        null
                    }
                }
            }

            else -> {
                // Unknown maneuver types, and a null maneuver, land here.
                null
            }
        }
    }

    /**
     * Draws at the canvas's current origin inside a width by height box, with tintColor applied
     * through setTint. Only FIT_CENTER and FIT_XY are handled explicitly; any other scale type
     * logs a warning and behaves like FIT_XY.
     */
    @JvmStatic
    fun drawDrawableManeuver(
        resources: Resources,
        canvas: Canvas,
        width: Int,
        height: Int,
        maneuverTypeAndModifier: Pair<String?, String?>?,
        exitNumber: Int?,
        transportType: String?,
        currentLegProvider: String?,
        nextLegProvider: String?,
        tintColor: Int,
        scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_XY,
    ) {
        // Any exception from resource lookup or drawing is caught and logged, not rethrown to the
        // caller.
        try {

            val resourceRes = resolveDrawableRes(
                maneuverTypeAndModifier,
                exitNumber,
                transportType,
                currentLegProvider,
                nextLegProvider,
            )
            // Loaded with a null theme.
            val drawable: Drawable = resources.getDrawable(resourceRes, null)
            // Pairs with restore below, so the matrix concatenated for FIT_CENTER does not stay on
            // the caller's canvas after a normal draw.
            canvas.save()
            // The tint must be in place before draw is called further down.
            drawable.setTint(tintColor)
            when (scaleType) {
                ImageView.ScaleType.FIT_CENTER -> {
                    val matrix = Matrix()
                    val intrinsicWidth = drawable.intrinsicWidth
                    val intrinsicHeight = drawable.intrinsicHeight
                    // FIT_CENTER keeps the drawable at its intrinsic bounds and scales the canvas
                    // instead. For example, a 48x24 drawable in a 100x100 box gets scale
                    // min(100/48, 100/24) ≈ 2.08, giving a 100x50 image shifted down by 25 to
                    // centre it.
                    drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                    val srcRect = RectF()
                // get the measured image bitmap inside imageview
                    srcRect.set(
                        0f,
                        0f,
                        intrinsicWidth.toFloat(),
                        intrinsicHeight.toFloat(),
                    )
                    val dstRect = RectF()
                // get the measured image view bounds([0,0] to [measuredWidth, measuredHeight])
                    dstRect.set(
                        0f,
                        0f,
                        width.toFloat(),
                        height.toFloat(),
                    )
                // calculate the matrix to fit bitmap into imageview
                    matrix.setRectToRect(
                        srcRect,
                        dstRect,
                        Matrix.ScaleToFit.CENTER,
                    )
                    // concat multiplies onto the existing canvas transform, so any translation or
                    // scale the caller already set still applies.
                    canvas.concat(matrix)
                }
                ImageView.ScaleType.FIT_XY -> {
                    // Stretches the drawable to fill the box, ignoring its aspect ratio.
                    drawable.setBounds(0, 0, width, height)
                }
                else -> {
                    Log.w(
                        javaClass.simpleName,
                        "This scaleType $scaleType, " +
                            " is not handle properly, " +
                            "fall back to ScaleType.FIT_XY, which is the default behavior",
                    )
                    drawable.setBounds(0, 0, width, height)
                }
            }
            // Draws within the bounds set above, under whatever matrix is current.
            drawable.draw(canvas)
            canvas.restore()
        } catch (e: Exception) {
            // An exception without a message logs an empty string.
            Log.e(javaClass.simpleName, e.message ?: "")
        }
    }
}
