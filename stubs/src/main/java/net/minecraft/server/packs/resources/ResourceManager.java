// Stand-in for Minecraft.
package net.minecraft.server.packs.resources;

import java.io.*;

import net.minecraft.resources.*;

public class ResourceManager {
    public InputStream open(Identifier id) throws IOException {
        // Reads the classpath, not Minecraft's resource packs.
        InputStream in = ResourceManager.class.getClassLoader()
            .getResourceAsStream("assets/" + id.getNamespace() + "/" + id.getPath());
        if (in == null) {
            throw new FileNotFoundException(id.toString());
        }
        return in;
    }
}
