/*
 * Gson envelope for the FAQ reply: a data object plus msg and status strings.
 */
package app.faq;

import com.google.gson.annotations.SerializedName;

public class FaqResponse {
    @SerializedName("data")
    public FaqData data;

    @SerializedName("msg")
    public String msg;
    @SerializedName("status")
    public String status;
}
