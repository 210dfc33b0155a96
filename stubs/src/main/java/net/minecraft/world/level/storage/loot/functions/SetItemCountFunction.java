// Stand-in for Minecraft's SetItemCountFunction (net.minecraft.world.level.storage.loot.functions).
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public final class SetItemCountFunction {
    private SetItemCountFunction() {}

    public static LootItemFunction.Builder m_165412_(NumberProvider value) {
        return () -> (stack, random) -> { stack.m_41764_(value.m_142683_(random)); return stack; };
    }
}
