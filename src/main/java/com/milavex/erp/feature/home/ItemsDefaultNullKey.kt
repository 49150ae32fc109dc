package com.milavex.erp.feature.home

/** Default item key: none. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun ItemsDefaultNullKey(index: Int): Nothing? = null
