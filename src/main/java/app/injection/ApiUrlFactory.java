package app.injection;

public final class ApiUrlFactory implements we.a_2 {
    public final NetworkModule module;

    public ApiUrlFactory(NetworkModule module) {
        this.module = module;
    }

    public static ApiUrlFactory create(NetworkModule module) {
        return new ApiUrlFactory(module);
    }

    public static String provideApiUrl(NetworkModule module) {
        return ud.b_2.d(module.provideApiUrl());
    }

    /**
     * This yields the fixed API URL, which has no trailing slash, unlike the base URL.
     */
    @Override
    public String get() {
        return provideApiUrl(this.module);
    }
}
