package browse;

import androidx.leanback.widget.HeaderItem;

/**
 * Header with an icon: getCount() is the icon's drawable id, or -1 for none.
 */
public class CamCountHeader extends HeaderItem {
  private final int count;

  public CamCountHeader(int id, String name, int count) {
    super(id, name);
    this.count = count;
  }

  public int getCount() {
    return count;
  }
}
