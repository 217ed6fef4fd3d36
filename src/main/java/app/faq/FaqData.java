package app.faq;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON "data" object. Only its "general" section is mapped.
 */
public class FaqData {
    @SerializedName("general")
    public FaqSection general;
}
