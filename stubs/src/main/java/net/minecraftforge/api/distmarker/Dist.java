// Stand-in for Forge's Dist: the physical side. The stand-in game runs as CLIENT.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
