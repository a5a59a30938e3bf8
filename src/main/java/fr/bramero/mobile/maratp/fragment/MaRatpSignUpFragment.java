/*
 * Builds the sign-up screen and hands its views to a MaRatpSignUpPresenter, which owns the
 * validation and submission logic. onAttach stores the hosting activity as the listener, onCreate
 * creates the model and presenter, and onCreateView inflates the layout and passes each group of
 * input views to the matching presenter init method. It then colours the leading characters of two
 * labels and asks the presenter to fill the form from the model. When sign-up succeeds, setResult
 * forwards the email and account type to the host, as long as the fragment is still attached.
 */
package fr.bramero.mobile.maratp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.views.ParisineButton;
import com.lansavo.ratp.views.ParisineTextView;

import fr.bramero.mobile.maratp.MaRatpSignUpModel;
import fr.bramero.mobile.maratp.activity.MaRatpActivity;
import fr.bramero.mobile.maratp.presenter.MaRatpSignUpPresenter;
import fr.bramero.mobile.views.PasswordVisibleParisineTextInputEditText;

public class MaRatpSignUpFragment extends RatpFragment {

    public static final String TAG = MaRatpSignUpFragment.class.getSimpleName();

    /**
     * Key under which newInstance stores the account type in the arguments bundle; getAccountType
     * reads it back with the same key.
     */
    public static final String ACCOUNT_TYPE = "ACCOUNT_TYPE";
    private MaRatpSignUpPresenter mPresenter;

    private OnMaRatpSignUpFragmentListener mListener;

