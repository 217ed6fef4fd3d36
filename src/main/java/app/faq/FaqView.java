package app.faq;

import app.main.LoginResult;

/**
 * Screen callbacks: either an error message or loaded data to show.
 */
public interface FaqView {
    void showError(String message);

    void showFaqs(LoginResult data);
}
