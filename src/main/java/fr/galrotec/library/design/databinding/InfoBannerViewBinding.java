/*
 * View binding for the info_banner_view layout. It exposes a ConstraintLayout root and one
 * required TextView, infoText. inflate creates the layout, optionally attaches it to parent, and
 * hands it to bind. bind finds infoText by ID and throws if the child is missing.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class InfoBannerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView infoText;

  @NonNull
  public static InfoBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBannerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the ConstraintLayout rather than parent. Attaching
    // afterwards needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.info_banner_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  private InfoBannerViewBinding(@NonNull ConstraintLayout root, @NonNull TextView infoText) {
    this.root = root;
    this.infoText = infoText;
  }

  @NonNull
  public static InfoBannerViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so that, on failure, the exception below can name the missing
      // child.
      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; another root type throws
      // ClassCastException.
      return new InfoBannerViewBinding((ConstraintLayout) rootView, infoText);
    }
    // Reached only when infoText is absent. The numeric id is turned into its resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
