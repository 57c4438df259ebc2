/*
 * Progress dialog that, once its standard views exist, switches the message text and its three
 * buttons to a light font loaded from the app's assets.
 */
package com.ixvoria.api.others.customViews;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

public class ProgressDialogEx extends ProgressDialog {

    public ProgressDialogEx(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lookups below must come after super.onCreate, which installs the dialog's content
        // views.
        super.onCreate(savedInstanceState);


        // These are the framework ids for the message text and the positive, negative and neutral
        // buttons.
        TextView textView =  getWindow().findViewById(android.R.id.message);
        Button btn1 =  getWindow().findViewById(android.R.id.button1);
        Button btn2 =  getWindow().findViewById(android.R.id.button2);
        Button btn3 =  getWindow().findViewById(android.R.id.button3);

        Typeface tf = Typeface.createFromAsset(
                getContext().getAssets(),
                "fonts/Dana_Light.ttf");
        textView.setTypeface(tf);//set your font
        btn1.setTypeface(tf);//set your font
        btn2.setTypeface(tf);//set your font
        btn3.setTypeface( tf);//set your font
    }
}
