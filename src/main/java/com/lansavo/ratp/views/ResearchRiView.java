/*
 * Holds the departure and arrival inputs of an itinerary search form, with a time summary row and
 * mode options, and reports user actions to a ResearchRiViewListener. The chosen points live in
 * mStart and mEnd. A point counts as set only while its name still matches its field's text,
 * ignoring case, and that rule drives the search button and where a new point is placed. Time and
 * mode choices come back from two bottom pop-ins through onModifyDataFromPopIn, and getOptionsData
 * packs them into the Parcelable OptionsData. setRiViewListener and the two pop-in setters must be
 * called before the user interacts, because several handlers call the listener and the pop-ins
 * directly.
 */
package com.lansavo.ratp.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpActivity;
import com.lansavo.ratp.activities.MainActivity;
import com.lansavo.ratp.activities.MultiItineraryActivity;
import com.lansavo.ratp.activities.ResearchPointRiActivity;
import com.lansavo.ratp.activities.ResearchPointRiActivity.DateType;
import com.lansavo.ratp.bo.Bookmark;
import com.lansavo.ratp.bo.RIStartEndPoint;
import com.lansavo.ratp.bo.cache.BookmarkCache;
import com.lansavo.ratp.data.DatabaseManager;
import com.lansavo.ratp.dialog.BookmarkEditDialog;
import com.lansavo.ratp.listener.BookmarkEditDialogListener;
import com.lansavo.ratp.listener.ResearchRiViewListener;
import com.lansavo.ratp.views.ResearchRiOptionsView.FinalModeDatas;
import com.lansavo.ratp.views.ResearchRiOptionsView.FinalOptionDatas;
import com.lansavo.ratp.views.ResearchRiTimePopInView.FinalTimeData;
import com.google.android.gms.maps.model.LatLng;

