/*
 * Lists nearby Wi-Fi networks ordered by estimated distance and opens Hack for a tapped one.
 * onCreate requests a scan and at once reads the results WifiManager already holds, since
 * startScan completes asynchronously. showScanResults turns each result's level and frequency into
 * a distance rounded to two decimals, sorts the distances, rebuilds Sortednames in that order and
 * picks a signal icon per row into images. CustomAdapter reads Sortednames and images by the same
 * position, and the click listener sends Sortednames at that position to Hack.
 */
package com.syderio.wifi.hacker.neww.prank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Scan extends Activity {
	WifiManager wifiManager;
	String networkName ="";
	/**
	 * Names in scan order, index-parallel to scanOrderDistances.
	 */
	ArrayList<String> name = new ArrayList<String>();
	/**
	 * Names ordered nearest first; index i matches images at i and the list row at i.
	 */
	ArrayList<String> Sortednames = new ArrayList<String>();
	ArrayList<Float> distances = new ArrayList<Float>();
	ArrayList<Float> scanOrderDistances  = new ArrayList<Float>();
	ArrayList<Integer> images  = new ArrayList<Integer>();
	List<ScanResult> results ;
	ArrayList<Float> sortedlevel= new ArrayList<Float>();
    ListView listView; 
    float distance;
    float temp =0;
    CustomAdapter adapter ;
    private InterstitialAd interstitialAd;
    private AdRequest adrequest;
    private AdView adView;

	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_scan);
	
	interstitialAd = new InterstitialAd(this);
	interstitialAd.setAdUnitId(getResources().getString(R.string.inters_adid));
	
	adrequest = new AdRequest.Builder().build();
	interstitialAd.loadAd(adrequest);
		
    adView = findViewById(R.id.adView);
	adView.loadAd(new AdRequest.Builder().build());
		
	listView = findViewById(R.id.listView1_wifi);
	wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

	
	// Results of this request may arrive later; the list is built from the scan results available
	// right now.
	wifiManager.startScan();
	showScanResults();
	
	
	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	@Override
	  public void onItemClick(AdapterView<?> parent, View view,
	    int position, long id) {

	  // The tapped row's name is handed to Hack as the "wifiname" extra, which Hack appends to its first line.
	    Intent intent = new Intent(Scan.this , Hack.class);
	    intent.putExtra("wifiname", Sortednames.get(position));
	    startActivity(intent);
			   }
		});
	
	}
	
	
	public void showScanResults()
	{
		results =  wifiManager.getScanResults();
		
		for(int x=0;x<results.size();x++)
		{
		    // Strips one pair of surrounding double quotes, e.g. "\"Home\"" becomes Home; an
		    // unquoted SSID is left as is.
		    networkName  = results.get(x).SSID.replaceAll("^\"(.*)\"$", "$1") ;
		    // A dot separator in any locale, so that parseFloat below reads the result back.
		    DecimalFormat df = new DecimalFormat("#.##", new DecimalFormatSymbols(Locale.US));

		    // Formatting then parsing rounds to two decimals, e.g. 12.3456 becomes "12.35" and
		    // then 12.35f.
		    distance = Float.parseFloat(df.format(calculateDistance(results.get(x).level, results.get(x).frequency)));
		    name.add(networkName);	
		    distances.add(distance);
		    // scanOrderDistances keeps the values in scan order, parallel to name, while distances is
		    // sorted next. Matching a sorted value against scanOrderDistances finds the name
		    // for that value; a matched entry is cleared, so networks at equal distance are each
		    // listed once.
		    scanOrderDistances.add(distance);
		}
		
		// Ascending, so the nearest network comes first.
		Collections.sort(distances);
		for(int i=0;i<distances.size();i++)
		{    
			for(int j=0;j<scanOrderDistances.size();j++)
			{
				if(Float.compare(distances.get(i), scanOrderDistances.get(j))==0)
				{
					Sortednames.add(name.get(j));
					scanOrderDistances.set(j, Float.NaN);
					break;
				}
			 }
			// Icon by distance: under 40 gets four, 40 to 60 three, above 60 and under 100 two,
			// and everything from 100 up gets one, as both remaining branches add one.
			if(distances.get(i) < 40)
			{
				images.add(R.drawable.four);
			}
			else
				if(distances.get(i) <= 60) 
			{
				images.add(R.drawable.three);
			}
			else
				if(distances.get(i) <100)
			{
				images.add(R.drawable.two);
			}
			else
			if(distances.get(i) < 160)
			{
				images.add(R.drawable.one);
			}
			else
				images.add(R.drawable.one);
		}
		
		
		listView.setAdapter(new CustomAdapter(this , Sortednames));
				
	}  
	
	
	/**
	 * Free-space path loss solved for distance in metres. Example: level -60 at 2412 MHz gives
	 * (27.55 - 67.65 + 60) / 20 ≈ 0.995, and 10^0.995 ≈ 9.9.
	 */
	public double  calculateDistance(double levelInDb, double freqInMHz)  {
	    double exp = (27.55 - (20 * (Math.log10(freqInMHz))) + Math.abs(levelInDb)) / 20.0;
	    return Math.pow(10.0, exp);
	}
	
	public class CustomAdapter extends  BaseAdapter{

		ArrayList<String> names;
		Context ctx;
	
		public CustomAdapter(Scan  scanResultActivity, ArrayList<String> name)
		{
	      this.names= name;
	     this.ctx = scanResultActivity;		
		}
	
		
		@Override
		public int getCount() {
			// The row count comes from the outer name list, not names.
			return  Scan.this.name.size();
		}
	
		@Override
		public Object getItem(int position) {
			// The click listener indexes Sortednames by position directly instead of using this
			// item or its id.
			return null;
		}
	
		@Override
		public long getItemId(int position) {
			return 0;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
	    	 
	
		    LayoutInflater inflater = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    // A new row is inflated on every call; convertView is not reused.
		    View view = inflater.inflate(R.layout.custom, null);
		  
		    TextView txt  = view.findViewById(R.id.textView1);
		    ImageView img=view.findViewById(R.id.image_wifi);
		                    
		    
		    // Text and icon both come from the sorted order built in showScanResults.
		    txt.setText(Sortednames.get(position));
	        img.setImageResource(images.get(position));
               
	
		  return view;
	      }
	
	}
	
	@Override
	public void onBackPressed() {
		// Shows the interstitial before the activity finishes and returns to the previous screen.
		interstitialAd.show();
		super.onBackPressed();
		}
	
	}
