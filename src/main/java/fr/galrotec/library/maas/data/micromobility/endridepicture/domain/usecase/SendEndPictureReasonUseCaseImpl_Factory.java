/*
 * Constructs SendEndPictureReasonUseCaseImpl from a MaasDataLocalRepository, a
 * MicromobilityEndPictureRepository and a CoroutineContextProvider, each reached through its own
 * provider. create builds the factory and only stores the three providers. get then resolves them
 * in field order and hands the values to newInstance. The repository is requested by its interface
 * type, so the use case receives whatever the binding for that interface supplies.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.maas.data.localdata.repository.MaasDataLocalRepository;
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.repository.MicromobilityEndPictureRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendEndPictureReasonUseCaseImpl_Factory implements Factory<SendEndPictureReasonUseCaseImpl> {
  private final Provider<MaasDataLocalRepository> localRepositoryProvider;

  /**
   * Typed with the repository interface rather than MicromobilityEndPictureRepositoryImpl, so the
   * choice of implementation stays with the binding for that interface.
   */
  private final Provider<MicromobilityEndPictureRepository> micromobilityEndPictureRepositoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private SendEndPictureReasonUseCaseImpl_Factory(
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<MicromobilityEndPictureRepository> micromobilityEndPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.localRepositoryProvider = localRepositoryProvider;
    this.micromobilityEndPictureRepositoryProvider = micromobilityEndPictureRepositoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  /**
   * Each call resolves all three dependencies again and returns a new use case object; nothing is
   * cached here.
   */
  @Override
  public SendEndPictureReasonUseCaseImpl get() {
    return newInstance(localRepositoryProvider.get(), micromobilityEndPictureRepositoryProvider.get(), coroutineContextProvider.get());
  }

  public static SendEndPictureReasonUseCaseImpl_Factory create(
      Provider<MaasDataLocalRepository> localRepositoryProvider,
      Provider<MicromobilityEndPictureRepository> micromobilityEndPictureRepositoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new SendEndPictureReasonUseCaseImpl_Factory(localRepositoryProvider, micromobilityEndPictureRepositoryProvider, coroutineContextProvider);
  }

  /**
   * Static path for callers that already hold the three values; it skips the providers and
   * performs no null check.
   */
  public static SendEndPictureReasonUseCaseImpl newInstance(
      MaasDataLocalRepository localRepository,
      MicromobilityEndPictureRepository micromobilityEndPictureRepository,
      CoroutineContextProvider coroutineContextProvider) {
    return new SendEndPictureReasonUseCaseImpl(localRepository, micromobilityEndPictureRepository, coroutineContextProvider);
  }
}
