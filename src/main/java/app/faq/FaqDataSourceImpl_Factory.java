/*
 * Dependency provider that builds a FaqDataSourceImpl from the FaqApi provider; each get call
 * constructs a new instance, with no caching of its own.
 */
package app.faq;

import javax.inject.Provider;

import app.main.FaqApi;

public final class FaqDataSourceImpl_Factory implements Provider<FaqDataSourceImpl> {
    public final Provider<FaqApi> provider;

    public FaqDataSourceImpl_Factory(Provider<FaqApi> provider) {
        this.provider = provider;
    }

    public static FaqDataSourceImpl_Factory create(Provider<FaqApi> provider) {
        return new FaqDataSourceImpl_Factory(provider);
    }

    public static FaqDataSourceImpl newInstance(FaqApi faqApi) {
        return new FaqDataSourceImpl(faqApi);
    }

    public FaqDataSourceImpl get() {
        return newInstance(this.provider.get());
    }
}
