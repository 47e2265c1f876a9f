package com.shashank.sony.fancydialoglib;

/**
 * Stand-in for FancyAlertDialog's button listener.
 */
public interface FancyAlertDialogListener {
    void OnClick();
}
