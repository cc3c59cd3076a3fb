// Stand-in for Minecraft's PersistentStateManager: a file a state.
package net.minecraft;

import java.io.*;
import java.util.*;
import java.util.function.*;

public class class_26 {
    private final File folder;
    private final Map<String, class_18> states = new HashMap<>();

    public class_26(File folder) { this.folder = folder; }

    public <T extends class_18> T method_17924(Function<class_2487, T> read, Supplier<T> create, String id) {
        return (T) states.computeIfAbsent(id, key -> {
            // This stub reads a Java-serialized map from a file named by the bare id, whereas
            // Minecraft reads compressed NBT from an id.dat file.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(new File(folder, key)))) {
                return read.apply((class_2487) in.readObject());
            } catch (Exception e) { // none saved, or unreadable
                return create.get();
            }
        });
    }

    public void save() throws IOException {
        folder.mkdirs();
        for (String id : states.keySet()) {
            if (!states.get(id).dirty) continue;
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(folder, id)))) {
                out.writeObject(states.get(id).method_75(new class_2487()));
            }
        }
    }
}
