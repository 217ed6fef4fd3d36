package app.camdata;

/**
 * getTitle returns label, not the parsed "title" field; writeToParcel never writes label.
 */
public class TitledCamItem extends CamData {

    public String label;

    @Override
    public String getTitle(){
        return label;
    }
}
