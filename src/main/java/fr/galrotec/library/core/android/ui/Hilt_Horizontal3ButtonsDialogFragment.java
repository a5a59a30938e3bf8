/*
 * Layer over Abstract3ButtonsDialogFragment that builds its own context wrapper on attach, routes
 * getContext and inflation through it, and overrides inject to inject a
 * Horizontal3ButtonsDialogFragment. It casts itself to GeneratedComponentManagerHolder to reach
 * the component. The injected7 flag keeps injection to one pass across both onAttach overloads.
 */
package fr.galrotec.library.core.android.ui;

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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public abstract class Hilt_Horizontal3ButtonsDialogFragment extends Abstract3ButtonsDialogFragment {
  // Built once from the first host context; the check in onAttach(Activity) compares its activity
  // with any later host.
  private ContextWrapper contextWrapper7;

  // Read alongside the wrapper; while false, getContext returns null whenever the fragment has no
  // host context.
  private boolean getContextFixDisabled2=false;

  private boolean injected7 = false;

  /**
   * Attaches the contextWrapper7 to this fragment and injects fields.
   *
   * @param activity The fragment's host activity
   */
  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    
    // Make sure the contextWrapper7 is attached to the current activity
    Preconditions.checkState(contextWrapper7 == null 
                                || FragmentComponentManager.findActivity(contextWrapper7) 
                                    == activity, 
        "onAttach called multiple times with different Context! Hilt Fragments should not "
          + "be retained.");
    
    // Wrapper first, then injection; both are guarded, so the repeat calls from onAttach(Context)
    // are no-ops.
    ensureContextWrapper7();
    inject();
  }

  /**
   * Attaches the contextWrapper7 to this fragment and injects fields.
   *
   * @param context The fragment's context
   */
  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    
    ensureContextWrapper7();
    inject();
  }

  private void ensureContextWrapper7() {
    if (contextWrapper7 == null) {
      contextWrapper7 = FragmentComponentManager.createContextWrapper(
          super.getContext(), 
          this);

      getContextFixDisabled2 = 
          FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());

    }
  }

  @Override
  public Context getContext() {
    // If we should not use the context fix, then just directly return the result
    if (super.getContext() == null && !getContextFixDisabled2) {
      // Example: before attach, super.getContext is null and getContextFixDisabled2 is false, so
      // null is returned instead of a wrapper built from a null context.
      return null;
    }

    ensureContextWrapper7();
    return contextWrapper7;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // Each call wraps the inflater's context afresh for the views this fragment inflates.
    return layoutInflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  @Override
  protected void inject() {
    // Overrides the inherited inject. The cast to GeneratedComponentManagerHolder requires the
    // runtime object to implement it, or a ClassCastException is thrown.
    if (!injected7) {
      injected7 = true;
      ((Horizontal3ButtonsDialogFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_Horizontal3ButtonsDialogFragment>unsafeCast(this)).generatedComponent()).injectHorizontal3ButtonsDialogFragment(UnsafeCasts.<Horizontal3ButtonsDialogFragment>unsafeCast(this));
    }
  }
}
