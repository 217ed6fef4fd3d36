/*
 * Fetches the FAQ response as a Kotlin suspend call taking a continuation.
 */
package app.faq;

import retrofit2.Response;

public interface FaqDataSource {
    Object fetchFaqs(kotlin.coroutines.Continuation<? super Response<FaqResponse>> continuation);
}
