/*
 * Supplies RemoteConsentResponseToConsentModelConverter, whose constructor takes no arguments. The
 * factory therefore holds no providers, and one shared factory instance is enough.
 */
package fr.galrotec.library.consent.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RemoteConsentResponseToConsentModelConverter_Factory implements Factory<RemoteConsentResponseToConsentModelConverter> {
  @Override
  public RemoteConsentResponseToConsentModelConverter get() {
    // Each call still builds a new converter; only the factory object is shared.
    return newInstance();
  }

  public static RemoteConsentResponseToConsentModelConverter_Factory create() {
    return InstanceHolder2.INSTANCE;
  }

  public static RemoteConsentResponseToConsentModelConverter newInstance() {
    return new RemoteConsentResponseToConsentModelConverter();
  }

  /**
   * The JVM initializes this nested holder once, on first access, and does so thread-safely, so
   * INSTANCE is created lazily without explicit locking.
   */
  private static final class InstanceHolder2 {
    static final RemoteConsentResponseToConsentModelConverter_Factory INSTANCE = new RemoteConsentResponseToConsentModelConverter_Factory();
  }
}
