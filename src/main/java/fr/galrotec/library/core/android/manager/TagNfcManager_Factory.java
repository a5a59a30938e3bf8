/*
 * Dagger factory for TagNfcManager, which takes no dependencies, so one shared factory object
 * serves every caller while each get builds a new manager.
 */
package fr.galrotec.library.core.android.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TagNfcManager_Factory implements Factory<TagNfcManager> {
  @Override
  public TagNfcManager get() {
    return newInstance();
  }

  public static TagNfcManager_Factory create() {
    // The JVM initialises InstanceHolder on first access, which gives a lazily built shared
    // factory without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static TagNfcManager newInstance() {
    return new TagNfcManager();
  }

  private static final class InstanceHolder {
    private static final TagNfcManager_Factory INSTANCE = new TagNfcManager_Factory();
  }
}
