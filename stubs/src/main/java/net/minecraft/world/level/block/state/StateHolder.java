// Stand-in for Minecraft's StateHolder (net.minecraft.world.level.block.state): one combination of property
// values of an owner; setValue returns the shared state for the new combination.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class StateHolder<O, S> {
    protected final O f_61112_;
    private final Map<Property<?>, Comparable<?>> values;
    Map<Map<Property<?>, Comparable<?>>, S> table;

    protected StateHolder(O owner, Map<Property<?>, Comparable<?>> values) {
        f_61112_ = owner;
        this.values = values;
    }


    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + f_61112_);
        return property.m_61709_().cast(value);
    }

    public <T extends Comparable<T>, V extends T> S m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> key = new LinkedHashMap<>(values);
        // A missing property and a value outside m_6908_() throw the same message here, while
        // Minecraft words those two cases differently.
        if (key.put(property, value) == null || !property.m_6908_().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + f_61112_);
        }
        return table.get(key);
    }

    @Override public String toString() { return f_61112_ + "" + values; }
}
