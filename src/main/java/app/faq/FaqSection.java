/*
 * One titled section of FAQ items mapped from JSON; getFaqDataArrayList returns the items list
 * itself, not a copy.
 */
package app.faq;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FaqSection {

    @SerializedName("items")
    public ArrayList<FaqItem> items;

    @SerializedName("title")
    public String title;

    public ArrayList<FaqItem> getFaqDataArrayList() {
        return items;
    }
}
