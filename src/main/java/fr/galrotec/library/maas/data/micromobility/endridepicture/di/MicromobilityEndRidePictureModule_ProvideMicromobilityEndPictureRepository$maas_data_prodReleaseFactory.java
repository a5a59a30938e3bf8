/*
 * Binds MicromobilityEndPictureRepository by way of MicromobilityEndPictureRepositoryImpl. The
 * factory stores a provider of the implementation, and each get fetches one implementation and
 * routes it through the repository provide method of the module. The factory holds no other state,
 * so two get calls share an object only if the underlying provider returns the same one.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.maas.data.micromobility.endridepicture.data.repository.MicromobilityEndPictureRepositoryImpl;
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.repository.MicromobilityEndPictureRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndRidePictureModule_ProvideMicromobilityEndPictureRepository$maas_data_prodReleaseFactory implements Factory<MicromobilityEndPictureRepository> {
  /**
   * Set once by the constructor and never replaced; it is the only input get needs.
   */
  private final Provider<MicromobilityEndPictureRepositoryImpl> micromobilityEndPictureRepositoryImplProvider;

  private MicromobilityEndRidePictureModule_ProvideMicromobilityEndPictureRepository$maas_data_prodReleaseFactory(
      Provider<MicromobilityEndPictureRepositoryImpl> micromobilityEndPictureRepositoryImplProvider) {
    this.micromobilityEndPictureRepositoryImplProvider = micromobilityEndPictureRepositoryImplProvider;
  }

  /**
   * Fetches first and converts second, so a failure inside the implementation provider surfaces
   * before the module method runs.
   */
  @Override
  public MicromobilityEndPictureRepository get() {
    return provideMicromobilityEndPictureRepository$maas_data_prodRelease(micromobilityEndPictureRepositoryImplProvider.get());
  }

  public static MicromobilityEndRidePictureModule_ProvideMicromobilityEndPictureRepository$maas_data_prodReleaseFactory create(
      Provider<MicromobilityEndPictureRepositoryImpl> micromobilityEndPictureRepositoryImplProvider) {
    return new MicromobilityEndRidePictureModule_ProvideMicromobilityEndPictureRepository$maas_data_prodReleaseFactory(micromobilityEndPictureRepositoryImplProvider);
  }

  public static MicromobilityEndPictureRepository provideMicromobilityEndPictureRepository$maas_data_prodRelease(
      MicromobilityEndPictureRepositoryImpl micromobilityEndPictureRepositoryImpl) {
    // Passes the implementation to the module and checks the returned repository for null,
    // throwing NullPointerException if the module gives none.
    return Preconditions.checkNotNullFromProvides(MicromobilityEndRidePictureModule.INSTANCE.provideMicromobilityEndPictureRepository$maas_data_prodRelease(micromobilityEndPictureRepositoryImpl));
  }
}
