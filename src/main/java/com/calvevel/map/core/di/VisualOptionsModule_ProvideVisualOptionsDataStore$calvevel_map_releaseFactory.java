/*
 * Dagger-generated factory that supplies a VisualOptionsDataStore built from the application
 * Context. get() reads the context from its provider and passes it to the static provide method,
 * which calls VisualOptionsModule.INSTANCE and throws through checkNotNullFromProvides when the
 * module returns null. create() is the static entry used to build the factory, and the scope
 * metadata marks the binding as a singleton, so caching is left to the component.
 */
package com.calvevel.map.core.di;

import android.content.Context;

import com.calvevel.map.data.db.interfaces.VisualOptionsDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VisualOptionsModule_ProvideVisualOptionsDataStore$calvevel_map_releaseFactory implements Factory<VisualOptionsDataStore> {
  private final Provider<Context> contextProvider;

  public VisualOptionsModule_ProvideVisualOptionsDataStore$calvevel_map_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VisualOptionsDataStore get() {
    return provideVisualOptionsDataStore$calvevel_map_release(contextProvider.get());
  }

  public static VisualOptionsModule_ProvideVisualOptionsDataStore$calvevel_map_releaseFactory create(
      Provider<Context> contextProvider) {
    return new VisualOptionsModule_ProvideVisualOptionsDataStore$calvevel_map_releaseFactory(contextProvider);
  }

  public static VisualOptionsDataStore provideVisualOptionsDataStore$calvevel_map_release(
      Context context) {
    return Preconditions.checkNotNullFromProvides(VisualOptionsModule.INSTANCE.provideVisualOptionsDataStore$calvevel_map_release(context));
  }
}
