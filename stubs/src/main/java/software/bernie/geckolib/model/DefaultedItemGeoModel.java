// Stand-in for GeckoLib's DefaultedItemGeoModel (software.bernie.geckolib.model): geo/item/<path>.geo.json, textures/item/<path>.png, animations/item/<path>.animation.json.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedItemGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation base;

    public DefaultedItemGeoModel(ResourceLocation base) { this.base = base; }

    private ResourceLocation at(String dir, String ext) { return new ResourceLocation(base.m_135827_(), dir + "/item/" + base.m_135815_() + ext); }

    public ResourceLocation getModelResource(T a) { return at("geo", ".geo.json"); }

    public ResourceLocation getTextureResource(T a) { return at("textures", ".png"); }

    public ResourceLocation getAnimationResource(T a) { return at("animations", ".animation.json"); }
}
