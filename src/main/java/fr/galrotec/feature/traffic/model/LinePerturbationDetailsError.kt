/*
 * Data-free singleton state for when line perturbation details fail.
 */
package fr.galrotec.feature.traffic.model

object LinePerturbationDetailsError : LinePerturbationDetailsState
