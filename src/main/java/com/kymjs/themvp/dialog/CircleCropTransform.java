package com.kymjs.themvp.dialog;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a picture to the largest centred circle, for user avatars and shop logos. Glide's
 * CircleCrop does the drawing and supplies the cache key.
 */
public class CircleCropTransform extends CircleCrop {
}
