package datastore.init

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import proto.Preferences

/**
 * Reads and writes preferences.pb. A file that does not parse is reported as corrupt, so the
 * store's corruption handler replaces it.
 */
object DataStoreSerializer : Serializer<Preferences> {
  override val defaultValue: Preferences = Preferences.newBuilder().build()

  override suspend fun readFrom(input: InputStream): Preferences =
    try {
      Preferences.parseFrom(input)
    } catch (exception: IOException) {
      throw CorruptionException("Cannot read preferences.", exception)
    }

  override suspend fun writeTo(t: Preferences, output: OutputStream) = t.writeTo(output)
}

/**
 * Adds the data source's entries to the builder and marks the import as done.
 */
fun merge(builder: Preferences.Builder, data: Map<String, String>) {
  builder.putAllEntries(data)
  builder.setImported(true)
}
