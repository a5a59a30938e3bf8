/*
 * Dagger factory that builds a DefaultNotificationBuilder from a provided Context. Callers get it
 * through create, and each get call reads the provider again and returns a new builder.
 */
package fr.galrotec.feature.notification.ui;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultNotificationBuilder_Factory implements Factory<DefaultNotificationBuilder> {
  private final Provider<Context> contextProvider;

  private DefaultNotificationBuilder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * The Context is resolved when get is called, not when the factory is created, so the provider
   * decides which instance each builder receives.
   */
  @Override
  public DefaultNotificationBuilder get() {
    return newInstance(contextProvider.get());
  }

  public static DefaultNotificationBuilder_Factory create(Provider<Context> contextProvider) {
    return new DefaultNotificationBuilder_Factory(contextProvider);
  }

  public static DefaultNotificationBuilder newInstance(Context context) {
    return new DefaultNotificationBuilder(context);
  }
}
