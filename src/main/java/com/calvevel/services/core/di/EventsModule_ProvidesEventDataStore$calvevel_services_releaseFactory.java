/*
 * Creates the EventDataStore from an Android Context by resolving the context provider and calling
 * EventsModule.INSTANCE.providesEventDataStore$calvevel_services_release.
 */
package com.calvevel.services.core.di;

import android.content.Context;

import com.calvevel.services.data.fetchevents.datasource.db.interfaces.EventDataStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The metadata records a Singleton scope for this binding and an ApplicationContext qualifier on
 * its Context dependency; the factory itself holds no instance, so each direct get() call still
 * runs the module method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class EventsModule_ProvidesEventDataStore$calvevel_services_releaseFactory implements Factory<EventDataStore> {
  private final Provider<Context> contextProvider;

  private EventsModule_ProvidesEventDataStore$calvevel_services_releaseFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EventDataStore get() {
    // The context comes from the provider on each call.
    return providesEventDataStore$calvevel_services_release(contextProvider.get());
  }

  public static EventsModule_ProvidesEventDataStore$calvevel_services_releaseFactory create(
      Provider<Context> contextProvider) {
    return new EventsModule_ProvidesEventDataStore$calvevel_services_releaseFactory(contextProvider);
  }

  public static EventDataStore providesEventDataStore$calvevel_services_release(Context context) {
    // A null data store from the module causes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(EventsModule.INSTANCE.providesEventDataStore$calvevel_services_release(context));
  }
}
