/*
 * Shows the first signup screen, offering Facebook, Google, Apple and email signup plus a link to
 * email login. The presenter and social auth manager are injected in every onStart and torn down
 * in onStop, so they are non-null only between those calls, and the Apple button is wired right
 * after injection. Moving to other signup steps goes through the hosting activity's
 * SwapFragmentListener, captured in onAttach. The SignupView callbacks either finish the activity
 * with RESULT_OK, open another activity, or hand over to a further step, and one shared timestamp
 * debounces all entry buttons.
 */
package com.welrivex.yourparkingspace.signup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.welrivex.yourparkingspace.LoadingDialog;
import com.welrivex.yourparkingspace.R;
import com.welrivex.yourparkingspace.Utils;
import com.welrivex.yourparkingspace.VerticalImageSpan;
import com.welrivex.yourparkingspace.YpsApp;
import com.welrivex.yourparkingspace.common.BaseFragment;
import com.welrivex.yourparkingspace.eventbus.ErrorEvent;
import com.welrivex.yourparkingspace.models.Self;
import com.welrivex.yourparkingspace.models.analytics.LoginType;
import com.welrivex.yourparkingspace.modules.AuthModule;
import com.welrivex.yourparkingspace.onboarding.registration.SocialAuthFragmentManager;
import com.welrivex.yourparkingspace.onboarding.registration.SocialLoginFragmentModule;
import com.welrivex.yourparkingspace.signup.marketing.MarketingActivity;
import com.welrivex.yourparkingspace.signup.socialregister.SocialConflictActivity;
import com.welrivex.yourparkingspace.views.IconMaterialButton;
import com.willowtreeapps.signinwithapplebutton.view.SignInWithAppleButton;

import javax.inject.Inject;

public class SignupFragment extends BaseFragment implements SignupView {

    TextView registrationLogin;
    @Inject
    SignupPresenter presenter;
    @Inject
    SocialAuthFragmentManager socialAuthManager;
    IconMaterialButton signupFacebook;
    Button signupGoogle;

    SignInWithAppleButton signInWithAppleButton;

    /**
     * -1 means no click yet. It is shared by every entry handler, so a click on any one blocks the
     * others for 1000 ms. Example: Facebook at t=0, Google at t=800 is ignored (800 is not over
     * 1000), Google at t=1001 goes through.
     */
    private long prevClick = -1L;
    private SwapFragmentListener listener;
    private Unbinder unbinder;
    /**
     * Request code for SocialConflictActivity; onActivityResult uses it to tell that result apart
     * from social login results.
     */
    private static final int REQUEST_SOCIAL_LOGIN = 285;


    /**
     * Shows the loading dialog and records the login type before handing over to the social auth
     * manager.
     */
    public void onSignupFacebookClicked() {
        boolean clickable = (prevClick == -1 || (System.currentTimeMillis() - prevClick) > 1000);
        if (clickable) {
            prevClick = System.currentTimeMillis();
            showLoading();
            initLoginEvent(LoginType.FACEBOOK);
            updateRegistrationEventLoginType(LoginType.FACEBOOK);
            socialAuthManager.facebookLogin();
        }
    }


    public void onSignupGoogleClicked() {
        boolean clickable = (prevClick == -1 || (System.currentTimeMillis() - prevClick) > 1000);
        if (clickable) {
            prevClick = System.currentTimeMillis();
            showLoading();
            initLoginEvent(LoginType.GOOGLE);
            updateRegistrationEventLoginType(LoginType.GOOGLE);
            socialAuthManager.googleLogin();
        }}


    /**
     * Needs the host listener, shows no loading dialog, and passes null to continueSignup, which
     * opens the FirstName step.
     */
    public void onSignupCreateClicked() {
        boolean clickable = (prevClick == -1 || (System.currentTimeMillis() - prevClick) > 1000);
        if (listener != null && clickable) {
            prevClick = System.currentTimeMillis();
            updateRegistrationEventLoginType(LoginType.EMAIL);
            continueSignup(null);
        }
    }

    private void updateRegistrationEventLoginType(LoginType loginType) {
        analyticsManager.getAccountRegistrationEvent().setLoginType(loginType);
    }

    private void initLoginEvent(LoginType loginType) {
        analyticsManager.initLoginEvent(loginType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater2 = LayoutInflater.from(getContext());

        View v = inflater2.inflate(R.layout.fragment_signup, container, false);
        unbinder = ButterKnife.bind(this, v);

        // Makes the login-button text inside the registration message a coloured link; it uses the
        // same 1-second debounce as the buttons and opens the LoginEmail step.
        Utils.addLinkToSubstring(registrationLogin, getString(R.string.registration_login_text), getString(R.string.registration_login_btn),  ContextCompat.getColor(getContext(), R.color.ypsAccentColor), new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                boolean clickable = (prevClick == -1 || (System.currentTimeMillis() - prevClick) > 1000);
                if (listener != null && clickable) {
                    prevClick = System.currentTimeMillis();
                    initLoginEvent(LoginType.EMAIL);
                    listener.openFragment(SignupStep.LoginEmail, true, null);
                }
            }
        });

