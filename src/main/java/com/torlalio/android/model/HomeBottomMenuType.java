package com.torlalio.android.model;

/**
 * Type of a tapped home bottom-menu entry, for HomeBottomMenuOnClickListener. No entry raises that
 * listener, so no type is defined.
 */
public enum HomeBottomMenuType {
}
