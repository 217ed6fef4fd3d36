/*
 * Supplies the base URL string: get calls the static provideBaseUrl, which reads
 * NetworkModule.provideBaseUrl on every call and throws on a null result.
 */
package app.injection;

public final class BaseUrlFactory implements javax.inject.Provider {
    public final NetworkModule module;

    public BaseUrlFactory(NetworkModule module) {
        this.module = module;
    }

    public static BaseUrlFactory create(NetworkModule module) {
        return new BaseUrlFactory(module);
    }

    public static String provideBaseUrl(NetworkModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideBaseUrl());
    }

    @Override
    public String get() {
        return provideBaseUrl(this.module);
    }
}
