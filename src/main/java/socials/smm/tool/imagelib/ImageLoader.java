/*
 * Holds no state: the constructor ignores its context and there are no other members, so creating
 * one has no effect.
 */
package socials.smm.tool.imagelib;

import android.content.Context;

/**
 * Image loader handle kept by the package, order and media adapters. They load their images
 * with Glide, so nothing is called on it after construction.
 */
public class ImageLoader {

    public ImageLoader(Context context) {
    }
}
