/*
 * Creates TrafficLineTwitterViewModel from five dependencies: GetTwitterThreadUseCase, the
 * tweet-to-UI-model converter, a CoroutineContextProvider, an IconRepository and a TrafficTracker.
 * The graph builds this factory through create, passing one provider per dependency. Each get
 * resolves every provider in constructor order and passes the values to newInstance, which can
 * also build the ViewModel from values that are already resolved.
 */
package fr.galrotec.feature.twitter.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.twitter.repository.TrafficLineTweetToTwitterUiModelConverter;
import fr.galrotec.feature.twitter.tracker.TrafficTracker;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.design.repository.IconRepository;
import fr.galrotec.library.traffic.domain.usecase.GetTwitterThreadUseCase;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TrafficLineTwitterViewModel_Factory implements Factory<TrafficLineTwitterViewModel> {
  /**
   * There is one provider per constructor argument, kept in the same order as the ViewModel
   * constructor's parameters.
   */
  private final Provider<GetTwitterThreadUseCase> getTwitterThreadUseCaseProvider;

  private final Provider<TrafficLineTweetToTwitterUiModelConverter> converterProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private final Provider<TrafficTracker> trackerProvider;

  /**
   * Stores the providers without resolving them, so no dependency is built until get is called.
   */
  public TrafficLineTwitterViewModel_Factory(
      Provider<GetTwitterThreadUseCase> getTwitterThreadUseCaseProvider,
      Provider<TrafficLineTweetToTwitterUiModelConverter> converterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IconRepository> iconRepositoryProvider, Provider<TrafficTracker> trackerProvider) {
    this.getTwitterThreadUseCaseProvider = getTwitterThreadUseCaseProvider;
    this.converterProvider = converterProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public TrafficLineTwitterViewModel get() {
    // Each call resolves all five providers again and builds a new ViewModel; any sharing comes
    // from the providers' own scopes.
    return newInstance(getTwitterThreadUseCaseProvider.get(), converterProvider.get(), coroutineContextProvider.get(), iconRepositoryProvider.get(), trackerProvider.get());
  }

  public static TrafficLineTwitterViewModel_Factory create(
      Provider<GetTwitterThreadUseCase> getTwitterThreadUseCaseProvider,
      Provider<TrafficLineTweetToTwitterUiModelConverter> converterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<IconRepository> iconRepositoryProvider, Provider<TrafficTracker> trackerProvider) {
    return new TrafficLineTwitterViewModel_Factory(getTwitterThreadUseCaseProvider, converterProvider, coroutineContextProvider, iconRepositoryProvider, trackerProvider);
  }

  /**
   * The arguments map one-to-one onto the ViewModel constructor, so any change to that constructor
   * must be matched here, in get and in create.
   */
  public static TrafficLineTwitterViewModel newInstance(
      GetTwitterThreadUseCase getTwitterThreadUseCase,
      TrafficLineTweetToTwitterUiModelConverter converter,
      CoroutineContextProvider coroutineContextProvider, IconRepository iconRepository,
      TrafficTracker tracker) {
    return new TrafficLineTwitterViewModel(getTwitterThreadUseCase, converter, coroutineContextProvider, iconRepository, tracker);
  }
}
