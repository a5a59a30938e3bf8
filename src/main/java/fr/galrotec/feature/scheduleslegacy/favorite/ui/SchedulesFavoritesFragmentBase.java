/*
 * Hilt base for the favorites schedules fragment. It wraps the host Context in a component-aware
 * ContextWrapper and injects members once the fragment attaches. Both onAttach overloads build the
 * wrapper before calling inject. getContext and the layout inflater then expose that wrapped
 * context to the rest of the fragment. The injected flag limits injection to a single run per
 * instance.
 */
package fr.galrotec.feature.scheduleslegacy.favorite.ui;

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

abstract class SchedulesFavoritesFragmentBase extends BaseFragment {
  private ContextWrapper contextWrapper;

  private boolean fragmentGetContextFixDisabled = false;

  private boolean injected = false;

  SchedulesFavoritesFragmentBase() {
  }

  @Override
  public Context getContext() {
    // With no base context (not yet attached, or detached) this returns null. The exception is
    // when the flag recorded in ensureContextWrapper disables that behaviour; then the previously
    // built wrapper is returned instead.
    if (super.getContext() == null && !fragmentGetContextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  protected void inject() {
    // Guards against injecting twice, since both onAttach overloads end by calling inject.
    if (!injected) {
      injected = true;
      // The fragment itself is cast to the component holder, and its component supplies the entry
      // point whose method writes the injected fields.
      SchedulesFavoritesFragment_GeneratedInjector injector = ((SchedulesFavoritesFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent());
      injector.injectSchedulesFavoritesFragment((SchedulesFavoritesFragment) UnsafeCasts.unsafeCast(this));
    }

  }

  private void ensureContextWrapper() {
    // The wrapper and the flag are computed once per instance; later calls reuse them even if
    // onAttach runs again.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned over a component-aware wrapper, so views inflated by this fragment
    // see the same kind of context as getContext returns.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  SchedulesFavoritesFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A repeated attach is accepted only for the same activity the existing wrapper belongs to. A
    // different activity fails this check, so such a fragment must not be retained across
    // activities.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }
}
