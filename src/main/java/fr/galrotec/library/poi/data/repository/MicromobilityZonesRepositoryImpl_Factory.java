/*
 * Constructs MicromobilityZonesRepositoryImpl from the micromobility zones query API, which it
 * reads from a provider on each get call; create stores the provider and newInstance calls the
 * constructor directly.
 */
package fr.galrotec.library.poi.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.MicromobilityZonesQueryMicromobilityZonesApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityZonesRepositoryImpl_Factory implements Factory<MicromobilityZonesRepositoryImpl> {
  private final Provider<MicromobilityZonesQueryMicromobilityZonesApi> apiProvider;

  private MicromobilityZonesRepositoryImpl_Factory(
      Provider<MicromobilityZonesQueryMicromobilityZonesApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MicromobilityZonesRepositoryImpl get() {
    // The factory is unscoped, so every get returns a new repository; sharing one instance would
    // need a scope on the binding or on the implementation class.
    return newInstance(apiProvider.get());
  }

  public static MicromobilityZonesRepositoryImpl_Factory create(
      Provider<MicromobilityZonesQueryMicromobilityZonesApi> apiProvider) {
    return new MicromobilityZonesRepositoryImpl_Factory(apiProvider);
  }

  public static MicromobilityZonesRepositoryImpl newInstance(
      MicromobilityZonesQueryMicromobilityZonesApi api) {
    return new MicromobilityZonesRepositoryImpl(api);
  }
}
