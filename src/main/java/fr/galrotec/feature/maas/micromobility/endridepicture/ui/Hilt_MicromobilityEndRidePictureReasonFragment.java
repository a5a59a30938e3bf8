/*
 * Base of MicromobilityEndRidePictureReasonFragment that owns its Hilt fragment component and
 * injects its fields when it is attached. One lazily created component manager backs
 * generatedComponent(), inject() and the default view-model factory. The context wrapper built at
 * attach is what getContext() returns and what the layout inflater's clone wraps.
 */
package fr.galrotec.feature.maas.micromobility.endridepicture.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class Hilt_MicromobilityEndRidePictureReasonFragment extends Fragment implements GeneratedComponentManagerHolder {
  // Paired with componentLock: the field is volatile so a thread that reads it outside the lock
  // never sees a half-initialised manager.
  private volatile FragmentComponentManager fragmentComponentManager;

  private ContextWrapper contextWrapper;

  private boolean getContextFixDisabled=false;

  private final Object componentLock = new Object();

  public Hilt_MicromobilityEndRidePictureReasonFragment() {
    super();
  }

  public Hilt_MicromobilityEndRidePictureReasonFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Attaches the contextWrapper to this fragment and injects fields.
   *
   * @param activity The fragment's host activity
   */
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    // On a first attach the wrapper is still null and the check passes; a fragment attached again
    // must find the same activity behind its existing wrapper, or checkState throws.
    super.onAttach(activity);
    
    // Make sure the contextWrapper is attached to the current activity
    Preconditions.checkState(contextWrapper == null 
                                || FragmentComponentManager.findActivity(contextWrapper) 
                                    == activity, 
        "onAttach called multiple times with different Context! Hilt Fragments should not "
          + "be retained.");
    
    ensureContextWrapper();
    inject();
  }

  /**
   * Attaches the contextWrapper to this fragment and injects fields.
   *
   * @param context The fragment's context
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(
          super.getContext(), 
          this);

      getContextFixDisabled = 
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

    }
  }

  @Override
  public Context getContext() {
    // If we should not use the context fix, then just directly return the result
    if (super.getContext() == null && !getContextFixDisabled) {
      return null;
    }

    // With the flag true, the wrapper from the last attach is handed out even when detached, and
    // it cannot be missing then, since the flag is only set right after the wrapper.
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The wrapper around the inflater lets lookups from the context of views inflated here reach
    // this fragment's component.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer check avoids the lock once the manager exists, and the
    // inner one prevents a second manager when two threads race.
    if (fragmentComponentManager == null) {
      synchronized (componentLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Puts the Hilt component in front of the framework's default factory, which is passed in as
    // the delegate.
    return DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  private boolean injected = false;

  protected void inject() {
    // The flag is set before the injector runs, so a repeat call made during injection is also
    // skipped.
    if (!injected) {
      injected = true;
      MicromobilityEndRidePictureReasonFragment_GeneratedInjector injector = (MicromobilityEndRidePictureReasonFragment_GeneratedInjector) generatedComponent();
      MicromobilityEndRidePictureReasonFragment baseFragment = UnsafeCasts.<MicromobilityEndRidePictureReasonFragment>unsafeCast(this);
      injector.injectMicromobilityEndRidePictureReasonFragment(baseFragment);
    }
  }
}
