/*
 * Shows one calendar page at a time in a WebView, with the choice of pages set by the "data" extra
 * from HomeActivity. Month pages are decrypted from encrypted files through ImageCipher, while the
 * important-dates images are read straight from the assets. onCreate picks the starting month from
 * the current date, and the left and right buttons then either step monthIndex within 0..12 or
 * switch between the two important-dates years, trying an interstitial ad as they go. Each
 * decrypted copy is queued in loadingImages and deleted by the WebViewClient's onPageFinished once
 * its page has loaded. A banner ad sized to the screen width is loaded at start-up.
 */
package com.nt.urducalendar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.google.android.gms.ads.MobileAds;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import crypto.ImageCipher;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayDeque;
import java.util.Calendar;
import java.util.Date;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public class FullImage extends Activity {
	// Banner View
	private AdView adView;
	private FrameLayout adContainer;

	// Interstitial ad
	private InterstitialAd interstitialAd;
	/**
	 * Starts at 1 and drops to 0 the first time showInterstitial finds a loaded ad; while it is 1,
	 * every month step tries to show one.
	 */
	private int interstitialPending = 1;
	/**
	 * Static, so the count is shared by every FullImage instance in the process; month steps reset
	 * it to 0 whenever they try an interstitial.
	 */
	private static int clickCount;
	/**
	 * Set in onCreate and used by showImage to decrypt each month page, so onCreate must
	 * initialise it before its first showImage call.
	 */
	private ImageCipher cipher = null;

	static{
		// Loads the native library when the class is initialised, before onCreate calls
		// stringFromJNI.
		System.loadLibrary("native-lib");
	}

	public native String stringFromJNI();

	private UILApplication application = null;

	private ImageButton leftButton;
	private ImageButton rightButton;
	private Context context;
	private boolean fromDates = false; // true when opened to show the important dates
	private int screenHeight;
	private int screenWidth;
	private String logTag = "BB";


	/**
	 * Parallel to imageNames: entry i is decrypted into imageNames[i]. Both hold 13 entries, so
	 * monthIndex must stay within 0..12.
	 */
	String[] encryptedNames = { "december_2023.jpg.enc",
			"january.jpg.enc",
			"february.jpg.enc", "march.jpg.enc", "april.jpg.enc",
			"may.jpg.enc", "june.jpg.enc", "july.jpg.enc", "august.jpg.enc",
			"september.jpg.enc", "october.jpg.enc",
			"november.jpg.enc", "december.jpg.enc", };

	String[] imageNames = { "december_2023.jpg",
			"january.jpg", "february.jpg",
			"march.jpg", "april.jpg", "may.jpg", "june.jpg", "july.jpg",
			"august.jpg", "september.jpg", "october.jpg", "november.jpg",
			"december.jpg", };

	String[] years = { "2023", "2024" };

	/**
	 * Read from the app's assets by showAssetImage: index 0 for the "2023" page and 1 for "2024".
	 */
	String[] importantDateAssets = { "importantdates2023.jpg", "importantdates2024.jpg" };

	private ImageView imageView;
	private WebView webView;
	/**
	 * Names of the decrypted copies whose pages are still loading, oldest first; onPageFinished
	 * takes the oldest.
	 */
	private final ArrayDeque<String> loadingImages = new ArrayDeque<>();
	/**
	 * Removes a decrypted copy from the app's private "imageDir" directory; the result of delete
	 * is ignored, so a missing file is passed over silently.
	 */
	private void deleteImage(String imageName){
		ContextWrapper cw = new ContextWrapper(getApplicationContext());
		File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
		File eFile = new File(directory, imageName);

		eFile.delete();
	}
	/**
	 * Decrypts the page at monthIndex, wraps it in an HTML page whose img tag points at the
	 * decrypted file, and loads that into the WebView; onPageFinished later deletes the file.
	 */
	private void showImage(){
		String PATH = null;
		try{
			PATH = "file://" + cipher.decryptFile(encryptedNames[monthIndex], imageNames[monthIndex]) + "/" + imageNames[monthIndex];
		} catch (NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | InvalidKeySpecException | IllegalBlockSizeException | IOException e) {
			e.printStackTrace();
		}
		String html = "<html><head><style>img{display: inline;height: auto ; max-width: 100%;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=3\"></head><body><center><img src=\""
					+ PATH + "\" /></center></body></html>";

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setPadding(0, 0, 0, 0);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setAllowFileAccess(true);
		// Queued before the load starts, so that onPageFinished for this page finds the name and
		// can delete the copy.
		loadingImages.add(imageNames[monthIndex]);
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "");

	}

	/**
	 * Index of the month shown in encryptedNames and imageNames.
	 */
	static int monthIndex;

	/**
	 * Loads an important-dates image straight from the assets, with the same WebView settings as
	 * showImage but with nothing queued for deletion. "2023" picks importantDateAssets[0] and
	 * "2024" picks [1]; any other value leaves html empty and loads a blank page.
	 */
	private void showAssetImage(String selectedYear) {
		String html = "";
		if (selectedYear == "2023") {
			html = "<html><head><style>img{display: inline;height: auto;max-width: 100%;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=3\"></head><body><center><img src=\"file:///android_asset/" + importantDateAssets[0] + "\"/></center></body></html>";
		} else if (selectedYear == "2024") {
			html = "<html><head><style>img{display: inline;height: auto;max-width: 100%;}</style><meta name=\"viewport\" content=\"width=device-width, initial-scale=-5, maximum-scale=3\"></head><body><center><img src=\"file:///android_asset/" + importantDateAssets[1] + "\"/></center></body></html>";
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setPadding(0, 0, 0, 0);
		webView.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setAllowFileAccess(true);
		webView.loadDataWithBaseURL(null, html, "text/html", "UTF-8", "");
	}

	/**
	 * Converts the screen width from pixels to dp: 1080 px at density 2.625 gives 411 dp after
	 * truncation, and the banner is sized for that width in the current orientation.
	 */
	private AdSize getAdSize() {
		// Determine the screen width in dp to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		int adWidth = (int) (widthPixels / density);

		// Get an adaptive ad size for that width.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

	}

	public static int getDefaultIndex() {
		return 0;
	}

	// Requests a banner ad sized to the screen width
	private void loadBannerAd() {
		// adView must already exist, which is why onCreate creates it first; the size is set on
		// the view before loadAd is called.
		AdRequest adRequest = new AdRequest.Builder().build();

		AdSize adSize = getAdSize();

		// Set the adaptive ad size on the ad view
		adView.setAdSize(adSize);
		adView.loadAd(adRequest);

	}

	public void showInterstitial() {
		// Only a loaded ad clears interstitialPending; while none has loaded, each month step
		// keeps trying to show one.
		if (interstitialAd != null) {
			interstitialPending = 0;
			interstitialAd.show(FullImage.this);
		}
		Log.d("TAG", "intestitial ad");
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SECURE keeps the window's content out of screenshots and off non-secure displays.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
		setContentView(R.layout.activity_full_image);
		String ssk = null;
		try {
			// The native string must hold at least 16 characters. Its tail from index 16 is passed
			// as the first init argument and its first 16 characters as the second; only
			// NoSuchAlgorithmException is caught here.
			ssk = stringFromJNI();
			cipher = ImageCipher.getInstance();
            cipher.init(ssk.substring(16), ssk.substring(0, 16), this);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// The completion listener is empty, so the ad loads below start without waiting for
		// initialisation to finish.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// Create AdView programmatically.
		adContainer = findViewById(R.id.adView_container);

		adView = new AdView(this);
		adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
		// The view is added to the container before loadBannerAd sizes and loads it.
		adContainer.addView(adView);

		loadBannerAd();
		loadInterstitialAd();

		context = this;
		imageView = findViewById(R.id.imageView1);
		rightButton = findViewById(R.id.rightButton);
		leftButton = findViewById(R.id.leftButton);
		webView = findViewById(R.id.myWebView);

		TextView dateView = findViewById(R.id.date);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			dateView.setAutoSizeTextTypeUniformWithConfiguration(12, 20, 1, TypedValue.COMPLEX_UNIT_DIP);
		} else {
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(dateView, 12, 20, 1, TypedValue.COMPLEX_UNIT_DIP);
		}

		dateView.setText("Today  : " + DateFormat.format("MMMM d, yyyy ", new Date().getTime()));

		// Index 0 is December 2023, 1..12 are the months of the following year
		Calendar cal = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so month+1 lines up with the arrays: March 2024 gives
		// month 2 and index 3, which is "march.jpg.enc". The year matters only for December 2023,
		// which goes to index 0; in any other year the month alone decides the index.
		int month = cal.get(Calendar.MONTH);
		int nextIndex;
		if(cal.get(Calendar.YEAR)==2023&&month==11)
			nextIndex = 0;
		else
			nextIndex = month+1;
		// Keeps the index inside the 13 entries of the name arrays.
		if(nextIndex>12 || nextIndex<0){
			nextIndex = 12;
		}

		monthIndex = nextIndex;

		final DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;

		// check whether dates button is clicked from main screen or cal button is clicked
		String callSource = getIntent().getStringExtra("data");
		// The "data" extra must be present, and HomeActivity sends either "cal" or "dates".
		// "dates", in any letter case, opens the 2023 important-dates image; any other value shows
		// the month pages.
		if(callSource.equalsIgnoreCase("dates")){
			fromDates = true;
			showAssetImage("2023");
		} else {
			fromDates = false;
			showImage();
		}

		// In month mode the left button moves forward one month. Before any interstitial has
		// shown, each press tries one; after that, clickCount runs 1, 2, 3, and the third press
		// resets it and tries again.
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				if(fromDates){
					clickCount++;
					showInterstitial();
					showAssetImage("2024");
				} else {
					monthIndex++;
					clickCount++;
					// An interstitial is tried on each step until one has been shown, and then on every
					// third one.
					if(clickCount==3 || interstitialPending==1){
						clickCount =0;
						showInterstitial();
					}
					// On the last page another press gives 13, which is pulled back to 12, so the
					// December page reloads and the press still counts towards clickCount.
					if(monthIndex>12)
						monthIndex = 12;
					showImage();
				}
			}});

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// In dates mode the right button returns to the 2023 image and tries an
				// interstitial on every press, without touching clickCount.
				if(fromDates){
					showInterstitial();
					showAssetImage("2023");
				} else {
					monthIndex--;
					clickCount++;
					if(clickCount==3 || interstitialPending==1){
						clickCount =0;
						showInterstitial();
					}
					// Mirrors the left button: at index 0 the December 2023 page reloads.
					if(monthIndex < 0)
						monthIndex = 0;
					showImage();
				}

			}});


		Log.d("DEBUG:",""+getDefaultIndex());




		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {

			}

			// The decrypted copy is removed once the page has been shown
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after the page has loaded, so the image has been read before its decrypted
				// copy is removed. A copy that a later page still loads is kept for that page, and
				// asset pages queue no copy.
				String finished = loadingImages.poll();
				// Example: two quick presses at index 12 queue "december.jpg" twice. The first
				// finish polls one entry, finds the other still queued and keeps the file; the
				// second finish deletes it.
				if (finished != null && !loadingImages.contains(finished))
					deleteImage(finished);
			}
		});
	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.full_image, menu);
		return true;
	}

	@Override protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * The back key finishes the activity and returns false instead of passing the event on.
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override protected void onPause() {
		super.onPause();
	}

	@Override protected void onResume() {
		super.onResume();
	}

	// interstitial load
	public void loadInterstitialAd() {
		// Loading is asynchronous, and onCreate starts it once. Success stores the ad for
		// showInterstitial; failure leaves interstitialAd null, so showInterstitial shows nothing
		// and interstitialPending stays 1.
		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(this,
				"YOUR_INTERSTITIAL_AD_UNIT_ID",
				adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(logTag, adError.toString());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        Log.i(logTag, "onAdLoaded");
                    }
                });
	}


}
