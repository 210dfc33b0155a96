// Stand-in for Minecraft's Level (net.minecraft.world.level): block states, fluids and biomes by
// position (defaults: air, no fluid, the dimension's own biome), dimension, game and day time, rain and thunder, moon
// phase, a random source, entities and block entities that tick, and the sounds, particles, messages
// and game events it was asked for, kept in lists a run can read.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockGetter {
    /** OVERWORLD, NETHER, END */
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "the_end"));

    /** isClientSide */
    public final boolean f_46443_;
    /** random */
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    private long gameTime;
    private long dayTime;
    /** Stand-in: the day time advances with the game time (the doDaylightCycle rule). */
    public boolean daylightCycle = true;
    private float rainLevel;
    private float thunderLevel;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, FluidState> fluids = new HashMap<>();
    private final Map<BlockPos, Holder<Biome>> biomes = new HashMap<>();
    private Holder<Biome> defaultBiome;
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final List<Entity> entities = new ArrayList<>();

    /** Stand-in records of what the level was asked to play, show, say and signal. */
    public final List<SoundRecord> sounds = new ArrayList<>();
    public final List<ParticleRecord> particles = new ArrayList<>();
    public final List<MessageRecord> messages = new ArrayList<>();
    public final List<GameEventRecord> gameEvents = new ArrayList<>();

    public record SoundRecord(@Nullable Player except, double x, double y, double z, SoundEvent sound,
                              SoundSource source, float volume, float pitch) {}
    public record ParticleRecord(ParticleOptions particle, double x, double y, double z, int count,
                                 double dx, double dy, double dz, double speed) {}
    public record MessageRecord(Player player, Component message, boolean actionBar) {}
    public record GameEventRecord(GameEvent event, @Nullable Entity entity, Vec3 pos) {}

    protected Level(boolean clientSide, ResourceKey<Level> dimension) {
        this.f_46443_ = clientSide;
        this.dimension = dimension;
        this.defaultBiome = dimension == f_46429_ ? Biome.holder("minecraft:nether_wastes", new Biome(false, 2.0f), "minecraft:is_nether")
                : dimension == f_46430_ ? Biome.holder("minecraft:the_end", new Biome(false, 0.5f), "minecraft:is_end") : Biome.plains();
    }

    /** isClientSide */
    public boolean m_5776_() { return f_46443_; }
    /** getRandom */
    public RandomSource m_213780_() { return f_46441_; }
    /** dimension */
    public ResourceKey<Level> m_46472_() { return dimension; }
    /** getServer (none on this side) */
    @Nullable public MinecraftServer m_7654_() { return null; }

    // ---- time ----
    /** getGameTime */
    public long m_46467_() { return gameTime; }
    /** getDayTime */
    public long m_46468_() { return dayTime; }
    public void setDayTime(long time) { this.dayTime = time; }

    private boolean hasFixedTime() { return dimension == f_46429_ || dimension == f_46430_; }

    /** getTimeOfDay: the sun angle as a fraction of the day (0.75 at midnight... as the real curve). */
    public float m_46942_(float partialTick) {
        long time = hasFixedTime() ? (dimension == f_46429_ ? 18000L : 6000L) : dayTime;
        double d0 = time / 24000.0 - 0.25;
        d0 = d0 - Math.floor(d0);
        double d1 = 0.5 - Math.cos(d0 * Math.PI) / 2.0;
        return (float) (d0 * 2.0 + d1) / 3.0f;
    }

    /** getSkyDarken: 0 at noon in clear weather, up to 11 at night; rain and thunder darken it. */
    public int m_7445_() {
        double rain = 1.0 - m_46722_(1.0f) * 5.0f / 16.0;
        double thunder = 1.0 - m_46661_(1.0f) * 5.0f / 16.0;
        double sun = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(m_46942_(1.0f) * Math.PI * 2.0)));
        return (int) ((1.0 - sun * rain * thunder) * 11.0);
    }

    /** isDay, isNight (neither in a dimension with fixed time) */
    public boolean m_46461_() { return !hasFixedTime() && m_7445_() < 4; }
    public boolean m_46462_() { return !hasFixedTime() && !m_46461_(); }

    /** getMoonPhase: one phase per day, eight in a cycle. */
    public int m_46941_() { return (int) (dayTime / 24000L % 8L + 8L) % 8; }

    // ---- weather ----
    /** getRainLevel, setRainLevel, getThunderLevel, setThunderLevel */
    public float m_46722_(float partialTick) { return rainLevel; }
    public void m_46734_(float level) { rainLevel = Math.max(0.0f, Math.min(1.0f, level)); }
    public float m_46661_(float partialTick) { return thunderLevel * rainLevel; }
    public void m_46707_(float level) { thunderLevel = Math.max(0.0f, Math.min(1.0f, level)); }
    /** isRaining */
    public boolean m_46471_() { return m_46722_(1.0f) > 0.2f; }
    /** isThundering (never under a ceiling: the nether) */
    public boolean m_46470_() { return dimension != f_46429_ && m_46661_(1.0f) > 0.9f; }
    /** Stand-in weather setters: full rain / thunder, or none. */
    public void setRaining(boolean raining) { m_46734_(raining ? 1.0f : 0.0f); }
    public void setThundering(boolean thundering) {
        m_46707_(thundering ? 1.0f : 0.0f);
        if (thundering) setRaining(true);
    }

    /** Stand-in: takes the other level's clocks and weather (the client level follows the server's). */
    public void copyTimeAndWeather(Level from) {
        gameTime = from.gameTime;
        dayTime = from.dayTime;
        rainLevel = from.rainLevel;
        thunderLevel = from.thunderLevel;
    }

    /** isRainingAt: raining, open sky above, and a biome that rains (not snows) there. */
    public boolean m_46758_(BlockPos pos) {
        if (!m_46471_() || !m_45527_(pos)) return false;
        return m_204166_(pos).m_203334_().m_264600_(pos) == Biome.Precipitation.RAIN;
    }

    /** canSeeSky: no solid block above the position. */
    public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_()
                    && !e.getValue().m_60795_()) return false;
        }
        return true;
    }

    // ---- blocks, fluids, biomes ----
    /** getBlockState: air where nothing was set. */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    /** setBlock: stores the state; a block entity block gets (or keeps) its block entity. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.m_7949_();
        BlockState old = m_8055_(key);
        if (state.m_60795_()) blocks.remove(key);
        else blocks.put(key, state);
        BlockEntity be = blockEntities.get(key);
        if (be != null && old.m_60734_() != state.m_60734_()) {
            m_46747_(key);
            be = null;
        }
        if (state.m_60734_() instanceof EntityBlock eb) {
            if (be == null) {
                BlockEntity made = eb.m_142194_(key, state);
                if (made != null) m_151523_(made);
            } else {
                be.m_155250_(state);
            }
        }
        return true;
    }

    /** setBlockAndUpdate */
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /** removeBlock */
    public boolean m_7471_(BlockPos pos, boolean isMoving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /** Stand-in: a non-air block without a fluid stops moving entities. */
    public boolean isSolidAt(BlockPos pos) {
        return !m_8055_(pos).m_60795_() && m_6425_(pos).m_76178_();
    }

    /** getFluidState: no fluid where nothing was set. */
    public FluidState m_6425_(BlockPos pos) {
        FluidState state = fluids.get(pos);
        return state != null ? state : Fluids.f_76191_.m_76145_();
    }

    /** Stand-in: puts a fluid (e.g. Fluids.f_76193_.m_76145_() for still water) at the position. */
    public void setFluid(BlockPos pos, FluidState fluid) {
        if (fluid.m_76178_()) fluids.remove(pos.m_7949_());
        else fluids.put(pos.m_7949_(), fluid);
    }

    /** getBiome */
    public Holder<Biome> m_204166_(BlockPos pos) {
        Holder<Biome> biome = biomes.get(pos);
        return biome != null ? biome : defaultBiome;
    }

    /** Stand-in world set-up: the biome at one position, or the default everywhere else (plains in the
     * overworld, nether wastes in the nether, the end in the end). */
    public void setBiome(BlockPos pos, Holder<Biome> biome) { biomes.put(pos.m_7949_(), biome); }
    public void setDefaultBiome(Holder<Biome> biome) { this.defaultBiome = biome; }


    // ---- block entities ----
    /** getBlockEntity */
    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** setBlockEntity */
    public void m_151523_(BlockEntity be) {
        be.m_142339_(this);
        blockEntities.put(be.m_58899_().m_7949_(), be);
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        if (be != null) be.m_7651_();
    }

    /** Stand-in: the block entities by position. */
    public Map<BlockPos, BlockEntity> blockEntities() { return blockEntities; }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (BlockEntity be : new ArrayList<>(blockEntities.values())) {
            BlockState state = be.m_58900_();
            if (!(state.m_60734_() instanceof EntityBlock eb)) continue;
            BlockEntityTicker ticker = eb.m_142354_(this, state, (BlockEntityType) be.m_58903_());
            if (ticker != null) ticker.m_155252_(this, be.m_58899_(), state, be);
        }
    }

    // ---- entities ----
    /** addFreshEntity: the entity joins this level and ticks with it. */
    public boolean m_7967_(Entity entity) {
        if (entity.m_213877_() || entities.contains(entity)) return false;
        if (entity.m_9236_() != this) entity.m_284535_(this);
        entities.add(entity);
        return true;
    }

    /** Stand-in: the entities in this level (live list). */
    public List<Entity> entities() { return entities; }

    /** Stand-in: the entities of a class. */
    public <T extends Entity> List<T> entitiesOf(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) if (type.isInstance(e) && !e.m_213877_()) out.add(type.cast(e));
        return out;
    }

    /** players */
    public List<? extends Player> m_6907_() { return entitiesOf(Player.class); }



    /** Stand-in: takes the entity out of the level without removing it (players changing level). */
    public void detach(Entity entity) { entities.remove(entity); }

    // ---- sounds and particles ----
    /** playSound at a block's centre */
    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    /** playSound */
    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new SoundRecord(except, x, y, z, sound, source, volume, pitch));
    }

    /** playLocalSound (client side) */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(new SoundRecord(null, x, y, z, sound, source, volume, pitch));
    }

    /** addParticle */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xs, double ys, double zs) {
        particles.add(new ParticleRecord(particle, x, y, z, 0, xs, ys, zs, 0.0));
    }

    // ---- tick ----
    /** Stand-in tick: advances the clocks, ticks the entities (dropping removed ones) and the block entities. */
    public void tick() {
        gameTime++;
        if (daylightCycle && !hasFixedTime()) dayTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.m_213877_()) continue;
            e.m_146867_();
            e.f_19797_++;
            e.m_8119_();
        }
        entities.removeIf(Entity::m_213877_);
        tickBlockEntities();
    }
}
