package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/**
 * Stand-in for ResideMenu's item: its icon and title in one clickable row.
 */
public class ResideMenuItem extends TextView {

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        setText(title);
        setTextColor(Color.WHITE);
        setPadding(32, 32, 32, 32);
        setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }
}
