/*
 * Holds a line's business mode, code and alertable flag; as a plain class, equality is by
 * identity, not fields.
 */
package fr.galrotec.domain.traffic.models

import fr.galrotec.library.core.domain.models.BusinessMode

class TrafficLineSituationHeader(
    val businessMode: BusinessMode,
    val lineCode: String,
    val isAlertable: Boolean,
)
