package app.camdata;

/**
 * getTitle returns the constructor argument; the inherited title stays null unless setTitle is
 * called.
 */
public class NamedCamItem extends CamData {
    public String title3;

    public NamedCamItem(String title) {
        super();
        this.title3 = title;
    }

    @Override
    public String getTitle() {
        return title3;
    }
}
