/*
 * Builds MicromobilityInstructionsViewModel for the dependency graph from six providers: the
 * Application, a local order data use case, a slideshow use case, an instruction preference use
 * case, a slideshow-to-UI-model converter and the instructions tracker. create stores the
 * providers. get pulls one value from each provider on every call and passes them, in constructor
 * order, to newInstance, which calls the constructor directly. Nothing is cached, so two get calls
 * yield two distinct view models, each holding whatever its providers returned at that time.
 */
package fr.galrotec.feature.maas.micromobility.instructions.presentation.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.GetSlideshowUseCase;
import fr.galrotec.feature.maas.micromobility.instructions.domain.usecase.SaveInstructionPreferenceUseCase;
import fr.galrotec.feature.maas.micromobility.instructions.presentation.tracker.MicromobilityInstructionsTracker;
import fr.galrotec.library.maas.data.localdata.interactor.GetLocalOrderDataUseCase;
import fr.galrotec.library.slideshow.converter.SlideshowToUiModelConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MicromobilityInstructionsViewModel_Factory implements Factory<MicromobilityInstructionsViewModel> {
  /**
   * One provider per constructor parameter, held in the same order the constructor takes them.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider;

  private final Provider<GetSlideshowUseCase> getSlideshowUseCaseProvider;

  private final Provider<SaveInstructionPreferenceUseCase> saveInstructionPreferenceUseCaseProvider;

  private final Provider<SlideshowToUiModelConverter> slideshowToUiModelConverterProvider;

  private final Provider<MicromobilityInstructionsTracker> micromobilityInstructionsTrackerProvider;

  private MicromobilityInstructionsViewModel_Factory(Provider<Application> applicationProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<GetSlideshowUseCase> getSlideshowUseCaseProvider,
      Provider<SaveInstructionPreferenceUseCase> saveInstructionPreferenceUseCaseProvider,
      Provider<SlideshowToUiModelConverter> slideshowToUiModelConverterProvider,
      Provider<MicromobilityInstructionsTracker> micromobilityInstructionsTrackerProvider) {
    this.applicationProvider = applicationProvider;
    this.getLocalOrderDataUseCaseProvider = getLocalOrderDataUseCaseProvider;
    this.getSlideshowUseCaseProvider = getSlideshowUseCaseProvider;
    this.saveInstructionPreferenceUseCaseProvider = saveInstructionPreferenceUseCaseProvider;
    this.slideshowToUiModelConverterProvider = slideshowToUiModelConverterProvider;
    this.micromobilityInstructionsTrackerProvider = micromobilityInstructionsTrackerProvider;
  }

  @Override
  public MicromobilityInstructionsViewModel get() {
    // Providers are queried left to right in argument order, so any provider with side effects
    // runs in that order. A provider that throws stops the build before the constructor runs.
    return newInstance(applicationProvider.get(), getLocalOrderDataUseCaseProvider.get(), getSlideshowUseCaseProvider.get(), saveInstructionPreferenceUseCaseProvider.get(), slideshowToUiModelConverterProvider.get(), micromobilityInstructionsTrackerProvider.get());
  }

  /**
   * The only way to obtain this factory, since the constructor is private. The arguments must
   * follow the same order as newInstance's parameters.
   */
  public static MicromobilityInstructionsViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<GetLocalOrderDataUseCase> getLocalOrderDataUseCaseProvider,
      Provider<GetSlideshowUseCase> getSlideshowUseCaseProvider,
      Provider<SaveInstructionPreferenceUseCase> saveInstructionPreferenceUseCaseProvider,
      Provider<SlideshowToUiModelConverter> slideshowToUiModelConverterProvider,
      Provider<MicromobilityInstructionsTracker> micromobilityInstructionsTrackerProvider) {
    return new MicromobilityInstructionsViewModel_Factory(applicationProvider, getLocalOrderDataUseCaseProvider, getSlideshowUseCaseProvider, saveInstructionPreferenceUseCaseProvider, slideshowToUiModelConverterProvider, micromobilityInstructionsTrackerProvider);
  }

  /**
   * Used by get, and usable directly when all six dependencies are already at hand. It adds no
   * checks, so a null argument reaches the view model constructor unchanged.
   */
  public static MicromobilityInstructionsViewModel newInstance(Application application,
      GetLocalOrderDataUseCase getLocalOrderDataUseCase,
      GetSlideshowUseCase getSlideshowUseCase,
      SaveInstructionPreferenceUseCase saveInstructionPreferenceUseCase,
      SlideshowToUiModelConverter slideshowToUiModelConverter,
      MicromobilityInstructionsTracker micromobilityInstructionsTracker) {
    return new MicromobilityInstructionsViewModel(application, getLocalOrderDataUseCase, getSlideshowUseCase, saveInstructionPreferenceUseCase, slideshowToUiModelConverter, micromobilityInstructionsTracker);
  }
}
