/*
 * Builds HistoryLineToScheduleLineUiModelConverter instances for Dagger. It holds one provider for
 * each of the three constructor arguments. get() pulls a value from each and forwards them to
 * newInstance, which calls the constructor. create wraps the given providers in a new factory, and
 * newInstance can be called directly when the arguments are already at hand.
 */
package fr.galrotec.feature.schedules.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.domain.GroupOfLinesDrawableProvider;

import javax.inject.Provider;

/**
 * The group-of-lines drawable provider is bound under the DistinctGolDrawableProvider qualifier,
 * so only that qualified binding is accepted for the first argument.
 */
@ScopeMetadata
@QualifierMetadata("fr.galrotec.library.design.manager.DistinctGolDrawableProvider")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class HistoryLineToScheduleLineUiModelConverter_Factory implements Factory<HistoryLineToScheduleLineUiModelConverter> {
  private final Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider;

  private final Provider<LineIconToDrawableConverter> lineIconToDrawableConverterProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public HistoryLineToScheduleLineUiModelConverter_Factory(
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<LineIconToDrawableConverter> lineIconToDrawableConverterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.groupOfLinesDrawableProvider = groupOfLinesDrawableProvider;
    this.lineIconToDrawableConverterProvider = lineIconToDrawableConverterProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public HistoryLineToScheduleLineUiModelConverter get() {
    // Nothing is cached here: each get() builds a new converter and asks every provider again. A
    // fresh LineIconToDrawableConverter is therefore obtained per call unless its binding is
    // scoped.
    return newInstance(groupOfLinesDrawableProvider.get(), lineIconToDrawableConverterProvider.get(), coroutineContextProvider.get());
  }

  public static HistoryLineToScheduleLineUiModelConverter_Factory create(
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<LineIconToDrawableConverter> lineIconToDrawableConverterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new HistoryLineToScheduleLineUiModelConverter_Factory(groupOfLinesDrawableProvider, lineIconToDrawableConverterProvider, coroutineContextProvider);
  }

  // Arguments reach the constructor in the same order as the providers: drawable provider, icon
  // converter, coroutine context provider.
  public static HistoryLineToScheduleLineUiModelConverter newInstance(
      GroupOfLinesDrawableProvider groupOfLinesDrawableProvider,
      LineIconToDrawableConverter lineIconToDrawableConverter,
      CoroutineContextProvider coroutineContextProvider) {
    return new HistoryLineToScheduleLineUiModelConverter(groupOfLinesDrawableProvider, lineIconToDrawableConverter, coroutineContextProvider);
  }
}
