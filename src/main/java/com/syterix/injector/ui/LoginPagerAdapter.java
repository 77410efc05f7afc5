/*
 * Supplies the two pages of a ViewPager2 login screen. Position 0 builds a LoginAccountFragment,
 * any other position builds a LoginRegisterFragment, and the page count is fixed at two.
 */
package com.syterix.injector.ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class LoginPagerAdapter extends FragmentStateAdapter {

    /**
     * Guest login tab is disabled.
     */
    private static final boolean SHOW_GUEST_LOGIN_TAB = false;

    public LoginPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment is built on each call, so position 1 always gets a fresh registration
        // page.
        return position == 0 ? new LoginAccountFragment() : new LoginRegisterFragment();
    }

    @Override
    public int getItemCount() {
        return 2;
    }
}
