/*
 * Builds SchedulesLineSearchViewModel instances for Dagger from seven dependency providers. create
 * stores the providers once. Each get() call then asks every provider for its current value and
 * passes the seven results, in constructor order, to newInstance, which calls the constructor
 * directly. The factory keeps no state besides the providers, so whether two view models share a
 * dependency depends only on how each provider is scoped.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.domain.lines.usecases.GetLinesSearchUseCase;
import fr.galrotec.domain.lines.usecases.SaveLineSelectedUseCase;
import fr.galrotec.domain.traffic.analytics.TrafficTracker;
import fr.galrotec.library.advertising.domain.usecase.GetDisplayAdsUseCase;
import fr.galrotec.library.core.CoroutineContextProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SchedulesLineSearchViewModel_Factory implements Factory<SchedulesLineSearchViewModel> {
  /**
   * Providers are kept instead of resolved values, so no dependency is fetched until get() runs.
   * All seven are final and set once by the constructor.
   */
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<LineToScheduleLineUiModelConverter> lineConverter;

  private final Provider<HistoryLineToScheduleLineUiModelConverter> historyLineConverter;

  private final Provider<GetDisplayAdsUseCase> getDisplayAdsUseCase;

  private final Provider<GetLinesSearchUseCase> getLinesSearchUseCase;

  private final Provider<SaveLineSelectedUseCase> saveLineSelectedUseCase;

  private final Provider<TrafficTracker> trafficTracker;

  /**
   * Private, so instances come only through create.
   */
  private SchedulesLineSearchViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LineToScheduleLineUiModelConverter> lineConverter,
      Provider<HistoryLineToScheduleLineUiModelConverter> historyLineConverter,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCase,
      Provider<GetLinesSearchUseCase> getLinesSearchUseCase,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCase,
      Provider<TrafficTracker> trafficTracker) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.lineConverter = lineConverter;
    this.historyLineConverter = historyLineConverter;
    this.getDisplayAdsUseCase = getDisplayAdsUseCase;
    this.getLinesSearchUseCase = getLinesSearchUseCase;
    this.saveLineSelectedUseCase = saveLineSelectedUseCase;
    this.trafficTracker = trafficTracker;
  }

  @Override
  public SchedulesLineSearchViewModel get() {
    // Resolves every provider on each call, so every call yields a new view model. For example,
    // two get() calls give two view models; whether they hold the same TrafficTracker depends on
    // whether that provider returns a shared or a new instance.
    return newInstance(coroutineContextProvider.get(), lineConverter.get(), historyLineConverter.get(), getDisplayAdsUseCase.get(), getLinesSearchUseCase.get(), saveLineSelectedUseCase.get(), trafficTracker.get());
  }

  /**
   * Entry point the component uses to wire this factory. It only stores the providers and resolves
   * none of them.
   */
  public static SchedulesLineSearchViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<LineToScheduleLineUiModelConverter> lineConverter,
      Provider<HistoryLineToScheduleLineUiModelConverter> historyLineConverter,
      Provider<GetDisplayAdsUseCase> getDisplayAdsUseCase,
      Provider<GetLinesSearchUseCase> getLinesSearchUseCase,
      Provider<SaveLineSelectedUseCase> saveLineSelectedUseCase,
      Provider<TrafficTracker> trafficTracker) {
    return new SchedulesLineSearchViewModel_Factory(coroutineContextProvider, lineConverter, historyLineConverter, getDisplayAdsUseCase, getLinesSearchUseCase, saveLineSelectedUseCase, trafficTracker);
  }

  /**
   * Builds the view model from ready dependencies without touching any provider. get() also goes
   * through here, so construction happens in one place.
   */
  public static SchedulesLineSearchViewModel newInstance(
      CoroutineContextProvider coroutineContextProvider, LineToScheduleLineUiModelConverter lineConverter,
      HistoryLineToScheduleLineUiModelConverter historyLineConverter,
      GetDisplayAdsUseCase getDisplayAdsUseCase, GetLinesSearchUseCase getLinesSearchUseCase,
      SaveLineSelectedUseCase saveLineSelectedUseCase, TrafficTracker trafficTracker) {
    return new SchedulesLineSearchViewModel(coroutineContextProvider, lineConverter, historyLineConverter, getDisplayAdsUseCase, getLinesSearchUseCase, saveLineSelectedUseCase, trafficTracker);
  }
}
