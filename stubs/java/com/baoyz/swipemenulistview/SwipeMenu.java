/*
 * Stand-in for com.baoyz.swipemenulistview.SwipeMenu (SwipeMenuListView is not served).
 * The menu items of one row, in the order added; index i in OnMenuItemClickListener is item i.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return Collections.unmodifiableList(menuItems);
    }
}
