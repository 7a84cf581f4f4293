// Stand-in for Forge's KeyModifier.
package net.minecraftforge.client.settings;

/**
 * Only NONE exists here; Forge also has CONTROL, SHIFT and ALT.
 */
public enum KeyModifier { NONE }
