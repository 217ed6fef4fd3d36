/*
 * Plain mutable holder of a question and answer string with read-only getters.
 */
package app.faq;

public final class FaqContent {

    public String answer;

    public String question;

    public final String getAnswer() {
        return this.answer;
    }

    public final String getQuestion() {
        return this.question;
    }
}
