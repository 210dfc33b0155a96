// Stand-in for GeckoLib's GeoItem (software.bernie.geckolib.animatable): the animatable an item is, for the armour and item renderers.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
}
