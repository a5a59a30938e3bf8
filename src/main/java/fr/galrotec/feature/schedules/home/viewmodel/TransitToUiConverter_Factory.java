/*
 * Builds TransitToUiConverter from seven dependencies. These are an Android Context, a
 * StopAreaDrawableProvider, a TransportIconManager, an IconRepository, and three types from the
 * nextstops viewmodel package. The constructor and create() store the seven providers untouched.
 * get() resolves all seven in declaration order and passes them to newInstance. Nothing is cached,
 * so every get() returns a new converter. SchedulesByTypeViewModel_Factory in this package takes a
 * Provider of this converter type.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopModelToUiCharSequenceConverter;
import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopModelsContentDescriptionBuilder;
import fr.galrotec.feature.schedules.nextstops.viewmodel.NextStopModelsToUiCharSequenceConverter;
import fr.galrotec.library.core.domain.StopAreaDrawableProvider;
import fr.galrotec.library.design.manager.TransportIconManager;
import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransitToUiConverter_Factory implements Factory<TransitToUiConverter> {
  /**
   * The Context is requested from its provider at each get() call rather than held directly.
   */
  private final Provider<Context> contextProvider;

  /**
   * Holds a Provider of StopAreaDrawableProvider; the field name carries no extra Provider suffix,
   * so call get() on it to reach the drawable provider itself.
   */
  private final Provider<StopAreaDrawableProvider> stopAreaDrawableProvider;

  private final Provider<TransportIconManager> transportIconManagerProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  /**
   * NextStopModelToUiCharSequenceConverter and NextStopModelsToUiCharSequenceConverter are
   * distinct types whose names differ by one letter; keep each provider in its own slot when
   * adding or moving parameters.
   */
  private final Provider<NextStopModelToUiCharSequenceConverter> nextStopModelToUiCharSequenceConverterProvider;

  private final Provider<NextStopModelsToUiCharSequenceConverter> nextStopModelsToUiCharSequenceConverterProvider;

  private final Provider<NextStopModelsContentDescriptionBuilder> nextStopModelsContentDescriptionBuilderProvider;

  public TransitToUiConverter_Factory(Provider<Context> contextProvider,
      Provider<StopAreaDrawableProvider> stopAreaDrawableProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<NextStopModelToUiCharSequenceConverter> nextStopModelToUiCharSequenceConverterProvider,
      Provider<NextStopModelsToUiCharSequenceConverter> nextStopModelsToUiCharSequenceConverterProvider,
      Provider<NextStopModelsContentDescriptionBuilder> nextStopModelsContentDescriptionBuilderProvider) {
    this.contextProvider = contextProvider;
    this.stopAreaDrawableProvider = stopAreaDrawableProvider;
    this.transportIconManagerProvider = transportIconManagerProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
    this.nextStopModelToUiCharSequenceConverterProvider = nextStopModelToUiCharSequenceConverterProvider;
    this.nextStopModelsToUiCharSequenceConverterProvider = nextStopModelsToUiCharSequenceConverterProvider;
    this.nextStopModelsContentDescriptionBuilderProvider = nextStopModelsContentDescriptionBuilderProvider;
  }

  @Override
  public TransitToUiConverter get() {
    // Resolves the seven providers in the order newInstance expects; if one of them throws, the
    // converter is not built and the exception reaches the caller.
    return newInstance(contextProvider.get(), stopAreaDrawableProvider.get(), transportIconManagerProvider.get(), iconRepositoryProvider.get(), nextStopModelToUiCharSequenceConverterProvider.get(), nextStopModelsToUiCharSequenceConverterProvider.get(), nextStopModelsContentDescriptionBuilderProvider.get());
  }

  public static TransitToUiConverter_Factory create(Provider<Context> contextProvider,
      Provider<StopAreaDrawableProvider> stopAreaDrawableProvider,
      Provider<TransportIconManager> transportIconManagerProvider,
      Provider<IconRepository> iconRepositoryProvider,
      Provider<NextStopModelToUiCharSequenceConverter> nextStopModelToUiCharSequenceConverterProvider,
      Provider<NextStopModelsToUiCharSequenceConverter> nextStopModelsToUiCharSequenceConverterProvider,
      Provider<NextStopModelsContentDescriptionBuilder> nextStopModelsContentDescriptionBuilderProvider) {
    return new TransitToUiConverter_Factory(contextProvider, stopAreaDrawableProvider, transportIconManagerProvider, iconRepositoryProvider, nextStopModelToUiCharSequenceConverterProvider, nextStopModelsToUiCharSequenceConverterProvider, nextStopModelsContentDescriptionBuilderProvider);
  }

  /**
   * Direct path for callers that already hold all seven dependencies; it makes no checks of its
   * own and forwards them to the constructor unchanged.
   */
  public static TransitToUiConverter newInstance(Context context,
      StopAreaDrawableProvider stopAreaDrawableProvider,
      TransportIconManager transportIconManager, IconRepository iconRepository,
      NextStopModelToUiCharSequenceConverter nextStopModelToUiCharSequenceConverter,
      NextStopModelsToUiCharSequenceConverter nextStopModelsToUiCharSequenceConverter,
      NextStopModelsContentDescriptionBuilder nextStopModelsContentDescriptionBuilder) {
    return new TransitToUiConverter(context, stopAreaDrawableProvider, transportIconManager, iconRepository, nextStopModelToUiCharSequenceConverter, nextStopModelsToUiCharSequenceConverter, nextStopModelsContentDescriptionBuilder);
  }
}
