/*
 * Supplies TicketsUiHelper through its no-argument constructor; one shared factory is enough since
 * it holds no providers.
 */
package fr.galrotec.feature.tickets.common.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class TicketsUiHelper_Factory implements Factory<TicketsUiHelper> {
  @Override
  public TicketsUiHelper get() {
    return newInstance();
  }

  public static TicketsUiHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TicketsUiHelper newInstance() {
    return new TicketsUiHelper();
  }

  /**
   * The holder defers creating the shared factory until create() first reads INSTANCE, and class
   * initialization runs only once even with concurrent callers.
   */
  private static final class InstanceHolder {
    static final TicketsUiHelper_Factory INSTANCE = new TicketsUiHelper_Factory();
  }
}
