package com.lorreza;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import quiz.model.ListItem;
import quiz.model.Question;
import java.util.List;

/**
 * Hosts both the level grid and the question rounds. Choosing a level relaunches this same
 * activity with the names and played-level strings as extras, instead of switching screens in
 * place.
 */
public class MainActivity extends AppCompatActivity {
    public CardView levelCard1, levelCard2, levelCard3, levelCard4, levelCard5, levelCard6, levelCard7, levelCard8,
            levelCard9, levelCard10, levelCard11, levelCard12, levelCard13, levelCard14, levelCard15;
    public TextView levelText1, levelText2, levelText3, levelText4, levelText5, levelText6, levelText7, levelText8,
            levelText9, levelText10, levelText11, levelText12, levelText13, levelText14, levelText15;
    public ImageView levelImage1, levelImage2, levelImage3, levelImage4, levelImage5, levelImage6, levelImage7, levelImage8,
            levelImage9, levelImage10, levelImage11, levelImage12, levelImage13, levelImage14, levelImage15;
    public ConnectivityManager conn;
    public NetworkInfo networkInfo;
    public LayoutInflater inflater;
    public View view;
    public List<ListItem> itemData;
    // painted1 and painted2 hold the digits of the levels already played in each row
    public String name1, name2, painted1 = "0", painted2 = "0";
    public String mode = "inicio";
    /**
     * matchedLevel is never reset between calls. It keeps the last level found in a played string,
     * so it equals nivel only after a match for that same level.
     */
    public int painted2Length = 0, painted1Length = 0, matchedLevel = 0, level = 1, currentQuestion = 0, respondidas = 0;
    public List<Question> questions;
    public boolean muestra_respuestas = false;
    public int puntaje = 0;
    public LinearLayout firstPhaseLayout, secondPhaseLayout;
    public TextView playerNameText, answeredCountText, questionText, answerText1, answerText2, answerText3, answerText4;
    public CardView answerCard1, answerCard2, answerCard3, answerCard4;

