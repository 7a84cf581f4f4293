// Stand-in for Forge's IKeyConflictContext: where a key mapping is active.
package net.minecraftforge.client.settings;

/**
 * Declares no methods, unlike Forge's interface, which has isActive and conflicts.
 */
public interface IKeyConflictContext {
}
