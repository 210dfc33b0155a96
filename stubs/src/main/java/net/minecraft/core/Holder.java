// Stand-in for Minecraft's Holder (net.minecraft.core): a value with an optional key and its tags.
package net.minecraft.core;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
    /** value */
    T m_203334_();

    /** unwrapKey */
    Optional<ResourceKey<T>> m_203543_();

    /** tags */
    Stream<TagKey<T>> m_203616_();

    /** is(TagKey) */
    default boolean m_203656_(TagKey<T> tag) { return m_203616_().anyMatch(tag::equals); }

    /** direct: a holder with no key and no tags. */
    static <T> Holder<T> m_205709_(T value) { return new Reference<>(null, value, Set.of()); }

    /** Stand-in: a keyed holder whose tags are given (real ones bind tags from datapacks). */
    final class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags;

        public Reference(ResourceKey<T> key, T value, Collection<TagKey<T>> tags) {
            this.key = key;
            this.value = value;
            this.tags = new LinkedHashSet<>(tags);
        }

        @Override public T m_203334_() { return value; }
        @Override public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
        @Override public Stream<TagKey<T>> m_203616_() { return tags.stream(); }



        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
