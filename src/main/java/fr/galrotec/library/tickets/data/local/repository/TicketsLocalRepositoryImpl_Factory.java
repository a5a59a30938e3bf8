/*
 * Supplies TicketsLocalRepositoryImpl, which needs no dependencies. get makes a new object each
 * time, and any reuse implied by the Singleton scope metadata is left to the injection component.
 */
package fr.galrotec.library.tickets.data.local.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsLocalRepositoryImpl_Factory implements Factory<TicketsLocalRepositoryImpl> {
  @Override
  public TicketsLocalRepositoryImpl get() {
    return newInstance();
  }

  public static TicketsLocalRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsLocalRepositoryImpl newInstance() {
    return new TicketsLocalRepositoryImpl();
  }

  /**
   * Defers creating the shared factory until create first runs, and JVM class initialization keeps
   * it to a single instance.
   */
  private static final class InstanceHolder {
    static final TicketsLocalRepositoryImpl_Factory INSTANCE = new TicketsLocalRepositoryImpl_Factory();
  }
}
