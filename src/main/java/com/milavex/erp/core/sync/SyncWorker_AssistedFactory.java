/*
 * Lets Hilt's worker factory create SyncWorker, passing in the Context and WorkerParameters when
 * the worker is created.
 */
package com.milavex.erp.core.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncWorker_AssistedFactory extends WorkerAssistedFactory<SyncWorker> {
}
