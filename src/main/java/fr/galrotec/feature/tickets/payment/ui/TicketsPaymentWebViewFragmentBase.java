/*
 * Gives the payment web view fragment its own Hilt component and injects the
 * TicketsPaymentWebViewFragment subclass on first attach. It extends Fragment directly and holds a
 * FragmentComponentManager, created lazily under a lock, which supplies the component used for
 * injection. getContext and onGetLayoutInflater return wrappers built by the same manager class.
 * The default view model factory is replaced by a Hilt-aware one.
 */
package fr.galrotec.feature.tickets.payment.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class TicketsPaymentWebViewFragmentBase
    extends Fragment
    implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean injected = false;

  @SuppressWarnings("initialization")
  TicketsPaymentWebViewFragmentBase() {
    super();
  }

  @SuppressWarnings("initialization")
  TicketsPaymentWebViewFragmentBase(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  private boolean contextFixDisabled = false;

  /**
   * Only the first call builds the wrapper, from the base context at that time. The fix flag is
   * read then as well.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Returns null before attach and after detach, since the flag defaults to false. The cached
    // wrapper comes back while detached only when the fix was found disabled at first attach.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @SuppressWarnings("initialization")
  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // A first attach always passes. A re-attach passes only if the activity behind the cached
    // wrapper is the same one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @SuppressWarnings("initialization")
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
    // A new wrapper is made around the inflater on each call, so views inflated here can reach the
    // fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Stays null until componentManager is first called. It is volatile because it is read outside
   * the lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Creates the component manager.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the volatile read skips the lock once the manager exists, and the
    // second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag is set before injecting, so a repeat call from the second onAttach overload does
    // nothing.
    if (!injected) {
      injected = true;
      // generatedComponent goes through componentManager, so the manager is created here at first
      // attach if nothing asked for it earlier.
      TicketsPaymentWebViewFragment_GeneratedInjector injector = ((TicketsPaymentWebViewFragment_GeneratedInjector) generatedComponent());
      TicketsPaymentWebViewFragment ticketsPaymentWebViewFragment = UnsafeCasts.unsafeCast(this);
      injector.injectTicketsPaymentWebViewFragment(ticketsPaymentWebViewFragment);
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Combines Hilt's factory with the fragment's own default, so ViewModelProvider calls that use
    // the default can produce Hilt-injected view models.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
