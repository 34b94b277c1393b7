// Stand-in for Minecraft's client entry point: loads the mod as Forge does, then plays a small world.
package net.minecraft.client.main;

import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

public class Main {
    /**
     * Unlike Minecraft's real entry point, which starts the full game, this loads the mod and
     * builds a fixed small world. It then posts fifty frames of render and client ticks, each
     * phase in turn, and ends with a shutdown event.
     */
    public static void main(String[] args) throws Exception {
        load(Path.of(args.length > 0 ? args[0] : "target/classes"));
        Minecraft mc = Minecraft.m_91087_();
        ClientLevel level = new ClientLevel();
        mc.f_91073_ = level;
        mc.f_91074_ = new Entity(0.5, 64, 0.5);
        mc.fps = 30;
        mc.f_91066_.m_231984_().value = 5;
        level.entities.addAll(List.of(mc.f_91074_, new Entity(10, 64, 10), new Entity(100, 64, 0)));
        Block stone = new Block(true);
        for (BlockPos leaves : List.of(new BlockPos(2, 64, 2), new BlockPos(-2, 64, 2))) {
            level.blocks.put(leaves, new LeavesBlock().m_49966_());
            level.blocks.put(leaves.m_7495_(), stone.m_49966_());
        }
        level.blocks.put(new BlockPos(2, 65, 2), stone.m_49966_());
        for (int x = -3; x <= 3; x += 3) {
            level.skyLight.put(new BlockPos(x, 64, 5), 4);
            level.m_7726_().m_62227_(x, 1, true);
        }
        for (int frame = 0; frame < 50; frame++) {
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.RenderTickEvent(phase));
            }
            for (TickEvent.Phase phase : TickEvent.Phase.values()) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
            }
        }
        MinecraftForge.EVENT_BUS.post(new GameShuttingDownEvent());
    }

    /** Forge's part, for a folder or jar. */
    public static void load(Path mod) throws Exception {
        IEventBus modBus = new EventBus();
        FMLJavaModLoadingContext.modEventBus = modBus;
        Path root = Files.isDirectory(mod) ? mod : FileSystems.newFileSystem(mod).getPath("/");
        ClassLoader loader = new URLClassLoader(new URL[] {mod.toUri().toURL()}, Main.class.getClassLoader());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, loader));
            }
        }
        for (Class<?> type : classes) {
            if (type.isAnnotationPresent(Mod.class)) {
                type.getConstructor().newInstance();
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && List.of(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
    }
}
