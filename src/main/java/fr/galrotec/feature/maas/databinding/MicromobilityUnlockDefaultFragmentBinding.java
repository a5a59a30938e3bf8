/*
 * Binds the micromobility unlock layout to typed view references. inflate builds
 * R.layout.micromobility_unlock_default_fragment without attaching it, adds it to parent itself
 * when asked, then hands the root to bind. bind looks up the one required child, the action bar,
 * and throws a NullPointerException naming its id if it is absent, so a returned binding always
 * holds a non-null action bar.
 */
package fr.galrotec.feature.maas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.maas.R;
import fr.galrotec.library.design.ui.widget.actionbar.ActionBarWidget;

public final class MicromobilityUnlockDefaultFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActionBarWidget micromobilityDefaultActionBar;

  private MicromobilityUnlockDefaultFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActionBarWidget micromobilityDefaultActionBar) {
    this.rootView = rootView;
    this.micromobilityDefaultActionBar = micromobilityDefaultActionBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MicromobilityUnlockDefaultFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MicromobilityUnlockDefaultFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while the returned
    // view stays the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.micromobility_unlock_default_fragment, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MicromobilityUnlockDefaultFragmentBinding bind(@NonNull View rootView) {
    // Leaving the labeled block means a required view is missing; its id is reported below.
    int id;
    missingId: {
      id = R.id.micromobility_default_action_bar;
      // findChildViewById searches the descendants of rootView but not rootView itself.
      ActionBarWidget micromobilityDefaultActionBar = ViewBindings.findChildViewById(rootView, id);
      if (micromobilityDefaultActionBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException.
      return new MicromobilityUnlockDefaultFragmentBinding((ConstraintLayout) rootView,
          micromobilityDefaultActionBar);
    }
    // id still holds the id that was being tried when the block was left, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
