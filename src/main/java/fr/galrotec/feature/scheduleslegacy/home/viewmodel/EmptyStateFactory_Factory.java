/*
 * Supplies EmptyStateFactory objects for injection through one shared factory object that needs no
 * dependencies. get and newInstance both call the no-argument constructor, so each call returns a
 * new EmptyStateFactory.
 */
package fr.galrotec.feature.scheduleslegacy.home.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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

  // The holder class delays building the shared factory until create first reads it, and JVM class
  // initialisation makes that happen once, even across threads.
  private static final class InstanceHolder {
    private static final EmptyStateFactory_Factory INSTANCE = new EmptyStateFactory_Factory();
  }
}
