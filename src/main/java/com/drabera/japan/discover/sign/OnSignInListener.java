/*
 * Callback that SignInActivity gives its sign-in dialog so that a successful sign-in reloads the
 * shown month.
 */
package com.drabera.japan.discover.sign;

public interface OnSignInListener {
    void onSignSuccess();
}
