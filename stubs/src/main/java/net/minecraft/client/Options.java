// Stand-in for Minecraft's Options (net.minecraft.client): the settings the mod reads and the key list.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    public boolean f_92062_;
    public CameraType cameraType = CameraType.FIRST_PERSON;
    private final OptionInstance<Integer> fov = new OptionInstance<>(70);
    public final KeyMapping keyJump = new KeyMapping("key.jump", org.lwjgl.glfw.GLFW.GLFW_KEY_SPACE, "key.categories.movement");
    public final List<KeyMapping> keyMappings = new ArrayList<>(List.of(keyJump));

    public CameraType m_92176_() { return cameraType; }

    public OptionInstance<Integer> m_231837_() { return fov; }
}
