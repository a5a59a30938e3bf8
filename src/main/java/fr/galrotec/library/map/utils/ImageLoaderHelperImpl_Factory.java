/*
 * Dagger factory for ImageLoaderHelperImpl: create wraps a Context provider, and get asks that
 * provider for a Context each time and hands it to newInstance.
 */
package fr.galrotec.library.map.utils;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ImageLoaderHelperImpl_Factory implements Factory<ImageLoaderHelperImpl> {
  // The class metadata qualifies this as the application context.
  private final Provider<Context> contextProvider;

  private ImageLoaderHelperImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoaderHelperImpl get() {
    // Each call builds a new helper; the factory caches nothing.
    return newInstance(contextProvider.get());
  }

  public static ImageLoaderHelperImpl_Factory create(Provider<Context> contextProvider) {
    return new ImageLoaderHelperImpl_Factory(contextProvider);
  }

  // Builds a helper straight from a Context, with no factory instance needed.
  public static ImageLoaderHelperImpl newInstance(Context context) {
    return new ImageLoaderHelperImpl(context);
  }
}
