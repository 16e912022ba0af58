/*
 * Callbacks for the three third-party login buttons on the login pages.
 */
package com.drabera.japan.user;

public interface OnOtherLoginListener {
    void onClickQQ();
    void onClickSina();
    void onClickWeChat();
}
