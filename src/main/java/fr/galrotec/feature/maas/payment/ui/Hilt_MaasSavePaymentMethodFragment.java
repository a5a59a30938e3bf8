/*
 * Adds Hilt injection to MaasSavePaymentMethodFragment through its attach callbacks. ensureCreated
 * builds one context wrapper tied to the fragment and records whether the context fix is disabled.
 * inject then fills the fields through the fragment component once, guarded by a flag. getContext
 * returns the wrapper, or null when the host is gone and the fix is active, and the layout
 * inflater is rebuilt on the same kind of wrapper.
 */
package fr.galrotec.feature.maas.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_MaasSavePaymentMethodFragment extends fr.galrotec.library.core.android.ui.BaseFragment {

    /**
     * Shared by getContext and the attach check, and built from the first host context seen.
     */
    private ContextWrapper componentContext;

    private boolean disableGetContextFix = false;

    private boolean injected36 = false;

    Hilt_MaasSavePaymentMethodFragment() {
        super();
    }

    Hilt_MaasSavePaymentMethodFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    // Wraps the fragment context so Hilt can resolve fragment-scoped bindings.
    private void ensureCreated() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Both values come from the same host context in one step.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @java.lang.Override
    public Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureCreated();
        return componentContext;
    }

    @java.lang.Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Guards against reuse across activities: a wrapper built for one activity fails this
        // check when the fragment is attached to another.
        dagger.hilt.internal.Preconditions.checkState(
            componentContext == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureCreated();
        inject();
    }

    @java.lang.Override
    @CallSuper
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        ensureCreated();
        inject();
    }

    @java.lang.Override
    protected void inject() {
        if (!injected36) {
            // The flag is flipped first, so repeat calls to inject do nothing.
            injected36 = true;
            ((MaasSavePaymentMethodFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMaasSavePaymentMethodFragment((MaasSavePaymentMethodFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @java.lang.Override
    public android.view.LayoutInflater onGetLayoutInflater(android.os.Bundle bundle) {
        android.view.LayoutInflater layoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views share the fragment component context.
        return layoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }
}
