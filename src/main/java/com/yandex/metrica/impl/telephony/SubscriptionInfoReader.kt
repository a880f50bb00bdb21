/*
 * Reads the device's active SIM subscriptions and turns each into a SimInfo holding country and
 * network codes, a roaming flag and the carrier name. CompatUtils fetches SubscriptionManager and
 * catches any failure. A failed lookup or a null list ends as an empty list.
 */
package com.yandex.metrica.impl.telephony

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Build.VERSION_CODES
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import com.yandex.metrica.DoNotInline

/**
 * Helper object that is responsible for getting info about sim cards with API level >= 23
 */
@TargetApi(VERSION_CODES.M)
@DoNotInline
object SubscriptionInfoReader {
    @JvmStatic
    fun getActiveSubscriptions(context: Context): List<SimInfo> {
        return CompatUtils.getService(
            { manager: SubscriptionManager -> manager.activeSubscriptionInfoList },
            context,
            Context.TELEPHONY_SUBSCRIPTION_SERVICE,
            "getting active subcription info list",
            "SubscriptionManager"
        )?.map {
            // On API 29 and newer the codes come from the string getters through
            // SubscriptionInfoCompat, where a null or non-numeric code becomes null. Older levels
            // read the int fields directly.
            SimInfo(
                if (CompatUtils.isApiLevelAtLeast(VERSION_CODES.Q)) SubscriptionInfoCompat.getMcc(it) else it.mcc,
                if (CompatUtils.isApiLevelAtLeast(VERSION_CODES.Q)) SubscriptionInfoCompat.getMnc(it) else it.mnc,
                it.dataRoaming == 1,
                it.carrierName?.toString()
            )
        } ?: emptyList()
    }
}

data class SimInfo(val mcc: Int?, val mnc: Int?, val isRoaming: Boolean, val operatorName: String?)

object SubscriptionInfoCompat {
    fun getMcc(info: SubscriptionInfo) = info.mccString?.toIntOrNull()
    fun getMnc(info: SubscriptionInfo) = info.mncString?.toIntOrNull()
}

object CompatUtils {
    fun isApiLevelAtLeast(level: Int) = Build.VERSION.SDK_INT >= level
    /**
     * A missing service, or one that is not a T, gives null. Any exception thrown by the cast or
     * by block also gives null.
     */
    inline fun <reified T, R> getService(block: (T) -> R, context: Context, serviceName: String, whatIsGetting: String, serviceClassName: String) =
        runCatching { (context.getSystemService(serviceName) as? T)?.let(block) }.getOrNull()
}
