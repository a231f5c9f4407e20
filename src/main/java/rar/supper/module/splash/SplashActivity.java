/*
 * Runs the splash screen. It asks for privacy-policy acceptance, loads a splash interstitial for
 * users without a purchase, and then opens either the subscription screen or the main screen. On a
 * first run, loadAndShowAd reveals the policy group once the ad loads or fails, and the Start
 * button stores acceptance and calls checkAndNavigate. After acceptance, the ad request starts
 * after 1 s and checkAndNavigate is forced after 5 s. The pendingRetry and subShown flags let
 * onResume continue the flow after the interstitial or the subscription screen closes. An app-open
 * ad callback installed here re-runs checkAndNavigate after that ad closes.
 */
package rar.supper.module.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.R;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.petprojects.sub.SubActivity;
import com.elnodex.openad.AppOpenManager;

import java.util.Locale;

import rar.supper.RarApp;
import rar.supper.module.main.MainActivity;

import com.lanberel.compressfile.zipfile.rar.fastunzip34.databinding.ActivitySplashBinding;
import unnamed.AdConfigManager;
import unnamed.AnalyticsAdListener;
import unnamed.AppComponents;
import unnamed.AppInitializer;
import unnamed.AppState;
import unnamed.AppUtils;
import unnamed.BaseBindingActivity;
import unnamed.ConfigManager;
import unnamed.ConfigStore;
import unnamed.CountryFilter;
import unnamed.FileUtils;
import unnamed.InterstitialAdManager;
import unnamed.PurchaseManager;
import androidx.viewbinding.ViewBinding;

public class SplashActivity extends BaseBindingActivity<ActivitySplashBinding> {

	/**
	 * Holds both delayed steps (1 s ad load, 5 s navigation), so removeCallbacksAndMessages(null)
	 * cancels them together.
	 */
	public final Handler handler = new Handler();
	/**
	 * Set when checkAndNavigate opened the subscription screen; onResume then goes to the main
	 * screen on return.
	 */
	public boolean subShown = false;

