/*
 * Client-side tests run against a PlumanHost that has a world, a server and a player, with feet as
 * the player's starting block. They check that progression snapshots reach the client right after
 * a change, on a 20-tick server cycle and on a 21-tick client poll, and that the snapshot clears
 * on disconnect. They also check the HUD, the screen opened by the apostrophe key, the
 * create-world banner, the blood and entity renderers, and the blood overlay mixin. Helpers draw
 * into a GuiGraphicsExtractor and read back its texts and drawn shapes.
 */
package com.nordevex.pluman;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.geckolib.animatable.GeoAnimatable;
import com.geckolib.animation.AnimationController;
import com.geckolib.renderer.GeoEntityRenderer;
import com.mojang.blaze3d.platform.InputConstants;
import com.nordevex.pluman.client.gui.PlumanClientProgressionState;
import com.nordevex.pluman.client.gui.PlumanProgressionScreen;
import com.nordevex.pluman.client.mixin.ScreenEffectRendererMixin;
import com.nordevex.pluman.core.MiningAction;
import com.nordevex.pluman.core.RegionKey;
import com.nordevex.pluman.core.RestorationAction;
import com.nordevex.pluman.network.PlumanProgressionSnapshot;
import com.nordevex.pluman.registry.PlumanBlocks;
import com.nordevex.pluman.registry.PlumanFluids;
import com.nordevex.pluman.registry.PlumanItems;
import com.nordevex.pluman.registry.PlumanRuntime;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

class ClientJobsTest {
    /**
     * JUnit creates a new test instance for each test, so every test starts from a fresh host.
     */
    private final PlumanHost host = new PlumanHost();
    private final BlockPos feet = host.player.blockPosition();

    private PlumanProgressionSnapshot latest() {
        // Fails the test if the client has no snapshot yet.
        return PlumanClientProgressionState.latest().orElseThrow();
    }

    private RegionKey region() {
        // The region around the player's starting block, which restore credits.
        return PlumanRuntime.region(host.overworld, feet);
    }

    private void restore(int amount) {
        // Records an organ-calming action worth amount in that region, which raises the server's
        // trust; the client only sees the change after a sync.
        host.state().recordRestoration(host.player.getUUID(), region(), RestorationAction.CALM_ORGAN, amount);
    }

    private static String tr(String key) {
        // Resolves the key through the loaded language, so assertions compare the text a player
        // would read.
        return Component.translatable(key).getString();
    }

    private List<String> draw(Screen screen) {
        // Draws onto a new full-size extractor with the mouse at 0,0 and returns the drawn texts
        // in order.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.extractRenderState(graphics, 0, 0, 0f);
        return graphics.texts();
    }

