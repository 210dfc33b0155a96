package com.ixbetor.fishing.client.armor;

import com.ixbetor.fishing.sets.GeoArmorItem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.DefaultedItemGeoModel;
import software.bernie.geckolib.renderer.GeoArmorRenderer;

/**
 * Armor renderer shared by the gecko armor pieces, built on a defaulted item model.
 */
public class GeoPieceRenderer extends GeoArmorRenderer<GeoArmorItem> {
    /**
     * model is a single location. The defaulted model derives the geo, texture and animation paths
     * from it.
     */
    public GeoPieceRenderer(ResourceLocation model) {
        super(new DefaultedItemGeoModel<>(model));
    }
}
