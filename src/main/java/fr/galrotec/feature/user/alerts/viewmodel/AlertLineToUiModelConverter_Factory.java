/*
 * Builds AlertLineToUiModelConverter, whose only dependency is an
 * AlertLineIconToDrawableConverter. get() pulls an icon converter from the stored provider and
 * passes it to newInstance. Each call yields a new converter.
 */
package fr.galrotec.feature.user.alerts.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AlertLineToUiModelConverter_Factory implements Factory<AlertLineToUiModelConverter> {
  private final Provider<AlertLineIconToDrawableConverter> iconConverterProvider;

  public AlertLineToUiModelConverter_Factory(
      Provider<AlertLineIconToDrawableConverter> iconConverterProvider) {
    this.iconConverterProvider = iconConverterProvider;
  }

  @Override
  public AlertLineToUiModelConverter get() {
    // The provider's binding decides whether each converter gets its own icon converter or a
    // shared one.
    return newInstance(iconConverterProvider.get());
  }

  public static AlertLineToUiModelConverter_Factory create(
      Provider<AlertLineIconToDrawableConverter> iconConverterProvider) {
    return new AlertLineToUiModelConverter_Factory(iconConverterProvider);
  }

  public static AlertLineToUiModelConverter newInstance(
      AlertLineIconToDrawableConverter iconConverter) {
    return new AlertLineToUiModelConverter(iconConverter);
  }
}
