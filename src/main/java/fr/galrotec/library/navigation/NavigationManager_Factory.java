/*
 * Dagger factory that builds NavigationManager through its no-argument constructor. create()
 * returns one shared factory held in a lazily loaded holder class, while get() makes a new manager
 * on every call and so does not itself apply the recorded Singleton scope.
 */
package fr.galrotec.library.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NavigationManager_Factory implements Factory<NavigationManager> {
  @Override
  public NavigationManager get() {
    return newInstance();
  }

  public static NavigationManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationManager newInstance() {
    return new NavigationManager();
  }

  private static final class InstanceHolder {
    static final NavigationManager_Factory INSTANCE = new NavigationManager_Factory();
  }
}
