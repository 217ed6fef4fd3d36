/*
 * Callback receiving the question and answer text of a clicked FAQ entry.
 */
package app.faq;

public interface FaqItemClickListener {
    void onFaqItemClick(String question, String answer);
}
