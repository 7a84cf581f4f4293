// Stand-in for Forge's @Mod and @Mod.EventBusSubscriber, which the loader looks for.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import net.minecraftforge.api.distmarker.Dist;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();

    /** The loader registers the class, and so its static listeners, on the Forge bus on these sides. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        /**
         * Only the sides are kept here; Forge's annotation also has modid and bus, which picks the
         * Forge or the mod bus.
         */
        Dist[] value() default { Dist.CLIENT, Dist.DEDICATED_SERVER };
    }
}
