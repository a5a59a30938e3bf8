/*
 * Gives typed access to the nine views of the widget_toggle_error_with_link layout: error title,
 * content, link text, icons, a click target, a toggle icon and a top guideline. inflate pours the
 * layout into a required parent, and bind then resolves each id beneath that parent. A missing id
 * ends in a NullPointerException naming the resource. Otherwise, one instance holds all nine
 * references.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class WidgetToggleErrorWithLinkBinding implements ViewBinding {
  /**
   * Refers to the parent given to inflate, or to the view passed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView errorContent;

  @NonNull
  public final LinearLayout errorContentContainer;

  @NonNull
  public final TextView errorContentLink;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ImageView errorSubIcon;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final View errorToggleClick;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final Guideline topGuideline;

  /**
   * Private, so instances come only from bind, after every lookup has returned a view.
   */
  private WidgetToggleErrorWithLinkBinding(@NonNull View rootView, @NonNull TextView errorContent,
      @NonNull LinearLayout errorContentContainer, @NonNull TextView errorContentLink,
      @NonNull ImageView errorIcon, @NonNull ImageView errorSubIcon, @NonNull TextView errorTitle,
      @NonNull View errorToggleClick, @NonNull ImageView toggleIcon,
      @NonNull Guideline topGuideline) {
    this.rootView = rootView;
    this.errorContent = errorContent;
    this.errorContentContainer = errorContentContainer;
    this.errorContentLink = errorContentLink;
    this.errorIcon = errorIcon;
    this.errorSubIcon = errorSubIcon;
    this.errorTitle = errorTitle;
    this.errorToggleClick = errorToggleClick;
    this.toggleIcon = toggleIcon;
    this.topGuideline = topGuideline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike a detached inflate, this always attaches to parent and binds against parent, so parent
   * must not be null.
   */
  @NonNull
  public static WidgetToggleErrorWithLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly so a null parent fails with the message "parent" before inflation begins.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored, because with a non-null parent the views are attached to it and
    // bind can find them there.
    inflater.inflate(R.layout.widget_toggle_error_with_link, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetToggleErrorWithLinkBinding bind(@NonNull View rootView) {
    int id;
    // Each break below jumps here, past the return, to the code that builds the error message from
    // id.
    missingId: {
      // Updated before every lookup so that, on failure, id names the missing view. The first
      // missing id in this order is the one reported.
      id = R.id.error_content;
      TextView errorContent = ViewBindings.findChildViewById(rootView, id);
      if (errorContent == null) {
        break missingId;
      }

      id = R.id.error_content_container;
      LinearLayout errorContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContentContainer == null) {
        break missingId;
      }

      id = R.id.error_content_link;
      TextView errorContentLink = ViewBindings.findChildViewById(rootView, id);
      if (errorContentLink == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_sub_icon;
      ImageView errorSubIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorSubIcon == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // Typed as a plain View, so any view class carrying this id is accepted, unlike the typed
      // lookups around it.
      id = R.id.error_toggle_click;
      View errorToggleClick = ViewBindings.findChildViewById(rootView, id);
      if (errorToggleClick == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.top_guideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      return new WidgetToggleErrorWithLinkBinding(rootView, errorContent, errorContentContainer,
          errorContentLink, errorIcon, errorSubIcon, errorTitle, errorToggleClick, toggleIcon,
          topGuideline);
    }
    // getResourceName converts the id to its readable package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
