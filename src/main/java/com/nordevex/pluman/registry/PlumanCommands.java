/*
 * Adds a /pluman command tree through Fabric's command registration event. Its read-only
 * subcommands look up the server's PlumanWorldState through PlumanRuntime and answer the caller
 * with a chat line. register() must run before the server registers its commands, or the callback
 * never fires. Only reset is gated; it needs gamemaster permission and hands the server to
 * PlumanRuntime.reset.
 */
package com.nordevex.pluman.registry;

import com.mojang.brigadier.CommandDispatcher;
import com.nordevex.pluman.core.PlumanProgression;
import com.nordevex.pluman.core.PlumanProgressionStage;
import com.nordevex.pluman.core.PlumanProgressionSummary;
import com.nordevex.pluman.core.PlumanWorldState;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;

public final class PlumanCommands {
	private PlumanCommands() {
	}

	public static void register() {
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> registerCommands(dispatcher));
	}

	private static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher) {
		// stress and event both report the size of the queued event list. mood fetches the state
		// separately for each of the three values it prints. requires on reset hides that
		// subcommand from sources without gamemaster permission, so those sources can neither see
		// nor run it.
		dispatcher.register(Commands.literal("pluman")
			.then(Commands.literal("mood")
				.executes(context -> reply(context.getSource(), "Planet mood is " + state(context.getSource()).currentWeather() + " with anger " + state(context.getSource()).globalAnger() + " and trust " + state(context.getSource()).globalTrust())))
			.then(Commands.literal("trust")
				.executes(context -> reply(context.getSource(), "Planet trust: " + state(context.getSource()).globalTrust())))
			.then(Commands.literal("stress")
				.executes(context -> reply(context.getSource(), "Queued immune events: " + state(context.getSource()).queuedEvents().size())))
			.then(Commands.literal("progress")
				.executes(context -> reply(context.getSource(), progressMessage(context.getSource()))))
			.then(Commands.literal("event")
				.executes(context -> reply(context.getSource(), "Latest Pluman event queue size: " + state(context.getSource()).queuedEvents().size())))
			.then(Commands.literal("reset")
				.requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
				.executes(context -> {
					PlumanRuntime.reset(context.getSource().getServer());
					return reply(context.getSource(), "Pluman world state reset.");
				})));
	}

	private static String progressMessage(CommandSourceStack source) {
		PlumanWorldState state = state(source);
		// Sources without an entity (console, command blocks) count as neutral reputation
		int reputation = source.getEntity() == null ? 0 : state.playerReputation(source.getEntity().getUUID());
		// The stage combines planet-wide trust with this source's own reputation. For a console
		// source the reputation is fixed at 0, so only global trust varies the result.
		PlumanProgressionStage stage = PlumanProgression.stageFor(state.globalTrust(), reputation);
		return PlumanProgressionSummary.format(stage);
	}

	private static PlumanWorldState state(CommandSourceStack source) {
		return PlumanRuntime.state(source.getServer());
	}

	/**
	 * Sends the message to the caller only, with false so it is not broadcast to operators. It
	 * returns 1, the success count Brigadier expects from a command.
	 */
	private static int reply(CommandSourceStack source, String message) {
		source.sendSuccess(() -> Component.literal(message), false);
		return 1;
	}
}
