package com.kymjs.themvp.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

public class GlideConfigModule extends com.bumptech.glide.e.d_2 {

    /**
     * Only delegates to the superclass and adds no settings of its own.
     */
    @Override
    public void a(@NonNull Context context, @NonNull com.bumptech.glide.d_2 builder, @NonNull com.bumptech.glide.k registry) {
        super.a(context, builder, registry);
    }
}
