/*
 * Binds an ImageView and a TextView that the tickets_cs_attachment_merge_view layout adds directly
 * into a container supplied by the caller. This binding has no root of its own. inflate places the
 * layout's views into the parent and then binds against the parent itself, so getRoot returns that
 * container.
 */
package fr.galrotec.feature.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.tickets.R;

public final class TicketsCsAttachmentMergeViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView attachedDocumentDeleteBtn;

  @NonNull
  public final TextView attachedDocumentLabel;

  private TicketsCsAttachmentMergeViewBinding(@NonNull View rootView,
      @NonNull ImageView attachedDocumentDeleteBtn, @NonNull TextView attachedDocumentLabel) {
    this.rootView = rootView;
    this.attachedDocumentDeleteBtn = attachedDocumentDeleteBtn;
    this.attachedDocumentLabel = attachedDocumentLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsCsAttachmentMergeViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first because the container becomes the binding's root. A null parent fails here,
    // with the message parent, before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows.
    // The lookups in bind then search below parent.
    inflater.inflate(R.layout.tickets_cs_attachment_merge_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TicketsCsAttachmentMergeViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.attached_document_delete_btn;
      ImageView attachedDocumentDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachedDocumentDeleteBtn == null) {
        break missingId;
      }

      id = R.id.attached_document_label;
      TextView attachedDocumentLabel = ViewBindings.findChildViewById(rootView, id);
      if (attachedDocumentLabel == null) {
        break missingId;
      }

      return new TicketsCsAttachmentMergeViewBinding(rootView, attachedDocumentDeleteBtn,
          attachedDocumentLabel);
    }
    // Only the first gap is reported. A missing delete button yields attached_document_delete_btn,
    // even when the label is missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
