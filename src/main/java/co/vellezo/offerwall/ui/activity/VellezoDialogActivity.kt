/*
 * Host activity that shows one non-cancelable dialog with the message passed through getIntent. It
 * finishes at once when the message is missing or blank, and finishes when the confirm button is
 * tapped, with no exit transition.
 */
package co.vellezo.offerwall.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import co.vellezo.offerwall.ui.VellezoDialog

// 다이얼로그 호출 전용 액티비티
internal class VellezoDialogActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showDialog();
    }

    // 다이얼로그 생성 함수
    private fun showDialog() {
        val msg = intent.getStringExtra(EXTRA_MESSAGE)

        // 인텐트에 메시지가 있고 값이 반드시 있을 때만 다이얼로그 생성
        if (msg == null || msg.isBlank()) {
            finish()
            return;
        }

        val dialog = VellezoDialog.Builder(this)
                .setMessage(msg)
                .setSubmitButton("확인") { _, _ -> finish() }
                .setCancelable(false)
                .create()
        dialog.show()
    }

    override fun finish() {
        super.finish()
        // Zero animations so closing the host adds no visible transition.
        overridePendingTransition(0, 0)
    }

    companion object {
        private const val EXTRA_MESSAGE = "ERROR_MESSAGE"

        fun getIntent(context: Context, message: String): Intent {
            return Intent(context, VellezoDialogActivity::class.java).apply {
                putExtra(EXTRA_MESSAGE, message)
            }
        }
    }
}
