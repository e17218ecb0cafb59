// Stand-in for LargeImageView's factory.BitmapDecoderFactory: the source a LargeImageView decodes from.
package com.shizhefei.view.largeimage.factory;

import android.graphics.BitmapRegionDecoder;

import java.io.IOException;

public interface BitmapDecoderFactory {
    BitmapRegionDecoder made() throws IOException;

    /** The image's {width, height}. */
    int[] getImageInfo() throws IOException;
}
