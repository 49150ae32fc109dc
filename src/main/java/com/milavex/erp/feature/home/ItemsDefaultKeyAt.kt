package com.milavex.erp.feature.home

/** Maps an index to the key of the item at that position. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun <T> ItemsDefaultKeyAt(
  items: List<T>,
  crossinline key: (T) -> Any,
): (Int) -> Any = {
  key(items[it])
}
