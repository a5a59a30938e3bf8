/*
 * Gives the transit zone fragment its dependencies when it attaches and wraps the contexts it
 * hands out. Both onAttach overloads call the superclass first, then build the context wrapper
 * once, then call inject, which runs only once. getContext and onGetLayoutInflater return wrapped
 * contexts, so lookups and inflated views can reach the fragment's component. The wrapper and both
 * flags live as long as the instance, and the precondition check in onAttach(Activity) throws if
 * the fragment is reattached to a different activity.
 */
package fr.galrotec.feature.transit.zone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseFragment;

public abstract class Hilt_TransitZoneFragment extends BaseFragment {
  /**
   * Built lazily by ensureContextWrapper and reused afterwards, so it stays bound to the context
   * of the first attach.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the library flag when the wrapper is built; while it is false, getContext returns
   * null once the host context is gone instead of returning the old wrapper.
   */
  private boolean fragmentGetContextFixDisabled;

  /**
   * Both onAttach overloads call inject, and this flag stops the second call from injecting the
   * fields again.
   */
  private boolean injected;

  Hilt_TransitZoneFragment() {
    super();
    fragmentGetContextFixDisabled = false;
    injected = false;
  }

  Hilt_TransitZoneFragment(int layoutId) {
    super(layoutId);
    fragmentGetContextFixDisabled = false;
    injected = false;
  }

  private void ensureContextWrapper() {
    // Only the first call builds the wrapper and reads the flag; later calls keep both values.
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before the first attach the flag is false, so this returns null; after detaching it returns
    // null unless the flag disabled that behaviour.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TransitZoneFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTransitZoneFragment((TransitZoneFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(final Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if a wrapper already exists for another activity, because the
    // cached wrapper would point at the old one.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The cloned inflater carries a wrapped context, so views inflated through it can reach this
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
