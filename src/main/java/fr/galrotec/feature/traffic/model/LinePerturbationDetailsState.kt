/*
 * Sealed root, so when-expressions over these details states can be exhaustive.
 */
package fr.galrotec.feature.traffic.model

sealed interface LinePerturbationDetailsState
