package fr.galrotec.domain.map.usecases

import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultNoParams

/**
 * This permit to know if the event layer is active
 */
interface IsEventLayerActive : FlowUseCaseNoResultNoParams<Boolean>
