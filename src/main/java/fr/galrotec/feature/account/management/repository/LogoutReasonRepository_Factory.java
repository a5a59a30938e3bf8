/*
 * Gives Dagger a factory for LogoutReasonRepository, which needs no dependencies. get() builds a
 * fresh object on every call. Keeping a single repository relies on the Singleton scope recorded
 * in the metadata.
 */
package fr.galrotec.feature.account.management.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class LogoutReasonRepository_Factory implements Factory<LogoutReasonRepository> {
  @Override
  public LogoutReasonRepository get() {
    return newInstance();
  }

  public static LogoutReasonRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LogoutReasonRepository newInstance() {
    return new LogoutReasonRepository();
  }

  /**
   * Holds the one shared factory, which the JVM creates on the first use of create().
   */
  private static final class InstanceHolder {
    static final LogoutReasonRepository_Factory INSTANCE = new LogoutReasonRepository_Factory();
  }
}
