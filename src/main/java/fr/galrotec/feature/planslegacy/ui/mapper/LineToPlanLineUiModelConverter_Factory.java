/*
 * Supplies LineToPlanLineUiModelConverter instances to the dependency graph. It keeps one Provider
 * for each constructor argument: the context, the line icon converter and the coroutine context
 * provider. get() pulls a value from each, in that order, and passes them to newInstance, which
 * calls the converter's constructor. The constructor is private, so create() is the way to build
 * the factory, and newInstance can be called directly when all three dependencies are already at
 * hand.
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
public final class LineToPlanLineUiModelConverter_Factory implements Factory<LineToPlanLineUiModelConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<LineIconConverter> lineIconConverterProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private LineToPlanLineUiModelConverter_Factory(Provider<Context> contextProvider,
      Provider<LineIconConverter> lineIconConverterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    this.contextProvider = contextProvider;
    this.lineIconConverterProvider = lineIconConverterProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  @Override
  public LineToPlanLineUiModelConverter get() {
    // A new converter is built on every call, and the factory keeps no instance between calls.
    return newInstance(contextProvider.get(), lineIconConverterProvider.get(), coroutineContextProvider.get());
  }

  public static LineToPlanLineUiModelConverter_Factory create(
      Provider<Context> contextProvider, Provider<LineIconConverter> lineIconConverterProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider) {
    return new LineToPlanLineUiModelConverter_Factory(contextProvider, lineIconConverterProvider, coroutineContextProvider);
  }

  /**
   * Argument order must match the converter's constructor, so a change there must also be made in
   * get() and create().
   */
  public static LineToPlanLineUiModelConverter newInstance(Context context,
      LineIconConverter lineIconConverter, CoroutineContextProvider coroutineContextProvider) {
    return new LineToPlanLineUiModelConverter(context, lineIconConverter, coroutineContextProvider);
  }
}
