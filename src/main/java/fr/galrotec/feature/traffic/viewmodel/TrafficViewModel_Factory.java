/*
 * Builds TrafficViewModel instances from a single NotificationManagerCompat provider. Each get
 * call resolves the provider and passes the value to newInstance, the only place that calls the
 * view model's constructor. create is a static alternative to the constructor.
 */
package fr.galrotec.feature.traffic.viewmodel;

import androidx.core.app.NotificationManagerCompat;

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
    "KotlinInternalInJava"
})
public final class TrafficViewModel_Factory implements Factory<TrafficViewModel> {
  private final Provider<NotificationManagerCompat> notificationManagerCompat;

  public TrafficViewModel_Factory(Provider<NotificationManagerCompat> notificationManagerCompat) {
    this.notificationManagerCompat = notificationManagerCompat;
  }

  @Override
  public TrafficViewModel get() {
    // Creates a new view model on each call; if the provider throws, no view model is built.
    return newInstance(notificationManagerCompat.get());
  }

  public static TrafficViewModel_Factory create(
      Provider<NotificationManagerCompat> notificationManagerCompat) {
    return new TrafficViewModel_Factory(notificationManagerCompat);
  }

  // Builds the view model directly when the caller already holds a NotificationManagerCompat.
  public static TrafficViewModel newInstance(NotificationManagerCompat notificationManagerCompat) {
    return new TrafficViewModel(notificationManagerCompat);
  }
}
