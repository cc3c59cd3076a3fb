// Stand-in for Minecraft's World: its side and its saved-state manager.
package net.minecraft;

public class class_1937 {
    public static final String field_25179 = "minecraft:overworld";
    private final class_26 manager;
    private final boolean client;

    public class_1937(java.io.File folder, boolean client) { manager = new class_26(folder); this.client = client; }
    public boolean method_8608() { return client; }
    public class_26 method_17983() { return manager; }
}
