// Stand-in for Minecraft: texts from the mods' lang files.
package net.minecraft.network.chat;

import com.google.gson.*;

import java.net.*;
import java.util.*;

import net.fabricmc.loader.impl.launch.knot.*;

public final class Component {
    private static Map<String, String> language;
    private final String text;
    private final Object[] args;

    private Component(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public static Component literal(String text) {
        return new Component(text, null);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (JsonObject mod : KnotClassLoader.mods()) {
                URL url = Component.class.getClassLoader().getResource("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
                if (url != null) {
                    KnotClassLoader.json(url).entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        }
        return language;
    }

    public String getString() {
        if (args == null) {
            return text;
        }
        Object[] values = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        // Minecraft's own formatter accepts only %s, %n$s and %%, while String.format here also
        // takes other conversions.
        return String.format(language().getOrDefault(text, text), values);
    }
}
