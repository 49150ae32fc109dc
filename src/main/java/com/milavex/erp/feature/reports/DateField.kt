/*
 * Enumerates the three date inputs a report can be parameterised by.
 */
package com.milavex.erp.feature.reports

enum class DateField {
    AS_OF,
    FROM,
    TO,
}
