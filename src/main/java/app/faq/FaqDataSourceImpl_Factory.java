package app.faq;

import we.a_2;

import app.main.FaqApi;

/**
 * Every get() builds a new FaqDataSourceImpl with an API freshly taken from the provider.
 */
public final class FaqDataSourceImpl_Factory implements a_2<FaqDataSourceImpl> {
    public final a_2<FaqApi> provider;

    public FaqDataSourceImpl_Factory(a_2<FaqApi> provider) {
        this.provider = provider;
    }

    public static FaqDataSourceImpl_Factory create(a_2<FaqApi> provider) {
        return new FaqDataSourceImpl_Factory(provider);
    }

    public static FaqDataSourceImpl newInstance(FaqApi faqApi) {
        return new FaqDataSourceImpl(faqApi);
    }

    public FaqDataSourceImpl get() {
        return newInstance((FaqApi) this.provider.get());
    }
}
