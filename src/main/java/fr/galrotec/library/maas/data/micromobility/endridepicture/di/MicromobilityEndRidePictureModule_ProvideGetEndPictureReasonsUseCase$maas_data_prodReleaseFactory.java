/*
 * Supplies GetEndPictureReasonsUseCase to Dagger by first obtaining a
 * GetEndPictureReasonsUseCaseImpl from a held provider and then passing it through the provide
 * method of MicromobilityEndRidePictureModule. The wiring code builds the factory once with create
 * and may call get many times. Each get asks the provider again, and the factory keeps nothing
 * itself.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.endpicture.usecases.GetEndPictureReasonsUseCase;
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.GetEndPictureReasonsUseCaseImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndRidePictureModule_ProvideGetEndPictureReasonsUseCase$maas_data_prodReleaseFactory implements Factory<GetEndPictureReasonsUseCase> {
  /**
   * Source of the implementation object; whether repeated calls yield one shared instance is
   * decided by how this provider was bound, not here.
   */
  private final Provider<GetEndPictureReasonsUseCaseImpl> getEndPictureReasonsUseCaseImplProvider;

  private MicromobilityEndRidePictureModule_ProvideGetEndPictureReasonsUseCase$maas_data_prodReleaseFactory(
      Provider<GetEndPictureReasonsUseCaseImpl> getEndPictureReasonsUseCaseImplProvider) {
    this.getEndPictureReasonsUseCaseImplProvider = getEndPictureReasonsUseCaseImplProvider;
  }

  @Override
  public GetEndPictureReasonsUseCase get() {
    return provideGetEndPictureReasonsUseCase$maas_data_prodRelease(getEndPictureReasonsUseCaseImplProvider.get());
  }

  public static MicromobilityEndRidePictureModule_ProvideGetEndPictureReasonsUseCase$maas_data_prodReleaseFactory create(
      Provider<GetEndPictureReasonsUseCaseImpl> getEndPictureReasonsUseCaseImplProvider) {
    return new MicromobilityEndRidePictureModule_ProvideGetEndPictureReasonsUseCase$maas_data_prodReleaseFactory(getEndPictureReasonsUseCaseImplProvider);
  }

  /**
   * Static so that callers already holding an implementation can skip the provider. A null result
   * from the module method makes checkNotNullFromProvides throw NullPointerException instead of
   * handing null to injection sites.
   */
  public static GetEndPictureReasonsUseCase provideGetEndPictureReasonsUseCase$maas_data_prodRelease(
      GetEndPictureReasonsUseCaseImpl getEndPictureReasonsUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(MicromobilityEndRidePictureModule.INSTANCE.provideGetEndPictureReasonsUseCase$maas_data_prodRelease(getEndPictureReasonsUseCaseImpl));
  }
}
