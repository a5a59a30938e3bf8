/*
 * Builds SchedulesLineSearchViewModel instances for Dagger from seven dependency providers. The
 * constructor, or the static create, only stores the providers. Each get() call then asks every
 * provider for a value and passes the results to newInstance, which calls the view model
 * constructor in a fixed argument order. No other state is kept, so every get() returns a new view
 * model. Whether its dependencies are also new depends on how each provider is scoped.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.usecase.GetLinesSearchUseCase;
import fr.galrotec.domain.lines.usecase.SaveLineSelectedUseCase;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.tracking.linesearch.LineSearchTracker;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesLineSearchViewModel_Factory implements Factory<SchedulesLineSearchViewModel> {
  /**
   * Holds a provider rather than an instance so the dependency is looked up only when get() runs;
   * the other six fields follow the same pattern.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<LineToScheduleLineUiModelConverter> lineToScheduleConverterProvider;

  private final Provider<HistoryLineToScheduleLineUiModelConverter> historyLineToScheduleConverterProvider;

  private final Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider;

  private final Provider<GetLinesSearchUseCase> linesSearchUseCaseProvider;

  private final Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider;

  private final Provider<LineSearchTracker> lineSearchTrackerProvider;

  /**
   * Stores the providers without resolving any of them, so building the factory never creates a
   * use case, converter or tracker.
   */
  public SchedulesLineSearchViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LineToScheduleLineUiModelConverter> lineToScheduleConverterProvider,
      Provider<HistoryLineToScheduleLineUiModelConverter> historyLineToScheduleConverterProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<GetLinesSearchUseCase> linesSearchUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<LineSearchTracker> lineSearchTrackerProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.lineToScheduleConverterProvider = lineToScheduleConverterProvider;
    this.historyLineToScheduleConverterProvider = historyLineToScheduleConverterProvider;
    this.displayAdsUseCaseProvider = displayAdsUseCaseProvider;
    this.linesSearchUseCaseProvider = linesSearchUseCaseProvider;
    this.saveLineSelectedUseCaseProvider = saveLineSelectedUseCaseProvider;
    this.lineSearchTrackerProvider = lineSearchTrackerProvider;
  }

  @Override
  public SchedulesLineSearchViewModel get() {
    // Resolution happens here, once per call, rather than in the constructor; the seven values
    // must be passed in the same order as newInstance's parameters, which mirror the view model
    // constructor.
    return newInstance(coroutineContextProvider.get(), lineToScheduleConverterProvider.get(), historyLineToScheduleConverterProvider.get(), displayAdsUseCaseProvider.get(), linesSearchUseCaseProvider.get(), saveLineSelectedUseCaseProvider.get(), lineSearchTrackerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; its parameter order matches the
   * constructor's, and a swapped pair of same-typed providers would not compile only if their
   * types differ.
   */
  public static SchedulesLineSearchViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LineToScheduleLineUiModelConverter> lineToScheduleConverterProvider,
      Provider<HistoryLineToScheduleLineUiModelConverter> historyLineToScheduleConverterProvider,
      Provider<GetDisplayAdsUseCase> displayAdsUseCaseProvider,
      Provider<GetLinesSearchUseCase> linesSearchUseCaseProvider,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCaseProvider,
      Provider<LineSearchTracker> lineSearchTrackerProvider) {
    return new SchedulesLineSearchViewModel_Factory(coroutineContextProvider, lineToScheduleConverterProvider, historyLineToScheduleConverterProvider, displayAdsUseCaseProvider, linesSearchUseCaseProvider, saveLineSelectedUseCaseProvider, lineSearchTrackerProvider);
  }

  /**
   * Builds the view model from already resolved dependencies, so a caller holding real instances,
   * such as a test, can bypass the providers entirely.
   */
  public static SchedulesLineSearchViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider,
      LineToScheduleLineUiModelConverter lineToScheduleConverter,
      HistoryLineToScheduleLineUiModelConverter historyLineToScheduleConverter,
      GetDisplayAdsUseCase displayAdsUseCase, GetLinesSearchUseCase linesSearchUseCase,
      SaveLineSelectedUseCase saveLineSelectedUseCase, LineSearchTracker lineSearchTracker) {
    return new SchedulesLineSearchViewModel(coroutineContextProvider, lineToScheduleConverter, historyLineToScheduleConverter, displayAdsUseCase, linesSearchUseCase, saveLineSelectedUseCase, lineSearchTracker);
  }
}
