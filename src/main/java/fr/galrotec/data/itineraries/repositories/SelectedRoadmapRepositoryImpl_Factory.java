/*
 * Creates SelectedRoadmapRepositoryImpl objects, which take no constructor arguments, through a
 * factory that holds no state.
 */
package fr.galrotec.data.itineraries.repositories;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Records the Singleton scope, so the component wraps this factory in a caching provider. get
 * itself still builds a new repository on every call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectedRoadmapRepositoryImpl_Factory implements Factory<SelectedRoadmapRepositoryImpl> {
  @Override
  public SelectedRoadmapRepositoryImpl get() {
    return newInstance();
  }

  // Returns the shared factory from InstanceHolder, created lazily when that holder class is first
  // loaded.
  public static SelectedRoadmapRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedRoadmapRepositoryImpl newInstance() {
    return new SelectedRoadmapRepositoryImpl();
  }

  private static final class InstanceHolder {
    static final SelectedRoadmapRepositoryImpl_Factory INSTANCE = new SelectedRoadmapRepositoryImpl_Factory();
  }
}
