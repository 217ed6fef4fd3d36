package app.faq;

import com.google.gson.annotations.SerializedName;

/**
 * The JSON "data" object: the FAQ screen reads its "general" section, settings its "faq" section.
 */
public class FaqData {
    @SerializedName("general")
    public FaqSection general;

    @SerializedName("faq")
    public FaqSection faq;
}
