/*
 * SLOWING_ATTACK is the only type; DiamondZombieData saves its name.
 */
package cyvoria.myMod.feature.mob.diamond_zombie;

public enum DiamondZombieType {
    SLOWING_ATTACK
}
