/*
 * Supplies AddBookmarkExtrasToHistoryPointConverter instances to Dagger: get and newInstance each
 * build a new converter with no arguments, while create returns one shared factory object.
 */
package fr.galrotec.feature.bookmark.route.actions.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddBookmarkExtrasToHistoryPointConverter_Factory implements Factory<AddBookmarkExtrasToHistoryPointConverter> {
  @Override
  public AddBookmarkExtrasToHistoryPointConverter get() {
    return newInstance();
  }

  public static AddBookmarkExtrasToHistoryPointConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AddBookmarkExtrasToHistoryPointConverter newInstance() {
    return new AddBookmarkExtrasToHistoryPointConverter();
  }

  /**
   * The holder class builds the single factory the first time create reads INSTANCE, through JVM
   * class initialisation.
   */
  private static final class InstanceHolder {
    private static final AddBookmarkExtrasToHistoryPointConverter_Factory INSTANCE = new AddBookmarkExtrasToHistoryPointConverter_Factory();
  }
}
