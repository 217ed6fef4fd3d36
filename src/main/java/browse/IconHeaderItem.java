package browse;

import androidx.leanback.widget.HeaderItem;

/**
 * Header with an icon: getIconRes() is the icon's drawable id, or -1 for none.
 */
public class IconHeaderItem extends HeaderItem {
  private final int iconRes;

  public IconHeaderItem(int id, String name, int iconRes) {
    super(id, name);
    this.iconRes = iconRes;
  }

  public int getIconRes() {
    return iconRes;
  }
}
