/*
 * Supplies the API URL string: get calls the static provideApiUrl, which asks
 * NetworkModule.provideApiUrl and throws if it returns null.
 */
package app.injection;

public final class ApiUrlFactory implements javax.inject.Provider {
    public final NetworkModule module;

    public ApiUrlFactory(NetworkModule module) {
        this.module = module;
    }

    public static ApiUrlFactory create(NetworkModule module) {
        return new ApiUrlFactory(module);
    }

    public static String provideApiUrl(NetworkModule module) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideApiUrl());
    }

    @Override
    public String get() {
        return provideApiUrl(this.module);
    }
}
