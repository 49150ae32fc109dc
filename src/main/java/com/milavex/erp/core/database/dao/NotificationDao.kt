/*
 * Room DAO for the notifications table; it declares no queries.
 */
package com.milavex.erp.core.database.dao

import androidx.room.Dao

@Dao
interface NotificationDao
