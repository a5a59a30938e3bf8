/*
 * Builds PolygonBuilder from the Application provider. create wraps the provider in a new factory,
 * and get forwards the resolved Application to newInstance, which calls the constructor.
 */
package fr.galrotec.feature.map.pois.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PolygonBuilder_Factory implements Factory<PolygonBuilder> {
  private final Provider<Application> application;

  private PolygonBuilder_Factory(Provider<Application> application) {
    this.application = application;
  }

  @Override
  public PolygonBuilder get() {
    // ScopeMetadata names no scope, so a new PolygonBuilder is built on every call.
    return newInstance(application.get());
  }

  public static PolygonBuilder_Factory create(Provider<Application> application) {
    return new PolygonBuilder_Factory(application);
  }

  public static PolygonBuilder newInstance(Application application) {
    return new PolygonBuilder(application);
  }
}
