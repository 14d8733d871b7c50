package ad.helper.openbidding;

import android.content.Context;

import com.prilatec.sdk.Common;
import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.defined.ApiUrl;
import com.prilatec.sdk.userinfo.SPUtil;

import org.json.JSONObject;

/**
 * Whether this device's user is ad-free, as the ad server says: status 0 is ad-free, 1 is not,
 * -1 not known yet. The last answer is stored; registering a listener asks the server again on a
 * background thread and tells the listener the answer.
 */
public class AdFreeInformation {
    public interface AdFreeEventListener {
        void onAdStatus(boolean isAdFree);
    }

    private static final String KEY_STATUS = "BidmadAdFreeStatus";
    private static AdFreeInformation instance;
    private final Context context;
    private AdFreeEventListener listener;

    private AdFreeInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdFreeInformation getInstance(Context context) {
        if (instance == null) instance = new AdFreeInformation(context);
        return instance;
    }

    public int getAdFreeStatus() {
        return Integer.parseInt(new SPUtil(context).getData(KEY_STATUS, "-1"));
    }

    public void setOnAdFreeListener(AdFreeEventListener adFreeEventListener) {
        listener = adFreeEventListener;
        new Thread(() -> {
            String url = ConnectionUtil.makeUrl(ApiUrl.getUrl("AdFree"), ApiUrl.getDomain())
                    + "?adid=" + Common.getADID(context);
            JSONObject answer = ConnectionUtil.getJSONObjectFromUrl(url);
            if (answer == null) {
                LogUtil.write_Log("AdFreeInformation", "no ad-free status");
                return;
            }
            int status = answer.optInt("status", 1);
            new SPUtil(context).setData(KEY_STATUS, String.valueOf(status));
            if (listener != null) listener.onAdStatus(status == 0);
        }, "AdFreeInformation").start();
    }
}
