/*
 * Base for a dialog fragment that injects its fields once and hands out a Hilt-aware Context.
 * Either onAttach overload builds the wrapper through ensureContextWrapper and then calls
 * inject(), which reaches the injector by casting this to GeneratedComponentManagerHolder.
 * getContext and onGetLayoutInflater both return wrapped contexts, so the fragment and views
 * inflated from it resolve dependencies through the fragment.
 */
package fr.galrotec.feature.tickets.common.ui;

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

import fr.galrotec.library.core.android.ui.Horizontal3ButtonsDialogFragment;

public abstract class Hilt_TicketsReceiptDatePickerDialogFragment extends Horizontal3ButtonsDialogFragment {
  private ContextWrapper contextWrapper;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  // Lazily creates the Hilt context wrapper and reads whether the getContext fix is disabled
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With the flag at its default false, a fragment whose base context is null (not attached)
    // returns null rather than a cached wrapper; only when the flag says the fix is disabled is
    // the old wrapper still returned.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so when both onAttach overloads run for one attach, only
      // the first injects.
      injected = true;
      ((TicketsReceiptDatePickerDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsReceiptDatePickerDialogFragment(UnsafeCasts.<TicketsReceiptDatePickerDialogFragment>unsafeCast(this));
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /*fragment=*/this));
  }

  @MainThread
  @Override
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach has no wrapper and passes; a later attach must be to the activity the wrapper
    // was built from, or checkState throws.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
