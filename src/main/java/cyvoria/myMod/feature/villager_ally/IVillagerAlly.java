package cyvoria.myMod.feature.villager_ally;

/**
 * 村民盟友标识接口
 */
public interface IVillagerAlly {
    // 这是一个标记接口（Marker Interface），不包含任何方法
}
