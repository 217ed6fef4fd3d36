/*
 * Builds a new FaqViewModel around the given data source.
 */
package app.injection;

import app.faq.FaqDataSourceImpl;
import app.faq.FaqViewModel;

public final class FaqModule {
    public final FaqViewModel provideFaqViewModel(FaqDataSourceImpl dataSource) {
        return new FaqViewModel(dataSource);
    }
}
