/*
 * Sets up the client side of the mod. It registers blood fluid rendering with a fixed tint, and
 * GeckoLib renderers for twelve entity types. It also wires up progression syncing. Snapshots from
 * the server are handed to PlumanClientProgressionState on the client thread, and that state is
 * cleared on join and on disconnect. A tick handler asks the server for fresh snapshots while
 * progression is relevant. Further handlers open the progression screen on a key press and add a
 * disabled banner to the create-world screen.
 */
package com.nordevex.pluman.client;

import com.geckolib.model.DefaultedEntityGeoModel;
import com.geckolib.renderer.GeoEntityRenderer;
import com.mojang.blaze3d.platform.InputConstants;
import com.nordevex.pluman.PlumanMod;
import com.nordevex.pluman.client.gui.PlumanClientProgressionState;
import com.nordevex.pluman.client.gui.PlumanProgressionHud;
import com.nordevex.pluman.client.gui.PlumanProgressionScreen;
import com.nordevex.pluman.network.ProgressionRequestPayload;
import com.nordevex.pluman.network.ProgressionSnapshotPayload;
import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanEntities;
import com.nordevex.pluman.registry.PlumanFluids;

import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockTintSource;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.network.chat.Component;

public final class PlumanClient implements ClientModInitializer {
    /**
     * Registered once when the class loads, under the mod's "pluman" id, so the key mapping below
     * can be grouped under it.
     */
    private static final KeyMapping.Category PLUMAN_CATEGORY =
            KeyMapping.Category.register(PlumanMod.id("pluman"));
    /**
     * Assigned in onInitializeClient before the tick handler that polls it is registered, so the
     * handler never sees it unset.
     */
    private static KeyMapping progressionKey;
    /**
     * Ticks left before the next periodic snapshot request. Both the join handler and the tick
     * handler write it, and both run on the client side.
     */
    private static int syncRequestCooldown;

