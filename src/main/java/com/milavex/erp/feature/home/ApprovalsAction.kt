package com.milavex.erp.feature.home

/** Action that opens the approvals module. */
internal fun approvalsAction(onOpenModule: (ModuleDestination) -> Unit): () -> Unit = {
  onOpenModule(ModuleDestination.Approvals)
}
