/*
 * Glide application module whose registerComponents only defers to the base class, so it adds
 * nothing to the registry.
 */
package com.kymjs.themvp.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

public class GlideConfigModule extends com.bumptech.glide.module.AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull com.bumptech.glide.Glide builder, @NonNull com.bumptech.glide.Registry registry) {
        super.registerComponents(context, builder, registry);
    }
}
