// Stand-in for Minecraft's PersistentState.
package net.minecraft;

public abstract class class_18 {
    /**
     * The flag is never cleared in this stub, while Minecraft resets it once the state has been
     * saved.
     */
    boolean dirty;

    public abstract class_2487 method_75(class_2487 nbt);
    public void method_80() { dirty = true; }
}
