/*
 * A single shared list entry for the perturbation footer, with a fixed id.
 */
package fr.galrotec.feature.traffic.info.model

data object PerturbationFooterUiModel : PerturbationUiModel {
    override val id: String = "perturbationFooterId"
}
