package app.faq;

import og.s_2;

public interface FaqDataSource {
    /**
     * Coroutine-style call whose result arrives through the continuation.
     */
    Object fetchFaqs(af.d_2<? super s_2<FaqResponse>> continuation);
}
