package api;

import app.camdata.CamData;

import java.util.ArrayList;

/**
 * Reply of the camera API's item endpoints: a status ("success") and the items under data.
 */
public class ApiPayload {
    public String status;
    public Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /** Lists come as data.cams (playlist, camera lists), data.items, or featured/trending groups. */
    public static class Data {
        public ArrayList<CamData> cams = new ArrayList<>();
        public ArrayList<CamData> items = new ArrayList<>();
        public Group featured;
        public Group trending;

        public ArrayList<CamData> getCams() {
            return cams;
        }

        public ArrayList<CamData> getItems() {
            return items;
        }

        public Group getFeatured() {
            return featured;
        }

        public Group getTrending() {
            return trending;
        }
    }

    public static class Group {
        public ArrayList<CamData> cams = new ArrayList<>();

        public ArrayList<CamData> getCams() {
            return cams;
        }
    }
}
