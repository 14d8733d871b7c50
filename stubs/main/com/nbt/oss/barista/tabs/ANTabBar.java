// Stand-in for the barista tab bar (not served by any registry): a horizontal row of text tabs, one
// selected (bold when selectedBold, and in its selected colour), that tells its listeners about
// selections and follows a ViewPager it is set up with.
package com.nbt.oss.barista.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import java.util.ArrayList;
import java.util.List;

public class ANTabBar extends HorizontalScrollView {
  public interface OnANTabSelectedListener {
    void onTabSelected(ANTabBarItem tab);

    void onTabUnselected(ANTabBarItem tab);

    void onTabReselected(ANTabBarItem tab);
  }

  /** Horizontal margin of each tab, in dp. */
  public int MIN_HORITONTAL_MARGIN = 12;

  private final LinearLayout row;
  private final List<ANTabBarItem> items = new ArrayList<>();
  private final List<TextView> views = new ArrayList<>();
  private final List<OnANTabSelectedListener> listeners = new ArrayList<>();
  private ANTabBarItem selectedItem;
  private int showType;
  private boolean selectedBold;

  public ANTabBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    addView(row);
  }

  public void setShowType(int showType) {
    this.showType = showType;
  }

  public int getShowType() {
    return showType;
  }

  public void setSelectedBold(boolean selectedBold) {
    this.selectedBold = selectedBold;
    refresh();
  }

  public boolean getSelectedBold() {
    return selectedBold;
  }

  public void addOnTabSelectedListener(OnANTabSelectedListener listener) {
    listeners.add(listener);
  }

  public void addTabBarItem(ANTabBarItem item) {
    TextView view = new TextView(getContext());
    view.setText(item.getName());
    view.setGravity(Gravity.CENTER);
    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
    int margin = dp(MIN_HORITONTAL_MARGIN);
    view.setPadding(margin, dp(10), margin, dp(10));
    view.setOnClickListener(v -> setSelectedItem(item));
    items.add(item);
    views.add(view);
    row.addView(view);
    refresh();
  }

  public void removeAllTabBarItems() {
    items.clear();
    views.clear();
    row.removeAllViews();
  }

  public ANTabBarItem getTabAt(int index) {
    return index >= 0 && index < items.size() ? items.get(index) : null;
  }

  public int getIndexAt(ANTabBarItem item) {
    return items.indexOf(item);
  }

  public ANTabBarItem getSelectedItem() {
    return selectedItem;
  }

  /** Selects the item; listeners hear of it once the item is in the bar. */
  public void setSelectedItem(ANTabBarItem item) {
    ANTabBarItem previous = selectedItem;
    selectedItem = item;
    refresh();
    if (item == null || !items.contains(item)) return;
    for (OnANTabSelectedListener listener : new ArrayList<>(listeners)) {
      if (item == previous) {
        listener.onTabReselected(item);
      } else {
        listener.onTabUnselected(previous);
        listener.onTabSelected(item);
      }
    }
  }

  /** Keeps the selected tab on the pager's page. */
  public void setupWithViewPager(ViewPager pager) {
    pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        ANTabBarItem item = getTabAt(position);
        if (item != null && item != selectedItem) setSelectedItem(item);
      }
    });
  }

  private void refresh() {
    for (int i = 0; i < views.size(); i++) {
      boolean selected = items.get(i) == selectedItem;
      TextView view = views.get(i);
      view.setSelected(selected);
      view.setTextColor(selected ? Color.parseColor("#6A3DE8") : Color.parseColor("#757575"));
      view.setTypeface(null, selected && selectedBold ? Typeface.BOLD : Typeface.NORMAL);
    }
  }

  private int dp(int value) {
    return Math.round(value * getResources().getDisplayMetrics().density);
  }
}
