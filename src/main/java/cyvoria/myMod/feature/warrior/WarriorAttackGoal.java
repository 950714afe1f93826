package cyvoria.myMod.feature.warrior;

import com.mojang.logging.LogUtils;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.npc.Villager;

import org.slf4j.Logger;

public class WarriorAttackGoal extends MeleeAttackGoal {
    private static final Logger LOGGER = LogUtils.getLogger();

    public WarriorAttackGoal(Villager villager, double speed, boolean canUseLongRangeWeapon) {
        super(villager, speed, false);
    }

    @Override
    protected void m_6739_(LivingEntity pEnemy, double pDistToEnemySqr) {
        int ticksBefore = this.m_25565_();
        super.m_6739_(pEnemy, pDistToEnemySqr);

        // 当我们成功攻击时，发送网络包通知客户端
        if (this.m_25565_() > ticksBefore && !this.f_25540_.f_19853_.f_46443_) {

            // An attack resets the counter upward, so comparing it with its value before the super
            // call tells this tick's hit; only from the server side.
            WarriorNetwork.sendToAllTracking(new ClientboundWarriorAttackPacket(this.f_25540_.m_142049_()), this.f_25540_);
        }
    }
}
