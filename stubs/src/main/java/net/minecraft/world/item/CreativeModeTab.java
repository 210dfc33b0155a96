// Stand-in for Minecraft's CreativeModeTab (net.minecraft.world.item): title, icon and a generator of the
// tab's items; displayItems() runs the generator in order (stand-in for buildContents).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Builder b;

    private CreativeModeTab(Builder b) { this.b = b; }

    public static Builder builder() { return new Builder(); }

    public List<ItemStack> displayItems() {
        List<ItemStack> out = new ArrayList<>();
        // Every stack is added whatever its visibility, duplicates included, while Minecraft
        // leaves search-only stacks out of the tab and throws on a stack added twice.
        b.generator.m_257865_(new ItemDisplayParameters(false), (stack, visibility) -> out.add(stack));
        return out;
    }

    public static class Builder {
        private Component title;
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator generator = (p, o) -> {};

        public Builder m_257941_(Component title) { this.title = title; return this; }
        public Builder m_257737_(Supplier<ItemStack> icon) { this.icon = icon; return this; }
        public Builder m_257501_(DisplayItemsGenerator generator) { this.generator = generator; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(this); }
    }

    public interface DisplayItemsGenerator {
        void m_257865_(ItemDisplayParameters parameters, Output output);
    }

    public record ItemDisplayParameters(boolean hasPermissions) {}

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public interface Output {
        void m_246267_(ItemStack stack, TabVisibility visibility);
        default void m_246326_(ItemLike item) { m_246267_(new ItemStack(item), TabVisibility.PARENT_AND_SEARCH_TABS); }
    }
}
