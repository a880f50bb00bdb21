/*
 * Robolectric test that puts one fake active subscription into the shadowed SubscriptionManager
 * and checks that SubscriptionInfoReader.getActiveSubscriptions turns it into exactly one SimInfo.
 */
package com.yandex.metrica.impl.telephony

import android.telephony.SubscriptionManager
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

@RunWith(RobolectricTestRunner::class)
class SubscriptionInfoReaderTest {
    @Test
    fun readsActiveSubscriptions() {
        val context = RuntimeEnvironment.getApplication()
        // The builder takes MCC and MNC as strings, while the expected SimInfo holds integers, so
        // "01" must become 1 and a data roaming value of 1 must become true.
        val info = SubscriptionInfoBuilder.newBuilder().setMcc("250").setMnc("01").setDataRoaming(1).buildSubscriptionInfo()
        Shadows.shadowOf(SubscriptionManager.from(context)).setActiveSubscriptionInfos(info)
        Assert.assertEquals(listOf(SimInfo(250, 1, true, null)), SubscriptionInfoReader.getActiveSubscriptions(context))
    }
}
