/*
 * Use case contract adding no members and taking no type arguments.
 */
package fr.galrotec.domain.map.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseNoResultNoParams

interface SetTooltipShownDate : UseCaseNoResultNoParams
