package com.vvb.edit.utils;

/**
 * The image engine handed to the video picker; the picker here lists names and loads no images.
 */
public class GlideEngine {

    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}
