// Stand-in for Fabric Loader: a class loader that applies the mixins.
package net.fabricmc.loader.impl.launch.knot;

import com.google.gson.*;

import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;

import org.spongepowered.asm.launch.*;
import org.spongepowered.asm.mixin.*;

public class KnotClassLoader extends ClassLoader {
    private static final String[] PARENT_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "com.sun.",
        "org.spongepowered.", "org.objectweb.", "com.google.", "org.joml.", "org.junit.", "org.opentest4j.",
        "org.apiguardian.", "org.apache.", "net.fabricmc.loader.impl."};
    private boolean started;

    public KnotClassLoader(ClassLoader parent) {
        super(parent);
    }

    public static List<JsonObject> mods() {
        try {
            return Collections.list(KnotClassLoader.class.getClassLoader().getResources("fabric.mod.json")).stream()
                .map(KnotClassLoader::json).toList();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    public static JsonObject json(URL url) {
        try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    static byte[] classBytes(ClassLoader loader, String name) {
        try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                // Each class outside the listed prefixes that the parent can find as a .class
                // resource is defined here and passed through Mixin only; the real Knot loader
                // also applies access wideners and remapping.
                byte[] bytes = Arrays.stream(PARENT_PACKAGES).anyMatch(name::startsWith) ? null : classBytes(getParent(), name);
                if (bytes == null) {
                    return super.loadClass(name, resolve);
                }
                startMixin();
                bytes = MixinServiceKnot.transformer.transformClassBytes(name, name, bytes);
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    private void startMixin() {
        if (started) {
            return;
        }
        started = true;
        MixinBootstrap.init();
        for (JsonObject mod : mods()) {
            if (mod.has("mixins")) {
                // Each mixins entry must be a plain string here; Fabric Loader also accepts
                // objects that name a config and an environment.
                for (JsonElement config : mod.getAsJsonArray("mixins")) {
                    Mixins.addConfiguration(config.getAsString());
                }
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
