/*
 * Camera entry whose getTitle returns the label passed to its constructor.
 */
package app.camdata;

public class NamedCamItem extends CamData {
    public String label;

    public NamedCamItem(String title) {
        super();
        this.label = title;
    }

    @Override
    public String getTitle() {
        return label;
    }
}
