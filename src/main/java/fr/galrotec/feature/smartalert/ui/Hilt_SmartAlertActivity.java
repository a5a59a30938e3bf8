/*
 * Wires Hilt member injection into SmartAlertActivity. Both constructors register a listener, so
 * inject runs once when the activity first has a context, which happens inside super.onCreate. The
 * component manager is built lazily with double-checked locking. generatedComponent returns its
 * component, which inject casts to SmartAlertActivity_GeneratedInjector. After super.onCreate the
 * activity takes its SavedStateHandleHolder from the manager, and onDestroy clears it. The default
 * ViewModel factory is routed through Hilt's activity factory.
 */
package fr.galrotec.feature.smartalert.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SmartAlertActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
   private SavedStateHandleHolder savedStateHandleHolder;
   /**
    * Volatile together with the lock below lets componentManager create the manager once and have
    * every thread see the finished object.
    */
   private volatile ActivityComponentManager componentManager;
   private final Object componentManagerLock = new Object();
   /**
    * Makes inject run at most once per activity instance, however many times it is called.
    */
   private boolean injected = false;

   Hilt_SmartAlertActivity() {
      this.addContextListener();
   }

   Hilt_SmartAlertActivity(int contentLayoutId) {
      super(contentLayoutId);
      this.addContextListener();
   }

   private final void addContextListener() {
      // Context-available listeners fire during super.onCreate, so injected fields are set before
      // any code that follows that call in a subclass's onCreate.
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public final void onContextAvailable(Context context) {
            Hilt_SmartAlertActivity.this.inject();
         }
      });
   }

   private final void initSavedStateHandle() {
      // The holder comes from the component manager. When it is invalid, it is given the
      // activity's default ViewModel creation extras before anything uses it.
      Hilt_SmartAlertActivity.this.savedStateHandleHolder = Hilt_SmartAlertActivity.this.componentManager().getSavedStateHandleHolder();
      if (Hilt_SmartAlertActivity.this.savedStateHandleHolder.isInvalid()) {
         Hilt_SmartAlertActivity.this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
      }

   }

   /**
    * Protected so a subclass can supply a different manager; componentManager calls it at most
    * once per instance.
    */
   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Hilt's activity factory receives the framework's default factory as its fallback.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * The cast assumes the running instance is a SmartAlertActivity. It also assumes the component
    * returned by generatedComponent implements SmartAlertActivity_GeneratedInjector.
    */
   protected void inject() {
      if (!this.injected) {
         // The flag is set before the injector call, so a second call returns at once even if it
         // arrives while injection is still running.
         this.injected = true;
         ((SmartAlertActivity_GeneratedInjector)this.generatedComponent()).injectSmartAlertActivity((SmartAlertActivity)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   @CallSuper
   protected void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.initSavedStateHandle();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The null check covers an activity destroyed before onCreate reached initSavedStateHandle.
      if (this.savedStateHandleHolder != null) {
         this.savedStateHandleHolder.clear();
      }

   }

   @Override
   public final ActivityComponentManager componentManager() {
      // The first check avoids taking the lock once the manager exists. The second check, inside
      // the lock, stops two threads that both saw null from each creating a manager.
      if (this.componentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized (lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }
}
