/*
 * Loads persisted preferences from a DataStore file in the background once constructed, and can
 * then import data from a DataSource. An IO coroutine reads the file, swaps its contents into a
 * shared builder under the instance lock, and completes the updates job. Unless the builder's
 * imported flag is set, it then loads the source, merges it in and writes the merged snapshot
 * back. The builder is shared state, touched only inside synchronized blocks.
 */
package datastore.init

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger
import proto.Preferences
import source.DataSource

class PreferenceDataStore(
  private val scope: CoroutineScope,
  private val dataSource: DataSource,
  context: Context
) {
  companion object {

    /**
     * A corrupt file is replaced by the serializer's default value instead of failing the read.
     */
    private val Context.dataStore: DataStore<Preferences> by dataStore(
      fileName = "preferences.pb",
      serializer = DataStoreSerializer,
      corruptionHandler = ReplaceFileCorruptionHandler { DataStoreSerializer.defaultValue }
    )

    private suspend fun migrateAndLoad(
      instance: PreferenceDataStore
    ) {
      val preferences = try {
        instance.dataStore.data.first()
      } catch (exception: Exception) {
        Logger.broadcastDebug()
        // A failed read leaves the existing builder in place instead of aborting the load.
        null
      }
      val imported = synchronized(instance) {
        if (preferences != null) {
          // The builder must still be empty here, because the file contents replace it wholesale.
          if (instance.dataBuilder.entriesMap.size != 0) {
            error("Data already has entries before reading datastore? ${instance.dataBuilder.build()}")
          }
          instance.dataBuilder = preferences.toBuilder()
        }

        // Reached whether or not the read succeeded.
        instance.updates.complete() // Signal that loading has finished
        instance.dataBuilder.imported
      }
      // Data was already imported from the data source earlier
      if (imported) return

      try {
        instance.dataSource.load().let {
          Logger.broadcastInfo(it)
          synchronized(instance) {
            merge(instance.dataBuilder, it)

            // The snapshot is built under the lock, so the write persists a consistent state even
            // if the builder changes afterwards.
            val merged = instance.dataBuilder.build()
            instance.scope.launch(Dispatchers.IO) {
              instance.dataStore.updateData { merged }
            }
          }
        }
      } catch (exception: Exception) {
        Logger.broadcastError()
        synchronized(instance) { }
      }
    }
  }

  private val dataStore = context.dataStore

  /**
   * Only access inside synchronized block.
   */
  private var dataBuilder = Preferences.newBuilder()

  private val updates = Job()

  /**
   * Declared after the fields, so they are initialized before the coroutine can touch them.
   */
  init {
    scope.launch(Dispatchers.IO) {
      migrateAndLoad(this@PreferenceDataStore)
    }
  }
}
