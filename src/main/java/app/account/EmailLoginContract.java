/*
 * Declares the presenter call for email, code and password sign-in.
 */
package app.account;

import app.ui.MvpPresenter;

public interface EmailLoginContract extends MvpPresenter {
    void emailLogin(String email, String emailCode, String password);
}
