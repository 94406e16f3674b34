/*
 * Shows the details of a scanned code passed in the "result" intent extra. It first validates the
 * code through DocFuction, which returns true, false or null; the result picks the status icon. It
 * then reads fixed character positions of the same string to fill the document type, signer and
 * two date fields. It also chooses one of two decoders to fill the list. Any exception in these
 * steps, such as a null or too-short result, is shown in an alert dialog instead.
 */
package com.alrania.qrcodesanner.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alrania.qrcodesanner.DocFuction;
import com.alrania.qrcodesannerexample.R;

import java.util.ArrayList;

public class Activity extends android.app.Activity {

	ArrayList<ItemDetailscoment> item_details;
	Drawable errorIcon,okIcon,RSS;
	Context context = this;
	ListView lv1;
	ImageView imageview;
	DocFuction DF;
	TextView date_emmission,Signer_par,
	Type_document,date1;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DF=new DocFuction();
		setContentView(R.layout.detail);
		 
		Intent intent1 = getIntent(); // this represents the intent that your activity just received
		String result = intent1.getStringExtra("result");
		try {

			date_emmission = findViewById(R.id.date_emmission);
			Signer_par = findViewById(R.id.Signer_par);
			Type_document = findViewById(R.id.Type_document);
			date1 = findViewById(R.id.date1);
			imageview = findViewById(R.id.imageView);
			 errorIcon = getResources().getDrawable(R.drawable.notok);
			 okIcon = getResources().getDrawable(R.drawable.ok);
			 RSS = getResources().getDrawable(R.drawable.rss);
			 // Null is a third outcome, not a failure: it gets the RSS icon and a toast asking the
			 // user to check their Internet connection.
			 Boolean valid=DF.Validation(result);
			 if (valid!=null) {
				 if(valid) {imageview.setImageDrawable(okIcon);}
				 else {imageview.setImageDrawable(errorIcon);}
				}
				else {
					imageview.setImageDrawable(RSS);
					Toast toast = Toast.makeText(getApplicationContext(), "Vérifiez votre connexion Internet!", Toast.LENGTH_SHORT);
			        	   toast.setGravity(Gravity.CENTER, 0, 0);
			        	   // The toast view is cast to LinearLayout so a rescan image can be
			        	   // inserted before the message.
			        	   LinearLayout toastContentView = (LinearLayout) toast.getView();
			        	   ImageView imageView = new ImageView(getApplicationContext());
			        	   imageView.setImageResource(R.drawable.rescan);
			        	   toastContentView.addView(imageView, 0);
			        	   toast.setDuration(Toast.LENGTH_LONG);
			        	   toast.show();
				}
			  // Characters 20–21 (end index exclusive) choose the type label; e.g. "05" sets the
			  // third Arabic label. Codes with no match leave the layout's own text.
			  String Type_doc= result.substring(20, 22);

		        if (Type_doc.equals("08")) {Type_document.setText("مضمون ولادة");}
		         if (Type_doc.equals("03")||Type_doc.equals("07")) {Type_document.setText("سجل تجاري");}
		        if (Type_doc.equals("05")) {Type_document.setText("شهادة الباكالوريا");}
		        if (Type_doc.equals("B0")) {Type_document.setText("Diplome");}
		         if (Type_doc.equals("06")) {Type_document.setText("Bulletin de paie");}
		    	
		 
		        // Characters 12–15 become the issue date via DF.date, and characters 16–19 later
		        // become the signing date.
		        date_emmission.setText(DF.date(result.substring(12, 16)));
		    	// Characters 8–11 choose the signer label; an unknown four-character code leaves
		    	// the field unchanged.
		    	String Signer_p=result.substring(8, 12);

			        if (Signer_p.equals("0000")) {Signer_par.setText("ANCE Test key");}
			        if (Signer_p.equals("0004")) {Signer_par.setText("CNI");}
			        if (Signer_p.equals("0002")) {Signer_par.setText("ENICARTHAGE");}
			        if (Signer_p.equals("0003")) {Signer_par.setText("ISETCOM");}
			        if (Signer_p.equals("0001")) {Signer_par.setText("ISTIC");}
			        if (Signer_p.equals("0005")) {Signer_par.setText("SUPCOM");}

		   		date1.setText(DF.date(result.substring(16, 20)));
		   		lv1 = (ListView) findViewById(R.id.listV_main1);
					// Characters 2–3 choose the decoder. "03" uses decode and keeps the layout
					// captions; any other value uses decodeAR and rewrites the captions in Arabic.
					String type_doc= result.substring(2, 4);
					
		   		System.out.println(type_doc);
		   		if (type_doc.equals("03")) {
		   				item_details = GetSearchResults(result);
		   			
		   	     }else {item_details = GetSearchResultsAR(result);
		   	    TextView date_emmission1 = findViewById(R.id.date_emmission1);
		   		TextView Signer_par1 = findViewById(R.id.Signer_par1);
		   		TextView Type_document1 = findViewById(R.id.Type_document1);
		   		TextView date11 = findViewById(R.id.date11);
		   		TextView list1 = findViewById(R.id.list1);
		   		Type_document1.setText("نوع الوثيقة :");
				date_emmission1.setText("تاريخ صدور الختم الإلكتروني :");
				Signer_par1.setText("إمضاء :");
				date11.setText("تاريخ الإمضاء :");
				list1.setText("المعطيات :");
		   		}
		   		
		   		// item_details is set on both branches above, so the adapter always receives the
		   		// list from whichever decoder ran.
		   		lv1.setAdapter(new ItemListBaseAdaptercoment(context, item_details));
				
		
		     } catch (Exception e) {
		        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		        builder.setTitle("Exception");
		        builder.setMessage(e.getMessage());
		        AlertDialog alertDialog = builder.create();
		        alertDialog.show();
		    }
	}
	/**
	 * Delegates to DocFuction.decodeAR; its exception propagates to the catch in onCreate.
	 */
	private ArrayList<ItemDetailscoment> GetSearchResultsAR(String myCodeText) throws Exception {
        
        return DF.decodeAR(myCodeText);

	}
	private ArrayList<ItemDetailscoment> GetSearchResults(String myCodeText) throws Exception {
	        
	        return DF.decode(myCodeText);

		}
	@Override
	protected void onResume() {
	        super.onResume();
	}
	@Override
	protected void onPause() {
	    super.onPause();
	}

	@Override
	protected void onStop() {
	    super.onStop();
	}
}
