// Stand-in for the barista tab widgets (not served by any registry): one tab of an ANTabBar, a name
// shown to the user and the slug it stands for.
package com.nbt.oss.barista.tabs;

public class ANTabBarItem {
  private final String name;
  private final String slug;

  public ANTabBarItem(String name, String slug) {
    this.name = name;
    this.slug = slug;
  }

  public String getName() {
    return name;
  }

  public String getSlug() {
    return slug;
  }
}
