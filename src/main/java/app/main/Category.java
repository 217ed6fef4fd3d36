package app.main;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One radio entry of the config (AppConfig.radio): its label and the key of its playlist (the
 * music mood). As a soundtrack it also carries its id and stream url, and travels in intents.
 */
public class Category implements Parcelable {
    public String name;
    public String key;
    public String id;
    public String url;

    public Category() {
    }

    protected Category(Parcel in) {
        name = in.readString();
        key = in.readString();
        id = in.readString();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
        dest.writeString(id);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
