// Stand-in for the barista tag list (not served by any registry): a horizontal row of tag chips, one
// selected in its own colour; tapping a chip selects it and tells the listeners. This stand-in has
// no expand toggle, so toggleButton is null.
package com.nbt.oss.barista.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import java.util.ArrayList;
import java.util.List;

public class ANTagListView extends HorizontalScrollView {
  public interface OnANTagSelectedListener {
    void onTagSelected(ANTagItem item);
  }

  private final LinearLayout row;
  private final List<ANTagItem> items = new ArrayList<>();
  private final List<TextView> views = new ArrayList<>();
  private final List<OnANTagSelectedListener> listeners = new ArrayList<>();
  private ANTagItem selectedItem;
  private View wrapper;

  public ANTagListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    addView(row);
  }

  public void addOnTagSelectedListener(OnANTagSelectedListener listener) {
    listeners.add(listener);
  }

  public void addTabBarItem(ANTagItem item) {
    TextView view = new TextView(getContext());
    view.setText(item.getName());
    int pad = dp(8);
    view.setPadding(pad + pad / 2, pad / 2, pad + pad / 2, pad / 2);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
    view.setOnClickListener(v -> {
      setSelectedItem(item);
      for (OnANTagSelectedListener listener : new ArrayList<>(listeners)) listener.onTagSelected(item);
    });
    items.add(item);
    views.add(view);
    row.addView(view, params);
    refresh();
  }

  public void removeAllTabBarItems() {
    items.clear();
    views.clear();
    row.removeAllViews();
  }

  /** Marks the tag with the item's slug as selected (items are made anew on each bind). */
  public void setSelectedItem(ANTagItem item) {
    selectedItem = item;
    refresh();
  }

  public ToggleButton getToggleButton() {
    return null;
  }

  /** The view around the list; kept, since this stand-in has no toggle that would resize it. */
  public void setWrapper(View wrapper) {
    this.wrapper = wrapper;
  }

  /** Restores the horizontal scroll position saved from getScrollX(). */
  public void setSelectedIdPos(int scrollX) {
    post(() -> scrollTo(scrollX, 0));
  }

  private void refresh() {
    for (int i = 0; i < views.size(); i++) {
      boolean selected = selectedItem != null && items.get(i).getSlug().equals(selectedItem.getSlug());
      TextView view = views.get(i);
      view.setSelected(selected);
      GradientDrawable chip = new GradientDrawable();
      chip.setCornerRadius(dp(14));
      chip.setColor(selected ? Color.parseColor("#6A3DE8") : Color.parseColor("#EEEEEE"));
      view.setBackground(chip);
      view.setTextColor(selected ? Color.WHITE : Color.parseColor("#424242"));
    }
  }

  private int dp(int value) {
    return Math.round(value * getResources().getDisplayMetrics().density);
  }
}
