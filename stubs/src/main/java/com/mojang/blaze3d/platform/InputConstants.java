// Stand-in for Mojang's InputConstants (com.mojang.blaze3d.platform): key types and keys with a readable name.
package com.mojang.blaze3d.platform;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

public class InputConstants {
    public enum Type {
        KEYSYM, MOUSE;

        /**
         * Makes a new Key on every call, where the game's version caches one Key per code.
         */
        public Key m_84895_(int code) {
            String n = code == 32 ? "space" : code > 32 && code < 127 ? String.valueOf((char) Character.toLowerCase(code)) : Integer.toString(code);
            return new Key(this, code, (this == MOUSE ? "key.mouse." : "key.keyboard.") + n);
        }
    }

    public record Key(Type type, int value, String name) {
        public Component getDisplayName() {
            if (Language.m_128107_().m_6722_(name)) return Component.m_237115_(name);
            String s = name.substring(name.lastIndexOf('.') + 1);
            return Component.m_237113_(Character.toUpperCase(s.charAt(0)) + s.substring(1));
        }
    }
}
