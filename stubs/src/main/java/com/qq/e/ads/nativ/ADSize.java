package com.qq.e.ads.nativ;

/** Stand-in for GDT's express ad size; a height of -2 means "as high as the content". */
public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
