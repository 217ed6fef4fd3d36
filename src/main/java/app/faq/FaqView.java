package app.faq;

import app.main.LoginResult;

/**
 * Screen callbacks from the sign-in: either an error message or the login that succeeded.
 */
public interface FaqView {
    void showError(String message);

    void showLogin(LoginResult loginResult);
}
