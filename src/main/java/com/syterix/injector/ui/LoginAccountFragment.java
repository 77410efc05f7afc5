/*
 * A login form tab that pre-fills itself from the session store and hands what the user types to
 * the hosting LoginActivity. The saved password is loaded only when remember-me is on. The binding
 * exists only between onCreateView and onDestroyView, so setFormEnabled does nothing outside that
 * window.
 */
package com.syterix.injector.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.syterix.injector.InjectorApplication;
import com.syterix.injector.auth.LoginCredentialsStore;
import com.syterix.injector.auth.SessionStore;
import com.syterix.injector.databinding.FragmentLoginAccountBinding;

public final class LoginAccountFragment extends Fragment {

    private FragmentLoginAccountBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginAccountBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SessionStore session = InjectorApplication.from(requireContext()).sessionStore();

        // The checkbox starts from the stored remember-me choice.
        binding.checkRememberMe.setChecked(session.isRememberMe());

        String saved = session.getSavedUsername();
        // getSavedUsername is expected to return a non-null string, since isEmpty is called on it
        // directly.
        if (!saved.isEmpty()) {
            binding.inputUsername.setText(saved);
        }

        if (session.isRememberMe()) {
            String pw = LoginCredentialsStore.getSavedPassword(requireContext());
            if (!pw.isEmpty()) {
                binding.inputPassword.setText(pw);
            }
        }

        binding.btnLogin.setOnClickListener(
                v -> {
                    // The username is trimmed but the password is not, so spaces inside a password
                    // are kept.
                    String u = String.valueOf(binding.inputUsername.getText()).trim();
                    String p = String.valueOf(binding.inputPassword.getText());
                    boolean remember = binding.checkRememberMe.isChecked();
                    // The click does nothing unless the host is a LoginActivity. Checking for
                    // empty fields and the login itself happen in attemptLogin.
                    if (requireActivity() instanceof LoginActivity loginActivity) {
                        loginActivity.attemptLogin(u, p, remember);
                    }
                });
    }

    void setFormEnabled(boolean enabled) {
        // LoginActivity calls this on every fragment it finds, including ones whose view is not
        // created yet or is already destroyed.
        if (binding == null) {
            return;
        }
        binding.btnLogin.setEnabled(enabled);
        binding.inputUsername.setEnabled(enabled);
        binding.inputPassword.setEnabled(enabled);
        binding.checkRememberMe.setEnabled(enabled);
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared so the fragment holds no views after its view is gone.
        binding = null;
        super.onDestroyView();
    }
}
