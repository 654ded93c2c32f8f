package RalneZa;

import java.util.logging.Logger;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class MyPlugin extends JavaPlugin implements Listener, CommandExecutor {

	private final Material opStick = Material.DEBUG_STICK;
	/**
	 * Both static fields are set only in onEnable. The logging in giveStick and giveItemToPlayer
	 * depends on onEnable having already run.
	 */
	private static Logger logger = null;
	private static PluginDescriptionFile pdfFile = null;
	
	/* Name: onEnable()
	 * Purpose: When the plugin is enabled, the plugin description should be queried and stored for details
	 *          about this plugin.  The class should be added to the event handler and a plugin message should be
	 *          output concerning this plugin's loading.  This requires the MyPlugin
	 *          class to implement the Listener interface. 
	 */ 
	public void onEnable() {
		pdfFile = getDescription();
		getServer().getPluginManager().registerEvents(this, this);  // Registers all @EventHandlers (like playerJoin)
		logger = Logger.getLogger("Minecraft");
		logger.info( 
    	  "[" + pdfFile.getName() + 
    	  "] Gives moderators an OP stick when they join.  Many of my plugins " + 
    	  "require moderators to posess an OP stick to alter players' blocks " +
    	  "and issue moderator commands. " ); 
	}
	
	/* Name: playerJoin()
	 * Purpose: When a player joins the server and the player has OP permissions, check if the player has an 
	 *          OP stick in their inventory.  If not, give them an OP stick.     
	 */	
	@EventHandler
	public void playerJoin(PlayerJoinEvent event) {
		
		Player player = event.getPlayer();
		// Only players with the OP flag qualify. A stick held in either hand or any slot prevents
		// a duplicate on each rejoin.
		if( player.isOp() && !playerHasItem( player, opStick )) { 
			giveStick(player);
		}
	}
	
	/* Name: giveStick( Player player )
	 * Purpose: Creates an ItemStack representing 1x opStick and gives it to the passed Player.  Once placed,
	 *          an in-game chat message will be sent to the player and a log message
	 *          will be shown to the console.
	 */
	private void giveStick( Player player ) {
		
		// A new ItemStack defaults to an amount of one.
		ItemStack item = new ItemStack(opStick);
		giveItemToPlayer(player, item);
		if( !playerHasItem( player, opStick ) )
			return;
		player.sendMessage("<OPSTICK> You have been given an OP Stick.  You will need it to perform your OP duties.  You can issue /OPSTICK to get another. ");
		logger.info( 
			  "[" + pdfFile.getName() + "] OP player '" + player.getName() + "' was given an OP Stick. " );		
	}
	
	/* Name: playerHasItem( Player player, Material material)
	 * Return: TRUE - The player has an item with the matching 'material' type.
	 * 		   FALSE - The item was not found (empty inventory or no matching item).
	 * Purpose: Check the main-hand slot and then the off-hand slot for a matching item type.  Scan the
	 * rest of the inventory from the end moving backwards searching for a matching item type.
	 * 
	 */
	private boolean playerHasItem( Player player, Material material ) {
		
		PlayerInventory inventory = player.getInventory();
		
		if( inventory.getItemInMainHand().getType().equals(material) )
			return true;
		if( inventory.getItemInOffHand().getType().equals(material) )
			return true;
		

		Material inventoryMaterial = null;
		for( int inventoryIx = inventory.getSize() - 1; inventoryIx >= 0; inventoryIx-- ) {
			// Empty slots are null and must be skipped before reading their type.
			if( inventory.getItem(inventoryIx) !=  null ) {
				inventoryMaterial = inventory.getItem(inventoryIx).getType();
				if( inventoryMaterial == material )
					return true;
			}
		}
		return false;
	}
	
	/* Name: giveItemToPlayer( Player player, ItemStack item )
	 * Purpose: Places the item in the player's main hand if it is empty, otherwise in the off hand if that is
	 *          empty, otherwise in the first empty inventory slot.  Logs a warning if no slot is free.
	 */
	private void giveItemToPlayer( Player player, ItemStack item ) {
		
		PlayerInventory inventoryList = player.getInventory();
		
		// If the main hand is empty
		if( inventoryList.getItemInMainHand().getAmount() == 0 )   {  
		    inventoryList.setItemInMainHand(item);   // Place item in the main hand.
			// Sends the changed inventory to the client.
			player.updateInventory();
		}
		else {
			// If empty offhand exists
			if( inventoryList.getItemInOffHand().getAmount() == 0 ) {
			    inventoryList.setItemInOffHand(item);   // Place item in the off hand.
				player.updateInventory();
			}
			else {
				boolean searching = true; 
				for( int invIx = 0; searching; invIx++ ) {
					// The loop stops at the first empty slot, or after every slot is full, in
					// which case the item is dropped and a warning is logged.
					if( invIx >= inventoryList.getSize() ) {
				    	logger.warning("[" + pdfFile.getName() + "] Player '" + 
				    			player.getName() + "' has no empty inventory slots to be given '" + item.toString() + "'. ");
				    	searching = false;
					}
					else {
						// Empty slots read as null here, while empty hands are checked through an
						// amount of zero.
						if( inventoryList.getItem(invIx) == null) { 
							inventoryList.setItem( invIx, item );		
							player.updateInventory();
							searching = false;
						}
					}

			    }
			}
		}			
	}

	/* Name: onCommand( CommandSender sender, Command command, String label, String[] args) 
	 * Purpose: Handles the /opstick command.  An OP player is given an OP stick unless they already have one;
	 * the command is refused for senders that are not players.
	 */
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		if(command.getName().equalsIgnoreCase("opstick") ) {
			
			if( sender instanceof Player) { 
				Player player = (Player)sender;
	
				if( player.isOp() ) {
					if( playerHasItem( player, opStick ) ) {
						player.sendMessage("<OPSTICK> You already have an OP stick. ");						
					}
					else
						giveStick(player);		
					// Returns true for any OP player, whether a stick was given or one was already
					// held.
					return true;
				}	 
			}
			else 
				sender.sendMessage("[" + pdfFile.getName() + "] This command can only be issued by a player in the game. ");
		}
		// Reached for non-OP players, non-player senders and other commands. Bukkit then shows the
		// command's usage text, so non-OP players get no other reply.
		return false;
	}	
}
