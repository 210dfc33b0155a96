// Stand-in for GeckoLib's GeoArmorRenderer (software.bernie.geckolib.renderer): an armour model backed by a geo model.
package software.bernie.geckolib.renderer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import software.bernie.geckolib.model.GeoModel;

public class GeoArmorRenderer<T extends Item> extends HumanoidModel<LivingEntity> {
    private final GeoModel<T> model;

    public GeoArmorRenderer(GeoModel<T> model) { this.model = model; }

    public GeoModel<T> getGeoModel() { return model; }
}
