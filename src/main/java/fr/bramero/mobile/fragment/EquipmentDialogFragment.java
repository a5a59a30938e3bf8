/*
 * Shows a one-time popup whose message text carries two inline icons. showIfNeeded checks a
 * preference flag, shows the dialog under the tag "equipment" and sets the flag at once, so the
 * popup counts as seen as soon as it is shown, not when the user closes it. onCreateDialog builds
 * the dialog from a custom layout and replaces the two placeholder tokens in the message string
 * with image spans.
 */
package fr.bramero.mobile.fragment;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.helper.PrefsHelper;

public class EquipmentDialogFragment extends DialogFragment
{
    /**
     * Only the first occurrence of each placeholder becomes an icon. The string resource must
     * contain both tokens, since indexOf returns -1 otherwise and setSpan then throws.
     */
    public static final String M4_PLACEHOLDER = "{M4}";
    public static final String M14_PLACEHOLDER = "{M14}";

    public static void showIfNeeded(FragmentActivity activity)
    {
        if (activity != null && !PrefsHelper.isEquipmentPopupShown(activity))
        {
            EquipmentDialogFragment dialog = new EquipmentDialogFragment();
            dialog.show(activity.getSupportFragmentManager(), "equipment");
            PrefsHelper.setEquipmentPopupShown(activity);
        }
    }

    @Override
    public @NonNull Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.popup_equipment, null);

        // The layout's own button closes the dialog; the builder adds no positive or negative
        // buttons of its own.
        View closeView = view.findViewById(R.id.ok);
        closeView.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                dismiss();
            }
        });

        String msg = getString(R.string.equipment_popup_message_2);

        SpannableString ss = new SpannableString(msg);
        Drawable m4 = getResources().getDrawable(R.drawable.ic_1_4_32);
        // An ImageSpan draws its drawable inside the drawable's bounds, so the bounds are set to
        // the intrinsic size; without them the icon would have no size.
        m4.setBounds(0, 0, m4.getIntrinsicWidth(), m4.getIntrinsicHeight());
        ImageSpan spanM4 = new ImageSpan(m4, ImageSpan.ALIGN_BASELINE);
        int start = msg.indexOf(M4_PLACEHOLDER);
        ss.setSpan(spanM4, start, start + M4_PLACEHOLDER.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        Drawable m14 = getResources().getDrawable(R.drawable.ic_1_14_32);
        m14.setBounds(0, 0, m14.getIntrinsicWidth(), m14.getIntrinsicHeight());
        ImageSpan spanM14 = new ImageSpan(m14, ImageSpan.ALIGN_BASELINE);
        start = msg.indexOf(M14_PLACEHOLDER);
        ss.setSpan(spanM14, start, start + M14_PLACEHOLDER.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        TextView messageView = (TextView) view.findViewById(R.id.message);
        messageView.setText(ss);

        builder.setView(view);
        return builder.create();
    }
}
