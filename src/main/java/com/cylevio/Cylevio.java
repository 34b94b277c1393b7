/*
 * Serves as the mod entry point. The constructor adds the two setup handlers to the mod event bus
 * and registers the instance on the Forge bus. Two nested client-only subscribers react to Forge
 * events: one logs a detail distance on every render tick, capped at 4 by the render distance
 * option. The other, on game shutdown, stops the ChunkLoader pool and then empties
 * ComputationCache.
 */
package com.cylevio;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(Cylevio.MODID)
public class Cylevio {
    public static final String MODID = "cylevio";
    private static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public Cylevio() {
        // Setup lifecycle events are posted on the mod bus, so these listeners must be added here
        // rather than on MinecraftForge.EVENT_BUS.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("Common setup for {}", MODID);
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        LOGGER.info("Client setup for {}", MODID);
    }

    /**
     * The annotation registers this class on the Forge bus for the client dist only, so the
     * constructor does not need to register it.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class RenderOptimization {

        @SubscribeEvent
        public static void onRenderTick(TickEvent.RenderTickEvent event) {
            Minecraft mc = Minecraft.m_91087_();
            Options options = mc.f_91066_;
            int renderDistance = options.m_231984_().m_231551_();
            // A render distance of 12 gives 4, and one of 2 gives 2; the value is only logged.
            int detailDistance = Math.min(4, renderDistance);

            LOGGER.info("Adjusting detail levels based on distance: {}", detailDistance);
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class GameExitHandler {

        @SubscribeEvent
        public static void onGameExit(GameShuttingDownEvent event) {
            LOGGER.info("Game exiting, clearing cache and shutting down chunk loader.");
            // Shutting down the pool lets its worker threads, which are non-daemon under the
            // default factory, finish, so they do not keep the JVM alive.
            ChunkLoader.shutdown();
            ComputationCache.clearCache();
        }
    }
}
