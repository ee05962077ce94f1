package com.bz.updatedomestic.pluginloader;

/**
 * @apiNote  对外参数
 */
public class ExtraParams {
    /**
     * 平台分配的游戏ID
     */
    public static String gameId = "YOUR_GAME_ID";
}
