/*
 * Supplies LineToScheduleLineUiModelConverter objects to the injection graph. create() stores its
 * two providers unchanged: one for LineIconConverter and one for CoroutineContextProvider. get()
 * resolves both and forwards them to newInstance(), which constructs the converter. No scope or
 * qualifier is recorded for this binding.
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
public final class LineToScheduleLineUiModelConverter_Factory implements Factory<LineToScheduleLineUiModelConverter> {
  private final Provider<LineIconConverter> lineIconConverterProvider;

  private final Provider<CoroutineContextProvider> contextProviderProvider;

  private LineToScheduleLineUiModelConverter_Factory(
      Provider<LineIconConverter> lineIconConverterProvider,
      Provider<CoroutineContextProvider> contextProviderProvider) {
    this.lineIconConverterProvider = lineIconConverterProvider;
    this.contextProviderProvider = contextProviderProvider;
  }

  @Override
  public LineToScheduleLineUiModelConverter get() {
    // Every call resolves both providers again and constructs a new converter. Code that needs one
    // shared converter must keep the instance itself.
    return newInstance(lineIconConverterProvider.get(), contextProviderProvider.get());
  }

  public static LineToScheduleLineUiModelConverter_Factory create(
      Provider<LineIconConverter> lineIconConverterProvider,
      Provider<CoroutineContextProvider> contextProviderProvider) {
    return new LineToScheduleLineUiModelConverter_Factory(lineIconConverterProvider, contextProviderProvider);
  }

  /**
   * The argument order matches the constructor: the icon converter first, then the coroutine
   * context provider.
   */
  public static LineToScheduleLineUiModelConverter newInstance(
      LineIconConverter lineIconConverter, CoroutineContextProvider contextProvider) {
    return new LineToScheduleLineUiModelConverter(lineIconConverter, contextProvider);
  }
}
