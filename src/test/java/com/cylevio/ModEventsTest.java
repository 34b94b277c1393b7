/*
 * Loads the compiled mod once through the stub loader. Each test then lays out a small client
 * world and posts render ticks, client ticks or a shutdown event on the global Forge bus. The
 * assertions read back what the stubs record: blocks, entity visibility, queued light checks,
 * forced chunks and console text. The Minecraft instance, the bus and the mod's static state
 * outlive each test, so layOutWorld resets the client's level, player, FPS and render distance
 * first.
 */
package com.cylevio;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.concurrent.RejectedExecutionException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.GameShuttingDownEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class ModEventsTest {
    /**
     * There is one object of each kind, reused for every post, so render ticks arrive only as
     * START and client ticks only as END.
     */
    private static final Event RENDER_TICK = new TickEvent.RenderTickEvent(TickEvent.Phase.START);
    private static final Event CLIENT_TICK = new TickEvent.ClientTickEvent(TickEvent.Phase.END);
    private static String loadLog;
    private final Minecraft mc = Minecraft.m_91087_();
    private final ClientLevel level = new ClientLevel();
    private final Entity player = new Entity(0, 64, 0);
    /**
     * Each m_49966_ call builds a new state, so keeping this one lets assertSame prove the mod
     * left the stone alone.
     */
    private final BlockState stone = new Block(true).m_49966_();

    /**
     * Main.load scans target/classes, so the mod must be compiled there first; output from the
     * mod's constructors and from both setup events lands in loadLog.
     */
    @BeforeAll
    static void loadMod() throws Throwable {
        loadLog = logged(() -> Main.load(Path.of("target/classes")));
    }

    /**
     * The render distance lives in the shared Options, so without this reset a test's change to it
     * would carry over to the next test.
     */
    @BeforeEach
    void layOutWorld() {
        level.entities.add(player);
        mc.f_91073_ = level;
        mc.f_91074_ = player;
        mc.fps = 60;
        mc.f_91066_.m_231984_().value = 4;
    }

    /**
     * Both streams go to one auto-flushing UTF-8 buffer; the finally block restores them even when
     * the code throws, and in that case the exception propagates and the captured text is lost.
     */
    static String logged(Executable code) throws Throwable {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true, StandardCharsets.UTF_8);
        System.setOut(capture);
        System.setErr(capture);
        try {
            code.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private static void post(Event event, int times) {
        for (int i = 0; i < times; i++) {
            MinecraftForge.EVENT_BUS.post(event);
        }
    }

    @Test
    void loadingRunsBothSetups() {
        assertTrue(loadLog.contains("Common setup for cylevio"));
        assertTrue(loadLog.contains("Client setup for cylevio"));
    }

    /**
     * The trailing newline keeps a 3 from also matching a longer number such as 30.
     */
    @Test
    void detailLevelIsRenderDistanceUpToFour() throws Throwable {
        mc.f_91066_.m_231984_().value = 3;
        assertTrue(logged(() -> post(RENDER_TICK, 1)).contains("based on distance: 3\n"));
        mc.f_91066_.m_231984_().value = 12;
        assertTrue(logged(() -> post(RENDER_TICK, 1)).contains("based on distance: 4\n"));
    }

    /**
     * At distance 4 a tick must add no entries at all. At distance 5 the unset (16, 64, 80), in
     * chunk (1, 5), must be printed and turned into air, while (64, 64, 64), in chunk (4, 4),
     * stays unset and the stone in chunk (-5, 0) keeps its state.
     */
    @Test
    void distanceCullingSetsAirBeyondFourChunks() throws Throwable {
        BlockPos solid = new BlockPos(-80, 64, 0);
        level.blocks.put(solid, stone);
        post(RENDER_TICK, 1);
        assertEquals(Set.of(solid), level.blocks.keySet());
        mc.f_91066_.m_231984_().value = 5;
        BlockPos far = new BlockPos(16, 64, 80);
        assertTrue(logged(() -> post(RENDER_TICK, 1)).contains("Culling block at " + far));
        assertTrue(level.blocks.get(far).m_60795_());
        assertFalse(level.blocks.containsKey(new BlockPos(64, 64, 64)));
        assertSame(stone, level.blocks.get(solid));
    }

    /**
     * Edge is exactly 64 blocks from the player and must stay visible, while far, at 64.5 blocks,
     * is hidden until it is moved to 10 blocks off. Potion starts invisible nearby and must stay
     * that way.
     */
    @Test
    void entitiesPastSixtyFourBlocksAreHidden() {
        Entity edge = new Entity(64, 64, 0);
        Entity far = new Entity(0, 64, -64.5);
        Entity potion = new Entity(1, 64, 0);
        potion.invisible = true;
        level.entities.addAll(List.of(edge, far, potion));
        post(RENDER_TICK, 1);
        assertFalse(edge.invisible);
        assertTrue(potion.invisible);
        assertTrue(far.invisible);
        assertFalse(player.invisible);
        far.z = -10;
        post(RENDER_TICK, 1);
        assertFalse(far.invisible);
    }

    /**
     * Only covered has stone both above and below, since unset neighbours read as air, so only it
     * must gain persistent=true after 100 ticks.
     */
    @Test
    void coveredLeavesBecomePersistent() {
        Block birch = new LeavesBlock();
        BlockPos covered = new BlockPos(8, 72, -8);
        BlockPos openAbove = new BlockPos(1, 64, 0);
        BlockPos airBelow = new BlockPos(-1, 64, 0);
        for (BlockPos leaves : List.of(covered, openAbove, airBelow)) {
            level.blocks.put(leaves, birch.m_49966_());
        }
        level.blocks.put(covered.m_7494_(), stone);
        level.blocks.put(covered.m_7495_(), stone);
        level.blocks.put(openAbove.m_7495_(), stone);
        level.blocks.put(airBelow.m_7494_(), stone);
        post(RENDER_TICK, 100);
        assertSame(birch, level.m_8055_(covered).m_60734_());
        assertEquals(true, level.m_8055_(covered).values.get(LeavesBlock.f_54419_));
        assertTrue(level.m_8055_(openAbove).values.isEmpty());
        assertTrue(level.m_8055_(airBelow).values.isEmpty());
    }

    /**
     * Unset block light reads 0, so above has sky 8 and block 0 yet must not be queued; the exact
     * list also means dark is queued only once across the 100 ticks.
     */
    @Test
    void lightIsCheckedWhereSkyAndBlockLightAreBothEightOrLess() {
        BlockPos dark = new BlockPos(16, 64, -16);
        BlockPos lamp = new BlockPos(1, 64, 0);
        BlockPos above = new BlockPos(2, 65, 0);
        for (BlockPos pos : List.of(dark, lamp, above)) {
            level.skyLight.put(pos, 8);
        }
        level.blockLight.put(dark, 8);
        level.blockLight.put(lamp, 9);
        post(RENDER_TICK, 100);
        assertEquals(List.of(dark), level.m_7726_().m_7827_().checks);
    }

    /**
     * The player is in chunk (0, 0), so (8, -8) lies eight chunks off on each axis and (9, 0) lies
     * nine off on x. At 49 FPS the unloaded (1, 1) must also stay forced.
     */
    @Test
    void lowFpsReleasesLoadedChunksWithinEight() throws Throwable {
        ChunkSource chunks = level.m_7726_();
        chunks.m_62227_(8, -8, true);
        chunks.m_62227_(9, 0, true);
        Set<ChunkPos> forced = Set.of(new ChunkPos(8, -8), new ChunkPos(9, 0), new ChunkPos(1, 1));
        forced.forEach(pos -> chunks.m_6692_(pos, true));
        mc.fps = 50;
        assertTrue(logged(() -> post(CLIENT_TICK, 1)).contains("Current FPS: 50"));
        assertEquals(forced, chunks.forced);
        mc.fps = 49;
        post(CLIENT_TICK, 1);
        assertEquals(Set.of(new ChunkPos(9, 0), new ChunkPos(1, 1)), chunks.forced);
    }

    /**
     * A client tick must keep the cached 9 even when 4 is passed. Shutdown must clear the cache,
     * so the same key gives 16, and must make the loader throw on new work.
     */
    @Test
    void onlyGameShutdownStopsChunkLoaderAndClearsCache() throws Exception {
        ComputationCache.heavyComputation("exit", 3);
        post(CLIENT_TICK, 1);
        assertEquals(9, ComputationCache.heavyComputation("exit", 4));
        assertNotNull(ChunkLoader.loadChunkAsync(0, 0, new ServerLevel()).get());
        post(new GameShuttingDownEvent(), 1);
        assertEquals(16, ComputationCache.heavyComputation("exit", 4));
        assertThrows(RejectedExecutionException.class, () -> ChunkLoader.loadChunkAsync(0, 0, new ServerLevel()));
    }
}
