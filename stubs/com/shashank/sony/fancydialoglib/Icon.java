package com.shashank.sony.fancydialoglib;

/**
 * Stand-in for FancyAlertDialog's icon visibility.
 */
public enum Icon {
    Visible
}