        addGoogleButtonLogo();

        return v;
    }

    private void addGoogleButtonLogo() {
        Drawable d = ContextCompat.getDrawable(requireContext(), R.drawable.ic_google_btn_logo);
        // Bounds are set explicitly because a Drawable's default bounds are empty, which would
        // draw the logo at zero size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        CharSequence text = getString(R.string.signup_google);
        Spannable s = new SpannableString(text);
        VerticalImageSpan verticalImageSpan = new VerticalImageSpan(d);
        // The image span covers the first three characters of the signup_google label.
        s.setSpan(verticalImageSpan, 0, 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        signupGoogle.setText(s);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement SwapFragmentListener, listener stays null and the
        // navigation handlers do nothing.
        if (context instanceof SwapFragmentListener) {
            listener = (SwapFragmentListener)context;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A social-conflict result of RESULT_OK finishes the activity with RESULT_OK; any other
        // result code is ignored. Other request codes go to super and then to the social auth
        // manager.
        if (requestCode == REQUEST_SOCIAL_LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            try {
                socialAuthManager.handleActivityResult(requestCode, resultCode, data);
            } catch (NullPointerException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void openMain() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * Logs the email registration success, opens MarketingActivity with allowSearch set, then
     * finishes this activity with RESULT_OK.
     */
    @Override
    public void openRegisterSuccess() {
        analyticsManager.logRegistrationSuccessEmail();
        Intent intent = new Intent(getContext(), MarketingActivity.class);
        intent.putExtra("allowSearch", true);
        startActivity(intent);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
    @Override
    public void openLogin() {
        if (listener != null) {
            listener.openFragment(SignupStep.LoginEmail, true, null);
        }
    }

    @Override
    public void continueSignup(Self self) {
        if (listener == null) return;

        // A non-null Self hands the flow to the host's continueSignup; null starts the email flow
        // at the FirstName step.
        if (self != null) {
            listener.continueSignup();
        } else {
            listener.openFragment(SignupStep.FirstName, true, null);
        }
    }

    @Override
    public void continueAppleSignup() {
        if(listener != null) {
            listener.continueAppleSignup();
        }
    }

    @Override
    public void showLoading() {
        // Reuses the dialog found by tag, and the isAdded check keeps it from being shown a second
        // time.
        LoadingDialog fragment = (LoadingDialog)getChildFragmentManager().findFragmentByTag("loadingDialog");
        if (fragment == null) {
            fragment = LoadingDialog.newInstance(getString(R.string.loading));
        }
        if (!fragment.isAdded()) {
            fragment.show(getChildFragmentManager(), "loadingDialog");
        }
    }

    @Override
    public void hideLoading() {
        LoadingDialog fragment = (LoadingDialog)getChildFragmentManager().findFragmentByTag("loadingDialog");
        if (fragment != null) {
            fragment.dismiss();
        }
    }


    @Override
    public void showError(ErrorEvent event) {
        // The snackbar is anchored to the Facebook button.
        Snackbar.make(signupFacebook, event.getError(getContext()), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void openSocialConflict() {
        Intent intent = new Intent(getContext(), SocialConflictActivity.class);
        startActivityForResult(intent, REQUEST_SOCIAL_LOGIN);
    }

    @Override
    public void onStart() {
        // A new component is built on every start; SignupModule receives this fragment as the
        // view, and the context is cast to AppCompatActivity, so the host must be one.
        DaggerSignupComponent.builder()
                .appComponent(((YpsApp)getActivity().getApplication()).getAppComponent())
                .authModule(new AuthModule())
                .signupModule(new SignupModule(this))
                .socialLoginFragmentModule(new SocialLoginFragmentModule(this, getContext(), con -> {}, (AppCompatActivity)getContext()))
                .build()
                .inject(this);
        // Needs the socialAuthManager injected just above.
        socialAuthManager.setupAppleLogin(signInWithAppleButton, getChildFragmentManager());
        super.onStart();
    }

    @Override
    public void onStop() {
        // The null check stops a second teardown; the fields are nulled so the next onStart
        // injects fresh instances.
        if (presenter != null) {
            socialAuthManager.onDestroy();
            presenter.onDestroy();
            presenter = null;
            socialAuthManager = null;
        }
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings created in onCreateView.
        unbinder.unbind();
    }

    @Override
    public String screenName() {
        return "Main Sign in";
    }
}
