/*
 * Builds HistoryLineToScheduleLineUiModelConverter instances for dependency injection. create()
 * captures providers for a LineIconConverter and a CoroutineContextProvider. get() pulls one value
 * from each and passes them, in that order, to newInstance(), which calls the converter's
 * constructor. The empty ScopeMetadata and QualifierMetadata record no scope and no qualifier for
 * this binding.
 */
package fr.galrotec.feature.scheduleslegacy.search.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.core.CoroutineContextProvider;
import fr.galrotec.library.core.android.converters.LineIconConverter;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HistoryLineToScheduleLineUiModelConverter_Factory implements Factory<HistoryLineToScheduleLineUiModelConverter> {
  private final Provider<LineIconConverter> lineIconConverterProvider;

  private final Provider<CoroutineContextProvider> contextProviderProvider;

  private HistoryLineToScheduleLineUiModelConverter_Factory(
      Provider<LineIconConverter> lineIconConverterProvider,
      Provider<CoroutineContextProvider> contextProviderProvider) {
    this.lineIconConverterProvider = lineIconConverterProvider;
    this.contextProviderProvider = contextProviderProvider;
  }

  @Override
  public HistoryLineToScheduleLineUiModelConverter get() {
    // Both providers are read on every call and newInstance() always uses new. So each get()
    // returns a distinct converter, even when the providers hand back shared dependencies.
    return newInstance(lineIconConverterProvider.get(), contextProviderProvider.get());
  }

  public static HistoryLineToScheduleLineUiModelConverter_Factory create(
      Provider<LineIconConverter> lineIconConverterProvider,
      Provider<CoroutineContextProvider> contextProviderProvider) {
    return new HistoryLineToScheduleLineUiModelConverter_Factory(lineIconConverterProvider, contextProviderProvider);
  }

  /**
   * This static entry point skips the providers, so callers can pass dependencies they have
   * already built.
   */
  public static HistoryLineToScheduleLineUiModelConverter newInstance(
      LineIconConverter lineIconConverter, CoroutineContextProvider contextProvider) {
    return new HistoryLineToScheduleLineUiModelConverter(lineIconConverter, contextProvider);
  }
}
