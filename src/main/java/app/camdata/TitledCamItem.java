package app.camdata;

/**
 * getTitle returns title2, not the parsed "title" field; writeToParcel never writes title2.
 */
public class TitledCamItem extends CamData {

    public String title2;

    @Override
    public String getTitle(){
        return title2;
    }
}
