/*
 * Plain data holder for one GIF frame: its placement rectangle, interlace and transparency flags,
 * local color table, disposal choice, delay and data size, all as package-private fields with no
 * behavior.
 */
package BrinoRa;

import androidx.annotation.ColorInt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

class GifFrame {
    /**
     * Codes 0 to 3 are the disposal choices that disposalMethod holds.
     */
    static final int DISPOSAL_UNSPECIFIED = 0;
    static final int DISPOSAL_NONE = 1;
    static final int DISPOSAL_BACKGROUND = 2;
    static final int DISPOSAL_PREVIOUS = 3;

    int frameX;
    int frameY;
    int frameWidth;
    int frameHeight;

    boolean interlace;
    boolean hasTransparency;
    int transparentIndex;
    int disposalMethod;
    @ColorInt
    int[] colorTable;
    int delay;
    int dataSize;

    // Source-only marker for the DISPOSAL_* values.
    @Retention(RetentionPolicy.SOURCE)
    private @interface DisposalMethod {
    }
}
