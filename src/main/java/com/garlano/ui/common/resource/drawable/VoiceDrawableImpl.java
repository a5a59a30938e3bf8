/*
 * Supplies DrawableResources.VoiceDrawable with Fill and Out icon forms for the alert, all and
 * mute voice modes. The twelve getters are six pairs, such as getIcAlertVoiceFill and
 * getIcVoiceAlertFill, and the two members of each pair return the same drawable. Only six
 * distinct IDs come out of this class.
 */
package com.garlano.ui.common.resource.drawable;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garlano.designsystem.R;
import com.garlano.present.common.resource.DrawableResources;

@StabilityInferred(parameters = 1)
public final class VoiceDrawableImpl implements DrawableResources.VoiceDrawable {

    public static final int $stable = 0;

    @Override
    public int getIcAlertVoiceFill() {
        return R.drawable.ic_voice_alert_fill;
    }

    @Override
    public int getIcAlertVoiceOut() {
        return R.drawable.ic_voice_alert_out;
    }

    @Override
    public int getIcAllVoiceFill() {
        return R.drawable.ic_voice_all_fill;
    }

    @Override
    public int getIcAllVoiceOut() {
        return R.drawable.ic_voice_all_out;
    }

    @Override
    public int getIcMuteVoiceFill() {
        return R.drawable.ic_voice_mute_fill;
    }

    @Override
    public int getIcMuteVoiceOut() {
        return R.drawable.ic_voice_mute_out;
    }

    /**
     * From here the getters repeat the ones above with the words in their names swapped.
     * Repointing a drawable means editing both members of its pair.
     */
    @Override
    public int getIcVoiceAlertFill() {
        return R.drawable.ic_voice_alert_fill;
    }

    @Override
    public int getIcVoiceAlertOut() {
        return R.drawable.ic_voice_alert_out;
    }

    @Override
    public int getIcVoiceAllFill() {
        return R.drawable.ic_voice_all_fill;
    }

    @Override
    public int getIcVoiceAllOut() {
        return R.drawable.ic_voice_all_out;
    }

    @Override
    public int getIcVoiceMuteFill() {
        return R.drawable.ic_voice_mute_fill;
    }

    @Override
    public int getIcVoiceMuteOut() {
        return R.drawable.ic_voice_mute_out;
    }
}
