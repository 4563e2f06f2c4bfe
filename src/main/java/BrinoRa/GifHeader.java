/*
 * Holds the file-level state of a GIF: logical screen size, global color table and background
 * color, a status code, the list of frames and a loop count. Public getters expose only the size,
 * frame count and status; everything else is package-private.
 */
package BrinoRa;

import androidx.annotation.ColorInt;

import java.util.ArrayList;
import java.util.List;

public class GifHeader {

    public static final int ORIGIN = 0;
    public static final int NO_TRANSPARENT_COLOR = -1;

    int width;
    int height;
    boolean hasGlobalColorTable;
    int globalColorTableSize;
    @ColorInt
    int bgColor;
    @ColorInt
    int[] globalColorTable = null;
    /**
     * A new header starts in the ORIGIN status (0).
     */
    int status = ORIGIN;
    /**
     * frameCount is kept apart from frames, and getFrameCount returns this field rather than
     * frames.size().
     */
    int frameCount = 0;
    /**
     * Final, so the list object is created once per header, though its contents can still change.
     */
    final List<GifFrame> frames = new ArrayList<>();
    GifFrame currentFrame;
    int currentFrameIndex;
    int loopCount = -1;

    int colorTableSize;

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public int getFrameCount() {
        return this.frameCount;
    }

    public int getStatus() {
        return this.status;
    }

}
