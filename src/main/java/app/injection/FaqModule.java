package app.injection;

import app.faq.FaqDataSourceImpl;
import app.faq.FaqViewModel;

public final class FaqModule {
    /**
     * Despite its name, this method returns a view model wrapping the given data source.
     */
    public final FaqViewModel provideFaqRepository(FaqDataSourceImpl faqRepoImpl) {
        return new FaqViewModel(faqRepoImpl);
    }
}
