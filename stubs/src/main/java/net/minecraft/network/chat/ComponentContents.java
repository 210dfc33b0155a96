// Stand-in for Minecraft's ComponentContents (net.minecraft.network.chat): what a component says before its
// siblings: a literal text or a translation key with arguments (stand-in records instead of the game's classes).
package net.minecraft.network.chat;

import java.util.Arrays;
import java.util.List;
import net.minecraft.locale.Language;

public interface ComponentContents {
    ComponentContents EMPTY = new Literal("");

    /** The plain text of these contents. */
    String resolve();

    record Literal(String text) implements ComponentContents {
        @Override public String resolve() { return text; }
    }

    record Translatable(String key, List<Object> args) implements ComponentContents {
        /** Resolves the key through the current Language and fills %s, %n$s and %% with the arguments. */
        @Override public String resolve() {
            String format = Language.m_128107_().m_6834_(key);
            StringBuilder out = new StringBuilder();
            int next = 0;
            for (int i = 0; i < format.length(); i++) {
                char c = format.charAt(i);
                if (c != '%' || i + 1 >= format.length()) { out.append(c); continue; }
                char d = format.charAt(i + 1);
                if (d == '%') { out.append('%'); i++; continue; }
                if (d == 's') { out.append(arg(next++)); i++; continue; }
                int j = i + 1;
                while (j < format.length() && Character.isDigit(format.charAt(j))) j++;
                if (j > i + 1 && j + 1 < format.length() && format.charAt(j) == '$' && format.charAt(j + 1) == 's') {
                    int index = Integer.parseInt(format.substring(i + 1, j)) - 1;
                    if (index < 0 || index >= args.size()) return format;
                    out.append(arg(index));
                    i = j + 1;
                    continue;
                }
                out.append(c);
            }
            return out.toString();
        }

        private String arg(int index) {
            if (index >= args.size()) return "";
            Object a = args.get(index);
            return a instanceof Component comp ? comp.getString() : String.valueOf(a);
        }

        @Override public String toString() { return "translation{key='" + key + "', args=" + Arrays.toString(args.toArray()) + "}"; }
    }
}
