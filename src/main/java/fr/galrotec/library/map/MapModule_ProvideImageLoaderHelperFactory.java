/*
 * Provides the ImageLoaderHelper interface from an ImageLoaderHelperImpl, resolved through its own
 * provider and passed to MapModule.provideImageLoaderHelper on the module's INSTANCE.
 */
package fr.galrotec.library.map;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import fr.galrotec.library.map.utils.ImageLoaderHelperImpl;
import fr.galrotec.library.map.utils.interfaces.ImageLoaderHelper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MapModule_ProvideImageLoaderHelperFactory implements Factory<ImageLoaderHelper> {
  private final Provider<ImageLoaderHelperImpl> imageLoaderHelperImplProvider;

  private MapModule_ProvideImageLoaderHelperFactory(
      Provider<ImageLoaderHelperImpl> imageLoaderHelperImplProvider) {
    this.imageLoaderHelperImplProvider = imageLoaderHelperImplProvider;
  }

  @Override
  public ImageLoaderHelper get() {
    // Resolution happens per call: the implementation provider is queried, then the module method
    // runs, with nothing stored between calls.
    return provideImageLoaderHelper(imageLoaderHelperImplProvider.get());
  }

  public static MapModule_ProvideImageLoaderHelperFactory create(
      Provider<ImageLoaderHelperImpl> imageLoaderHelperImplProvider) {
    return new MapModule_ProvideImageLoaderHelperFactory(imageLoaderHelperImplProvider);
  }

  /**
   * Throws NullPointerException when the module method yields null, so a missing helper shows up
   * at injection rather than at first use.
   */
  public static ImageLoaderHelper provideImageLoaderHelper(
      ImageLoaderHelperImpl imageLoaderHelperImpl) {
    return Preconditions.checkNotNullFromProvides(MapModule.INSTANCE.provideImageLoaderHelper(imageLoaderHelperImpl));
  }
}
