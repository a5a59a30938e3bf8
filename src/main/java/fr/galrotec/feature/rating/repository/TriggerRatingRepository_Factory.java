/*
 * Creates TriggerRatingRepository objects, which need no dependencies. Because of that the factory
 * holds no state, and one shared factory object serves every caller of create.
 */
package fr.galrotec.feature.rating.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The Singleton scope marks the repository as shared within its component. get itself still builds
 * a new object on each call.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TriggerRatingRepository_Factory implements Factory<TriggerRatingRepository> {
  @Override
  public TriggerRatingRepository get() {
    return newInstance();
  }

  public static TriggerRatingRepository_Factory create() {
    // Returns the holder's single instance instead of allocating a new factory.
    return InstanceHolder.INSTANCE;
  }

  public static TriggerRatingRepository newInstance() {
    return new TriggerRatingRepository();
  }

  // Holds the lazily created shared factory instance.
  private static final class InstanceHolder {
    static final TriggerRatingRepository_Factory INSTANCE = new TriggerRatingRepository_Factory();
  }
}
