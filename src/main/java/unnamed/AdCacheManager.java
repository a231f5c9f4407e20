package unnamed;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.ads.nativead.NativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Loaded interstitials by placement, whether one is being shown, and the native ad that the exit
 * screen shows.
 */
public class AdCacheManager {
    public static AdCacheManager instance;

    public final Map<String, InterstitialAdManager> cache = new HashMap<>();
    public final MutableLiveData<Boolean> statusData = new MutableLiveData<>();
    public NativeAd nativeAd;

    public static AdCacheManager getInstance() {
        if (instance == null) {
            instance = new AdCacheManager();
        }
        return instance;
    }
}
