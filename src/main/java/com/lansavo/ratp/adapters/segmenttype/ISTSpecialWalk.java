/*
 * Binds a walking segment row that can show station exit details. getView sets the walker
 * pictogram and caches the views, including those inside the exit_start block. setData sets the
 * duration text, hides and empties the instructions container, then either hides the exit block or
 * rebuilds its rows from the data and reports the exit to the adapter's listener. The mentions
 * container is emptied on every bind, so recycled rows never pile up old rows.
 */
package com.lansavo.ratp.adapters.segmenttype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.adapters.ItineraryAdapter;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.ISegmentData;
import com.lansavo.ratp.adapters.specialobjects.perturbationdatas.SegmentDataSpecialWalk;
import com.lansavo.ratp.listener.ItineraryAdapterListener;
import com.lansavo.ratp.util.parameters.ParametersManager;
import com.lansavo.ratp.util.parameters.PictoType;
import com.lansavo.ratp.views.ParisineTextView;

public class ISTSpecialWalk implements ISegmentType {

    @Override
    public int getViewId() {
        return R.layout.item_special_walk_segment;
    }

    /**
     * The walker pictogram is set here once per inflated row; setData never changes it.
     */
    @Override
    public ItineraryAdapter.ViewHolder getView(Context ctx, ItineraryAdapter adapter, View convertView) {
        ((ImageView) convertView.findViewById(R.id.ivWalk)).setImageBitmap(ParametersManager
                .getInstance().getParameters().getPicto(ctx, PictoType.WALKER));

        final ItineraryAdapter.ViewHolderSpecialWalkSegment viewHolderSpecialWalk = new ItineraryAdapter.ViewHolderSpecialWalkSegment();
        viewHolderSpecialWalk.tvLine = (TextView) convertView.findViewById(R.id.tvLine1);
        viewHolderSpecialWalk.instructions = (LinearLayout) convertView
                .findViewById(R.id.llInstructions);
        // Exit
        viewHolderSpecialWalk.existStart = convertView.findViewById(R.id.exit_start);
        // These lookups are scoped to the exit_start block, so they find the ids inside that
        // included layout.
        viewHolderSpecialWalk.textViewNum = (TextView) viewHolderSpecialWalk.existStart
                .findViewById(R.id.textview_num);
        viewHolderSpecialWalk.linearNum = viewHolderSpecialWalk.existStart
                .findViewById(R.id.linear_num);
        viewHolderSpecialWalk.imageviewNum = viewHolderSpecialWalk.existStart
                .findViewById(R.id.imageview_num);
        viewHolderSpecialWalk.linearMentions = (LinearLayout) viewHolderSpecialWalk.existStart
                .findViewById(R.id.linear_mentions);
        return viewHolderSpecialWalk;
    }

    @Override
    public void setData(Context ctx, ItineraryAdapter.ViewHolder holder, ISegmentData data,
            ItineraryAdapter adapter, int position) {
        final ItineraryAdapter.ViewHolderSpecialWalkSegment viewHolderSW = (ItineraryAdapter.ViewHolderSpecialWalkSegment) holder;
        final SegmentDataSpecialWalk specialWalkData = (SegmentDataSpecialWalk) data;

        // The expand arrow is set as the left drawable on every bind, and the text is the transfer
        // duration.
        viewHolderSW.tvLine.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_expand_arrow, 0,
                0, 0);
        viewHolderSW.tvLine.setText(specialWalkData.getCorrespDuration());

        // setData never fills the instructions, so they are emptied and hidden on each bind.
        viewHolderSW.instructions.setVisibility(View.GONE);
        viewHolderSW.instructions.removeAllViews();

