/*
 * Wires a fragment into Hilt through a fixed order on attach. First the host context is wrapped
 * once, then the fragment component is fetched through a lazily created component manager, and the
 * fragment is injected at most once. getContext and onGetLayoutInflater both hand out Hilt's
 * context wrapper in place of the raw host context. The same contextWrapper and injected fields
 * are shared by both onAttach overloads, so calling both does not build a second wrapper or inject
 * twice.
 */
package fr.galrotec.feature.tickets.nlplus.ui.management;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base fragment that injects {@link TicketsNlpManagementFragment} when attached.
 */
public abstract class HiltNlpManagementFragmentBase extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach by initContextWrapper and kept afterwards; it stays null until
     * then.
     */
    private ContextWrapper contextWrapper;
    /**
     * Guards inject so a second onAttach call does not repeat injection.
     */
    private boolean injected;
    /**
     * Volatile so the double-checked read in componentManager never sees a half-built manager from
     * another thread.
     */
    private volatile FragmentComponentManager cachedComponentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Stays false until the wrapper is first built, then is copied from the library flag for that
     * base context; getContext reads it to decide what to return when no host context is present.
     */
    private boolean getContextFixDisabled = false;

    HiltNlpManagementFragmentBase() {
        this.injected = false;
    }

    HiltNlpManagementFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
        this.injected = false;
    }

    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that raced past the first check from each creating one.
        if (cachedComponentManager == null) {
            synchronized (componentManagerLock) {
                if (cachedComponentManager == null) {
                    cachedComponentManager = createComponentManager();
                }
            }
        }

        return cachedComponentManager;
    }

    @Override
    public Context getContext() {
        // Before the first attach, the host context is null and the flag is still false, so this
        // returns null. After attach, the wrapper is returned. After detach, the host context is
        // null again, and the flag decides the result: if the fix is disabled the old wrapper is
        // still returned, otherwise null.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    private void initContextWrapper() {
        // Runs its body only once, so the flag is read from the same base context the wrapper was
        // built on.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    protected void inject() {
        // The flag is set before the injector is called, so a repeated or nested attach does not
        // inject a second time.
        if (!injected) {
            injected = true;
            ((TicketsNlpManagementFragment_GeneratedInjector) generatedComponent()).injectTicketsNlpManagementFragment(UnsafeCasts.unsafeCast(this));
        }
    }

    @CallSuper
    @Override
    public void onAttach(Context context) {
        // super.onAttach must run first so super.getContext() is non-null when the wrapper is
        // built. Injection then comes last, after the wrapper exists.
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @MainThread
    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On the first attach the wrapper is null and the check passes. On a later attach, the
        // activity behind the existing wrapper must be this same activity instance, or the check
        // fails with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a Hilt context wrapper, so views inflated through it see that
        // wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
