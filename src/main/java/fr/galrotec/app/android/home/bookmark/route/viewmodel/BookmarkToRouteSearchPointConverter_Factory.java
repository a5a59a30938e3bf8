/*
 * Dagger factory for BookmarkToRouteSearchPointConverter, whose one dependency is the Application.
 * get reads the stored provider on each call and passes the Application to newInstance, producing
 * a new converter per call. create builds the factory from a provider.
 */
package fr.galrotec.app.android.home.bookmark.route.viewmodel;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BookmarkToRouteSearchPointConverter_Factory implements Factory<BookmarkToRouteSearchPointConverter> {
  private final Provider<Application> applicationProvider;

  public BookmarkToRouteSearchPointConverter_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BookmarkToRouteSearchPointConverter get() {
    return newInstance(applicationProvider.get());
  }

  public static BookmarkToRouteSearchPointConverter_Factory create(
      Provider<Application> applicationProvider) {
    return new BookmarkToRouteSearchPointConverter_Factory(applicationProvider);
  }

  /**
   * Takes the Application type rather than a general Context, matching the converter's
   * constructor.
   */
  public static BookmarkToRouteSearchPointConverter newInstance(Application application) {
    return new BookmarkToRouteSearchPointConverter(application);
  }
}
