// Stand-in for Forge's eventbus Cancelable: marks an event class whose post can be cancelled.
package net.minecraftforge.eventbus.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Cancelable {}
