// Stand-in for Minecraft's Component (net.minecraft.network.chat): a text made of contents, a style and siblings.
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.List;

public interface Component {
    /** getStyle */
    Style m_7383_();

    /** getContents */
    ComponentContents m_214077_();

    /** getSiblings */
    List<Component> m_7360_();

    /** The plain text: the contents (translated) followed by the siblings. */
    default String getString() {
        StringBuilder sb = new StringBuilder(m_214077_().resolve());
        for (Component c : m_7360_()) sb.append(c.getString());
        return sb.toString();
    }

    /** plainCopy: same contents, no style or siblings */
    default MutableComponent m_6879_() { return MutableComponent.m_237204_(m_214077_()); }

    /** copy: contents, style and siblings */
    default MutableComponent m_6881_() {
        MutableComponent c = m_6879_();
        c.m_6270_(m_7383_());
        for (Component s : m_7360_()) c.m_7220_(s.m_6881_());
        return c;
    }

    /** literal */
    static MutableComponent m_237113_(String text) { return MutableComponent.m_237204_(new ComponentContents.Literal(text)); }

    /** translatable */
    static MutableComponent m_237115_(String key) { return MutableComponent.m_237204_(new ComponentContents.Translatable(key, List.of())); }

    /** translatable with arguments */
    static MutableComponent m_237110_(String key, Object... args) {
        return MutableComponent.m_237204_(new ComponentContents.Translatable(key, Arrays.asList(args.clone())));
    }

    /** empty */
    static MutableComponent m_237119_() { return MutableComponent.m_237204_(ComponentContents.EMPTY); }
}