    /**
     * Use this factory rather than the constructor, because getAccountType reads the account type
     * from the arguments set here.
     */
    public static MaRatpSignUpFragment newInstance(String accountType) {
        MaRatpSignUpFragment fragment = new MaRatpSignUpFragment();
        Bundle args = new Bundle();
        args.putString(ACCOUNT_TYPE, accountType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, since sign-up results are delivered only through
        // it; any other host fails at attach time rather than later.
        if (context instanceof OnMaRatpSignUpFragmentListener) {
            mListener = (OnMaRatpSignUpFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMaRatpSignUpFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach turns a late setResult call into a no-op instead of a
        // call into a detached activity.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is built in onCreate, which runs before onCreateView, so every init call
        // there finds mPresenter already set.
        MaRatpSignUpModel model = new MaRatpSignUpModel(getContext());
        mPresenter = new MaRatpSignUpPresenter(this, model);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_maratp_signup, container, false);

        RadioGroup titleRadioGroup = rootView.findViewById(R.id.title_radiogroup);
        ParisineTextView titleErrorTextView = rootView.findViewById(R.id.title_error);
        mPresenter.initTitle(titleRadioGroup, titleErrorTextView);

        TextInputLayout lastnameTextInputLayout
                = rootView.findViewById(R.id.lastname_textinputlayout);
        TextInputEditText lastnameTextInputEditText
                = rootView.findViewById(R.id.lastname_textinputedittext);
        mPresenter.initLastname(lastnameTextInputLayout, lastnameTextInputEditText);

        TextInputLayout firstnameTextInputLayout
                = rootView.findViewById(R.id.firstname_textinputlayout);
        TextInputEditText firstnameTextInputEditText
                = rootView.findViewById(R.id.firstname_textinputedittext);
        mPresenter.initFirstname(firstnameTextInputLayout, firstnameTextInputEditText);

        TextInputLayout dateBirthTextInputLayout
                = rootView.findViewById(R.id.date_birth_textinputlayout);
        TextInputEditText dateBirthTextInputEditText
                = rootView.findViewById(R.id.date_birth_textinputedittext);
        mPresenter.initDateBirth(dateBirthTextInputLayout, dateBirthTextInputEditText);

        TextInputLayout mailTextInputLayout
                = rootView.findViewById(R.id.mail_textinputlayout);
        TextInputEditText mailTextInputEditText
                = rootView.findViewById(R.id.mail_textinputedittext);
        // The email input type is set on the edit text before initMail receives it, so the
        // keyboard offers address entry.
        mailTextInputEditText.setInputType(
                InputType.TYPE_CLASS_TEXT
                | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mPresenter.initMail(mailTextInputLayout, mailTextInputEditText);

        TextInputLayout passwordTextInputLayout
                = rootView.findViewById(R.id.password_textinputlayout);
        PasswordVisibleParisineTextInputEditText passwordTextInputEditText
                = rootView.findViewById(R.id.password_textinputedittext);

        TextInputLayout passwordConfirmTextInputLayout
                = rootView.findViewById(R.id.password_confirm_textinputlayout);
        PasswordVisibleParisineTextInputEditText passwordConfirmTextInputEditText
                = rootView.findViewById(R.id.password_confirm_textinputedittext);

        // Both password fields are handed over in one call so the presenter can check them against
        // each other.
        mPresenter.initPasswordAndConfirm(
                passwordTextInputLayout, passwordTextInputEditText,
                passwordConfirmTextInputLayout, passwordConfirmTextInputEditText
        );

        CheckBox cgCheckbox = rootView.findViewById(R.id.maratp_signup_cg_checkbox);
        ParisineTextView cgMessageTextView = rootView.findViewById(R.id.cg_message);
        ParisineTextView cgErrorTextView = rootView.findViewById(R.id.cg_error);
        CheckBox newsLetterCheckBox = rootView.findViewById(R.id.maratp_signup_newsletter_checkbox);
        // The terms checkbox, its message and error views and the newsletter checkbox go to one
        // init call because the presenter handles them as a group.
        mPresenter.initCg(cgCheckbox, cgMessageTextView, cgErrorTextView, newsLetterCheckBox);

        ParisineButton sendButton = rootView.findViewById(R.id.send_button);
        mPresenter.initSendButton(sendButton);

        ParisineTextView mandatoryLabel = rootView.findViewById(R.id.mandatory_label);
        // Only the first character of the mandatory-field message is coloured green: the span
        // covers the range from 0 up to, but not including, 1.
        Spannable mandatoryLabelSpan
                = new SpannableString(getString(R.string.maratp_error_mandatory_field));
        mandatoryLabelSpan.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.maratp_green)),
                0, 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        mandatoryLabel.setText(mandatoryLabelSpan);

        ParisineTextView min16YearsOldLabel = rootView.findViewById(R.id.min_16_years_old_label);
        Spannable min16YearsOldLabelSpan
                = new SpannableString(getString(R.string.maratp_signup_age_min_message));
        // Here the span runs from 0 up to 2, so the first two characters of the minimum-age
        // message are coloured.
        min16YearsOldLabelSpan.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.maratp_green)),
                0, 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        min16YearsOldLabel.setText(min16YearsOldLabelSpan);

        // Runs only after every field has been registered above, so the model's values reach all
        // of them.
        mPresenter.updateUI();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getDrawerToggle().setDrawerIndicatorEnabled(true);
        Activity activity;

        // The hosting activity is expected to be a MaRatpActivity; the cast is skipped only when
        // the fragment currently has no activity.
        if ((activity = getActivity()) != null) {
            ((MaRatpActivity) activity).displayHomeButton();
        }
    }

    /**
     * Relies on the fragment having been created through newInstance; otherwise there is no
     * arguments bundle to read.
     */
    public String getAccountType() {
        return getArguments().getString(ACCOUNT_TYPE);
    }

    /**
     * Forwards a completed sign-up to the host, and does nothing while the fragment is detached.
     */
    public void setResult(String email, String accountType) {
        if (mListener != null) {
            mListener.onNewUserConnected(email, accountType);
        }
    }

    /**
     * Contract the host activity must implement to learn which user, and which account type, has
     * just signed up and connected.
     */
    public interface OnMaRatpSignUpFragmentListener {
        void onNewUserConnected(String userName, String accountType);
    }
}
