package cyvoria.myMod.feature.inheritance;

/**
 * 주기적으로 체력을 회복한다는 '속성'을 부여하는 표식 인터페이스입니다.
 */
public interface IRegeneratingMob {
    // 이 인터페이스는 단순히 '능력'을 기계적으로 식별하는 용도로만 사용됩니다.
}
