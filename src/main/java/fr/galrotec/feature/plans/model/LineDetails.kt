package fr.galrotec.feature.plans.model

/**
 * Plan screen information about the target line
 *
 * @property groupOfLinesId the group of lines
 * @property lineCode the user friendly code of the line
 */
internal data class LineDetails(
    val groupOfLinesId: Int,
    val lineCode: String
)
