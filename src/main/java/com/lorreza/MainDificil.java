/*
 * Runs a memory game round by round: a number is shown while a progress bar fills for about three
 * seconds, then the keypad appears and the player has a limited time to retype it. onCreate sets
 * up the first one-digit round and calls startProgress, which times the switch from showing to
 * answering. Digit presses feed onDigitPressed until the typed length equals the shown length, and
 * then verify or back calls checkAnswer. A match goes through nextLevel, which raises level and
 * calls generateNumber for a longer number; a mismatch goes through showRewardDialog and then
 * showResultDialog. clickscounter is shared by every path and carried in the "key" extra, and it
 * decides when an interstitial ad is shown before moving on.
 */
package com.lorreza;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.callbacks.AnswerPhaseRunnable;
import app.callbacks.AnswerProgressRunnable;
import app.callbacks.AnswerTimeoutRunnable;
import app.callbacks.CancelRewardClickListener;
import app.callbacks.DeleteClickListener;
import app.callbacks.DigitEightClickListener;
import app.callbacks.DigitFiveClickListener;
import app.callbacks.DigitFourClickListener;
import app.callbacks.DigitNineClickListener;
import app.callbacks.DigitOneClickListener;
import app.callbacks.DigitSevenClickListener;
import app.callbacks.DigitSixClickListener;
import app.callbacks.DigitThreeClickListener;
import app.callbacks.DigitTwoClickListener;
import app.callbacks.DigitZeroClickListener;
import app.callbacks.RewardClickListener;
import app.core.ads.util.AdUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Memory round screen: a number is shown during a timed phase, then hidden, and the player retypes
 * it on a keypad. The level sets how many digits the number has.
 */
public class MainDificil extends AppCompatActivity {


    /**
     * Rounds finished since the last interstitial check resets it. It is passed on in the "key"
     * extra whenever this screen starts another activity, and read back in onCreate.
     */
    public int clickscounter=0;
    public LottieAnimationView star,corazon;
    public CardView cardverificar;
    public int dialogesescondido=0;
    /**
     * Set to 1 when checkAnswer runs and back to 0 when nextLevel starts the next round.
     */
    public int bienmal=0;
    /**
     * Stops the back button from submitting twice. It is cleared on the first submit, by back or
     * by verify, and set true again only when the next answer phase starts.
     */
    public Boolean puedeverificar=true;
    /**
     * Tail digits appended after the nine-digit randomNumber from level 10 onward; below level 10
     * it is not written.
     */
    public int extraDigits = 0;
    /**
     * Carries only the answer timeout, so checkAnswer can cancel it with removeCallbacks on this
     * same handler.
     */
    public Handler handler = new Handler();
    public LinearLayout fondo;
    /**
     * Kept in a field because removeCallbacks needs the exact instance that was posted.
     */
    public Runnable timeoutRunnable;
    /**
     * Starts at 1 for every new instance of this activity, so replaying through the result dialog
     * restarts at level 1.
     */
    public int level = 1;
    /**
     * Kept as an int, which is why it never exceeds nine digits; longer targets add extraDigits as
     * text.
     */
    public int randomNumber;
    /**
     * Key presses in the current answer, compared against the length of the shown number.
     */
    public int numberdigitada = 0;
    public TextView textletranumero;
    public InterstitialAd interstitialAd;

    public Thread t, t2;
    public ProgressBar progreso, pb2;


    /**
     * total drives the show-phase bar from 0 to 101. total2 is reset to 0 when an answer phase
     * starts and set to 100 by checkAnswer.
     */
    public int total, total2 = 0;
    /**
     * Created on the main thread during construction, so posts through it run UI updates from the
     * worker thread.
     */
    public Handler h2 = new Handler();
    public Handler h3 = new Handler();


    public LinearLayout Lrand,Lcalculadora;
    public TextView varriba,yrandom,nivel;
    public ImageView btnborrar;
    public LinearLayout verificarcard;
    public Button b0,b1,b2,b3,b4,b5,b6,b7,b8,b9;
    public LinearLayout deleteButton;
    public AdView mAdView;
    public AdRequest adRequest;

