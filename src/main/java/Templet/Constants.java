/*
 * Screen size in pixels that the canvases lay out for, paint and send with ad requests.
 */
package Templet;

public class Constants {

    public static final int CANVAS_WIDTH = 240;
    public static final int CANVAS_HEIGHT = 320;
}
