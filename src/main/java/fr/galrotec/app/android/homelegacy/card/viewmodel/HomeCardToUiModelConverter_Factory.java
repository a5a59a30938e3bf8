/*
 * Dagger factory for HomeCardToUiModelConverter, which takes no dependencies. create always
 * returns one shared factory, while get and newInstance build a new converter on every call.
 */
package fr.galrotec.app.android.homelegacy.card.viewmodel;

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
    "KotlinInternalInJava"
})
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

  // The holder class is initialised on first access to INSTANCE, so the shared factory is created
  // lazily and only once.
  private static final class InstanceHolder {
    private static final HomeCardToUiModelConverter_Factory INSTANCE = new HomeCardToUiModelConverter_Factory();
  }
}
