/*
 * Assembles MicromobilityUnlockRepositoryImpl from six dependencies: the
 * OffersSearchMicromobilityOfferApi and OrdersInitializeMicromobilityOrderApi clients,
 * MaasDataLocalRepository, the offer and init-order converters, and a kotlinx.serialization Json
 * instance. The six providers are stored as given, and get() resolves them in the constructor's
 * parameter order before calling newInstance. Each get() produces a new repository object, while
 * whether its dependencies are shared depends on the providers passed to create. The fields,
 * create, get and newInstance must stay in step with the constructor's signature.
 */
package fr.galrotec.library.maas.data.micromobility.unlock.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.api.bff.generated.apis.OffersSearchMicromobilityOfferApi;
import fr.galrotec.library.api.bff.generated.apis.OrdersInitializeMicromobilityOrderApi;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;

import kotlinx.serialization.json.Json;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityUnlockRepositoryImpl_Factory implements Factory<MicromobilityUnlockRepositoryImpl> {
  private final Provider<OffersSearchMicromobilityOfferApi> offersSearchApiProvider;

  private final Provider<OrdersInitializeMicromobilityOrderApi> initOrderApiProvider;

  private final Provider<MaasDataLocalRepository> localRepositoryProvider;

  /**
   * Converter providers are resolved on every get(), like the others, and this factory keeps no
   * converter between calls.
   */
  private final Provider<MicromobilityRemoteOfferToOfferConverter> offerConverterProvider;

  private final Provider<MicromobilityRemoteInitOrderToOrderConverter> initOrderConverterProvider;

  /**
   * Supplies the Json configuration passed to the repository, so serialization settings come from
   * whatever binds Json.
   */
  private final Provider<Json> jsonProvider;

  private MicromobilityUnlockRepositoryImpl_Factory(
      Provider<OffersSearchMicromobilityOfferApi> offersSearchApiProvider,
      Provider<OrdersInitializeMicromobilityOrderApi> initOrderApiProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<MicromobilityRemoteOfferToOfferConverter> offerConverterProvider,
      Provider<MicromobilityRemoteInitOrderToOrderConverter> initOrderConverterProvider,
      Provider<Json> jsonProvider) {
    this.offersSearchApiProvider = offersSearchApiProvider;
    this.initOrderApiProvider = initOrderApiProvider;
    this.localRepositoryProvider = localRepositoryProvider;
    this.offerConverterProvider = offerConverterProvider;
    this.initOrderConverterProvider = initOrderConverterProvider;
    this.jsonProvider = jsonProvider;
  }

  @Override
  public MicromobilityUnlockRepositoryImpl get() {
    // Every provider is asked exactly once per call, in the same order as the constructor
    // parameters. A provider that throws stops construction before the repository exists.
    return newInstance(offersSearchApiProvider.get(), initOrderApiProvider.get(), localRepositoryProvider.get(), offerConverterProvider.get(), initOrderConverterProvider.get(), jsonProvider.get());
  }

  /**
   * This is the only way to obtain the factory, as the constructor is private; nothing is resolved
   * here, only stored.
   */
  public static MicromobilityUnlockRepositoryImpl_Factory create(
      Provider<OffersSearchMicromobilityOfferApi> offersSearchApiProvider,
      Provider<OrdersInitializeMicromobilityOrderApi> initOrderApiProvider,
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<MicromobilityRemoteOfferToOfferConverter> offerConverterProvider,
      Provider<MicromobilityRemoteInitOrderToOrderConverter> initOrderConverterProvider,
      Provider<Json> jsonProvider) {
    return new MicromobilityUnlockRepositoryImpl_Factory(offersSearchApiProvider, initOrderApiProvider, localRepositoryProvider, offerConverterProvider, initOrderConverterProvider, jsonProvider);
  }

  /**
   * Direct construction path for callers already holding all six dependencies, bypassing the
   * providers.
   */
  public static MicromobilityUnlockRepositoryImpl newInstance(
      OffersSearchMicromobilityOfferApi offersSearchApi,
      OrdersInitializeMicromobilityOrderApi initOrderApi, MaasDataLocalRepository localRepository,
      MicromobilityRemoteOfferToOfferConverter offerConverter,
      MicromobilityRemoteInitOrderToOrderConverter initOrderConverter, Json json) {
    return new MicromobilityUnlockRepositoryImpl(offersSearchApi, initOrderApi, localRepository, offerConverter, initOrderConverter, json);
  }
}
