// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    /**
     * The player is always placed in the overworld here, whereas Minecraft is passed the world.
     */
    public class_3222(MinecraftServer server, String name) { super(server.method_3847(class_1937.field_25179), name); this.server = server; }
    public MinecraftServer method_5682() { return server; }
}
