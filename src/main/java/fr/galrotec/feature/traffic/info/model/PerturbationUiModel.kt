package fr.galrotec.feature.traffic.info.model

// Abstract model
sealed interface PerturbationUiModel {
    // Unique id of the item
    val id: String
}
