/*
 * Builds MicromobilityProvidersRepositoryImpl from four dependencies: an Android Context, a
 * ColorProvider, the OffersGetMicromobilityProvidersApi client and
 * MicromobilityProvidersLocalRepository. get() resolves each provider in constructor order and
 * hands the results to newInstance, the only place the constructor is called. Adding or reordering
 * a constructor parameter therefore means changing the fields, create, get and newInstance
 * together.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OffersGetMicromobilityProvidersApi;
import fr.galrotec.library.core.domain.ColorProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityProvidersRepositoryImpl_Factory implements Factory<MicromobilityProvidersRepositoryImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<ColorProvider> colorProviderProvider;

  private final Provider<OffersGetMicromobilityProvidersApi> apiProvider;

  /**
   * Resolved on every get(). MicromobilityProvidersLocalRepository_Factory builds a new instance
   * per call, so any sharing comes from how this provider is supplied.
   */
  private final Provider<MicromobilityProvidersLocalRepository> localRepositoryProvider;

  private MicromobilityProvidersRepositoryImpl_Factory(Provider<Context> contextProvider,
      Provider<ColorProvider> colorProviderProvider,
      Provider<OffersGetMicromobilityProvidersApi> apiProvider,
      Provider<MicromobilityProvidersLocalRepository> localRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.colorProviderProvider = colorProviderProvider;
    this.apiProvider = apiProvider;
    this.localRepositoryProvider = localRepositoryProvider;
  }

  @Override
  public MicromobilityProvidersRepositoryImpl get() {
    // Providers are queried left to right, matching the constructor's parameter order.
    return newInstance(contextProvider.get(), colorProviderProvider.get(), apiProvider.get(), localRepositoryProvider.get());
  }

  public static MicromobilityProvidersRepositoryImpl_Factory create(
      Provider<Context> contextProvider, Provider<ColorProvider> colorProviderProvider,
      Provider<OffersGetMicromobilityProvidersApi> apiProvider,
      Provider<MicromobilityProvidersLocalRepository> localRepositoryProvider) {
    return new MicromobilityProvidersRepositoryImpl_Factory(contextProvider, colorProviderProvider, apiProvider, localRepositoryProvider);
  }

  /**
   * Lets callers that already hold the dependencies build the repository without providers.
   */
  public static MicromobilityProvidersRepositoryImpl newInstance(Context context,
      ColorProvider colorProvider, OffersGetMicromobilityProvidersApi api,
      MicromobilityProvidersLocalRepository localRepository) {
    return new MicromobilityProvidersRepositoryImpl(context, colorProvider, api, localRepository);
  }
}
