/*
 * Binds the activity_account_menu layout, whose root view is itself a FragmentContainerView. bind
 * therefore looks up no children and exposes that same view both as the root and as
 * accountContentContainer.
 */
package fr.galrotec.feature.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.account.R;

/**
 * UI account feature
 */
public final class ActivityAccountMenuBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView accountContentContainer;

  private ActivityAccountMenuBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView accountContentContainer) {
    this.rootView = rootView;
    this.accountContentContainer = accountContentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not the parent, comes back for bind. If
    // attachToParent is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_account_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountMenuBinding bind(@NonNull View rootView) {
    // This check is needed because no lookup touches rootView here; without it, a null root would
    // cast without error and yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FragmentContainerView view = (FragmentContainerView) rootView;
    return new ActivityAccountMenuBinding((FragmentContainerView) rootView, view);
  }
}
