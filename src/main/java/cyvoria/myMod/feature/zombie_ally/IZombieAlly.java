package cyvoria.myMod.feature.zombie_ally;

/**
 * 좀비 아군 유닛임을 나타내는 표식 인터페이스.
 */
public interface IZombieAlly {
    // 이 인터페이스는 메서드 없이 식별자 역할만 합니다.
}
