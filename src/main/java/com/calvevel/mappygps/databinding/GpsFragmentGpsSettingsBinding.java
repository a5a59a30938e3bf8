/*
 * Binds the GPS settings screen layout to typed fields: a RelativeLayout root, a LinearLayout
 * container, a header with back icon and title, and four option rows for night mode, speed,
 * traffic and voice instruction. Each row exposes its RelativeLayout, a title TextView, a
 * description TextView and a SwitchCompat. Separator views exist for night mode, speed, traffic
 * and voice mute. inflate builds the tree and passes the root to bind, which performs 24 id
 * lookups in a fixed order and throws naming the first missing view, so a returned object always
 * has every field set.
 */
package com.calvevel.mappygps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvevel.calvevel_common_ui.mapping.AutoMappedImageView;
import com.calvevel.mappygps.R;

public final class GpsFragmentGpsSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up first in bind, so a layout lacking it is reported before any other missing view.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout header;

  /**
   * Typed as AutoMappedImageView from com.calvevel.calvevel_common_ui.mapping. The view with id
   * header_back_icon must be that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoMappedImageView headerBackIcon;

  @NonNull
  public final TextView headerTitle;

  /**
   * Each row's RelativeLayout (nightMode, speed, traffic, voiceInstruction) is bound separately
   * from the TextViews and switch inside it, so callers can act on the whole row as one view.
   */
  @NonNull
  public final RelativeLayout nightMode;

  @NonNull
  public final TextView nightModeDescriptionTextview;

  /**
   * Separators are typed as plain View, so any view class carrying the id satisfies bind.
   */
  @NonNull
  public final View nightModeSeparator;

  @NonNull
  public final TextView nightModeTextview;

  /**
   * The four SwitchCompat fields (nightModeValue, speedValue, trafficValue, voiceInstructionValue)
   * are the row toggles. Each must be a SwitchCompat in the layout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat nightModeValue;

  @NonNull
  public final RelativeLayout speed;

  @NonNull
  public final TextView speedDescriptionTextview;

  @NonNull
  public final View speedSeparator;

  @NonNull
  public final TextView speedTextview;

  @NonNull
  public final SwitchCompat speedValue;

  @NonNull
  public final RelativeLayout traffic;

  @NonNull
  public final TextView trafficDescriptionTextview;

  @NonNull
  public final View trafficSeparator;

  @NonNull
  public final TextView trafficTextview;

  @NonNull
  public final SwitchCompat trafficValue;

  @NonNull
  public final RelativeLayout voiceInstruction;

  @NonNull
  public final TextView voiceInstructionDescriptionTextview;

  @NonNull
  public final TextView voiceInstructionTextview;

  @NonNull
  public final SwitchCompat voiceInstructionValue;

  /**
   * The voice row's separator goes by voiceMute rather than voiceInstruction, and it is the last
   * view looked up in bind.
   */
  @NonNull
  public final View voiceMuteSeparator;

  /**
   * Only bind calls this, with every view already found, so none of the 25 fields is null.
   */
  private GpsFragmentGpsSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull RelativeLayout header,
      @NonNull AutoMappedImageView headerBackIcon, @NonNull TextView headerTitle,
      @NonNull RelativeLayout nightMode, @NonNull TextView nightModeDescriptionTextview,
      @NonNull View nightModeSeparator, @NonNull TextView nightModeTextview,
      @NonNull SwitchCompat nightModeValue, @NonNull RelativeLayout speed,
      @NonNull TextView speedDescriptionTextview, @NonNull View speedSeparator,
      @NonNull TextView speedTextview, @NonNull SwitchCompat speedValue,
      @NonNull RelativeLayout traffic, @NonNull TextView trafficDescriptionTextview,
      @NonNull View trafficSeparator, @NonNull TextView trafficTextview,
      @NonNull SwitchCompat trafficValue, @NonNull RelativeLayout voiceInstruction,
      @NonNull TextView voiceInstructionDescriptionTextview,
      @NonNull TextView voiceInstructionTextview, @NonNull SwitchCompat voiceInstructionValue,
      @NonNull View voiceMuteSeparator) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.headerBackIcon = headerBackIcon;
    this.headerTitle = headerTitle;
    this.nightMode = nightMode;
    this.nightModeDescriptionTextview = nightModeDescriptionTextview;
    this.nightModeSeparator = nightModeSeparator;
    this.nightModeTextview = nightModeTextview;
    this.nightModeValue = nightModeValue;
    this.speed = speed;
    this.speedDescriptionTextview = speedDescriptionTextview;
    this.speedSeparator = speedSeparator;
    this.speedTextview = speedTextview;
    this.speedValue = speedValue;
    this.traffic = traffic;
    this.trafficDescriptionTextview = trafficDescriptionTextview;
    this.trafficSeparator = trafficSeparator;
    this.trafficTextview = trafficTextview;
    this.trafficValue = trafficValue;
    this.voiceInstruction = voiceInstruction;
    this.voiceInstructionDescriptionTextview = voiceInstructionDescriptionTextview;
    this.voiceInstructionTextview = voiceInstructionTextview;
    this.voiceInstructionValue = voiceInstructionValue;
    this.voiceMuteSeparator = voiceMuteSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root passed to bind, which holds every other field's view beneath it.
    return rootView;
  }

  @NonNull
  public static GpsFragmentGpsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsFragmentGpsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attachment happens through addView when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.gps_fragment_gps_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsFragmentGpsSettingsBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with its id kept for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order: container, the three header views, then for night mode,
      // speed and traffic each row's layout, description, separator, title and switch. The voice
      // row follows, with voice_mute_separator last.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_back_icon;
      AutoMappedImageView headerBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerBackIcon == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.night_mode;
      RelativeLayout nightMode = ViewBindings.findChildViewById(rootView, id);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.night_mode_description_textview;
      TextView nightModeDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (nightModeDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.night_mode_separator;
      View nightModeSeparator = ViewBindings.findChildViewById(rootView, id);
      if (nightModeSeparator == null) {
        break missingId;
      }

      id = R.id.night_mode_textview;
      TextView nightModeTextview = ViewBindings.findChildViewById(rootView, id);
      if (nightModeTextview == null) {
        break missingId;
      }

      id = R.id.night_mode_value;
      SwitchCompat nightModeValue = ViewBindings.findChildViewById(rootView, id);
      if (nightModeValue == null) {
        break missingId;
      }

      id = R.id.speed;
      RelativeLayout speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) {
        break missingId;
      }

      // The speedDescriptionTextview field is filled from the id spelled
      // speed__description_textview, with two underscores, so a search for
      // speed_description_textview will not find this lookup.
      id = R.id.speed__description_textview;
      TextView speedDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (speedDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.speed_separator;
      View speedSeparator = ViewBindings.findChildViewById(rootView, id);
      if (speedSeparator == null) {
        break missingId;
      }

      id = R.id.speed_textview;
      TextView speedTextview = ViewBindings.findChildViewById(rootView, id);
      if (speedTextview == null) {
        break missingId;
      }

      id = R.id.speed_value;
      SwitchCompat speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      id = R.id.traffic;
      RelativeLayout traffic = ViewBindings.findChildViewById(rootView, id);
      if (traffic == null) {
        break missingId;
      }

      id = R.id.traffic_description_textview;
      TextView trafficDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (trafficDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.traffic_separator;
      View trafficSeparator = ViewBindings.findChildViewById(rootView, id);
      if (trafficSeparator == null) {
        break missingId;
      }

      id = R.id.traffic_textview;
      TextView trafficTextview = ViewBindings.findChildViewById(rootView, id);
      if (trafficTextview == null) {
        break missingId;
      }

      id = R.id.traffic_value;
      SwitchCompat trafficValue = ViewBindings.findChildViewById(rootView, id);
      if (trafficValue == null) {
        break missingId;
      }

      id = R.id.voice_instruction;
      RelativeLayout voiceInstruction = ViewBindings.findChildViewById(rootView, id);
      if (voiceInstruction == null) {
        break missingId;
      }

      id = R.id.voice_instruction_description_textview;
      TextView voiceInstructionDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (voiceInstructionDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.voice_instruction_textview;
      TextView voiceInstructionTextview = ViewBindings.findChildViewById(rootView, id);
      if (voiceInstructionTextview == null) {
        break missingId;
      }

      id = R.id.voice_instruction_value;
      SwitchCompat voiceInstructionValue = ViewBindings.findChildViewById(rootView, id);
      if (voiceInstructionValue == null) {
        break missingId;
      }

      // This is the last lookup. A layout missing several views reports only the first in this
      // order; for example, lacking both header_title and voice_mute_separator, the error names
      // header_title.
      id = R.id.voice_mute_separator;
      View voiceMuteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (voiceMuteSeparator == null) {
        break missingId;
      }

      // Reached only when all 24 lookups succeeded. The cast requires the root to be a
      // RelativeLayout; otherwise a ClassCastException replaces the missing-id error.
      return new GpsFragmentGpsSettingsBinding((RelativeLayout) rootView, container, header,
          headerBackIcon, headerTitle, nightMode, nightModeDescriptionTextview, nightModeSeparator,
          nightModeTextview, nightModeValue, speed, speedDescriptionTextview, speedSeparator,
          speedTextview, speedValue, traffic, trafficDescriptionTextview, trafficSeparator,
          trafficTextview, trafficValue, voiceInstruction, voiceInstructionDescriptionTextview,
          voiceInstructionTextview, voiceInstructionValue, voiceMuteSeparator);
    }
    // id holds the failing lookup, and getResourceName turns it into the full resource name for
    // the message. A NullPointerException is thrown rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
