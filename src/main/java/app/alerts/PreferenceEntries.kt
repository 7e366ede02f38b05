/*
 * Copies into builder a each entry of c whose file id a does not hold yet, then marks a's message
 * complete. Each copied entry gets flag 3 unless it already has it. Entries already in a stay as
 * they are, so a wins on duplicate ids.
 */
package app.alerts

import java.util.Collections
import proto.AbstractProtoList
import proto.IntList
import proto.MessageParser
import proto.ProtoList2
import records.Preferences
import records.PreferencesBuilder
import records.RecordEntry
import records.RecordEntryBuilder

/**
 * Merges stored preference records.
 */
object PreferenceEntries {
    @JvmStatic
    fun copyEntries(a: PreferencesBuilder, c: Preferences) {
        for (mapEntry in Collections.unmodifiableMap(c.entries).entries) {
            val fileId: Long = mapEntry.key as Long
            var entry: RecordEntry = mapEntry.value as RecordEntry
            if (Collections.unmodifiableMap(
                    Collections.unmodifiableMap(
                        (a.instance as Preferences).entries,
                    ),
                ).get(fileId) == null
            ) {
                if (!entry.flags.contains(3)) {
                    val b: RecordEntryBuilder = entry.toBuilder() as RecordEntryBuilder
                    b.copyOnWrite()
                    val record: RecordEntry = b.instance as RecordEntry
                    val flags: ProtoList2 = record.flags
                    // An immutable flag list is swapped for a mutable copy before 3 is added to
                    // it.
                    if (!(flags as AbstractProtoList).isMutable) {
                        record.flags = MessageParser.mutableCopy(flags)
                    }
                    (record.flags as IntList).addInt(3)
                    entry = b.build() as RecordEntry
                }
                a.putEntry(fileId, entry)
            }
        }
        // As with the entry builder above, copyOnWrite comes before the direct write to the
        // builder's instance.
        a.copyOnWrite()
        (a.instance as Preferences).complete = true
    }
}
