/*
 * Supplies LineToScheduleLineUiModelConverter instances from the same three dependencies as the
 * history converter factory in this package: a qualified group-of-lines drawable provider, a
 * LineIconToDrawableConverter and a coroutine context provider. get() resolves each provider and
 * delegates to newInstance, which invokes the constructor. create only wraps the providers.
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
 * Only the GroupOfLinesDrawableProvider bound with the DistinctGolDrawableProvider qualifier is
 * accepted for the first constructor argument.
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
public final class LineToScheduleLineUiModelConverter_Factory implements Factory<LineToScheduleLineUiModelConverter> {
  private final Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider;

  private final Provider<LineIconToDrawableConverter> lineIconToDrawableConverterProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  public LineToScheduleLineUiModelConverter_Factory(
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<LineIconToDrawableConverter> lineIconToDrawableConverterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.groupOfLinesDrawableProvider = groupOfLinesDrawableProvider;
    this.lineIconToDrawableConverterProvider = lineIconToDrawableConverterProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public LineToScheduleLineUiModelConverter get() {
    // Every call yields a new converter. The three get() calls run in argument order before the
    // constructor, so a failing provider stops construction and the later providers are not
    // queried.
    return newInstance(groupOfLinesDrawableProvider.get(), lineIconToDrawableConverterProvider.get(), coroutineContextProvider.get());
  }

  public static LineToScheduleLineUiModelConverter_Factory create(
      Provider<GroupOfLinesDrawableProvider> groupOfLinesDrawableProvider,
      Provider<LineIconToDrawableConverter> lineIconToDrawableConverterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new LineToScheduleLineUiModelConverter_Factory(groupOfLinesDrawableProvider, lineIconToDrawableConverterProvider, coroutineContextProvider);
  }

  // Static path for building the converter without providers, for example when all three
  // dependencies are already resolved.
  public static LineToScheduleLineUiModelConverter newInstance(
      GroupOfLinesDrawableProvider groupOfLinesDrawableProvider,
      LineIconToDrawableConverter lineIconToDrawableConverter,
      CoroutineContextProvider coroutineContextProvider) {
    return new LineToScheduleLineUiModelConverter(groupOfLinesDrawableProvider, lineIconToDrawableConverter, coroutineContextProvider);
  }
}
