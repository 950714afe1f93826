/*
 * Checks the villager love bread's stack size, its glint and its translated tooltip line.
 */
package cyvoria.myMod.item.villager_love_bread;

import cyvoria.myMod.TestWorld;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class VillagerLoveBreadItemTest {
    private final TestWorld world = new TestWorld();

    @Test
    void stacksTo16GlintsAndItsTooltipIsTheTranslatedLine() {
        Item bread = VillagerLoveBreadItems.VILLAGER_LOVE_BREAD.get();
        // Adding 20 to a one-slot container returns the 4 that did not fit.
        assertEquals(4, new SimpleContainer(1).m_19173_(new ItemStack(bread, 20)).getCount(), "one slot holds 16");
        assertTrue(bread.m_5812_(new ItemStack(bread)));
        List<Component> tooltip = new ArrayList<>();
        // The last argument is null, so the tooltip has to be built without a flag.
        bread.m_7373_(new ItemStack(bread), world.level, tooltip, null);
        assertEquals(List.of("Villagers holding it are ready to breed"), tooltip.stream().map(Component::getString).toList());
    }
}
