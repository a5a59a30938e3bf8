package fr.galrotec.domain.tickets.usecases.service;

import fr.galrotec.library.core.domain.usecase.UseCaseNoParams;

import kotlin.Unit;

/**
 * Interface of tickets bind service use case
 */
public interface TicketsBindServiceUseCase extends UseCaseNoParams<Unit> {
}
