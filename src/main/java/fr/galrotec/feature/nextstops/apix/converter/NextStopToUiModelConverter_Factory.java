/*
 * Builds NextStopToUiModelConverter objects for Dagger from a Context and an IconRepository. get()
 * pulls both from their providers and passes them to newInstance, which calls the constructor.
 * create() only stores the providers, and the binding is unscoped.
 */
package fr.galrotec.feature.nextstops.apix.converter;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.design.repository.IconRepository;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NextStopToUiModelConverter_Factory implements Factory<NextStopToUiModelConverter> {
  private final Provider<Context> contextProvider;

  private final Provider<IconRepository> iconRepositoryProvider;

  public NextStopToUiModelConverter_Factory(Provider<Context> contextProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.iconRepositoryProvider = iconRepositoryProvider;
  }

  @Override
  public NextStopToUiModelConverter get() {
    // Both providers are queried on every call, so each get() returns a fresh converter.
    return newInstance(contextProvider.get(), iconRepositoryProvider.get());
  }

  public static NextStopToUiModelConverter_Factory create(Provider<Context> contextProvider,
      Provider<IconRepository> iconRepositoryProvider) {
    return new NextStopToUiModelConverter_Factory(contextProvider, iconRepositoryProvider);
  }

  /**
   * Lets callers build a converter from instances they already hold, without going through the
   * providers.
   */
  public static NextStopToUiModelConverter newInstance(Context context,
      IconRepository iconRepository) {
    return new NextStopToUiModelConverter(context, iconRepository);
  }
}
