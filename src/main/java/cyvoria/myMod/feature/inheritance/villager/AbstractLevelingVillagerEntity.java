/*
 * Base for villagers that carry levels and experience and have no merchant offers: m_35306_
 * returns false, m_6616_ returns an empty list, and the constructor puts getDefaultWeapon in the
 * main hand. Goal setup adds four shared goals and then hands off to registerSpecialGoals. On the
 * server, addExperience feeds the LEVEL_DATA capability, onLevelUp rewrites level and experience,
 * and syncLevelDataToClient sends both to clients tracking the entity.
 */
package cyvoria.myMod.feature.inheritance.villager;

import cyvoria.myMod.feature.inheritance.LevelData;
import cyvoria.myMod.feature.inheritance.LevelDataProvider;
import cyvoria.myMod.network.ClientboundLevelDataSyncPacket;
import cyvoria.myMod.network.PacketHandler;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.PacketDistributor;

public abstract class AbstractLevelingVillagerEntity extends Villager {

    public AbstractLevelingVillagerEntity(EntityType<? extends Villager> entityType, Level level) {
        super(entityType, level);
        // getDefaultWeapon runs inside this constructor, before a subclass's own field
        // initialisers, so an override must not depend on instance fields.
        this.m_21008_(InteractionHand.MAIN_HAND, getDefaultWeapon());
    }

    public boolean m_35306_() { return false; }
    protected void m_7604_() {}
    public MerchantOffers m_6616_() { return new MerchantOffers(); }

    protected abstract ItemStack getDefaultWeapon();
    protected abstract void registerSpecialGoals();

    @OnlyIn(Dist.CLIENT)
    public void renderExperienceBar(LevelData data, PoseStack poseStack, MultiBufferSource buffer, int yPos, int packedLight, Font font) {
    }


    @Override
    protected void m_8099_() {
        // Priorities 1 to 4 are unused here, and registerSpecialGoals runs only after these four
        // are added.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(5, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.f_21345_.m_25352_(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.f_21345_.m_25352_(7, new RandomLookAroundGoal(this));
        registerSpecialGoals();
    }

    public void addExperience(float exp) {
        if (this.f_19853_.f_46443_) return;
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            int oldLevel = data.getLevel();
            data.addExperience(exp);
            // This sync sends the values from before any level-up, so a level-up sends a second
            // packet from onLevelUp.
            syncLevelDataToClient();
            // The threshold comes from the level before the gain: 10 at level 1, 15 at level 2. At
            // level 2 with 12 experience, adding 5 gives 17, so onLevelUp(3, 2) runs. Only one
            // level is gained per call, and any surplus past the next threshold waits for another
            // addExperience.
            float expToLevelUp = 10 + (oldLevel - 1) * 5;
            if (data.getExperience() >= expToLevelUp) {
                onLevelUp(oldLevel + 1, data.getExperience() - expToLevelUp);
            }
        });
    }

    protected void onLevelUp(int newLevel, float remainingExp) {
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            data.setLevel(newLevel);
            data.setExperience(remainingExp);
        });

        if (!this.f_19853_.f_46443_) {
            this.f_19853_.m_7605_(this, (byte) 14);
            syncLevelDataToClient();
        }
    }

    public void syncLevelDataToClient() {
        if (this.f_19853_.f_46443_) return;
        this.getCapability(LevelDataProvider.LEVEL_DATA).ifPresent(data -> {
            // Only clients tracking this entity receive its m_142049_ id together with the level
            // and experience.
            PacketHandler.INSTANCE.send(
                    PacketDistributor.TRACKING_ENTITY.with(() -> this),
                    new ClientboundLevelDataSyncPacket(this.m_142049_(), data.getLevel(), data.getExperience())
            );
        });
    }
}
