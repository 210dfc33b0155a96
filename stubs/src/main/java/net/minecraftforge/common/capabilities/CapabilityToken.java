// Stand-in for Forge's CapabilityToken: an anonymous subclass `new CapabilityToken<T>(){}` captures T.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;

public abstract class CapabilityToken<T> {
    /** The captured type's name, read from this token's generic superclass. */
    protected final String getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0].getTypeName();
    }
}