	//插屏广告是否已展示
	public boolean pendingRetry;
	/**
	 * Null until loadAndShowAd runs; checkAndNavigate treats null as no ad ready.
	 */
	public InterstitialAdManager adManager;
	/**
	 * Kept so onDestroy clears the shared manager's callback only while it is still this one.
	 */
	private FullScreenContentCallback splashAdCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppInitializer.initialize(this);
		super.onCreate(savedInstanceState);
	}

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, SplashActivity.class));
		// Finishing the caller keeps it off the back stack behind the splash.
		activity.finish();
	}

	@Override
	public ViewBinding createBinding() {
		// Each required view is looked up in turn; the first one missing throws with its ID name.
		View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
		AppCompatTextView appCompatTextView = view.findViewById(R.id.appCompatTextView);
		String missingId;
		if (appCompatTextView != null) {
			AppCompatButton btStart = view.findViewById(R.id.bt_start);
			if (btStart != null) {
				AppCompatImageView ivLogo = view.findViewById(R.id.iv_logo);
				if (ivLogo != null) {
					AppCompatTextView tvAppName = view.findViewById(R.id.tv_app_name);
					if (tvAppName != null) {
						AppCompatTextView tvDesc1 = view.findViewById(R.id.tv_desc_1);
						if (tvDesc1 != null) {
							AppCompatTextView tvDesc2 = view.findViewById(R.id.tv_desc_2);
							if (tvDesc2 != null) {
								Group viewAcceptPolicy = view.findViewById(R.id.view_accept_policy);
								if (viewAcceptPolicy != null) {
									LinearLayout viewLoading = view.findViewById(R.id.view_loading);
									if (viewLoading != null) {
										Group viewPolicyDesc = view.findViewById(R.id.view_policy_desc);
										if (viewPolicyDesc != null) {
											return ActivitySplashBinding.bind(view);
										}
										missingId = "viewPolicyDesc";
									} else {
										missingId = "viewLoading";
									}
								} else {
									missingId = "viewAcceptPolicy";
								}
							} else {
								missingId = "tvDesc2";
							}
						} else {
							missingId = "tvDesc1";
						}
					} else {
						missingId = "tvAppName";
					}
				} else {
					missingId = "ivLogo";
				}
			} else {
				missingId = "btStart";
			}
		} else {
			missingId = "appCompatTextView";
		}
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		binding.tvDesc1.setOnClickListener(v -> FileUtils.openPrivacyPolicy(this));
		binding.tvDesc2.setOnClickListener(v -> FileUtils.openPrivacyPolicy(this));
		binding.btStart.setOnClickListener(v -> {
			AppState.instance.prefs.edit().putBoolean("accept_policy", true).apply();
			checkAndNavigate();
		});
		// The loading row shows at once only for returning users; on a first run loadAndShowAd
		// shows it while the ad loads.
		binding.viewLoading.setVisibility(AppState.instance.isPolicyAccepted() ? View.VISIBLE : View.GONE);
		try {
			if(AppState.instance.isPolicyAccepted()){
				if (!PurchaseManager.getInstance().hasPurchased(this)) {
					AppComponents.getInstance(this).preload();
				}
				// 1秒后显示ad
				handler.postDelayed(() -> {
					// True while an app-open ad is on screen; the splash ad is then skipped, but
					// the 5 s check is still posted.
					final boolean isNotShowingAd = RarApp.instance.appOpenManager!=null && (RarApp.instance.appOpenManager.isShowingAd);
					if(isNotShowingAd){
						return;
					}

					loadAndShowAd();
				}, 1000);

				// 5秒后强制检查跳转
				handler.postDelayed(this::checkAndNavigate, 5000);

			}else{
				// First run: navigation waits for the Start button after the policy group appears.
				loadAndShowAd();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		if(RarApp.instance.appOpenManager!=null){
			RarApp.instance.appOpenManager.fullScreenContentCallback = splashAdCallback = new FullScreenContentCallback() {
				@Override
				public void onAdDismissedFullScreenContent() {
					super.onAdDismissedFullScreenContent();
					if (handler != null) {
						// Drops the pending 1 s and 5 s posts, so navigation runs once, 500 ms
						// after the app-open ad closes.
						handler.removeCallbacksAndMessages(null);
						handler.postDelayed(()-> continueFromActivity(SplashActivity.this),500);
					}
					// Detaches itself so later app-open ads do not call back into this activity.
					RarApp.instance.appOpenManager.fullScreenContentCallback = null;
				}
			};
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is still true during this call, so checkAndNavigate does not show the
		// interstitial a second time; it is cleared only afterwards.
		if (pendingRetry) {
			checkAndNavigate();
			pendingRetry = false;
			return;
		}
		if (subShown) {
			goToMain();
		}
	}

	@Override
	public void onDestroy() {
		AppOpenManager manager = RarApp.instance.appOpenManager;
		// Another activity may have installed its own callback since, and that one must stay.
		if (manager != null && manager.fullScreenContentCallback == splashAdCallback) {
			manager.fullScreenContentCallback = null;
		}
		super.onDestroy();
	}

	/**
	 * 发起加载广告逻辑
	 */
	public final void loadAndShowAd() {
		// Purchasers get no ad; only the policy group, if not yet accepted.
		if (PurchaseManager.getInstance().hasPurchased(this)) {
			showPolicyView();
			return;
		}
		binding.viewLoading.setVisibility(View.VISIBLE);
		// The unit ID comes from remote config, with the given ID as fallback.
		String adUnitId = new AdConfigManager(this).getAdUnitId("it_splash", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		adManager = new InterstitialAdManager(this, adUnitId);
		adManager.requestTag = "it_splash";
		adManager.adListener = new AnalyticsAdListener(this, "it_splash") {
			@Override
			public void onAdLoaded() {
				logEvent(adUnitId, "success");
				// A loaded ad is not shown here; checkAndNavigate shows it on Start or at the 5 s
				// timer.
				showPolicyFromActivity(SplashActivity.this);
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
				showPolicyFromActivity(SplashActivity.this);
			}
		};
		adManager.placementName = "it_splash";
		adManager.requestAd();
	}


	/**
	 * 显示隐私政策
	 */
	public final void showPolicyView() {
		// Does nothing once accepted, so on the accepted path a finished load changes nothing
		// visible.
		if (!AppState.instance.isPolicyAccepted()) {
			binding.viewLoading.setVisibility(View.GONE);
			binding.viewAcceptPolicy.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 显示广告并跳转的逻辑
	 */
	public final void checkAndNavigate() {
		// Stops a second navigation when the 5 s timer fires after goToMain has finished the
		// activity.
		if (isFinishing()) return;
		boolean isAdReady = adManager != null && adManager.isReady();
		if (isAdReady && !pendingRetry) {
			adManager.show(this);
			pendingRetry = true; // 广告关闭后在onResume中继续
			return;
		}
		//已购买，立即跳转
		if (PurchaseManager.getInstance().hasPurchased(this)) {
			goToMain();
			return;
		}
		AppOpenManager manager = RarApp.instance.appOpenManager;
		boolean showSub = false;
		// The app-open dismissal callback calls this method again once that ad closes.
		if (manager != null && manager.isShowingAd) {
			return;
		}
		// Example: network up, country code "us" but CountryFilter's list still null, so noCountry
		// is true and the subscription screen opens unless enable_sub_splash is false. Without
		// network it is never shown.
		if (!PurchaseManager.getInstance().hasPurchased(this) && AppUtils.isNetworkConnected(this)) {
			boolean noCountry;
			// An empty country code counts as no country, and so does a set code while the country
			// list is not loaded.
			if (TextUtils.isEmpty(ConfigManager.getInstance().prefs.getString("current_country_code", "").toUpperCase(Locale.US))) {
				noCountry = true;
			} else {
				noCountry = CountryFilter.instance.countries == null;
			}
			if (noCountry || !TextUtils.isEmpty(ConfigManager.getInstance().prefs.getString("sub_styles", null))) {
				ConfigStore store = ConfigManager.getInstance();
				if (store.prefs.getBoolean("enable_sub_splash", true)) {
					SubActivity.start(this, false);
					showSub = true;
				}
			}
		}
		subShown = showSub;
		// No subscription screen means going straight to the main screen.
		if (!showSub) {
			goToMain();
			return;
		}
		subShown = true;
	}

	public final void goToMain() {
		// Hidden before leaving so the screen does not keep spinning while the activity finishes.
		binding.viewLoading.setVisibility(View.GONE);
		// 无论何时进入主页，都强制销毁 Splash 页面
		MainActivity.start(SplashActivity.this);
		finish();
	}


	/**
	 * Static entry points let the ad listener and handler lambda call back into a given activity.
	 */
	public static void showPolicyFromActivity(SplashActivity activity) {
		activity.showPolicyView();
	}

	public static void continueFromActivity(SplashActivity activity) {
		activity.checkAndNavigate();
	}

	@Override
	public String getScreenViewNameForTracking() {
		return "splash";
	}
}
