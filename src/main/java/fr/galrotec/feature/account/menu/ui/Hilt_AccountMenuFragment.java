/*
 * Hilt base class for AccountMenuFragment that injects dependencies when the fragment attaches and
 * gives it a context wrapper tied to the fragment component. Both onAttach overloads create the
 * wrapper on first use and then call inject, which asks the lazily built FragmentComponentManager
 * for the generated component and runs the fragment's injector at most once. getContext and
 * onGetLayoutInflater hand out wrapped contexts so that lookups go through the fragment's
 * component, and ViewModel creation goes through Hilt's default factory.
 */
package fr.galrotec.feature.account.menu.ui;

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

public abstract class Hilt_AccountMenuFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Created once on first attach and reused afterwards; the onAttach(Activity) check relies on it
   * staying bound to one activity.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read from the host context only when the wrapper is first created, so it stays false until
   * then.
   */
  private boolean contextFixDisabled = false;

  /**
   * Volatile so the unsynchronized first read in componentManager sees a fully built manager
   * published by another thread.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards inject, so that calling both onAttach overloads, or attaching again, does not run the
   * injector a second time.
   */
  private boolean injected = false;

  Hilt_AccountMenuFragment() {
  }

  Hilt_AccountMenuFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
      contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if the fragment was attached before to a different activity, since the cached wrapper
    // and component would still point at the old one.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    inject();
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
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapper means views inflated by this fragment see the fragment
    // component through their context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment= */ this));
  }

  @Override
  public  Context getContext() {
    // When the fragment is not attached, returns null as a plain Fragment would. The flag can only
    // be true once a wrapper exists, so when the fix is disabled the stale cached wrapper is
    // returned instead.
    if (super.getContext() == null && !contextFixDisabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  /**
   * Returns the default ViewModel factory for this Fragment.
   */
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so that ViewModels built for this fragment can be created through
    // Hilt, with the original factory as the fallback.
    return DefaultViewModelFactories.getFragmentFactory(
        /* fragment = */ this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the lock is taken only while the manager is still null, and the
    // second check stops two threads from both creating one.
    if (fragmentComponentManager == null) {
      synchronized (componentManagerLock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  /**
   * Applies Android injection for this Fragment. This is called after this injector's ancestors have
   * been injected and before this injector's descendants have been injected.
   */
  protected void inject() {
    // Uses the generated component, which builds the component manager on first call if needed;
    // the flag is set before injecting, so a failing injection is not retried.
    if (!injected) {
      injected = true;
      ((AccountMenuFragment_GeneratedInjector) generatedComponent()).injectAccountMenuFragment(UnsafeCasts.<AccountMenuFragment>unsafeCast(this));
    }
  }
}
