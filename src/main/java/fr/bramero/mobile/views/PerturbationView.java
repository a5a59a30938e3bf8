/*
 * Shows one disruption as a vertical block: a coloured header row with a title, an icon and an
 * expand arrow, above a body with a pictogram and the description text. The layout is inflated
 * into the view itself at construction, then initView caches its children, and every setter works
 * on those cached children. Callers either fill everything through updateView or use the finer
 * setters. setIsFirstAndOrLastPerturbation adjusts padding and background to the block's place in
 * a list. For the info kind, tapping the header or the arrow toggles the body through setState and
 * reports the new state to the registered OnTogglePerturbationListener.
 */
package fr.bramero.mobile.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lansavo.ratp.R;
import com.lansavo.ratp.views.ParisineTextView;

/**
 * View adaptable pour les perturbations.
 */
public class PerturbationView extends LinearLayout {

    private ImageView mExpandDescriptionBtn;
    private ImageView mHeaderIcon;
    private ImageView mBodyIcon;
    private ParisineTextView mHeaderTitle;
    private ParisineTextView mPerturbationDesc;
    private RelativeLayout mHeaderContainer;
    private LinearLayout mBodyContainer;

    /**
     * Optional callback told about each tap-driven expand or collapse; it is not called when
     * setState or updateView change the state directly.
     */
    private OnTogglePerturbationListener listener;

