/*
 * Lets a fragment receive Hilt field injection as a TicketsCsMissingContractsInputFragment. On
 * attach it wraps the host context in a fragment-component context, caches that wrapper, and asks
 * the component to inject this instance. The concrete subclass must be that fragment type and a
 * GeneratedComponentManagerHolder, or the casts in inject fail. The injected flag stops the two
 * onAttach overloads from injecting twice.
 */
package fr.galrotec.feature.tickets.customerservice.ui.missing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import fr.galrotec.feature.tickets.common.ui.BaseIdfmFragment;

/**
 * Enable injection in {@link TicketsCsMissingContractsInputFragment}.
 */
public abstract class TicketsCsMissingInjectableFragment extends
        BaseIdfmFragment {

    /**
     * Built once, on first attach or first non-null getContext, and then returned by getContext.
     */
    private ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is built; while false, getContext returns null
     * whenever the base context is null.
     */
    private boolean getContextFixDisabled = false;
    /**
     * Set before the injector call, so a second onAttach in the same attach skips injection.
     */
    private boolean injected = false;

    TicketsCsMissingInjectableFragment() {
    }

    TicketsCsMissingInjectableFragment(
            final int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @Nullable
    public Context getContext() {
        // Example: before any attach the base context is null and the flag is still false, so this
        // returns null rather than wrapping a null context.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }

        ensureContextWrapper();
        return contextWrapper;
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager
                    .createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TicketsCsMissingContractsInputFragment_GeneratedInjector) (
                    (GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)
            )
                    .generatedComponent())
                    .injectTicketsCsMissingContractsInputFragment(
                            (TicketsCsMissingContractsInputFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // super.onAttach runs first so super.getContext() is already set when the wrapper is
        // built.
        ensureContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this clone get a context tied to this fragment's component
        // instead of the bare activity.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);

        // in case the Activity != the context we saw in onAttach(Context)
        final ContextWrapper wrapper = contextWrapper;
        // Fails with this message if a cached wrapper belongs to another activity, as when one
        // instance is attached to a second host.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
