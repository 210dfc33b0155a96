// Stand-in for Forge's NonNullSupplier: a supplier that never returns null.
package net.minecraftforge.common.util;

public interface NonNullSupplier<T> {
    T get();
}
