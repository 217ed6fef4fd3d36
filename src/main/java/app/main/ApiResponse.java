package app.main;

import mc.c_2;

/**
 * Returned by CysaTroApi.getConfig, and data carries the AppConfig.
 */
public class ApiResponse {
    @c_2("status")
    public String status;

    @c_2("msg")
    public String msg;

    @c_2("data")
    public AppConfig data;
}
