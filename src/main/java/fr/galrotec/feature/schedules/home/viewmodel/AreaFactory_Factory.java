/*
 * Builds AreaFactory instances for the injection graph: each get() call takes a Context from the
 * held Provider and passes it to the AreaFactory constructor, so every call yields a new
 * AreaFactory.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata({})
@DaggerGenerated
public final class AreaFactory_Factory implements Factory<AreaFactory> {
  // The Context is fetched only when get() runs, not when this factory is constructed, so building
  // the factory creates no Context lookup.
  private final Provider<Context> contextProvider;

  public AreaFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AreaFactory get() {
    return newInstance(contextProvider.get());
  }

  public static AreaFactory_Factory create(Provider<Context> contextProvider) {
    return new AreaFactory_Factory(contextProvider);
  }

  public static AreaFactory newInstance(Context context) {
    return new AreaFactory(context);
  }
}
