package app.injection;

public final class BaseUrlFactory implements we.a_2 {
    public final NetworkModule module;

    public BaseUrlFactory(NetworkModule module) {
        this.module = module;
    }

    public static BaseUrlFactory create(NetworkModule module) {
        return new BaseUrlFactory(module);
    }

    public static String provideBaseUrl(NetworkModule module) {
        return ud.b_2.d(module.provideBaseUrl());
    }

    /**
     * This always yields the fixed base URL from NetworkModule, which ends with a slash.
     */
    @Override
    public String get() {
        return provideBaseUrl(this.module);
    }
}
