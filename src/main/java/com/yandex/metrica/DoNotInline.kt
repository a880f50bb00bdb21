/*
 * Declares a marker annotation with no parameters, using Kotlin's default retention and targets.
 */
package com.yandex.metrica

annotation class DoNotInline
