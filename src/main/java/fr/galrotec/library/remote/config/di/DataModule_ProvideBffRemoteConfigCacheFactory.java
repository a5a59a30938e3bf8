/*
 * Dagger factory that supplies the SharedPreferences qualified as BffRemoteConfigCache by passing
 * a Context from its provider into DataModule. The factory keeps no instance itself: every get()
 * builds through the module again, so the singleton reuse declared in its scope metadata depends
 * on the component caching the result.
 */
package fr.galrotec.library.remote.config.di;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("fr.galrotec.library.remote.config.di.DataModule.BffRemoteConfigCache")
@DaggerGenerated
public final class DataModule_ProvideBffRemoteConfigCacheFactory implements Factory<SharedPreferences> {
  private final Provider<Context> contextProvider;

  private DataModule_ProvideBffRemoteConfigCacheFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    return provideBffRemoteConfigCache(contextProvider.get());
  }

  public static DataModule_ProvideBffRemoteConfigCacheFactory create(
      Provider<Context> contextProvider) {
    return new DataModule_ProvideBffRemoteConfigCacheFactory(contextProvider);
  }

  /**
   * Throws instead of returning null if the module hands back null, so injected preferences are
   * never null.
   */
  public static SharedPreferences provideBffRemoteConfigCache(Context context) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideBffRemoteConfigCache(context));
  }
}
