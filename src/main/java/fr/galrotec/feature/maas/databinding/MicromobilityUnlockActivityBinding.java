/*
 * Binds the unlock screen's layout: a ConstraintLayout root with one FragmentContainerView for its
 * content. inflate builds the layout and calls bind. bind looks up that single container and
 * throws a NullPointerException naming its ID if the container is absent.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;

public final class MicromobilityUnlockActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView micromobilityUnlockContentContainer;

  private MicromobilityUnlockActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView micromobilityUnlockContentContainer) {
    this.rootView = rootView;
    this.micromobilityUnlockContentContainer = micromobilityUnlockContentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityUnlockActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityUnlockActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The parent is given only for layout params. The root is added below when attachToRoot is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.micromobility_unlock_activity, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityUnlockActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child that is missing.
    int id;
    // With one required child, the block has only two outcomes: the container is found and the
    // binding is returned, or the break leads to the exception below.
    missingId: {
      id = R.id.micromobility_unlock_content_container;
      FragmentContainerView micromobilityUnlockContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityUnlockContentContainer == null) {
        break missingId;
      }

      return new MicromobilityUnlockActivityBinding((ConstraintLayout) rootView,
          micromobilityUnlockContentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