    public PerturbationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Passes null so init falls back to LayoutInflater.from on this view's context.
        init(null);
    }

    public PerturbationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the view without XML attributes, using the caller's inflater for the child layout.
     */
    public PerturbationView(Context context, LayoutInflater inflater) {
        super(context, null, 0);

        init(inflater);
    }

    /**
     * Inflates view_perturbation with this view as parent and attachToRoot true, so the layout's
     * children become direct children of this LinearLayout, stacked vertically. When getContext()
     * is null nothing is inflated and every child field stays null.
     */
    private void init(LayoutInflater inflater) {
        final Context context = getContext();
        if (context != null) {
            if (inflater == null) {
                inflater = LayoutInflater.from(context);
            }
            final LayoutParams params =  new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            setLayoutParams(params);

            setOrientation(LinearLayout.VERTICAL);
            inflater.inflate(R.layout.view_perturbation, this, true);
            initView();
        }
    }

    private void initView() {
        mHeaderContainer = (RelativeLayout) findViewById(R.id.header_container);
        mHeaderIcon = (ImageView) findViewById(R.id.header_icon);
        mHeaderTitle = (ParisineTextView) findViewById(R.id.header_title);
        mExpandDescriptionBtn = (ImageView) findViewById(R.id.expand_desc_btn);
        mBodyContainer = (LinearLayout) findViewById(R.id.description_container);
        mBodyIcon = (ImageView) findViewById(R.id.description_icon);
        mPerturbationDesc = (ParisineTextView) findViewById(R.id.description_content);

        // Starts with the expand description, which matches the collapsed look that
        // setState(false) produces.
        mExpandDescriptionBtn.setContentDescription(getContext().getString(R.string.content_description_expand_info));
    }

    /**
     * Shows or hides the body and keeps the arrow in step with it. Visible gives the close arrow
     * and no content description; hidden gives the open arrow and the expand description for
     * accessibility. GONE is used, so a hidden body takes no space.
     */
    public  void setState(boolean visible){
        mBodyContainer.setVisibility(visible ? VISIBLE : GONE);
        if(visible){
            mExpandDescriptionBtn.setImageResource(R.drawable.ic_close_arrow);
            mExpandDescriptionBtn.setContentDescription(null);
        } else {
            mExpandDescriptionBtn.setImageResource(R.drawable.ic_open_arrow);
            mExpandDescriptionBtn.setContentDescription(getContext().getString(R.string.content_description_expand_info));
        }
    }

    /**
     * Binds all content in one pass. isInfo selects the expandable style: the header icon and
     * arrow are shown, fixed info colours are applied and click handlers are attached. Otherwise
     * the header takes listColor, the icon and arrow are gone and the handlers are cleared. The
     * final setState decides the body: with isInfo=false and isOpen=false, !false || false = true,
     * so non-info blocks always show their body, while isInfo=true shows it only when isOpen is
     * true.
     */
    public  void updateView(String titleToDisplay,String content,int listColor, Drawable bodyIconDrawable, boolean isInfo, boolean isOpen){
        mHeaderTitle.setText(titleToDisplay);
        mPerturbationDesc.setText(content);
        mHeaderIcon.setVisibility(isInfo ? VISIBLE : GONE);
        mExpandDescriptionBtn.setVisibility(isInfo ? VISIBLE : GONE);
        mBodyIcon.setImageDrawable(bodyIconDrawable);
        if(isInfo) {
            mHeaderTitle.setTextColor(getResources().getColor(R.color.perturbation_info_title));
            mHeaderContainer.setBackgroundColor(getResources().getColor(R.color.perturbation_info_header_bg));
            mBodyContainer.setVisibility(GONE);
        } else{
            mHeaderContainer.setBackgroundColor(listColor);
        }

        // Stays null for non-info blocks, so the two setters below remove any listener left from
        // an earlier binding of this view.
        OnClickListener listener = null;
        if(isInfo){
            listener = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the current visibility rather than a stored flag, so taps stay in step
                    // with changes made through setState or setPerturbationDescription.
                    boolean newVisibility = mBodyContainer.getVisibility() != VISIBLE;
                    setState(newVisibility);
                    if(PerturbationView.this.listener != null){
                        // Reports the state after the toggle: true means the body is now shown.
                        PerturbationView.this.listener.onToggle(mBodyContainer.getVisibility() == VISIBLE);
                    }
                }
            };
        }
        mExpandDescriptionBtn.setOnClickListener(listener);
        mHeaderContainer.setOnClickListener(listener);

        setState(!isInfo || isOpen);
    }

    /**
     * Top padding is always itinerary_bottom_top_padding, and bottom padding is added only for the
     * last block. Left padding is half the gap between the column width and the line width, with
     * integer division; for example a 41 px column and a 4 px line give 37 / 2 = 18 px. The first
     * block gets bg_perturbations and later ones get bg_perturbations_no_top.
     */
    public void setIsFirstAndOrLastPerturbation(boolean first, boolean last) {
        final Context context = getContext();
        if (context != null) {
            final Resources ress = context.getResources();
            final int lastBottomSpace = last
                    ? ress.getDimensionPixelSize(R.dimen.itinerary_bottom_top_padding)
                    : 0;
            final int paddingLeft = ress.getDimensionPixelSize(R.dimen.itinerary_line_column_width)
                    - ress.getDimensionPixelSize(R.dimen.itinerary_line_width);

            setPadding(paddingLeft/2,
                    ress.getDimensionPixelSize(R.dimen.itinerary_bottom_top_padding),
                    0,
                    lastBottomSpace);

            setBackgroundResource(first
                    ? R.drawable.bg_perturbations
                    : R.drawable.bg_perturbations_no_top
            );
        }
    }

    /**
     * Only the info kind changes the text colour; otherwise the title keeps whatever colour it
     * already had.
     */
    public void  setPerturbationTitle(String title, boolean isInfo){
        mHeaderTitle.setText(title);
        if(isInfo){
            mHeaderTitle.setTextColor(getResources().getColor(R.color.perturbation_info_title) );
        }
    }


    /**
     * Same visibility rule as updateView, without touching the click handlers.
     */
    public void updateHeaderIconsVisibility(boolean isInfo){
        mHeaderIcon.setVisibility(isInfo ? VISIBLE : GONE);
        mExpandDescriptionBtn.setVisibility(isInfo ? VISIBLE : GONE);
    }

    public  void setHeaderBackgroundColor(boolean isInfo, int colorBg) {
        if (isInfo) {
            mHeaderContainer.setBackgroundColor(getResources().getColor(R.color.perturbation_info_header_bg));
        } else {
            mHeaderContainer.setBackgroundColor(colorBg);
        }
    }

    public void setDescriptionIcon(Drawable picto){
        mBodyIcon.setImageDrawable(picto);
    }


    /**
     * For the info kind the body is collapsed after the text changes; only the body's visibility
     * changes, and the arrow image and description stay as they were.
     */
    public void setPerturbationDescription(String description, boolean isInfo){
        mPerturbationDesc.setText(description);

        if(isInfo){
            mBodyContainer.setVisibility(GONE);
        }
    }

    /**
     * Callback for a tap-driven expand or collapse; active is true when the body has become
     * visible.
     */
    public interface OnTogglePerturbationListener {
        void onToggle(boolean active);
    }

    public void setOnTogglePerturbationListener(OnTogglePerturbationListener listener) {
        this.listener = listener;
    }
}
