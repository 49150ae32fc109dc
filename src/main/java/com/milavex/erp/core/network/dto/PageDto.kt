package com.milavex.erp.core.network.dto

import kotlinx.serialization.Serializable

/** One page of a paged list; [next] is null on the last page. */
@Serializable
data class PageDto<T>(
    val count: Int = 0,
    val next: String? = null,
    val previous: String? = null,
    val results: List<T> = emptyList(),
)
