package browse;

import androidx.leanback.widget.HeaderItem;

/**
 * Header of a category row; IconHeaderPresenter indents it and shows no icon. The type names
 * the kind of row ("category").
 */
public class CategoryHeaderItem extends HeaderItem {

  public CategoryHeaderItem(int id, String name, String type) {
    super(id, name);
  }
}
