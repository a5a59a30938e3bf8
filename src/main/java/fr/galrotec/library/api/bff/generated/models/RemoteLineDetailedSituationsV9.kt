package fr.galrotec.library.api.bff.generated.models

import kotlinx.serialization.Serializable

/**
 * The list of all the detailed situations for a line provided by the BFF.
 */
@Serializable
data class RemoteLineDetailedSituationsV9(

    /**
     * The line.
     */
    val line: RemoteLineV14,

    /**
     * Whether the line is alertable or not.
     */
    val isAlertable: Boolean,

    /**
     * The list of all the detailed situations for a line.
     */
    val situations: List<RemoteDetailedSituationV6>,

    /**
     * Optionally can be provided to print some editorial elements.
     */
    val editorialConfiguration: RemoteEditorialConfigurationV2? = null,

    /**
     * Twitter URL for the line.
     */
    val twitterUrl: String? = null,

)
