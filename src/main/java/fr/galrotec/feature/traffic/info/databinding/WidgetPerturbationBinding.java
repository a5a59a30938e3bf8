/*
 * Holds typed references to the views of the widget_perturbation layout: two TextViews, four
 * ImageViews, a plain View and a LinearLayout. inflate adds the layout's views directly into a
 * caller-supplied parent and then binds against that parent, so the binding's root is the parent
 * itself rather than a newly created view. bind looks up every child by id in a fixed order and
 * builds the binding only when all eight are found; otherwise it throws, naming the first id it
 * could not find.
 */
package fr.galrotec.feature.traffic.info.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.traffic.info.R;

public final class WidgetPerturbationBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView contentExpandIcon;

  @NonNull
  public final ImageView icon;

  /**
   * Typed only as View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View perturbationToggleClick;

  @NonNull
  public final LinearLayout perturbationToggleableContent;

  @NonNull
  public final ImageView subIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView toggleIcon;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private WidgetPerturbationBinding(@NonNull View rootView, @NonNull TextView content,
      @NonNull ImageView contentExpandIcon, @NonNull ImageView icon,
      @NonNull View perturbationToggleClick, @NonNull LinearLayout perturbationToggleableContent,
      @NonNull ImageView subIcon, @NonNull TextView title, @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.content = content;
    this.contentExpandIcon = contentExpandIcon;
    this.icon = icon;
    this.perturbationToggleClick = perturbationToggleClick;
    this.perturbationToggleableContent = perturbationToggleableContent;
    this.subIcon = subIcon;
    this.title = title;
    this.toggleIcon = toggleIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is whatever view bind received; after inflate that is the caller's parent, not a
    // view owned by this binding.
    return rootView;
  }

  @NonNull
  public static WidgetPerturbationBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it still names the view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; reaching the return
    // inside means every lookup succeeded.
    missingId: {
      id = R.id.content;
      // findChildViewById returns a generically typed view, so a view with this id but of another
      // type fails here with a ClassCastException, not with the missing-id message.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_expand_icon;
      ImageView contentExpandIcon = ViewBindings.findChildViewById(rootView, id);
      if (contentExpandIcon == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.perturbation_toggle_click;
      View perturbationToggleClick = ViewBindings.findChildViewById(rootView, id);
      if (perturbationToggleClick == null) {
        break missingId;
      }

      id = R.id.perturbation_toggleable_content;
      LinearLayout perturbationToggleableContent = ViewBindings.findChildViewById(rootView, id);
      if (perturbationToggleableContent == null) {
        break missingId;
      }

      id = R.id.sub_icon;
      ImageView subIcon = ViewBindings.findChildViewById(rootView, id);
      if (subIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      return new WidgetPerturbationBinding(rootView, content, contentExpandIcon, icon,
          perturbationToggleClick, perturbationToggleableContent, subIcon, title, toggleIcon);
    }
    // Example: if content and content_expand_icon are found but icon is not, id still equals
    // R.id.icon, and the message is "Missing required view with ID: " followed by that id's full
    // resource name. Views later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WidgetPerturbationBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, inflate attaches the layout's views to parent; the
    // returned view is not kept.
    inflater.inflate(R.layout.widget_perturbation, parent);
    // Binding against parent means the lookups search the parent's children, which now include the
    // inflated views.
    return bind(parent);
  }
}
