/*
 * Base for SchedulesDirectionsBottomSheetFragment that fills its fields from Hilt's fragment
 * component and hands out contexts tied to that component. On attach, ensureContextWrapper wraps
 * the host context once, then inject runs the fragment's injector a single time. getContext
 * returns that wrapper, and onGetLayoutInflater clones the inflater around its own wrapper so
 * inflated views reach the same component.
 */
package fr.galrotec.feature.scheduleslegacy.search.ui;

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

import fr.galrotec.library.core.android.ui.BaseBottomSheetDialogFragment;

public abstract class Hilt_SchedulesDirectionsBottomSheetFragment extends BaseBottomSheetDialogFragment {
  private ContextWrapper componentContext;

  private boolean contextFixDisabled = false;

  private boolean injected = false;

  /**
   * The null check keeps the first wrapper for the fragment's whole life; the context-fix flag is
   * read once from the same host context.
   */
  private void ensureContextWrapper() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no host, this returns null unless the fix is disabled, in which case it falls through
    // to the stored wrapper.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContext;
  }

  @Override
  protected void inject() {
    // The flag makes injection run once even though both onAttach overloads call inject.
    if (!injected) {
      injected = true;
      ((SchedulesDirectionsBottomSheetFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Object>unsafeCast(this)).generatedComponent()).injectSchedulesDirectionsBottomSheetFragment(UnsafeCasts.<SchedulesDirectionsBottomSheetFragment>unsafeCast(this));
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
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContext;
    // A repeat attach must come from the activity found behind the existing wrapper; a different
    // one fails the state check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
