/*
 * Decides whether the app runs on an emulator by OR-ing five checks: the telephony phone type,
 * build strings, the hardware name, the presence of known files, and the CPU architecture. Only
 * isEmulator is public, and a single positive check is enough.
 */
package com.zalnoza.luckieverse.device

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager

import java.io.File

object DeviceManager {

    /**
     * A device that declares telephony but whose TelephonyManager reports PHONE_TYPE_NONE returns
     * true here. A device without telephony, such as a Wi-Fi-only tablet, always reports none.
     */
    private fun isEmulatorByHardware(activity: Activity): Boolean {
        val telephonyManager = activity.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return activity.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
                && telephonyManager.phoneType == TelephonyManager.PHONE_TYPE_NONE
    }

    private fun isEmulatorByBuildInfo(): Boolean {
        // The three fields are joined without separators and matched case-sensitively, so a
        // substring such as "sdk" may match anywhere, even across two fields.
        val buildInfo = Build.FINGERPRINT + Build.MANUFACTURER + Build.MODEL
        return (buildInfo.contains("generic") || buildInfo.contains("unknown")
                || buildInfo.contains("Genymotion")
                || buildInfo.contains("sdk_gphone") || buildInfo.contains("sdk")
                || buildInfo.contains("nox") || buildInfo.contains("bluestacks"))
    }

    private fun isEmulatorByHardwareInfo(): Boolean {
        return Build.HARDWARE == "goldfish" || Build.HARDWARE == "ranchu"
                || Build.HARDWARE == "vbox86" || Build.HARDWARE.contains("nox")
                || Build.HARDWARE.contains("ttvm")
    }

    private fun isEmulatorByQemuFiles(): Boolean {
        val qemuFiles = arrayOf(
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/qemud"
        )
        // Returns on the first path that exists; false only when none exist.
        for (file in qemuFiles) {
            if (File(file).exists()) return true
        }
        return false
    }

    private fun isEmulatorByCpuArch(): Boolean {
        return System.getProperty("os.arch")?.contains("x86") == true
                || Build.SUPPORTED_ABIS.any { it.contains("x86") }
    }

    /**
     * Short-circuits left to right, so the file probes run only if the cheaper checks before them
     * all return false.
     */
    fun isEmulator(activity: Activity): Boolean {
        return isEmulatorByHardware(activity)
                || isEmulatorByBuildInfo()
                || isEmulatorByHardwareInfo()
                || isEmulatorByQemuFiles()
                || isEmulatorByCpuArch()
    }
}
