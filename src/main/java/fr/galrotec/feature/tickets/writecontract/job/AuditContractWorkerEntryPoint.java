package fr.galrotec.feature.tickets.writecontract.job;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import fr.galrotec.domain.tickets.usecases.contract.AuditContractUseCase;

import org.jetbrains.annotations.NotNull;

/**
 * <p>
 * Hilt Entry point for dependency injection in Worker
 * </p>
 **/
@EntryPoint
@InstallIn({ SingletonComponent.class })
interface AuditContractWorkerEntryPoint {
    // Lets a worker fetch the audit use case from the singleton component instead of receiving it
    // through its constructor.
    @NotNull
    AuditContractUseCase getAuditContractUseCase();
}
