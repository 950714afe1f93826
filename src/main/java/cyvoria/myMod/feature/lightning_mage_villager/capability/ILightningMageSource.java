/*
 * Declares a getter and a setter for one boolean flag.
 */
package cyvoria.myMod.feature.lightning_mage_villager.capability;

public interface ILightningMageSource {
    boolean isFromMage();
    void setFromMage(boolean fromMage);
}
