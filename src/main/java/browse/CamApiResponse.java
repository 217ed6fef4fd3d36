package browse;

import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

import java.util.ArrayList;

/**
 * Reply of the browse endpoints (BrowsingCategoriesApi): the rows of the browse screen and the map.
 */
public class CamApiResponse {
    public String status;
    public String msg;
    public Data data;

    public Data getData() {
        return data;
    }

    public String getMessage() {
        return msg;
    }

    public static class Data {
        public ArrayList<CamItem> featured = new ArrayList<>();
        public CategoryName[] categories = new CategoryName[0];
        public ArrayList<CamItem> camItems = new ArrayList<>();
        public Section ecn = new Section();
        public Section myEc = new Section();
        public Section youtube = new Section();

        public ArrayList<CamItem> getCamItems() {
            return camItems;
        }
    }

    /** ecn holds CamItems (live cameras); myEc and youtube hold full items. */
    public static class Section {
        public ArrayList<CamItem> camItems = new ArrayList<>();
        public ArrayList<CamData> ectvItems = new ArrayList<>();
    }
}
