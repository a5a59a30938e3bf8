/*
 * Public entry point that installs the package-private AuditContractWorkerEntryPoint in the
 * singleton component, so code outside injection can fetch AuditContractUseCase there.
 */
package fr.galrotec.feature.tickets.writecontract.job;

import dagger.hilt.EntryPoint;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@EntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = AuditContractWorkerEntryPoint.class
)
public interface HiltWrapper_AuditContractWorkerEntryPoint extends AuditContractWorkerEntryPoint {
}
