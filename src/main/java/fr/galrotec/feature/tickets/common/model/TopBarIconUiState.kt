package fr.galrotec.feature.tickets.common.model

import androidx.annotation.DrawableRes
import arrow.core.Either
import arrow.core.right
import fr.galrotec.feature.tickets.R

/**
 * Only Close defaults to no accessibility description; Back and Help default to string resources.
 */
sealed interface TopBarIconUiState {
    @get:DrawableRes
    val icon: Int
    /**
     * Part of data class equality, so passing a new lambda makes otherwise equal instances differ.
     */
    val action: () -> Unit
    /**
     * Left holds literal text, Right a string resource id; null means no description.
     */
    val actionContentDescription: Either<String, Int>?

    /**
     * Back navigation button.
     *
     * @property icon A Drawable resource id of this navigation button.
     * @property action A callback on this navigation button click.
     * @property actionContentDescription A description for accessibility.
     */
    data class Back(
        override val icon: Int = R.drawable.design_ic_nav_arrow,
        override val action: () -> Unit,
        override val actionContentDescription: Either<String, Int> =
            R.string.common_back.right()
    ) : TopBarIconUiState {
        constructor(onClick: () -> Unit) : this(action = onClick)
    }

    /**
     * Close button.
     *
     * @property icon A Drawable resource id of this navigation button.
     * @property action A callback on this navigation button click.
     * @property actionContentDescription A description for accessibility.
     */
    data class Close(
        override val icon: Int = R.drawable.design_ic_clear,
        override val action: () -> Unit,
        override val actionContentDescription: Either<String, Int>? = null
    ) : TopBarIconUiState {
        constructor(onClick: () -> Unit) : this(action = onClick)
    }

    /**
     * Open help button.
     *
     * @property icon A Drawable resource id of this navigation button.
     * @property action A callback on this navigation button click.
     * @property actionContentDescription A description for accessibility.
     */
    data class Help(
        override val icon: Int = R.drawable.ic_help,
        override val action: () -> Unit,
        override val actionContentDescription: Either<String, Int> =
            R.string.tickets_purchase_help_accessibility.right()
    ) : TopBarIconUiState {
        constructor(onClick: () -> Unit) : this(action = onClick)
    }
}
