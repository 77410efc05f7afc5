/*
 * Hosts the login tabs and runs the account, register and guest flows. Each attempt sets the
 * screen busy and runs the AuthRepository call on one background thread. It then posts back to the
 * UI thread. On success, login and guest store their token and open MainActivity, while register
 * shows a dialog and switches to the account tab. On failure, the screen leaves the busy state and
 * the exception message is mapped to a user-facing string. The fragments start these flows, and
 * setBusy reaches back into them to lock their forms.
 */
package com.syterix.injector.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.auth.LoginCredentialsStore;
import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.data.AuthRepository;
import com.syterix.injector.databinding.ActivityLoginBinding;
import com.syterix.injector.worker.NotificationScheduler;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LoginActivity extends AppCompatActivity {

    /**
     * When this extra is true on a fresh start, an access-denied toast is shown once.
     */
    public static final String EXTRA_SESSION_REVOKED = "fmt_extra_session_revoked";

    private static final String TAG = "FMT_LoginActivity";

    /**
     * A single thread runs the network attempts one after another, never at the same time.
     */
    private final Executor io = Executors.newSingleThreadExecutor();
    private ActivityLoginBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.loginPager.setAdapter(new LoginPagerAdapter(this));
        // The mediator labels position 0 as the account tab and every other position as the
        // register tab.
        new TabLayoutMediator(
                        binding.loginTabs,
                        binding.loginPager,
                        (tab, position) -> {
                            if (position == 0) {
                                tab.setText(R.string.login_tab_account);
                            } else {
                                tab.setText(R.string.login_tab_register);
                            }
                        })
                .attach();

        // The savedInstanceState check keeps the toast from showing again after a configuration
        // change recreates the activity.
        if (savedInstanceState == null
                && getIntent() != null
                && getIntent().getBooleanExtra(EXTRA_SESSION_REVOKED, false)) {
            Toast.makeText(this, R.string.error_access_denied_message, Toast.LENGTH_LONG).show();
        }
    }

    private void setBusy(boolean busy) {
        binding.loginProgress.setVisibility(busy ? View.VISIBLE : View.GONE);
        // While busy, the progress bar is visible and swiping between pages and the tabs are
        // disabled.
        binding.loginPager.setUserInputEnabled(!busy);
        binding.loginTabs.setEnabled(!busy);
        // Posting to the pager delays the fragment form toggle to a later pass of the UI loop,
        // after pending view work has run.
        binding.loginPager.post(() -> applyFormEnabledToFragments(!busy));
    }

    private void applyFormEnabledToFragments(boolean enabled) {
        // Goes through every attached fragment. Fragments without a view ignore the call through
        // their own binding null check.
        List<Fragment> list = getSupportFragmentManager().getFragments();
        for (Fragment f : list) {
            if (f instanceof LoginAccountFragment account) {
                account.setFormEnabled(enabled);
            } else if (f instanceof LoginRegisterFragment register) {
                register.setFormEnabled(enabled);
            } else if (f instanceof LoginGuestFragment guest) {
                guest.setGuestButtonEnabled(enabled);
            }
        }
    }

    void attemptGuest() {
        // On success the busy state is not cleared, because goMain finishes this activity.
        setBusy(true);
        io.execute(
                () -> {
                    try {
                        String tok =
                                InjectorApplication.from(this)
                                        .authRepository()
                                        .registerGuestSession();
                        runOnUiThread(
                                () -> {
                                    // The guest token is written on the UI thread before
                                    // MainActivity is started.
                                    InjectorApplication.from(this).sessionStore().setGuestToken(tok);
                                    goMain();
                                });
                    } catch (Exception e) {
                        runOnUiThread(
                                () -> {
                                    setBusy(false);
                                    String raw = e.getMessage();
                                    // The exception class name is logged when the exception has no
                                    // message.
                                    Log.w(
                                            TAG,
                                            "attemptGuest failed: "
                                                    + (raw != null ? raw : e.getClass().getSimpleName()));
                                    String toastMsg =
                                            resolveServerUserMessage(raw, R.string.server_error_generic);
                                    Toast.makeText(this, toastMsg, Toast.LENGTH_LONG).show();
                                });
                    }
                });
    }

    void attemptLogin(String u, String p, boolean rememberMe) {
        // The caller has already trimmed the username, so a username of spaces only is rejected
        // here too.
        if (u.isEmpty() || p.isEmpty()) {
            Toast.makeText(this, R.string.error_login_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        setBusy(true);
        SessionStore session = InjectorApplication.from(this).sessionStore();
        // The remember-me choice and the username are saved before the request, so they stay saved
        // even if the login fails.
        session.setRememberMe(rememberMe);
        session.setSavedUsername(u);

        io.execute(
                () -> {
                    try {
                        String jwt =
                                InjectorApplication.from(this)
                                        .authRepository()
                                        .login(this, u, p);
                        runOnUiThread(
                                () -> {
                                    // With remember-me on the password is saved, and otherwise it
                                    // is cleared, so unchecking the box removes a password saved
                                    // earlier.
                                    session.setJwt(jwt);
                                    if (rememberMe) {
                                        LoginCredentialsStore.savePassword(this, p);
                                    } else {
                                        LoginCredentialsStore.clear(this);
                                    }
                                    goMain();
                                });
                    } catch (Exception e) {
                        runOnUiThread(
                                () -> {
                                    setBusy(false);
                                    String msg = e.getMessage();
                                    Log.w(
                                            TAG,
                                            "attemptLogin failed: "
                                                    + (msg != null ? msg : e.getClass().getSimpleName()));
                                    // The exact message "INVALID_CREDENTIALS" gets its own dialog
                                    // title, and the return skips the generic dialog below.
                                    if ("INVALID_CREDENTIALS".equals(msg)) {
                                        new MaterialAlertDialogBuilder(this)
                                                .setTitle(R.string.login_error_invalid_credentials_title)
                                                .setMessage(R.string.login_error_invalid_credentials)
                                                .setPositiveButton(android.R.string.ok, null)
                                                .show();
                                        return;
                                    }
                                    // "SERVER_CONFIG_ERROR" is matched exactly. Otherwise the kind
                                    // from AuthRepository is used: 1 means multi-device, 4 means
                                    // banned and 2 means email verification. Any other kind falls
                                    // through to the server's own text.
                                    Integer mappedRes = null;
                                    if ("SERVER_CONFIG_ERROR".equals(msg)) {
                                        mappedRes = R.string.login_error_server_config;
                                    } else {
                                        int kind = AuthRepository.loginFailurePresentationKind(msg);
                                        if (kind == 1) {
                                            mappedRes = R.string.login_error_hwid_multi_device;
                                        } else if (kind == 4) {
                                            mappedRes = R.string.login_error_account_banned;
                                        } else if (kind == 2) {
                                            mappedRes = R.string.login_error_email_verify;
                                        }
                                    }
                                    MaterialAlertDialogBuilder dlg =
                                            new MaterialAlertDialogBuilder(this)
                                                    .setTitle(R.string.login_error_detail_title)
                                                    .setPositiveButton(android.R.string.ok, null);
                                    if (mappedRes != null) {
                                        dlg.setMessage(mappedRes);
                                    } else {
                                        // With no mapped string, the server text goes through the
                                        // length and prefix filter, and the generic login message
                                        // is the fallback.
                                        dlg.setMessage(
                                                resolveServerUserMessage(
                                                        msg, R.string.login_error_generic_login));
                                    }
                                    dlg.show();
                                });
                    }
                });
    }

    void attemptRegister(String username, String email, String pw, String pw2) {
        // pw2 is not checked for being empty here, but because pw is not empty, an empty pw2 fails
        // the mismatch check below.
        if (username.isEmpty() || email.isEmpty() || pw.isEmpty()) {
            Toast.makeText(this, R.string.register_error_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!pw.equals(pw2)) {
            Toast.makeText(this, R.string.register_error_password_mismatch, Toast.LENGTH_SHORT).show();
            return;
        }
        setBusy(true);
        io.execute(
                () -> {
                    try {
                        InjectorApplication.from(this)
                                .authRepository()
                                .register(username, email, pw, pw2);
                        runOnUiThread(
                                () -> {
                                    setBusy(false);
                                    new MaterialAlertDialogBuilder(this)
                                            .setTitle(R.string.register_success_title)
                                            .setMessage(R.string.register_success)
                                            .setCancelable(false)
                                            .setPositiveButton(
                                                    android.R.string.ok,
                                                    (d, w) ->
                                                            binding.loginPager.setCurrentItem(0, true))
                                            .show();
                                });
                    } catch (Exception e) {
                        runOnUiThread(
                                () -> {
                                    setBusy(false);
                                    String raw = e.getMessage();
                                    Log.w(
                                            TAG,
                                            "attemptRegister failed: " + (raw != null ? raw : e.getClass().getSimpleName()));
                                    String userMsg = resolveRegisterUserMessage(raw);
                                    new MaterialAlertDialogBuilder(this)
                                            .setTitle(R.string.register_error_title)
                                            .setMessage(userMsg)
                                            .setPositiveButton(android.R.string.ok, null)
                                            .show();
                                });
                    }
                });
    }

    /**
     * Turns a failed register message into a localized string by matching keywords against the
     * extracted snippet in a fixed order. Password rules are checked only when the text contains
     * "pass". The first rule that matches wins, so "password needs a special character and a
     * number" maps to the special-character string. A password message that matches no password
     * rule goes on to the email and username checks.
     */
    private String resolveRegisterUserMessage(@Nullable String raw) {
        String snippet = AuthRepository.loginFailureUserMessage(raw);
        if (snippet == null || snippet.isEmpty()) {
            return getString(R.string.server_error_generic);
        }
        // The config error is checked on both the snippet and the raw message, so it is caught
        // either way.
        if ("SERVER_CONFIG_ERROR".equals(snippet) || "SERVER_CONFIG_ERROR".equals(raw)) {
            return getString(R.string.login_error_server_config);
        }
        String low = snippet.toLowerCase(Locale.ROOT);
        if (low.contains("password") || low.contains("pass")) {
            if (low.contains("special")) {
                return getString(R.string.register_error_password_special_char);
            }
            if (low.contains("uppercase") || low.contains("upper-case") || low.contains("capital")) {
                return getString(R.string.register_error_password_uppercase);
            }
            if (low.contains("lowercase") || low.contains("lower-case")) {
                return getString(R.string.register_error_password_lowercase);
            }
            if (low.contains("digit") || low.contains("number") || low.contains("numeric")) {
                return getString(R.string.register_error_password_digit);
            }
            // "short" alone is enough here, so any password text mentioning "short" is reported as
            // too short unless an earlier rule matched.
            if (low.contains("too short")
                    || low.contains("minimum")
                    || low.contains("at least")
                    || low.contains("short")
                    || low.contains("length")) {
                return getString(R.string.register_error_password_too_short);
            }
            if (low.contains("mismatch")
                    || low.contains("not match")
                    || low.contains("do not match")
                    || low.contains("don't match")
                    || low.contains("dont match")) {
                return getString(R.string.register_error_password_mismatch);
            }
        }
        // An email message maps to "email taken" before "email invalid", so text containing both
        // kinds of words reports it as taken.
        if (low.contains("email")) {
            if (low.contains("taken")
                    || low.contains("already")
                    || low.contains("exist")
                    || low.contains("in use")) {
                return getString(R.string.register_error_email_taken);
            }
            if (low.contains("invalid") || low.contains("format") || low.contains("not valid")) {
                return getString(R.string.register_error_email_invalid);
            }
        }
        // A username message needs both a username word and a taken-style word. Any other username
        // message falls through to the generic filter.
        if ((low.contains("username") || low.contains("pseudo") || low.contains("user name"))
                && (low.contains("taken")
                        || low.contains("already")
                        || low.contains("exist")
                        || low.contains("in use"))) {
            return getString(R.string.register_error_username_taken);
        }
        // Text that was not mapped is shown as it is only if it is 3 to 240 characters long and
        // does not start with a server-error prefix. A 2-character snippet, for example, becomes
        // the generic error.
        if (snippet.length() < 3
                || snippet.length() > 240
                || low.startsWith("server_error")
                || low.startsWith("server error")) {
            return getString(R.string.server_error_generic);
        }
        return snippet;
    }

    /**
     * Applies the same empty, prefix and length filter as the register path, without keyword
     * mapping. The caller chooses the fallback string.
     */
    private String resolveServerUserMessage(@Nullable String raw, int fallbackRes) {
        String snippet = AuthRepository.loginFailureUserMessage(raw);
        if (snippet == null || snippet.isEmpty()) {
            return getString(fallbackRes);
        }
        String low = snippet.toLowerCase(Locale.ROOT);
        if (low.startsWith("server_error") || low.startsWith("server error")) {
            return getString(fallbackRes);
        }
        if (snippet.length() < 3 || snippet.length() > 240) {
            return getString(fallbackRes);
        }
        return snippet;
    }

    private void goMain() {
        // A new session gets its background work back if a revocation had stopped it.
        NotificationScheduler.enableForSession(this);
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TASK together with NEW_TASK removes this activity's task, so Back from
        // MainActivity does not return to login.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }
}
