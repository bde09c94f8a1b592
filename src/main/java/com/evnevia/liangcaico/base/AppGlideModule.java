package com.evnevia.liangcaico.base;

import com.bumptech.glide.annotation.GlideModule;

/**
 * Glide's annotation processor generates GlideApp from this module.
 */
@GlideModule
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {
}
