/*
 * Builds AuditDataSource objects for Dagger from a Provider of AuditAuditTldhApi. Callers get the
 * factory through create. Each call to get reads the provider and builds a new data source through
 * newInstance.
 */
package fr.galrotec.library.tickets.datasource.audit;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.AuditAuditTldhApi;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AuditDataSource_Factory implements Factory<AuditDataSource> {
  private final Provider<AuditAuditTldhApi> auditApi;

  private AuditDataSource_Factory(Provider<AuditAuditTldhApi> auditApi) {
    this.auditApi = auditApi;
  }

  @Override
  public AuditDataSource get() {
    // A new AuditDataSource is built on every call. Only the provider's own scoping can make the
    // API object shared.
    return newInstance(auditApi.get());
  }

  public static AuditDataSource_Factory create(Provider<AuditAuditTldhApi> auditApi) {
    return new AuditDataSource_Factory(auditApi);
  }

  public static AuditDataSource newInstance(AuditAuditTldhApi auditApi) {
    return new AuditDataSource(auditApi);
  }
}
