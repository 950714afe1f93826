/*
 * Stores one boolean that starts false; the getter returns whatever setFromMage last wrote.
 */
package cyvoria.myMod.feature.lightning_mage_villager.capability;

public class LightningMageSource implements ILightningMageSource {

    private boolean fromMage = false;

    @Override
    public boolean isFromMage() { return fromMage; }

    @Override
    public void setFromMage(boolean fromMage) { this.fromMage = fromMage; }
}
