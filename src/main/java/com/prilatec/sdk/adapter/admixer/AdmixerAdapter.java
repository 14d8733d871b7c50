/*
 * Registers the AdMixer network and starts its SDK in the background. init stores the entry under
 * TAG and then calls initSDK. initSDK fetches a JSON array of media keys and ad units on an IO
 * thread, groups the units by key, and initializes AdMixer with one key and its list. The static
 * isInitialize flag holds the outcome; it stays false until that asynchronous work finishes, so it
 * can still read false right after init returns.
 */
package com.prilatec.sdk.adapter.admixer;

import android.content.Context;

import com.prilatec.sdk.ConnectionUtil;
import com.prilatec.sdk.LogUtil;
import com.prilatec.sdk.ReflectionFactor;
import com.prilatec.sdk.adapters.Adapter;
import com.prilatec.sdk.adapters.AdapterEntry;
import com.prilatec.sdk.defined.ApiUrl;
import com.nasmedia.admixerssp.common.AdMixer;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdmixerAdapter extends Adapter {
    public static final String TAG = "6b7647ea-b1c7-11ed-b4f4-026864a21938";

    /**
     * Shared by all instances and written only from the subscribe callbacks.
     */
    public static boolean isInitialize = false;

    public AdmixerAdapter(Context context) {
        super(context);
    }

    @Override
    public void init() {
        super.init();

        AdapterEntry entry = new AdapterEntry();
        entry.setName(ReflectionFactor.ClassNameNetwork.ADMIXER.VALUE);
        entry.setPackages(ReflectionFactor.ClassNameNetwork.ADMIXER.name().toLowerCase());
        entry.setVersion("1.0.9.0");
        adaptedMap.put(TAG, entry);

        initSDK();
    }

    private void initSDK() {
        try {
            Observable.fromCallable(() -> {
                        Map<String, ArrayList<String>> adUnitMap = new HashMap<>();
                        try {
                            LogUtil.write_Log(TAG, "init enter : ");
                            String requestUrl = ConnectionUtil.makeUrl(ApiUrl.getUrl("NasMediaInit"), ApiUrl.getDomain());
                            JSONArray jsonArraySdk = ConnectionUtil.getJSONArrayFromUrl(requestUrl);
                            // A null response is turned into an exception so that the catch below
                            // logs it and the callable still returns the empty map.
                            if (jsonArraySdk == null) throw new Exception("NasMedia ad unit null");

                            for (int i = 0; i < jsonArraySdk.length(); i++) {
                                JSONObject jsonObject = jsonArraySdk.getJSONObject(i);
                                String mediaKey = jsonObject.getString("mediaKey");
                                String adUnit = jsonObject.getString("adunit");
                                // Rows that share a mediaKey are appended to one list; for
                                // example, rows (k1,u1), (k2,u2), (k1,u3) give k1 mapped to
                                // [u1,u3] and k2 mapped to [u2].
                                ArrayList<String> adUnitList = adUnitMap.get(mediaKey);
                                if (adUnitList == null) adUnitList = new ArrayList<>();
                                adUnitList.add(adUnit);
                                adUnitMap.put(mediaKey, adUnitList);
                            }
                        } catch (Exception e) {
                            LogUtil.write_Log(TAG, "BaseAuthTask parsing error : " + e.getMessage());
                        }
                        // Parse or network failures are caught above, so the subscriber receives
                        // an empty or partially filled map instead of taking the error path.
                        return adUnitMap;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(result -> {
                        if (result.size() > 0) {
                            // Only the first key in HashMap iteration order is used, and that
                            // order does not follow the order of the rows in the response.
                            String key = result.keySet().iterator().next();
                            ArrayList<String> adUnitList = result.get(key);
                            AdMixer.getInstance().initialize(mContext, key, adUnitList);
                            isInitialize = true;
                        } else {
                            isInitialize = false;
                        }

                        LogUtil.write_Log(TAG, "init end : " + isInitialize);
                    }, error -> {
                        // This path is reached only by failures outside the callable's own try,
                        // such as an exception thrown from the success callback.
                        LogUtil.write_Log(TAG, "BaseAuthTask error : " + error);
                        isInitialize = false;
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getSdkVersion() {
        return Objects.requireNonNull(adaptedMap.get(TAG)).getVersion();
    }

}
