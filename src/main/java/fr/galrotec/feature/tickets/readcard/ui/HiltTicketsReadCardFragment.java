/*
 * Base for TicketsReadCardFragment that ties Hilt field injection to the fragment lifecycle. On
 * attach it builds a context wrapper bound to this fragment, then injects the fields through the
 * fragment component. getContext() and the layout inflater hand out that wrapper instead of the
 * host context, so views inflated here resolve against this fragment's component.
 */
package fr.galrotec.feature.tickets.readcard.ui;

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

public abstract class HiltTicketsReadCardFragment extends BaseFragment {
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built; while false, getContext() returns null
   * whenever the fragment has no host context.
   */
  private boolean contextFixDisabled = false;

  /**
   * Guards inject() so the fields are set only once, even when both onAttach overloads run for a
   * single attach.
   */
  private boolean injected73 = false;

  HiltTicketsReadCardFragment() {
  }

  HiltTicketsReadCardFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    if (!injected73) {
      // Requires this object to be a GeneratedComponentManagerHolder whose component implements
      // TicketsReadCardFragment_GeneratedInjector; otherwise these casts throw ClassCastException.
      injected73 = true;
      ((TicketsReadCardFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsReadCardFragment((TicketsReadCardFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // The wrapper is kept after detaching, so reattaching to a different activity fails here with
    // IllegalStateException instead of reusing the old activity's component.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
