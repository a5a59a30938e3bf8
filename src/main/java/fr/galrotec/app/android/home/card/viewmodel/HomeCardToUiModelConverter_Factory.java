/*
 * Supplies HomeCardToUiModelConverter objects to Dagger. create returns one shared factory, and
 * each get call builds a fresh converter through newInstance, which needs no dependencies.
 */
package fr.galrotec.app.android.home.card.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HomeCardToUiModelConverter_Factory implements Factory<HomeCardToUiModelConverter> {
  @Override
  public HomeCardToUiModelConverter get() {
    return newInstance();
  }

  public static HomeCardToUiModelConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeCardToUiModelConverter newInstance() {
    return new HomeCardToUiModelConverter();
  }

  /**
   * The holder class builds INSTANCE the first time create touches it, and the JVM's class
   * initialisation makes that single creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final HomeCardToUiModelConverter_Factory INSTANCE = new HomeCardToUiModelConverter_Factory();
  }
}
