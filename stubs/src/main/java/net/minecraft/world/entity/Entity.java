// Stand-in for Minecraft's Entity (net.minecraft.world.entity): position, motion, rotation, synched
// data, tick count, removal, level; capabilities are gathered at the end of the constructor.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

/**
 * Moves as a point with no bounding box, defines none of Minecraft's base synched data and has no
 * passengers, so code relying on those behaves differently here.
 */
public abstract class Entity extends CapabilityProvider<Entity> {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    /** xo, yo, zo: the position at the start of the tick. */
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    private Vec3 position = Vec3.f_82478_;
    private BlockPos blockPosition = BlockPos.f_121853_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    /** yRotO, xRotO */
    public float f_19859_;
    public float f_19860_;
    /** noCulling */
    public boolean f_19811_;
    /** random */
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    /** entityData */
    protected final SynchedEntityData f_19804_;
    /** tickCount */
    public int f_19797_;
    private RemovalReason removalReason;
    private boolean onGround;
    protected boolean wasTouchingWater;
    private int remainingFireTicks;
    private int ticksFrozen;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        super(Entity.class);
        this.type = type;
        this.level = level;
        this.uuid = new UUID(f_19796_.m_188505_() & ~0xF000L | 0x4000L, f_19796_.m_188505_() & 0x3FFFFFFFFFFFFFFFL | 0x8000000000000000L);
        this.f_19804_ = new SynchedEntityData(this);
        // No EntityConstructing event is posted here, unlike Forge's Entity constructor.
        this.m_8097_();
        this.m_6034_(0.0, 0.0, 0.0);
        this.gatherCapabilities();
    }

    /** defineSynchedData */
    protected abstract void m_8097_();

    // ---- identity ----
    /** getType */
    public EntityType<?> m_6095_() { return type; }
    /** getId */
    public int m_19879_() { return id; }
    /** getUUID */
    public UUID m_20148_() { return uuid; }
    /** setUUID */
    public void m_20084_(UUID uuid) { this.uuid = uuid; }
    /** getEntityData */
    public SynchedEntityData m_20088_() { return f_19804_; }
    /** getName */
    public Component m_7755_() { return Component.m_237113_(type == null ? "entity" : type.toShortString()); }

    // ---- level / server ----
    /** level() */
    public Level m_9236_() { return level; }
    /** setLevel */
    public void m_284535_(Level level) { this.level = level; }
    /** getServer */
    public MinecraftServer m_20194_() { return level instanceof ServerLevel s ? s.m_7654_() : null; }

    // ---- position ----
    /** getX, getY, getZ */
    public double m_20185_() { return position.f_82479_; }
    public double m_20186_() { return position.f_82480_; }
    public double m_20189_() { return position.f_82481_; }
    /** position() */
    public Vec3 m_20182_() { return position; }
    /** blockPosition() */
    public BlockPos m_20183_() { return blockPosition; }
    /** getEyeHeight */
    public float m_20192_() { return type == null ? 0.0f : type.getHeight() * 0.85f; }
    /** getEyeY */
    public double m_20188_() { return position.f_82480_ + m_20192_(); }

    /** setPos */
    public void m_6034_(double x, double y, double z) { m_20343_(x, y, z); }
    /** setPosRaw */
    public final void m_20343_(double x, double y, double z) {
        // Updates only position and block position; Minecraft also refreshes the bounding box,
        // chunk position and level callback.
        if (position.f_82479_ != x || position.f_82480_ != y || position.f_82481_ != z) {
            position = new Vec3(x, y, z);
            blockPosition = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        }
    }
    /** moveTo(x, y, z, yRot, xRot): sets the position and rotation, and the old ones to match. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x; f_19855_ = y; f_19856_ = z;
        m_146922_(yRot); m_146926_(xRot);
        f_19859_ = this.yRot; f_19860_ = this.xRot;
    }
    /** Positions the entity at once (used by the lightning bolt placement). */
    public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }
    /** setOldPosAndRot */
    public void m_146867_() {
        f_19854_ = m_20185_(); f_19855_ = m_20186_(); f_19856_ = m_20189_();
        f_19859_ = yRot; f_19860_ = xRot;
    }
    /** distanceToSqr(Entity) */
    public double m_20280_(Entity other) { return m_20275_(other.m_20185_(), other.m_20186_(), other.m_20189_()); }
    /** distanceToSqr(x, y, z) */
    public double m_20275_(double x, double y, double z) {
        double dx = m_20185_() - x, dy = m_20186_() - y, dz = m_20189_() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    // ---- motion ----
    /** getDeltaMovement */
    public Vec3 m_20184_() { return deltaMovement; }
    /** setDeltaMovement */
    public void m_20256_(Vec3 motion) { this.deltaMovement = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    /** onGround */
    public boolean m_20096_() { return onGround; }

    /**
     * move: the stand-in moves the entity as a point through the level, axis by axis (Y, X, Z);
     * a non-air block without a fluid stops that axis at its face (motion on that axis zeroed).
     */
    public void m_6478_(MoverType mover, Vec3 motion) {
        double x = m_20185_(), y = m_20186_(), z = m_20189_();
        double mx = motion.f_82479_, my = motion.f_82480_, mz = motion.f_82481_;
        boolean hitX = false, hitY = false, hitZ = false;
        double ny = y + my;
        if (level != null && my != 0 && blocked(x, ny, z)) {
            ny = my < 0 ? Math.floor(ny) + 1.0 : Math.ceil(ny) - 1.0e-4;
            if (my < 0 ? ny > y : ny < y) ny = y;
            hitY = true;
        }
        double nx = x + mx;
        if (level != null && mx != 0 && blocked(nx, ny, z)) {
            nx = mx < 0 ? Math.floor(nx) + 1.0 : Math.ceil(nx) - 1.0e-4;
            if (mx < 0 ? nx > x : nx < x) nx = x;
            hitX = true;
        }
        double nz = z + mz;
        if (level != null && mz != 0 && blocked(nx, ny, nz)) {
            nz = mz < 0 ? Math.floor(nz) + 1.0 : Math.ceil(nz) - 1.0e-4;
            if (mz < 0 ? nz > z : nz < z) nz = z;
            hitZ = true;
        }
        m_6034_(nx, ny, nz);
        onGround = hitY && my < 0;
        if (hitX || hitY || hitZ) {
            Vec3 d = deltaMovement;
            m_20334_(hitX ? 0 : d.f_82479_, hitY ? 0 : d.f_82480_, hitZ ? 0 : d.f_82481_);
        }
    }

    private boolean blocked(double x, double y, double z) {
        BlockPos pos = new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
        return level.isSolidAt(pos);
    }

    // ---- rotation ----
    /** getYRot, getXRot */
    public float m_146908_() { return yRot; }
    public float m_146909_() { return xRot; }
    /** setYRot, setXRot */
    public void m_146922_(float yRot) { if (Float.isFinite(yRot)) this.yRot = yRot; }
    public void m_146926_(float xRot) { if (Float.isFinite(xRot)) this.xRot = xRot; }

    // ---- state ----
    /** isShiftKeyDown */
    public boolean m_6144_() { return shiftKeyDown; }
    /** setShiftKeyDown */
    public void m_20260_(boolean down) { this.shiftKeyDown = down; }
    /** isCrouching (stand-in: crouching while the shift key is down) */
    public boolean m_6047_() { return shiftKeyDown; }
    /** isInWater */
    public boolean m_20069_() { return wasTouchingWater; }
    /** setTicksFrozen, getTicksFrozen */
    public void m_146917_(int ticks) { this.ticksFrozen = ticks; }
    public int m_146888_() { return ticksFrozen; }
    /** setSecondsOnFire */
    public void m_20254_(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    /** clearFire */
    public void m_20095_() { remainingFireTicks = 0; }
    /** isOnFire */
    public boolean m_6060_() { return remainingFireTicks > 0; }
    /** isAlive */
    public boolean m_6084_() { return !m_213877_(); }

    /** gameEvent: the level keeps the event with this entity and its position. */
    public void m_146850_(GameEvent event) {
        // Stored in the level's list instead of being dispatched to listeners as Minecraft's
        // Level.gameEvent does.
        if (level != null) level.gameEvents.add(new Level.GameEventRecord(event, this, m_20182_()));
    }

    // ---- tick ----
    /** tick */
    public void m_8119_() { m_6075_(); }

    /** baseTick: refreshes the water state and burns down fire. */
    public void m_6075_() {
        if (level != null) {
            FluidState fluid = level.m_6425_(blockPosition);
            // Compares the feet against the fluid height of that one block, where Minecraft tests
            // the bounding box and also pushes the entity along currents.
            wasTouchingWater = fluid.m_205070_(FluidTags.f_13131_)
                    && m_20186_() < blockPosition.m_123342_() + fluid.m_76155_(level, blockPosition);
        }
        // Fire only counts down here; Minecraft's baseTick also deals burn damage and handles lava
        // and freezing.
        if (wasTouchingWater) remainingFireTicks = 0;
        else if (remainingFireTicks > 0) remainingFireTicks--;
    }

    // ---- removal ----
    /** remove */
    public void m_142687_(RemovalReason reason) {
        // Runs no level callback or dismounting, unlike Minecraft's setRemoved.
        if (removalReason == null) removalReason = reason;
        if (removalReason.m_146965_()) invalidateCaps();
    }
    /** discard */
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /** isRemoved */
    public boolean m_213877_() { return removalReason != null; }

    // ---- save / load (stand-in: position, motion, rotation, UUID and Forge capabilities) ----
    /** saveWithoutId */
    public CompoundTag m_20240_(CompoundTag tag) {
        // Flat X/Y/Z, MX/MY/MZ, YRot and XRot keys replace Minecraft's Pos, Motion and Rotation
        // lists, and fields such as Fire, Air and OnGround are not saved.
        tag.m_128347_("X", m_20185_()); tag.m_128347_("Y", m_20186_()); tag.m_128347_("Z", m_20189_());
        tag.m_128347_("MX", deltaMovement.f_82479_); tag.m_128347_("MY", deltaMovement.f_82480_); tag.m_128347_("MZ", deltaMovement.f_82481_);
        tag.m_128350_("YRot", yRot); tag.m_128350_("XRot", xRot);
        tag.m_128362_("UUID", uuid);
        CompoundTag caps = serializeCaps();
        if (caps != null) tag.m_128365_("ForgeCaps", caps);
        m_7380_(tag);
        return tag;
    }
    /** load */
    public void m_20258_(CompoundTag tag) {
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        m_20334_(tag.m_128459_("MX"), tag.m_128459_("MY"), tag.m_128459_("MZ"));
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        if (tag.m_128441_("ForgeCaps")) deserializeCaps(tag.m_128469_("ForgeCaps"));
        m_7378_(tag);
    }
    /** addAdditionalSaveData */
    protected void m_7380_(CompoundTag tag) {}
    /** readAdditionalSaveData */
    protected void m_7378_(CompoundTag tag) {}

    @Override public String toString() {
        // Shorter than Minecraft's format, which also shows the name and level.
        return getClass().getSimpleName() + "[" + id + " @ " + m_20185_() + ", " + m_20186_() + ", " + m_20189_() + "]";
    }

    public enum RemovalReason {
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }

        /** shouldDestroy */
        public boolean m_146965_() { return destroy; }
    }
}
