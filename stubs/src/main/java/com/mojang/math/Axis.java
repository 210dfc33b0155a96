// Stand-in for Mojang's Axis (com.mojang.math): rotations about a fixed axis, as JOML quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** YP: the positive Y axis */
    Axis f_252436_ = angle -> new Quaternionf().rotationY(angle);

    /** rotation (radians) */
    Quaternionf m_252961_(float radians);

    /** rotationDegrees */
    default Quaternionf m_252977_(float degrees) { return m_252961_((float) Math.toRadians(degrees)); }
}
