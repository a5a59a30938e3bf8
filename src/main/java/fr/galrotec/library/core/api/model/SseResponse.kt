package fr.galrotec.library.core.api.model

/**
 * Sealed interface to represent the possible responses for Server-Sent Events (SSE) streams
 */
sealed interface SseResponse<out T> {

    /**
     * Sealed interface to represent possible events in an SSE stream.
     *
     * This interface defines the types of events that can be received from the server,
     * including data events and error events.
     *
     * @param T The type of data that is expected in data events.
     */
    sealed interface Event<out T> : SseResponse<T> {

        /**
         * Not a data class, so equality is by identity: two Data events holding equal values
         * compare unequal. Only Data carries a payload; Error, the failures and Complete are typed
         * with Nothing so they fit any SseResponse<T>.
         */
        class Data<T>(val data: T) : Event<T>

        /**
         * Represents a generic error event that can occur in some server-sent event streams.
         */
        data object Error : Event<Nothing>

    }

    /**
     * Represents a failure that might occur when consuming server-sent events streams.
     *
     * This interface can represent different types of failures, such as exceptions or specific
     * error codes, that help to understand what went wrong during the stream processing.
     */
    sealed interface Failure : SseResponse<Nothing> {

        /**
         * Represents an HTTP error response received when consuming server-sent events.
         *
         * @property code The HTTP status code.
         * @property message The error message describing the issue.
         */
        class Http(
            val code: Int,
            val message: String
        ) : Failure

        /**
         * Represents an exception that is thrown when consuming server-sent events streams.
         *
         * @property throwable The error.
         */
        class Other(
            val throwable: Throwable
        ) : Failure
    }

    /**
     * Marks the end of the stream when its completion is successful.
     */
    data object Complete : SseResponse<Nothing>
}
