/*
 * Supplies LinesToGroupPlanLineUiModelConverter instances to the dependency graph. It keeps one
 * Provider for each constructor argument: the context, the line icon converter and the coroutine
 * context provider. get() reads each provider once, in that order, and forwards the values to
 * newInstance, which calls the converter's constructor. Because the constructor is private,
 * create() is the only way to obtain a factory, and newInstance serves callers that already hold
 * the three dependencies.
 */
package fr.galrotec.feature.planslegacy.ui.mapper;

import android.content.Context;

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
public final class LinesToGroupPlanLineUiModelConverter_Factory implements Factory<LinesToGroupPlanLineUiModelConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<LineIconConverter> lineIconConverterProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private LinesToGroupPlanLineUiModelConverter_Factory(Provider<Context> contextProvider,
      Provider<LineIconConverter> lineIconConverterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.contextProvider = contextProvider;
    this.lineIconConverterProvider = lineIconConverterProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public LinesToGroupPlanLineUiModelConverter get() {
    // Every call returns a fresh converter built from freshly requested dependencies, and nothing
    // is cached here.
    return newInstance(contextProvider.get(), lineIconConverterProvider.get(), coroutineContextProvider.get());
  }

  public static LinesToGroupPlanLineUiModelConverter_Factory create(
      Provider<Context> contextProvider, Provider<LineIconConverter> lineIconConverterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new LinesToGroupPlanLineUiModelConverter_Factory(contextProvider, lineIconConverterProvider, coroutineContextProvider);
  }

  /**
   * Parameters mirror the converter's constructor one for one, so a changed signature means
   * updating this method, get() and create() together.
   */
  public static LinesToGroupPlanLineUiModelConverter newInstance(Context context,
      LineIconConverter lineIconConverter, CoroutineContextProvider coroutineContextProvider) {
    return new LinesToGroupPlanLineUiModelConverter(context, lineIconConverter, coroutineContextProvider);
  }
}
