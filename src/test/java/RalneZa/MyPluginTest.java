/*
 * Drives the plugin through typed console lines and checks what players and the console were sent
 * on standard output, what was logged to the "Minecraft" logger, and where items ended up in
 * inventories. A fresh server is built before each test, after the output and log are captured, so
 * every test starts with no players, no OPs and empty inventories.
 */
package RalneZa;

import static org.bukkit.Material.AIR;
import static org.bukkit.Material.DEBUG_STICK;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Each test starts the stand-in server, which loads MyPlugin from plugin.yml, and types console lines.
class MyPluginTest {

	/**
	 * Messages to any sender are printed as "[to NAME] message", so capturing System.out captures
	 * every message.
	 */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * Only each record's message text is kept, without its level or logger name.
	 */
	private final StringBuilder log = new StringBuilder();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		System.setOut(new PrintStream(out, true));
		// A handler is added for each test, but each one appends to the builder of its own test
		// instance, so earlier handlers do not write into this test's log.
		Logger.getLogger("Minecraft").addHandler(new Handler() {
			public void publish(LogRecord record) { log.append(record.getMessage()); }
			public void flush() {}
			public void close() {}
		});
		// Must come after both captures, because the constructor already runs onEnable, which logs
		// the banner that enableLogsTheBanner looks for.
		server = new Server();
	}

	// Returns all that was sent and logged so far.
	private String run(String... lines) throws Exception {
		for (String line : lines)
			server.run(line);
		// Sent text comes first and logged text second, so their order relative to each other is
		// lost; tests only use contains.
		return out + "" + log;
	}

	private PlayerInventory inventory(String name) {
		return server.player(name).getInventory();
	}

	@Test
	void enableLogsTheBanner() throws Exception {
		assertTrue(run().contains("[MyPlugin] Gives moderators an OP stick when they join."));
	}

	@Test
	void joiningOpIsGivenOneStick() throws Exception {
		// The second join must add nothing, so the off hand, which is the next empty place after
		// the main hand, stays AIR.
		assertTrue(run("op A", "join A", "join A").contains("[to A] <OPSTICK> You have been given an OP Stick."));
		assertEquals(DEBUG_STICK, inventory("A").getItemInMainHand().getType());
		assertEquals(AIR, inventory("A").getItemInOffHand().getType());
	}

	@Test
	void commandGivesAStickThenSaysOneIsHeldInAnyCase() throws Exception {
		// The command table ignores case, so /OPSTICK reaches the same command as /opstick.
		assertTrue(run("op A", "A: /opstick", "A: /OPSTICK").contains("[to A] <OPSTICK> You already have an OP stick."));
		assertEquals(DEBUG_STICK, inventory("A").getItemInMainHand().getType());
	}

	@Test
	void stickGoesToTheFirstEmptyPlaceOrAFullInventoryIsWarnedOf() throws Exception {
		// A's STONE fills the main hand, so the stick goes to the off hand; B's items fill the
		// main hand, the off hand and slot 0, so the stick lands in slot 1.
		run("op A", "give A STONE", "join A", "op B", "give B STONE", "give B DIRT", "give B STONE", "join B", "op C");
		assertEquals(DEBUG_STICK, inventory("A").getItemInOffHand().getType());
		assertEquals(DEBUG_STICK, inventory("B").getItem(1).getType());
		// 38 gives fill both hands and all 36 slots, leaving no empty place.
		for (int place = 0; place < 38; place++)
			run("give C STONE");
		assertTrue(run("join C").contains("has no empty inventory slots"));
		assertFalse(inventory("C").toString().contains("DEBUG_STICK"));
	}

	@Test
	void stickHeldInTheOffHandOrASlotCounts() throws Exception {
		// The stick A already holds sits in the off hand, and the one B holds sits in slot 1.
		String said = run("op A", "give A STONE", "give A DEBUG_STICK", "join A",
				"op B", "give B STONE", "give B DIRT", "give B STONE", "give B DEBUG_STICK", "B: /opstick");
		assertFalse(said.contains("was given"));
		assertTrue(said.contains("[to B] <OPSTICK> You already have an OP stick."));
	}

	@Test
	void nonOpsAndTheConsoleAreGivenNothing() throws Exception {
		// The line "opstick" has no ": /", so it runs as a console command.
		String said = run("join Bob", "Bob: /opstick", "opstick");
		assertFalse(said.contains("was given"));
		// The text sent when onCommand returns false: the plugin.yml usage, with <command>
		// replaced by the typed word.
		assertTrue(said.contains("[to Bob] /opstick"));
		assertTrue(said.contains("[to CONSOLE] [MyPlugin] This command can only be issued by a player in the game."));
	}
}
