/*
 * Holds one camera as read from the user's camera server and converts it. convert builds a CamItem
 * for the rows, and toCamData builds a CamData back from a CamItem.
 */
package browse;

import app.camdata.CamData;

import com.cysatro.earthcamtv.browsecategories.CamItem;

/**
 * One camera of the user's own camera server (AuthService.fetchUrl), shown as a "cc8_cam" item.
 * metadata is its group name, which becomes its category.
 */
public class Cc8CamData {
    public String id;
    public String name;
    public String url;
    public String thumbnail;
    public String metadata;

    /**
     * The converter keeps no fields, so this one shared instance serves every caller.
     */
    public static final Converter converter = new Converter();

    public static final class Converter {
        public CamItem convert(Cc8CamData cam) {
            CamItem item = new CamItem();
            item.setId(cam.id);
            item.setTitle(cam.name);
            item.setUrl(cam.url);
            item.setThumbnail(cam.thumbnail);
            item.setItemType("cc8_cam");
            item.setCamState(1);
            // A null group gives an empty category, and spaces become underscores, so "Front Yard"
            // is stored as "Front_Yard".
            item.setCategories(cam.metadata == null ? "" : cam.metadata.replace(" ", "_"));
            return item;
        }

        /**
         * Copies id, title, the url as the stream, thumbnail, type, state and the location fields.
         * The group is not carried back.
         */
        public CamData toCamData(CamItem item) {
            CamData data = new CamData();
            data.setItemId(item.getId());
            data.setTitle(item.getTitle());
            data.setStream(item.getUrl());
            data.setThumbnail(item.getThumbnail());
            data.setItemType(item.getItemType());
            data.setCamState(item.getCamState());
            data.setCity(item.getCity());
            data.setState(item.getState());
            data.setCountry(item.getCountry());
            data.setDescription(item.getDescription());
            return data;
        }
    }
}
