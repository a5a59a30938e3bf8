/*
 * Binds the views of bottom_sheet_notification_view, a layout inflated straight into a
 * caller-supplied parent. inflate rejects a null parent, inflates the layout into it, then passes
 * the parent itself to bind. bind finds the close icon, the text and the title by ID under that
 * root, and throws NullPointerException naming the first one it cannot find.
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

public final class BottomSheetNotificationViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView bottomSheetNotificationClose;

  @NonNull
  public final TextView bottomSheetNotificationText;

  @NonNull
  public final TextView bottomSheetNotificationTitle;

  private BottomSheetNotificationViewBinding(@NonNull View rootView,
      @NonNull ImageView bottomSheetNotificationClose, @NonNull TextView bottomSheetNotificationText,
      @NonNull TextView bottomSheetNotificationTitle) {
    this.rootView = rootView;
    this.bottomSheetNotificationClose = bottomSheetNotificationClose;
    this.bottomSheetNotificationText = bottomSheetNotificationText;
    this.bottomSheetNotificationTitle = bottomSheetNotificationTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetNotificationViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check is needed because the parent is both the inflation target and the binding
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so the layout's views become the
    // parent's children.
    inflater.inflate(R.layout.bottom_sheet_notification_view, parent);
    // The parent is the binding root; getRoot later returns it, not a view from the layout.
    return bind(parent);
  }

  @NonNull
  public static BottomSheetNotificationViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run close, text, then title; a miss breaks out with id set to that view's ID.
    missingId: {
      id = R.id.bottom_sheet_notification_close;
      ImageView bottomSheetNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNotificationClose == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_notification_text;
      TextView bottomSheetNotificationText = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNotificationText == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_notification_title;
      TextView bottomSheetNotificationTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetNotificationTitle == null) {
        break missingId;
      }

      // No cast is made: the root stays a plain View, so any parent type is accepted.
      return new BottomSheetNotificationViewBinding(rootView, bottomSheetNotificationClose,
          bottomSheetNotificationText, bottomSheetNotificationTitle);
    }
    // Resolves the numeric ID to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
