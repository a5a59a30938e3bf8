/*
 * Wraps the fragment's host context in a component-aware wrapper and runs member injection into
 * the TrafficSearchFragment subclass once per instance. Both onAttach overloads call super first,
 * then ensureContextWrapper, then inject, so the wrapper exists before injection starts.
 * getContext and onGetLayoutInflater then hand out that wrapper, so lookups and inflated views
 * resolve against the fragment's component. The three fields are this shared per-instance state,
 * and none of them is ever reset.
 */
package fr.galrotec.feature.traffic.ui.search;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.library.core.android.ui.BaseFragment;

public abstract class Hilt_TrafficSearchFragment extends BaseFragment {
    /**
     * Built on the first attach or getContext call and kept for the fragment's lifetime; a later
     * attach reuses it rather than rebuilding it.
     */
    private ContextWrapper componentContext;

    /**
     * Read once, together with the wrapper; getContext uses it to decide whether the wrapper is
     * returned after the fragment has detached.
     */
    private boolean contextFixDisabled;

    /**
     * Guards inject so a second attach, through either overload or both, does not inject the
     * members again.
     */
    private boolean injected = false;

    Hilt_TrafficSearchFragment() {
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);
        final ContextWrapper contextWrapper = componentContext;
        // A wrapper left from an earlier attach holds the earlier activity's context, so
        // reattaching to a different activity fails here instead of silently reusing the stale
        // wrapper.
        Preconditions.checkState(contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    Hilt_TrafficSearchFragment(@LayoutRes final int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        if (componentContext == null) {
            // Uses super.getContext() rather than this.getContext(), because the override below
            // calls ensureContextWrapper and would recurse.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached, super.getContext() is null; unless the fix flag is disabled, null is
        // returned instead of the retained wrapper. With the flag disabled, the old wrapper keeps
        // being returned.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return componentContext;
    }

    @Override
    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so if injection throws, a later attach
            // does not retry it.
            injected = true;
            // At runtime this fragment must implement GeneratedComponentManagerHolder, and its
            // component must implement TrafficSearchFragment_GeneratedInjector; otherwise these
            // casts throw ClassCastException.
            final TrafficSearchFragment_GeneratedInjector injector = ((TrafficSearchFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts
                    .unsafeCast(this))
                    .generatedComponent());
            injector.injectTrafficSearchFragment((TrafficSearchFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned around a component wrapper so that views inflated by this
        // fragment get a context that reaches the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
