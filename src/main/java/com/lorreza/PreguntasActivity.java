/*
 * Runs a yes-or-no question screen. onCreate builds 150 questions, each a string resource plus a
 * yes percentage, shuffles them, and wires the next, previous, yes and no controls along with a
 * banner and an interstitial ad. Yes and no call showResults, which shows both percentages and
 * sizes two bars; next and previous move questionIndex through the list with wraparound and hide
 * the results again. The public attemptCount is shared by these paths and by onBackPressed. Below
 * a path's threshold the counter counts up. At the threshold, the counter resets at once when no
 * interstitial is loaded; otherwise the ad is shown and the step runs in its onAdClosed callback.
 */
package com.lorreza;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AppCompatActivity;

import app.content.Question;
import app.core.ads.util.AdUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreguntasActivity extends AppCompatActivity {

    /**
     * Scratch fields refilled by each tap handler before its connectivity check. toastView holds
     * the custom toast layout that is shown when offline.
     */
    public LayoutInflater layoutInflater;
    public View toastView;
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;

    /**
     * Its views start on the first shuffled question; later changes go through setText with the
     * text at questionIndex.
     */
    public TextSwitcher questionSwitcher;
    /**
     * The tappable cards for stepping backward and forward; their listeners are set in onCreate.
     */
    public CardView previousCard, nextCard;

    /**
     * Visible only after a reveal. Each question change hides them again and shows the answer
     * buttons.
     */
    public TextView percentYesText, percentNoText;
    public Button yesButton, noButton;

    /**
     * Created and first loaded in onCreate. Every gated path checks isLoaded() and falls back to
     * acting immediately when it is false.
     */
    public InterstitialAd interstitialAd;

    /**
     * Filled and shuffled once in onCreate. questionIndex points into it and is kept within 0 to
     * 149 by the wrap in next and previous.
     */
    public List<Question> questions;
    public int questionIndex = 0;
    /**
     * Shared by revealing results, next, previous and back. Each gated path resets it to 0 once
     * its threshold is reached.
     */
    public Integer attemptCount = 0;

    /**
     * Result bars whose heights showResults sets. They are hidden at the end of onCreate and again
     * on every question change.
     */
    public LinearLayout yesBar, noBar;
    /**
     * Root given to TransitionManager.beginDelayedTransition after each reveal or question change.
     */
    public ViewGroup transitionContainer;

    /**
     * Reveals the current question's result. The yes text reads percent plus "%", and the no text
     * reads 100 minus percent. The bars get heights of percent*10 and 1000 - percent*10 pixels, so
     * together they total 1000; percent 28 gives "28%", "72%", 280 and 720. The answer buttons are
     * hidden until next or previous shows them again. The gate here is 4, so from 0 the fifth
     * reveal is the first to meet an ad.
     */
    public void showResults() {
        //show an interstitial ad once enough answers were revealed
        if (attemptCount >= 4) {
            // When interstitialAd.isLoaded() is true, the reveal runs only inside the callback passed to
            // setAdListener(). Until that runs, the counter and views stay as they were.
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        // The ad is reloaded first so a later gate can find a fresh one. The
                        // callback then applies the same reset and reveal as the no-ad branch.
                        AdUtils.loadAd(interstitialAd);

                        attemptCount = 0;
                        percentYesText.setText(questions.get(questionIndex).percent + "%");
                        // The subtraction runs before the string concatenation, so 100 - 28
                        // becomes 72 and then "72%".
                        percentNoText.setText(100 - questions.get(questionIndex).percent + "%");
                        percentYesText.setVisibility(View.VISIBLE);
                        percentNoText.setVisibility(View.VISIBLE);

                        yesButton.setVisibility(View.GONE);
                        noButton.setVisibility(View.GONE);

                        // The stored percentages run from 17 to 94, so the yes bar ranges from 170
                        // to 940 pixels and the no bar from 830 to 60.
                        yesBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, questions.get(questionIndex).percent * 10));
                        yesBar.setVisibility(View.VISIBLE);

                        noBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000 - (questions.get(questionIndex).percent * 10)));
                        noBar.setVisibility(View.VISIBLE);

                        TransitionManager.beginDelayedTransition(transitionContainer);
                    }
                });
            } else {
                // No ad is loaded, so the counter restarts and the reveal runs at once instead of
                // waiting on an ad.
                attemptCount = 0;
                percentYesText.setText(questions.get(questionIndex).percent + "%");
                percentNoText.setText(100 - questions.get(questionIndex).percent + "%");
                percentYesText.setVisibility(View.VISIBLE);
                percentNoText.setVisibility(View.VISIBLE);

                yesButton.setVisibility(View.GONE);
                noButton.setVisibility(View.GONE);

                yesBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, questions.get(questionIndex).percent * 10));
                yesBar.setVisibility(View.VISIBLE);

                noBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000 - (questions.get(questionIndex).percent * 10)));
                noBar.setVisibility(View.VISIBLE);

                TransitionManager.beginDelayedTransition(transitionContainer);
            }
        } else {
            // Below the threshold the counter goes up by 1 and the reveal happens at once.
            attemptCount++;
            percentYesText.setText(questions.get(questionIndex).percent + "%");
            percentNoText.setText(100 - questions.get(questionIndex).percent + "%");
            percentYesText.setVisibility(View.VISIBLE);
            percentNoText.setVisibility(View.VISIBLE);

            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);

            yesBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, questions.get(questionIndex).percent * 10));
            yesBar.setVisibility(View.VISIBLE);

            noBar.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1000 - (questions.get(questionIndex).percent * 10)));
            noBar.setVisibility(View.VISIBLE);

            TransitionManager.beginDelayedTransition(transitionContainer);
        }
    }

    /**
     * Opens GamesActivity with no transition animation and passes the counter in the "key" extra,
     * the same extra onCreate reads back. The gate here is 2. At 2 or more the counter resets and
     * 0 is sent, inside the ad's close callback when an ad is loaded. Below 2 the field is left
     * unchanged and the value plus 1 is sent, so the back press counts as one step for the next
     * screen.
     */
    @Override
    public void onBackPressed() {
        if (attemptCount >= 2) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdUtils.loadAd(interstitialAd);

                        attemptCount = 0;
                        Intent intent = new Intent(PreguntasActivity.this, GamesActivity.class);
                        // attemptCount was set to 0 just above, so 0 is what the extra carries.
                        intent.putExtra("key", attemptCount);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                });
            } else {
                attemptCount = 0;
                Intent intent = new Intent(this, GamesActivity.class);
                intent.putExtra("key", attemptCount);
                startActivity(intent);
                overridePendingTransition(0, 0);
            }
        } else {
            Intent intent = new Intent(this, GamesActivity.class);
            // With attemptCount 1, for example, 2 is sent while this activity's field stays at 1.
            intent.putExtra("key", attemptCount + 1);
            startActivity(intent);
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only portrait is allowed. The shuffled order, index and counter live only in fields and
        // are rebuilt whenever onCreate runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_preguntas);

        // Looked up before any handler exists, because every reveal and question change animates
        // under it.
        transitionContainer = findViewById(R.id.transition);

        //get the attempt counter from the previous activity
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when the extra is absent, and with no extras at all the field keeps its
        // initial 0. Otherwise counting continues from the value the previous screen passed.
        if (extras != null) attemptCount = extras.getInt("key");

        //initialize interstitial ad before the user clicks
        String unitID = getString(R.string.inter_yesorno);
        // Loading starts now so an ad can be ready by the first gate. The listener set below only
        // reloads after a close; each gated path replaces it with a listener that also performs
        // its step.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(unitID);
        AdUtils.loadAd(interstitialAd);

        //reload interstitial ad after closed
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdUtils.loadAd(interstitialAd);
            }
        });

        //banner ad
        AdView mAdView = findViewById(R.id.adView0);
        // The banner is loaded independently of the interstitial and of attemptCount.
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setVisibility(View.VISIBLE);

        //list for question database
        questions = new ArrayList<>();

        // Each entry pairs a question string resource with the yes percentage that showResults
        // turns into text and bar heights. There are 150 entries in all.
        questions.add(new Question(getString(R.string.p1), 28));
        questions.add(new Question(getString(R.string.p2), 77));
        questions.add(new Question(getString(R.string.p3), 78));
        questions.add(new Question(getString(R.string.p4), 94));
        questions.add(new Question(getString(R.string.p5), 22));
        questions.add(new Question(getString(R.string.p6), 67));
        questions.add(new Question(getString(R.string.p7), 27));
        questions.add(new Question(getString(R.string.p8), 58));
        questions.add(new Question(getString(R.string.p9), 46));
        questions.add(new Question(getString(R.string.p10), 59));
        questions.add(new Question(getString(R.string.p11), 81));
        questions.add(new Question(getString(R.string.p12), 70));
        questions.add(new Question(getString(R.string.p13), 68));
        questions.add(new Question(getString(R.string.p14), 76));
        questions.add(new Question(getString(R.string.p15), 32));
        questions.add(new Question(getString(R.string.p16), 25));
        questions.add(new Question(getString(R.string.p17), 47));
        questions.add(new Question(getString(R.string.p18), 38));
        questions.add(new Question(getString(R.string.p19), 67));
        questions.add(new Question(getString(R.string.p20), 22));
        questions.add(new Question(getString(R.string.p21), 19));
        questions.add(new Question(getString(R.string.p22), 47));
        questions.add(new Question(getString(R.string.p23), 43));
        questions.add(new Question(getString(R.string.p24), 20));
        questions.add(new Question(getString(R.string.p25), 72));
        questions.add(new Question(getString(R.string.p26), 46));
        questions.add(new Question(getString(R.string.p27), 72));
        questions.add(new Question(getString(R.string.p28), 56));
        questions.add(new Question(getString(R.string.p29), 19));
        questions.add(new Question(getString(R.string.p30), 17));
        questions.add(new Question(getString(R.string.p31), 85));
        questions.add(new Question(getString(R.string.p32), 86));
        questions.add(new Question(getString(R.string.p33), 65));
        questions.add(new Question(getString(R.string.p34), 55));
        questions.add(new Question(getString(R.string.p35), 60));
        questions.add(new Question(getString(R.string.p36), 89));
        questions.add(new Question(getString(R.string.p37), 82));
        questions.add(new Question(getString(R.string.p38), 19));
        questions.add(new Question(getString(R.string.p39), 48));
        questions.add(new Question(getString(R.string.p40), 47));
        questions.add(new Question(getString(R.string.p41), 78));
        questions.add(new Question(getString(R.string.p42), 55));
        questions.add(new Question(getString(R.string.p43), 76));
        questions.add(new Question(getString(R.string.p44), 78));
        questions.add(new Question(getString(R.string.p45), 33));
        questions.add(new Question(getString(R.string.p46), 20));
        questions.add(new Question(getString(R.string.p47), 57));
        questions.add(new Question(getString(R.string.p48), 50));
        questions.add(new Question(getString(R.string.p49), 40));
        questions.add(new Question(getString(R.string.p50), 22));
        questions.add(new Question(getString(R.string.p51), 37));
        questions.add(new Question(getString(R.string.p52), 57));
        questions.add(new Question(getString(R.string.p53), 24));
        questions.add(new Question(getString(R.string.p54), 39));
        questions.add(new Question(getString(R.string.p55), 51));
        questions.add(new Question(getString(R.string.p56), 34));
        questions.add(new Question(getString(R.string.p57), 50));
        questions.add(new Question(getString(R.string.p58), 28));
        questions.add(new Question(getString(R.string.p59), 54));
        questions.add(new Question(getString(R.string.p60), 22));
        questions.add(new Question(getString(R.string.p61), 23));
        questions.add(new Question(getString(R.string.p62), 40));
        questions.add(new Question(getString(R.string.p63), 75));
        questions.add(new Question(getString(R.string.p64), 76));
        questions.add(new Question(getString(R.string.p65), 55));
        questions.add(new Question(getString(R.string.p66), 56));
        questions.add(new Question(getString(R.string.p67), 86));
        questions.add(new Question(getString(R.string.p68), 54));
        questions.add(new Question(getString(R.string.p69), 83));
        questions.add(new Question(getString(R.string.p70), 62));
        questions.add(new Question(getString(R.string.p71), 55));
        questions.add(new Question(getString(R.string.p72), 70));
        questions.add(new Question(getString(R.string.p73), 54));
        questions.add(new Question(getString(R.string.p74), 76));
        questions.add(new Question(getString(R.string.p75), 77));
        questions.add(new Question(getString(R.string.p76), 92));
        questions.add(new Question(getString(R.string.p77), 49));
        questions.add(new Question(getString(R.string.p78), 66));
        questions.add(new Question(getString(R.string.p79), 52));
        questions.add(new Question(getString(R.string.p80), 52));
        questions.add(new Question(getString(R.string.p81), 53));
        questions.add(new Question(getString(R.string.p82), 71));
        questions.add(new Question(getString(R.string.p83), 62));
        questions.add(new Question(getString(R.string.p84), 71));
        questions.add(new Question(getString(R.string.p85), 73));
        questions.add(new Question(getString(R.string.p86), 70));
        questions.add(new Question(getString(R.string.p87), 86));
        questions.add(new Question(getString(R.string.p88), 57));
        questions.add(new Question(getString(R.string.p89), 76));
        questions.add(new Question(getString(R.string.p90), 55));
        questions.add(new Question(getString(R.string.p91), 59));
        questions.add(new Question(getString(R.string.p92), 86));
        questions.add(new Question(getString(R.string.p93), 87));
        questions.add(new Question(getString(R.string.p94), 85));
        questions.add(new Question(getString(R.string.p95), 72));
        questions.add(new Question(getString(R.string.p96), 76));
        questions.add(new Question(getString(R.string.p97), 86));
        questions.add(new Question(getString(R.string.p98), 86));
        questions.add(new Question(getString(R.string.p99), 71));
        questions.add(new Question(getString(R.string.p100), 89));
        questions.add(new Question(getString(R.string.p101), 65));
        questions.add(new Question(getString(R.string.p102), 82));
        questions.add(new Question(getString(R.string.p103), 68));
        questions.add(new Question(getString(R.string.p104), 68));
        questions.add(new Question(getString(R.string.p105), 84));
        questions.add(new Question(getString(R.string.p106), 87));
        questions.add(new Question(getString(R.string.p107), 80));
        questions.add(new Question(getString(R.string.p108), 82));
        questions.add(new Question(getString(R.string.p109), 59));
        questions.add(new Question(getString(R.string.p110), 73));
        questions.add(new Question(getString(R.string.p111), 89));
        questions.add(new Question(getString(R.string.p112), 88));
        questions.add(new Question(getString(R.string.p113), 72));
        questions.add(new Question(getString(R.string.p114), 58));
        questions.add(new Question(getString(R.string.p115), 74));
        questions.add(new Question(getString(R.string.p116), 57));
        questions.add(new Question(getString(R.string.p117), 84));
        questions.add(new Question(getString(R.string.p118), 38));
        questions.add(new Question(getString(R.string.p119), 47));
        questions.add(new Question(getString(R.string.p120), 52));
        questions.add(new Question(getString(R.string.p121), 85));
        questions.add(new Question(getString(R.string.p122), 55));
        questions.add(new Question(getString(R.string.p123), 47));
        questions.add(new Question(getString(R.string.p124), 89));
        questions.add(new Question(getString(R.string.p125), 70));
        questions.add(new Question(getString(R.string.p126), 36));
        questions.add(new Question(getString(R.string.p127), 43));
        questions.add(new Question(getString(R.string.p128), 56));
        questions.add(new Question(getString(R.string.p129), 61));
        questions.add(new Question(getString(R.string.p130), 92));
        questions.add(new Question(getString(R.string.p131), 75));
        questions.add(new Question(getString(R.string.p132), 56));
        questions.add(new Question(getString(R.string.p133), 83));
        questions.add(new Question(getString(R.string.p134), 59));
        questions.add(new Question(getString(R.string.p135), 79));
        questions.add(new Question(getString(R.string.p136), 73));
        questions.add(new Question(getString(R.string.p137), 70));
        questions.add(new Question(getString(R.string.p138), 69));
        questions.add(new Question(getString(R.string.p139), 88));
        questions.add(new Question(getString(R.string.p140), 63));
        questions.add(new Question(getString(R.string.p141), 72));
        questions.add(new Question(getString(R.string.p142), 81));
        questions.add(new Question(getString(R.string.p143), 42));
        questions.add(new Question(getString(R.string.p144), 62));
        questions.add(new Question(getString(R.string.p145), 78));
        questions.add(new Question(getString(R.string.p146), 52));
        questions.add(new Question(getString(R.string.p147), 87));
        questions.add(new Question(getString(R.string.p148), 57));
        questions.add(new Question(getString(R.string.p149), 47));
        questions.add(new Question(getString(R.string.p150), 74));

        //total questions number
        final int size = questions.size();

        //shuffle the list
        Collections.shuffle(questions);

        previousCard = findViewById(R.id.bt_previous);
        nextCard = findViewById(R.id.bt_next);
        // After the shuffle, the question at index 0 matches the initial questionIndex of 0.
        questionSwitcher = findViewById(R.id.text_switcher);

        // The switcher builds its views from this factory. Each view starts on questions.get(0),
        // so the first question shown is the one at questionIndex.
        questionSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {

                TextView myText = new TextView(PreguntasActivity.this);

                myText.setText(questions.get(0).text);
                myText.setTextSize(25);
                myText.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
                myText.setTextColor(Color.parseColor("#ffffff"));
                myText.setGravity(Gravity.CENTER);

                return myText;

            }
        });

        percentYesText = findViewById(R.id.dato);
        percentNoText = findViewById(R.id.datono);
        yesButton = findViewById(R.id.siono);
        noButton = findViewById(R.id.siono2);

        // NextClickListener receives size, which is 150, for its forward wrap. The previous
        // handler wraps with questions.size(), the same value, because shuffling reorders the list
        // without changing its length.
        nextCard.setOnClickListener(new NextClickListener(this, size));

        previousCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the next path in reverse. It uses the same network check and a gate of
                // 2, but calls showPrevious and wraps from -1 to the last index, so index 0 goes
                // to 149.
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            // Deferred step: the counter and the shown question stay unchanged
                            // until the ad closes.
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);

                                    attemptCount = 0;
                                    questionSwitcher.showPrevious();
                                    if (--questionIndex < 0)
                                        questionIndex = questions.size() - 1;
                                    questionSwitcher.setText(questions.get(questionIndex).text);
                                    percentYesText.setVisibility(View.GONE);
                                    percentNoText.setVisibility(View.GONE);
                                    yesButton.setVisibility(View.VISIBLE);
                                    noButton.setVisibility(View.VISIBLE);
                                    yesBar.setVisibility(View.GONE);
                                    noBar.setVisibility(View.GONE);
                                    TransitionManager.beginDelayedTransition(transitionContainer);
                                }
                            });
                        } else {
                            // No ad is ready, so the counter restarts at 0 and the backward step
                            // runs immediately.
                            attemptCount = 0;
                            questionSwitcher.showPrevious();
                            if (--questionIndex < 0) questionIndex = questions.size() - 1;
                            questionSwitcher.setText(questions.get(questionIndex).text);
                            percentYesText.setVisibility(View.GONE);
                            percentNoText.setVisibility(View.GONE);
                            yesButton.setVisibility(View.VISIBLE);
                            noButton.setVisibility(View.VISIBLE);
                            yesBar.setVisibility(View.GONE);
                            noBar.setVisibility(View.GONE);
                            TransitionManager.beginDelayedTransition(transitionContainer);
                        }
                    } else {
                        // Below the gate each backward step adds 1 to the same counter that next
                        // uses, so mixed next and previous taps reach the gate together.
                        attemptCount++;
                        questionSwitcher.showPrevious();
                        if (--questionIndex < 0) questionIndex = questions.size() - 1;
                        questionSwitcher.setText(questions.get(questionIndex).text);
                        percentYesText.setVisibility(View.GONE);
                        percentNoText.setVisibility(View.GONE);
                        yesButton.setVisibility(View.VISIBLE);
                        noButton.setVisibility(View.VISIBLE);
                        yesBar.setVisibility(View.GONE);
                        noBar.setVisibility(View.GONE);
                        TransitionManager.beginDelayedTransition(transitionContainer);
                    }
                } else {
                    // Offline: the step is skipped entirely, leaving the counter and index
                    // untouched, and only the custom toast appears.
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(toastView);
                    toast.show();
                }
            }
        });

        // Yes and no behave the same way: when online, both reveal the stored percentage through
        // showResults. Which button was pressed is not recorded.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

                // A reveal is counted toward showResults' gate of 4 only when this check passes;
                // offline taps leave attemptCount as it is.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
                    showResults();
                else {
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(toastView);
                    toast.show();
                }
            }
        });

        // Same handling as the yes button, so either answer leads to the identical reveal and
        // counter step.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable())
                    showResults();
                else {
                    Toast toast = new Toast(getBaseContext());
                    toast.setView(toastView);
                    toast.show();
                }
            }
        });

        // The bars are looked up last. The handlers above reach them only on a tap, which comes
        // after onCreate has assigned them.
        yesBar = findViewById(R.id.prueba);
        // Hidden from the start, so no bar shows before the first reveal of a question.
        yesBar.setVisibility(View.GONE);
        noBar = findViewById(R.id.prueba2);
        noBar.setVisibility(View.GONE);
    }
}
