/*
 * Builds PianoStatusMapper objects that need no dependencies: get() and newInstance() each return
 * a new mapper, while create() returns one shared factory.
 */
package fr.galrotec.library.analytics.mapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PianoStatusMapper_Factory implements Factory<PianoStatusMapper> {
  @Override
  public PianoStatusMapper get() {
    return newInstance();
  }

  public static PianoStatusMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PianoStatusMapper newInstance() {
    return new PianoStatusMapper();
  }

  /**
   * The JVM initializes this holder class on first access to INSTANCE, so the shared factory is
   * created lazily and only once.
   */
  private static final class InstanceHolder {
    private static final PianoStatusMapper_Factory INSTANCE = new PianoStatusMapper_Factory();
  }
}
