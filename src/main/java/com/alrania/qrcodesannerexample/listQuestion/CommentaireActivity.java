/*
 * Shows the decoded contents of a scanned code string passed in the "result" extra: a validity
 * icon, header fields cut from fixed character positions, and a list of decoded entries. onCreate
 * reads the string, asks DF whether it is valid, fills the header views, then picks decode or
 * decodeAR from the two characters at positions 2–3 and hands the resulting list to an adapter.
 * Any exception on this path, such as a missing extra or a string that is too short, is shown in
 * an alert dialog instead of ending the activity.
 */
package com.alrania.qrcodesannerexample.listQuestion;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrania.qrcodesanner.DocFuction;
import com.alrania.qrcodesanner.list.ItemDetailscoment;
import com.alrania.qrcodesanner.list.ItemListBaseAdaptercoment;
import com.alrania.qrcodesannerexample.R;

import java.util.ArrayList;

public class CommentaireActivity extends Activity {

    /**
     * The activity itself, which is handed to the list adapter as its context.
     */
    Context context = this;
    DocFuction DF;
    TextView date_emmission, Signer_par, Type_document, date1;
    ArrayList<ItemDetailscoment> item_details;
    ListView lv1;
    ImageView imageview;
    Drawable okIcon ;
    Drawable errorIcon ;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       // Created before anything else in onCreate, because both validation and decoding go through
       // it.
       DF = new DocFuction();
        setContentView(R.layout.question_detail);
        final Intent intent1 = getIntent();


        // This is null when the extra is absent. The null then fails at the first substring call
        // and lands in the catch below.
        final String result = intent1.getStringExtra("result");


        try {


       date_emmission = findViewById(R.id.date_emmission);
        Signer_par = findViewById(R.id.Signer_par);
        Type_document = findViewById(R.id.Type_document);
            date1 = findViewById(R.id.date1);
            imageview=findViewById(R.id.imageView);
            errorIcon=getResources().getDrawable(R.drawable.notok);
            okIcon = getResources().getDrawable(R.drawable.ok);
            // The icon depends only on DF.Validation. Decoding below still runs even when the
            // string is judged invalid.
            if (DF.Validation(result)) {
                imageview.setImageDrawable(okIcon);
            }
            else
            {
                imageview.setImageDrawable(errorIcon);
            }

        // Fixed slices: chars 20–21 are the type, 12–15 the issue date, 8–11 the signer and 16–19
        // the second date. A string of 22 characters fits exactly. Anything shorter throws
        // StringIndexOutOfBoundsException.
        Type_document.setText(result.substring(20, 22));
        date_emmission.setText(DF.date(result.substring(12, 16)));
        Signer_par.setText(result.substring(8, 12));
        date1.setText(DF.date(result.substring(16, 20)));
        lv1 = findViewById(R.id.listV_main1);

            // Type "03" is decoded with the default labels; any other type uses the Arabic decoding and labels
            String type_doc=result.substring(2, 4);
            System.out.println(type_doc);
            if(type_doc.equals("03")) {

        item_details = GetSearchResults(result);
            }
            else {
                item_details = GetSearchResultsAR(result);
                // These label views are only rewritten in this branch. Type "03" keeps the labels
                // from the layout.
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
        // If decoding throws, this line is skipped, so the list stays empty while the header
        // fields already set remain visible.
        lv1.setAdapter(new ItemListBaseAdaptercoment( context,item_details));

        } catch (final Exception e) {
            // Every Exception from the block above ends here. The message shown may be null.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Exception");
            builder.setMessage(e.getMessage());
            final AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }


    /**
     * Delegates to DF.decodeAR. Any exception propagates to the catch in onCreate.
     */
    private ArrayList<ItemDetailscoment> GetSearchResultsAR(String myCodeText) throws Exception {

        return DF.decodeAR(myCodeText);

    }
    /**
     * Same as above but with the default decoding.
     */
    private ArrayList<ItemDetailscoment> GetSearchResults(String myCodeText) throws Exception {

        return DF.decode(myCodeText);

    }

    /**
     * These lifecycle overrides only forward to the superclass.
     */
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
