/*
 * Runs the portrait, fullscreen home screen. It loads a banner and an interstitial ad, fades in a
 * poster card and sets click handlers on five other cards. Share and rate send the store link for
 * this package. The custom-questions, play and games cards open another activity only while a
 * network is reported connected. A click counter arrives in the "key" extra and is forwarded
 * incremented; from 2 up, a tap shows a loaded interstitial first and resets it. The ad's listener
 * is shared state that each ad-showing tap replaces to pick the destination.
 */
package com.lorreza;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.core.ads.util.AdUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class HomeActivity extends AppCompatActivity {

    // ANUNCIOS
    public InterstitialAd interstitialAd;

    public CardView homeBannerCard, customQuestionsCard, gamesCard, playCard, shareCard, rateCard;
    /**
     * Cleared for 2 s after an offline toast, so rapid offline taps show at most one toast per
     * window.
     */
    public boolean toastAllowed = true;
    /**
     * Screen-hop counter carried between activities in the "key" extra; it is unboxed in each >= 2
     * check and decides when an interstitial is due.
     */
    public Integer clickCount = 0;

    // INTERNET CHECK
    public ConnectivityManager connectivityManager;
    /**
     * Refreshed on every card tap rather than cached, so each tap judges the connection as it is
     * at that moment.
     */
    public NetworkInfo networkInfo;

    // PERSONALIZED TOAST
    public LayoutInflater layoutInflater;
    /**
     * Inflated again on every tap, online or not, but only displayed on the offline path.
     */
    public View toastView;

    // CUSTOM QUESTIONS
    public ArrayList<String> questionList;
    /**
     * Parallel to questionList; this and the next three lists go to MainCustomQuestion under
     * "a_rp1" to "a_rp4".
     */
    public ArrayList<String> answerList1;
    public ArrayList<String> answerList2;
    public ArrayList<String> answerList3;
    public ArrayList<String> answerList4;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_home);

        // LISTA PREGUNTAS
        questionList = new ArrayList<>();
        answerList1 = new ArrayList<>();
        answerList2 = new ArrayList<>();
        answerList3 = new ArrayList<>();
        answerList4 = new ArrayList<>();

        // Each list starts with a single empty string, so every list sent onward has exactly one
        // element.
        questionList.add("");
        answerList1.add("");
        answerList2.add("");
        answerList3.add("");
        answerList4.add("");

        // COUNT PAGINA
        Bundle pack = this.getIntent().getExtras();
        // pack is null when the launching intent has no extras, and then clickCount stays 0;
        // getInt also yields 0 when "key" is absent.
        if (pack != null)
            clickCount = pack.getInt("key");


        // CREAMOS ANUNCIOS
        String intersticial = getString(R.string.inter_lorreza);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(intersticial);
        // Loading starts at creation; the card handlers check isLoaded() and, if no ad is ready,
        // navigate without one.
        AdUtils.loadAd(interstitialAd);
        // Reloads after every close. This listener only lasts until a card tap replaces it with
        // one that also navigates.
        interstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {
                AdUtils.loadAd(interstitialAd);
            }
        });

        AdView adView0 = findViewById(R.id.adView0);
        AdRequest adRequest0 = new AdRequest.Builder().build();
        // The banner uses a plain request with no extra targeting.
        adView0.loadAd(adRequest0);

        // CREATE POSTER CARDVIEW
        homeBannerCard = findViewById(R.id.cartel_home);

        // INICIALIZING CARDVIEWS (SHARE Y RATE)
        shareCard = findViewById(R.id.car_share);
        rateCard = findViewById(R.id.car_rate);

        // OPEN SHARE APP TO SHARE APP
        shareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent msg = new Intent(Intent.ACTION_SEND);
                msg.setType("text/plain");
                // The link is built from this app's own package name, so it follows whatever
                // package the build uses.
                msg.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
                // The chooser lets the user pick the receiving app instead of relying on a
                // default.
                startActivity(Intent.createChooser(msg, "Share App"));
            }
        });

        // OPEN RATE APP TO GO TO GOOGLE PLAY
        rateCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the same store URL with ACTION_VIEW; the system chooses which app handles
                // it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        // OPEN CUSTOM QUESTIONS
        customQuestionsCard = findViewById(R.id.car_customquestions);

        // All three card handlers follow one flow. Offline shows a throttled toast. A counter
        // below 2 opens the target with counter + 1. At 2 or more, the interstitial is shown when
        // isLoaded() is true and the target opens from its callback; otherwise the target opens at once.
        // Both of the last paths reset the counter to 0.
        customQuestionsCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pasandoAs;
                // The service is fetched per tap; getActiveNetworkInfo() returns null when there
                // is no active network, hence the null check below.
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));

                // All three conditions must hold; otherwise the tap falls through to the toast
                // path and nothing opens.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Using >= rather than == means any count of 2 or more passed in through the
                    // extra also takes the ad path.
                    if (clickCount >= 2) {

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // Set after show(). Navigation waits for this callback, so the target
                            // screen opens, and the counter resets, only once onAdClosed() fires.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {

                                    // CARGAR NUEVO ANUNCIO
                                    AdUtils.loadAd(interstitialAd);
                                    clickCount = 0;

                                    Intent pasandoCuest = new Intent(HomeActivity.this, MainCustomQuestion.class);
                                    // clickCount was just reset, so the target always receives 0
                                    // here.
                                    pasandoCuest.putExtra("key", clickCount);
                                    // Sent as the string "true", not a boolean.
                                    pasandoCuest.putExtra("pasando", "true");
                                    pasandoCuest.putStringArrayListExtra("a_pregunta", questionList);
                                    pasandoCuest.putStringArrayListExtra("a_rp1", answerList1);
                                    pasandoCuest.putStringArrayListExtra("a_rp2", answerList2);
                                    pasandoCuest.putStringArrayListExtra("a_rp3", answerList3);
                                    pasandoCuest.putStringArrayListExtra("a_rp4", answerList4);

                                    startActivity(pasandoCuest);
                                    // Zero resource IDs turn off the open transition, so the
                                    // screen swap is instant.
                                    overridePendingTransition(0, 0);

                                }
                            });
                        } else {
                            // No ad was ready, so the counter resets anyway and the next two taps
                            // again go without an ad.
                            clickCount = 0;
                            pasandoAs = new Intent(HomeActivity.this, MainCustomQuestion.class);
                            pasandoAs.putExtra("key", clickCount);
                            pasandoAs.putExtra("pasando", "true");
                            pasandoAs.putStringArrayListExtra("a_pregunta", questionList);
                            pasandoAs.putStringArrayListExtra("a_rp1", answerList1);
                            pasandoAs.putStringArrayListExtra("a_rp2", answerList2);
                            pasandoAs.putStringArrayListExtra("a_rp3", answerList3);
                            pasandoAs.putStringArrayListExtra("a_rp4", answerList4);

                            startActivity(pasandoAs);
                            overridePendingTransition(0, 0);
                        }

                    } else {
                        pasandoAs = new Intent(HomeActivity.this, MainCustomQuestion.class);
                        // Only the extra carries the increment; this screen's field is unchanged.
                        // For example, a count of 1 sends 2 while clickCount here stays 1.
                        pasandoAs.putExtra("key", clickCount + 1);
                        pasandoAs.putExtra("pasando", "true");
                        pasandoAs.putStringArrayListExtra("a_pregunta", questionList);
                        pasandoAs.putStringArrayListExtra("a_rp1", answerList1);
                        pasandoAs.putStringArrayListExtra("a_rp2", answerList2);
                        pasandoAs.putStringArrayListExtra("a_rp3", answerList3);
                        pasandoAs.putStringArrayListExtra("a_rp4", answerList4);
                        startActivity(pasandoAs);
                        overridePendingTransition(0, 0);
                    }
                } else {
                    // While toastAllowed is false the tap is ignored entirely; no toast is queued.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        // A new Handler created in onClick runs on the UI thread, so the reset
                        // below happens there after 2000 ms.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override public void run() {  toastAllowed = true; } }, 2000);
                    }
                }
            }
        });

        // LOAD TRANSITION POSTER
        Animation MyAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_transition);
        // The fade animation is attached to the poster card, which has no click handler.
        homeBannerCard.setAnimation(MyAnimation);

        playCard = findViewById(R.id.car_play);

        playCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainpage;
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (clickCount >= 2) {

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // Replaces whichever listener an earlier tap installed, so the card
                            // tapped last decides where the close goes. Every replacement still
                            // reloads the ad.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {

                                    // CARGAR NUEVO ANUNCIO
                                    AdUtils.loadAd(interstitialAd);
                                    clickCount = 0;

                                    Intent pasandoSt = new Intent(HomeActivity.this, MainActivity.class);
                                    pasandoSt.putExtra("key", clickCount);
                                    // Unlike the custom-questions path, MainActivity receives only
                                    // the "key" extra.
                                    startActivity(pasandoSt);
                                    overridePendingTransition(0, 0);

                                }
                            });
                        } else {
                            clickCount = 0;
                            mainpage = new Intent(HomeActivity.this, MainActivity.class);
                            mainpage.putExtra("key", clickCount);
                            startActivity(mainpage);
                            overridePendingTransition(0, 0);
                        }

                    } else {
                        mainpage = new Intent(HomeActivity.this, MainActivity.class);
                        // For example, arriving with a count of 0, this tap opens MainActivity
                        // with 1, and a screen arriving with 2 then takes the ad branch.
                        mainpage.putExtra("key", clickCount + 1);
                        startActivity(mainpage);
                        overridePendingTransition(0, 0);
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override public void run() {  toastAllowed = true; } }, 2000);
                    }
                }
            }
        });

        gamesCard = findViewById(R.id.car_games);

        gamesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent games;
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (clickCount >= 2) {

                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {

                                    // CARGAR NUEVO ANUNCIO
                                    AdUtils.loadAd(interstitialAd);
                                    clickCount = 0;

                                    // Same flow as the play card, with GamesActivity as the
                                    // destination.
                                    Intent pasandojuegos = new Intent(HomeActivity.this, GamesActivity.class);
                                    pasandojuegos.putExtra("key", clickCount);
                                    startActivity(pasandojuegos);
                                    overridePendingTransition(0, 0);

                                }
                            });
                        } else {
                            clickCount = 0;
                            games = new Intent(HomeActivity.this, GamesActivity.class);
                            games.putExtra("key", clickCount);
                            startActivity(games);
                            overridePendingTransition(0, 0);
                        }

                    } else {
                        games = new Intent(HomeActivity.this, GamesActivity.class);
                        games.putExtra("key", clickCount + 1);
                        startActivity(games);
                        // The flow mirrors the other two cards, so a change to the threshold or
                        // extras must be made in all three handlers.
                        overridePendingTransition(0, 0);
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override public void run() {  toastAllowed = true; } }, 2000);
                    }
                }
            }
        });

    }

    /**
     * Without a call to super, the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }
}
