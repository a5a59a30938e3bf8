/*
 * Supplies BookmarkToRouteSearchPointConverter for Dagger. The converter takes no dependencies, so
 * the factory holds no state and one shared factory instance serves every request.
 */
package fr.galrotec.app.android.homelegacy.bookmark.route.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkToRouteSearchPointConverter_Factory implements Factory<BookmarkToRouteSearchPointConverter> {
  @Override
  public BookmarkToRouteSearchPointConverter get() {
    return newInstance();
  }

  public static BookmarkToRouteSearchPointConverter_Factory create() {
    // Returns the lazily created shared factory, but get still builds a new converter on each
    // call.
    return InstanceHolder.INSTANCE;
  }

  public static BookmarkToRouteSearchPointConverter newInstance() {
    return new BookmarkToRouteSearchPointConverter();
  }

  private static final class InstanceHolder {
    static final BookmarkToRouteSearchPointConverter_Factory INSTANCE = new BookmarkToRouteSearchPointConverter_Factory();
  }
}
