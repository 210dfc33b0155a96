// Stand-in for Forge's LazyOptional: a lazily resolved optional capability value that can be invalidated.
package net.minecraftforge.common.util;

import java.util.Optional;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final NonNullSupplier<T> supplier;
    private T resolved;
    private boolean valid = true;

    private LazyOptional(NonNullSupplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(NonNullSupplier<T> supplier) { return new LazyOptional<>(supplier); }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public boolean isPresent() { return supplier != null && valid; }

    /** The value, resolved once; empty after invalidate(). */
    public Optional<T> resolve() {
        if (!isPresent()) return Optional.empty();
        // A null from the supplier makes Optional.of throw NullPointerException, where Forge's
        // LazyOptional throws IllegalStateException.
        if (resolved == null) resolved = supplier.get();
        return Optional.of(resolved);
    }

    public void invalidate() { valid = false; }
}
