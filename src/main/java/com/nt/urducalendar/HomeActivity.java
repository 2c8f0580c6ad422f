/*
 * Start screen that shows today's date and opens FullImage with "data" set to "cal" or "dates". It
 * also sends the user to the store listing or the developer page. launchRateApp and launchMoreApps
 * start a view intent and record each success in this activity's private preferences.
 * onBackPressed reads the "ratedalready" flag to choose between finishing at once and showing an
 * exit dialog, whose three buttons are handled by this activity's onClick.
 */
package com.nt.urducalendar;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.TextViewCompat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeActivity extends Activity implements View.OnClickListener {
	public static String productCode ="C67XRV4R109V";
	private static String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, which is why both calls come
		// first; the dialog gets its content later, in onBackPressed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		exitDialog = new Dialog(this);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		btuCalendar = findViewById(R.id.button1);
		btuImportantDates= findViewById(R.id.impdates);
		btuRate= findViewById(R.id.button2);
		btuMoreApps= findViewById(R.id.button3);
		date = findViewById(R.id.date);
		date.setText("Today : "+new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date()));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			date.setAutoSizeTextTypeUniformWithConfiguration(12, 20, 1, TypedValue.COMPLEX_UNIT_DIP);
		} else {
			TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(date, 12, 20, 1, TypedValue.COMPLEX_UNIT_DIP);
		}

		// Replaces the dd/MM/yyyy text set above, so the long month-name form is what shows.
		date.setText("Today  : " + DateFormat.format("MMMM d, yyyy ", new Date().getTime()));


		btuCalendar.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				openCalendar();
			}
		});

		btuImportantDates.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
					openImportantDates();
			}
		});


		btuRate.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);

				// The market: URI is tried first. If no app handles it, the web store page is
				// tried, and a toast appears only when both fail.
				i.setData(Uri.parse("market://details?id=com.nt.urducalendar"));
				if ( !launchRateApp(i) ) {
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nt.urducalendar"));
					if ( !launchRateApp(i) ) {
						Toast.makeText(getBaseContext(), "Could not open Android market, please install the app from playstore.", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		btuMoreApps.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=mobilo+soft"));
				if ( !launchMoreApps(i) ) {
					Toast.makeText(getBaseContext(), "Currently More apps not available.Visit again", Toast.LENGTH_SHORT).show();
				}
			}
		});

	}

	@Override public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	Button btuCalendar;
	Button btuImportantDates;
	Button btuRate;
	Button btuMoreApps;
	TextView date;
	Dialog exitDialog;
	public void openCalendar(){
		Intent intent = new Intent(getApplicationContext(), FullImage.class);
		// FullImage reads this extra to choose between month pages ("cal") and important dates
		// ("dates").
		intent.putExtra("data", "cal");
		startActivity(intent);
	}

	public void openImportantDates(){
		Intent intent = new Intent(getApplicationContext(), FullImage.class);
		intent.putExtra("data", "dates");
		startActivity(intent);
	}

	@Override public void onBackPressed() {

		// Until the app has been rated, ask before closing
		if(getPreferences(MODE_PRIVATE).getString("ratedalready",null) == null){
			// The flag is written only by launchRateApp after a store page has opened, so a user
			// who never reached one keeps seeing this dialog.
			exitDialog.setContentView(R.layout.close_window);
			exitDialog.show();
			// Each back press sets the layout again, so the three buttons are looked up anew and
			// given this activity as their listener; onClick tells them apart by id.
			int buttons[]  = {R.id.exit,R.id.moreApps,R.id.rateApp};
			for(int i=0;i<buttons.length;i++){
				Button bt = exitDialog.findViewById(buttons[i]);
				bt.setOnClickListener(this);
			}

			exitDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			exitDialog.show();
		}
		else{
			this.finish();
		}
	}


	/**
	 * Exit dismisses the dialog and finishes the activity. The store buttons return and leave the
	 * dialog open when a page opens, and show a toast when none does; any exception dismisses the
	 * dialog and finishes.
	 */
	@Override public void onClick(View v) {

		int id = v.getId();

		Intent i = new Intent(Intent.ACTION_VIEW);
		try{
			if(id ==R.id.exit){
				exitDialog.dismiss();
				this.finish();
			}
			else if(id ==R.id.moreApps){
				i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=mobilo+soft"));
				if ( !launchMoreApps(i) ) {
					Toast.makeText(getBaseContext(), "Currently More apps not available.Visit again", Toast.LENGTH_SHORT).show();
				}
				else
				{
					return;
				}
			}
			else if(id ==R.id.rateApp){
				i.setData(Uri.parse("market://details?id=com.nt.urducalendar"));
				if ( !launchRateApp(i) ) {
					i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.nt.urducalendar"));
					if ( !launchRateApp(i) ) {
						Toast.makeText(getBaseContext(), "Could not open Android market, please install the app from playstore.", Toast.LENGTH_SHORT).show();
					}
					else
					{
						return;
					}
				}
				else
				{
					return;
				}
			}
		}
		catch(Exception e){
			exitDialog.dismiss();
			this.finish();
		}
	}

	/**
	 * Returns false only when no activity handles the intent; the "moreApps" flag is written just
	 * after a successful start, and commit writes it synchronously.
	 */
	private boolean launchMoreApps(Intent i) {

		boolean result = true;
		try {
			startActivity(i);
			//save that the user already opened the more apps page.
			getPreferences(MODE_PRIVATE).edit().putString("moreApps", "yes").commit();
		} catch ( ActivityNotFoundException e ) {
			result = false;
		}

		return result;
	}

	/**
	 * Follows the same pattern as launchMoreApps but records "ratedalready", which onBackPressed
	 * reads to skip the exit dialog.
	 */
	private boolean launchRateApp(Intent i) {

		boolean result = true;
		try {
			startActivity(i);

			//save that user already rated the app.
			getPreferences(MODE_PRIVATE).edit().putString("ratedalready", "yes").commit();

		} catch ( ActivityNotFoundException e ) {
			result = false;
		}
		return result;
	}


}
