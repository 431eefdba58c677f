/*
 * Declares the presenter call that registers an account by email.
 */
package app.account;

import app.ui.MvpPresenter;

public interface RegisterContract extends MvpPresenter {
    void registerByEmail(String email, String emailCode, String password);
}
