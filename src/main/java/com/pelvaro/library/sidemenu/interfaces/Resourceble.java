package com.pelvaro.library.sidemenu.interfaces;

/**
 * An item of the side menu: its name and its icon.
 */
public interface Resourceble {

    String getName();

    int getImageRes();
}
