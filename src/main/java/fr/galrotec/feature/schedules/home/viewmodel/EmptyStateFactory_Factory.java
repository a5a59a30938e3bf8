/*
 * Supplies EmptyStateFactory objects, which need no dependencies, through one shared factory
 * object returned by create(); each get() call still constructs a new EmptyStateFactory.
 */
package fr.galrotec.feature.schedules.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EmptyStateFactory_Factory implements Factory<EmptyStateFactory> {
  @Override
  public EmptyStateFactory get() {
    return newInstance();
  }

  public static EmptyStateFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyStateFactory newInstance() {
    return new EmptyStateFactory();
  }

  /**
   * The JVM initializes this holder class, and so INSTANCE, the first time create() reads it,
   * giving a single factory object for all callers.
   */
  private static final class InstanceHolder {
    private static final EmptyStateFactory_Factory INSTANCE = new EmptyStateFactory_Factory();
  }
}
