// Stand-in for Forge 40's net.minecraftforge.api.distmarker.OnlyIn: a marker, the stand-in is one process.
package net.minecraftforge.api.distmarker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface OnlyIn {
    Dist value();
}
