// Stand-in for Minecraft's NBT list, of compounds only.
package net.minecraft;

public class class_2499 extends java.util.ArrayList<class_2487> {
    public class_2487 method_10602(int index) { return get(index); }
}
