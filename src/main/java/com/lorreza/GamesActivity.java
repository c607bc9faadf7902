/*
 * Menu screen with two cards, each starting one game screen with the change animation turned off.
 * The counter read from the incoming "key" extra is stored in clickCount and forwarded unchanged
 * in the "key" extra of either launch.
 */
package com.lorreza;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * Games hub: opens the yes/no questions and the memory numbers game, passing the tap counter of
 * the "key" extra on.
 */
public class GamesActivity extends AppCompatActivity {

    public CardView questionsCard, memoryCard;
    /**
     * Stays 0 when the screen is started without extras.
     */
    public Integer clickCount = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Both window settings are made before setContentView. The fullscreen flag hides the
        // status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_games);

        // COUNT PAGINA
        Bundle pack = this.getIntent().getExtras();
        if (pack != null)
            clickCount = pack.getInt("key");

        questionsCard = findViewById(R.id.car_preguntas);
        questionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent preguntas = new Intent(GamesActivity.this, PreguntasActivity.class);
                preguntas.putExtra("key", clickCount);
                startActivity(preguntas);
                // Zero for both the enter and the exit animation turns the visible switch off.
                overridePendingTransition(0, 0);
            }
        });

        memoryCard = findViewById(R.id.car_dificil);
        memoryCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent dificil = new Intent(GamesActivity.this, MainDificil.class);
                dificil.putExtra("key", clickCount);
                startActivity(dificil);
                overridePendingTransition(0, 0);
            }
        });
    }
}
