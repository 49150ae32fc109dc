/*
 * Refers to an entity by id and name, with an optional slug.
 */
package com.milavex.erp.core.model.session

data class EntityRef(val id: Long, val name: String, val slug: String = "")
