/*
 * A guest tab with one button that calls LoginActivity.attemptGuest. While a request runs, the
 * activity disables the button through setGuestButtonEnabled. The binding lives only between
 * onCreateView and onDestroyView.
 */
package com.syterix.injector.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.syterix.injector.databinding.FragmentLoginGuestBinding;

public final class LoginGuestFragment extends Fragment {

    private FragmentLoginGuestBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLoginGuestBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.btnGuest.setOnClickListener(
                v -> {
                    // The click does nothing unless the host is a LoginActivity.
                    if (requireActivity() instanceof LoginActivity loginActivity) {
                        loginActivity.attemptGuest();
                    }
                });
    }

    void setGuestButtonEnabled(boolean enabled) {
        // This can be called when no view exists, before the view is created or after it is
        // destroyed. It then returns without changing anything.
        if (binding == null) {
            return;
        }
        binding.btnGuest.setEnabled(enabled);
    }

    @Override
    public void onDestroyView() {
        // The binding is cleared so the fragment holds no views after its view is gone.
        binding = null;
        super.onDestroyView();
    }
}
