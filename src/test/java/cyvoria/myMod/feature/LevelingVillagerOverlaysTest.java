/*
 * Checks the text overlays the client draws above each leveling villager kind: a level line, a
 * health line and a kind-specific experience line, with the tanker also showing its taunt
 * cooldown. A villager past 16 blocks gets no text. After ten ticks a frame is rendered and each
 * entity's texts are compared, then the tanker is checked again once its cooldown has run out.
 */
package cyvoria.myMod.feature;

import cyvoria.myMod.TestWorld;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

import java.util.List;

import static org.junit.jupiter.api.Assertions.*;

class LevelingVillagerOverlaysTest {
    private final TestWorld world = new TestWorld();

    @Test
    void eachDrawsItsExperienceWithin16BlocksAndTheTankerItsCooldown() {
        world.player.creative = true;
        Entity mage = world.spawn("mymod:mage_villager", 4, 0);
        Entity lightning = world.spawn("mymod:lightning_mage_villager", 4, 4);
        Entity shockwave = world.spawn("mymod:shockwave_villager", 0, 4);
        Entity trident = world.spawn("mymod:trident_villager", -4, 4);
        Entity tanker = world.spawn("mymod:tanker_villager2", -10, 0);
        // This one is 17 blocks out along z, just past the 16-block range, so it is expected to
        // draw nothing.
        Entity far = world.spawn("mymod:mage_villager", 0, 17);
        Zombie zombie = world.spawn("minecraft:zombie", -15, 0);
        // Two of the zombie's attributes are set to 0; all health lines below still read 20 / 20
        // after the ticks.
        zombie.m_21051_(Attributes.f_22281_).m_22100_(0);
        zombie.m_21051_(Attributes.f_22279_).m_22100_(0);
        world.tick(10);
        world.client.renderFrame();
        // The line formats differ by kind: the mage shows a bare fraction, the lightning mage and
        // the trident villager DMG, the shockwave villager EXP, and the tanker Damage EXP.
        assertEquals(List.of("Lv.1", "20 / 20", "0 / 10"), world.client.textsOf(mage));
        assertEquals(List.of("Lv.1", "20 / 20", "DMG: 0 / 5"), world.client.textsOf(lightning));
        assertEquals(List.of("Lv.1", "20 / 20", "EXP: 0 / 10"), world.client.textsOf(shockwave));
        assertEquals(List.of("Lv.1", "20 / 20", "DMG: 0 / 5"), world.client.textsOf(trident));
        // 4.5s is 90 ticks at 20 ticks a second.
        assertEquals(List.of("Lv.1", "20 / 20", "Taunt CD: 4.5s", "Damage EXP: 0 / 10"), world.client.textsOf(tanker));
        assertEquals(List.of(), world.client.textsOf(far));
        // The taunt was under way by tick 10, so 90 more ticks use up its 4.5s and the Taunt line
        // is gone.
        world.tick(90);
        world.client.renderFrame();
        assertFalse(world.client.textsOf(tanker).stream().anyMatch(text -> text.startsWith("Taunt")));
    }
}
