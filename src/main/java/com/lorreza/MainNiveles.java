/*
 * Shows the activity_main_niveles layout and holds no other logic or state.
 */
package com.lorreza;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MainNiveles extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_niveles);
    }
}
