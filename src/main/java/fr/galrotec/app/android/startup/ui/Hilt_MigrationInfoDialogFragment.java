/*
 * Base dialog fragment for MigrationInfoDialogFragment. On either onAttach overload it creates a
 * fragment-component context wrapper once and runs field injection once. It then hands that
 * wrapper out through getContext and through a cloned layout inflater, so inflated views and
 * lookups reach fragment-scoped bindings. Reattaching to a different activity fails the
 * precondition on the Activity overload.
 */
package fr.galrotec.app.android.startup.ui;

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

public abstract class Hilt_MigrationInfoDialogFragment extends Horizontal3ButtonsDialogFragment {
  /**
   * This wrapper is built lazily on the first attach and then kept. Later attaches reuse it rather
   * than rebuilding it.
   */
  private ContextWrapper componentContextWrapper;

  /**
   * The flag is read together with the wrapper. Until the first attach it is false, so a detached
   * fragment reports a null context.
   */
  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected = false;

  /**
   * Both values come from super.getContext(), so this must only run once the fragment is attached
   * and that context is non-null.
   */
  private void ensureContextWrapper() {
    if (componentContextWrapper == null) {
      componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Example: before the first attach, the base context is null and the flag is false, so null is
    // returned. If the fix was found disabled, a detached fragment instead keeps returning the
    // stored wrapper.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((MigrationInfoDialogFragment_GeneratedInjector) UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this).generatedComponent()).injectMigrationInfoDialogFragment(UnsafeCasts.<MigrationInfoDialogFragment>unsafeCast(this));
    }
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
    // The inflater is cloned with a wrapper around it, so layouts inflated here see the fragment
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = componentContextWrapper;
    // The check passes when no wrapper exists yet. Otherwise, the activity behind the stored
    // wrapper must be the one now passed in, or an IllegalStateException is thrown.
    Preconditions.checkState(wrapper == null ||
        FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
