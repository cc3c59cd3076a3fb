// Stand-in for Minecraft's PlayerEntity.
package net.minecraft;

import java.util.UUID;

public class class_1657 {
    public final class_1661 inventory = new class_1661(this);
    private final class_1937 world;
    private final String name;

    public class_1657(class_1937 world, String name) { this.world = world; this.name = name; }
    public class_1937 method_37908() { return world; }
    /**
     * The UUID comes from the bare name here, whereas Minecraft takes it from the player's
     * profile.
     */
    public UUID method_5667() { return UUID.nameUUIDFromBytes(name.getBytes()); }
    public class_2561 method_5477() { return new class_2561(name); }
}
