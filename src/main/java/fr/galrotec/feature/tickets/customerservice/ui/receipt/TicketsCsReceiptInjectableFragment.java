/*
 * Lets a fragment receive Hilt field injection as a TicketsCsReceiptFormFragment. The first attach
 * builds a component-aware wrapper around the host context, caches it, and then asks the
 * component, reached through the subclass as a GeneratedComponentManagerHolder, to inject this
 * instance. getContext and onGetLayoutInflater hand out wrapped contexts. The injected flag keeps
 * the two onAttach overloads from injecting twice.
 */
package fr.galrotec.feature.tickets.customerservice.ui.receipt;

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
 * Enable injection in {@link TicketsCsReceiptFormFragment}.
 */
public abstract class TicketsCsReceiptInjectableFragment extends
        BaseIdfmFragment {

    /**
     * Cached on first build; getContext returns it instead of the raw base context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Taken from the host context when the wrapper is built; while false, a null base context
     * makes getContext return null.
     */
    private boolean getContextFixDisabled = false;
    /**
     * Flipped before the injector runs, so repeated attach callbacks do not re-inject.
     */
    private boolean injected = false;

    TicketsCsReceiptInjectableFragment() {
    }

    TicketsCsReceiptInjectableFragment(
            final int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    @Nullable
    public Context getContext() {
        // Example: a call before attach sees a null base context and the flag still false, so this
        // returns null without building a wrapper.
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
            ((TicketsCsReceiptFormFragment_GeneratedInjector) (
                    (GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)
            )
                    .generatedComponent())
                    .injectTicketsCsReceiptFormFragment(
                            (TicketsCsReceiptFormFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    @CallSuper
    public void onAttach(@NonNull final Context context) {
        super.onAttach(context);
        // Must follow super.onAttach, which makes super.getContext() non-null for the wrapper.
        ensureContextWrapper();
        inject();
    }

    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(@Nullable final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone makes views inflated here resolve this fragment's component through their
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @CallSuper
    @MainThread
    @Override
    public void onAttach(@NonNull final Activity activity) {
        super.onAttach(activity);

        // in case the Activity != the context we saw in onAttach(Context)
        final ContextWrapper wrapper = contextWrapper;
        // Fails if an existing wrapper points at another activity, for example when the same
        // instance is reattached to a new host.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
