package app.main;

import com.google.gson.annotations.SerializedName;

/**
 * Returned by CysaTroApi.getConfig, and data carries the AppConfig.
 */
public class ApiResponse {
    @SerializedName("status")
    public String status;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public AppConfig data;
}
