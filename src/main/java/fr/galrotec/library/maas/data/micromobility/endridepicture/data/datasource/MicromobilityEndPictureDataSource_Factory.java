/*
 * Builds MicromobilityEndPictureDataSource objects for Dagger around a MicromobilityEndPictureApi.
 * create wraps the API provider, and get resolves an API and passes it to newInstance, so each
 * call yields a new, unscoped data source.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.data.datasource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.maas.micromobility.MicromobilityEndPictureApi;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndPictureDataSource_Factory implements Factory<MicromobilityEndPictureDataSource> {
  private final Provider<MicromobilityEndPictureApi> apiProvider;

  private MicromobilityEndPictureDataSource_Factory(
      Provider<MicromobilityEndPictureApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MicromobilityEndPictureDataSource get() {
    // Asks the provider every time, so the API object is shared only if its own binding is scoped.
    return newInstance(apiProvider.get());
  }

  public static MicromobilityEndPictureDataSource_Factory create(
      Provider<MicromobilityEndPictureApi> apiProvider) {
    return new MicromobilityEndPictureDataSource_Factory(apiProvider);
  }

  public static MicromobilityEndPictureDataSource newInstance(MicromobilityEndPictureApi api) {
    return new MicromobilityEndPictureDataSource(api);
  }
}
