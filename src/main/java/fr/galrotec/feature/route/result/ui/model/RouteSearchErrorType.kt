/*
 * Maps each route search failure case to the Android resource ids for its title, message, button
 * label and illustration, so one sealed value is enough to describe an error screen. Each case is
 * a stateless data object whose getters return fixed ids. The nullable members let a case leave
 * out a message, a button or an image, so code reading them must handle null.
 */
package fr.galrotec.feature.route.result.ui.model

import androidx.compose.runtime.Stable
import fr.galrotec.feature.route.R

/**
 * Search error type that correspond to an error result ui model
 */
@Stable
sealed interface RouteSearchErrorType {
    /**
     * String resource id that every case supplies; it is the only text member that is non-null in
     * the interface.
     */
    val title: Int
    /**
     * Message, buttonText and image are nullable: Accessibility has no message, MissingPosition
     * has no button and StreamError has no image, while the other cases return an id for each of
     * these.
     */
    val message: Int?
    val buttonText: Int?
    val image: Int?

    /**
     * No search result correspond to filters or accessibility set by the user
     */
    data object Filter : RouteSearchErrorType {
        override val title: Int
            get() = R.string.route_search_error_no_result_with_filters_title
        // Declaring the overrides as non-null Int narrows the nullable interface types, so code
        // that holds Filter directly gets ids without a null check.
        override val message: Int
            get() = R.string.route_search_error_no_result_with_filters_message
        override val buttonText: Int
            get() = R.string.route_search_error_no_result_with_filters_button_text
        override val image: Int
            get() = R.drawable.img_magnifier
    }

    /**
     * No accessible search result
     */
    data object Accessibility : RouteSearchErrorType {
        override val title: Int
            get() = R.string.route_search_error_no_accessible_result_title
        override val message: Int?
            get() = null
        /**
         * Reuses the filter case's button label, so changing that string also changes this case.
         */
        override val buttonText: Int
            get() = R.string.route_search_error_no_result_with_filters_button_text
        override val image: Int
            get() = R.drawable.img_magnifier
    }

    /**
     * No search result, can retry
     */
    data object NoResult : RouteSearchErrorType {
        override val title: Int
            get() = R.string.route_search_error_no_result
        override val message: Int
            get() = R.string.route_search_error_no_result_message
        /**
         * The same retry label is used by Offline and StreamError.
         */
        override val buttonText: Int
            get() = R.string.common_retry
        override val image: Int
            get() = R.drawable.img_magnifier
    }

    /**
     * No internet connection
     */
    data object Offline : RouteSearchErrorType {
        override val title: Int
            get() = R.string.route_search_error_offline_title
        override val message: Int
            get() = R.string.route_search_error_offline_message
        override val buttonText: Int
            get() = R.string.common_retry
        override val image: Int
            get() = R.drawable.img_next_stop_error
    }

    /**
     * Trip stream error, can retry
     */
    data object StreamError : RouteSearchErrorType {
        override val title: Int
            get() = R.string.route_search_error_stream_error_title
        override val message: Int
            get() = R.string.route_search_error_stream_error_message
        override val buttonText: Int
            get() = R.string.common_retry
        override val image: Int?
            get() = null
    }

    /**
     * Missing user location that allow to get trip data
     */
    data object MissingPosition : RouteSearchErrorType {
        /**
         * Shares its title string with NoResult and differs from it in its message, its missing
         * button and its image.
         */
        override val title: Int
            get() = R.string.route_search_error_no_result
        override val message: Int
            get() = R.string.route_search_error_missing_position_message
        override val buttonText: Int?
            get() = null
        override val image: Int
            get() = R.drawable.img_next_stop_error
    }
}
