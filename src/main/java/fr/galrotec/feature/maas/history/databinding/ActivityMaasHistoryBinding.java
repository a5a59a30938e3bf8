/*
 * Binds the MaaS history activity layout, whose root is a FragmentContainerView that is also its
 * only exposed view. inflate creates the layout unattached, adds it to parent only when asked, and
 * passes it to bind. bind null-checks and casts the root rather than searching for children.
 */
package fr.galrotec.feature.maas.history.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.maas.history.R;

public final class ActivityMaasHistoryBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView maasHistoryFragmentContainer;

  private ActivityMaasHistoryBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView maasHistoryFragmentContainer) {
    this.rootView = rootView;
    this.maasHistoryFragmentContainer = maasHistoryFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaasHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaasHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_maas_history, parent, false);
    // With attachToParent true, a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaasHistoryBinding bind(@NonNull View rootView) {
    // A null root fails with a named NullPointerException before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are one object; a root that is not a FragmentContainerView throws
    // ClassCastException.
    FragmentContainerView maasHistoryFragmentContainer = (FragmentContainerView) rootView;

    return new ActivityMaasHistoryBinding((FragmentContainerView) rootView,
        maasHistoryFragmentContainer);
  }
}
