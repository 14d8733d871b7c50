/*
 * Shows the ad detail screen in the renewed style on top of DefaultOfwDetailFragment. onCreateView
 * inflates the layout and, when the host is an AppCompatActivity, installs a custom action-bar
 * toolbar with back and help buttons. It also keeps the detail image 13/12 as tall as it is wide,
 * stores the root in mainView and sets a white, light status bar. The other overrides let the base
 * class run first, then adjust this layout: the event header's visibility, the call-to-action
 * button colours and Korean dialog text for certain message types. loadAdDetail and
 * setCallToActionButton look up views through mainView, which onCreateView assigns.
 */
package co.vellezo.offerwall.ui.renew

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import co.vellezo.offerwall.VellezoInternal
import co.vellezo.offerwall.ButtonType
import co.vellezo.offerwall.R
import co.vellezo.offerwall.data.Ad
import co.vellezo.offerwall.data.ViewItemsInfo
import co.vellezo.offerwall.ui.base.detail.DefaultOfwDetailFragment
import co.vellezo.offerwall.ui.base.detail.OfwDetailContract
import co.vellezo.offerwall.utils.RewardTypeManager

open class RenewOfwDetailFragment : DefaultOfwDetailFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val mainView = inflater.inflate(R.layout.vellezo_ofw_renew_fragment_detail, container, false) as ViewGroup

        // A host that is not an AppCompatActivity keeps its own action bar untouched.
        requireActivity().let { parentActivity ->
            if(parentActivity is AppCompatActivity) {
                val supportActionBar = parentActivity.supportActionBar

                // Inflated with no parent; the ActionBar.LayoutParams passed to setCustomView
                // below supply its layout.
                val customToolbar = layoutInflater.inflate(R.layout.renew_ofw_layout_toolbar, null)

                customToolbar.findViewById<ImageButton>(R.id.btn_back).apply {
                    setOnClickListener {
                        parentActivity.finish()
                    }
                }

                // The help button is looked up as nullable, so a toolbar layout without it skips
                // this block.
                customToolbar.findViewById<Button?>(R.id.btn_help)?.let {
                    it.visibility = View.VISIBLE

                    it.setOnClickListener {
                        // Emits the click time on contactsButtonSubject; whoever subscribes to
                        // that subject handles the help request.
                        contactsButtonSubject.onNext(System.currentTimeMillis())
                    }


                    // The Text button type drops the button's drawables and shows a Korean text
                    // label instead.
                    if (VellezoInternal.config.navigationHelpButtonType == ButtonType.Text) {
                        it.setCompoundDrawables(null, null, null, null)
                        it.text = "이용문의"
                    }
                }

                // When the activity has no support action bar, the toolbar is inflated but never
                // attached.
                supportActionBar?.setCustomView(
                    customToolbar,
                    ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER)
                )
            }
        }

        // This runs on every layout pass and is never removed; it sets the height only when it
        // changes, so a pass does not cause another. Integer division rounds the width down to a
        // multiple of 12 first: 360 gives 390, but 100 gives 104.
        mainView.viewTreeObserver.addOnGlobalLayoutListener {
            // Any exception, such as image_detail being absent, is printed and swallowed so a
            // layout pass cannot crash the screen.
            try {
                val imageView = mainView.findViewById<ImageView>(R.id.image_detail)
                val layoutParams = imageView.layoutParams
                val height = imageView.width / 12 * 13
                if (layoutParams.height != height) {
                    layoutParams.height = height
                    imageView.layoutParams = layoutParams
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The field is assigned before returning so later overrides can find views in this layout.
        this.mainView = mainView
        setStatusBarColor(Color.WHITE)
        setLightStatusBar()
        return mainView
    }

    override fun showMessage(type: OfwDetailContract.View.MessageType) {
        // The reward unit falls back to a Korean word when there is no ad or the reward type id is
        // unknown; only the EXCEED_TIME_CAP message uses it.
        val unit = if(ad != null) {
            RewardTypeManager.getRewardTypeWithId(ad!!.rewardTypeId)?.name ?: "리워드"
        } else {
            "리워드"
        }

        val msg = when (type) {


            OfwDetailContract.View.MessageType.ALREADY_DONE -> {
                "이미 참여한 이벤트입니다."
            }
            OfwDetailContract.View.MessageType.ALREADY_INSTALLED -> {
                "앱이 이미 설치되어 있습니다."
            }
            OfwDetailContract.View.MessageType.NOT_FOUND_PLAYSTORE -> {
                "최신버전의 google play가 설치되어 있어야 참여가 가능합니다."
            }
            OfwDetailContract.View.MessageType.EXCEED_TIME_CAP -> {
                "준비된 수량이 모두 소진되었습니다.\n" +
                    "$unit 준비가 완료되면\n" +
                        "다시 참여 하실 수 있습니다."
            }
            else -> {
                ""
            }
        }

        // Message types without a text map to an empty string, and no dialog is shown for them.
        if(msg.isNotEmpty()) {
            showDialog(msg)
        }
    }

    override fun loadAdDetail(ad: Ad) {
        // Reads this.ad after the base call rather than the parameter; with no viewItemsInfo the
        // header keeps its layout visibility.
        super.loadAdDetail(ad)


        this.ad?.viewItemsInfo?.let {
            if(!it.eventNoticeImage.isNullOrBlank()) {
                mainView.findViewById<View>(R.id.event_head).visibility = View.VISIBLE
            } else {
                mainView.findViewById<View>(R.id.event_head).visibility = View.GONE
            }
        }
    }

    override fun setCallToActionButton(ad: Ad, viewItemsInfo: ViewItemsInfo) {
        // The base class sets up the button first; this override replaces only its background and
        // text colour, choosing between them by viewItemsInfo.callToActionEnabled.
        super.setCallToActionButton(ad, viewItemsInfo)

        val button = mainView.findViewById<Button>(R.id.btn_call_to_action)

        if(!viewItemsInfo.callToActionEnabled) {
            button.setBackgroundResource(R.drawable.renew_call_to_action_button_disable)
            button.setTextColor(resources.getColor(R.color.colorVellezoButtonDisableText))
        } else {
            button.setBackgroundResource(R.drawable.renew_call_to_action_button_enable)
            button.setTextColor(resources.getColor(R.color.colorVellezoButtonEnableText))
        }
    }
}
