/*
 * Holds string and drawable resource ids for one advantage.
 */
package fr.galrotec.feature.smartalert.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class AdvantageInfo(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val image: Int,
)
