package cyvoria.myMod.feature.juggernaut;

import cyvoria.myMod.MyMod;
import cyvoria.myMod.network.PacketHandler;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.TickTask;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.PanicGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "mymod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class JuggernautAIHandler {
    // 5레벨(myLevel >= 5) 주거너트 주변의 아군(주거너트가 아닌 마을 사람) 공격 처리
    @SubscribeEvent
    public static void onAllyTakingDamage(LivingHurtEvent event) {
        // Runs on the server only, and zero or negative hits are never redirected.
        if (event.getEntity().f_19853_.f_46443_ || event.getAmount() <= 0) {
            return;
        }

        // 대미지를 받은 엔티티가 마을 사람인지 확인
        if (event.getEntity() instanceof Villager damagedVillager) {
            // 대미지를 받은 마을 사람이 주거너트라면, 이 로직은 무시 (주거너트는 보호 대상이 아니므로)
            if (damagedVillager.m_7141_().m_35571_() == VillagerProfession.f_35586_) {
                // Skipping juggernauts here also keeps the damage redirected below from being
                // redirected again.
                return;
            }

            // 대미지를 받은 마을 사람 주변 32블록 내의 모든 주거너트 탐색
            List<Villager> candidates = new ArrayList<>();
            // Only juggernauts inside this 32.0 search are considered, so a larger protection
            // radius reaches no further.
            AABB searchBox = damagedVillager.m_142469_().m_82400_(32.0D);

            for (Villager juggernaut : damagedVillager.f_19853_.m_6443_(Villager.class, searchBox,
                    v -> v.m_7141_().m_35571_() == VillagerProfession.f_35586_)) {

                juggernaut.getCapability(JuggernautDataProvider.JUGGERNAUT_DATA_CAPABILITY).ifPresent(data -> {
                    int level = data.getLevel();

                    // 레벨 5 이상인 주거너트만 후보로 추가
                    if (level >= 5) {
                        // 레벨에 따라 대미지 전달 거리 계산 (레벨 5: 5블록, 레벨 6: 10블록...)
                        double protectionRadius = 5.0 + (level - 5) * 5.0;

                        // Squared distance is compared against the squared radius, e.g. radius 5
                        // accepts a squared distance up to 25.
                        if (damagedVillager.m_20280_(juggernaut) <= protectionRadius * protectionRadius) {
                            candidates.add(juggernaut);
                        }
                    }
                });
            }

            if (candidates.isEmpty()) {
                return;
            }

            // 가장 가까운 주거너트를 찾음
            Villager closestJuggernaut = candidates.stream()
                    .min(Comparator.comparingDouble(v -> v.m_20280_(damagedVillager)))
                    .orElse(null);

            // Never null here, since candidates is non-empty.
            if (closestJuggernaut != null) {
                float originalDamage = event.getAmount();

                // 원본 대미지 취소
                event.setCanceled(true);

                // 주거너트에게 대미지 전달 (이 대미지에 주거너트의 방어력이 적용됨)
                // A hit the juggernaut does not take (still invulnerable, say) stays with the ally.
                if (!closestJuggernaut.m_6469_(event.getSource(), originalDamage)) { event.setCanceled(false); return; }

                // 시각적 효과: 보호막 선
                if (closestJuggernaut.f_19853_ instanceof ServerLevel serverLevel) {
                    Vec3 startPos = damagedVillager.m_146892_();
                    Vec3 endPos = closestJuggernaut.m_146892_();
                    double dist = startPos.m_82554_(endPos);
                    // One particle per 0.2 of distance, e.g. 3 blocks gives 15; a zero distance
                    // runs no steps, so i / dist never divides by zero.
                    for(double i = 0; i < dist; i += 0.2) {
                        Vec3 particlePos = startPos.m_165921_(endPos, i / dist);
                        serverLevel.m_8767_(ParticleTypes.f_123798_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0, 0, 0, 0);
                    }
                }
            }
        }
    }
    // Capability를 Villager 엔티티에 부착
    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Villager 엔티티에만 적용
        if (event.getObject() instanceof Villager) {
            // 이미 Capability가 붙어있는지 확인
            if (!event.getCapabilities().containsKey(new ResourceLocation("mymod", "juggernaut_properties"))) {
                // JuggernautDataProvider를 생성하고 Capability를 붙임
                event.addCapability(new ResourceLocation("mymod", "juggernaut_properties"), new JuggernautDataProvider());
            }
        }
    }

    /**
     * This handler and onAllyTakingDamage listen to the same event, so a redirected hit is counted
     * here when the juggernaut takes it.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        // 서버 사이드에서만 Capability를 조작
        if (event.getEntity().f_19853_.f_46443_) {
            return;
        }

        if (event.getEntity() instanceof Villager villager) {
            if (villager.m_7141_().m_35571_() != VillagerProfession.f_35586_) {
                return; // 주거너트 직업이 아니면 무시
            }

            villager.getCapability(JuggernautDataProvider.JUGGERNAUT_DATA_CAPABILITY).ifPresent(data -> {
                // 데미지 양 기록
                data.addDamageTaken(event.getAmount());

                // 레벨업 요구치: 현재 레벨 * 5
                float requiredDamage = data.getLevel() * 5.0f;

                // Level 1 needs 5 damage and level 3 needs 15. At most one level is gained per
                // hit, and any excess is dropped by the reset, e.g. 8 damage at level 1 gives
                // level 2 with 0 carried over.
                if (data.getDamageTaken() >= requiredDamage) {
                    // 레벨 1 증가
                    int newLevel = data.getLevel() + 1;
                    data.setLevel(newLevel);
                    data.setDamageTaken(0.0f);

                    // 레벨업 보상: 스탯 갱신
                    // The base armour is a running taunt's temporary armour; it stays until the taunt ends.
                    updateJuggernautStats(villager, newLevel, (float) villager.m_21051_(Attributes.f_22284_).m_22115_());
                }

                // 피격 시 클라이언트와 동기화
                PacketHandler.INSTANCE.send(
                        PacketDistributor.TRACKING_ENTITY.with(() -> villager),
                        new ClientboundJuggernautDataPacket(villager.m_142049_(), data.getLevel(), data.getDamageTaken(), 0, 0.0f) // tauntCooldown은 0으로 (여기서 알 필요 없음)
                );
            });
        }
    }

    // 현재는 받는 대미지를 변경하지 않음
    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        if (event.getEntity().f_19853_.f_46443_) {
            return;
        }

        if (event.getEntity() instanceof Villager villager) {
            if (villager.m_7141_().m_35571_() != VillagerProfession.f_35586_) {
                return; // 주거너트 직업이 아니면 무시
            }

            float originalDamage = event.getAmount();
            float currentArmor = (float) villager.m_21133_(Attributes.f_22284_);
        }
    }


    // AI 생성 (엔티티 스폰 시)
    @SubscribeEvent
    public static void onEntitySpawn(EntityJoinWorldEvent event) {
        // 마을 사람(Villager) 엔티티가 스폰될 때
        if (event.getEntity() instanceof Villager villager) {
            // 클라이언트에서는 AI를 변경할 필요 없음
            if (villager.f_19853_.f_46443_) {
                return;
            }
            // AI 추가 메서드 호출
            addJuggernautAI(villager);
        }
    }

    // AI 생성 (직업 변경 시)
    @SubscribeEvent
    public static void onVillagerGetProfession(PlayerInteractEvent.EntityInteract event) {
        // Fires on every interaction, not only on a profession change, so addJuggernautAI must
        // tolerate repeat calls.
        if (event.getTarget() instanceof Villager villager && villager.f_19853_.m_142572_() != null) {
            // 직업 변경이 반영된 뒤 처리하도록 다음 틱에 AI 추가를 예약합니다.
            // (중복 추가는 addJuggernautAI에서 방지)
            villager.f_19853_.m_142572_().m_6937_(new TickTask(villager.f_19853_.m_142572_().m_129921_() + 1,
                    () -> addJuggernautAI(villager)));
        }
    }

    // AI 추가 로직
    private static void addJuggernautAI(Villager villager) {
        // Non-juggernaut villagers are left unchanged, both on spawn and after interaction.
        if (villager.m_7141_().m_35571_() != VillagerProfession.f_35586_) {
            return; // 주거너트가 아니면 AI 추가 안 함
        }

        // 기존 PanicGoal을 제거하고 CustomPanicGoal을 추가합니다.
        Optional<WrappedGoal> existingPanicGoal = villager.f_21345_.m_148105_().stream()
                .filter(wrappedGoal -> wrappedGoal.m_26015_() instanceof PanicGoal && !(wrappedGoal.m_26015_() instanceof CustomPanicGoal))
                .findFirst();

        if (existingPanicGoal.isPresent()) {
            WrappedGoal goal = existingPanicGoal.get();
            int priority = goal.m_26012_();
            villager.f_21345_.m_25363_(goal.m_26015_());
            villager.f_21345_.m_25352_(priority, new CustomPanicGoal(villager, 0.5D));
        }

        // 스폰 또는 직업 변경 시, 주거너트 스탯 및 기본 상태를 초기화합니다.
        villager.getCapability(JuggernautDataProvider.JUGGERNAUT_DATA_CAPABILITY).ifPresent(data -> {
            // 현재 레벨(data.getLevel())을 기반으로 스탯을 초기화합니다.
            // A juggernaut already set up (a later interaction) keeps the armour of a running taunt.
            updateJuggernautStats(villager, data.getLevel(), hasGoal(villager, TauntGoal.class) ? (float) villager.m_21051_(Attributes.f_22284_).m_22115_() : 0.0f); // 임시 방어도는 0으로 시작
        });

        // 1. 오프핸드가 비어 있으면 방패 장착
        if (villager.m_6844_(EquipmentSlot.OFFHAND).m_41619_()) {
            villager.m_21008_(InteractionHand.OFF_HAND, new ItemStack(Items.f_42740_));
        }

        // 2. Regen Goal 추가
        if (!hasGoal(villager, RegenGoal.class)) {
            villager.f_21345_.m_25352_(0, new RegenGoal(villager));
        }

        // 3. Taunt Goal 추가 (좀비 유인)
        if (!hasGoal(villager, TauntGoal.class)) {
            // RegenGoal보다 우선순위가 낮아야 함 (1)
            villager.f_21345_.m_25352_(1, new TauntGoal(villager));
        }

        // 4. Seek Zombies Goal 추가
        if (!hasGoal(villager, SeekZombiesGoal.class)) {
            // Taunt보다 우선순위가 낮아야 함 (2)
            villager.f_21345_.m_25352_(2, new SeekZombiesGoal(villager, 0.6D));
        }
    }

    // Goal이 이미 추가되었는지 확인하는 헬퍼
    private static boolean hasGoal(Villager villager, Class<? extends Goal> goalClass) {
        // Matches subclasses too, via isInstance.
        return villager.f_21345_.m_148105_().stream()
                .anyMatch(g -> goalClass.isInstance(g.m_26015_()));
    }

    // *** 레벨업 시 스탯을 업데이트하는 통합 헬퍼 함수 ***
    public static void updateJuggernautStats(Villager villager, int newLevel, float tempArmor) {
        // 1. 체력 증가: 레벨당 10HP
        // 레벨 1 = 20HP, 레벨 2 = 30HP, ...
        AttributeInstance maxHealth = villager.m_21051_(Attributes.f_22276_);
        // Level 1 gives 20, level 3 gives 40; level 0 would give 10.
        if (maxHealth != null) {
            // 20HP + (레벨 - 1) * 10HP
            maxHealth.m_22100_(20.0D + (newLevel - 1) * 10.0D);
        }

        // 2. 임시 방어도를 방어도 기본값으로 적용
        AttributeInstance armor = villager.m_21051_(Attributes.f_22284_);
        if (armor != null) {
            // This replaces the base armor outright, so any base value set elsewhere is lost.
            armor.m_22100_(tempArmor);
        }

        // 3. 넉백 저항 증가: 레벨당 +10%
        AttributeInstance knockbackResistance = villager.m_21051_(Attributes.f_22278_);
        if (knockbackResistance != null) {
            // Level 1 gives 0.0, level 4 gives 0.3, level 11 gives 1.0.
            knockbackResistance.m_22100_((newLevel - 1) * 0.1D); // 기본 0.0 + (레벨-1) * 0.1
        }
    }


    // --- AI: RegenGoal ---
    static class RegenGoal extends Goal {
        private final Villager juggernaut;
        /**
         * Not reset when the goal stops, so a partial count carries over to the next time health
         * drops.
         */
        private int regenTicker = 0;

        public RegenGoal(Villager villager) {
            this.juggernaut = villager;
        }

        @Override
        public boolean m_8036_() {
            // 체력이 가득 차지 않았을 때
            return juggernaut.m_21223_() < juggernaut.m_21233_();
        }

        @Override
        public void m_8037_() {
            this.regenTicker++;
            // 5초 (100 틱) 마다 회복
            if (this.regenTicker >= 100) {
                // Health is checked again because it may have filled during the 100 ticks.
                if (this.juggernaut.m_21223_() < this.juggernaut.m_21233_()) {

                    // *** 레벨 기반 회복 ***
                    this.juggernaut.getCapability(JuggernautDataProvider.JUGGERNAUT_DATA_CAPABILITY).ifPresent(data -> {
                        // 레벨만큼 회복, 즉 레벨 1 = 1 회복, 레벨 5 = 5 회복
                        float healAmount = data.getLevel();
                        // Level 5 heals 5 every 100 ticks, and level 12 heals 12.
                        this.juggernaut.m_5634_(healAmount);
                    });
                }
                this.regenTicker = 0; // 카운터 리셋
            }
        }
    }

    // --- AI: TauntGoal (좀비 유인) ---
    static class TauntGoal extends Goal {
        private final Villager juggernaut;
        private int cooldown; // 쿨타임 (5초)
        private int buffDuration; // 버프 지속시간 (3초)
        private float lastTempArmor = 0.0f; // 마지막으로 적용된 임시 방어도를 저장

        public TauntGoal(Villager villager) {
            this.juggernaut = villager;
            this.m_7021_(EnumSet.of(Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            return this.hasNearbyZombies();
        }

        @Override
        public boolean m_8045_() {
            // Continues only while zombies remain nearby; once they are gone, stop restores the
            // armor.
            return m_8036_();
        }

        @Override
        public boolean m_183429_() { return true; }

        @Override
        public void m_8041_() { // 목표 중단 시 정리
            // 좀비가 모두 사라져서 버프가 취소될 때도 방어도를 원상복구합니다.
            if (this.lastTempArmor > 0) {
                removeBuff();
            }
        }

        @Override
        public void m_8037_() {
            // Cooldown and buff only count down while this goal is running.
            if (cooldown > 0) {
                cooldown--;
            }
            if (buffDuration > 0) {
                buffDuration--;

                // 버프 동안 어그로 지속 (틱마다 타겟 설정 시도)
                this.applyAggro();

                // 버프 지속시간이 정확히 0이 되었을 때 즉시 버프 제거
                if (buffDuration == 0 && this.lastTempArmor > 0) {
                    // Runs when the 60-tick buff ends; the 100-tick cooldown started with it, so
                    // the next taunt is 40 ticks later.
                    removeBuff();
                }
            }

            // 쿨타임이 아니고, 버프 중이 아니면 유인 시도
            if (cooldown <= 0 && buffDuration <= 0) {
                if (hasNearbyZombies()) {
                    performTaunt();
                }
            }
        }

        private boolean hasNearbyZombies() {
            return !this.juggernaut.f_19853_.m_45976_(Zombie.class, this.juggernaut.m_142469_().m_82400_(20.0D)).isEmpty();
        }

        private void performTaunt() {
            cooldown = 100; // 5초 * 20틱 = 100틱 쿨타임 설정
            buffDuration = 60; // 3초 * 20틱 = 60틱 버프 지속

            this.juggernaut.getCapability(JuggernautDataProvider.JUGGERNAUT_DATA_CAPABILITY).ifPresent(data -> {
                // *** 좀비 유인 버프 (좀비 숫자만큼 임시 방어력) ***
                // 1. 현재 20칸 이내 좀비 숫자를 셉니다.
                long zombieCount = this.juggernaut.f_19853_.m_45976_(Zombie.class, this.juggernaut.m_142469_().m_82400_(20.0D)).size();

                // 2. 좀비 숫자만큼 임시 방어력을 적용합니다.
                float tempArmor = (float) zombieCount;

                // 3. 임시 방어력이 적용된 스탯으로 즉시 Attribute를 갱신합니다.
                updateJuggernautStats(this.juggernaut, data.getLevel(), tempArmor);
                this.lastTempArmor = tempArmor; // 방금 적용한 임시 방어력 저장

                Level level = this.juggernaut.f_19853_;
                if (level instanceof ServerLevel serverLevel) {
                    // 유인 시작 이펙트
                    serverLevel.m_8767_(ParticleTypes.f_123792_,
                        this.juggernaut.m_20185_(), this.juggernaut.m_20227_(0.8D), this.juggernaut.m_20189_(),
                        20, 0.5D, 0.5D, 0.5D, 0.1D);

                    this.juggernaut.f_19853_.m_5594_(null, this.juggernaut.m_142538_(),
                        SoundEvents.f_12507_, SoundSource.NEUTRAL, 1.0F, 0.8F);
                }

                // 좀비 어그로(타겟 설정)
                this.applyAggro();

                // 클라이언트에 쿨타임 및 임시 방어력 전송
                PacketHandler.INSTANCE.send(
                        PacketDistributor.TRACKING_ENTITY.with(() -> this.juggernaut),
                        new ClientboundJuggernautDataPacket(this.juggernaut.m_142049_(), data.getLevel(), data.getDamageTaken(), cooldown, tempArmor)
                );
            });
        }

        // 유인 시 좀비 어그로
        private void applyAggro() {
            AABB tauntBox = this.juggernaut.m_142469_().m_82400_(20.0D);
            for (Zombie zombie : this.juggernaut.f_19853_.m_45976_(Zombie.class, tauntBox)) {
                // Only zombies not already on the juggernaut are retargeted, every tick of the
                // buff.
                if (zombie.m_5448_() != this.juggernaut) { // 이미 주거너트를 노리는 좀비는 건너뜀
                    zombie.m_6710_(this.juggernaut);
                }
            }
        }

        // 버프 제거 전용 함수
        private void removeBuff() {
            this.juggernaut.getCapability(JuggernautDataProvider.JUGGERNAUT_DATA_CAPABILITY).ifPresent(data -> {
                // 방어도는 0으로, 넉백은 레벨 기반으로 재적용
                updateJuggernautStats(this.juggernaut, data.getLevel(), 0.0f);
                this.lastTempArmor = 0.0f; // 저장된 값도 초기화

                // 클라이언트에 버프 해제 상태(tempArmor = 0.0f) 전송
                PacketHandler.INSTANCE.send(
                        PacketDistributor.TRACKING_ENTITY.with(() -> this.juggernaut),
                        new ClientboundJuggernautDataPacket(this.juggernaut.m_142049_(), data.getLevel(), data.getDamageTaken(), cooldown, 0.0f)
                );
            });
        }
    }

    // --- CustomPanicGoal 클래스 ---
    static class CustomPanicGoal extends PanicGoal {
        private final Villager villager;

        public CustomPanicGoal(Villager villager, double speedModifier) {
            super(villager, speedModifier);
            this.villager = villager;
        }

        @Override
        public void m_8037_() {
            super.m_8037_();
            if (this.villager.m_7141_().m_35571_() == VillagerProfession.f_35586_) {
                // 디버깅을 위한 속도 로깅
                double currentSpeed = this.villager.m_20184_().m_82553_() * 20.0D;

                // Logs on every tick while the goal runs for a juggernaut; the speed is per tick
                // times 20, e.g. 0.1 becomes 2.00.
                MyMod.LOGGER.info(String.format("Juggernaut is in Panic! Current Speed: %.2f", currentSpeed));
            }
        }

    }
}
