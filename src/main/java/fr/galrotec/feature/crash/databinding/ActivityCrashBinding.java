/*
 * Binds the views of the activity_crash layout to typed fields, and that layout's root must be a
 * ScrollView. inflate builds the view tree and passes it to bind. bind looks up each required
 * child by ID in a fixed order, then either returns a binding holding all eight views or throws
 * with the name of the first ID it could not find. Callers read the public fields once the binding
 * is created, and the binding keeps no other state.
 */
package fr.galrotec.feature.crash.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.galrotec.feature.crash.R;

public final class ActivityCrashBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView crashBackIcon;

  @NonNull
  public final ImageView crashBg;

  @NonNull
  public final TextView crashBtnBack;

  @NonNull
  public final TextView crashErrorMessage;

  @NonNull
  public final TextView crashExplanation;

  @NonNull
  public final Space crashSpace;

  @NonNull
  public final TextView crashTitlePart1;

  @NonNull
  public final TextView crashTitlePart2;

  private ActivityCrashBinding(@NonNull ScrollView rootView, @NonNull ImageView crashBackIcon,
      @NonNull ImageView crashBg, @NonNull TextView crashBtnBack,
      @NonNull TextView crashErrorMessage, @NonNull TextView crashExplanation,
      @NonNull Space crashSpace, @NonNull TextView crashTitlePart1,
      @NonNull TextView crashTitlePart2) {
    this.rootView = rootView;
    this.crashBackIcon = crashBackIcon;
    this.crashBg = crashBg;
    this.crashBtnBack = crashBtnBack;
    this.crashErrorMessage = crashErrorMessage;
    this.crashExplanation = crashExplanation;
    this.crashSpace = crashSpace;
    this.crashTitlePart1 = crashTitlePart1;
    this.crashTitlePart2 = crashTitlePart2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the returned root stands alone until the caller adds it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true and adds the root itself just
    // below, so attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_crash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCrashBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out while id still holds the ID just
    // searched, so the code after the block can report which view was missing. Lookups run in
    // declaration order, so only the first missing ID is reported: if crash_bg and crash_space are
    // both absent, the message names crash_bg.
    missingId: {
      id = R.id.crash_back_icon;
      ImageView crashBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (crashBackIcon == null) {
        break missingId;
      }

      id = R.id.crash_bg;
      ImageView crashBg = ViewBindings.findChildViewById(rootView, id);
      if (crashBg == null) {
        break missingId;
      }

      id = R.id.crash_btn_back;
      TextView crashBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (crashBtnBack == null) {
        break missingId;
      }

      id = R.id.crash_error_message;
      TextView crashErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (crashErrorMessage == null) {
        break missingId;
      }

      id = R.id.crash_explanation;
      TextView crashExplanation = ViewBindings.findChildViewById(rootView, id);
      if (crashExplanation == null) {
        break missingId;
      }

      id = R.id.crash_space;
      Space crashSpace = ViewBindings.findChildViewById(rootView, id);
      if (crashSpace == null) {
        break missingId;
      }

      id = R.id.crash_title_part1;
      TextView crashTitlePart1 = ViewBindings.findChildViewById(rootView, id);
      if (crashTitlePart1 == null) {
        break missingId;
      }

      id = R.id.crash_title_part2;
      TextView crashTitlePart2 = ViewBindings.findChildViewById(rootView, id);
      if (crashTitlePart2 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, and the cast throws ClassCastException if
      // the root passed in is not a ScrollView.
      return new ActivityCrashBinding((ScrollView) rootView, crashBackIcon, crashBg, crashBtnBack,
          crashErrorMessage, crashExplanation, crashSpace, crashTitlePart1, crashTitlePart2);
    }
    // Runs only after a break, and turns the numeric ID into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
