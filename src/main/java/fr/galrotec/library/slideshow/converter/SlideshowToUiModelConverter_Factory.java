/*
 * Supplies SlideshowToUiModelConverter objects, which need no dependencies: create() returns one
 * shared factory, while get() and newInstance() build a new converter on every call.
 */
package fr.galrotec.library.slideshow.converter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SlideshowToUiModelConverter_Factory implements Factory<SlideshowToUiModelConverter> {
  @Override
  public SlideshowToUiModelConverter get() {
    return newInstance();
  }

  public static SlideshowToUiModelConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SlideshowToUiModelConverter newInstance() {
    return new SlideshowToUiModelConverter();
  }

  /**
   * The JVM initialises this holder, and so INSTANCE, once and thread-safely, on the first call to
   * create().
   */
  private static final class InstanceHolder {
    static final SlideshowToUiModelConverter_Factory INSTANCE = new SlideshowToUiModelConverter_Factory();
  }
}
