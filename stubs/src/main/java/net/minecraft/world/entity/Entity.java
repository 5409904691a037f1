// Stand-in for Minecraft.
package net.minecraft.world.entity;

import com.google.gson.*;

import java.util.*;

import net.fabricmc.fabric.api.attachment.v1.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;

public class Entity {
    private final Level level;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    public int tickCount;
    private boolean shiftKeyDown;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) attachments.computeIfAbsent(type, key -> type.initializer().get());
    }

    public <A> void setAttached(AttachmentType<A> type, A value) {
        attachments.put(type, value);
    }

    protected void copyAttachments(Entity original, boolean all) {
        original.attachments.forEach((type, value) -> {
            if (all || type.copyOnDeath()) {
                attachments.put(type, value);
            }
        });
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonObject save() {
        JsonObject json = new JsonObject();
        attachments.forEach((type, value) -> {
            if (type.persistenceCodec() != null) {
                json.add(type.identifier().toString(), ((AttachmentType) type).persistenceCodec().encode(value));
            }
        });
        return json;
    }

    public void load(JsonObject json) {
        json.entrySet().forEach(entry -> {
            AttachmentType<?> type = AttachmentRegistry.getAttachmentType(Identifier.parse(entry.getKey()));
            attachments.put(type, type.persistenceCodec().decode(entry.getValue()));
        });
    }
}
