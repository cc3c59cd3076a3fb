// Stand-in for Minecraft's server World: its saved-state manager.
package net.minecraft;

public class class_1937 {
    public static final String field_25179 = "minecraft:overworld";
    private final class_26 manager;

    public class_1937(java.io.File folder) { manager = new class_26(folder); }
    public boolean method_8608() { return false; }
    public class_26 method_17983() { return manager; }
}
