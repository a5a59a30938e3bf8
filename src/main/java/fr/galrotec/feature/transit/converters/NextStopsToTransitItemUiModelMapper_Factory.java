/*
 * Builds NextStopsToTransitItemUiModelMapper objects for injection from two providers, one for a
 * Context and one for an IconRepository. The constructor is private, so create is the only way to
 * get a factory. get() pulls one value from each provider and hands both to newInstance, which
 * calls the mapper's constructor directly, so every get() yields a new mapper.
 */
package fr.galrotec.feature.transit.converters;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.repository.IconRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopsToTransitItemUiModelMapper_Factory implements Factory<NextStopsToTransitItemUiModelMapper> {
  private final Provider<Context> contextProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  private NextStopsToTransitItemUiModelMapper_Factory(Provider<Context> contextProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public NextStopsToTransitItemUiModelMapper get() {
    // Both providers are queried on each call, Context first and then IconRepository, matching the
    // constructor's argument order.
    return newInstance(contextProvider.get(), iconRepositoryProvider.get());
  }

  public static NextStopsToTransitItemUiModelMapper_Factory create(
      Provider<Context> contextProvider, Provider<IconRepository> iconRepositoryProvider) {
    return new NextStopsToTransitItemUiModelMapper_Factory(contextProvider, iconRepositoryProvider);
  }

  /**
   * Static, so a mapper can be built from dependencies already at hand without any provider.
   */
  public static NextStopsToTransitItemUiModelMapper newInstance(Context context,
      IconRepository iconRepository) {
    return new NextStopsToTransitItemUiModelMapper(context, iconRepository);
  }
}
