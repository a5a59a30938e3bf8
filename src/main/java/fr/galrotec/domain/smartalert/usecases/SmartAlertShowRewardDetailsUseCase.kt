/*
 * Use case that takes a single String and returns Unit, so it runs only for its effect.
 */
package fr.galrotec.domain.smartalert.usecases

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams

interface SmartAlertShowRewardDetailsUseCase: UseCaseWithParams<String, Unit>
