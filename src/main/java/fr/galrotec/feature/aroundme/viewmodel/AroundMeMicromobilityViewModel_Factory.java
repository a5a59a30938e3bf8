/*
 * Builds AroundMeMicromobilityViewModel instances for Dagger from two providers: a
 * SavedStateHandle and an AroundMeTracker. create stores the providers, get reads both on every
 * call, and newInstance passes the values to the constructor in that order, so each get produces a
 * new view model.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeMicromobilityViewModel_Factory implements Factory<AroundMeMicromobilityViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AroundMeTracker> aroundMeTrackerProvider;

  /**
   * Private, so instances are made only through create.
   */
  private AroundMeMicromobilityViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<AroundMeTracker> aroundMeTrackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.aroundMeTrackerProvider = aroundMeTrackerProvider;
  }

  @Override
  public AroundMeMicromobilityViewModel get() {
    // The handle is read first and the tracker second, matching the constructor parameters.
    return newInstance(savedStateHandleProvider.get(), aroundMeTrackerProvider.get());
  }

  public static AroundMeMicromobilityViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AroundMeTracker> aroundMeTrackerProvider) {
    return new AroundMeMicromobilityViewModel_Factory(savedStateHandleProvider, aroundMeTrackerProvider);
  }

  /**
   * Static, so a view model can be built from ready values without providers.
   */
  public static AroundMeMicromobilityViewModel newInstance(SavedStateHandle savedStateHandle,
      AroundMeTracker aroundMeTracker) {
    return new AroundMeMicromobilityViewModel(savedStateHandle, aroundMeTracker);
  }
}
