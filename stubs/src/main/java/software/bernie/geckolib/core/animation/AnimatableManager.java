// Stand-in for GeckoLib's AnimatableManager (software.bernie.geckolib.core.animation): the animation controllers of an animatable.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends GeoAnimatable> {
    /** Where an animatable adds its controllers in registerControllers. */
    public static final class ControllerRegistrar {
    }
}
