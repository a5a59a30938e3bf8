/*
 * Hilt base for a dialog fragment built on Vertical3ButtonsDialogFragment. It wraps the fragment's
 * context in a component-aware wrapper and injects the members of
 * MicromobilityGeolocationPermissionRequiredDialogFragment when it attaches. Both onAttach
 * overloads first make sure the wrapper exists and then call inject(). Because of the casts in
 * inject(), the concrete instance must be that dialog fragment.
 */
package fr.galrotec.feature.maas.micromobility.reservation.ui;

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

import fr.galrotec.library.core.android.ui.Vertical3ButtonsDialogFragment;

public abstract class ArrowSpec extends Vertical3ButtonsDialogFragment {
  /**
   * Created once from the first context and then kept, so later getContext calls return this same
   * wrapper.
   */
  private ContextWrapper componentContextWrapper;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attach, or after detach while the context fix is on, this returns null as a plain
    // fragment would, rather than a cached wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before the call, so when both onAttach overloads run for one attach,
      // members are injected only once.
      injected = true;
      ((MicromobilityGeolocationPermissionRequiredDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectMicromobilityGeolocationPermissionRequiredDialogFragment(UnsafeCasts.<MicromobilityGeolocationPermissionRequiredDialogFragment>unsafeCast(this));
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
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context that leads back to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A retained instance reattached to another activity fails here, because its wrapper and
    // injected members belong to the first activity's component.
    Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
