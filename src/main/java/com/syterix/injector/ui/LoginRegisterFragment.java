/*
 * Shows a registration form and hands its input to the hosting activity. On a register click, the
 * username and email are trimmed, both password fields are passed unchanged, and all four go to
 * LoginActivity.attemptRegister. setFormEnabled lets the caller lock or unlock the button and
 * every field together, for example while a request is running. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.syterix.injector.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syterix.injector.databinding.FragmentLoginRegisterBinding;

public final class LoginRegisterFragment extends Fragment {

    private FragmentLoginRegisterBinding binding;

    @Nullable
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        binding = FragmentLoginRegisterBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.btnRegister.setOnClickListener(v -> {
            // String.valueOf turns a null Editable into the text "null" rather than throwing, so
            // the trim never fails.
            String user = String.valueOf(binding.inputUsername.getText()).trim();
            String email = String.valueOf(binding.inputEmail.getText()).trim();
            String pw = String.valueOf(binding.inputPassword.getText());
            String pw2 = String.valueOf(binding.inputPasswordConfirm.getText());
            // If the fragment sits in any activity other than LoginActivity, the click does
            // nothing.
            if (requireActivity() instanceof LoginActivity) {
                ((LoginActivity) requireActivity()).attemptRegister(user, email, pw, pw2);
            }
        });
    }

    void setFormEnabled(boolean enabled) {
        // Before the view exists or after it is destroyed, the binding is null and the call is a
        // no-op.
        if (binding == null) {
            return;
        }
        binding.btnRegister.setEnabled(enabled);
        binding.inputUsername.setEnabled(enabled);
        binding.inputEmail.setEnabled(enabled);
        binding.inputPassword.setEnabled(enabled);
        binding.inputPasswordConfirm.setEnabled(enabled);
    }

    @Override
    public void onDestroyView() {
        // Clearing the binding here is what makes setFormEnabled skip its work once the view is
        // gone.
        binding = null;
        super.onDestroyView();
    }
}