    public void initViews(){

        levelCard1 = (CardView) findViewById(R.id.car_lvl1);
        levelCard2 = (CardView) findViewById(R.id.car_lvl2);
        levelCard3 = (CardView) findViewById(R.id.car_lvl3);
        levelCard4 = (CardView) findViewById(R.id.car_lvl4);
        levelCard5 = (CardView) findViewById(R.id.car_lvl5);
        levelCard6 = (CardView) findViewById(R.id.car_lvl6);
        levelCard7 = (CardView) findViewById(R.id.car_lvl7);
        levelCard8 = (CardView) findViewById(R.id.car_lvl8);
        levelCard9 = (CardView) findViewById(R.id.car_lvl9);
        levelCard10 = (CardView) findViewById(R.id.car_lvl10);
        levelCard11 = (CardView) findViewById(R.id.car_lvl11);
        levelCard12 = (CardView) findViewById(R.id.car_lvl12);
        levelCard13 = (CardView) findViewById(R.id.car_lvl13);
        levelCard14 = (CardView) findViewById(R.id.car_lvl14);
        levelCard15 = (CardView) findViewById(R.id.car_lvl15);

        levelText1 = (TextView) findViewById(R.id.t_lvl1);
        levelText2 = (TextView) findViewById(R.id.t_lvl2);
        levelText3 = (TextView) findViewById(R.id.t_lvl3);
        levelText4 = (TextView) findViewById(R.id.t_lvl4);
        levelText5 = (TextView) findViewById(R.id.t_lvl5);
        levelText6 = (TextView) findViewById(R.id.t_lvl6);
        levelText7 = (TextView) findViewById(R.id.t_lvl7);
        levelText8 = (TextView) findViewById(R.id.t_lvl8);
        levelText9 = (TextView) findViewById(R.id.t_lvl9);
        levelText10 = (TextView) findViewById(R.id.t_lvl10);
        levelText11 = (TextView) findViewById(R.id.t_lvl11);
        levelText12 = (TextView) findViewById(R.id.t_lvl12);
        levelText13 = (TextView) findViewById(R.id.t_lvl13);
        levelText14 = (TextView) findViewById(R.id.t_lvl14);
        levelText15 = (TextView) findViewById(R.id.t_lvl15);

        levelImage1 = (ImageView) findViewById(R.id.img_lvl1);
        levelImage2 = (ImageView) findViewById(R.id.img_lvl2);
        levelImage3 = (ImageView) findViewById(R.id.img_lvl3);
        levelImage4 = (ImageView) findViewById(R.id.img_lvl4);
        levelImage5 = (ImageView) findViewById(R.id.img_lvl5);
        levelImage6 = (ImageView) findViewById(R.id.img_lvl6);
        levelImage7 = (ImageView) findViewById(R.id.img_lvl7);
        levelImage8 = (ImageView) findViewById(R.id.img_lvl8);
        levelImage9 = (ImageView) findViewById(R.id.img_lvl9);
        levelImage10 = (ImageView) findViewById(R.id.img_lvl10);
        levelImage11 = (ImageView) findViewById(R.id.img_lvl11);
        levelImage12 = (ImageView) findViewById(R.id.img_lvl12);
        levelImage13 = (ImageView) findViewById(R.id.img_lvl13);
        levelImage14 = (ImageView) findViewById(R.id.img_lvl14);
        levelImage15 = (ImageView) findViewById(R.id.img_lvl15);

        // Both lengths are captured once here, and openLevel/openSecondLevel read these cached
        // values. painted1 and painted2 must therefore hold their final values before initViews
        // runs.
        painted1Length = painted1.length();
        painted2Length = painted2.length();

        // Each digit '1'..'9' in painted1 marks level 1..9 as played. Any other character, such as
        // the default "0", matches no branch and marks nothing.
        for (int i=0;i<painted1Length;i++){
            if (painted1.charAt(i) == '1') {
                levelText1.setTextColor(Color.parseColor("#300084"));
                levelImage1.setImageResource(R.drawable.person_preugnta);
            }

            if (painted1.charAt(i) == '2'){
                levelText2.setTextColor(Color.parseColor("#300084"));
                levelImage2.setImageResource(R.drawable.person_preugnta);
            }

            if (painted1.charAt(i) == '3'){
                levelText3.setTextColor(Color.parseColor("#300084"));
                levelImage3.setImageResource(R.drawable.person_preugnta);
            }

            if (painted1.charAt(i) == '4'){
                levelText4.setTextColor(Color.parseColor("#300084"));
                levelImage4.setImageResource(R.drawable.person_preugnta);
            }

            if (painted1.charAt(i) == '5'){
                levelText5.setTextColor(Color.parseColor("#300084"));
                levelImage5.setImageResource(R.drawable.person_preugnta);
            }

            if (painted1.charAt(i) == '6') {
                levelText6.setTextColor(Color.parseColor("#300084"));
                levelImage6.setImageResource(R.drawable.person_preugnta);
            }
            if (painted1.charAt(i) == '7') {
                levelText7.setTextColor(Color.parseColor("#300084"));
                levelImage7.setImageResource(R.drawable.person_preugnta);
            }
            if (painted1.charAt(i) == '8') {
                levelText8.setTextColor(Color.parseColor("#300084"));
                levelImage8.setImageResource(R.drawable.person_preugnta);
            }
            if (painted1.charAt(i) == '9') {
                levelText9.setTextColor(Color.parseColor("#300084"));
                levelImage9.setImageResource(R.drawable.person_preugnta);
            }
        }

        // The second row reuses the digits '1'..'6' for levels 10..15, so "3" in painted2 means
        // level 12, not level 3.
        for (int i=0;i<painted2Length;i++){
            if (painted2.charAt(i) == '1') {
                levelText10.setTextColor(Color.parseColor("#300084"));
                levelImage10.setImageResource(R.drawable.person_preugnta);
            }

            if (painted2.charAt(i) == '2'){
                levelText11.setTextColor(Color.parseColor("#300084"));
                levelImage11.setImageResource(R.drawable.person_preugnta);
            }

            if (painted2.charAt(i) == '3'){
                levelText12.setTextColor(Color.parseColor("#300084"));
                levelImage12.setImageResource(R.drawable.person_preugnta);
            }

            if (painted2.charAt(i) == '4') {
                levelText13.setTextColor(Color.parseColor("#300084"));
                levelImage13.setImageResource(R.drawable.person_preugnta);
            }
            if (painted2.charAt(i) == '5') {
                levelText14.setTextColor(Color.parseColor("#300084"));
                levelImage14.setImageResource(R.drawable.person_preugnta);
            }
            if (painted2.charAt(i) == '6') {
                levelText15.setTextColor(Color.parseColor("#300084"));
                levelImage15.setImageResource(R.drawable.person_preugnta);
            }
        }

        // The char and the string passed to openLevel are the same digit. The char is searched for
        // in painted1, and the string is appended to it.
        levelCard1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLevel('1', 1, "1");
            }
        });

        levelCard2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLevel('2', 2, "2");
            }
        });

        levelCard3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLevel('3', 3, "3");
            }
        });

        levelCard4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLevel('4', 4, "4");
            }
        });

        levelCard5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLevel('5', 5, "5");
            }
        });

        levelCard6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLevel('6', 6, "6");
            }
        });

        levelCard7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLevel('7', 7, "7");
            }
        });

        levelCard8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLevel('8', 8, "8");
            }
        });

        levelCard9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openLevel('9', 9, "9");
            }
        });

        // For levels 10..15 the digit is the position within the second row, not the level number.
        // For example, level 13 is digit '4'.
        levelCard10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecondLevel('1', 10, "1");
            }
        });

        levelCard11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecondLevel('2', 11, "2");
            }
        });

        levelCard12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecondLevel('3', 12, "3");
            }
        });

        levelCard13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecondLevel('4', 13, "4");
            }
        });

        levelCard14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecondLevel('5', 14, "5");
            }
        });

        levelCard15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSecondLevel('6', 15, "6");
            }
        });
    }

    /**
     * Relaunches this activity for level nivel and records the level in painted1 only once. If the
     * digit is already present, painted1 is passed unchanged, so "12" plus level 2 stays "12".
     */
    public void openLevel(char pintado, int nivel, String tipoPintado){
        level = nivel;

        Intent intent;
        // "invertir" swaps nombre1 and nombre2 in the extras, so the started screen sees the
        // players the other way round. The played-level handling is the same in both branches.
        if (mode.equals("invertir")) {
            for (int i = 0; i < painted1Length; i++) {
                if (painted1.charAt(i) == pintado) {
                    matchedLevel = nivel;
                    break;
                }
            }

            // A miss leaves matchedLevel at some other value, so the digit is appended. A hit sets
            // it to nivel, so nothing is added.
            if (matchedLevel != nivel) {
                intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("nivel", level);
                intent.putExtra("next", "true");
                intent.putExtra("nombre1", name2);
                intent.putExtra("nombre2", name1);
                intent.putExtra("pintado", painted1 + tipoPintado);
            } else {
                intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("nivel", level);
                intent.putExtra("next", "true");
                intent.putExtra("nombre1", name2);
                intent.putExtra("nombre2", name1);
                intent.putExtra("pintado", painted1);
            }

            // This path touches only the first row, so pintado2 is forwarded as it stands to keep
            // second-row progress.
            intent.putExtra("pintado2", painted2);
            startActivity(intent);
            // Passing zero for both animations hides the relaunch of the same activity.
            overridePendingTransition(0, 0);
        }else {
            for (int i = 0; i < painted1Length; i++) {
                if (painted1.charAt(i) == pintado) {
                    matchedLevel = nivel;
                    break;
                }
            }

            if (matchedLevel != nivel) {
                intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("nivel", level);
                intent.putExtra("next", "true");
                intent.putExtra("nombre1", name1);
                intent.putExtra("nombre2", name2);
                intent.putExtra("pintado", painted1 + tipoPintado);
            } else {
                intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("nivel", level);
                intent.putExtra("next", "true");
                intent.putExtra("nombre1", name1);
                intent.putExtra("nombre2", name2);
                intent.putExtra("pintado", painted1);
            }

            intent.putExtra("pintado2", painted2);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    /**
     * This is the second-row counterpart of openLevel. It searches and extends painted2 for levels
     * 10..15, and painted1 is forwarded unchanged.
     */
    public void openSecondLevel(char pintado, int nivel, String tipoPintado){
        level = nivel;

        Intent intent;
        if (mode.equals("invertir")) {

            // This search uses painted2Length from initViews, not the current painted2 length.
            for (int i = 0; i < painted2Length; i++) {
                if (painted2.charAt(i) == pintado) {
                    matchedLevel = nivel;
                    break;
                }
            }

            if (matchedLevel != nivel) {
                intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("nivel", level);
                intent.putExtra("next", "true");
                intent.putExtra("nombre1", name2);
                intent.putExtra("nombre2", name1);
                // Only the second-row string can grow here. For example, "0" becomes "04" after
                // level 13.
                intent.putExtra("pintado", painted1);
                intent.putExtra("pintado2", painted2 + tipoPintado);
            } else {
                intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("nivel", level);
                intent.putExtra("next", "true");
                intent.putExtra("nombre1", name2);
                intent.putExtra("nombre2", name1);
                intent.putExtra("pintado", painted1);
                intent.putExtra("pintado2", painted2);
            }

            startActivity(intent);
            overridePendingTransition(0, 0);
        }else{
            for (int i = 0; i < painted2Length; i++) {
                if (painted2.charAt(i) == pintado) {
                    matchedLevel = nivel;
                    break;
                }
            }

            if (matchedLevel != nivel) {
                intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("nivel", level);
                intent.putExtra("next", "true");
                intent.putExtra("nombre1", name1);
                intent.putExtra("nombre2", name2);
                intent.putExtra("pintado", painted1);
                intent.putExtra("pintado2", painted2 + tipoPintado);
            } else {
                intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("nivel", level);
                intent.putExtra("next", "true");
                intent.putExtra("nombre1", name1);
                intent.putExtra("nombre2", name2);
                intent.putExtra("pintado", painted1);
                intent.putExtra("pintado2", painted2);
            }

            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    // Counts the answer, then after a second restarts the questions for the other player
    public void startSecondTurn(){
        respondidas++;
        // The denominator is fixed at 10 and does not follow questions.size().
        answeredCountText.setText(String.valueOf(respondidas) + "/10");
        // All four answer cards stay disabled during the one-second pause, so no further taps are
        // counted before the next question appears.
        answerCard1.setEnabled(false);
        answerCard2.setEnabled(false);
        answerCard3.setEnabled(false);
        answerCard4.setEnabled(false);

        // The no-argument Handler posts to the looper of the calling thread, so the Runnable must
        // be created on the UI thread for the view updates to be valid.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                answerCard1.setEnabled(true);
                answerCard2.setEnabled(true);
                answerCard3.setEnabled(true);
                answerCard4.setEnabled(true);

                TextView condition2 = (TextView) findViewById(R.id.txt_condicion2);
                ((TextView) findViewById(R.id.txt_condicion1)).setVisibility(View.GONE);
                condition2.setVisibility(View.VISIBLE);

                // The second player answers the same question list from the start. questions must
                // be non-empty, or get(0) throws.
                currentQuestion = 0;
                questionText.setText(questions.get(0).text);
                answerText1.setText(questions.get(currentQuestion).answer1);
                answerText2.setText(questions.get(currentQuestion).answer2);
                answerText3.setText(questions.get(currentQuestion).answer3);
                answerText4.setText(questions.get(currentQuestion).answer4);
                // From here on the round is in its answers phase, which other code can tell by
                // muestra_respuestas being true.
                muestra_respuestas = true;

                // In "invertir" the second turn is shown under name1, otherwise under name2,
                // mirroring the swap made when the level was opened.
                if (mode.equals("invertir")) {
                    playerNameText.setText(name1);
                } else {
                    playerNameText.setText(name2);
                }
                secondPhaseLayout.setVisibility(View.VISIBLE);
                firstPhaseLayout.setVisibility(View.GONE);
            }
        }, 1000L);
    }

    // Highlights the chosen card as correct and moves on to the next question after a second
    public void markCorrectAnswer(CardView card, TextView text){
        respondidas++;
        answeredCountText.setText(String.valueOf(respondidas) + "/10");
        puntaje++;
        card.setCardBackgroundColor(Color.parseColor("#97df4c"));
        text.setTextColor(Color.parseColor("#FFFFFF"));
        // The cards stay disabled until the delayed Runnable re-enables them. If neither branch
        // below runs, they remain disabled.
        answerCard1.setEnabled(false);
        answerCard2.setEnabled(false);
        answerCard3.setEnabled(false);
        answerCard4.setEnabled(false);

        // On the last question the highlight is left on the card and finishRound runs after one
        // second.
        if (currentQuestion == questions.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finishRound();
                }
            }, 1000L);
        } else if (currentQuestion < questions.size() - 1) {
            // When currentQuestion already exceeds the last index, or the list is empty (size - 1
            // is -1), no Runnable is posted and the cards are not re-enabled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The index is incremented before it is read, so with three questions a
                    // correct answer on question 0 shows question 1.
                    if (++currentQuestion < questions.size()) {
                        questionText.setText(questions.get(currentQuestion).text);
                        answerText1.setText(questions.get(currentQuestion).answer1);
                        answerText2.setText(questions.get(currentQuestion).answer2);
                        answerText3.setText(questions.get(currentQuestion).answer3);
                        answerText4.setText(questions.get(currentQuestion).answer4);
                    }
                    // The chosen card and text are restored only after the next question is
                    // loaded, so the green highlight stays visible for the whole second.
                    card.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    text.setTextColor(Color.parseColor("#4A4A4A"));
                    answerCard1.setEnabled(true);
                    answerCard2.setEnabled(true);
                    answerCard3.setEnabled(true);
                    answerCard4.setEnabled(true);
                }
            }, 1000L);
        }
    }
}
