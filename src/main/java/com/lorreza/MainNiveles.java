package com.lorreza;

import android.os.Bundle;

import b.b.k.h;

/**
 * Level screen that only inflates its layout and adds nothing else.
 */
public class MainNiveles extends h {

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_niveles);
    }
}
