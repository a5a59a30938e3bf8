/*
 * Binds next_stops_activity, whose root view is itself the FragmentContainerView, so the root and
 * nextStopsFragmentContainer are the same object. inflate builds the layout detached and
 * optionally adds it to a parent. bind then just casts the root, with no child lookups.
 */
package fr.galrotec.feature.nextstops.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import fr.galrotec.feature.nextstops.R;

public final class NextStopsActivityBinding implements ViewBinding {
  @NonNull
  private final FragmentContainerView rootView;

  @NonNull
  public final FragmentContainerView nextStopsFragmentContainer;

  private NextStopsActivityBinding(@NonNull FragmentContainerView rootView,
      @NonNull FragmentContainerView nextStopsFragmentContainer) {
    this.rootView = rootView;
    this.nextStopsFragmentContainer = nextStopsFragmentContainer;
  }

  @Override
  @NonNull
  public FragmentContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static NextStopsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NextStopsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root; parent, if given,
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.next_stops_activity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NextStopsActivityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if rootView is not a FragmentContainerView.
    FragmentContainerView nextStopsFragmentContainer = (FragmentContainerView) rootView;

    return new NextStopsActivityBinding((FragmentContainerView) rootView,
        nextStopsFragmentContainer);
  }
}
