/*
 * Fixed label and icon resource id for one side menu row; ViewAnimator skips setting the icon when
 * the id is 0.
 */
package com.pelvaro.library.sidemenu.model;

import com.pelvaro.library.sidemenu.interfaces.Resourceble;

public class SlideMenuItem implements Resourceble {
    private final String name;
    private final int imageRes;

    public SlideMenuItem(String name, int imageRes) {
        this.name = name;
        this.imageRes = imageRes;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getImageRes() {
        return imageRes;
    }
}
