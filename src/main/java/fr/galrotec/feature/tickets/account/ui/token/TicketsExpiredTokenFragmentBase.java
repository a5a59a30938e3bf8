/*
 * Abstract Hilt base for the expired-token fragment that wraps its Context and LayoutInflater in
 * component-aware wrappers and injects the fragment once on attach. Both onAttach overloads create
 * the wrapper first and then call inject, so injection always runs with the wrapper in place. The
 * wrapper is created lazily and cached, and getContext hands it out in place of the raw host
 * context. The injected flag turns later inject calls into no-ops.
 */
package fr.galrotec.feature.tickets.account.ui.token;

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

import fr.galrotec.feature.tickets.common.ui.BaseSetupFragment;

public abstract class TicketsExpiredTokenFragmentBase extends BaseSetupFragment {
    /**
     * Created once per fragment instance by ensureContextWrapper and never cleared, so later
     * attaches reuse it.
     */
    private ContextWrapper componentContextWrapper;
    /**
     * Read from the host context when the wrapper is first built, and decides whether getContext
     * may return null before attach.
     */
    private boolean fragmentGetContextFixDisabled = false;
    private boolean injected = false;

    /**
     * Both fields are set together from super.getContext(), so this must run only after the
     * fragment has a host context.
     */
    private void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // Before attach, the raw context is null and this returns null unless the flag turned the
        // fix off, in which case the code falls through to the wrapper.
        if (super.getContext() == null && !this.fragmentGetContextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return this.componentContextWrapper;
    }

    @Override
    protected void inject() {
        // onAttach may run through both overloads, so this guard makes the generated injector run
        // at most once.
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((TicketsExpiredTokenFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTicketsExpiredTokenFragment((TicketsExpiredTokenFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // The superclass attach must run first so super.getContext() is set before the wrapper is
        // built from it and injection reads from it.
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater around a component wrapper, so views inflated for this fragment see
        // the fragment's Hilt component through their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    TicketsExpiredTokenFragmentBase() {
    }

    TicketsExpiredTokenFragmentBase(int i) {
        super(i);
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContextWrapper;
        // Fails if an existing wrapper belongs to another activity than the one now attaching; it
        // passes on the first attach, when the wrapper is still null.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
