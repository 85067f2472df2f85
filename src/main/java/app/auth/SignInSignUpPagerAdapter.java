/*
 * Supplies the two pages of the sign-in/sign-up pager: position 0 is the login fragment titled
 * SIGNIN, and every other position is the sign-up fragment titled SIGNUP.
 */
package app.auth;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.dashboard.LoginFragment;
import signup.SignUpFragment;

    public final class SignInSignUpPagerAdapter extends FragmentPagerAdapter {

        @Override
        public final CharSequence getPageTitle(int position) {
            if (position == 0) {
                return "SIGNIN";
            }
            return "SIGNUP";
        }

        @Override
        public final Fragment getItem(int position) {
            // A new fragment is built on each call; FragmentPagerAdapter asks again only for a
            // position whose fragment the manager does not already hold.
            if (position == 0) {
                return new LoginFragment();
            }
            return new SignUpFragment();
        }

        @Override
        public final int getCount() {
            return 2;
        }


        public SignInSignUpPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
