package app.camdata;

/**
 * Final class; no field is set, so getTitle returns null and notes stays "".
 */
public final class EmptyCamItem extends CamData{
    // The argument is ignored; all fields keep their defaults.
    public EmptyCamItem(String title){

    }
}