    public RewardedVideoAd mRewardedVideoAd;

    /**
     * Locks portrait and fullscreen, loads the banner, interstitial and rewarded ads, wires the
     * keypad, shows a first one-digit number, and starts the timed show phase.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main_dificil);
        // read the click counter passed by the previous screen
        Bundle extras = getIntent().getExtras();
        if(extras != null){
            // Without extras the counter stays 0, as on the first launch.
            clickscounter = extras.getInt("key");}
        String id_intersticial = getString(R.string.inter_sp);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(id_intersticial);
        AdUtils.loadAd(interstitialAd);
        // Reloads after each close; checkAnswer and showResultDialog later replace this listener
        // with ones that also move the game on.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdUtils.loadAd(interstitialAd);
            }
        });
        final String lvl = getString(R.string.lvl);
        fondo = (LinearLayout)findViewById(R.id.linear_fondo);
        btnborrar = (ImageView)findViewById(R.id.img_btn_borrar);

        //ADMOB
        AdView ad = (AdView) findViewById(R.id.banner);
        ad.loadAd(new AdRequest.Builder().build());
        ad.setVisibility(View.VISIBLE);

        // initialize the mobile ads SDK with the app id
        Context applicationContext = getApplicationContext();
        String appId = getString(R.string.id_app);
        MobileAds.initialize(applicationContext, appId);

        // load the rewarded video ad
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        String rewardedId = getString(R.string.id_recompensa);
        mRewardedVideoAd.loadAd(rewardedId, new AdRequest.Builder().build());

        star = (LottieAnimationView) findViewById(R.id.star);
        corazon = (LottieAnimationView) findViewById(R.id.corazon);

        corazon.playAnimation();


        cardverificar = findViewById(R.id.car_verificar);


        varriba = findViewById(R.id.txt_quenumeroviste);
        b0 = findViewById(R.id.btn_0);
        b1 = findViewById(R.id.btn_1);
        b2 = findViewById(R.id.btn_2);
        b3 = findViewById(R.id.btn_3);
        b4 = findViewById(R.id.btn_4);
        b5 = findViewById(R.id.btn_5);
        b6 = findViewById(R.id.btn_6);
        b7 = findViewById(R.id.btn_7);
        b8 = findViewById(R.id.btn_8);
        b9 = findViewById(R.id.btn_9);
        deleteButton = findViewById(R.id.btn_borrar);
        textletranumero = findViewById(R.id.texto);
        Lrand = (LinearLayout) findViewById(R.id.linear_random);
        Lrand.setVisibility(View.VISIBLE);
        Lcalculadora = (LinearLayout) findViewById(R.id.linear_calculadora);
        Lcalculadora.setVisibility(View.GONE);
        nivel = (TextView)findViewById(R.id.nivel);
        // The label is the lvl string followed by the level number, rebuilt the same way in
        // nextLevel.
        nivel.setText(lvl + String.valueOf(level));

        // cada vez que toco un boton de esos 10 ( 0,1,2,3,4, ... ),
        // se le agregan mas digitos al textview de arriba ( TextView textletranumero )
        b0.setOnClickListener(new DigitZeroClickListener(this));
        b1.setOnClickListener(new DigitOneClickListener(this));
        b2.setOnClickListener(new DigitTwoClickListener(this));
        b3.setOnClickListener(new DigitThreeClickListener(this));
        b4.setOnClickListener(new DigitFourClickListener(this));
        b5.setOnClickListener(new DigitFiveClickListener(this));
        b6.setOnClickListener(new DigitSixClickListener(this));
        b7.setOnClickListener(new DigitSevenClickListener(this));
        b8.setOnClickListener(new DigitEightClickListener(this));
        b9.setOnClickListener(new DigitNineClickListener(this));
        // Nothing is typed yet, so delete stays off until onDigitPressed enables it.
        deleteButton.setEnabled(false);
        deleteButton.setOnClickListener(new DeleteClickListener(this));

        yrandom = (TextView)findViewById(R.id.txt_random);
        // Same 1 to 9 range as generateNumber gives at level 1, because generateNumber is not
        // called for the first round.
        randomNumber = (int) (Math.random() * 9 + 1);
        String number = String.valueOf(randomNumber);
        yrandom.setText(number);

        verificarcard = (LinearLayout)findViewById(R.id.verificar);
        // Verify stays disabled and grey until onDigitPressed sees the full length typed.
        verificarcard.setEnabled(false);
        cardverificar.setCardBackgroundColor(Color.parseColor("#D3D3D3"));


        verificarcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before checking so a later back press during the same answer cannot
                // submit again.
                puedeverificar = false;
                checkAnswer();
            }
        });
        progreso = (ProgressBar) findViewById(R.id.pb);
        pb2 = (ProgressBar) findViewById(R.id.pb2);
        pb2.setVisibility(View.GONE);

        // Relies on total still holding its default 0 for the first round.
        startProgress();
    }

    /**
     * Back never leaves this screen: during the show phase it does nothing, and during the answer
     * phase it submits at most once.
     */
    @Override
    public void onBackPressed() {
        if (Lrand.getVisibility() == View.GONE) {
            if (puedeverificar) {
                puedeverificar = false;
                checkAnswer();
            }
        }
    }

