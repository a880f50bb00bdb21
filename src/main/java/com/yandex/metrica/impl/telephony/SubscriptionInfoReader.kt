package com.yandex.metrica.impl.telephony

import android.annotation.TargetApi
import android.content.Context
import android.os.Build.VERSION_CODES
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
        // A null service result or subscription list yields an empty list, never null.
        return CompatUtils.getService(
            { manager: SubscriptionManager -> manager.activeSubscriptionInfoList },
            context,
            Context.TELEPHONY_SUBSCRIPTION_SERVICE,
            "getting active subcription info list",
            "SubscriptionManager"
        )?.map {
            // On Android Q and later the codes are read through SubscriptionInfoCompat; older
            // levels use the int fields. Roaming counts only when dataRoaming equals 1.
            SimInfo(
                if (CompatUtils.isApiLevelAtLeast(VERSION_CODES.Q)) SubscriptionInfoCompat.getMcc(it) else it.mcc,
                if (CompatUtils.isApiLevelAtLeast(VERSION_CODES.Q)) SubscriptionInfoCompat.getMnc(it) else it.mnc,
                it.dataRoaming == 1,
                it.carrierName?.toString()
            )
        } ?: emptyList()
    }
}
