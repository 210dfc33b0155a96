package com.ixbetor.fishing.compat;

import com.ixbetor.fishing.config.ServerConfig;

import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Turns the player's Luck attribute into a fishing luck bonus, scaled by the server config and capped.
 */
public final class FishingLuck {

    /** Most fishing luck the attribute can add. */
    private static final int CAP = 3;

    private FishingLuck() {
    }

    public static int bonus(Player player) {
        double scale = ServerConfig.externalLuckScale();
        // A zero or negative scale turns the bonus off.
        if (scale <= 0) {
            return 0;
        }
        AttributeInstance instance = player.m_21051_(Attributes.f_22286_);
        if (instance == null) {
            return 0;
        }
        double luck = instance.m_22135_();
        // Zero or negative luck gives 0, never a penalty.
        if (luck <= 0) {
            return 0;
        }
        // The value is floored, then capped: luck 2.5 at scale 1.0 gives 2, and luck 5 gives 3.
        // The cast cannot overflow.
        return (int) Math.min(CAP, Math.floor(luck * scale));
    }
}
