/*
 * Use case contract adding no members, typed only by Boolean.
 */
package fr.galrotec.domain.map.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams

interface ShouldDisplayTooltip : UseCaseNoParams<Boolean>
