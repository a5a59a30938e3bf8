/*
 * Builds AroundMeAddressViewModel for dependency injection. create stores four providers. Each get
 * call pulls one value from every provider and passes them to newInstance in constructor order.
 * newInstance is static, so a caller that already holds the four dependencies can build the view
 * model without a factory. The factory caches nothing, so every get returns a new view model.
 */
package fr.galrotec.feature.aroundme.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.aroundme.analytics.AroundMeTracker;
import fr.galrotec.domain.aroundme.usecase.GetNearbyLinesUseCase;
import fr.galrotec.domain.bookmark.usecases.GetAddressBookmarkByIdUseCase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AroundMeAddressViewModel_Factory implements Factory<AroundMeAddressViewModel> {
  /**
   * Providers are stored instead of values, so each dependency is resolved only when get runs and
   * not when the factory is built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<GetNearbyLinesUseCase> getNearbyLinesUseCaseProvider;

  private final Provider<GetAddressBookmarkByIdUseCase> getAddressBookmarkByIdUseCaseProvider;

  private final Provider<AroundMeTracker> trackerProvider;

  private AroundMeAddressViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNearbyLinesUseCase> getNearbyLinesUseCaseProvider,
      Provider<GetAddressBookmarkByIdUseCase> getAddressBookmarkByIdUseCaseProvider,
      Provider<AroundMeTracker> trackerProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.getNearbyLinesUseCaseProvider = getNearbyLinesUseCaseProvider;
    this.getAddressBookmarkByIdUseCaseProvider = getAddressBookmarkByIdUseCaseProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AroundMeAddressViewModel get() {
    // Each provider is asked on every call, so whether two view models share a use case or tracker
    // depends on how that provider scopes its instances, not on this factory.
    return newInstance(savedStateHandleProvider.get(), getNearbyLinesUseCaseProvider.get(), getAddressBookmarkByIdUseCaseProvider.get(), trackerProvider.get());
  }

  /**
   * Static entry point used in place of the private constructor; it only stores the providers and
   * resolves none of them yet.
   */
  public static AroundMeAddressViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<GetNearbyLinesUseCase> getNearbyLinesUseCaseProvider,
      Provider<GetAddressBookmarkByIdUseCase> getAddressBookmarkByIdUseCaseProvider,
      Provider<AroundMeTracker> trackerProvider) {
    return new AroundMeAddressViewModel_Factory(savedStateHandleProvider, getNearbyLinesUseCaseProvider, getAddressBookmarkByIdUseCaseProvider, trackerProvider);
  }

  /**
   * Calls the constructor directly, with the same argument order as get, so the two stay in step
   * if a dependency is added.
   */
  public static AroundMeAddressViewModel newInstance(SavedStateHandle savedStateHandle,
      GetNearbyLinesUseCase getNearbyLinesUseCase,
      GetAddressBookmarkByIdUseCase getAddressBookmarkByIdUseCase, AroundMeTracker tracker) {
    return new AroundMeAddressViewModel(savedStateHandle, getNearbyLinesUseCase, getAddressBookmarkByIdUseCase, tracker);
  }
}
