// Stand-in for Minecraft's AttributeMap (net.minecraft.world.entity.ai.attributes): an entity's attribute instances.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import org.jetbrains.annotations.Nullable;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

    /** Stand-in: gives the entity the attribute with a base value. */
    public AttributeInstance add(Attribute attribute, double baseValue) {
        AttributeInstance instance = new AttributeInstance(attribute);
        instance.m_22100_(baseValue);
        instances.put(attribute, instance);
        return instance;
    }

    /** getInstance */
    @Nullable
    public AttributeInstance m_22146_(Attribute attribute) { return instances.get(attribute); }
    /** getValue (throws when the entity lacks the attribute, like the real map) */
    public double m_22181_(Attribute attribute) {
        AttributeInstance instance = instances.get(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute);
        return instance.m_22135_();
    }
}
