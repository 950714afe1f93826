// Stand-in for Minecraft 1.18.2's net.minecraft.world.item.trading.MerchantOffers: a villager's trades (none here).
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<Object> {
}
