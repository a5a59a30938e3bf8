/*
 * Converts the numeric incident id to text and delegates to a three-argument create with a grey
 * background.
 */
package fr.galrotec.feature.traffic.info.model

import fr.galrotec.feature.traffic.info.R
import fr.galrotec.library.traffic.domain.model.LineIncident

class IncidentPerturbationViewDataFactory {
    fun create(id: Int, lineIncident: LineIncident): PerturbationItemUiModel =
        create(id.toString(), lineIncident, R.color.grey)
}
