/*
 * Holds typed references to the image view and three text views of the write-card result layout,
 * whose root is a LinearLayout. Callers get an instance from one of the inflate methods, which
 * inflate the layout and hand its root to bind, or they call bind directly on a view tree they
 * already have. bind resolves each child by id in a fixed order. It then either builds the holder
 * or throws, naming the first id it could not find. All fields are final and set once in the
 * private constructor, so an instance keeps the same views for its whole life.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsWriteCardResultTemplateIncludeViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView writeCardImg;

  @NonNull
  public final TextView writeCardImportant;

  @NonNull
  public final TextView writeCardLabel;

  @NonNull
  public final TextView writeCardLink;

  private TicketsCsWriteCardResultTemplateIncludeViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView writeCardImg, @NonNull TextView writeCardImportant,
      @NonNull TextView writeCardLabel, @NonNull TextView writeCardLink) {
    this.rootView = rootView;
    this.writeCardImg = writeCardImg;
    this.writeCardImportant = writeCardImportant;
    this.writeCardLabel = writeCardLabel;
    this.writeCardLink = writeCardLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsWriteCardResultTemplateIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes are not turned into layout parameters until
    // the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsCsWriteCardResultTemplateIncludeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout parameters and the binding wraps
    // the inflated root rather than parent. Attaching happens separately below, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tickets_cs_write_card_result_template_include_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsCsWriteCardResultTemplateIncludeViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so leaving this block early keeps id on the view that was
    // missing. Lookups stop at the first missing one.
    missingId: {
      id = R.id.write_card_img;
      ImageView writeCardImg = ViewBindings.findChildViewById(rootView, id);
      if (writeCardImg == null) {
        break missingId;
      }

      id = R.id.write_card_important;
      TextView writeCardImportant = ViewBindings.findChildViewById(rootView, id);
      if (writeCardImportant == null) {
        break missingId;
      }

      id = R.id.write_card_label;
      TextView writeCardLabel = ViewBindings.findChildViewById(rootView, id);
      if (writeCardLabel == null) {
        break missingId;
      }

      id = R.id.write_card_link;
      TextView writeCardLink = ViewBindings.findChildViewById(rootView, id);
      if (writeCardLink == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a LinearLayout, even when all
      // four children were found.
      return new TicketsCsWriteCardResultTemplateIncludeViewBinding((LinearLayout) rootView,
          writeCardImg, writeCardImportant, writeCardLabel, writeCardLink);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
