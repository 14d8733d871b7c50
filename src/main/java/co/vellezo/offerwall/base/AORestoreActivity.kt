/*
 * A base activity that writes the process id, app id, uid, gender and birth year in
 * `onSaveInstanceState`. When recreated in a different process, it reads them back in `onCreate`
 * to rebuild SDK state. Subclasses supply the actual SDK re-initialization through
 * `restoreInitializeVellezo`. They may add steps in `restoreAfterSdkInitialized`, which runs after
 * the app id and user info are restored.
 */
package co.vellezo.offerwall.base

import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import co.vellezo.offerwall.common.di.AOServiceLocatorContext
import co.vellezo.offerwall.core.data.repo.ParameterRepository
import co.vellezo.offerwall.model.enums.AOGender

abstract class AORestoreActivity : AppCompatActivity() {

  companion object {
    private const val KEY_PID = "pid"
    private const val KEY_APP_ID = "appId"
    private const val KEY_UID = "uid"
    private const val KEY_GENDER = "gender"
    private const val KEY_BIRTH_YEAR = "birthYear"
  }

  /**
   * This is resolved with an empty name and is used only to read the app id when saving state.
   */
  private val parameterRepository: ParameterRepository by
    AOServiceLocatorContext.serviceLocator.inject(ParameterRepository::class, "")

  private fun restoreVellezo(savedInstanceState: Bundle) {
    val prevPid = savedInstanceState.getInt(KEY_PID, -1)
    val myPid = Process.myPid()
    // A matching pid means the process survived, so the in-memory SDK state is kept. A missing key
    // reads as -1, which never matches `myPid`.
    if (prevPid == myPid) return

    restoreAppId(savedInstanceState)
    restoreUserInfo(savedInstanceState)

    restoreAfterSdkInitialized(savedInstanceState)
  }

  open fun restoreAfterSdkInitialized(savedInstanceState: Bundle) {}

  private fun restoreAppId(savedInstanceState: Bundle) {
    // With no saved app id, re-initialization is skipped but user info is still restored.
    val appId = savedInstanceState.getString(KEY_APP_ID) ?: return
    restoreInitializeVellezo(appId)
  }

  abstract fun restoreInitializeVellezo(appId: String)

  private fun restoreUserInfo(savedInstanceState: Bundle) {
    val uid = savedInstanceState.getString(KEY_UID)
    // A missing gender falls back to "UNKNOWN", which `valueOf` then maps to `AOGender.UNKNOWN`.
    val genderStr = savedInstanceState.getString(KEY_GENDER) ?: "UNKNOWN"
    // A missing birth year is restored as 1800.
    val birthYear = savedInstanceState.getInt(KEY_BIRTH_YEAR, 1800)

    VellezoBase.run {
      setUid(uid)
      // 알 수 없는 값이면 UNKNOWN
      setGender(runCatching { AOGender.valueOf(genderStr) }.getOrDefault(AOGender.UNKNOWN))
      setBirthYear(birthYear)
    }
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (savedInstanceState != null) {
      restoreVellezo(savedInstanceState)
    }
  }

  public override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // The pid is saved so that `restoreVellezo` can tell a recreated process from a simple
    // configuration change.
    outState.putInt(KEY_PID, Process.myPid())
    outState.putString(KEY_APP_ID, parameterRepository.getAppId())

    outState.putString(KEY_UID, VellezoBase.getUid())
    // Gender is stored by its enum name, so `AOGender.valueOf` in `restoreUserInfo` can read it
    // back.
    outState.putString(KEY_GENDER, VellezoBase.getGender().name)
    outState.putInt(KEY_BIRTH_YEAR, VellezoBase.getBirthYear())
  }

}
