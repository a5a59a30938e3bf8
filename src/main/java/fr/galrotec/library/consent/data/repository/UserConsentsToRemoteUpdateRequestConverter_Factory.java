/*
 * Supplies UserConsentsToRemoteUpdateRequestConverter, built with no arguments, so this factory
 * keeps no state and a single instance of it serves every caller.
 */
package fr.galrotec.library.consent.data.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserConsentsToRemoteUpdateRequestConverter_Factory implements Factory<UserConsentsToRemoteUpdateRequestConverter> {
  @Override
  public UserConsentsToRemoteUpdateRequestConverter get() {
    // A fresh converter is constructed on every call, even though the factory itself is shared.
    return newInstance();
  }

  public static UserConsentsToRemoteUpdateRequestConverter_Factory create() {
    return InstanceHolder2.INSTANCE;
  }

  public static UserConsentsToRemoteUpdateRequestConverter newInstance() {
    return new UserConsentsToRemoteUpdateRequestConverter();
  }

  /**
   * The holder is loaded only when create() first reads INSTANCE, and class initialization
   * guarantees that exactly one factory is created, even under concurrent calls.
   */
  private static final class InstanceHolder2 {
    static final UserConsentsToRemoteUpdateRequestConverter_Factory INSTANCE = new UserConsentsToRemoteUpdateRequestConverter_Factory();
  }
}