    private GuiGraphicsExtractor hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        host.client.gui.extractRenderState(graphics, DeltaTracker.ZERO);
        return graphics;
    }

    private Button button(Screen screen, String key) {
        // Finds the first widget whose label matches the key's translation and casts it to Button;
        // throws if there is none.
        return (Button) Screens.getWidgets(screen).stream().filter(w -> w.getMessage().getString().equals(tr(key))).findFirst().orElseThrow();
    }

    @Test
    void progressionSyncsBothWays() {
        // after a change: a tissue mouth offering
        host.place(feet.east(), PlumanBlocks.TISSUE_MOUTH);
        host.hold(PlumanItems.SAP_VIAL, 1);
        // Feeding the mouth a sap vial syncs at once, since the assertions below run without a
        // tick in between.
        host.use(feet.east());
        assertEquals(host.state().globalTrust(), latest().globalTrust());
        assertTrue(latest().globalTrust() > 0 && latest().plumanContext());
        // every 20 server ticks
        int ticks = 0;
        for (int round = 0; round < 2; round++) {
            restore(10);
            // Ticks until the client catches up, capped at 21 so that a missing sync fails the
            // next assertion.
            for (ticks = 0; latest().globalTrust() != host.state().globalTrust() && ticks < 21; ticks++) {
                host.tick(1);
            }
            assertTrue(ticks <= 20);
        }
        // After a sync the second round needs the full 20 ticks, which pins the period exactly.
        assertEquals(20, ticks);
        // client polls every 21 ticks in a Pluman context
        restore(10);
        // A single client tick right after the change already brings in the new trust.
        host.client.tick();
        assertEquals(host.state().globalTrust(), latest().globalTrust());
        int before = latest().globalTrust();
        restore(10);
        // The next 20 ticks poll nothing, so the old value stays; the 21st tick polls again.
        for (int i = 0; i < 20; i++) {
            host.client.tick();
        }
        assertEquals(before, latest().globalTrust());
        host.client.tick();
        assertEquals(host.state().globalTrust(), latest().globalTrust());
        host.client.disconnect();
        // Disconnecting clears the client's snapshot.
        assertTrue(PlumanClientProgressionState.latest().isEmpty());
        restore(10);
        // Joining again brings a current snapshot at once, including trust earned while the player
        // was away.
        host.client.joinWorld(host.server, "Again");
        assertEquals(host.state().globalTrust(), latest().globalTrust());
    }

    @Test
    void hudShowsOnlyInPlumanContextWithSnapshot() {
        // With no Pluman block nearby, the HUD draws nothing.
        assertTrue(hud().drawn().isEmpty());
        host.place(feet.east(), PlumanBlocks.LIVING_FLESH);
        restore(20);
        host.state().recordMining(host.player.getUUID(), region(), MiningAction.TNT_BLASTING, 50);
        host.tick(20);
        // restore(20) and TNT blasting worth 50, once a 20-tick sync has run, give trust 5 and
        // anger 30.
        assertEquals(List.of(5, 30), List.of(latest().globalTrust(), latest().globalAnger()));
        GuiGraphicsExtractor graphics = hud();
        List<String> texts = graphics.texts();
        assertEquals(3, texts.size());
        assertTrue(texts.get(0).startsWith("Pluman Progress"));
        assertEquals(tr("hud.pluman.progression.open_hint"), texts.get(1));
        assertTrue(texts.get(2).startsWith("Craft a tissue mouth"));
        // Only the two bar fill colours are kept, and their widths are 3 for trust and 20 for
        // anger.
        assertEquals(List.of(3, 20), graphics.drawn().stream().filter(d -> d.color() == 0xFF76D694 || d.color() == 0xFFE65C63).map(d -> d.x2() - d.x()).toList());
        host.client.setScreen(new CreateWorldScreen());
        // An open screen hides the HUD, and so does clearing the snapshot below.
        assertTrue(hud().drawn().isEmpty());
        host.client.setScreen(null);
        PlumanClientProgressionState.clear();
        assertTrue(hud().drawn().isEmpty());
    }

    @Test
    void apostropheOpensGuideAndStatus() {
        PlumanClientProgressionState.clear();
        // Key code 39 is the apostrophe; clicking it and ticking the client opens the progression
        // screen.
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(39));
        host.client.tick();
        Screen screen = assertInstanceOf(PlumanProgressionScreen.class, host.client.screen);
        // With no snapshot, the guide shows a syncing hint and the status tab a syncing line.
        assertTrue(draw(screen).contains(tr("gui.pluman.progression.syncing_hint")));
        button(screen, "gui.pluman.progression.tab.status").onPress();
        assertTrue(draw(screen).contains(tr("gui.pluman.progression.syncing")));
        button(screen, "gui.pluman.progression.tab.guide").onPress();

        restore(30);
        host.client.tick();
        // restore(30) puts the player at the TISSUE_TRADER stage.
        assertEquals("TISSUE_TRADER", latest().stageId());
        List<String> guide = draw(screen);
        assertTrue(guide.containsAll(List.of(tr("guide.pluman.chapter.tissue_trader.title"), tr("gui.pluman.progression.guide.state.current"),
                tr("guide.pluman.chapter.tissue_trader.goal"), "- " + tr("guide.pluman.chapter.tissue_trader.step.feed_mouth"),
                tr("gui.pluman.progression.guide.materials"), tr("gui.pluman.progression.guide.next"))));
        // Every guide text is translated, so no raw pluman key is shown.
        assertTrue(guide.stream().noneMatch(t -> t.contains("pluman.")));
        button(screen, "gui.pluman.progression.guide.next").onPress();
        // Next moves to the following chapter, marked as next; one step further, the chapter is
        // marked later and locked, and shows no steps.
        assertTrue(draw(screen).containsAll(List.of(tr("guide.pluman.chapter.organ_gardener.title"), tr("gui.pluman.progression.guide.state.next"))));
        button(screen, "gui.pluman.progression.guide.next").onPress();
        List<String> later = draw(screen);
        assertTrue(later.containsAll(List.of(tr("gui.pluman.progression.guide.state.later"), tr("gui.pluman.progression.guide.locked_later"))));
        assertFalse(later.contains(tr("gui.pluman.progression.guide.steps")));
        button(screen, "gui.pluman.progression.guide.previous").onPress();
        assertTrue(draw(screen).contains(tr("guide.pluman.chapter.organ_gardener.goal")));

        // Re-initialised at 640 by 360 before the status tab is drawn.
        screen.init(host.client, 640, 360);
        button(screen, "gui.pluman.progression.tab.status").onPress();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(Minecraft.GUI_WIDTH, Minecraft.GUI_HEIGHT);
        screen.extractRenderState(graphics, 0, 0, 0f);
        assertTrue(graphics.texts().containsAll(List.of(tr("gui.pluman.progression.next_goal"), "Planet trust: " + host.state().globalTrust(),
                "Your reputation: " + host.state().playerReputation(host.player.getUUID()), "Tissue Mouth", "Reached", "Living Pick")));
        // The first outline is skipped; the next five outline colours are checked in drawing
        // order.
        assertEquals(List.of(0xFF76D694, 0xFFFF758C, 0xFFBCA0A8, 0xFFBCA0A8, 0xFFBCA0A8),
                graphics.drawn().stream().filter(d -> d.kind().equals("outline")).map(d -> d.color()).toList().subList(1, 6));
    }

    @Test
    void createWorldScreenShowsInactiveBanner() {
        CreateWorldScreen screen = new CreateWorldScreen();
        host.client.setScreen(screen);
        // The banner is the first widget on the screen and is inactive, so it only shows its text.
        AbstractWidget banner = Screens.getWidgets(screen).get(0);
        assertEquals("Pluman: the living planet wakes in its own biomes", banner.getMessage().getString());
        assertFalse(banner.active);
    }

    @Test
    void bloodAndEntityRenderersAreRegistered() {
        // Blood's still texture is the mod's block/blood_still, and source and flowing blood share
        // one rendering handler.
        assertEquals(PlumanMod.id("block/blood_still"), FluidRenderingRegistry.get(PlumanFluids.BLOOD).stillMaterial().texture());
        assertEquals(FluidRenderingRegistry.get(PlumanFluids.BLOOD), FluidRenderingRegistry.get(PlumanFluids.FLOWING_BLOOD));
        assertTrue(FluidRenderingRegistry.isBlockTransparent(PlumanBlocks.BLOOD));
        int count = 0;
        // Every renderer for a pluman entity type must be a GeckoLib renderer whose model sits at
        // geo/entity/<path>.geo.json. One process call on its idle controller must start
        // animation.pluman.idle.
        for (Map.Entry<EntityType<?>, EntityRenderer<?>> entry : EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context()).entrySet()) {
            Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(entry.getKey());
            if (!id.getNamespace().equals("pluman")) {
                continue;
            }
            count++;
            GeoEntityRenderer<?> renderer = assertInstanceOf(GeoEntityRenderer.class, entry.getValue());
            assertEquals(PlumanMod.id("geo/entity/" + id.getPath() + ".geo.json"), renderer.getGeoModel().getModelResource());
            GeoAnimatable animatable = (GeoAnimatable) entry.getKey().create(host.overworld, EntitySpawnReason.NATURAL);
            var idle = animatable.getAnimatableInstanceCache().getManagerForId(1).getAnimationControllers().get("idle");
            ((AnimationController<GeoAnimatable>) idle).process(animatable);
            assertEquals("animation.pluman.idle", idle.getCurrentRawAnimation().getAnimationStages().get(0).animationName());
        }
        // There are exactly twelve pluman entity types with renderers.
        assertEquals(12, count);
    }

    @Test
    void bloodOverlayMixinSwapsTextureWithEyesInBlood() throws Exception {
        String config;
        try (InputStream in = getClass().getResourceAsStream("/pluman.mixins.json")) {
            config = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The mixin config must list ScreenEffectRendererMixin first in its client section, under
        // the client.mixin package.
        assertTrue(config.matches("(?s).*\"package\"\\s*:\\s*\"com.nordevex.pluman.client.mixin\".*\"client\"\\s*:\\s*\\[\\s*\"ScreenEffectRendererMixin\".*"));
        Method method = ScreenEffectRendererMixin.class.getDeclaredMethod("pluman$useBloodUnderwaterTexture", Identifier.class);
        method.setAccessible(true);
        Identifier water = Identifier.fromNamespaceAndPath("minecraft", "textures/misc/underwater.png");
        // With no blood at eye level, the vanilla underwater texture comes back unchanged.
        assertEquals(water, method.invoke(null, water));
        // Blood is placed in the block that contains the player's eyes, after which the mixin
        // swaps in blood_underwater.
        host.place(BlockPos.containing(host.player.getX(), host.player.getEyeY(), host.player.getZ()), PlumanBlocks.BLOOD);
        assertEquals(PlumanMod.id("textures/misc/blood_underwater.png"), method.invoke(null, water));
    }
}
