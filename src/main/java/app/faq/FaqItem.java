/*
 * An immutable FAQ entry holding a question and answer, filled by Gson from the JSON keys of the
 * same names and passed between Android components as a Parcelable. writeToParcel writes question
 * then answer, and the Parcel constructor reads them back in that order.
 */
package app.faq;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class FaqItem implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild items from a Parcel.
     */
    public static final FaqItemCreator CREATOR = new FaqItemCreator();
    @SerializedName("answer")
    private final String answer;
    @SerializedName("question")
    private final String question;

    public static final class FaqItemCreator implements Parcelable.Creator<FaqItem> {
        public FaqItemCreator() {
        }

        @Override
        public FaqItem createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new FaqItem(parcel);
        }

        @Override
        public FaqItem[] newArray(int size) {
            return new FaqItem[size];
        }
    }

    public FaqItem(String question, String answer) {
        this.question = question;
        this.answer = answer;
    }

    public final String getAnswer() {
        return this.answer;
    }

    public final String getQuestion() {
        return this.question;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.question);
        parcel.writeString(this.answer);
    }

    public FaqItem(Parcel parcel) {
        // Arguments evaluate left to right, so the first string read is the question, matching the
        // write order.
        this(parcel.readString(), parcel.readString());
    }
}
