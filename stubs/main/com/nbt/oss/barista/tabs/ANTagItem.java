// Stand-in for the barista tag widgets: one tag of an ANTagListView. Its id is the slug it was made
// with.
package com.nbt.oss.barista.tabs;

public class ANTagItem {
  private final String name;
  private final String slug;

  public ANTagItem(String name, String slug) {
    this.name = name;
    this.slug = slug;
  }

  public String getName() {
    return name;
  }

  public String getSlug() {
    return slug;
  }

  public String getId() {
    return slug;
  }
}
