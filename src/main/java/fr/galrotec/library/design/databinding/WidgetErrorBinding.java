/*
 * Binds the error layout, looking up its content text, icon and title under a given root. bind
 * fails with the id of the first view not found, in the order content, icon, title. inflate
 * attaches the layout to a parent and then binds that parent, so the parent becomes the root.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class WidgetErrorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorTitle;

  /**
   * The constructor is private; the three views reach it only after bind has found each one.
   */
  private WidgetErrorBinding(@NonNull View rootView, @NonNull TextView errorContent,
      @NonNull ImageView errorIcon, @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.errorContent = errorContent;
    this.errorIcon = errorIcon;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetErrorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Content is checked first, so with all three views missing the message names error_content.
    missingId: {
      id = R.id.error_content;
      TextView errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // The root is kept as given; getRoot returns this same view.
      return new WidgetErrorBinding(rootView, errorContent, errorIcon, errorTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // This check fails fast on a null parent even though the annotation forbids it.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views go into root, and root is then bound rather than a new view.
    inflater.inflate(R.layout.widget_error, root);
    return WidgetErrorBinding.bind(root);
  }
}
