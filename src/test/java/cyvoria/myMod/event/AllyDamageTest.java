/*
 * Checks that damage between allies is refused: villagers and iron golems are on one side, zombies
 * on the other, and hits across sides still land. The hurt call returns false when damage is
 * refused, and health is then checked against its starting 20. The second test shows that riding
 * changes which side an entity counts as, under both AllyDamageHandler and
 * VillagerAllyDamageHandler.
 */
package cyvoria.myMod.event;

import cyvoria.myMod.TestWorld;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.*;

class AllyDamageTest {
    private final TestWorld world = new TestWorld();

    @Test
    void alliesTakeNoDamageFromAllies() {
        Villager villager = world.spawn("minecraft:villager", 0, 0);
        Villager other = world.spawn("minecraft:villager", 1, 0);
        IronGolem golem = world.spawn("minecraft:iron_golem", 2, 0);
        Zombie zombie = world.spawn("minecraft:zombie", 3, 0);
        Zombie otherZombie = world.spawn("minecraft:zombie", 4, 0);
        // Each hit uses a mob damage source from the attacker, with 5 damage.
        assertFalse(villager.m_6469_(DamageSource.m_19370_(other), 5));
        assertFalse(villager.m_6469_(DamageSource.m_19370_(golem), 5), "VillagerAllyDamageHandler2 counts iron golems");
        assertFalse(zombie.m_6469_(DamageSource.m_19370_(otherZombie), 5));
        assertEquals(20, villager.m_21223_());
        assertEquals(20, zombie.m_21223_());
        // A hit across sides lands: health goes from 20 to 15 and the zombie is recorded as the
        // attacker.
        assertTrue(villager.m_6469_(DamageSource.m_19370_(zombie), 5));
        assertEquals(15, villager.m_21223_());
        assertSame(zombie, villager.m_142581_());
    }

    @Test
    void ridersCountAsTheHandlersSay() {
        Zombie zombie = world.spawn("minecraft:zombie", 0, 0);
        Villager carrier = world.spawn("minecraft:villager", 1, 0);
        Zombie rider = world.spawn("minecraft:zombie", 1, 0);
        // The zombie rides the villager, which makes the carrier count on the zombie side.
        rider.m_20329_(carrier);
        assertFalse(carrier.m_6469_(DamageSource.m_19370_(zombie), 5), "a villager carrying a zombie is a zombie ally");
        Villager villager = world.spawn("minecraft:villager", 2, 0);
        Zombie mount = world.spawn("minecraft:zombie", 3, 0);
        Villager passenger = world.spawn("minecraft:villager", 3, 0);
        passenger.m_20329_(mount);
        assertFalse(mount.m_6469_(DamageSource.m_19370_(villager), 5), "a zombie carrying a villager is a villager ally");
        // A zombie carrying a villager counts as an ally under both handlers at once.
        assertTrue(AllyDamageHandler.isAlly(mount) && VillagerAllyDamageHandler.isAlly(mount));
    }
}
