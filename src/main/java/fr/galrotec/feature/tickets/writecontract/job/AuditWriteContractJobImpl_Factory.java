/*
 * Dagger factory that builds AuditWriteContractJobImpl from a WorkManager provider. No scope or
 * qualifier is recorded, so each get asks the provider for a WorkManager and returns a new job.
 * newInstance builds one directly from a WorkManager the caller already holds.
 */
package fr.galrotec.feature.tickets.writecontract.job;

import androidx.work.WorkManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuditWriteContractJobImpl_Factory implements Factory<AuditWriteContractJobImpl> {
  private final Provider<WorkManager> workManagerProvider;

  private AuditWriteContractJobImpl_Factory(Provider<WorkManager> workManagerProvider) {
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public AuditWriteContractJobImpl get() {
    return newInstance(workManagerProvider.get());
  }

  public static AuditWriteContractJobImpl_Factory create(
      Provider<WorkManager> workManagerProvider) {
    return new AuditWriteContractJobImpl_Factory(workManagerProvider);
  }

  public static AuditWriteContractJobImpl newInstance(WorkManager workManager) {
    return new AuditWriteContractJobImpl(workManager);
  }
}
