/*
 * Shows a dialog that blocks a game's mod until the user proves access, and runs onValidated on
 * the main thread once that happens. There are three routes: typing a key that a background check
 * confirms with the server, logging in as a premium member through a second dialog, or opening an
 * external page to get a free key. Network work runs on the supplied io executor, and each result
 * is posted back with runOnUiThread. There the progress bar is hidden and the button re-enabled
 * before any toast or dismissal. The gate dialog is passed to the member login flow so that a
 * successful login can close both dialogs.
 */
package com.syterix.injector.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.R;
import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.auth.modkey.ModKeyVerification;
import com.syterix.injector.data.AuthRepository;
import com.syterix.injector.jni.InjectorNative;
import com.syterix.injector.model.RemoteGameEntry;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Holds only static members, and the private constructor keeps it from being instantiated.
 */
public final class ModLicenseGateDialog {

    private ModLicenseGateDialog() {
    }

    /**
     * Builds and shows the gate. authTokenForApi is trimmed once and reused as gameToken for both
     * the free-key link and the server checks, while hwidHex is used unchanged.
     */
    public static void show(
            MainActivity activity,
            RemoteGameEntry entry,
            String authTokenForApi,
            String apiPhpUrl,
            String hwidHex,
            Executor io,
            Runnable onValidated
    ) {
        View root = LayoutInflater.from(activity).inflate(R.layout.dialog_mod_license_gate, null);
        TextInputEditText keyInput = root.findViewById(R.id.mod_license_key_input);
        LinearProgressIndicator progress = root.findViewById(R.id.mod_license_progress);
        MaterialButton btnValidate = root.findViewById(R.id.mod_license_btn_validate);
        MaterialButton btnFreeKey = root.findViewById(R.id.mod_license_btn_free_key);
        MaterialButton btnVipLogin = root.findViewById(R.id.mod_license_btn_vip_login);
        MaterialButton btnDiscord = root.findViewById(R.id.mod_license_btn_discord);

        String gameToken = authTokenForApi.trim();
        // Created before the listeners are attached so that the validate handler and the member
        // login flow can both dismiss this same instance.
        AlertDialog dialog = new MaterialAlertDialogBuilder(activity)
                .setView(root)
                .create();

        btnFreeKey.setOnClickListener(v -> {
            // The free-key link needs the native library. Loading is tried again on each click,
            // and the click ends with a short toast if the library is still not loaded.
            InjectorNative.loadLibrary();
            if (!InjectorNative.isLoaded()) {
                Toast.makeText(activity, R.string.mod_license_native_required, Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // The token and the hardware id each pass through InjectorNative.geu before
                // becoming query parameters. Any throwable here shows the network-error toast
                // instead of opening a page.
                String pkgEnc = InjectorNative.geu(gameToken);
                String hwEnc = InjectorNative.geu(hwidHex);
                openUrl(activity, buildModKeyPageUrl(activity, pkgEnc, hwEnc));
            } catch (Throwable e) {
                Toast.makeText(activity, R.string.mod_license_network_error, Toast.LENGTH_SHORT).show();
            }
        });

        // Member login opens a second dialog over this one and receives this dialog, so a
        // successful login can dismiss both.
        btnVipLogin.setOnClickListener(v -> showVipMemberLogin(activity, dialog, io, onValidated));

        btnDiscord.setOnClickListener(v ->
                openUrl(activity, activity.getString(R.string.fmt_discord_url)));

        btnValidate.setOnClickListener(v -> {
            // The text is required to be non-null. Blank or whitespace-only input stops here with
            // a toast and makes no network call.
            String userKey = Objects.requireNonNull(keyInput.getText()).toString().trim();
            if (userKey.isEmpty()) {
                Toast.makeText(activity, R.string.mod_license_empty_key, Toast.LENGTH_SHORT).show();
                return;
            }
            // The button is disabled and progress shown before the background work, so a second
            // tap cannot start a parallel check. Each branch below reverses both on the UI thread.
            btnValidate.setEnabled(false);
            progress.setVisibility(View.VISIBLE);
            io.execute(() -> {
                try {
                    // A two-step check. First it asks whether the key process is completed for
                    // this token and hardware id. Only if it is does it fetch the init payload,
                    // extract the server's key and compare it with the typed key.
                    boolean completed = ModKeyVerification.checkKeyCompleted(apiPhpUrl, gameToken, hwidHex);
                    if (!completed) {
                        activity.runOnUiThread(() -> {
                            progress.setVisibility(View.GONE);
                            btnValidate.setEnabled(true);
                            // An incomplete key process is not treated as an error. The user gets
                            // a long toast and can tap validate again.
                            Toast.makeText(activity, R.string.mod_license_not_completed, Toast.LENGTH_LONG).show();
                        });
                        return;
                    }
                    String inner = ModKeyVerification.fetchInitInnerJson(apiPhpUrl, gameToken, hwidHex);
                    String serverKey = ModKeyVerification.extractServerKeyBlob(inner);
                    boolean ok = ModKeyVerification.keysMatchUserInput(userKey, serverKey);
                    activity.runOnUiThread(() -> {
                        progress.setVisibility(View.GONE);
                        btnValidate.setEnabled(true);
                        if (!ok) {
                            Toast.makeText(activity, R.string.mod_license_invalid_key, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The gate is dismissed before onValidated runs, so it is already closed
                        // when the callback executes.
                        dialog.dismiss();
                        onValidated.run();
                    });
                } catch (Throwable e) {
                    // Catching Throwable covers any failure from the three verification calls,
                    // including unchecked ones, so the UI never stays with the button disabled.
                    activity.runOnUiThread(() -> {
                        progress.setVisibility(View.GONE);
                        btnValidate.setEnabled(true);
                        Toast.makeText(activity, R.string.mod_license_network_error, Toast.LENGTH_LONG).show();
                    });
                }
            });
        });

        dialog.show();
    }

    /**
     * Reads the base page from a string resource and trims it so stray whitespace does not end up
     * in the parsed Uri. It then appends pkg and hwid with Uri.Builder, which percent-encodes the
     * values and keeps any query the base already has.
     */
    private static String buildModKeyPageUrl(Context context, String pkgEncoded, String hwidEncoded) {
        String baseTrim = context.getString(R.string.fmt_mod_key_page_url).trim();
        Uri base = Uri.parse(baseTrim);
        return base.buildUpon()
                .appendQueryParameter("pkg", pkgEncoded)
                .appendQueryParameter("hwid", hwidEncoded)
                .build()
                .toString();
    }

    /**
     * Opens a member login dialog over the gate. It needs the native library, checked the same way
     * as the free-key button. Only an active premium subscription stores the session, dismisses
     * both dialogs and runs onValidated.
     */
    private static void showVipMemberLogin(
            MainActivity activity,
            AlertDialog licenseDialog,
            Executor io,
            Runnable onValidated
    ) {
        InjectorNative.loadLibrary();
        if (!InjectorNative.isLoaded()) {
            Toast.makeText(activity, R.string.mod_license_native_required, Toast.LENGTH_SHORT).show();
            return;
        }
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_mod_license_vip_login, null);
        TextInputEditText etEmail = v.findViewById(R.id.mod_vip_login_email);
        TextInputEditText etPass = v.findViewById(R.id.mod_vip_login_password);
        MaterialButton btnConnect = v.findViewById(R.id.mod_vip_login_connect);
        LinearProgressIndicator vipProgress = v.findViewById(R.id.mod_vip_login_progress);

        AlertDialog vipDlg = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.mod_license_vip_login_title)
                .setView(v)
                .setNegativeButton(android.R.string.cancel, null)
                .create();

        btnConnect.setOnClickListener(btn -> {
            String email = Objects.requireNonNull(etEmail.getText()).toString().trim();
            // Unlike the email, the password is not trimmed, so leading or trailing spaces count
            // as part of it.
            String pass = Objects.requireNonNull(etPass.getText()).toString();
            if (email.isEmpty() || pass.isEmpty()) {
                Toast.makeText(activity, R.string.error_login_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            btn.setEnabled(false);
            vipProgress.setVisibility(View.VISIBLE);
            io.execute(() -> {
                try {
                    // Login and the license lookup run in sequence on the io executor. The JWT
                    // from login is kept in a local variable and saved only if the license check
                    // passes.
                    InjectorApplication app = InjectorApplication.from(activity);
                    AuthRepository auth = app.authRepository();
                    String jwt = auth.login(activity, email, pass);
                    JsonObject lic = auth.fetchLicenseStatus(email, pass);
                    // Each flag is true only if the key is present, primitive and true. A missing
                    // key or a JSON null gives false, so a missing premium means not subscribed
                    // and a missing premium_expired means not expired.
                    boolean premium = lic.has("premium") && lic.get("premium").isJsonPrimitive()
                            && lic.get("premium").getAsBoolean();
                    boolean expired = lic.has("premium_expired") && lic.get("premium_expired").isJsonPrimitive()
                            && lic.get("premium_expired").getAsBoolean();
                    activity.runOnUiThread(() -> {
                        vipProgress.setVisibility(View.GONE);
                        btn.setEnabled(true);
                        // Both "not premium" and "premium but expired" are rejected. For example,
                        // premium=true with premium_expired=true shows the not-subscribed toast
                        // and stores nothing.
                        if (!premium || expired) {
                            Toast.makeText(activity, R.string.mod_license_vip_not_subscribed, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The session is written only here, after both checks pass: the JWT, and
                        // the email as the saved username.
                        SessionStore ss = app.sessionStore();
                        ss.setJwt(jwt);
                        ss.setSavedUsername(email);
                        // The login dialog closes first, then the gate, and only then does the
                        // callback run.
                        vipDlg.dismiss();
                        licenseDialog.dismiss();
                        onValidated.run();
                    });
                } catch (Exception e) {
                    // Failures are told apart by exception message. Exactly INVALID_CREDENTIALS
                    // shows the wrong-credentials toast; any other message, or null, shows the
                    // generic failure toast. Only Exception is caught here.
                    activity.runOnUiThread(() -> {
                        vipProgress.setVisibility(View.GONE);
                        btn.setEnabled(true);
                        String msg = e.getMessage();
                        if ("INVALID_CREDENTIALS".equals(msg)) {
                            Toast.makeText(activity, R.string.login_error_invalid_credentials, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(activity, R.string.mod_license_vip_login_failed, Toast.LENGTH_LONG).show();
                        }
                    });
                }
            });
        });

        vipDlg.show();
    }

    /**
     * Hands the URL to whatever app can view it. If startActivity or parsing throws, for example
     * because no app handles the URL, the network-error toast is shown instead of the app
     * crashing.
     */
    private static void openUrl(Context context, String url) {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(i);
        } catch (Throwable e) {
            Toast.makeText(context, R.string.mod_license_network_error, Toast.LENGTH_SHORT).show();
        }
    }
}
