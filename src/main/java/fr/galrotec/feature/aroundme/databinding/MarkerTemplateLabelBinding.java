/*
 * Wraps the marker_template_label layout, a LinearLayout root holding an icon frame and two text
 * views. inflate turns the layout into views and passes the root to bind. bind resolves the three
 * children by id in order and throws a NullPointerException naming the first one that is absent.
 */
package fr.galrotec.feature.aroundme.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.aroundme.R;

/**
 * A view binding for marker label icon and text
 */
public final class MarkerTemplateLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final FrameLayout iconLayoutContainer;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  private MarkerTemplateLabelBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout iconLayoutContainer, @NonNull TextView subtext, @NonNull TextView text) {
    this.root = rootView;
    this.iconLayoutContainer = iconLayoutContainer;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MarkerTemplateLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent only for its layout params and is attached afterwards by
   * addView when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static MarkerTemplateLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.marker_template_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerTemplateLabelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.icon_layout_container;
      FrameLayout iconLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconLayoutContainer == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast expects a LinearLayout root and
      // throws ClassCastException otherwise.
      return new MarkerTemplateLabelBinding((LinearLayout) rootView, iconLayoutContainer, subtext,
          text);
    }
    // id holds the failed lookup: if subtext is missing, R.id.subtext is named in the message and
    // text is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
