// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
    private final MinecraftServer server;

    public class_3222(MinecraftServer server, class_1937 world, String name) { super(world, name); this.server = server; }
    public MinecraftServer method_5682() { return server; }
}
