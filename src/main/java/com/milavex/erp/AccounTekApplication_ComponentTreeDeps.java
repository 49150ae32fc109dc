/*
 * Declares an empty final class with no members, fields or behavior.
 */
package com.milavex.erp;

public final class AccounTekApplication_ComponentTreeDeps {}
