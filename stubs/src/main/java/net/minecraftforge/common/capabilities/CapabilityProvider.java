// Stand-in for Forge's CapabilityProvider: the base of objects carrying attached capabilities (the stand-in Entity).
package net.minecraftforge.common.capabilities;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class CapabilityProvider<B> implements ICapabilityProvider {
    private final Map<ResourceLocation, ICapabilityProvider> caps = new LinkedHashMap<>();
    private final List<Runnable> invalidators = new ArrayList<>();
    private final Class<B> baseClass;
    private boolean valid = true;

    protected CapabilityProvider(Class<B> baseClass) { this.baseClass = baseClass; }

    /** Posts AttachCapabilitiesEvent<B> on the Forge bus and keeps the providers and listeners it got. */
    @SuppressWarnings("unchecked")
    protected final void gatherCapabilities() {
        AttachCapabilitiesEvent<B> event = new AttachCapabilitiesEvent<>(baseClass, (B) this);
        MinecraftForge.EVENT_BUS.post(event);
        // A second call adds to what the first call gathered, listeners included, so those
        // listeners run twice on invalidation; Forge replaces its dispatcher on each gather.
        caps.putAll(event.caps);
        invalidators.addAll(event.listeners);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        if (valid) for (ICapabilityProvider p : caps.values()) {
            LazyOptional<T> ret = p.getCapability(cap, side);
            if (ret.isPresent()) return ret;
        }
        return LazyOptional.empty();
    }

    /** Capabilities answer empty from now on; the attach event's listeners run. */
    public void invalidateCaps() {
        valid = false;
        invalidators.forEach(Runnable::run);
    }

    public void reviveCaps() { valid = true; }

    /** Each serializable provider's tag under its key. */
    @SuppressWarnings("rawtypes")
    public CompoundTag serializeCaps() {
        CompoundTag tag = new CompoundTag();
        caps.forEach((k, p) -> { if (p instanceof INBTSerializable s) tag.m_128365_(k.toString(), s.serializeNBT()); });
        return tag;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void deserializeCaps(CompoundTag tag) {
        caps.forEach((k, p) -> { if (p instanceof INBTSerializable s && tag.m_128441_(k.toString())) s.deserializeNBT(tag.m_128423_(k.toString())); });
    }
}
