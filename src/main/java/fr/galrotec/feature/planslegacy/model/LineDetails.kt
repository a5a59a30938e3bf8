/*
 * Pairs a business mode with a line code as one immutable value.
 */
package fr.galrotec.feature.planslegacy.model

import fr.galrotec.library.core.domain.models.BusinessMode

data class LineDetails(val mode: BusinessMode, val lineCode: String)
