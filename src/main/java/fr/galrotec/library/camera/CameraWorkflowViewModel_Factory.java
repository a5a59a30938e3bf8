/*
 * Dagger factory that builds CameraWorkflowViewModel, which needs no dependencies. get() delegates
 * to the static newInstance(), and create() returns one shared factory object kept in a lazily
 * loaded holder class.
 */
package fr.galrotec.library.camera;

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
public final class CameraWorkflowViewModel_Factory implements Factory<CameraWorkflowViewModel> {
  @Override
  public CameraWorkflowViewModel get() {
    return newInstance();
  }

  public static CameraWorkflowViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CameraWorkflowViewModel newInstance() {
    return new CameraWorkflowViewModel();
  }

  // The holder class is initialized only when create() first reads INSTANCE, so the single factory
  // is built on demand by JVM class initialization without explicit locking.
  private static final class InstanceHolder {
    static final CameraWorkflowViewModel_Factory INSTANCE = new CameraWorkflowViewModel_Factory();
  }
}
