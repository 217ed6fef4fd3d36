package browse;

/**
 * A camera category: name is the key matched against a camera's categories, fullName the text
 * shown in its row header.
 */
public class CategoryName {
  private String name;
  private String fullName;

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getFullName() {
    return fullName;
  }

  public void setFullName(String fullName) {
    this.fullName = fullName;
  }
}
