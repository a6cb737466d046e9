/*
 * Parses the two chat commands "sbf" and "sbfadmin" and turns them into calls on the shared Plugin
 * object and the Arena objects it returns. onCommand picks a branch by command name, lowercases
 * the first two words and switches on them, then hands off to one private method per action. Each
 * of those methods checks the word count, looks the arena up through the plugin, validates any
 * number or team word, and replies to the sender. Team words are matched against the two static
 * word tables at the bottom, which turns a word into the red-team boolean that Arena methods take.
 * Players get coloured replies with a leading slash in the usage hints, while other senders mostly
 * get plain text.
 */
package Dusted.Ham.SnowballFight;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CommandHandler 
{
	/**
	 * Every arena lookup and change goes through this object; it is set once in the constructor
	 * and never replaced.
	 */
	Plugin plugin;
	public CommandHandler(Plugin plugin)
	{
		this.plugin = plugin;
	}
	/**
	 * Returns true for any "sbf" call, whatever happens inside it. For "sbfadmin" it returns the
	 * delegated method's result, and false for missing words, an unknown first or second word, or
	 * any other command name.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) 
	{
		if("sbf".equalsIgnoreCase(cmd.getName()))
	    {
	    	// Joining and quitting pass a Player object to the plugin, so any other sender only
	    	// gets a notice.
	    	if (sender instanceof Player)
	    	{
	    		Player player = (Player) sender;
	    		// With no words after "sbf", nothing is sent and the method still returns true.
	    		if (args.length > 0)
				{
					String arg1 = args[0].toLowerCase();
					switch (arg1)
					{
						case "join" : case "play" :
							// "sbf join Arena1" calls onAimedJoinRequest(player, "arena1") with
							// the target lowercased, while a bare "sbf join" calls
							// onJoinRequest(player).
							if (args.length >1)
								this.plugin.onAimedJoinRequest(player, args[1].toLowerCase());
							else
								this.plugin.onJoinRequest(player);
						break;
						case "quit" : case "leave" :
							this.plugin.onQuitRequest(player);
						break;
						default :
							// The unknown word is echoed as typed, not lowercased.
							sender.sendMessage(ChatColor.RED+ "\" /Sbf "+ args[0] + " \" is not a valid command");
					}
				}
	    	}
	    	else
	    	{
	    		sender.sendMessage(" \"/SBF\" can only be used as a Player.");
	    	}
	        return true;
	    }
		else if ("sbfadmin".equalsIgnoreCase(cmd.getName()))
	    {
			// A bare "sbfadmin" sends a hint and then falls through to the final return false.
			if (args.length > 0)
			{
				// Only the first two words are lowercased for these switches. Later words, such as
				// arena names and team words, reach the command methods exactly as typed.
				String arg1 = args[0].toLowerCase();
				switch(arg1)
				{
				case "delete" : case "remove" :
					if (args.length > 1)
					{
						String arg2 = args[1].toLowerCase();
						switch(arg2)
						{
						// Each subcommand method reads the remaining words by fixed index, so
						// args[0] and args[1] are always the verb and the object, and the
						// parameters start at args[2].
						case "game" : case "gamemode":
							return this.commandDeleteGamemode(sender, cmd, label, args);
						case "spawn" : case "spawnpoint":
							return this.commandDeleteSpawn(sender, cmd, label, args);
						case "arena" :
							return this.commandDeleteArena(sender, cmd, label, args);
						default :
							return false;
						}
					}
					else
						if (sender instanceof Player)
							sender.sendMessage(ChatColor.YELLOW + "try /sbfadmin remove [arena/spawn/gamemode]");
						else
							sender.sendMessage("try \"sbfadmin remove [arena/spawn/gamemode]\"");
					return false;
				// "toggle arena X" and "toggle active X" both end up in commandToggleArena, which
				// reads the arena from args[2].
				case "toggle" : 
					if (args.length > 1)
					{
						String arg2 = args[1].toLowerCase();
						switch (arg2)
						{
						case "arena" : 
							return this.commandToggleArena(sender, cmd, label, args);
						case "active" :
							return this.commandToggleArena(sender, cmd, label, args);
						// Only this spelling of the second word is matched. The third word must be
						// "fire" in any case, or control falls into default and returns false.
						// "toggle frendly fire arena1" reaches commandToggleFriendlyFire, which
						// reads args[3].
						case "frendly" : if (args.length > 2) if ("fire".equalsIgnoreCase(args[2]))
							return this.commandToggleFriendlyFire(sender, cmd, label, args);
						default :
							return false;
						}
					}
					else
					{
						if (sender instanceof Player)
							sender.sendMessage(ChatColor.YELLOW + "try / sbfadmin toggle [arena/frendly_fire]");
						else
							sender.sendMessage("try \"sbfadmin toggle [arena/frendly fire]\"");
						return false;
					}
				// "show" and "get" are interchangeable. Each listing method below reads its own
				// word count.
				case "show" : case "get":
					if (args.length > 1)
					{
						String arg2 = args[1].toLowerCase();
						switch (arg2)
						{
						case "arena" : case "arenas" :
							 return this.commandGetArenas(sender, cmd, label, args);
						case "spawns" : case "spawnpoints" : case "spawn" : case "spawnpoint" :
							return this.commandGetSpawnpoints(sender, cmd, label, args);
						case "gamemodes" : case "gamemode" :
							return this.commandGetGamemode(sender, cmd, label, args);
						case "border" :
							return this.commandGetBorder(sender, cmd, label, args);
						case "active" :
							return this.commandGetActiveArenas(sender, cmd, label, args);
						case "on" :
							return this.commandGetActiveArenas(sender,cmd, label, args);
						case "off" : case "inactive" :
							return this.commandGetInactiveArenas(sender,cmd, label, args);
						// Same pattern as the toggle branch, here with the "friendly" spelling.
						// "get friendly fire arena1" reaches commandGetFriendlyFire, and a wrong
						// third word falls into default and returns false.
						case "friendly" : if (args.length >2) if ("fire".equalsIgnoreCase(args[2]))
							return this.commandGetFriendlyFire(sender, cmd, label, args);
						default :
							return false;
						}
					}
					else
					{
						if (sender instanceof Player)
							sender.sendMessage(ChatColor.YELLOW + "try /sbfadmin get [arenas, spawns, gamemodes, border, active, inactive]" );
						else
							sender.sendMessage("try \"sbfadmin get [arenas, spawns, gamemodes, border, active, inactive]\"");
						return false;
					}
				case "add" : case "new" :
					if (args.length > 1)
					{
						String arg2 = args[1].toLowerCase();
						switch (arg2)
						{
						case "spawn" : case "spawnpoint" :
							return this.commandNewSpawn(sender, cmd, label, args);
						case "arena" :
							return this.commandNewArena(sender, cmd, label, args);
						case "gamemode" :
							return this.commandNewGamemode(sender, cmd, label, args);
						default :
							return false;
						}
					}
					else
					{
						if (sender instanceof Player)
							sender.sendMessage(ChatColor.YELLOW + "try /sbfadmin add [arena/spawn/gamemode]");
						else
							sender.sendMessage("try \"sbfadmin add [arena/spawn/gamemode]\"");
						return false;
					}
				case "set" :
					if (args.length > 1)
					{
						String arg2 = args[1].toLowerCase();
						switch(arg2)
						{
						// The third word is compared case-sensitively, unlike "fire" above. So
						// "set max Players 8 arena1" returns false with no message sent.
						case "max" : if (args.length > 2) if ("players".equals(args[2])||"player".equals(args[2]))
							return this.commandSetMaxPlayers(sender, cmd, label, args);
							return false;
						case "border" :
							return this.commandSetBorder(sender, cmd, label, args);
						default :
							return false;
						}
					}
					else
						if (sender instanceof Player)
							sender.sendMessage(ChatColor.YELLOW + "try /sbfadmin set [bordermax players]");
						else
							sender.sendMessage("try \"sbfadmin set[border/max player]\"");
					// The no-parameter hint is sent and the call still reports failure.
					return false;
				}
			}
			else
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "no arguments given," + ChatColor.WHITE + " try /help" );
				else
					sender.sendMessage("no arguments given, try \"help\"");
	    }
	    else
	    {
			return false;
	    }
		// Reached when "sbfadmin" has no words or its first word matches none of the cases.
		return false;
	}
	/**
	 * Matches case-insensitively against the red table, so "RED", "redteam" and "0" all count as
	 * red.
	 */
	public static boolean isRedTeam(String input)
	{
		for (int i = 0; i < redTeam.length; i++)
			if(redTeam[i].equalsIgnoreCase(input)) return true;
		return false;
	}
	/**
	 * Same check against the blue table; "Blue", "blueteam" and "1" all match. A word found in
	 * neither table is rejected by every caller.
	 */
	public static boolean isBlueTeam(String input)
	{
		for (int i = 0; i < blueTeam.length; i++)
			if(blueTeam[i].equalsIgnoreCase(input)) return true;
		return false;
	}
	/**
	 * Expects exactly five words, "set max players N arena", with N in args[3] and the arena name
	 * in args[4].
	 */
	private boolean commandSetMaxPlayers(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (args.length == 5)
		{
			int maxPlayers = 0;
			try
			{
				// Non-numeric or out-of-int-range text throws NumberFormatException. It is caught
				// below and reported, and nothing in the arena changes.
				maxPlayers = Integer.parseInt(args[3]);
			}
			catch(NumberFormatException e)
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "didn't receive a number, " + ChatColor.WHITE + "format: /sbfadmin set max players [players] [arena]" );
				else
					sender.sendMessage("didn't receive a number, format: \"sbfadmin set max players[players] [arena]\"");
				return false;
			}
			// 2 is the smallest accepted value. "set max players 8 arena1" sets 8, while "set max
			// players 1 arena1" goes to the else branch.
			if (maxPlayers >= 2)
				if(plugin.hasArena(args[4]))
				{
					this.plugin.getArena(args[4]).setMaxPlayers(maxPlayers);
					if (sender instanceof Player)
						sender.sendMessage(ChatColor.GREEN + "successfully set the max players in arena " + args[4] + " to " + maxPlayers);
					else
						sender.sendMessage("successfully set the max players in arena " +args[4] + " to " + maxPlayers);
					return true;
				}
				else
				{
					if (sender instanceof Player)
						sender.sendMessage(ChatColor.DARK_RED + "couldn't find arena " + args[4] +", " + ChatColor.WHITE + "format: /sbfadmin set max players [players] [arena]" );
					else
						sender.sendMessage("couldn't find arena "+ args[4] + ", format: \"sbfadmin set max players[players] [arena]\"");
				}
			else
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "minimum players has to be above 2, " + ChatColor.WHITE + "format: /sbfadmin set max players [players] [arena]" );
				else
					sender.sendMessage("minimum players has to be above 2, format: \"sbfadmin set max players[players] [arena]\"");
			}
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED + "not enough / too much arguments, " + ChatColor.WHITE + "format: /sbfadmin set max players [players] [arena]" );
			else
				sender.sendMessage("not enough / too much arguments, format: \"sbfadmin set max players[players] [arena]\"");
		}
		// Every rejected input, whether bad count, bad number, unknown arena or too small a value,
		// ends here with false.
		return false;
	}
	/**
	 * Expects "new arena name" and takes the name from args[2]; any further words are ignored. A
	 * false result from addArena is treated as the name already existing.
	 */
	private boolean commandNewArena(CommandSender sender, Command cmd, String label, String[] args)
	{	
		if (args.length >= 3)
		{
			if(this.plugin.addArena(args[2]))
			{
				sender.sendMessage(ChatColor.GREEN + "Successfully created fighting arena " + args[2]);
				// Reports the active state the new arena starts in, which Arena decides.
				if(this.plugin.getArena(args[2]).isActive())
				{
					sender.sendMessage("arena " + args[2] + " is " + ChatColor.GREEN + "[active]");
				}
				else
				{
					sender.sendMessage("arena " + args[2] + " is " + ChatColor.DARK_RED + "[inactive]");
				}
				// Players get hints for spawns, gamemodes and borders. Other senders are told
				// borders need an in-game sender, because commandSetBorder uses the player's
				// position.
				if (sender instanceof Player)
				{
					if(this.plugin.getArena(args[2]).isActive())
						sender.sendMessage(ChatColor.YELLOW + "use /sbfadmin toggle [arena] to toggle between active and inactive");
					sender.sendMessage(ChatColor.YELLOW + "use /sbfadmin add spawn [arena] [redteam/blueteam] to add spawnpoints"); 
					sender.sendMessage(ChatColor.YELLOW + "use /sbfadmin add gamemode [gamemode] [arena] to add a gamemode");
					sender.sendMessage("use /sbfadmin set border [arenaname] [1/2]");
				}
				else
				{
					if(this.plugin.getArena(args[2]).isActive())
						sender.sendMessage("use \"sbfadmin toggle [arena] to toggle between active and inactive\"");
					sender.sendMessage("use \"sbfadmin add spawn [arena] [redteam/blueteam]\"");
					sender.sendMessage("mind that borders can only be set ingame using \"sbfadmin set border [arenaname] [1/2]\"");
				}
				return true;
			}
			else
			{
				sender.sendMessage(ChatColor.YELLOW + "this arena " + args[2] + " already exists");
				return false;
			}
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED + "no arenaname specified, format: /sbfadmin new arena [arenaname]");
			else
				sender.sendMessage(ChatColor.DARK_RED + "no arenaname specified, format: sbfadmin new arena [arenaname]");
			return false;
		}
	}
	/**
	 * The spawnpoint is the sender's current location, so only players can run this. "add spawn
	 * arena1 blue" calls addSpawnpoint(location, false) on arena1.
	 */
	private boolean commandNewSpawn(CommandSender sender, Command cmd, String label, String[] args)
	{
		if(sender instanceof Player)
		{
			if (args.length == 4)
			{
				// The team word is checked before the arena lookup, so a bad team is reported even
				// for an unknown arena.
				if(isRedTeam(args[3])||isBlueTeam(args[3]) )
				{
					// An unknown arena returns false without sending any message.
					if(this.plugin.getArena(args[2]) != null)
					{
						this.plugin.getArena(args[2]).addSpawnpoint(((Player) sender).getLocation(), isRedTeam(args[3]));
						sender.sendMessage(ChatColor.GREEN + "succesfully added a spawnpoint to team " + args[3]);
					}
					else
						return false;
				}				
				else
				{
					sender.sendMessage(ChatColor.DARK_RED + "unvalid team specified," + ChatColor.WHITE + " format: /sbfadmin add spawnpoint [arenaname] [red/blue]");
					return false;
				}	
			}
			else
			{
				sender.sendMessage(ChatColor.DARK_RED + "unvalid team specified," + ChatColor.WHITE + " format: /sbfadmin add spawnpoint [arenaname] [red/blue]");
				return false;
			}
			return true;
		}
		else
		{
			sender.sendMessage("this command is only for players");
			return false;
		}
	}
	/**
	 * Expects "add gamemode mode arena": the arena comes from args[3] and the mode name from
	 * args[2]. Both go with the sender to Arena, whose false result is reported as an unknown
	 * gamemode.
	 */
	private boolean commandNewGamemode(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (args.length == 4)
		{
			if(plugin.hasArena(args[3]))
			{
				if(this.plugin.getArena(args[3]).addGameModeFromMessage(args[2], sender))
				{
					return true;
				}
				else
				{
					if (sender instanceof Player)
						sender.sendMessage(ChatColor.DARK_RED + "gamemode ["+args[2]+"] not found," + ChatColor.WHITE+ " format: /sbfadmin add gamemode [gamemode] [arena]");
					else
						sender.sendMessage("gamemode ["+args[2]+"] not found, format: sbfadmin add gamemode [gamemode] [arena]");
					return false;
				}
			}
			else
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "arena [" + args[3] + "] not found, "+ ChatColor.WHITE + "format: /sbfadmin add gamemode [gamemode] [arena]");
				else
					sender.sendMessage("arena ["+args[3]+"] not found, format: sbfadmin add gamemode [gamemode] [arena]");
				return false;
			}
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED + "not enough arguments, "+ ChatColor.WHITE + "format: /sbfadmin add gamemode [gamemode] [arena]");
			else
				sender.sendMessage("not enough arguments, format: \"sbfadmin add gamemode [gamemode] [arena]\"");
			return false;
		}
	}
	/**
	 * Ignores its words and always succeeds. Both "get active" and "get on" lead here.
	 */
	private boolean commandGetActiveArenas(CommandSender sender, Command cmd, String label, String[] args)
	{
		sender.sendMessage("active arenas:" + this.plugin.getActiveArenasAsString());
		return true;
	}
	/**
	 * Sends the plugin's full arena listing, with no header and whatever extra words were given.
	 */
	private boolean commandGetArenas(CommandSender sender, Command cmd, String label, String[] args)
	{
		sender.sendMessage(this.plugin.getArenasAsString());
		return true;
	}
	/**
	 * Reached by "get off" and "get inactive"; any extra words are ignored.
	 */
	private boolean commandGetInactiveArenas(CommandSender sender, Command cmd, String label, String[] args)
	{
		sender.sendMessage("inactive arenas:" + this.plugin.getInactiveArenasAsString());
		return true;
	}
	/**
	 * Expects "get spawns arena1 red", with the arena in args[2] and the team in args[3]. The
	 * red-team flag selects which list Arena formats.
	 */
	private boolean commandGetSpawnpoints(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (args.length == 4)
		{
			if (plugin.hasArena(args[2]))
			{
				Arena arena = plugin.getArena(args[2]);
				if (isRedTeam(args[3])||isBlueTeam(args[3])){
					sender.sendMessage(ChatColor.GREEN+ "Spawnpoints from arena "+ arena.getName()+ ChatColor.WHITE +": "+ arena.getSpawnpointsAsString(isRedTeam(args[3])));
				}
				else
				{
					if (sender instanceof Player)
						sender.sendMessage(ChatColor.DARK_RED + "unvalid team specified, format: /sbfadmin get spawnpoints from [arenaname] [red/blue]");
					else
						sender.sendMessage("unvalid team specified, format: sbfadmin get spawnpoints from [arenaname] [red/blue]");
				}
			}
			else
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "couldn't find arena "+args[2]+"," + ChatColor.WHITE + " format: /sbfadmin get spawnpoints from [arenaname] [red/blue]");
				else
					sender.sendMessage("couldn't find arena "+args[2]+", format: sbfadmin get spawnpoints from [arenaname] [red/blue]");
			}	
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED + "not enough arguments,"+ ChatColor.WHITE + " format: /sbfadmin get spawnpoints from [arenaname] [red/blue]");
			else
				sender.sendMessage("not enough arguments, format: sbfadmin get spawnpoints from [arenaname] [red/blue]");
		}
		// Every path ends here, so the result is false even after the list has been sent.
		return false;
	}
	/**
	 * Expects exactly three words, such as "toggle arena arena1".
	 */
	private boolean commandToggleArena(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (args.length == 3)
		{
			if(plugin.hasArena(args[2]))
			{
				Arena arena = plugin.getArena(args[2]);
				// The flag is flipped first and then read back, so the reply shows the state now
				// stored.
				arena.setActive(!arena.isActive());
				if (arena.isActive())
				{
					sender.sendMessage("toggled " + args[2] + " to"+ ChatColor.GREEN + " [active]");
				}
				else
				{
					sender.sendMessage("toggled " + args[2] + " to" + ChatColor.DARK_RED + " [inactive]");
				}
				return true;
			}
			else
			{
				if (sender instanceof Player)		
					sender.sendMessage(ChatColor.DARK_RED +"arena "+ args[2]+ " is not found," + ChatColor.WHITE + " format: /sbfadmin toggle [arena]");
				else
					sender.sendMessage("arena "+ args[2]+ " is not found, format: sbfadmin toggle [arena]");
			}
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED + "no arena specified," + ChatColor.WHITE + " format: /sbfadmin toggle [arena]");
			else
				sender.sendMessage("no arena specified, format: sbfadmin toggle [arena]");
		}
		return false;
	}
	/**
	 * Expects "delete arena name", with the name in args[2] and extra words ignored. A false
	 * result from removeArena is reported as not found.
	 */
	private boolean commandDeleteArena(CommandSender sender, Command cmd, String label, String[] args)
    {
		if (args.length >= 3)
		{
			if (this.plugin.removeArena(args[2]))
			{
				sender.sendMessage("arena " +args[2] + ChatColor.GREEN + " succesfully removed");
				return true;
			}
			else
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "arena " + args[2] + " could not be found." + ChatColor.WHITE + " format is: /sbfadmin delete arena [arenaname]");
				else
					sender.sendMessage("arena "+ args[2] +" could not be found. format is: sbfadmin delete arena [arenaname]");
				return false;
			}
				
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED + "no arenaname given," + ChatColor.WHITE + " format is: /sbfadmin delete arena [arenaname]");
			else
				sender.sendMessage("no arenaname given, format is: sbfadmin delete arena [arenaname]");
		}
		return false;
    }
	/**
	 * "set border arena1 2" stores the player's current location as border point 2 of arena1. Only
	 * 1 and 2 are accepted.
	 */
	private boolean commandSetBorder(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (sender instanceof Player)
		{
			// Needs at least four words; words beyond args[3] are ignored.
			if (args.length >= 4)
			{
				Arena arena = plugin.getArena(args[2]);
				if (arena != null)
				{
					int borderPoint = 0;
					try
					{
						borderPoint = Integer.parseInt(args[3]);
					}
					catch(NumberFormatException e)
					{
						if (sender instanceof Player)
							sender.sendMessage(ChatColor.DARK_RED + "unvalid border specified,"+ ChatColor.WHITE + " format: /sbfadmin set border [arenaName] [1/2]" );
						else
							sender.sendMessage("unvalid border specified, format: sbfadmin set border [arenaName] [1/2]" );
						return false;
					}
					// Values such as 0 or 3 parse fine but fall through to the error message
					// below.
					if (borderPoint == 1||borderPoint ==2)
					{
						arena.setBorder(((Player) sender).getLocation(), borderPoint);
						// The reply shows only X and Y of the location that was just stored.
						sender.sendMessage(ChatColor.GREEN + "successfully" + ChatColor.WHITE +" set border "+ borderPoint + " to X:"+ ((Player) sender).getLocation().getX()+", Y:" + ((Player) sender).getLocation().getY());
						return true;
					}
					if (sender instanceof Player)
						sender.sendMessage(ChatColor.DARK_RED + "unvalid borderpoint specified,"+ ChatColor.WHITE + " format /sbfadmin set border [arenaname] [1/2]" );
					else
						sender.sendMessage("unvalid borderpoint specified, format \"sbfadmin set border [arenaname] [1/2]\"");
					return false;
				}
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "couldn't find arena "+ ChatColor.WHITE + args[2] +", format /sbfadmin set border [arenaname] [1/2]" );
				else
					sender.sendMessage("couldn't find arena " +args[2]+ ", format \"sbfadmin set border [arenaname] [1/2]\"");
			}
			else
			{
				sender.sendMessage(ChatColor.DARK_RED+ "not enough arguments in command," + ChatColor.WHITE + "format /sbfadmin set border [arenaname] [1, 2]");
			}
		}
		else
		{
			sender.sendMessage("this command is only for players");
		}
		return false;
		
	}
	/**
	 * Expects exactly five words. "delete spawn arena1 2 blue" calls deleteSpawnPoint(2, false) on
	 * arena1.
	 */
	private boolean commandDeleteSpawn(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (args.length == 5)
		{
			String arenaName = args[2];
			// The placeholder is always overwritten, because a failed parse returns before the
			// value is used.
			int spawnpointNumber = -1;
			try
			{
				// The number is parsed before the arena lookup, so a bad number is reported even
				// when the arena does not exist.
				spawnpointNumber = Integer.parseInt(args[3]);
			}
			catch(NumberFormatException e)
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "received a not number." + ChatColor.WHITE + " format is: /sbfadmin delete spawnpoint [arena] [spawnpointNumber] [red/blue]");
				else
					sender.sendMessage(ChatColor.DARK_RED + "received a not number. format is: sbfadmin delete spawnpoint [arena] [spawnpointNumber] [red/blue]");
				return false;
			}
			if(plugin.getArena(arenaName)!= null)
			{
				if(isRedTeam(args[4])||isBlueTeam(args[4]))
				{
					// The index is passed to Arena as parsed. A false result, such as for an index
					// with no spawnpoint there, is reported as not existing.
					if(!plugin.getArena(arenaName).deleteSpawnPoint(spawnpointNumber, isRedTeam(args[4])))
					{
						sender.sendMessage(ChatColor.DARK_RED + String.valueOf(spawnpointNumber)+"'th spawnpoint doesn't exist in arena " + arenaName);
						return false;
					}
					sender.sendMessage(ChatColor.GREEN + String.valueOf(spawnpointNumber)+"'th spawnpoint is succesfully deleted from arena " + ChatColor.WHITE+ arenaName);
					return true;
				}			
				else
				{
					if (sender instanceof Player)
						sender.sendMessage(ChatColor.DARK_RED + "can't decide if it's red or blue team," + ChatColor.WHITE + "format: /sbfadmin delete spawnpoint [arena] [spawnpointNumber] [red/blue]");
					else
						sender.sendMessage("can't decide if it's red or blue team, format is: \"sbfadmin delete spawnpoint [arena] [spawnpointNumber] [red/blue]\"");
				}
			}
			else
			{
				if (sender instanceof Player)
					sender.sendMessage( ChatColor.DARK_RED + "couldn't find arena " + arenaName + ChatColor.WHITE +" format: /sbfadmin  delete spawnpoint [arena] [spawnpoint]");
				else
					sender.sendMessage("couldn't find arena " + arenaName + " format: \"sbfadmin delete spawnpoint [arena] [spawnpoint]\"");
			}
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED+ "not enough arguments, " + ChatColor.WHITE + "format: /sbfadmin delete spawnpoint [arena] [spawnpointNumber] [red/blue]");
			else
				sender.sendMessage("not enough arguments, format: \"sbfadmin delete spawnpoint [arena] [spawnpointNumber] [red/blue]\"");
		}
		return false;
	}
	/**
	 * Expects "delete gamemode mode arena". hasGameMode is checked before removing, and the
	 * success path sends no reply from here.
	 */
	private boolean commandDeleteGamemode(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (args.length == 4)
		{
			if(plugin.hasArena(args[3]))
			{
				if (plugin.getArena(args[3]).hasGameMode(args[2]))
				{
					this.plugin.getArena(args[3]).removeGameMode(args[2]);
					return true;
				}
				else
				{
					if (sender instanceof Player)
						sender.sendMessage(ChatColor.DARK_RED + "arena "+ args[3]+ "doesn't have gamemode "+ args[2] + ChatColor.WHITE +", format: /sbfadmin delete gamemode [gamemode] [arena]");
					else
						sender.sendMessage( "arena "+ args[3]+ "doesn't have gamemode "+ args[2] + ", format : \"sbfadmin delete gamemode [gamemode] [arena]\"");
				}
			}
			else
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "arena " + args[3]+ " can't be found" + ChatColor.WHITE + ", format: /sbfadmin delete gamemode [gamemode] [arena]");
				else
					sender.sendMessage("arena " + args[3]+ " can't be found, format : \"sbfadmin delete gamemode [gamemode] [arena]\"");
			}
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED+ "not enough arguments," + ChatColor.WHITE + " format: /sbfadmin delete gamemode [gamemode] [arena]");
			else
				sender.sendMessage( "not enough arguments, format : \"sbfadmin delete gamemode [gamemode] [arena]\"");
		}
		return false;
	}
	/**
	 * Expects exactly three words, "get gamemodes arena1"; more or fewer get the no-arena hint.
	 */
	private boolean commandGetGamemode(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (args.length == 3)
		{
			if(plugin.hasArena(args[2]))
			{
				sender.sendMessage("gamemodes from " + args[2] + ": "+ plugin.getArena(args[2]).getGamemodesAsString());
				return true;
			}
			else
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "couldn't find arena " + args[2]+ ChatColor.WHITE + ", format: /sbfadmin get gamemodes [arena]");
				else
					sender.sendMessage("couldn't find arena "+ args[2] +  ",format: \"sbfadmin get gamemodes [arena]\"");
			}
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED +"no arena specified, " + ChatColor.WHITE + "format: /sbfadmin get gamemodes [arena]");
			else
				sender.sendMessage("no arena specified, format: \"sbfadmin get gamemodes [arena]\"");
		}
		return false;
	}
	/**
	 * Exactly three words: "get border arena1". This only reads the border and never changes it.
	 */
	private boolean commandGetBorder(CommandSender sender, Command cmd, String label, String[] args)
	{
		if (args.length == 3)
		{
			if(plugin.hasArena(args[2]))
			{
				sender.sendMessage("border from " + args[2] + ": "+ plugin.getArena(args[2]).getBorderAsString());
				return true;
			}
			else
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "couldn't find arena " + args[2]+ ChatColor.WHITE + ", format: /sbfadmin get border [arena]");
				else
					sender.sendMessage("couldn't find arena "+ args[2] +  ", format: \"sbfadmin get border [arena]\"");
			}
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage(ChatColor.DARK_RED +"no arena specified, " + ChatColor.WHITE + "format: /sbfadmin get border [arena]");
			else
				sender.sendMessage("no arena specified, format: \"sbfadmin get border [arena]\"");
		}
		return false;
	}
	 /**
	  * Exactly four words, "toggle frendly fire arena1", with the arena in args[3]. The setting is
	  * flipped first, so the message reports the new state.
	  */
	 private boolean commandToggleFriendlyFire(CommandSender sender, Command cmd, String label, String[] args)
	 {
		if (args.length ==4)
		{
			if (plugin.hasArena(args[3]))
			{
				Arena arena = this.plugin.getArena(args[3]);
				arena.setFrendlyFire(!arena.getFriendlyFire());
				if (arena.getFriendlyFire())
					sender.sendMessage("toggled frendly fire in arena "+ arena.getName() +" to " + ChatColor.GREEN+"[active]");
				else
					sender.sendMessage("toggled frendly fire in arena "+arena.getName()+"to "+ChatColor.DARK_RED+"[inactive]");
				return true;
			}
			else
			{
				if (sender instanceof Player)
					sender.sendMessage(ChatColor.DARK_RED + "couldn't find arena " + args[3] + "," + ChatColor.WHITE +" format: /sbfadmin toggle frendly fire [arena]");
				else
					sender.sendMessage("couldn't find arena " + args[3] + ", format: \"sbfadmin toggle frendly fire [arena]\"");
			}
		}
		else
		{
			if (sender instanceof Player)
				sender.sendMessage("not enough / too much arguments, "+ChatColor.WHITE+"format: /sbfadmin toggle frendly fire [arena]");
			else
				sender.sendMessage("not enough / too much arguments, format: \"sbfadmin toggle frendly fire [arena]\"");
		}
		return false;
	 }
	 /**
	  * Expects exactly four words, "get friendly fire arena1", with the arena in args[3]. It only
	  * reads the setting and never changes it.
	  */
	 private boolean commandGetFriendlyFire(CommandSender sender, Command cmd, String label, String[] args)
	 {
		 if (args.length == 4)
		 {
			 if (plugin.hasArena(args[3]))
			 {
				 Arena arena = this.plugin.getArena(args[3]);
				 if (arena.getFriendlyFire())
					 sender.sendMessage("frendly fire in arena " + arena.getName() + " is" + ChatColor.GREEN + "[active]");
				 else 
					 sender.sendMessage("frendly fire in arena " + arena.getName() + " is" + ChatColor.DARK_RED + "[inactive]");
				 return true;
			 }
			 else
			 {
				 if (sender instanceof Player)
					 sender.sendMessage(ChatColor.DARK_RED +"couldn't find arena " + args[3] + "," + ChatColor.WHITE +" format is: /sbfadmin get friendly fire [arena]");
				 else
					 sender.sendMessage("couldn't find arena " + args[3] + ", format is\"sbfadmin get friendly fire [arena]\"");
			 }
		 }
		 else
		 {
			 if (sender instanceof Player)
				 sender.sendMessage(ChatColor.DARK_RED + "no arena specified, "+ ChatColor.WHITE +"format is: /sbfadmin get friendly fire [arena]");
			 else
				 sender.sendMessage( "no arena specified, format is: \"sbfadmin get friendly fire [arena]");
		 }
		 return false;
	 }
	/**
	 * Any of these words gives the red-team flag true, which matches "true" and "0" being in this
	 * table. Because matching ignores case, the capitals in "redTeam" do not matter.
	 */
	private static final String[] redTeam =
		{
				"true",
				"red",
				"redTeam",
				"0"
		};
		/**
		 * Any of these words gives the red-team flag false, so it selects the blue team. "false"
		 * and "1" are the blue counterparts of the red table's entries.
		 */
		private static final String[] blueTeam =
		{
				"false",
				"blue",
				"blueTeam",
				"1"
		};
}
