/*
 * Produces GetTempEndPictureUriUseCase for injection. get pulls a GetTempEndPictureUriUseCaseImpl
 * from its provider, hands it to the provide method on MicromobilityEndRidePictureModule.INSTANCE,
 * and returns the result typed as the interface. Because the constructor is private, create is the
 * only way to build one.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetTempEndPictureUriUseCase;
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.GetTempEndPictureUriUseCaseImpl;

/**
 * The empty scope and qualifier annotations mark a binding with no scope name and no qualifier.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndRidePictureModule_ProvideGetTempEndPictureUriUseCase$maas_data_prodReleaseFactory implements Factory<GetTempEndPictureUriUseCase> {
  /**
   * Held for the lifetime of the factory and queried on every get, so this factory never caches a
   * result.
   */
  private final Provider<GetTempEndPictureUriUseCaseImpl> getTempEndPictureUriUseCaseImplProvider;

  private MicromobilityEndRidePictureModule_ProvideGetTempEndPictureUriUseCase$maas_data_prodReleaseFactory(
      Provider<GetTempEndPictureUriUseCaseImpl> getTempEndPictureUriUseCaseImplProvider) {
    this.getTempEndPictureUriUseCaseImplProvider = getTempEndPictureUriUseCaseImplProvider;
  }

  @Override
  public GetTempEndPictureUriUseCase get() {
    return provideGetTempEndPictureUriUseCase$maas_data_prodRelease(getTempEndPictureUriUseCaseImplProvider.get());
  }

  public static MicromobilityEndRidePictureModule_ProvideGetTempEndPictureUriUseCase$maas_data_prodReleaseFactory create(
      Provider<GetTempEndPictureUriUseCaseImpl> getTempEndPictureUriUseCaseImplProvider) {
    return new MicromobilityEndRidePictureModule_ProvideGetTempEndPictureUriUseCase$maas_data_prodReleaseFactory(getTempEndPictureUriUseCaseImplProvider);
  }

  /**
   * Callable without a factory; the check around the module call rejects null by throwing
   * NullPointerException rather than letting a missing use case reach a consumer.
   */
  public static GetTempEndPictureUriUseCase provideGetTempEndPictureUriUseCase$maas_data_prodRelease(
      GetTempEndPictureUriUseCaseImpl getTempEndPictureUriUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(MicromobilityEndRidePictureModule.INSTANCE.provideGetTempEndPictureUriUseCase$maas_data_prodRelease(getTempEndPictureUriUseCaseImpl));
  }
}
