/*
 * Plays a timed fake console script, then offers a random string as a "password". onCreate loads
 * the ads, binds consoleView and may prefix the first script line with the "wifiname" extra before
 * starting the timer. Each tick runs on the main thread through handler and appends the next
 * hackingstr entry to consoleText. Once the array is used up, the task is cancelled and
 * generatePassword fills password. showPasswordDialog then shows it, and its copy button shows the
 * interstitial and puts password on the clipboard.
 */
package com.syderio.wifi.hacker.neww.prank;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.ClipboardManager;
import android.text.method.ScrollingMovementMethod;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Hack extends Activity{

	/**
	 * Index of the next script line to show; once it reaches hackingstr.length, the following tick
	 * ends the script instead of printing.
	 */
	int nCounter;
	TextView textview1, textview2,textview3,textview4, consoleView;
	/**
	 * Accumulates every line shown so far, so each tick can redraw the whole console with one
	 * setText.
	 */
	String consoleText ="";
	/**
	 * Scheduled once, from doTimerTask; after onDestroy cancels it, any further schedule call
	 * would throw IllegalStateException.
	 */
	Timer t = new Timer();
	TimerTask mTimerTask;
	/**
	 * Built by the field initializer on the thread that constructs the activity, so runnables
	 * posted to it run where views may be changed.
	 */
	Handler handler = new Handler();
	private InterstitialAd interstitialAd;
	private AdRequest adrequest;
	
	/**
	 * Of these strings only text1 is read here, as the prefix the network name is appended to.
	 */
	String text1 ="Processing ",text2 ="intializing.....",text3 ="intro: Aircrack-ng is an 802.11 WEP and WPA-PSK keys cracking program "
			+ "that can recover keys once enough data packets have been captured."
		+	"with some optimizations like KoreK attacks, as well as the PTW attack, thus making "
		+   "the attack much faster compared to other WEP cracking tools.",
		text11 ="wfgz xhj compat-wireless 4.1",
		text12 ="qb8-1.jar.tz2", 
		text13 ="airplay-mn-0-21-z",
		text14 ="airplay-mn-0 11",
		text15 ="tying PIN 72347913",
		text16 ="Sending EAPOL start request", 
		text17 ="Receving identify request", 
		text18 ="Sending identity request", 
		text19 ="sending indentity response",
		text20 ="Sending WSC NAck", 
		text21 ="Analyzing...",
		text22 ="mdk3 mano f-t",
		text23 =	"airplay-0-0 a rbo",
		text24 ="aireplay -10-e 'ubnt",
		text25 ="Sending Authentication Request", 
		text4 ="intializing...Please wait",
		text5 ="Analyzing...please wait",
		text6 ="if config wlam0 hw ether",
		text7 ="ifconfig wlan0 down",
		text8 ="ifconfig wlan0 up",
		text9 ="Congratulation!! Hack successfully!!";
		
/**
 * Thirteen entries, one shown per tick; entry 0 is replaced in onCreate when extras exist, and the
 * all-space entry shows as a blank-looking line.
 */
String hackingstr[] = new String[] {"Processing", "intializing.....", "intro: Aircrack-ng is an 802.11 WEP and WPA-PSK keys cracking program.", "wfgz xhj compat-wireless 4.1", "qb8-1.jar.tz2", "Sending Authentication Request","                                        ", "intializing...Please wait", "Analyzing...please wait", "if config wlam0 hw ether", "ifconfig wlan0 down", "ifconfig wlan0 up", "Congratulations! Hacked successfully!!" };
	
	/**
	 * 62 characters; generatePassword picks from them uniformly, with repeats allowed.
	 */
	String AllChar = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
	String password ="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_hack);
	
	// Loaded at start so it has time to be ready when the copy button calls displayAdv.
	interstitialAd = new InterstitialAd(this);
	interstitialAd.setAdUnitId(getResources().getString(R.string.inters_adid));
	adrequest = new AdRequest.Builder().build();
	interstitialAd.loadAd(adrequest);
	
	//--------Initialize top adView--------------------------
	com.google.android.gms.ads.AdView mAdView = new com.google.android.gms.ads.AdView(this);
	mAdView.setAdUnitId(getResources().getString(R.string.banner_adid));
    mAdView.setAdSize(AdSize.SMART_BANNER);
	// The banner is added to R.id.linear at full width and wrapped height.
	LinearLayout layout = findViewById(R.id.linear);
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	layout.addView(mAdView, params);
	mAdView.loadAd(new AdRequest.Builder().build());
	
	 consoleView = findViewById(R.id.textView5_hackinginprogress);
	 // Lets the user scroll once the accumulated lines overflow the view.
	 consoleView.setMovementMethod(new ScrollingMovementMethod()); 
		
	//// Get data from tapped list item 
	Bundle extra = getIntent().getExtras();
	if(extra != null)
	 {
	// Get String arguments 
	// getString returns null when the extras lack "wifiname", and Java string concatenation then
	// appends the text "null".
	text1 = text1+ extra.getString("wifiname");
	// The script reads hackingstr, not text1, so the prefixed name must be copied into entry 0 to
	// appear.
	hackingstr[0] = text1;
	}
	// Starts the scripted output only after consoleView is bound, since every tick writes to it.
	doTimerTask();
	}
	
	public void doTimerTask(){
		// The first tick must see 0 so it replaces the text rather than appending a leading
		// newline.
		nCounter =0;
		    mTimerTask = new TimerTask() 
		    {
		            public void run() 
		            {
		                    // TimerTask.run executes on the Timer's own thread; posting moves the
		                    // view updates onto the handler's thread.
		                    handler.post(new Runnable() 
		                    {
		                            public void run() 
		                            { 
		                            	if(nCounter<hackingstr.length)
		                            	{
		                            	     // The first line replaces whatever the view held;
		                            	     // later lines are joined with "\n".
		                            	     if (nCounter==0){ 
		                                    	consoleView.setText(hackingstr[nCounter]);
		                                    	consoleText = hackingstr[nCounter];
		                            	     }
		                            	   else  
		                            	   {   
		                            		  consoleText = consoleText+"\n"+hackingstr[nCounter];
		                            	      consoleView.setText(consoleText);
		                            	      
		                            	    }
		                            	}	
		                            	else
		                            	{
		                            		// Cancels future ticks, so the password dialog is
		                            		// built from this single tick.
		                            		stopTask();
		                            		// nextInt(7) yields 0 to 6, so the length is 5 to 11;
		                            		// a draw of 3 gives 8 characters.
		                            		generatePassword(new Random().nextInt(7) + 5);
		                            		showPasswordDialog();
		                            	}
		                            	nCounter++;
		                            }
		                    });
		            }
		    };
	
	    // Fixed-delay scheduling: first tick after 500 ms, then 1000 ms after each run, so the 13
	    // lines take about 12.5 s and the dialog follows on the next tick.
	    t.schedule(mTimerTask, 500, 1000);
	}
	
	/**
	 * Stores the result in password rather than returning it; showPasswordDialog reads that field.
	 */
	public void generatePassword(int sizeOfRandomString)
	{
		Random random = new Random(); 
	    StringBuilder sb = new StringBuilder();
		
	    // Each position draws an independent index in 0..61, e.g. size 8 appends 8 such
	    // characters.
	    for(int i = 0; i < sizeOfRandomString; i++){
		sb.append(AllChar.charAt(random.nextInt(AllChar.length())));
	              }
		password=sb.toString();
	}

	
	public void showPasswordDialog()
	{	
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(R.string.title);
		
		// Shows the message resource, one space, then the password built just before.
		alertDialogBuilder.setMessage(getResources().getString(R.string.dailogMessage) +" "+password);
		
		alertDialogBuilder.setPositiveButton(R.string.copy, 
				new DialogInterface.OnClickListener() {
					@SuppressLint("NewApi")
					public void onClick(DialogInterface dialog,
							int which) {
						displayAdv();
						// Below Honeycomb only the text-based android.text.ClipboardManager
						// exists; newer versions take a ClipData, and the SuppressLint lets lint
						// accept the branch the version check guards.
						if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB)
						{
							ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							clipboard.setText(password);
						} else 
						{
							android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
							android.content.ClipData clip  = android.content.ClipData.newPlainText("WiFi Password Hacker",password);
							clipboard.setPrimaryClip(clip);
						}
						Toast.makeText(getApplicationContext(),R.string.pswdcopied,1000).show();
						dialog.dismiss();
					}
				});
		
			alertDialogBuilder.setNegativeButton(R.string.cancel, 
			new DialogInterface.OnClickListener() 
			  {
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
				}
		      });
		 alertDialogBuilder.create().show();
}
	
	
	  private void displayAdv() {
		  interstitialAd.show();
		}
	  
	
	  @Override
		public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed has started finishing; onDestroy later also cancels the
		// Timer itself.
		stopTask();
		}

	  /**
	   * Also left without back, as on rotation: cancels the Timer, ending its thread, and drops a
	   * tick already posted, so no dialog opens on the destroyed activity.
	   */
	  @Override
		protected void onDestroy() {
		super.onDestroy();
		t.cancel();
		handler.removeCallbacksAndMessages(null);
		}

	
    /**
     * Safe to call before doTimerTask has run, because a null task is skipped. Cancelling only the
     * task leaves Timer t itself alive until onDestroy cancels it.
     */
    public void stopTask() {
    	if (mTimerTask != null) {
    	mTimerTask.cancel();
    	}
    	}


}
