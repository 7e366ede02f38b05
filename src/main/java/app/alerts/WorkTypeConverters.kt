/*
 * Turns the scheduler's stored integer codes into values and back. Backoff and out-of-quota policy
 * codes 0 and 1 become 1 and 2. Network-type and work-state codes map to enum constants. A
 * serialized byte array becomes a list of URI entries. Each integer converter throws
 * IllegalArgumentException for a code it does not know.
 */
package app.alerts

import android.net.Uri
import android.os.Build
import common.Helpers
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.ObjectInputStream

/**
 * Converters of the job scheduler's stored values (backoff and quota policies, network type, work
 * state, content URI triggers). A copy of the work library's type converters; nothing in the app
 * calls them.
 */
object WorkTypeConverters {
    @JvmStatic
    fun toBackoffPolicy(i: Int): Int {
        return when (i) {
            // Codes shift up by one: 0 gives 1 and 1 gives 2, while 2 or -1 throw.
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException(
                Helpers.concat(
                    "Could not convert ",
                    i,
                    " to BackoffPolicy",
                ),
            )
        }
    }

    @JvmStatic
    fun toNetworkType(networkType: Int): NetworkType {
        return when (networkType) {
            0 -> NetworkType.NOT_REQUIRED
            1 -> NetworkType.CONNECTED
            2 -> NetworkType.UNMETERED
            3 -> NetworkType.NOT_ROAMING
            4 -> NetworkType.METERED
            else -> {
                // Code 5 is accepted only on API 30 and later. Below that, and for any negative
                // code or code above 5, it throws.
                if (Build.VERSION.SDK_INT < 30 || networkType != 5) {
                    throw IllegalArgumentException(
                        Helpers.concat(
                            "Could not convert ",
                            networkType,
                            " to NetworkType",
                        ),
                    )
                }
                NetworkType.TEMPORARILY_UNMETERED
            }
        }
    }

    @JvmStatic
    fun toOutOfQuotaPolicy(i: Int): Int {
        return when (i) {
            // Same one-step shift as toBackoffPolicy, with the same rejection of other codes.
            0 -> 1
            1 -> 2
            else -> throw IllegalArgumentException(
                Helpers.concat(
                    "Could not convert ",
                    i,
                    " to OutOfQuotaPolicy",
                ),
            )
        }
    }

    @JvmStatic
    fun toWorkState(i: Int): WorkState {
        val state: WorkState
        when (i) {
            0 -> state = WorkState.ENQUEUED
            1 -> state = WorkState.RUNNING
            2 -> state = WorkState.SUCCEEDED
            3 -> state = WorkState.FAILED
            4 -> state = WorkState.BLOCKED
            5 -> state = WorkState.CANCELLED
            else -> throw IllegalArgumentException(
                Helpers.concat(
                    "Could not convert ",
                    i,
                    " to State",
                ),
            )
        }
        return state
    }

    @JvmStatic
    fun stateToInt(x: WorkState): Int {
        // This uses the ordinal. Round-tripping with toWorkState holds only if ordinals 0 to 5 are
        // ENQUEUED through CANCELLED in that order, and any ordinal above 5 throws.
        return when (x.ordinal) {
            0 -> 0
            1 -> 1
            2 -> 2
            3 -> 3
            4 -> 4
            5 -> 5
            else -> throw IllegalArgumentException(
                "Could not convert $x to int",
            )
        }
    }

    @JvmStatic
    fun deserializeUris(bs: ByteArray?): UriList {
        val f: UriList = UriList()
        // Null input yields an empty list rather than an error.
        if (bs == null) {
            return f
        }
        val `is`: ByteArrayInputStream = ByteArrayInputStream(bs)
        var ois: ObjectInputStream? = null
        try {
            ois = ObjectInputStream(`is`)
            // Layout: an int count, then for each entry a UTF string and a boolean, read in that
            // order. A count of 0 or less reads no entries.
            var num: Int = ois.readInt()
            while (num > 0) {
                val uri: Uri = Uri.parse(ois.readUTF())
                val readBoolean: Boolean = ois.readBoolean()
                f.entries.add(UriEntry(uri, readBoolean))
                --num
            }
        } catch (e: IOException) {
            // On a truncated or corrupt stream, the error is printed and the entries read before
            // it are still returned.
            e.printStackTrace()
        } finally {
            // Each close has its own try, so a failure closing the object stream still lets the
            // byte stream close.
            try {
                ois?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                `is`.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return f
    }
}
