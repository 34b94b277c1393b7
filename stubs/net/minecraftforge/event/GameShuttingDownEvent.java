// Stand-in for Forge's GameShuttingDownEvent, posted when the game exits.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class GameShuttingDownEvent extends Event {
}
