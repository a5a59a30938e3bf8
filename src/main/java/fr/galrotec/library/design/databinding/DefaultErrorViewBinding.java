/*
 * View binding for the default_error_view layout. It exposes five required children under a
 * LinearLayout root: a separator, a button, an image and two TextViews. inflate creates the
 * layout, optionally attaches it, and passes it to bind. bind looks up each child by ID and fails
 * on the first one that is absent.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class DefaultErrorViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View consentErrorGreySeparator;

  @NonNull
  public final Button defaultErrorViewBtn;

  @NonNull
  public final TextView defaultErrorViewDescription;

  @NonNull
  public final ImageView defaultErrorViewImg;

  @NonNull
  public final TextView defaultErrorViewTitle;

  @NonNull
  public static DefaultErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DefaultErrorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root and not parent. attachToParent
    // true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.default_error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  private DefaultErrorViewBinding(@NonNull LinearLayout root,
      @NonNull View consentErrorGreySeparator, @NonNull Button defaultErrorViewBtn,
      @NonNull TextView defaultErrorViewDescription, @NonNull ImageView defaultErrorViewImg,
      @NonNull TextView defaultErrorViewTitle) {
    this.root = root;
    this.consentErrorGreySeparator = consentErrorGreySeparator;
    this.defaultErrorViewBtn = defaultErrorViewBtn;
    this.defaultErrorViewDescription = defaultErrorViewDescription;
    this.defaultErrorViewImg = defaultErrorViewImg;
    this.defaultErrorViewTitle = defaultErrorViewTitle;
  }

  @NonNull
  public static DefaultErrorViewBinding bind(@NonNull View rootView) {
    // id always holds the most recent ID looked up, so after a break it names exactly the child
    // that was not found.
    int id;
    // The labelled block returns only when all five lookups succeed. Any null result breaks out,
    // skips the remaining lookups, and falls through to the exception below.
    missingId: {
      id = R.id.consent_error_grey_separator;
      View consentErrorGreySeparator = ViewBindings.findChildViewById(rootView, id);
      if (consentErrorGreySeparator == null) {
        break missingId;
      }

      id = R.id.default_error_view_btn;
      // For example, if the button is absent, id equals R.id.default_error_view_btn at the break.
      // The error then names that button, and the description, image and title lookups never run.
      Button defaultErrorViewBtn = ViewBindings.findChildViewById(rootView, id);
      if (defaultErrorViewBtn == null) {
        break missingId;
      }

      id = R.id.default_error_view_description;
      TextView defaultErrorViewDescription = ViewBindings.findChildViewById(rootView, id);
      if (defaultErrorViewDescription == null) {
        break missingId;
      }

      id = R.id.default_error_view_img;
      ImageView defaultErrorViewImg = ViewBindings.findChildViewById(rootView, id);
      if (defaultErrorViewImg == null) {
        break missingId;
      }

      id = R.id.default_error_view_title;
      TextView defaultErrorViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (defaultErrorViewTitle == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, matching the layout's root. A root of another type
      // throws ClassCastException.
      return new DefaultErrorViewBinding((LinearLayout) rootView, consentErrorGreySeparator,
          defaultErrorViewBtn, defaultErrorViewDescription, defaultErrorViewImg,
          defaultErrorViewTitle);
    }
    // getResourceName converts the numeric id into its resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
