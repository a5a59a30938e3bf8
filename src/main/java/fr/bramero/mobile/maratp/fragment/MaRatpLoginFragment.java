/*
 * Builds the login screen and hands its widgets to a MaRatpLoginPresenter, which is created in
 * onCreate with a new MaRatpLoginModel. The presenter is given the mail, password, login and
 * forgot-password views before updateUI runs. The host must implement
 * OnMaRatpLoginFragmentListener, and fireUserConnected forwards a completed login to it, doing
 * nothing once the fragment is detached. onResume hides the keyboard, clears focus from both
 * fields and their layouts, and moves focus to the login button so neither field shows as active
 * when the screen reappears.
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
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.lansavo.ratp.R;
import com.lansavo.ratp.abstracts.RatpFragment;
import com.lansavo.ratp.util.TextUtils;
import com.lansavo.ratp.views.ParisineButton;
import com.lansavo.ratp.views.ParisineTextView;

import fr.bramero.mobile.maratp.MaRatpLoginModel;
import fr.bramero.mobile.maratp.activity.MaRatpActivity;
import fr.bramero.mobile.maratp.presenter.MaRatpLoginPresenter;
import fr.bramero.mobile.views.PasswordVisibleParisineTextInputEditText;

public class MaRatpLoginFragment extends RatpFragment {

    public static final String TAG = MaRatpLoginFragment.class.getSimpleName();

    /**
     * Implemented by the host to receive the user name and account type after a login.
     */
    public interface OnMaRatpLoginFragmentListener {
        void onUserConnected(String username, String accountType);
    }

    private OnMaRatpLoginFragmentListener mListener;

    private MaRatpLoginPresenter mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Fails at attach time if the host does not implement the callback, instead of losing the
        // login result later.
        if (context instanceof OnMaRatpLoginFragmentListener) {
            mListener = (OnMaRatpLoginFragmentListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnMaRatpLoginFragmentListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that no callback reaches a host the fragment has left; fireUserConnected
        // checks for this null.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each onCreate starts from an empty model, and savedInstanceState is not read here.
        MaRatpLoginModel maRatp = new MaRatpLoginModel();
        // The presenter must exist before onCreateView, which passes every widget to it.
        mPresenter = new MaRatpLoginPresenter(this, maRatp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_maratp_login, container, false);

        ParisineTextView title = (ParisineTextView) rootView.findViewById(R.id.maratp_login_title);
        title.setText(TextUtils.highlightMaRatp(getString(R.string.maratp), true));

        //Setting mail layout
        TextInputLayout textInputLayout = (TextInputLayout) rootView.findViewById(R.id.maratp_login_layout_email);
        TextInputEditText mailEditText = (TextInputEditText) rootView.findViewById(R.id.maratp_login_email);
        // Combines the text class with the email-address variation so the keyboard offers an email
        // layout.
        mailEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        // The presenter receives both the layout and its edit text, keeping hint or error display
        // and the input together.
        mPresenter.initMail(textInputLayout, mailEditText);

        //Setting password layout
        TextInputLayout passwordLayout = (TextInputLayout) rootView.findViewById(R.id.maratp_login_layout_password);
        PasswordVisibleParisineTextInputEditText passwordEditText = (PasswordVisibleParisineTextInputEditText) rootView.findViewById(R.id.maratp_login_password);
        // The password uses PasswordVisibleParisineTextInputEditText rather than a plain
        // TextInputEditText, and the presenter sets it up with its layout.
        mPresenter.initPassword(passwordLayout, passwordEditText);

        // Login button
        ParisineButton login = (ParisineButton) rootView.findViewById(R.id.maratp_login);
        mPresenter.initLoginButton(login);

        // Forgot password ?
        TextView forgot = (TextView) rootView.findViewById(R.id.maratp_login_forgot);
        mPresenter.initForgotButton(forgot);

        // Mandatory fields
        ParisineTextView mandatoryFields = (ParisineTextView) rootView.findViewById(R.id.maratp_login_mandatoryfields);
        // Only the span from index 0 to 1 (exclusive end) is coloured, so just the first character
        // of the message turns green.
        Spannable mandatoryFieldsSpannable = new SpannableString(getString(R.string.maratp_error_mandatory_field));
        mandatoryFieldsSpannable.setSpan(
                new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.maratp_green)),
                0, 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        mandatoryFields.setText(mandatoryFieldsSpannable);

        // Mise à jour du UI
        mPresenter.updateUI();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Done on every resume, as in the home fragment, so the drawer indicator comes back when
        // this screen is shown again.
        getDrawerToggle().setDrawerIndicatorEnabled(true);

        Activity ac = getActivity();
        // The cast means a host other than MaRatpActivity would throw ClassCastException.
        if (ac != null)
            ((MaRatpActivity) ac).displayHomeButton();

        // On enlève le focus du champ de text
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getView is non-null here because onCreateView always returns the inflated root.
        View vMail = getView().findViewById(R.id.maratp_login_email);
        // The keyboard is hidden through each field's window token, and then that field's focus is
        // cleared.
        imm.hideSoftInputFromWindow(vMail.getWindowToken(), 0);
        vMail.clearFocus();
        View vPassword = getView().findViewById(R.id.maratp_login_password);
        imm.hideSoftInputFromWindow(vPassword.getWindowToken(), 0);
        vPassword.clearFocus();

        TextInputLayout tilEmail = (TextInputLayout) getView().findViewById(R.id.maratp_login_layout_email);
        // Hint animation is turned off around clearFocus so the floating hint settles without
        // animating, then turned back on for later user input.
        tilEmail.setHintAnimationEnabled(false);
        tilEmail.clearFocus();
        tilEmail.setHintAnimationEnabled(true);
        TextInputLayout tilPassword = (TextInputLayout) getView().findViewById(R.id.maratp_login_layout_password);
        tilPassword.setHintAnimationEnabled(false);
        tilPassword.clearFocus();
        tilPassword.setHintAnimationEnabled(true);
        View v = getView().findViewById(R.id.maratp_login);
        // Focus is parked on the login button so that neither text field takes it back after being
        // cleared.
        v.requestFocus();
    }

    public void fireUserConnected(String username, String accountType) {
        // Does nothing when called after onDetach has cleared the listener.
        if (mListener != null) {
            mListener.onUserConnected(username, accountType);
        }
    }

}
