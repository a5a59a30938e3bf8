/*
 * Use case contract fetching a thread for the line identified by a string.
 */
package fr.galrotec.library.traffic.domain.usecase

import fr.galrotec.library.core.domain.usecase.UseCaseWithParams
import fr.galrotec.library.traffic.domain.model.TwitterThread

interface GetTwitterThreadUseCase : UseCaseWithParams<String, TwitterThread>
