/*
 * Holds either an androidx or a platform Fragment, chosen by the constructor used, and forwards
 * activity lookup and startActivityForResult to it, checking the androidx fragment first.
 */
package app.activity

import android.app.Activity
import android.app.Fragment
import android.content.Intent

internal class FragmentWrapper {
  var supportFragment: androidx.fragment.app.Fragment? = null
    private set
  var legacyFragment: Fragment? = null
    private set

  constructor(fragment: androidx.fragment.app.Fragment) {
    supportFragment = fragment
  }

  constructor(fragment: Fragment) {
    legacyFragment = fragment
  }

  /**
   * Null when the wrapped fragment is not attached to an activity.
   */
  val activity: Activity?
    get() = if (supportFragment != null) {
      supportFragment?.activity
    } else {
      legacyFragment?.activity
    }

  fun startActivityForResult(intent: Intent?, requestCode: Int) {
    if (supportFragment != null) {
      supportFragment?.startActivityForResult(intent, requestCode)
    } else {
      legacyFragment?.startActivityForResult(intent, requestCode)
    }
  }

}
