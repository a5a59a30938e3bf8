/*
 * Flow-based use case contract adding no members, typed by VisualOptions.
 */
package fr.galrotec.domain.map.usecases

import com.calvevel.map.domain.model.VisualOptions
import fr.galrotec.library.core.domain.usecase.FlowUseCaseNoResultNoParams

interface GetVisualOptions : FlowUseCaseNoResultNoParams<VisualOptions>
