/*
 * Parses an ad-list JSON string and fills three static lists on MainActivity: services from
 * "applist", promotions from "small_ad" and apps from "medium_ad". The payload's "data" array must
 * hold those three arrays at positions 0, 1 and 2, in that order. Entries whose package name
 * contains this app's own package name are dropped. When parsing ends, a code goes to
 * MainActivity's handler: 1 after all three arrays are read, 2 on a JSON error and 3 on a
 * NullPointerException.
 */
package app.norbedor.listeners;

import app.norbedor.model.AppInfo;
import app.norbedor.model.AppItem;
import app.norbedor.model.PromoItem;

import com.belvavik.norbedor.mensuitphotoeditor.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each run only appends to the static lists and never clears them, so running the same JSON twice
 * adds every entry a second time.
 */
public class AdListParser implements Runnable {
    public final ServiceResponseListener listener;
    public final String json;

    public AdListParser(ServiceResponseListener listener, String json) {
        this.listener = listener;
        this.json = json;
    }

    @Override
    public void run() {
        JSONArray allServices;
        try {
            JSONObject jsonobj = new JSONObject(json);
            // getJSONArray and getJSONObject throw JSONException when a key or index is missing,
            // so a "data" array with fewer than three elements ends with code 2.
            JSONArray serviceAds = jsonobj.getJSONArray("data");

            JSONObject applistEntry = serviceAds.getJSONObject(0);
            allServices = applistEntry.getJSONArray("applist");
            for (int i = 0; i < allServices.length(); i++) {
                // Every key read here must be present, because getString throws JSONException on a
                // missing key, and that ends the whole parse rather than skipping this one entry.
                JSONObject imagedata = allServices.getJSONObject(i);
                String appName = imagedata.getString("app_name");
                String appIcon = imagedata.getString("app_icon");
                String appPackage = imagedata.getString("app_package");
                String appDescription = imagedata.getString("app_description");
                AppInfo apps = new AppInfo();
                apps.name = appName;
                apps.icon = appIcon;
                apps.packageName = appPackage;
                // contains is a substring test: with an own package of "a.b", the entries "a.b"
                // and "a.b.pro" are both skipped.
                if (!appPackage.contains(listener.activity.getPackageName()))
                    MainActivity.services.add(apps);
            }
            // If a later array fails to parse, the entries already added from earlier arrays stay
            // in their lists, and code 1 is not sent.
            JSONObject smallAdEntry = serviceAds.getJSONObject(1);
            JSONArray promoData = smallAdEntry.getJSONArray("small_ad");
            for (int i = 0; i < promoData.length(); i++) {
                JSONObject imageData = promoData.getJSONObject(i);
                String itemTitle = imageData.getString("title");
                String itemIcon = imageData.getString("icon");
                String itemDescription = imageData.getString("description");
                String itemPackage = imageData.getString("app_package");
                String itemBtnText = imageData.getString("button");
                PromoItem items = new PromoItem();
                items.title = itemTitle;
                items.icon = itemIcon;
                items.description = itemDescription;
                items.packageName = itemPackage;
                items.buttonText = itemBtnText;
                if (!itemPackage.contains(listener.activity.getPackageName()))
                    MainActivity.promotions.add(items);
            }
            JSONObject mediumAdEntry = serviceAds.getJSONObject(2);
            JSONArray appsAdData = mediumAdEntry.getJSONArray("medium_ad");
            for (int i = 0; i < appsAdData.length(); i++) {
                JSONObject appData = appsAdData.getJSONObject(i);
                String itemTitle = appData.getString("title");
                String itemIcon = appData.getString("icon");
                String itemDescription = appData.getString("description");
                String itemPackage = appData.getString("app_package");
                String itemBtnText = appData.getString("button");
                String itemBanner = appData.getString("banner");
                AppItem apps = new AppItem();
                apps.title = itemTitle;
                apps.icon = itemIcon;
                apps.description = itemDescription;
                apps.packageName = itemPackage;
                apps.buttonText = itemBtnText;
                apps.banner = itemBanner;
                if (!itemPackage.contains(listener.activity.getPackageName()))
                    MainActivity.apps.add(apps);
            }
            MainActivity.getHandler(listener.activity).sendEmptyMessage(1);
        } catch (JSONException e) {
            MainActivity.getHandler(listener.activity).sendEmptyMessage(2);
            e.printStackTrace();
        } catch (NullPointerException e) {
            MainActivity.getHandler(listener.activity).sendEmptyMessage(3);
            e.printStackTrace();
        }
    }
}
