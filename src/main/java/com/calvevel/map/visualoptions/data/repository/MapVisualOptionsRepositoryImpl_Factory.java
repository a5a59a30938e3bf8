/*
 * Dagger factory for MapVisualOptionsRepositoryImpl, whose only dependency is a
 * VisualOptionsDataStore. create stores the provider, and get asks it for a store and hands that
 * to newInstance, which calls the constructor directly. The empty qualifier metadata means the
 * store parameter carries no qualifier.
 */
package com.calvevel.map.visualoptions.data.repository;

import com.calvevel.map.visualoptions.data.db.interfaces.VisualOptionsDataStore;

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
    "KotlinInternalInJava",
    "cast"
})
public final class MapVisualOptionsRepositoryImpl_Factory implements Factory<MapVisualOptionsRepositoryImpl> {
  private final Provider<VisualOptionsDataStore> dataStoreProvider;

  private MapVisualOptionsRepositoryImpl_Factory(
      Provider<VisualOptionsDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public MapVisualOptionsRepositoryImpl get() {
    // The provider is queried on each get, so whether repositories share one store depends on how
    // that provider is scoped, as with the singleton binding in VisualOptionsModule.
    return newInstance(dataStoreProvider.get());
  }

  public static MapVisualOptionsRepositoryImpl_Factory create(
      Provider<VisualOptionsDataStore> dataStoreProvider) {
    return new MapVisualOptionsRepositoryImpl_Factory(dataStoreProvider);
  }

  public static MapVisualOptionsRepositoryImpl newInstance(VisualOptionsDataStore dataStore) {
    return new MapVisualOptionsRepositoryImpl(dataStore);
  }
}
