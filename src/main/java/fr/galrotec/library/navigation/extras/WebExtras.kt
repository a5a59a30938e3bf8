/*
 * Describes a web page to open: its url, plus an optional title string, theme style and transition
 * animations, parceled as one value.
 */
package fr.galrotec.library.navigation.extras

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import fr.galrotec.library.navigation.R
import kotlinx.parcelize.Parcelize

/**
 * Only url is required; the animation defaults to slide_up with hold on entry and hold with
 * slide_down on finish, and an explicit null sets no animation.
 */
@Parcelize
data class WebExtras(
    val url: String,
    @StringRes val titleId: Int? = null,
    @StyleRes val themeId: Int? = null,
    val activityAnimation: ActivityAnimation? = ActivityAnimation(
        enterAnimation = R.anim.slide_up,
        exitAnimation = R.anim.hold,
        finishingEnterAnimation = R.anim.hold,
        finishingExitAnimation = R.anim.slide_down,
    )
): Parcelable {
    companion object {
        const val EXTRA_WEB = "extra_web"
    }
}
