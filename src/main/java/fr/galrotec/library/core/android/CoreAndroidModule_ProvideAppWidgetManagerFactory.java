/*
 * Supplies the platform AppWidgetManager for the Context taken from the stored provider. get
 * passes that Context to CoreAndroidModule.provideAppWidgetManager via the static helper. Like the
 * AppInitializer factory, it carries Singleton scope metadata but keeps no instance itself, so
 * repeated get calls reach the module each time.
 */
package fr.galrotec.library.core.android;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CoreAndroidModule_ProvideAppWidgetManagerFactory implements Factory<AppWidgetManager> {
  private final Provider<Context> contextProvider;

  private CoreAndroidModule_ProvideAppWidgetManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppWidgetManager get() {
    return provideAppWidgetManager(contextProvider.get());
  }

  public static CoreAndroidModule_ProvideAppWidgetManagerFactory create(
      Provider<Context> contextProvider) {
    return new CoreAndroidModule_ProvideAppWidgetManagerFactory(contextProvider);
  }

  public static AppWidgetManager provideAppWidgetManager(Context context) {
    // A null AppWidgetManager from the module fails here with a NullPointerException and is never
    // returned.
    return Preconditions.checkNotNullFromProvides(CoreAndroidModule.INSTANCE.provideAppWidgetManager(context));
  }
}
