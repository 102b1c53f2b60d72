/*
 * Declares the callback that receives a device's unique identifier.
 */
package com.tortenex.deviceunique.interfaces

/**
 * 拿到设备唯一标识后回调
 */
interface IgetUUIDListener {
    fun returnUUID(uuid: String)
}
