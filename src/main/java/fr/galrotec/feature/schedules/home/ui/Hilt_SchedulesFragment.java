/*
 * Gives SchedulesFragment its Hilt wiring: on attach it wraps the host context in a
 * fragment-component context, then injects fields through the component cast to
 * SchedulesFragment_GeneratedInjector. getContext hands back that cached wrapper, and the layout
 * inflater is cloned onto a wrapper so inflated views share the same component.
 */
package fr.galrotec.feature.schedules.home.ui;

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

public abstract class Hilt_SchedulesFragment extends BaseFragment {
    private ContextWrapper componentContextWrapper;
    /**
     * Read once, when the wrapper is first built; while false, getContext returns null for a
     * detached fragment.
     */
    private boolean getContextFixDisabled;
    private boolean injected = false;

    Hilt_SchedulesFragment() {
    }

    Hilt_SchedulesFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        this.inject();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.componentContextWrapper;
        // A second attach to a different activity fails here, because the cached wrapper and the
        // injected fields belong to the first activity's component.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        this.inject();
    }

    private void ensureComponentContext() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }

    }

    @Override
    public Context getContext() {
        // Before any attach the flag is still false, so an unattached fragment reports no context.
        // With the fix disabled, a detached fragment keeps returning the wrapper from its last
        // attach.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        } else {
            this.ensureComponentContext();
            return this.componentContextWrapper;
        }
    }

    @Override
    protected void inject() {
        // Both attach callbacks call this when one attach triggers both, so the flag keeps field
        // injection to a single pass.
        if (!this.injected) {
            this.injected = true;
            ((SchedulesFragment_GeneratedInjector)((GeneratedComponentManagerHolder)UnsafeCasts.<GeneratedComponentManagerHolder>unsafeCast(this)).generatedComponent()).injectSchedulesFragment((SchedulesFragment)UnsafeCasts.<SchedulesFragment>unsafeCast(this));
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned rather than changed, so the inflater returned by the parent keeps
        // its own context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
