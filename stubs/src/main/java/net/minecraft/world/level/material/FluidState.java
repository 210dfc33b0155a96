// Stand-in for Minecraft's FluidState (net.minecraft.world.level.material): a fluid with an amount
// (8 for a source) and a falling flag.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;

public final class FluidState {
    private final Fluid fluid;
    private final int amount;
    private final boolean falling;

    public FluidState(Fluid fluid, int amount, boolean falling) {
        this.fluid = fluid;
        this.amount = amount;
        this.falling = falling;
    }

    /** getType */
    public Fluid m_76152_() { return fluid; }
    /** isEmpty */
    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
    /** is(TagKey) */
    public boolean m_205070_(TagKey<Fluid> tag) { return fluid.m_205067_(tag); }
    /** is(Fluid) */
    public boolean m_192917_(Fluid other) { return fluid == other; }
    /** getOwnHeight: amount / 9 */
    public float m_76182_() { return amount / 9.0f; }
    /** getHeight: 1 when the same fluid lies above, otherwise the own height. */
    public float m_76155_(BlockGetter level, BlockPos pos) {
        if (m_76178_()) return 0.0f;
        FluidState above = level instanceof net.minecraft.world.level.Level l ? l.m_6425_(pos.m_7494_()) : Fluids.f_76191_.m_76145_();
        return fluid.m_6212_(above.m_76152_()) ? 1.0f : m_76182_();
    }
    /** Stand-in reader: the falling flag. */
    public boolean falling() { return falling; }

    @Override public String toString() { return "FluidState{" + fluid + ", amount=" + amount + "}"; }
}
