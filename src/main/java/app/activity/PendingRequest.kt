/*
 * Tracks one outstanding request, identified by a request code and a call UUID, in a single
 * process-wide slot held by the companion object. A caller builds a PendingRequest, may attach an
 * Intent, and calls replaceCurrent to put it in the slot. Later, takeMatching hands it back and
 * empties the slot, but only when both identifiers match. Both slot operations are synchronized on
 * the companion. Every access passes any throwable to CrashShieldHandler and returns a default
 * value instead.
 */
package app.activity

import android.content.Intent
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.util.UUID

class PendingRequest @JvmOverloads constructor(
  private val requestCode: Int,
  private val callId: UUID = UUID.randomUUID()
) {
  private var intent: Intent? = null

  fun getCallId(): UUID? {
    // Every accessor returns a default (null, 0 or false) instead of running while
    // CrashShieldHandler reports this object as crashing.
    if (CrashShieldHandler.isObjectCrashing(this)) return null
    return try {
      callId
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, this)
      null
    }
  }

  fun getRequestCode(): Int {
    if (CrashShieldHandler.isObjectCrashing(this)) return 0
    return try {
      requestCode
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, this)
      0
    }
  }

  fun getIntent(): Intent? {
    if (CrashShieldHandler.isObjectCrashing(this)) return null
    return try {
      intent
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, this)
      null
    }
  }

  fun setIntent(intent: Intent?) {
    if (CrashShieldHandler.isObjectCrashing(this)) return
    try {
      this.intent = intent
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, this)
    }
  }

  fun replaceCurrent(): Boolean {
    if (CrashShieldHandler.isObjectCrashing(this)) return false
    return try {
      // True when this displaced an earlier request, which takeMatching can then no longer return.
      val prev: Boolean = PendingRequestHolder.replaceCurrent(this)
      prev
    } catch (t: Throwable) {
      CrashShieldHandler.handleThrowable(t, this)
      false
    }
  }

  companion object PendingRequestHolder {
    private var currentRequest: PendingRequest? = null
      get() {
        if (CrashShieldHandler.isObjectCrashing(PendingRequest::class.java)) return null

        return try {
          field
        } catch (t: Throwable) {
          CrashShieldHandler.handleThrowable(t, PendingRequest::class.java)
          null
        }
      }
      set(value) {
        if (CrashShieldHandler.isObjectCrashing(PendingRequest::class.java)) {
          return
        }

        try {
          field = value
        } catch (t: Throwable) {
          CrashShieldHandler.handleThrowable(t, PendingRequest::class.java)
        }
      }

    @Synchronized
    fun takeMatching(callId: UUID, requestCode: Int): PendingRequest? {
      val current: PendingRequest? = currentRequest
      // A mismatch on either field leaves the slot unchanged and returns null; for example, the
      // right call id with a different request code does not clear it.
      return if (current != null &&
        current.getCallId() == callId &&
        current.getRequestCode() == requestCode
      ) {
        replaceCurrent(null)
        current
      } else {
        null
      }
    }

    @Synchronized
    private fun replaceCurrent(value: PendingRequest?): Boolean {
      val previous: PendingRequest? = currentRequest
      currentRequest = value
      return previous != null
    }
  }
}
