/*
 * Dagger-generated factory that builds a VisualOptionsRepository from a VisualOptionsDataStore.
 * get() resolves the data store from its provider on each call and hands it to the static provide
 * method, which delegates to VisualOptionsModule.INSTANCE and throws via checkNotNullFromProvides
 * if the result is null. create() builds the factory, and the singleton scope metadata leaves
 * reuse of the instance to the component.
 */
package com.calvevel.map.core.di;

import com.calvevel.map.data.db.interfaces.VisualOptionsDataStore;
import com.calvevel.map.domain.VisualOptionsRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class VisualOptionsModule_ProvideVisualOptionsRepository$calvevel_map_releaseFactory implements Factory<VisualOptionsRepository> {
  private final Provider<VisualOptionsDataStore> dataStoreProvider;

  public VisualOptionsModule_ProvideVisualOptionsRepository$calvevel_map_releaseFactory(
      Provider<VisualOptionsDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public VisualOptionsRepository get() {
    return provideVisualOptionsRepository$calvevel_map_release(dataStoreProvider.get());
  }

  public static VisualOptionsModule_ProvideVisualOptionsRepository$calvevel_map_releaseFactory create(
      Provider<VisualOptionsDataStore> dataStoreProvider) {
    return new VisualOptionsModule_ProvideVisualOptionsRepository$calvevel_map_releaseFactory(dataStoreProvider);
  }

  public static VisualOptionsRepository provideVisualOptionsRepository$calvevel_map_release(
      VisualOptionsDataStore dataStore) {
    return Preconditions.checkNotNullFromProvides(VisualOptionsModule.INSTANCE.provideVisualOptionsRepository$calvevel_map_release(dataStore));
  }
}
