package com.shashank.sony.fancydialoglib;

/**
 * Stand-in for FancyAlertDialog's animations; the replacement plays none.
 */
public enum Animation {
    POP, SLIDE
}
