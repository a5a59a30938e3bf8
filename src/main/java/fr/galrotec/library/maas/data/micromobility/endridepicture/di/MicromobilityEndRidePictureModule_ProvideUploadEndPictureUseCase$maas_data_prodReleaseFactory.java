/*
 * Exposes UploadEndPictureUseCase through the module method for that use case, feeding it an
 * UploadEndPictureUseCaseImpl taken from a stored provider. Construction is split in two steps:
 * create only stores the provider, and the implementation is requested when get runs, once per get
 * call.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.endpicture.usecases.UploadEndPictureUseCase;
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.UploadEndPictureUseCaseImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndRidePictureModule_ProvideUploadEndPictureUseCase$maas_data_prodReleaseFactory implements Factory<UploadEndPictureUseCase> {
  /**
   * Neither create nor the constructor calls get on this provider; only get on this factory
   * triggers it.
   */
  private final Provider<UploadEndPictureUseCaseImpl> uploadEndPictureUseCaseImplProvider;

  private MicromobilityEndRidePictureModule_ProvideUploadEndPictureUseCase$maas_data_prodReleaseFactory(
      Provider<UploadEndPictureUseCaseImpl> uploadEndPictureUseCaseImplProvider) {
    this.uploadEndPictureUseCaseImplProvider = uploadEndPictureUseCaseImplProvider;
  }

  /**
   * Delegates to the static provide method so that the provider path and direct callers share one
   * null check.
   */
  @Override
  public UploadEndPictureUseCase get() {
    return provideUploadEndPictureUseCase$maas_data_prodRelease(uploadEndPictureUseCaseImplProvider.get());
  }

  public static MicromobilityEndRidePictureModule_ProvideUploadEndPictureUseCase$maas_data_prodReleaseFactory create(
      Provider<UploadEndPictureUseCaseImpl> uploadEndPictureUseCaseImplProvider) {
    return new MicromobilityEndRidePictureModule_ProvideUploadEndPictureUseCase$maas_data_prodReleaseFactory(uploadEndPictureUseCaseImplProvider);
  }

  /**
   * Throws NullPointerException through checkNotNullFromProvides if the module returns null, so
   * injected fields never receive null for this type.
   */
  public static UploadEndPictureUseCase provideUploadEndPictureUseCase$maas_data_prodRelease(
      UploadEndPictureUseCaseImpl uploadEndPictureUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(MicromobilityEndRidePictureModule.INSTANCE.provideUploadEndPictureUseCase$maas_data_prodRelease(uploadEndPictureUseCaseImpl));
  }
}
