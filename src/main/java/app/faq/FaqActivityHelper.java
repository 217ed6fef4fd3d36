/*
 * Injects the FAQ screen's view model by assigning the activity's viewModel field directly.
 */
package app.faq;

import com.cysatro.earthcamtv.faq.FAQActivity;

public final class FaqActivityHelper {

    public static final void injectFaqModel(FAQActivity faqActivity, FaqViewModel faqViewModel) {
        faqActivity.viewModel = faqViewModel;
    }
}
