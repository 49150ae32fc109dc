package com.milavex.erp.feature.home

/** Maps an index to the content type of the item at that position. */
@Suppress("NOTHING_TO_INLINE")
internal inline fun <T> ItemsDefaultContentTypeAt(
  items: List<T>,
  crossinline contentType: (T) -> Any?,
): (Int) -> Any? = {
  contentType(items[it])
}
