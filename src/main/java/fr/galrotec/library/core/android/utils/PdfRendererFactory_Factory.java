/*
 * Dagger factory for the argument-free PdfRendererFactory. create returns a single lazily held
 * factory, and each get goes through newInstance to return a new object.
 */
package fr.galrotec.library.core.android.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PdfRendererFactory_Factory implements Factory<PdfRendererFactory> {
  @Override
  public PdfRendererFactory get() {
    return newInstance();
  }

  public static PdfRendererFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Unscoped, as the empty ScopeMetadata shows, so every call yields a distinct
  // PdfRendererFactory.
  public static PdfRendererFactory newInstance() {
    return new PdfRendererFactory();
  }

  private static final class InstanceHolder {
    private static final PdfRendererFactory_Factory INSTANCE = new PdfRendererFactory_Factory();
  }
}
