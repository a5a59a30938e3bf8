/*
 * Turns a SendEndPictureReasonUseCaseImpl into the SendEndPictureReasonUseCase interface for
 * injection. create stores a provider of the implementation, and get fetches from it, passes the
 * value to the provide method of the module, and null-checks the result. The inputs of the
 * implementation itself are resolved separately by SendEndPictureReasonUseCaseImpl_Factory, which
 * this factory never calls directly.
 */
package fr.galrotec.library.maas.data.micromobility.endridepicture.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.booking.micromobility.endpicture.usecases.SendEndPictureReasonUseCase;
import fr.galrotec.library.maas.data.micromobility.endridepicture.domain.usecase.SendEndPictureReasonUseCaseImpl;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityEndRidePictureModule_ProvideSendEndPictureReasonUseCase$maas_data_prodReleaseFactory implements Factory<SendEndPictureReasonUseCase> {
  /**
   * The only dependency; this provider is called once for each call to get on this factory.
   */
  private final Provider<SendEndPictureReasonUseCaseImpl> sendEndPictureReasonUseCaseImplProvider;

  private MicromobilityEndRidePictureModule_ProvideSendEndPictureReasonUseCase$maas_data_prodReleaseFactory(
      Provider<SendEndPictureReasonUseCaseImpl> sendEndPictureReasonUseCaseImplProvider) {
    this.sendEndPictureReasonUseCaseImplProvider = sendEndPictureReasonUseCaseImplProvider;
  }

  @Override
  public SendEndPictureReasonUseCase get() {
    return provideSendEndPictureReasonUseCase$maas_data_prodRelease(sendEndPictureReasonUseCaseImplProvider.get());
  }

  /**
   * Static entry point used in place of the private constructor. It wraps the given provider
   * without calling it, so nothing is built until get runs.
   */
  public static MicromobilityEndRidePictureModule_ProvideSendEndPictureReasonUseCase$maas_data_prodReleaseFactory create(
      Provider<SendEndPictureReasonUseCaseImpl> sendEndPictureReasonUseCaseImplProvider) {
    return new MicromobilityEndRidePictureModule_ProvideSendEndPictureReasonUseCase$maas_data_prodReleaseFactory(sendEndPictureReasonUseCaseImplProvider);
  }

  public static SendEndPictureReasonUseCase provideSendEndPictureReasonUseCase$maas_data_prodRelease(
      SendEndPictureReasonUseCaseImpl sendEndPictureReasonUseCaseImpl) {
    return Preconditions.checkNotNullFromProvides(MicromobilityEndRidePictureModule.INSTANCE.provideSendEndPictureReasonUseCase$maas_data_prodRelease(sendEndPictureReasonUseCaseImpl));
  }
}
