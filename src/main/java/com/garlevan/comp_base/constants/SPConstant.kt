package com.garlevan.comp_base.constants

/**
 * sp key和文件名常量
 */
object SPConstant {
    /**
     * Changing any name or key here strands values already saved under the old one.
     */
    object Config {
        /**
         * sp文件名常量
         */
        val spName = "config:server"

        /**
         * sp key 常量
         */
        val KEY_ENVIRONMENT = "KEY_ENVIRONMENT"

        /**
         * 保存唯一标识UUID
         */
        val UUID = "UUID0721"

        /**
         * Keys stored in the config:server file.
         */
        val AGREE = "agree"
        val CONVERSACTION="conversaction"
    }

    object User {
        /**
         * User 模块 sp文件名常量
         */
        var spName = "config:user"

        /**
         * sp key 常量
         */
        //user id key
        val KEY_UID = "uid"

        //User 实体类 key
        val KEY_USER_INFO = "user_info"
        /**
         * Keys stored in the config:user file.
         */
        val KEY_USER_LOGIN_MODEL = "USER_LOGIN_MODEL"
        val MOMENT_DRAFT = "momentDraft"
    }

    object History {
        /**
         * 关键字浏览历史 模块 sp文件名常量
         */
        val SpName = "config:history"

        /**
         * sp key 常量
         */
        val KEY_SP = "history"
    }
}
