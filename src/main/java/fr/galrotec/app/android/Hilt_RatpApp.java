package fr.galrotec.app.android;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Builds the singleton component on first use and injects RatpApp fields once, at the start of
 * onCreate. DaggerRatpApp_HiltComponents_SingletonC is written by dagger-compiler from
 * RatpApp_HiltComponents after the main compile (see the dagger-component step in pom.xml), so this
 * class is compiled in that step.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class Hilt_RatpApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerRatpApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RatpApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so the fields are set when RatpApp.onCreate reads
    // them after its own super call.
    hiltInternalInject();
    super.onCreate();
  }

  // The flag makes every call after the first a no-op.
  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      RatpApp_GeneratedInjector injector = (RatpApp_GeneratedInjector) generatedComponent();
      RatpApp ratpApp = UnsafeCasts.<RatpApp>unsafeCast(this);
      injector.injectRatpApp(ratpApp);
    }
  }
}
