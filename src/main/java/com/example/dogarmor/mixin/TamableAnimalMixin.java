/*
 * Runs after TamableAnimal.tame finishes and hands control to GuideUnlockManager.onWolfTamed, but
 * only when the tamed animal is a wolf and the tamer is a server player.
 */
package com.example.dogarmor.mixin;

import com.example.dogarmor.GuideUnlockManager;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(TamableAnimal.class)
public class TamableAnimalMixin {
    @Inject(method = "tame", at = @At("TAIL"))
    private void dogarmor$giveHandbook(Player player, CallbackInfo callback) {
        // The Object cast lets the mixin test the class it is merged into.
        if ((Object) this instanceof Wolf && player instanceof ServerPlayer serverPlayer) {
            GuideUnlockManager.onWolfTamed(serverPlayer);
        }
    }
}
