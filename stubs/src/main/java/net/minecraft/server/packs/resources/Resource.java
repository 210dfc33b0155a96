// Stand-in for Minecraft's Resource (net.minecraft.server.packs.resources): one resource file's content.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Resource {
    private final String sourceName;
    private final byte[] content;

    /**
     * Unlike Minecraft's Resource, this stub's open and openAsReader read from memory and declare
     * no IOException.
     */
    public Resource(String sourceName, byte[] content) { this.sourceName = sourceName; this.content = content; }

    /** open */
    public InputStream m_215507_() { return new ByteArrayInputStream(content); }
    /** openAsReader */
    public BufferedReader m_215508_() { return new BufferedReader(new InputStreamReader(m_215507_(), StandardCharsets.UTF_8)); }
}
