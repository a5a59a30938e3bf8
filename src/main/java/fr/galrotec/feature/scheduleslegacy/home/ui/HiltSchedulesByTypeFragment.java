/*
 * Base fragment for SchedulesByTypeFragment that injects its fields through Hilt on attach and
 * exposes a Hilt context wrapper in place of the raw host context. onAttach builds the wrapper
 * once and then calls inject(). getContext() and onGetLayoutInflater() hand out contexts tied to
 * this fragment, so callers and inflated views reach the fragment-level component.
 */
package fr.galrotec.feature.scheduleslegacy.home.ui;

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

public abstract class HiltSchedulesByTypeFragment extends BaseFragment {
  /**
   * Built once in ensureContextWrapper and never reset, so it stays bound to the first host
   * activity.
   */
  private ContextWrapper componentContextWrapper;

  private boolean fragmentGetContextFixDisabled;

  private boolean injected = false;

  HiltSchedulesByTypeFragment() {
    this.fragmentGetContextFixDisabled = false;
  }

  HiltSchedulesByTypeFragment(int layoutId) {
    super(layoutId);
    this.fragmentGetContextFixDisabled = false;
  }

  @Override
  public Context getContext() {
    // The flag starts false, so before attach a null base context gives null. Once the flag has
    // been read as true, a null base context, for example after detach, still returns the wrapper
    // built earlier.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      // Both the wrapper and the flag come from the base context at one point. Each caller reaches
      // this only after attach or once the wrapper exists, so the base context is non-null here.
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater baseLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
      return baseLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(baseLayoutInflater, /* fragment = */ this));
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SchedulesByTypeFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSchedulesByTypeFragment(UnsafeCasts.<SchedulesByTypeFragment>unsafeCast(this));
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if an existing wrapper belongs to a different activity. Because
    // the wrapper is never replaced, continuing would leave it bound to the old activity.
    Preconditions.checkState(
        componentContextWrapper == null
            || FragmentComponentManager.findActivity(
                componentContextWrapper)
            == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    // super.onAttach(Context) can itself call onAttach(Activity), so both overloads may run for
    // one attach. The null check and the injected flag make the second pass a no-op.
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }
}
