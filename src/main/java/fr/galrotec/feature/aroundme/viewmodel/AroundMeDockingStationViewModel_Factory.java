/*
 * Builds AroundMeDockingStationViewModel instances for Dagger from three stored providers: a
 * SavedStateHandle, a GetDockingStationDetailsUseCase and an AroundMeTracker. create keeps the
 * providers, get asks each one for a value, and newInstance passes those values to the view model
 * constructor in the same order. The factory stores providers rather than values, so every get
 * call fetches its dependencies again and returns a new view model.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.usecase.GetDockingStationDetailsUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeDockingStationViewModel_Factory implements Factory<AroundMeDockingStationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetDockingStationDetailsUseCase> getDockingStationDetailsUseCaseProvider;

  private final Provider<AroundMeTracker> aroundMeTrackerProvider;

  /**
   * Private, so the only way to get a factory is through create.
   */
  private AroundMeDockingStationViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetDockingStationDetailsUseCase> getDockingStationDetailsUseCaseProvider,
      Provider<AroundMeTracker> aroundMeTrackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getDockingStationDetailsUseCaseProvider = getDockingStationDetailsUseCaseProvider;
    this.aroundMeTrackerProvider = aroundMeTrackerProvider;
  }

  @Override
  public AroundMeDockingStationViewModel get() {
    // The three values are read in constructor order. Whether they are shared or new objects
    // depends on each provider's own binding scope, not on this factory.
    return newInstance(savedStateHandleProvider.get(), getDockingStationDetailsUseCaseProvider.get(), aroundMeTrackerProvider.get());
  }

  public static AroundMeDockingStationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetDockingStationDetailsUseCase> getDockingStationDetailsUseCaseProvider,
      Provider<AroundMeTracker> aroundMeTrackerProvider) {
    return new AroundMeDockingStationViewModel_Factory(savedStateHandleProvider, getDockingStationDetailsUseCaseProvider, aroundMeTrackerProvider);
  }

  /**
   * Static, so code outside the graph can build the view model directly from values it already
   * holds, without any provider.
   */
  public static AroundMeDockingStationViewModel newInstance(SavedStateHandle savedStateHandle,
      GetDockingStationDetailsUseCase getDockingStationDetailsUseCase,
      AroundMeTracker aroundMeTracker) {
    return new AroundMeDockingStationViewModel(savedStateHandle, getDockingStationDetailsUseCase, aroundMeTracker);
  }
}
