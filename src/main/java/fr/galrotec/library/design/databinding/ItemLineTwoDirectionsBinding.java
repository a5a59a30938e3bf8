/*
 * Holds the six views of the item_line_two_directions layout: two direction texts, a line icon and
 * a mode icon, each icon with its FrameLayout container. inflate builds the layout unattached,
 * optionally adds it to the parent, and passes the root to bind. bind finds each view by ID in a
 * fixed order and wraps them with the root cast to ConstraintLayout. It throws
 * NullPointerException naming the first ID that is missing.
 */
package fr.galrotec.library.design.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.library.design.R;

public final class ItemLineTwoDirectionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView lineDirection1;

  @NonNull
  public final TextView lineDirection2;

  @NonNull
  public final ImageView lineIcon;

  @NonNull
  public final FrameLayout lineIconLayout;

  @NonNull
  public final ImageView modeIcon;

  @NonNull
  public final FrameLayout modeIconLayout;

  private ItemLineTwoDirectionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView lineDirection1, @NonNull TextView lineDirection2,
      @NonNull ImageView lineIcon, @NonNull FrameLayout lineIconLayout,
      @NonNull ImageView modeIcon, @NonNull FrameLayout modeIconLayout) {
    this.rootView = rootView;
    this.lineDirection1 = lineDirection1;
    this.lineDirection2 = lineDirection2;
    this.lineIcon = lineIcon;
    this.lineIconLayout = lineIconLayout;
    this.modeIcon = modeIcon;
    this.modeIconLayout = modeIconLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLineTwoDirectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLineTwoDirectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root comes back and can be bound; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_line_two_directions, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLineTwoDirectionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is line_direction_1, line_direction_2, line_icon, line_icon_layout, mode_icon,
    // mode_icon_layout; a miss breaks out with id holding that view's ID.
    missingId: {
      id = R.id.line_direction_1;
      TextView lineDirection1 = ViewBindings.findChildViewById(rootView, id);
      if (lineDirection1 == null) {
        break missingId;
      }

      id = R.id.line_direction_2;
      TextView lineDirection2 = ViewBindings.findChildViewById(rootView, id);
      if (lineDirection2 == null) {
        break missingId;
      }

      id = R.id.line_icon;
      ImageView lineIcon = ViewBindings.findChildViewById(rootView, id);
      if (lineIcon == null) {
        break missingId;
      }

      // For example, if line_icon exists but line_icon_layout does not, id is line_icon_layout
      // when the block exits, and the message reports that name.
      id = R.id.line_icon_layout;
      FrameLayout lineIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (lineIconLayout == null) {
        break missingId;
      }

      id = R.id.mode_icon;
      ImageView modeIcon = ViewBindings.findChildViewById(rootView, id);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.mode_icon_layout;
      FrameLayout modeIconLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeIconLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemLineTwoDirectionsBinding((ConstraintLayout) rootView, lineDirection1,
          lineDirection2, lineIcon, lineIconLayout, modeIcon, modeIconLayout);
    }
    // getResourceName turns the numeric ID into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