        // Exit
        viewHolderSW.linearMentions.removeAllViews();
        // Both branches start from the mentions container emptied just above.
        if (!specialWalkData.isDataVisible()) {
            viewHolderSW.existStart.setVisibility(View.GONE);
        } else {
            // Rows are added in call order, so they show as label, plates, other mentions, then
            // styled mentions.
            setExitNum(specialWalkData.getExitNumber(), viewHolderSW);

            final LayoutInflater inflater = LayoutInflater.from(ctx);
            setLibelleExit(inflater, viewHolderSW.linearMentions, specialWalkData.getExitTxt());
            setItems(inflater, viewHolderSW.linearMentions, R.layout.view_exit_libelle,
                    specialWalkData.getExitPlates());
            setItems(inflater, viewHolderSW.linearMentions, R.layout.view_exit_autre_mention,
                    specialWalkData.getExitOtherMentions());
            setExitMentions(inflater, viewHolderSW.linearMentions,
                    specialWalkData.getExitMentions(), specialWalkData.getExitMentionColor(),
                    specialWalkData.getExitMentionBackground(), specialWalkData.getParisine());

            // The adapter must be non-null here, but the listener is optional. The callback fires
            // on every bind that shows the exit, so rebinding the same row reports the same exit
            // again.
            final ItineraryAdapterListener listener = adapter.getItineraryAdapterListener();
            if (listener != null) {
                listener.onExitAdded(specialWalkData.getExitNumberIntValue(),
                        specialWalkData.getLongitude(), specialWalkData.getLatitude());
            }
            viewHolderSW.existStart.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set the number of exit. If the number is null then a pictogram is displayed.
     * 
     * @param exitNum the number of exit
     * @param viewHolderSP the holder whose exit views are updated
     */
    private void setExitNum(String exitNum, ItineraryAdapter.ViewHolderSpecialWalkSegment viewHolderSP) {
        // Only null switches to the pictogram; an empty string still shows the number views with
        // no text.
        if (exitNum != null) {
            viewHolderSP.textViewNum.setVisibility(View.VISIBLE);
            viewHolderSP.linearNum.setVisibility(View.VISIBLE);
            viewHolderSP.imageviewNum.setVisibility(View.GONE);
            viewHolderSP.textViewNum.setText(exitNum);
        } else {
            viewHolderSP.textViewNum.setVisibility(View.GONE);
            viewHolderSP.linearNum.setVisibility(View.GONE);
            viewHolderSP.imageviewNum.setVisibility(View.VISIBLE);
        }
    }

    private void setLibelleExit(LayoutInflater inflater, LinearLayout linearLayout, String exitTxt) {
        if (exitTxt != null) {
            // Inflated without a parent, so addView applies the LinearLayout's default layout
            // params. A null exitTxt adds no row.
            final TextView textview = (TextView) inflater.inflate(R.layout.view_exit_libelle, null);
            textview.setText(exitTxt);
            linearLayout.addView(textview);
        }
    }

    private void setItems(LayoutInflater inflater, LinearLayout linearLayout, int viewToInflate,
            String[] items) {
        if (items != null) {
            // Adds one TextView per element in array order. A null or empty array adds nothing.
            for (int i = 0, len = items.length; i < len; i++) {
                final TextView textview = (TextView) inflater.inflate(viewToInflate, null);
                textview.setText(items[i]);
                linearLayout.addView(textview);
            }
        }
    }

    private void setExitMentions(LayoutInflater inflater, LinearLayout linearLayout,
            String[] exitMentions, Integer mentionColor, Integer mentionBackground, int parisine) {
        // With a background resource, every mention but the last uses it, and the last uses
        // mentionColor. For example, three mentions give indexes 0 and 1 the resource and index 2
        // the color. With no background resource, every mention uses mentionColor, and a null
        // color becomes 0, which is transparent.
        if (exitMentions != null) {
            for (int i = 0, len = exitMentions.length; i < len; i++) {
                final View view = inflater.inflate(R.layout.view_exit_mention, null);
                final ParisineTextView textView = (ParisineTextView) view
                        .findViewById(R.id.textview);
                textView.setText(exitMentions[i]);
                // Every mention but the last uses the background resource when one is given
                if ((mentionBackground != null) && (i != (len - 1))) {
                    textView.setBackgroundResource(mentionBackground != null ? mentionBackground
                            : 0);
                } else {
                    textView.setBackgroundColor(mentionColor != null ? mentionColor : 0);
                }
                // The same parisine value is applied to each mention view before it is added.
                textView.setParisine(parisine);
                linearLayout.addView(view);
            }
        }
    }
}
