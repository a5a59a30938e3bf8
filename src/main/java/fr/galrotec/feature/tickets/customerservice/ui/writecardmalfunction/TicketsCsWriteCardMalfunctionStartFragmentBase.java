/*
 * Hilt base for a BaseIdfmFragment subclass. Each onAttach overload builds a component-aware
 * ContextWrapper once. It then calls inject(), which casts this instance to
 * GeneratedComponentManagerHolder and has its component fill the concrete
 * TicketsCsWriteCardMalfunctionStartFragment, one time only. After that, getContext and
 * onGetLayoutInflater hand out wrapped contexts.
 */
package fr.galrotec.feature.tickets.customerservice.ui.writecardmalfunction;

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

import fr.galrotec.feature.tickets.common.ui.BaseIdfmFragment;

public abstract class TicketsCsWriteCardMalfunctionStartFragmentBase extends BaseIdfmFragment {
  private ContextWrapper componentContextWrapper;

  /**
   * Captured when the wrapper is first built; while false, getContext reports null once the
   * fragment's own context is gone.
   */
  private boolean contextFixDisabled = false;

  /**
   * Both onAttach overloads call inject(), so this flag limits injection to one run per instance.
   */
  private boolean injected = false;

  TicketsCsWriteCardMalfunctionStartFragmentBase() {
    super();
  }

  TicketsCsWriteCardMalfunctionStartFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    // Built only on the first attach; later attaches reuse it, which onAttach(Activity) checks
    // against the new Activity.
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // A detached fragment gets null here unless the flag disables the fix, in which case the
    // wrapper is returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((TicketsCsWriteCardMalfunctionStartFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectTicketsCsWriteCardMalfunctionStartFragment(UnsafeCasts.<TicketsCsWriteCardMalfunctionStartFragment>unsafeCast(this));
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
    LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The clone is bound to a wrapper of the parent inflater, so views it inflates resolve through
    // this fragment's component.
    return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // Throws if the wrapper from an earlier attach belongs to another Activity, since reusing it
    // would tie the fragment to the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
