package com.special.ResideMenu;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Stand-in for ResideMenu: a column of items laid over the activity's content, hidden until opened.
 */
public class ResideMenu extends LinearLayout {
    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;
    private OnMenuListener menuListener;

    public ResideMenu(Activity activity) {
        super(activity);
        setOrientation(VERTICAL);
        setClickable(true);
        setVisibility(GONE);
    }

    public void setBackground(int imageResource) {
        setBackgroundResource(imageResource);
    }

    public void attachToActivity(Activity activity) {
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    // No swipe gesture and no scaling animation here, so these two have nothing to act on.
    public void setScaleValue(float scaleValue) {
    }

    public void setSwipeDirectionDisable(int direction) {
    }

    public void addMenuItem(ResideMenuItem menuItem, int direction) {
        addView(menuItem);
    }

    public void openMenu(int direction) {
        setVisibility(VISIBLE);
        menuListener.openMenu();
    }

    public void closeMenu() {
        setVisibility(GONE);
        menuListener.closeMenu();
    }

    public boolean isOpened() {
        return getVisibility() == VISIBLE;
    }

    public interface OnMenuListener {
        void openMenu();

        void closeMenu();
    }
}
