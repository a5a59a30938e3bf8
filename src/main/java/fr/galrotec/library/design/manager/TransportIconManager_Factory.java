/*
 * Supplies TransportIconManager objects, each built from the Application that the stored provider
 * returns when get is called; nothing is cached, so every call yields a new manager.
 */
package fr.galrotec.library.design.manager;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransportIconManager_Factory implements Factory<TransportIconManager> {
  private final Provider<Application> applicationProvider;

  public TransportIconManager_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public TransportIconManager get() {
    return newInstance(applicationProvider.get());
  }

  public static TransportIconManager_Factory create(
      Provider<Application> applicationProvider) {
    return new TransportIconManager_Factory(applicationProvider);
  }

  /**
   * Builds a manager straight from an Application, for callers that already hold one instead of a
   * provider.
   */
  public static TransportIconManager newInstance(Application application) {
    return new TransportIconManager(application);
  }
}
