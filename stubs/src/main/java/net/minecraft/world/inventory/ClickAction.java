// Stand-in for Minecraft's ClickAction (net.minecraft.world.inventory): primary (left) or secondary (right) click.
package net.minecraft.world.inventory;

public enum ClickAction { PRIMARY, SECONDARY }
