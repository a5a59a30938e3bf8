/*
 * Aliases give API names to a list type and to string-keyed maps with nullable string values.
 */
package fr.galrotec.library.api.bff.generated.models

typealias RemoteAlertGroupsV1 = List<RemoteAlertGroupV1>

/**
 * Resolves through the analysis alias below to the same map type.
 */
typealias RemoteAlertGroupDebugV1 = RemoteAlertGroupAnalysisV1

typealias RemoteAlertGroupAnalysisV1 = Map<String, kotlin.String?>

typealias RemoteItineraryStopOfTheDayV1 = Map<String, kotlin.String?>