    @Override
    public void onInitializeClient() {
        Material bloodStill = new Material(PlumanMod.id("block/blood_still"), true);
        Material bloodFlowing = new Material(PlumanMod.id("block/blood_flow"), true);
        Material bloodOverlay = new Material(PlumanMod.id("block/blood_overlay"), true);
        // constant ARGB tint for blood
        BlockTintSource bloodTint = (state -> 0xFF8C1630);
        // The still and flowing blood fluids share one model, so both use the same three textures
        // and the constant tint.
        FluidRenderingRegistry.register(
                PlumanFluids.BLOOD,
                PlumanFluids.FLOWING_BLOOD,
                new FluidModel.Unbaked(bloodStill, bloodFlowing, bloodOverlay, bloodTint)
        );
        FluidRenderingRegistry.setBlockTransparency(PlumanBlocks.BLOOD, true);

        // Every renderer below follows one pattern. A GeoEntityRenderer is given a
        // DefaultedEntityGeoModel built from a single mod id. The defaulted model derives its
        // model, texture and animation resource paths from that id, so each entity needs assets
        // named after it.
        EntityRendererRegistry.register(
                PlumanEntities.ANTIBODY,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("antibody"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.MARROW_CRAWLER,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("marrow_crawler"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.BILE_PARASITE,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("bile_parasite"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.SYNAPSE_WATCHER,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("synapse_watcher"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.SYMBIOSIS_HELPER,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("symbiosis_helper"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.LIVING_BOAT,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("living_boat"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.FLESH_BOAT,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("flesh_boat"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.FLESH_CHEST_BOAT,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("flesh_chest_boat"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.FLESH_TICK,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("flesh_tick"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.GUT_TAPEWORM,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("gut_tapeworm"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.IMMUNE_CELL,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("immune_cell"))
                )
        );

        EntityRendererRegistry.register(
                PlumanEntities.MICROBIOME_TRADER,
                context -> new GeoEntityRenderer<>(
                        context,
                        new DefaultedEntityGeoModel<>(PlumanMod.id("microbiome_trader"))
                )
        );

        // The receiver runs off the main thread, so execute moves the store onto the client
        // thread. The HUD and the tick handler read the snapshot there.
        ClientPlayNetworking.registerGlobalReceiver(
                ProgressionSnapshotPayload.TYPE,
                (payload, context) -> context.client().execute(() -> PlumanClientProgressionState.accept(payload))
        );
        // Clearing first drops any snapshot left from a previous server. Resetting the cooldown
        // lets the tick handler request again at once. The join event supplies its own sender,
        // which is used for the first request.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, minecraft) -> {
            PlumanClientProgressionState.clear();
            syncRequestCooldown = 0;
            requestProgressionSnapshot(sender::sendPacket);
        });
        // Without this, the HUD could go on showing the last world's data until a new snapshot
        // arrives.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, minecraft) -> PlumanClientProgressionState.clear());
        // Attached before the vanilla chat element, so chat is drawn after the panel.
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                PlumanMod.id("progression_hud"),
                PlumanProgressionHud::extractRenderState
        );

        // Defaults to the apostrophe key; the first argument is the translation key for its label.
        progressionKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.pluman.questbook",
                InputConstants.Type.KEYSYM,
                InputConstants.KEY_APOSTROPHE,
                PLUMAN_CATEGORY
        ));
        // Polling, key handling and the cooldown all run here once per client tick.
        ClientTickEvents.END_CLIENT_TICK.register(minecraft -> {
            if (shouldRequestProgressionSnapshot(minecraft)) {
                // Post-decrement gives one request every 21 ticks. At 0 the test passes, a request
                // is sent and the cooldown is set to 20. It then counts 20→19 … 1→0 over the next
                // 20 ticks, each failing the test. On the 21st tick it sees 0 and fires again.
                if (syncRequestCooldown-- <= 0) {
                    requestProgressionSnapshot(ClientPlayNetworking::send);
                    syncRequestCooldown = 20;
                }
            } else {
                // Leaving the relevant area resets the counter, so coming back (or opening the
                // screen) triggers a request on the very next tick.
                syncRequestCooldown = 0;
            }
            // The while loop drains every queued press. Presses made without a player or level are
            // consumed and discarded rather than kept for later.
            while (progressionKey.consumeClick()) {
                if (minecraft.player != null && minecraft.level != null) {
                    minecraft.setScreen(new PlumanProgressionScreen());
                }
            }
        });
        ScreenEvents.AFTER_INIT.register((minecraft, screen, scaledWidth, scaledHeight) -> {
            if (screen instanceof CreateWorldScreen) {
                // Caps the banner at 420 wide and keeps a 12-pixel margin on each side. For
                // example, a scaled width of 300 gives width 276 at x = 12. The y value stays at
                // least 34, so a height of 240 places it at 182.
                int width = Math.min(420, scaledWidth - 24);
                Button banner = Button.builder(
                        Component.translatable("screen.pluman.create_world.banner"),
                        widget -> {
                        })
                        .bounds((scaledWidth - width) / 2, Math.max(34, scaledHeight - 58), width, 20)
                        .build();
                // The button has a no-op action and is disabled, so it works only as a text label.
                banner.active = false;
                Screens.getWidgets(screen).add(banner);
            }
        });
    }

    /**
     * True only inside a world, and then only when the progression screen is open or the player's
     * position passes shouldShow.
     */
    private static boolean shouldRequestProgressionSnapshot(Minecraft minecraft) {
        return minecraft.player != null && minecraft.level != null
                && (minecraft.screen instanceof PlumanProgressionScreen
                || PlumanClientProgressionState.shouldShow(minecraft.level, minecraft.player.blockPosition()));
    }

    private static void requestProgressionSnapshot(Consumer<ProgressionRequestPayload> sender) {
        // Skips the send when the server has not declared it can receive this payload, such as a
        // server without the mod.
        if (ClientPlayNetworking.canSend(ProgressionRequestPayload.TYPE)) {
            sender.accept(new ProgressionRequestPayload());
        }
    }
}