import fr.bramero.mobile.tools.utils.L;
import fr.bramero.mobile.views.ClearableParisineEditText;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ResearchRiView extends LinearLayout implements BottomPopInView.BottomPopInViewListener {

    public static final String EXTRA_MUST_USE_OPTIONS = "mustUseOptions";

    public static final String EXTRA_OPTIONSDATAS = "optionsDatas";

    /**
     * Classification returned by getEmptyField; it depends only on whether each field's text is
     * empty, not on the stored points.
     */
    public enum EMPTY_FIELD {
        DEPARTURE,
        ARRIVAL,
        NONE,
        BOTH
    }

    /**
     * Flag set by the caller; the favorite panel shows only when this is true and at least one
     * field is empty.
     */
    protected boolean isViewButtonsFavoriteVisible;

    /**
     * Flag set by the caller; the search button shows only when this is true and both points are
     * set. init clears it after inflation.
     */
    protected boolean isViewButtonResearchVisible;

    public EditText mEditTextDeparture;

    public EditText mEditTextArrival;

    /**
     * Point chosen for departure. The field text can drift from it once the user types, which is
     * why isDepartureSet compares the name with the current text.
     */
    protected RIStartEndPoint mStart;

    protected RIStartEndPoint mEnd;

    /**
     * True once the time pop-in has returned a choice; it decides whether the time pop-in reopens
     * on timeDatas or on a fresh departure-now value. reset clears it.
     */
    private boolean mTimeChanged;

    private TextView mTimeStartTxt;

    private TextView mTimeStartOn;

    private ResearchRiViewListener mListener;

    /**
     * Three time-row labels indexed by date type: 0 for IMMEDIAT, 1 for DEPARTURE and 2 for
     * ARRIVAL, as read in setNewSelectedDate.
     */
    private String[] mStartTxts;

    /**
     * Text shown instead of a formatted date when the date type is IMMEDIAT.
     */
    private String mNow;

    private ResearchRiTimePopInView mTimePopIn;

    private ResearchRiOptionsView mOptionsPopIn;

    protected View  viewButtonResearch;

    private View viewFavoriteRdv;

    /**
     * Built in init from the date_format string resource with the default locale; it formats the
     * chosen date for the DEPARTURE and ARRIVAL types.
     */
    private SimpleDateFormat DATE;

    /**
     * Compared with the id argument of onModifyDataFromPopIn to tell which pop-in returned data.
     */
    public static final int POPIN_TIME = 0;

    public static final int POPIN_OPTIONS = 1;

    /**
     * Key listener the departure field had after inflation. The field's listener is set to null
     * when it loses focus or receives a point, and this copy is put back to allow typing again.
     */
    private KeyListener mDepartureKeyListener;

    private KeyListener mArrivalKeyListener;

    public ResearchRiView(Context context) {
        super(context);
        init();
    }

    public ResearchRiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResearchRiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Current time choice. It is never null after init, because reset stores an IMMEDIAT value for
     * now before any view exists.
     */
    FinalTimeData timeDatas;

    /**
     * Current mode and journey-preference choice; reset fills it with the OptionsData defaults.
     */
    FinalOptionDatas optionsDatas;

    /**
     * Order matters here. reset runs before the layout is inflated, so setNewSelectedDate only
     * stores timeDatas (the time TextViews are still null) and mEditTextArrival is still null.
     * initImmediatDeparture later finds the TextViews and renders the stored value, which needs
     * mStartTxts and mNow from initRessources.
     */
    public void init() {
        Context ctx = getContext();
        if (ctx != null) {
            Locale locale = Locale.getDefault();
            DATE = new SimpleDateFormat(ctx.getString(R.string.date_format), locale);
            reset();
            initRessources(ctx);

            // In the layout editor nothing is inflated, so the fields and buttons stay null and
            // only the default state exists.
            if (!isInEditMode()) {
                LayoutInflater.from(ctx).inflate(R.layout.view_research_ri, this, true);
                setBackgroundColor(ContextCompat.getColor(ctx, R.color.researchriview_background));
                setOrientation(LinearLayout.VERTICAL);
                setPadding(10, 10, 10, 10);

                initSearchField();
                initImmediatDeparture();
                initBottomBtts();
                //Masque le bouton de recherche
                setButtonResearchVisible(false);

                // Read once here and used by fadeIn and fadeOut; in edit mode it stays 0.
                mShortAnimationDuration = getResources().getInteger(
                        android.R.integer.config_shortAnimTime);

                // Tapping the invert container swaps both texts and both points through
                // switchFields.
                findViewById(R.id.invertContainer).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switchFields();
                    }
                });
                initHomeWorkPanel();
            }
            // Called even in edit mode; see the hook's own comment below.
            updateButtonResearch();
        }
    }

    /**
     * Copies the time and modes from a caller's OptionsData; a null argument leaves the current
     * choices untouched. mMustUseOptions is not changed, so getOptionsData keeps returning null
     * until a pop-in reports data.
     */
    public void setOptionsDatas(OptionsData options) {
        if (options != null) {
            // options.date and options.dateType go straight into FinalTimeData; setNewSelectedDate
            // reads that type to pick the label.
            setNewSelectedDate(new FinalTimeData(options.date, options.dateType));
            optionsDatas = new FinalOptionDatas(new FinalModeDatas(options.hasRER,
                    options.hasMetro,
                    options.hasBus,
                    options.hasTram,
                    options.hasVelib,
                    options.hasAccessibility,
                    options.hasKlaxit,
                    options.hasScooter),
                    options.travelOptionChoice);
        }
    }

    /**
     * The order of the array is the index contract used by setNewSelectedDate, so entries must
     * stay leave, leave_start, leave_end.
     */
    private void initRessources(Context ctx) {
        Resources ress = ctx.getResources();
        if (ress != null) {
            mStartTxts = new String[]{
                    ress.getString(R.string.rsearch_ri_leave),
                    ress.getString(R.string.rsearch_ri_leave_start),
                    ress.getString(R.string.rsearch_ri_leave_end)
            };
            mNow = ress.getString(R.string.rsearch_ri_now);
        }
    }

    /**
     * Decides whether getOptionsData returns the stored choices or null. Any pop-in report sets
     * it; reset and forceCloseOptionOpened clear it.
     */
    private boolean mMustUseOptions = false;

    public void setMustUseOptions(boolean bol) {
        mMustUseOptions = bol;
    }

    public boolean mustUseOptions() {
        return mMustUseOptions;
    }

    /**
     * True when either chosen point has the device-location type, whether or not the field text
     * still matches that point.
     */
    public boolean isLocationOnField() {
        return (mStart != null && mStart.type.equals(RIStartEndPoint.PlaceType.MY_LOCATION))
                || (mEnd != null && mEnd.type.equals(RIStartEndPoint.PlaceType.MY_LOCATION));
    }

    /**
     * Stores the flag and recomputes visibility at once; after that, visibility is recomputed only
     * when updateButtonFavoriteVisibleState is called.
     */
    public void setFavoriteRdvVisible(boolean bol) {
        isViewButtonsFavoriteVisible = bol;
        updateButtonFavoriteVisibleState();
    }

    public void setButtonResearchVisible(boolean bol) {
        isViewButtonResearchVisible = bol;
        updateButtonResearchVisibleState();
    }

    /**
     * A departure is set only when a point exists and its name equals the field text, ignoring
     * case. For example, mStart named "Gare" with field text "gare" counts, but the text "Gar"
     * after a deletion does not.
     */
    private boolean isDepartureSet() {
        return (mStart != null && mStart.name.equalsIgnoreCase(mEditTextDeparture.getText().toString()));
    }

    private boolean isArrivalSet() {
        return (mEnd != null && mEnd.name.equalsIgnoreCase(mEditTextArrival.getText().toString()));
    }

    /**
     * Null-safe so it can run before initSearchField; a missing field counts as empty.
     */
    private boolean isArrivalEmpty() {
        Editable editArrival = (mEditTextArrival == null) ? null : mEditTextArrival.getText();
        return (editArrival == null || editArrival.length() == 0);
    }

    private boolean isDepartureEmpty() {
        Editable editDeparture = (mEditTextDeparture == null) ? null : mEditTextDeparture.getText();
        return (editDeparture == null || editDeparture.length() == 0);
    }

    private boolean isButtonFavoriteVisibleConditionsAvailable() {
        return ((isDepartureEmpty()) || (isArrivalEmpty()));
    }

    private boolean isButtonResearchVisibleConditionsAvailable() {
        return ((isDepartureSet()) && (isArrivalSet()));
    }

    /**
     * Needs both the caller's flag and two set points. viewButtonResearch must already be found,
     * so this must not run before initBottomBtts.
     */
    private void updateButtonResearchVisibleState() {
        int visibility = View.GONE;
        if (isViewButtonResearchVisible && isButtonResearchVisibleConditionsAvailable()) {
            visibility = View.VISIBLE;
        }
        if (viewButtonResearch.getVisibility() != visibility) {
            viewButtonResearch.setVisibility(visibility);
        }
    }

    /**
     * Same pattern as the search button, but the panel shows while a field is empty, so the
     * shortcuts appear while a point is still missing.
     */
    public void updateButtonFavoriteVisibleState() {
        int visibility = View.GONE;
        if (isViewButtonsFavoriteVisible && isButtonFavoriteVisibleConditionsAvailable()) {
            visibility = View.VISIBLE;
        }
        if (viewFavoriteRdv.getVisibility() != visibility) {
            viewFavoriteRdv.setVisibility(visibility);
        }
    }

    /**
     * Wires both fields. Typing is blocked by TYPE_NULL and a null key listener until a tap or
     * focus restores it, and every text change is forwarded to the listener.
     */
    private void initSearchField() {
        mEditTextDeparture = (EditText) findViewById(R.id.depart);
        mEditTextArrival = (EditText) findViewById(R.id.arrivee);

        // On garde une copie du listener pour pouvoir le mettre temporairement à null
        // puis le réactiver lors du clic sur les champs de saisie
        mDepartureKeyListener = mEditTextDeparture.getKeyListener();
        mArrivalKeyListener = mEditTextArrival.getKeyListener();

        ParisineTextView mLabelDeparture = (ParisineTextView) findViewById(R.id.departure_label);
        ParisineTextView mLabelArrival = (ParisineTextView) findViewById(R.id.arrival_label);

        // Shared by the field and its label, so tapping either one restores typing on the field
        // and notifies the listener.
        final OnClickListener onFireDepartureField = new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Réactive le listener de saisie temporairement mis à null
                mEditTextDeparture.setKeyListener(mDepartureKeyListener);
                fireDepartureFieldClicked();
            }
        };
        final OnClickListener onFireArrivalField = new OnClickListener() {
            @Override
            public void onClick(View v) {
                //Réactive le listener de saisie temporairement mis à null
                mEditTextArrival.setKeyListener(mArrivalKeyListener);
                fireArrivalFieldClicked();
            }
        };
        // Any completion key is reported through isEditorActionDone. Returning false lets the
        // EditText still run its own handling of the action.
        final TextView.OnEditorActionListener onIsEditorActionDone = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                isEditorActionDone(actionId, event);
                return false;//On rend la main au traitement interne de l'editbox
            }
        };
        mEditTextDeparture.setOnEditorActionListener(onIsEditorActionDone);
        mEditTextArrival.setOnEditorActionListener(onIsEditorActionDone);

        // Both fields start with no text input type; enableEditFields(true) is what switches them
        // to plain text.
        mEditTextDeparture.setInputType(InputType.TYPE_NULL);
        mEditTextArrival.setInputType(InputType.TYPE_NULL);

        {
            // Opens the options pop-in on the current optionsDatas and tells the listener a pop-in
            // is open. Nothing happens until setOptionsPopIn has been called.
            View openViewOptions = findViewById(R.id.open_view_options);
            openViewOptions.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOptionsPopIn != null) {
                        if (mListener != null) {
                            mListener.onOptionsOpenedClosed(true);
                        }
                        mOptionsPopIn.open(optionsDatas);
                    }
                }
            });
        }

        mLabelDeparture.setOnClickListener(onFireDepartureField);
        mEditTextDeparture.setOnClickListener(onFireDepartureField);
        mLabelArrival.setOnClickListener(onFireArrivalField);
        mEditTextArrival.setOnClickListener(onFireArrivalField);
        // What gaining focus does depends on the concrete activity class of the listener.
        mEditTextDeparture.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Runs on every focus change, gain or loss, so the key listener and the clear
                // button follow focus.
                updateFieldOnFocusChange(hasFocus, mEditTextDeparture, mDepartureKeyListener);
                if (hasFocus && mListener != null && !(mListener instanceof MainActivity)) {
                    ResearchRiView.this.onFocusDepartureArrivalChange(mEditTextDeparture
                            .getText()
                            .toString());
                }
                // Relance le clic manuellement sur MainActivity
                if (hasFocus && mListener != null && mListener instanceof MainActivity) {
                    // performClick runs onFireDepartureField, which restores the key listener and
                    // fires onDepartureFieldClicked, so on that screen a focus gain acts like a
                    // tap.
                    mEditTextDeparture.performClick();
                }
                // For the two search activities, focus is treated as a field click and
                // setOptionsOpened is skipped. For any other listener, MainActivity included, the
                // listener is told a pop-in is open.
                if (hasFocus && mListener != null) {
                    if ((mListener instanceof MultiItineraryActivity) || (mListener instanceof ResearchPointRiActivity)) {
                        fireDepartureFieldClicked();
                        return;
                    }
                    setOptionsOpened(true);
                }
            }
        });
        mEditTextArrival.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Unlike the departure handler, this one refreshes the search button and never
                // calls setOptionsOpened.
                updateFieldOnFocusChange(hasFocus, mEditTextArrival, mArrivalKeyListener);
                updateButtonResearchVisibleState();
                if (hasFocus && mListener != null && !(mListener instanceof MainActivity)) {
                    ResearchRiView.this.onFocusDepartureArrivalChange(mEditTextArrival.getText()
                            .toString());
                }
                // Relance le clic manuellement sur MainActivity
                if (hasFocus && mListener != null && mListener instanceof MainActivity) {
                    mEditTextArrival.performClick();
                }
                // Relance le clic manuellement sur MultiItineraryActivity
                if (hasFocus && mListener != null && mListener instanceof MultiItineraryActivity) {
                    fireArrivalFieldClicked();
                }
            }
        });
        // Fires on every edit, including setText from setPointDeparture, switchFields and reset,
        // so the listener also sees changes made in code.
        mEditTextDeparture.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonResearch();
                ResearchRiView.this.onDepartureTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mEditTextArrival.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateButtonResearch();
                ResearchRiView.this.onArrivalTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Precondition: both fields must be ClearableParisineEditText, or this cast throws
     * ClassCastException.
     */
    private void updateFieldOnFocusChange(boolean hasFocus, EditText editText, KeyListener keyListener) {
        ClearableParisineEditText editText1 = (ClearableParisineEditText)editText;
        editText1.refreshClearButtonVisibility();

        //Sans focus, la saisie clavier est désactivée
        //Avec TalkBack et l'exploration tactile, le listener est rétabli de façon différée
        if(!hasFocus){
            editText.setSelection(0);
            editText.setKeyListener(null);
        } else {
            Context context = this.getContext();
            if(context != null) {
                AccessibilityManager am = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (am != null) {
                    //boolean isEnabled == false sans Talkback et true avec TalkBack Actif
                    boolean isAccessibilityEnabled = am.isEnabled();
                    //boolean isExploreByTouchEnabled == true lorsque l'utilisateur est en mode Explorer au tactile
                    boolean isExploreByTouchEnabled = am.isTouchExplorationEnabled();
                    // When accessibility and touch exploration are both on, the caret move and the
                    // listener restore are posted to run after the current focus event instead of
                    // running inline.
                    if (isAccessibilityEnabled && isExploreByTouchEnabled) {
                        editText.post(new Runnable() {
                            @Override
                            public void run() {
                                // Puts the caret after the last character so that typing appends.
                                editText.setSelection(editText.length());
                                editText.setKeyListener(keyListener);
                            }
                        });
                    } else {
                        editText.setKeyListener(keyListener);
                    }
                }else{
                    editText.setKeyListener(keyListener);
                }
            }else{
                // Without a context or an accessibility manager, typing is restored at once.
                editText.setKeyListener(keyListener);
            }

        }
    }
    

    /**
     * Wires the time row and renders the time chosen so far, now that its TextViews exist.
     */
    private void initImmediatDeparture() {
        findViewById(R.id.vrr_ri_time).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mTimePopIn != null) {
                    if (mListener != null) {
                        mListener.onOptionsOpenedClosed(true);
                    }
                    // Reopens on the stored choice when the user already picked a time or the type
                    // is not IMMEDIAT. Otherwise the pop-in starts at the current moment as a
                    // departure; for example, after reset it opens on now with type DEPARTURE
                    // instead of IMMEDIAT.
                    mTimePopIn.open(((mTimeChanged || timeDatas.type != DateType.IMMEDIAT) ? timeDatas : new FinalTimeData(new Date(), DateType.DEPARTURE)));
                }
            }
        });
        {
            mTimeStartTxt = (TextView) findViewById(R.id.vrr_ri_time_start);
            mTimeStartOn = (TextView) findViewById(R.id.vrr_ri_time_on);
            setNewSelectedDate(timeDatas);
        }
    }

    /**
     * Three shortcut buttons, each forwarded to its own fire method.
     */
    private void initHomeWorkPanel() {
        findViewById(R.id.ri_button_rdv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fireCalendarButtonClicked();
            }
        });
        findViewById(R.id.ri_button_maison).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fireHomeButtonClicked();
            }
        });
        findViewById(R.id.ri_button_travail).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fireWorkButtonClicked();
            }
        });
    }

    /**
     * Checks both points before asking the listener to search; without a listener or a context the
     * tap does nothing.
     */
    private void initBottomBtts() {
        viewFavoriteRdv = findViewById(R.id.view_favorite_rdv);
        viewButtonResearch = findViewById(R.id.view_button_research);
        viewButtonResearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Context ctx = getContext();
                if (mListener != null && ctx != null) {
                    boolean isDepartureOk = true, isArrivalOk = true;
                    if (!isDepartureSet()) {
                        isDepartureOk = false;
                    }
                    if (!isArrivalSet()) {
                        isArrivalOk = false;
                    }
                    // The order of the checks yields exactly one message: both missing, then
                    // departure, then arrival, then equal names.
                    if (!isDepartureOk && !isArrivalOk) {
                        Toast.makeText(ctx, ctx.getString(R.string.departure_and_arrival_missing),
                                Toast.LENGTH_SHORT).show();
                    } else if (!isDepartureOk) {
                        Toast.makeText(ctx, ctx.getString(R.string.departure_missing),
                                Toast.LENGTH_SHORT).show();
                    } else if (!isArrivalOk) {
                        Toast.makeText(ctx, ctx.getString(R.string.arrival_missing),
                                Toast.LENGTH_SHORT).show();
                    } else if (!mStart.name.equals(mEnd.name)) {
                        mListener.onResearchRiButtonClicked(mStart, mEnd, getOptionsData(), mMustUseOptions);
                    } else {
                        Toast.makeText(ctx, ctx.getString(R.string.departure_equal_arrival),
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Sets shouldHideKeyboard for an Enter key event or for any of the DONE, GO, NEXT, SEARCH or
     * SEND actions, then reports onClickDoneKeyboard once. Other actions, such as IME_ACTION_NONE
     * without an Enter event, report nothing.
     */
    private void isEditorActionDone(int actionId, KeyEvent event) {
        boolean shouldHideKeyboard = false;
        if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            shouldHideKeyboard = true;
        }
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            shouldHideKeyboard = true;
        }
        if (actionId == EditorInfo.IME_ACTION_GO) {
            shouldHideKeyboard = true;
        }
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            shouldHideKeyboard = true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            shouldHideKeyboard = true;
        }
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            shouldHideKeyboard = true;
        }
        if (shouldHideKeyboard) {
            //on déclenche l'action "appuyer sur le bouton terminer"
            if (mListener != null) {
                mListener.onClickDoneKeyboard();
            }
        }
    }

    /**
     * Forwarding helpers; each one does nothing while no listener is set.
     */
    private void onFocusDepartureArrivalChange(String currentText) {
        if (mListener != null) {
            mListener.onFocusDepartureArrivalChanged(currentText);
        }
    }

    private void onDepartureTextChanged(String text) {
        if (mListener != null) {
            mListener.onDepartureTextChanged(text);
        }
    }

    private void onArrivalTextChanged(String text) {
        if (mListener != null) {
            mListener.onArrivalTextChanged(text);
        }
    }

    private int mShortAnimationDuration;

    /**
     * Setting the listener to null removes the end listener of a running fadeOut, so a fadeIn that
     * interrupts it is not followed by GONE.
     */
    public void fadeIn() {
        setAlpha(0f);
        setVisibility(View.VISIBLE);

        // Animate the view to 100% opacity, and clear any animation
        // listener set on the view.
        animate()
                .alpha(1f)
                .setDuration(mShortAnimationDuration)
                .setListener(null);
    }

    /**
     * The view stays laid out at alpha 0 until the animation ends, and only then becomes GONE.
     */
    public void fadeOut() {
        // Animate the view to 0% opacity. After the animation ends,
        // set its visibility to GONE.
        animate()
                .alpha(0f)
                .setDuration(mShortAnimationDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Must be set before any interaction, because switchFields, onModifyDataFromPopIn and
     * setOptionsOpened call it directly.
     */
    public void setRiViewListener(ResearchRiViewListener listener) {
        mListener = listener;
    }

    /**
     * With a stored home bookmark, hands it to the listener and, if both points are then set with
     * different names, starts the search right away. Without one, opens a dialog to create it.
     */
    private void fireHomeButtonClicked() {
        Context ctx = getContext();
        if (ctx != null && mListener != null) {
            final DatabaseManager dataBaseManager = DatabaseManager.getInstance(ctx);
            if (dataBaseManager != null) {
                Bookmark home = dataBaseManager.getBookmarkHome();
                if (home != null) {
                    BookmarkCache homeCache = new BookmarkCache(ctx, home);
                    mListener.onHomeButtonClicked(homeCache);

                    // The check runs after onHomeButtonClicked, so points the listener sets
                    // synchronously are taken into account. It follows the search button's rules:
                    // each field is compared with its point ignoring case, then the two names are
                    // compared exactly.
                    boolean buttonEnable = false;
                    if (mStart != null && mStart.name.equalsIgnoreCase(mEditTextDeparture.getText().toString()) &&
                            mEnd != null && mEnd.name.equalsIgnoreCase(mEditTextArrival.getText().toString())) {
                        buttonEnable = !mStart.name.equals(mEnd.name);
                    }
                    Log.d("research_button_test", " enabled : " + buttonEnable);
                    if (buttonEnable) {
                        mListener.onResearchRiButtonClicked(mStart, mEnd, getOptionsData(), mMustUseOptions);
                    }
                } else {
                    // Precondition: the context must be a RatpActivity, since its loader manager
                    // is read through a cast.
                    BookmarkEditDialog dialog = new BookmarkEditDialog(ctx,
                            ((RatpActivity) ctx).getSupportLoaderManager(),
                            new BookmarkEditDialogListener() {
                                @Override
                                public void onBookmarkUpdated(Bookmark bookmark, int positionInList, LatLng addressLocation) {

                                }

                                // Only creation reports back, with the address location put on the
                                // cache; no search starts from this path.
                                @Override
                                public void onBookmarkCreated(Bookmark bookmark, int positionInList, LatLng addressLocation) {
                                    BookmarkCache bookmarkCache = new BookmarkCache(getContext(), bookmark);
                                    bookmarkCache.setLocation(addressLocation);
                                    mListener.onHomeButtonClicked(bookmarkCache);
                                }
                            });
                    // Home passes (true, false) to createBookmark, while work passes (false,
                    // true).
                    Bookmark bookmark = dataBaseManager.createBookmark(true, false);
                    dialog.open(bookmark, true);
                }
            }
        }
    }

    /**
     * Same flow as the home button, using the work bookmark and onWorkButtonClicked.
     */
    private void fireWorkButtonClicked() {
        Context ctx = getContext();
        if (ctx != null) {
            final DatabaseManager dataBaseManager = DatabaseManager.getInstance(ctx);
            if (mListener != null && dataBaseManager != null) {
                Bookmark work = dataBaseManager.getBookmarkWork();
                if (work != null) {
                    BookmarkCache workCache = new BookmarkCache(ctx, work);
                    mListener.onWorkButtonClicked(workCache);

                    boolean buttonEnable = false;
                    if (mStart != null && mStart.name.equalsIgnoreCase(mEditTextDeparture.getText().toString()) &&
                            mEnd != null && mEnd.name.equalsIgnoreCase(mEditTextArrival.getText().toString())) {
                        buttonEnable = !mStart.name.equals(mEnd.name);
                    }
                    Log.d("research_button_test", " enabled : " + buttonEnable);
                    if (buttonEnable) {
                        mListener.onResearchRiButtonClicked(mStart, mEnd, getOptionsData(), mMustUseOptions);
                    }
                }else {
                    BookmarkEditDialog dialog = new BookmarkEditDialog(ctx,
                            ((RatpActivity) ctx).getSupportLoaderManager(),
                            new BookmarkEditDialogListener() {
                                @Override
                                public void onBookmarkUpdated(Bookmark bookmark, int positionInList, LatLng addressLocation) {

                                }

                                @Override
                                public void onBookmarkCreated(Bookmark bookmark, int positionInList, LatLng addressLocation) {
                                    BookmarkCache bookmarkCache = new BookmarkCache(getContext(), bookmark);
                                    bookmarkCache.setLocation(addressLocation);
                                    mListener.onWorkButtonClicked(bookmarkCache);
                                }
                            });
                    Bookmark bookmark = dataBaseManager.createBookmark(false, true);
                    dialog.open(bookmark, true);
                }
            }
        }
    }

    private void fireCalendarButtonClicked() {
        if (mListener != null) {
            mListener.onRDVButtonClicked();
        }
    }

    private void fireArrivalFieldClicked() {
        if (mListener != null) {
            mListener.onArrivalFieldClicked();
        }
    }

    private void fireDepartureFieldClicked() {
        if (mListener != null) {
            mListener.onDepartureFieldClicked();
        }
    }

    /**
     * Trace: departure "" and arrival "X" gives DEPARTURE; both "" gives BOTH; both non-empty
     * gives NONE, even when the texts no longer match the stored points.
     */
    public EMPTY_FIELD getEmptyField() {
        if (TextUtils.isEmpty(mEditTextDeparture.getText().toString())) {
            if (TextUtils.isEmpty(mEditTextArrival.getText().toString())) {
                return EMPTY_FIELD.BOTH;
            }
            return EMPTY_FIELD.DEPARTURE;
        } else if (TextUtils.isEmpty(mEditTextArrival.getText().toString())) {
            return EMPTY_FIELD.ARRIVAL;
        }
        return EMPTY_FIELD.NONE;
    }

    /**
     * Priority: if both fields are empty, the focused field gets the point. Otherwise the empty
     * field gets it, then the field whose text no longer matches its point. When both are set, the
     * focused field is replaced. Every branch asks to move focus afterwards.
     */
    public void setPointOnEmptyOrFocusedField(RIStartEndPoint riStartEndPoint) {
        if (TextUtils.isEmpty(mEditTextDeparture.getText()) && TextUtils.isEmpty(mEditTextArrival.getText())) {
            setPointOnFocusedField(riStartEndPoint);
        } else if (TextUtils.isEmpty(mEditTextDeparture.getText())) {
            setPointDeparture(riStartEndPoint, true);
        } else if (TextUtils.isEmpty(mEditTextArrival.getText())) {
            setPointArrival(riStartEndPoint, true);
        } else if (!isDepartureSet()) {
            setPointDeparture(riStartEndPoint, true);
        } else if (!isArrivalSet()) {
            setPointArrival(riStartEndPoint, true);
        } else {
            setPointOnFocusedField(riStartEndPoint);
        }
    }

    /**
     * When neither field has focus, falls back to the first unset field, and to departure when
     * both are set.
     */
    public void setPointOnFocusedField(RIStartEndPoint riStartEndPoint) {
        if (mEditTextDeparture.hasFocus()) {
            setPointDeparture(riStartEndPoint, true);
        } else if (mEditTextArrival.hasFocus()) {
            setPointArrival(riStartEndPoint, true);
        } else if (!isDepartureSet()) {
            setPointDeparture(riStartEndPoint, true);
        } else if (!isArrivalSet()) {
            setPointArrival(riStartEndPoint, true);
        } else {
            setPointDeparture(riStartEndPoint, true);
        }
    }

    /**
     * Overload that never moves focus.
     */
    public void setPointDeparture(RIStartEndPoint start) {
        setPointDeparture(start, false);
    }

    /**
     *
     * @param start
     * @param changeFocus si oui, le focus ira sur le editText d'arrivée
     */
    public void setPointDeparture(RIStartEndPoint start, boolean changeFocus) {
        // Sets the point and its text, which fires the text watcher, then drops the key listener
        // so the field stays read-only until tapped.
        mStart = start;
        mEditTextDeparture.setText((mStart != null) ? mStart.name : "");
        mEditTextDeparture.setKeyListener(null);
        if (mStart != null) {
            // A point equal to the arrival, or two device-location points, clears the arrival. The
            // recursion stops because setPointArrival(null) skips its own checks.
            if (mStart.equals(mEnd)) {
                setPointArrival(null);
            } else if (mStart.type == RIStartEndPoint.PlaceType.MY_LOCATION &&
                    (mEnd != null && mEnd.type == RIStartEndPoint.PlaceType.MY_LOCATION)) {
                setPointArrival(null);
            }
            // Focus moves to arrival only while that side is not set, so a complete pair keeps the
            // current focus.
            if (changeFocus) {
                if (!isArrivalSet()) {
                    mEditTextArrival.requestFocus();
                }
            }

        }
        updateButtonResearch();
    }

    public void setPointArrival(RIStartEndPoint end) {
        setPointArrival(end, false);
    }

    /**
     *
     * @param end
     * @param changeFocus si oui, le focus ira sur le editText de départ
     */
    public void setPointArrival(RIStartEndPoint end, boolean changeFocus) {
        // Mirror of setPointDeparture for the arrival side; setting the text fires the arrival
        // watcher.
        mEnd = end;
        mEditTextArrival.setText((mEnd != null) ? mEnd.name : "");
        mEditTextArrival.setKeyListener(null);
        if (mEnd != null) {
            // Same clearing rule as the departure side, in the other direction.
            if (mEnd.equals(mStart)) {
                setPointDeparture(null);
            } else if (mEnd.type == RIStartEndPoint.PlaceType.MY_LOCATION &&
                    (mStart != null && mStart.type == RIStartEndPoint.PlaceType.MY_LOCATION)) {
                setPointDeparture(null);
            }
            if (changeFocus) {
                if (!isDepartureSet()) {
                    mEditTextDeparture.requestFocus();
                }
            }
        }
        updateButtonResearch();
    }

    /**
     * Focuses the first field whose text doesn't match its point, and does nothing when both are
     * set.
     */
    public void setFocusOnEmptyField() {
        if (!isDepartureSet()) {
            mEditTextDeparture.requestFocus();
        } else if (!isArrivalSet()) {
            mEditTextArrival.requestFocus();
        }
    }

    /**
     * Stores the date as an arrive-by time; mMustUseOptions is unchanged.
     */
    public void setBeforeDate(Date selectedDate) {
        setNewSelectedDate(new FinalTimeData(selectedDate, DateType.ARRIVAL));
    }

    /**
     * Protected hook called in init and after each text or point change. Its body is empty in this
     * class; a subclass can override it.
     */
    protected void updateButtonResearch() {

    }

    /**
     * Immutable snapshot of the search choices, passed between activities as a Parcelable.
     */
    public static class OptionsData implements Parcelable {

        /**
         * Defaults: every mode is on except hasAccessibility, the journey option is FASTER, and
         * there is no date or date type.
         */
        static OptionsData getDefaultOptionsDataModes() {
            return new OptionsData(true,
                    true,
                    true,
                    true,
                    true,
                    false,
                    true,
                    true,
                    TRAVELOPTIONS.FASTER,
                    null,
                    null);
        }

        /**
         * Each constant holds a view id so that fromId can map a selected view id back; fromId
         * returns null for any id not among the three.
         */
        public static enum TRAVELOPTIONS {
            FASTER(R.id.rsearch_ri_faster),
            LESS_CORRESP(R.id.rsearch_ri_less_corresp),
            LESS_WALK(R.id.rsearch_ri_less_walk);

            public final int mId;

            private TRAVELOPTIONS(int id) {
                mId = id;
            }

            public static TRAVELOPTIONS fromId(int id) {
                for (TRAVELOPTIONS travels : TRAVELOPTIONS.values()) {
                    if (travels.mId == id) {
                        return travels;
                    }
                }
                return null;
            }
        }


        final boolean hasRER;
        final boolean hasMetro;
        final boolean hasBus;
        final boolean hasTram;
        final boolean hasVelib;
        final boolean hasAccessibility;
        final boolean hasKlaxit;
        final boolean hasScooter;
        final TRAVELOPTIONS travelOptionChoice;
        /**
         * Both date and dateType may be null; writeToParcel encodes null as -1.
         */
        public final Date date;

        public final DateType dateType;


        /**
         * A null base falls back to the defaults, while date and dateType always come from the
         * arguments. For example, new OptionsData(null, d, DEPARTURE) has all modes on except
         * accessibility, FASTER and date d.
         */
        public OptionsData(OptionsData options, Date date, DateType dateType) {
            if (options == null) {
                options = getDefaultOptionsDataModes();
            }
            this.hasRER = options.hasRER;
            this.hasMetro = options.hasMetro;
            this.hasBus = options.hasBus;
            this.hasTram = options.hasTram;
            this.hasVelib = options.hasVelib;
            this.hasAccessibility = options.hasAccessibility;
            this.hasKlaxit = options.hasKlaxit;
            this.hasScooter = options.hasScooter;
            this.travelOptionChoice = options.travelOptionChoice;
            this.date = date;
            this.dateType = dateType;
        }

        public OptionsData(boolean hasRER,
                    boolean hasMetro,
                    boolean hasBus,
                    boolean hasTram,
                    boolean hasVelib,
                    boolean hasAccessibility,
                    boolean hasKlaxit,
                    boolean hasScooter,
                    TRAVELOPTIONS option,
                    Date date, DateType dateType) {
            this.hasRER = hasRER;
            this.hasMetro = hasMetro;
            this.hasBus = hasBus;
            this.hasTram = hasTram;
            this.hasVelib = hasVelib;
            this.hasAccessibility = hasAccessibility;
            this.hasKlaxit = hasKlaxit;
            this.hasScooter = hasScooter;
            this.travelOptionChoice = option;
            this.date = date;
            this.dateType = dateType;
        }

        /**
         * Reads in exactly the order writeToParcel writes: eight flag bytes, then the journey
         * option ordinal, the date in milliseconds and the date type ordinal, with -1 meaning
         * null. Because ordinals are stored, reordering either enum changes how parceled data
         * decodes.
         */
        OptionsData(Parcel in) {
            this.hasRER = in.readByte() != 0;
            this.hasMetro = in.readByte() != 0;
            this.hasBus = in.readByte() != 0;
            this.hasTram = in.readByte() != 0;
            this.hasVelib = in.readByte() != 0;
            this.hasAccessibility = in.readByte() != 0;
            this.hasKlaxit = in.readByte() != 0;
            this.hasScooter = in.readByte() != 0;
            int tmpTravelOptionChoice = in.readInt();
            this.travelOptionChoice = tmpTravelOptionChoice == -1 ? null : TRAVELOPTIONS.values()[tmpTravelOptionChoice];
            long tmpDate = in.readLong();
            date = tmpDate == -1 ? null : new Date(tmpDate);
            int tmpDateType = in.readInt();
            this.dateType = tmpDateType == -1 ? null : DateType.values()[tmpDateType];
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeByte(hasRER ? (byte) 1 : 0);
            dest.writeByte(hasMetro ? (byte) 1 : 0);
            dest.writeByte(hasBus ? (byte) 1 : 0);
            dest.writeByte(hasTram ? (byte) 1 : 0);
            dest.writeByte(hasVelib ? (byte) 1 : 0);
            dest.writeByte(hasAccessibility ? (byte) 1 : 0);
            dest.writeByte(hasKlaxit ? (byte) 1 : 0);
            dest.writeByte(hasScooter ? (byte) 1 : 0);
            // Ordinals and getTime are written as -1 when the value is null; the Parcel
            // constructor relies on that value.
            dest.writeInt(travelOptionChoice == null ? -1 : travelOptionChoice.ordinal());
            dest.writeLong(date != null ? date.getTime() : -1);
            dest.writeInt(dateType == null ? -1 : dateType.ordinal());
        }

        public static final Creator<OptionsData> CREATOR = new Creator<OptionsData>() {
            @Override
            public OptionsData createFromParcel(Parcel source) {
                return new OptionsData(source);
            }

            @Override
            public OptionsData[] newArray(int size) {
                return new OptionsData[size];
            }
        };

        /**
         * A true hasVelib yields APPROACH_VLS whatever travelOptionChoice holds. Otherwise FASTER
         * maps to MIN_WAIT, LESS_CORRESP to MIN_CONNECTIONS and LESS_WALK to MIN_WALK.
         */
        public ResearchPointRiActivity.PrefJourney getPrefJourney() {
            // Le vélo prime sur l'option de trajet choisie
            ResearchPointRiActivity.PrefJourney result;
            if (hasVelib) {
                result = ResearchPointRiActivity.PrefJourney.APPROACH_VLS;
            } else {
                switch (travelOptionChoice) {
                    case FASTER:
                        result = ResearchPointRiActivity.PrefJourney.MIN_WAIT;
                        break;
                    case LESS_CORRESP:
                        result = ResearchPointRiActivity.PrefJourney.MIN_CONNECTIONS;
                        break;
                    case LESS_WALK:
                        result = ResearchPointRiActivity.PrefJourney.MIN_WALK;
                        break;
                    default:
                        result = ResearchPointRiActivity.PrefJourney.MIN_WAIT;
                        break;
                }
            }
            return result;
        }

        /**
         * @return PrefModes.BICYCLE.getApixValue() when velib is selected, or null otherwise
         */
        public String getApproachModes() {
            return (hasVelib) ? ResearchPointRiActivity.PrefModes.BICYCLE.getApixValue() : null;
        }

        /**
         * KLAXIT n'est ajouté que si aucun autre mode précédent n'est sélectionné
         *
         * @return List<ResearchPointRiActivity.PrefModes> the list of prefModes
         */
        public List<ResearchPointRiActivity.PrefModes> getPrefModesList() {
            // Modes are added in a fixed order. With the defaults the list is RER_TRANSILIEN,
            // METRO, BUS, TRAM, BICYCLE, SCOOTER. With only hasKlaxit and hasScooter true, it is
            // KLAXIT, SCOOTER.
            List<ResearchPointRiActivity.PrefModes> prefModesList = new ArrayList<>();

            if (hasRER) {
                prefModesList.add(ResearchPointRiActivity.PrefModes.RER_TRANSILIEN);
            }

            if (hasMetro) {
                prefModesList.add(ResearchPointRiActivity.PrefModes.METRO);
            }

            if (hasBus) {
                prefModesList.add(ResearchPointRiActivity.PrefModes.BUS);
            }

            if (hasTram) {
                prefModesList.add(ResearchPointRiActivity.PrefModes.TRAM);
            }

            if (hasVelib) {
                prefModesList.add(ResearchPointRiActivity.PrefModes.BICYCLE);
            }

            if (hasKlaxit && prefModesList.isEmpty()) {
                prefModesList.add(ResearchPointRiActivity.PrefModes.KLAXIT);
            }

            if (hasScooter) {
                prefModesList.add(ResearchPointRiActivity.PrefModes.SCOOTER);
            }

            return prefModesList;
        }

        /**
         * Public accessors for flags whose fields are package-private.
         */
        public boolean hasKlaxit() {
            return hasKlaxit;
        }

        public boolean hasScooter() {
            return hasScooter;
        }

        public boolean isAccessibility() {
            return hasAccessibility;
        }
    }

    /**
     * Swaps the texts first, which fires both text watchers while mStart and mEnd still hold the
     * old points, then swaps the points and refreshes the button.
     */
    private void switchFields() {
        final String depart = mEditTextDeparture.getText().toString();
        final String arrivee = mEditTextArrival.getText().toString();
        mEditTextDeparture.setText(arrivee);
        mEditTextArrival.setText(depart);
        // setSelection can throw IndexOutOfBoundsException here; it is logged and the swap
        // continues.
        try
        {
            mEditTextDeparture.setSelection(mEditTextDeparture.getText().length());

        }
        catch(IndexOutOfBoundsException e)
        {
            L.d("catch de setSelection dans ResearchRiView");
        }
        try
        {
            mEditTextArrival.setSelection(mEditTextArrival.getText().length());

        }
        catch(IndexOutOfBoundsException e)
        {
            L.d("catch de setSelection dans ResearchRiView");
        }


        final RIStartEndPoint temp = getStartPoint();
        mStart = getEndPoint();
        mEnd = temp;
        updateButtonResearch();
        updateButtonResearchVisibleState();
        // Requires a listener to be set.
        mListener.onDepartureArrivalSwitched();
    }

    public RIStartEndPoint getStartPoint() {
        return mStart;
    }

    public RIStartEndPoint getEndPoint() {
        return mEnd;
    }

    /**
     * Needs both pop-ins to be attached through their setters.
     */
    public boolean isAnyOptionOpened() {
        return (mTimePopIn.isOpen() || mOptionsPopIn.isOpen());
    }

    /**
     * Closes both pop-ins without reporting data, tells the listener they are closed and clears
     * mMustUseOptions, so a later getOptionsData returns null.
     */
    public void forceCloseOptionOpened() {
        if (isAnyOptionOpened()) {
            mTimePopIn.closeWithoutAction();
            mOptionsPopIn.closeWithoutAction();
            setOptionsOpened(false);
            mMustUseOptions = false;
        }
    }

    /**
     * Any report from a pop-in marks the options as in use and tells the listener the pop-ins are
     * closed, even when datas is null.
     */
    @Override
    public void onModifyDataFromPopIn(BottomPopInView.FinalData datas, int id) {
        mMustUseOptions = true;
        mListener.onOptionsOpenedClosed(false);
        if (datas != null) {
            switch (id) {
                case POPIN_TIME:
                    FinalTimeData timeData = (FinalTimeData) datas;
                    setNewSelectedDate(timeData);
                    // From now on, reopening the time pop-in shows this choice, even when its type
                    // is IMMEDIAT.
                    mTimeChanged = true;
                    break;
                case POPIN_OPTIONS:
                    optionsDatas = (FinalOptionDatas) datas;
                    break;
            }
        }
    }

    public void setOptionsOpened(boolean bol) {
        mListener.onOptionsOpenedClosed(bol);
    }

    /**
     * Detaches the previous pop-in first so that only the current one reports to this view.
     */
    public void setOptionsPopIn(ResearchRiOptionsView options) {
        if (mOptionsPopIn != null) {
            mOptionsPopIn.setBottomPopInListener(null);
        }
        mOptionsPopIn = options;
        mOptionsPopIn.setBottomPopInListener(this);

    }

    public void setResearchRiTimeView(ResearchRiTimePopInView riTime) {
        if (mTimePopIn != null) {
            mTimePopIn.setBottomPopInListener(null);
        }
        mTimePopIn = riTime;
        mTimePopIn.setBottomPopInListener(this);
    }

    /**
     * Null unless options were applied. Otherwise each call merges the modes and journey option
     * from optionsDatas with the date and type from timeDatas into a new OptionsData.
     */
    public final OptionsData getOptionsData() {
        return (mMustUseOptions) ?
                new OptionsData(
                        optionsDatas.modes.hasRER,
                        optionsDatas.modes.hasMetro,
                        optionsDatas.modes.hasBus,
                        optionsDatas.modes.hasTram,
                        optionsDatas.modes.hasVelib,
                        optionsDatas.modes.hasAccessibility,
                        optionsDatas.modes.hasKlaxit,
                        optionsDatas.modes.hasScooter,
                        optionsDatas.travelOptionChoice,
                        timeDatas.date, timeDatas.type) : null;
    }

    public DateType getSelectedDateType() {
        return timeDatas.type;
    }

    /**
     * Always stores the value, but writes the labels only once the time views exist. IMMEDIAT
     * shows mNow; DEPARTURE and ARRIVAL show the date formatted with DATE. Precondition: datas is
     * non-null, since its type is read.
     */
    private void setNewSelectedDate(FinalTimeData datas) {
        timeDatas = datas;
        if (mTimeStartTxt != null && mTimeStartOn != null) {
            if (datas.type == DateType.IMMEDIAT) {
                mTimeStartTxt.setText(mStartTxts[0]);
                mTimeStartOn.setText(mNow);
            } else if (datas.type == DateType.DEPARTURE) {
                mTimeStartTxt.setText(mStartTxts[1]);
                mTimeStartOn.setText(DATE.format(datas.date));
            } else if (datas.type == DateType.ARRIVAL) {
                mTimeStartTxt.setText(mStartTxts[2]);
                mTimeStartOn.setText(DATE.format(datas.date));
            }
        }
    }

    /**
     * Enabling gives both fields plain text input; disabling returns them to the state set in
     * initSearchField.
     */
    public void enableEditFields(boolean enable) {
        if (enable) {
            if (mEditTextDeparture != null) {
                mEditTextDeparture.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            if (mEditTextArrival != null) {
                mEditTextArrival.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        } else {
            if (mEditTextDeparture != null) {
                mEditTextDeparture.setInputType(InputType.TYPE_NULL);
            }
            if (mEditTextArrival != null) {
                mEditTextArrival.setInputType(InputType.TYPE_NULL);
            }
        }
    }

    /**
     * Restores the time to now with IMMEDIAT, the default modes and no applied options. Only the
     * arrival text is cleared; mStart, mEnd and the departure text keep their values. Clearing
     * fires the arrival text watcher.
     */
    public void reset() {
        mMustUseOptions = false;
        mTimeChanged = false;
        Date today = new Date();
        setNewSelectedDate(new FinalTimeData(today, DateType.IMMEDIAT));
        OptionsData defaultdatas = OptionsData.getDefaultOptionsDataModes();
        optionsDatas = new FinalOptionDatas(new FinalModeDatas(defaultdatas.hasRER,
                defaultdatas.hasMetro,
                defaultdatas.hasBus,
                defaultdatas.hasTram,
                defaultdatas.hasVelib,
                defaultdatas.hasAccessibility,
                defaultdatas.hasKlaxit,
                defaultdatas.hasScooter),
                defaultdatas.travelOptionChoice);
        if (mEditTextArrival != null) {
            mEditTextArrival.getText().clear();
        }
    }

}