    //digito presionado
    public void onDigitPressed() {
        //numero de veces que se han presionado los botones (0 a 9)
        numberdigitada = numberdigitada + 1;
        deleteButton.setEnabled(true);

        // Example: with "47" shown, the length is 2, so the second press disables all ten keys and
        // turns verify on and yellow.
        if (numberdigitada == yrandom.length()) {
            b0.setEnabled(false);
            b1.setEnabled(false);
            b2.setEnabled(false);
            b3.setEnabled(false);
            b4.setEnabled(false);
            b5.setEnabled(false);
            b6.setEnabled(false);
            b7.setEnabled(false);
            b8.setEnabled(false);
            b9.setEnabled(false);
            verificarcard.setEnabled(true);
            cardverificar.setCardBackgroundColor(Color.parseColor("#FFEC46"));
        }
    }

    /**
     * The worker thread fills the bar over roughly 101 steps of 30 ms, about 3 s, and the 3200 ms
     * timer switches to the answer phase just after the bar completes.
     */
    public void startProgress() {
        t = new Thread(new Runnable() {
            @Override
            public void run() {

                // Runs while total is at most 100. nextLevel must reset total to 0 first, or the
                // loop would exit at once with total already at 101.
                while (total <= 100) {
                    //create a message  that you want to send to UI Thread
                    h2.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads total when the post runs, so the value shown may already be
                            // ahead of the step that posted it.
                            progreso.setProgress(total);
                        }
                    });
                    try {
                        Thread.sleep(30);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    total++;
                }
            }
        });
        t.start();

        new Handler().postDelayed(new Runnable() {
            public void run() {
                // Reopens submission for this round, since both back and verify cleared it.
                puedeverificar=true;
                Lrand.setVisibility(View.GONE);
                verificarcard.setVisibility(View.VISIBLE);
                Lcalculadora.setVisibility(View.VISIBLE);
                // Reset before t2 starts so the new answer phase begins from zero.
                total2 = 0;
                t2 = new Thread(new AnswerProgressRunnable(MainDificil.this));
                t2.start();
                // answer time limit
                timeoutRunnable = new AnswerTimeoutRunnable(MainDificil.this);
                // The player has 15200 ms to answer; checkAnswer cancels this runnable on
                // submission.
                handler.postDelayed(timeoutRunnable, 15200);
                new Handler().postDelayed(new AnswerPhaseRunnable(MainDificil.this), 20);
            }
        }, 3200);
        // Shows the bar 20 ms after the fill thread starts.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                progreso.setVisibility(View.VISIBLE);
            }
        }, 20);
    }

    /**
     * Non-cancelable end-of-game dialog showing the typed and correct numbers. Home goes to
     * GamesActivity and play again restarts this screen, both through the same counter rule.
     */
    public void showResultDialog() {
        final String lvl = getString(R.string.lvl);
        final Dialog dialog9 = new Dialog(this);
        dialog9.setContentView(R.layout.custom_dialog);
        LottieAnimationView stardialog = (LottieAnimationView) dialog9.findViewById(R.id.stardialog);
        stardialog.playAnimation();
        CardView siguiente = (CardView) dialog9.findViewById(R.id.btn_home);
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog9.dismiss();
                Intent intent;
                // Below the threshold the counter goes up by one; at or above it, an interstitial
                // is shown when loaded, and the counter returns to 0 either way.
                if (clickscounter >= Integer.parseInt(MainDificil.this.getString(R.string.clicksverificar))){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        // Replaces the reload-only listener, so navigation waits until the player
                        // closes the ad.
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdUtils.loadAd(interstitialAd);
                                clickscounter = 0;
                                Intent intent = new Intent(MainDificil.this, GamesActivity.class);
                                intent.putExtra("key", clickscounter);
                                startActivity(intent);
                                // Passing 0 for both animations skips the transition.
                                overridePendingTransition(0, 0);
                                finish();
                            }
                        });

                    } else {
                        clickscounter=0;
                        intent = new Intent(MainDificil.this, GamesActivity.class);
                        intent.putExtra("key", clickscounter);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }

                    }else {
                        clickscounter = clickscounter+1;
                        intent = new Intent(MainDificil.this, GamesActivity.class);
                        intent.putExtra("key", clickscounter);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                        finish();
                    }


            }
        });
        // Starts a fresh MainDificil and finishes this one, so the game restarts at level 1 with
        // the counter carried in "key".
        CardView siguiente2 = (CardView) dialog9.findViewById(R.id.btn_jugar);
        siguiente2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog9.dismiss();
                Intent intent;
                if (clickscounter >= Integer.parseInt(MainDificil.this.getString(R.string.clicksverificar))){
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                AdUtils.loadAd(interstitialAd);
                                clickscounter = 0;
                                Intent intent = new Intent(MainDificil.this, MainDificil.class);
                                intent.putExtra("key", clickscounter);
                                startActivity(intent);
                                finish();
                            }
                        });

                    } else {
                        clickscounter=0;
                        intent = new Intent(MainDificil.this, MainDificil.class);
                        intent.putExtra("key", clickscounter);
                        startActivity(intent);
                        finish();
                    }

                }else {
                    clickscounter = clickscounter+1;
                    intent = new Intent(MainDificil.this, MainDificil.class);
                    intent.putExtra("key", clickscounter);
                    startActivity(intent);
                    finish();
                }

            }
        });
        TextView numero_malo = (TextView) dialog9.findViewById(R.id.numero_malo);
        TextView numero_bueno = (TextView) dialog9.findViewById(R.id.numero_bueno);
        TextView txtlvl = (TextView) dialog9.findViewById(R.id.lvl);
        // Left shows what was typed, right shows the target, so the player can compare them.
        numero_malo.setText(textletranumero.getText());
        numero_bueno.setText(yrandom.getText());
        txtlvl.setText(String.valueOf(level));
        final TextView txtad = (TextView) dialog9.findViewById(R.id.txt_ad_etiquet);
        mAdView = (AdView) dialog9.findViewById(R.id.adView0);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setVisibility(View.VISIBLE);
        // The ad label appears only after the dialog banner loads.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded()
            {
                txtad.setVisibility(View.VISIBLE);
            }
        });

        LinearLayout fondo0 = (LinearLayout) dialog9.findViewById(R.id.linear_fondo_dialogo);

        dialog9.show();
        dialog9.setCanceledOnTouchOutside(false);
        // Back and outside taps cannot dismiss it, so one of the two buttons must be used.
        dialog9.setCancelable(false);
        dialog9.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Sizes the target by level: levels 1 to 9 use exactly level digits, and higher levels add
     * tail digits as text after a nine-digit number.
     */
    @SuppressLint("SetTextI18n")
    public void generateNumber() {
        if (level==1){
            // Math.random()*9 lies in [0, 9), so adding 1 and truncating gives 1 to 9.
            randomNumber = (int) (Math.random() * 9 + 1);
        }
        else if (level==2){
            // [0, 90) plus 10 truncates to 10 to 99, always two digits; each later branch scales
            // the same pattern.
            randomNumber = (int) (Math.random() * 90 + 10);
        }
        else if (level==3){
            randomNumber = (int) (Math.random() * 900 + 100);
        }
        else if (level==4){
            randomNumber = (int) (Math.random() * 9000 + 1000);
        }
        else if (level==5){
            randomNumber = (int) (Math.random() * 90000 + 10000);
        }
        else if (level==6){
            randomNumber = (int) (Math.random() * 900000 + 100000);
        }
        else if (level==7){
            randomNumber = (int) (Math.random() * 9000000 + 1000000);
        }
        else if (level==8){
            randomNumber = (int) (Math.random() * 90000000 + 10000000);
        }
        else if (level==9){
            // The largest value, 999999999, still fits an int, which tops out at 2147483647.
            randomNumber = (int) (Math.random() * 900000000 + 100000000);
        }
        else if (level==10){
            // Nine digits plus one digit from 1 to 9 gives a 10-character target, for example
            // "123456789" and "4" become "1234567894".
            randomNumber = (int) (Math.random()*900000000+100000000);
            extraDigits = (int) (Math.random()*9+1);
            yrandom.setText(String.valueOf(randomNumber)+String.valueOf(extraDigits));

        }
        else if (level==11){
            randomNumber = (int) (Math.random()*900000000+100000000);
            // Two tail digits from 10 to 99, so the target has 11 characters.
            extraDigits = (int) (Math.random()*90+10);
            yrandom.setText(String.valueOf(randomNumber)+String.valueOf(extraDigits));

        }
        else if (level==12){
            randomNumber = (int) (Math.random()*900000000+100000000);
            extraDigits = (int) (Math.random()*900+100);
            yrandom.setText(String.valueOf(randomNumber)+String.valueOf(extraDigits));

        }
        else if (level==13){
            randomNumber = (int) (Math.random()*900000000+100000000);
            extraDigits = (int) (Math.random()*9000+1000);
            yrandom.setText(String.valueOf(randomNumber)+String.valueOf(extraDigits));

        }
        else if (level==14){
            randomNumber = (int) (Math.random()*900000000+100000000);
            // Five tail digits give 14 characters, and levels 15 and up use the same length.
            extraDigits = (int) (Math.random()*90000+10000);
            yrandom.setText(String.valueOf(randomNumber)+String.valueOf(extraDigits));

        }
        else if (level==15){
            randomNumber = (int) (Math.random()*900000000+100000000);
            extraDigits = (int) (Math.random()*90000+10000);
            yrandom.setText(String.valueOf(randomNumber)+String.valueOf(extraDigits));

        }
        else if (level>=16){
            randomNumber = (int) (Math.random()*900000000+100000000);
            extraDigits = (int) (Math.random()*90000+10000);
            yrandom.setText(String.valueOf(randomNumber)+String.valueOf(extraDigits));

        }
        String number = String.valueOf(randomNumber);
       // Only levels 1 to 9 take their text from randomNumber here; higher levels already set
       // yrandom in their branch.
       if (level>0 && level<10){
           yrandom.setText(number);
    }
    }

    /**
     * The 800 ms delay leaves the red entry visible first. When mRewardedVideoAd.isLoaded() is
     * false, the result dialog opens directly.
     */
    public void showRewardDialog() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (mRewardedVideoAd.isLoaded()) {

                    final Dialog dialog6 = new Dialog(MainDificil.this);
                    dialog6.setContentView(R.layout.dialog2);
                    CardView recompensa = (CardView) dialog6.findViewById(R.id.btn_recompensa);
                    final String lvl = getString(R.string.lvl);
                    recompensa.setOnClickListener(new RewardClickListener(MainDificil.this, dialog6, lvl));
                    CardView cancelarrecompensa = (CardView) dialog6.findViewById(R.id.btn_cancelarrecom);
                    cancelarrecompensa.setOnClickListener(new CancelRewardClickListener(MainDificil.this, dialog6));
                    dialog6.show();
                    dialog6.setCanceledOnTouchOutside(false);
                    dialog6.setCancelable(false);
                    dialog6.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                } else {
                    showResultDialog();
                }
            }
        }, 800);
    }

    /**
     * After 800 ms, which leaves the green answer visible, this returns to the show phase with a
     * fresh keypad, restarts the timer and shows a longer number.
     */
    public void nextLevel() {
        final String lvl = getString(R.string.lvl);
        new Handler().postDelayed(new Runnable() {
            @SuppressLint("SetTextI18n")
            public void run() {
                bienmal = 0;
                Lrand.setVisibility(View.VISIBLE);
                Lcalculadora.setVisibility(View.GONE);
                // Must be 0 again, or onDigitPressed would compare the old count with the new
                // length.
                numberdigitada=0;
                //puede volver a tocar los botonoscitos del 0 al 9
                b0.setEnabled(true);
                b1.setEnabled(true);
                b2.setEnabled(true);
                b3.setEnabled(true);
                b4.setEnabled(true);
                b5.setEnabled(true);
                b6.setEnabled(true);
                b7.setEnabled(true);
                b8.setEnabled(true);
                b9.setEnabled(true);
                // Reset before startProgress so its fill loop runs again.
                total = 0;
                startProgress();
                total2 = 0;
                // Hides the answer bar until the next answer phase.
                pb2.setVisibility(View.GONE);
                // Must come before generateNumber, which sizes the number from level.
                level++;
                nivel.setText(lvl + String.valueOf(level));
                generateNumber();
                // Clears the last entry and returns the text to black from the green result
                // colour.
                textletranumero.setText("");
                textletranumero.setTextColor(Color.parseColor("#000000"));

            }
        }, 800);
    }

    /**
     * shownNumber is the target text from yrandom and typedNumber the typed digits. They must
     * match exactly as strings.
     */
    public void checkAnswer() {
        String lvl = getString(R.string.lvl);
        String shownNumber = yrandom.getText().toString();
        String typedNumber = String.valueOf(textletranumero.getText());
        // Marks this round as checked; nextLevel resets it to 0.
        bienmal=1;
        // Stops the timeout from firing after a manual submit.
        handler.removeCallbacks(timeoutRunnable);
        // Example: shown "305" and typed "35" do not match, and neither do "305" and "3050"; only
        // identical text counts.
        if (shownNumber.equals(typedNumber)) {
            verificarcard.setEnabled(false);
            cardverificar.setCardBackgroundColor(Color.parseColor("#D3D3D3"));
            deleteButton.setEnabled(false);
            // Fills the answer bar and hides the show bar as the correct-answer state.
            pb2.setProgress(100);
            progreso.setVisibility(View.GONE);
            total2 = 100;
            textletranumero.setTextColor(Color.parseColor("#00FF00"));

            // Same counter rule as the result dialog: increment below the threshold, otherwise
            // show an interstitial if loaded and reset to 0.
            if (clickscounter < Integer.parseInt(this.getString(R.string.clicksverificar))) {
                clickscounter=clickscounter+1;

                nextLevel();
            } else {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // Advancing waits for the ad to close; the new listener also reloads the
                    // interstitial.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdUtils.loadAd(interstitialAd);
                            clickscounter = 0;
                            nextLevel();
                        }
                    });

                }else {
                    clickscounter = 0;
                    nextLevel();
                }
            }


        } else {

            total2 = 100;
            verificarcard.setEnabled(false);
            cardverificar.setCardBackgroundColor(Color.parseColor("#D3D3D3"));
            deleteButton.setEnabled(false);
            textletranumero.setTextColor(Color.parseColor("#FF0000"));


            // Resets the heart animation to its first frame on a miss.
            corazon.setProgress(0.00f);


            // A miss passes through the same counter rule, but continues to showRewardDialog
            // instead of nextLevel.
            if (clickscounter < Integer.parseInt(this.getString(R.string.clicksverificar))) {
                clickscounter = clickscounter+1;
                showRewardDialog();
            } else {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdUtils.loadAd(interstitialAd);
                            clickscounter = 0;
                            showRewardDialog();
                        }
                    });

                }else {
                    clickscounter = 0;
                    showRewardDialog();
                }
            }
        }

    }

}
