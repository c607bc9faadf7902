/*
 * Runs a two-player quiz: one player answers a level's ten questions, the other then tries to
 * match each pick, and a dialog shows how many matched. onCreate reads the level, names, mode,
 * progress strings and ad counter from the launching Intent, fills questions for that level, shows
 * the first screen and wires the names, rules, answer and phase buttons; initViews then paints and
 * wires the level grid. In the first pass each answer card appends to answersFirst and calls
 * nextQuestion, and the last pick calls startSecondRound. In the second pass each tap is compared
 * with answersFirst, stored in answersSecond and passed to markCorrect or markIncorrect, which
 * open showResults after the last question. The dialog buttons, openLevel and openSecondLevel
 * start a fresh MainActivity, so state outlives an instance only through Intent extras, including
 * attemptCount under "key", which paces the interstitial ad across relaunches.
 */
package com.lorreza;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.content.Answer;
import app.content.ListItem;
import app.content.Question;
import app.content.ResultsAdapter;
import app.core.ads.util.AdUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Game screen, with the end-of-level results dialog. Every path that continues the
 * game starts MainActivity again and passes the level, both names and both progress strings as
 * extras.
 *
 * Single activity that hosts every screen of the quiz. It switches screens by toggling the
 * visibility of linear_nombres, linear_indicaciones, linear_niveles and linear_preguntas rather
 * than starting other activities. Any new transition must set all four explicitly, or a previously
 * visible layout stays on screen. Play has two passes over the same questions. While isSecondRound
 * is false, each answer tap records the first player's pick in answersFirst. While it is true,
 * each tap is compared with answersFirst at the same questionIndex.
 *
 * Hosts both the level grid and the question rounds. Choosing a level relaunches this same
 * activity with the names and played-level strings as extras, instead of switching screens in
 * place.
 */
public class MainActivity extends AppCompatActivity {

    public CardView cardLevelOne;
    public CardView cardLevelTwo;
    public CardView cardLevelThree;
    public CardView cardLevelFour;
    public CardView cardLevelFive;
    public CardView cardLevelSix;
    public CardView cardLevelSeven;
    public CardView cardLevelEight;
    public CardView cardLevelNine;
    public CardView cardLevelTen;
    public CardView cardLevelEleven;
    public CardView cardLevelTwelve;
    public CardView cardLevelThirteen;
    public CardView cardLevelFourteen;
    public CardView cardLevelFifteen;

    public TextView textLevelOne;
    public TextView textLevelTwo;
    public TextView textLevelThree;
    public TextView textLevelFour;
    public TextView textLevelFive;
    public TextView textLevelSix;
    public TextView textLevelSeven;
    public TextView textLevelEight;
    public TextView textLevelNine;
    public TextView textLevelTen;
    public TextView textLevelEleven;
    public TextView textLevelTwelve;
    public TextView textLevelThirteen;
    public TextView textLevelFourteen;
    public TextView textLevelFifteen;

    public ImageView nextPhaseImage;
    public ImageView previousPhaseImage;
    public ImageView imageOne;
    public ImageView imageTwo;
    public ImageView imageThree;
    public ImageView imageFour;
    public ImageView imageFive;
    public ImageView imageSix;
    public ImageView imageSeven;
    public ImageView imageEight;
    public ImageView imageNine;
    public ImageView imageTen;
    public ImageView imageEleven;
    public ImageView imageTwelve;
    public ImageView imageThirteen;
    public ImageView imageFourteen;
    public ImageView imageFifteen;

    /**
     * Bound to caja_1 and caja_2 in onCreate. car_oknames reads their text into name1 and name2,
     * and the TextWatchers on them only restyle each box according to whether it is empty.
     */
    public EditText editFirst;
    public EditText editSecond;

    public TextView levelText;
    public TextView messageText;
    public TextView headerText;
    public TextView subtitleText;
    /**
     * Bound to txt_contador and set to "<answeredCount>/10". The denominator is fixed text, which
     * agrees with the ten questions that each level case in onCreate adds.
     */
    public TextView countText;
    public TextView turnNameText;
    public TextView answerText;

    public CardView rulesOkCard;
    public CardView namesOkCard;
    /**
     * The four answer cards car1 to car4, in the same order as answer1Text to answer4Text and a
     * Question's answer1 to answer4. markCorrect, markIncorrect and startSecondRound disable all
     * four and re-enable them from a delayed Runnable. After the last question they stay disabled,
     * so taps during the one-second feedback are ignored.
     */
    public CardView cardOptionOne;
    public CardView cardOptionTwo;
    public CardView cardOptionThree;
    public CardView cardOptionFour;

    /**
     * linear_niveles, the level grid. Only car_oknames and the results dialog's car_list make it
     * visible. onCreate hides it in every branch, so a new instance opens on the names or rules
     * screen.
     */
    public LinearLayout levelsLayout;
    /**
     * The three pages of the level grid, linear_nivelesfase1 to linear_nivelesfase3. onCreate does
     * not set their visibility, so the page shown first comes from the inflated layout. The phase
     * arrows expect one visible page and move it by one step.
     */
    public LinearLayout layoutFirst;
    public LinearLayout layoutSecond;
    public LinearLayout layoutThird;
    public LinearLayout namesLayout;
    public LinearLayout questionsLayout;
    public LinearLayout instructionsLayout;
    /**
     * Created and first loaded in onCreate. Each navigating handler replaces its listener with one
     * that does that click's work in onAdClosed, so the listener set by the most recent tap
     * decides what happens when the ad is closed.
     */
    public InterstitialAd interstitialAd;


    /**
     * The current level's questions, filled once in onCreate by the switch on level. Both passes
     * read them by index, and showResults iterates them to build the result rows.
     */
    public List<Question> questions;
    /**
     * First player's picks, appended in question order, so answersFirst.get(i) is the pick for
     * questions.get(i). The second pass indexes it by questionIndex and showResults by row, so it
     * needs one entry per question before either runs.
     */
    public List<Answer> answersFirst;
    /**
     * Second player's outcome per question: the marker "vacio" when the pick matched answersFirst,
     * otherwise the text that was picked. showResults reads it at every index, so it must reach
     * questions.size() entries before the dialog opens.
     */
    public List<Answer> answersSecond;
    /**
     * Rebuilt from scratch each time showResults runs, one ListItem per question, numbered from 1.
     */
    public List<ListItem> items;

    /**
     * Network state and the offline toast view are fetched again at the start of each guarded
     * click instead of being cached, so the check reflects the connection at the moment of the
     * tap. Each handler overwrites networkInfo.
     */
    public ConnectivityManager connectivityManager;
    public NetworkInfo networkInfo;
    public LayoutInflater layoutInflater;
    public View toastView;

    /**
     * correctCount and wrongCount are the two tallies shown in the dialog and the two inputs to
     * the percentage.
     */
    public int correctCount = 0;
    public int wrongCount = 0;
    /**
     * Shown as "<n>/10" in txt_contador. In the first pass nextQuestion raises it and
     * startSecondRound raises it on the last pick, so it reaches 10. car_okcondiciones sets it
     * back to 0 for the second pass, where markCorrect and markIncorrect raise it again.
     */
    public int answeredCount = 0;
    /**
     * Index of the question on screen. nextQuestion pre-increments it before reading, markCorrect
     * and markIncorrect increment it one second after a tap, and startSecondRound sets it back to
     * 0. Each card handler reads questions.get(questionIndex), so it has to stay between 0 and
     * questions.size() - 1.
     */
    public int questionIndex = 0;
    /**
     * Set to nextLevel when a progress string already holds that level's digit. Nothing in this
     * class resets it.
     */
    public int matchedLevel = 0;
    /**
     * Copies of painted1.length() and painted2.length(), taken in initViews after the extras are
     * read. The scans in openLevel, openSecondLevel and the car_next handler use them as loop
     * bounds, so they must be set before any of those run.
     */
    public int painted1Length = 0;
    public int painted2Length = 0;
    /**
     * Current level: 1 by default, otherwise the "nivel" extra. It picks the question set in
     * onCreate, and car_next and car_reset derive the level they send from it. openLevel and
     * openSecondLevel overwrite it with the chosen level before building their Intent.
     */
    public int level = 1;
    public int pendingCount = 0;

    /**
     * Counts guarded taps for the interstitial ad and travels between instances as the "key"
     * extra. The navigation buttons show the ad once it is at least 2, the answer cards once it is
     * at least 3. Either way it then returns to 0, and below the threshold it goes up by 1.
     * openLevel and openSecondLevel send no "key", so the new instance starts it at 0.
     */
    public Integer attemptCount = 0;
    /**
     * False for the first player's pass. Set to true only inside startSecondRound's delayed
     * Runnable, and nothing in this class sets it back to false; a new pass starts in a new
     * instance.
     */
    public boolean isSecondRound = false;
    /**
     * Throttle for the offline toast. It is cleared when a toast is shown and set again by a
     * Runnable 2000 ms later. Because every handler checks this one shared flag, repeated offline
     * taps show at most one toast in each two-second window.
     */
    public boolean toastAllowed = true;

    /**
     * Digits of the levels from 1 to 9 already opened, one character per level; for example "035"
     * records levels 3 and 5. It starts as "0", which initViews ignores, and grows only by
     * appending when a level is opened or reached through car_next.
     */
    public String painted1 = "0";
    /**
     * Same record for levels 10 to 15, stored as the digit level - 9, '1' to '6'. For example,
     * level 12 is recorded as '3', so "03" marks level 12 alone.
     */
    public String painted2 = "0";
    /**
     * name1 and name2 come from the "nombre1" and "nombre2" extras, or from caja_1 and caja_2 when
     * car_oknames is tapped online. Which of them counts as the current player depends on mode and
     * questionIndex-independent isSecondRound.
     */
    public String name1;
    public String name2;
    /**
     * Value of the "verificar" extra, or "inicio" when absent. Only car_reset sends "invertir". In
     * that mode name2 takes the first pass, the dialog names name1, and every Intent this class
     * sends to MainActivity swaps the two names.
     */
    public String mode = "inicio";
    /**
     * Value of the "next" extra, default "false". Any other value makes onCreate open on the rules
     * screen. car_next, openLevel and openSecondLevel send "true"; car_reset sends "false".
     */
    public String nextState = "false";

    public Handler uiHandler = new Handler();
    /**
     * Holds the thread that runs MainScoreAnimator for the dialog's percentage. A new one is
     * created each time showResults runs.
     */
    public Thread progressThread;
    /**
     * Share of second-pass taps that matched, from 0.0 to 100.0, set in showResults from
     * correctCount and wrongCount.
     */
    public double percentage = 0.0;

    /**
     * playerNameText is bound to txt_nombre, which shows the player for the current pass.
     * turnNameText is bound to txt_turnode, which shows the turn name before and after the names
     * are confirmed.
     */
    public TextView infoText, playerNameText, questionText, answer1Text, answer2Text, answer3Text, answer4Text;
    public CardView cardView, cardLvl1, cardLvl2;
    /**
     * Used only by onBackPressed for its connectivity check; the click handlers use
     * connectivityManager instead.
     */
    public ConnectivityManager CM;
    /**
     * The fifteen level cards, texts and images, bound in initViews from car_lvlN, t_lvlN and
     * img_lvlN. initViews recolours the text and swaps the image of each level recorded in
     * painted1 or painted2.
     */
    public CardView levelCard1, levelCard2, levelCard3, levelCard4, levelCard5, levelCard6, levelCard7, levelCard8,
            levelCard9, levelCard10, levelCard11, levelCard12, levelCard13, levelCard14, levelCard15;
    public TextView levelText1, levelText2, levelText3, levelText4, levelText5, levelText6, levelText7, levelText8,
            levelText9, levelText10, levelText11, levelText12, levelText13, levelText14, levelText15;
    public ImageView levelImage1, levelImage2, levelImage3, levelImage4, levelImage5, levelImage6, levelImage7, levelImage8,
            levelImage9, levelImage10, levelImage11, levelImage12, levelImage13, levelImage14, levelImage15;
    public ConnectivityManager conn;
    public LayoutInflater inflater;
    public View view;
    public List<ListItem> itemData;

    @SuppressLint("SetTextI18n")
    public void showResults() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog);
        // dimAmount ranges from 0, no dimming, to 1, fully dark; 0.9 dims the activity behind the
        // dialog almost completely.
        dialog.getWindow().getAttributes().dimAmount = 0.9f;

        final ProgressBar progressBar = dialog.findViewById(R.id.pb_circle);
        final LinearLayout layoutPercent = dialog.findViewById(R.id.linear_porcentaje);
        final LinearLayout layoutResultsScroll = dialog.findViewById(R.id.linear_resultados);
        // The dialog starts on the percentage view. The delayed Runnable near the end of this
        // method swaps it for linear_resultados.
        layoutPercent.setVisibility(View.VISIBLE);
        layoutResultsScroll.setVisibility(View.GONE);

        items = new ArrayList<>();
        // One row per question, numbered i + 1, so a ten-question level gives rows 1 to 10.
        // answersFirst.get(i) and answersSecond.get(i) throw IndexOutOfBoundsException if either
        // list is shorter than questions.
        for (int i = 0; i < questions.size(); i++) {
            items.add(new ListItem(
                    questions.get(i).text,
                    answersFirst.get(i).text,
                    answersSecond.get(i).text,
                    i + 1));
        }

        // The listener is an empty anonymous class. That compiles only because ResultClickListener
        // declares no method that must be implemented.
        ResultsAdapter adapter = new ResultsAdapter(items, MainActivity.this, new ResultsAdapter.ResultClickListener() {
        });
        RecyclerView recyclerView = dialog.findViewById(R.id.listRecyclerView);
        // setHasFixedSize(true) tells RecyclerView that adapter changes do not alter its own size.
        // items is not modified again after this point.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        recyclerView.setAdapter(adapter);

        final TextView percentText = dialog.findViewById(R.id.txt_dialog_progress_percent);
        final TextView winLabel = dialog.findViewById(R.id.txt_numbien);
        final TextView loseLabel = dialog.findViewById(R.id.txt_nummal);
        final TextView nameText = dialog.findViewById(R.id.txt_nombre);

        // Names the player who took the second pass. car_okcondiciones shows name1 for that pass
        // in "invertir" mode and name2 otherwise, the same choice as here.
        nameText.setText(mode.equals("invertir") ? name1 : name2);
        CardView cardNext = dialog.findViewById(R.id.car_next);
        CardView cardList = dialog.findViewById(R.id.car_list);
        CardView cardReset = dialog.findViewById(R.id.car_reset);

        // car_reset replays the same level. Each path sends "verificar" = "invertir" and "next" =
        // "false", so the new instance opens on the rules screen in "invertir" mode. The names are
        // swapped only when this instance is already in "invertir" mode, which alternates who goes
        // first. From "inicio" with name1 = A and name2 = B, the replay keeps A and B but name2
        // (B) answers first. Replaying again sends B as name1 and A as name2, so A answers first.
        cardReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                layoutInflater = getLayoutInflater();
                // The toast view is inflated on every tap, whether or not the offline branch ends
                // up showing it.
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));

                // All three checks must pass. A null NetworkInfo means there is no active network
                // and leads to the toast branch.
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        // When isLoaded() returns true, show() runs and navigation moves into the
                        // callback passed to setAdListener(). Nothing starts until its onAdClosed() is
                        // invoked. Otherwise the else branch does the same navigation at once,
                        // without the ad calls.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    // Reset before the Intent is built, so the new instance
                                    // receives 0 under "key".
                                    attemptCount = 0;

                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    if (mode.equals("invertir")) {
                                        intent.putExtra("next", "false");
                                        intent.putExtra("nivel", level);
                                        // Carries the counter into the next instance, which reads
                                        // it back with getInt("key") in onCreate.
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("verificar", "invertir");
                                        // In "invertir" mode the names go out swapped. Together
                                        // with "verificar" = "invertir", this makes the other
                                        // player answer first on the replay.
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("nombre2", name1);
                                    } else {
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "false");
                                        intent.putExtra("nivel", level);
                                        intent.putExtra("verificar", "invertir");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                    }
                                    // A replay records nothing new, so both progress strings pass
                                    // through unchanged.
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    // Zero enter and exit animations make the relaunch look like
                                    // an in-place screen change.
                                    overridePendingTransition(0, 0);
                                }
                            });
                        } else {
                            // When the ad is not ready the counter is still reset, so the ad is
                            // skipped for this cycle rather than deferred to the next tap.
                            attemptCount = 0;

                            Intent intent = new Intent(MainActivity.this, MainActivity.class);
                            if (mode.equals("invertir")) {
                                intent.putExtra("key", attemptCount);
                                intent.putExtra("next", "false");
                                intent.putExtra("nivel", level);
                                intent.putExtra("verificar", "invertir");
                                intent.putExtra("nombre1", name2);
                                intent.putExtra("nombre2", name1);
                            } else {
                                intent.putExtra("key", attemptCount);
                                intent.putExtra("next", "false");
                                intent.putExtra("nivel", level);
                                intent.putExtra("verificar", "invertir");
                                intent.putExtra("nombre1", name1);
                                intent.putExtra("nombre2", name2);
                            }
                            intent.putExtra("pintado", painted1);
                            intent.putExtra("pintado2", painted2);
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    } else {
                        // Raised before the Intent is built, so the value sent is the incremented
                        // one. For example, 1 becomes 2, and the new instance's first navigation
                        // tap then meets the threshold of 2.
                        attemptCount++;

                        Intent intent = new Intent(MainActivity.this, MainActivity.class);

                        if (mode.equals("invertir")) {
                            intent.putExtra("key", attemptCount);
                            intent.putExtra("next", "false");
                            intent.putExtra("nivel", level);
                            intent.putExtra("verificar", "invertir");
                            intent.putExtra("nombre1", name2);
                            intent.putExtra("nombre2", name1);
                        } else {
                            intent.putExtra("key", attemptCount);
                            intent.putExtra("next", "false");
                            intent.putExtra("nivel", level);
                            intent.putExtra("verificar", "invertir");
                            intent.putExtra("nombre1", name1);
                            intent.putExtra("nombre2", name2);
                        }

                        intent.putExtra("pintado", painted1);
                        intent.putExtra("pintado2", painted2);
                        startActivity(intent);
                        overridePendingTransition(0, 0);
                    }
                } else {
                    // Offline, the dialog stays open and nothing is started; the user can tap
                    // again once connected.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        toastAllowed = false;
                        // A no-argument Handler binds to the current thread's Looper, which is the
                        // main thread in a click callback. toastAllowed becomes true again 2000 ms
                        // later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        // car_next starts the level after this one. nextLevel 2 to 9 is looked up as its own digit
        // in painted1, and 10 to 15 as nextLevel % 10 + 1 in painted2 (12 gives 3). From 16 on
        // nothing happens and the dialog stays. A missing digit is appended before the Intent is
        // sent; a digit already present leaves the string as it is. No "verificar" extra is sent,
        // so the new instance runs in "inicio" mode and opens on the rules screen.
        cardNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;

                                    int nextLevel = level + 1;
                                    // Levels 10 to 15 are recorded in painted2. nextLevel % 10 + 1
                                    // maps 10 to 1, 11 to 2 and 15 to 6, the same digits that
                                    // openSecondLevel and initViews use for those cards.
                                    if (nextLevel >= 10 && nextLevel <= 15) {
                                        int textLevel = nextLevel % 10 + 1;
                                        // charAt(0) gives the whole number because textLevel is a
                                        // single digit from 1 to 6.
                                        char nextText = String.valueOf(textLevel).charAt(0);

                                        // In "invertir" mode name2 took the first pass here.
                                        // Sending it as "nombre1" to an "inicio" instance keeps
                                        // the same player first on the next level. Outside
                                        // "invertir", name1 went first and goes first again.
                                        if (mode.equals("invertir")) {
                                            // Linear scan of painted2 that stops at the first
                                            // occurrence of the digit. Duplicate digits in the
                                            // string make no difference to the result.
                                            for (int i = 0; i < painted2Length; i++) {
                                                if (painted2.charAt(i) == nextText) {
                                                    matchedLevel = nextLevel;
                                                    break;
                                                }
                                            }
                                            // Digit absent: the level has not been recorded, so
                                            // its digit is appended to painted2; for example "0"
                                            // becomes "04" for level 13.
                                            if (matchedLevel != nextLevel) {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name2);
                                                intent.putExtra("nombre2", name1);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2 + String.valueOf(textLevel));
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name2);
                                                intent.putExtra("nombre2", name1);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }
                                        } else {
                                            // Outside "invertir" the same painted2 lookup runs,
                                            // but the names go out in their current order.
                                            for (int i = 0; i < painted2Length; i++) {
                                                if (painted2.charAt(i) == nextText) {
                                                    matchedLevel = nextLevel;
                                                    break;
                                                }
                                            }
                                            // First arrival at this level outside "invertir": the
                                            // digit is appended and names keep their order.
                                            if (matchedLevel != nextLevel) {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name1);
                                                intent.putExtra("nombre2", name2);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2 + String.valueOf(textLevel));
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name1);
                                                intent.putExtra("nombre2", name2);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }
                                        }
                                    } else if (nextLevel >= 10) {
                                        return;
                                    } else {
                                        // nextLevel is 2 to 9 here, a single digit, so its first
                                        // character is the whole number; after level 3 this gives
                                        // '4'.
                                        char textChar = String.valueOf(nextLevel).charAt(0);
                                        if (mode.equals("invertir")) {
                                            // Levels below 10 are looked up in painted1, with the
                                            // same scan used for painted2 above.
                                            for (int i = 0; i < painted1Length; i++) {
                                                if (painted1.charAt(i) == textChar) {
                                                    matchedLevel = nextLevel;
                                                    break;
                                                }
                                            }
                                            if (matchedLevel != nextLevel) {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name2);
                                                intent.putExtra("nombre2", name1);
                                                intent.putExtra("pintado2", painted2);
                                                // Appends the new level's digit to painted1.
                                                // painted2 is sent untouched because this level is
                                                // recorded only in the first string.
                                                intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name2);
                                                intent.putExtra("nombre2", name1);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }
                                        } else {
                                            // Same painted1 lookup outside "invertir"; only the
                                            // name order of the Intent differs.
                                            for (int i = 0; i < painted1Length; i++) {
                                                if (painted1.charAt(i) == textChar) {
                                                    matchedLevel = nextLevel;
                                                    break;
                                                }
                                            }
                                            if (matchedLevel != nextLevel) {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name1);
                                                intent.putExtra("nombre2", name2);
                                                intent.putExtra("pintado2", painted2);
                                                // First arrival at a level below 10 outside
                                                // "invertir": painted1 gains its digit, for example
                                                // "03" becomes "034" for level 4.
                                                intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            } else {
                                                Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                                intent.putExtra("nivel", nextLevel);
                                                intent.putExtra("key", attemptCount);
                                                intent.putExtra("next", "true");
                                                intent.putExtra("nombre1", name1);
                                                intent.putExtra("nombre2", name2);
                                                intent.putExtra("pintado", painted1);
                                                intent.putExtra("pintado2", painted2);
                                                startActivity(intent);
                                                overridePendingTransition(0, 0);
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Ad not ready: the counter is cleared and the same level lookup as in
                            // the callback runs during this tap.
                            attemptCount = 0;

                            int nextLevel = level + 1;
                            if (nextLevel >= 10 && nextLevel <= 15) {
                                int nextChar = nextLevel % 10 + 1;
                                char nextText = String.valueOf(nextChar).charAt(0);

                                // Same four outcomes as inside the callback: string (painted1 or
                                // painted2) chosen by nextLevel, names swapped by mode, digit
                                // appended only when absent.
                                if (mode.equals("invertir")) {
                                    for (int i = 0; i < painted2Length; i++) {
                                        if (painted2.charAt(i) == nextText) {
                                            matchedLevel = nextLevel;
                                            break;
                                        }
                                    }
                                    if (matchedLevel != nextLevel) {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("nombre2", name1);
                                        intent.putExtra("pintado", painted1);
                                        // Sends painted2 with the new level's digit appended,
                                        // computed as nextLevel % 10 + 1.
                                        intent.putExtra("pintado2", painted2 + String.valueOf(nextChar));
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("nombre2", name1);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                } else {
                                    for (int i = 0; i < painted2Length; i++) {
                                        if (painted2.charAt(i) == nextText) {
                                            matchedLevel = nextLevel;
                                            break;
                                        }
                                    }
                                    if (matchedLevel != nextLevel) {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2 + String.valueOf(nextChar));
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                }
                            } else if (nextLevel >= 10) {
                                // Past level 15 this tap resets the counter but starts nothing,
                                // and the dialog stays open.
                                return;
                            } else {
                                char nextText = String.valueOf(nextLevel).charAt(0);
                                if (mode.equals("invertir")) {
                                    for (int i = 0; i < painted1Length; i++) {
                                        if (painted1.charAt(i) == nextText) {
                                            matchedLevel = nextLevel;
                                            break;
                                        }
                                    }
                                    if (matchedLevel != nextLevel) {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("nombre2", name1);
                                        intent.putExtra("pintado2", painted2);
                                        // Level below 10, first arrival, "invertir" mode: names
                                        // swapped and painted1 extended.
                                        intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name2);
                                        intent.putExtra("nombre2", name1);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                } else {
                                    for (int i = 0; i < painted1Length; i++) {
                                        if (painted1.charAt(i) == nextText) {
                                            matchedLevel = nextLevel;
                                            break;
                                        }
                                    }
                                    if (matchedLevel != nextLevel) {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                        intent.putExtra("pintado2", painted2);
                                        intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    } else {
                                        Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                        intent.putExtra("nivel", nextLevel);
                                        intent.putExtra("key", attemptCount);
                                        intent.putExtra("next", "true");
                                        intent.putExtra("nombre1", name1);
                                        intent.putExtra("nombre2", name2);
                                        intent.putExtra("pintado", painted1);
                                        intent.putExtra("pintado2", painted2);
                                        startActivity(intent);
                                        overridePendingTransition(0, 0);
                                    }
                                }
                            }
                        }
                    } else {
                        // Below the threshold the counter is raised first, so the incremented
                        // value travels under "key" with the next level.
                        attemptCount++;

                        // Same level-to-digit lookup as the two branches above; only the counter
                        // handling differs.
                        int nextLevel = level + 1;
                        if (nextLevel >= 10 && nextLevel <= 15) {
                            int nextChar = nextLevel % 10 + 1;
                            char nextText = String.valueOf(nextChar).charAt(0);

                            if (mode.equals("invertir")) {
                                for (int i = 0; i < painted2Length; i++) {
                                    if (painted2.charAt(i) == nextText) {
                                        matchedLevel = nextLevel;
                                        break;
                                    }
                                }
                                // Digit not yet in painted2: it is appended in the Intent, and the
                                // names are swapped because this branch is in "invertir" mode.
                                if (matchedLevel != nextLevel) {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre1", name2);
                                    intent.putExtra("nombre2", name1);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2 + String.valueOf(nextChar));
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name2);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name1);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            } else {
                                for (int i = 0; i < painted2Length; i++) {
                                    if (painted2.charAt(i) == nextText) {
                                        matchedLevel = nextLevel;
                                        break;
                                    }
                                }
                                if (matchedLevel != nextLevel) {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name1);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name2);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2 + String.valueOf(nextChar));
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name1);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name2);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            }
                        } else if (nextLevel >= 10) {
                            // The counter has already been raised here, even though nothing is
                            // started after level 15.
                            return;
                        } else {
                            char nextText = String.valueOf(nextLevel).charAt(0);
                            if (mode.equals("invertir")) {
                                for (int i = 0; i < painted1Length; i++) {
                                    if (painted1.charAt(i) == nextText) {
                                        matchedLevel = nextLevel;
                                        break;
                                    }
                                }
                                if (matchedLevel != nextLevel) {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name2);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name1);
                                    intent.putExtra("pintado2", painted2);
                                    // First arrival at a level below 10 in "invertir" mode:
                                    // painted1 gains the digit of nextLevel.
                                    intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name2);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("nombre2", name1);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            } else {
                                for (int i = 0; i < painted1Length; i++) {
                                    if (painted1.charAt(i) == nextText) {
                                        matchedLevel = nextLevel;
                                        break;
                                    }
                                }
                                if (matchedLevel != nextLevel) {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name1);
                                    intent.putExtra("nombre2", name2);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("pintado2", painted2);
                                    // Same append for "inicio" mode, with names kept in order.
                                    intent.putExtra("pintado", painted1 + String.valueOf(nextLevel));
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                } else {
                                    Intent intent = new Intent(MainActivity.this, MainActivity.class);
                                    intent.putExtra("nivel", nextLevel);
                                    intent.putExtra("next", "true");
                                    intent.putExtra("nombre1", name1);
                                    intent.putExtra("nombre2", name2);
                                    intent.putExtra("pintado", painted1);
                                    intent.putExtra("key", attemptCount);
                                    intent.putExtra("pintado2", painted2);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            }
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        // Returns to the main layout without starting a new activity. It shows levelsLayout, hides
        // levels, results and content, and dismisses the dialog. It is the only button here that
        // dismisses the dialog. It still needs a connection and still counts toward the ad cycle.
        cardList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();

                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));

                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;

                                    // This instance keeps its finished round state. Choosing a
                                    // card from the grid starts a new instance through openLevel
                                    // or openSecondLevel, so that state is not played again.
                                    levelsLayout.setVisibility(View.VISIBLE);
                                    namesLayout.setVisibility(View.GONE);
                                    questionsLayout.setVisibility(View.GONE);
                                    instructionsLayout.setVisibility(View.GONE);
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // Ad not ready: the counter is cleared and the grid returns at once.
                            attemptCount = 0;
                            levelsLayout.setVisibility(View.VISIBLE);
                            namesLayout.setVisibility(View.GONE);
                            questionsLayout.setVisibility(View.GONE);
                            instructionsLayout.setVisibility(View.GONE);
                            dialog.dismiss();
                        }
                    } else {
                        attemptCount++;

                        levelsLayout.setVisibility(View.VISIBLE);
                        namesLayout.setVisibility(View.GONE);
                        questionsLayout.setVisibility(View.GONE);
                        instructionsLayout.setVisibility(View.GONE);
                        dialog.dismiss();
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();

                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        // correctCount counts second-pass matches and wrongCount counts misses, so together they
        // equal the second-pass taps handled by markCorrect and markIncorrect.
        winLabel.setText(String.valueOf(correctCount));
        loseLabel.setText(String.valueOf(wrongCount));

        // Worked example: 7 matches and 3 misses give 7.0 / 10.0 = 0.7, so percentage is 70.0 and
        // progressValue is 70. If both counts are 0 the division is 0.0 / 0.0, which is NaN in
        // Java, and Math.round then returns 0.
        double ratio = (double) correctCount / (double) (correctCount + wrongCount);
        percentage = ratio * 100.0;
        final int progressValue = (int) Math.round(percentage);

        // The animation runs on a separate thread, not the UI thread. It is given this activity,
        // the rounded value, percentText and progressBar.
        progressThread = new Thread(new MainScoreAnimator(MainActivity.this, progressValue, percentText, progressBar));
        progressThread.start();

        // The swap to the result list waits 20 ms per percentage point plus 500 ms: 70 gives 1900
        // ms, 100 gives 2500 ms and 0 gives 500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutPercent.setVisibility(View.GONE);
                layoutResultsScroll.setVisibility(View.VISIBLE);
            }
        }, progressValue * 20 + 500);

        // After setCancelable(false) the back key and outside taps cannot close the dialog, so the
        // user leaves it only through its three buttons.
        dialog.show();
        dialog.setCancelable(false);
        // The window's own background is made transparent, so only what R.layout.dialog draws
        // appears, not a default dialog frame.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * First-pass step: counts the pick, then shows the question after the current one.
     * questionIndex is pre-incremented before it is read. At index 3, after three earlier picks,
     * the counter moves from 3/10 to 4/10 and questions.get(4) is shown. Callers use it only below
     * the last index and call startSecondRound on the last question, so get stays in range. There
     * is no delay and no colouring because the first player's pick is not judged.
     */
    public void nextQuestion() {
        countText.setText(String.valueOf(++answeredCount) + "/10");
        questionText.setText(questions.get(++questionIndex).text);
        answer1Text.setText(questions.get(questionIndex).answer1);
        answer2Text.setText(questions.get(questionIndex).answer2);
        answer3Text.setText(questions.get(questionIndex).answer3);
        answer4Text.setText(questions.get(questionIndex).answer4);
    }

    /**
     * Second-pass miss: counts the tap and the miss, paints the tapped card with the miss colour,
     * disables all four cards, and schedules the follow-up 1000 ms later. On the last question it
     * opens the results. Otherwise it moves to the next question and resets all four cards,
     * because the caller paints the first player's card with the match colour right after this
     * returns.
     */
    public void markIncorrect(final CardView cardView, final TextView textView) {
        countText.setText(String.valueOf(++answeredCount) + "/10");
        ++wrongCount;

        cardView.setCardBackgroundColor(Color.parseColor("#ee3f46"));
        textView.setTextColor(Color.parseColor("#ffffff"));

        cardOptionOne.setEnabled(false);
        cardOptionTwo.setEnabled(false);
        cardOptionThree.setEnabled(false);
        cardOptionFour.setEnabled(false);

        // On the last question the colours stay as painted, so the miss and the first player's
        // answer remain on screen while the dialog opens.
        if (questionIndex == questions.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    showResults();
                }
            }, 1000);
        } else if (questionIndex < questions.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // The increment happens when the Runnable runs, one second after the tap, so
                    // questionIndex still points at the answered question in the meantime.
                    if (++questionIndex < questions.size()) {
                        questionText.setText(questions.get(questionIndex).text);
                        answer1Text.setText(questions.get(questionIndex).answer1);
                        answer2Text.setText(questions.get(questionIndex).answer2);
                        answer3Text.setText(questions.get(questionIndex).answer3);
                        answer4Text.setText(questions.get(questionIndex).answer4);
                    }
                    // Default text and card colours are restored on all four cards. This undoes
                    // both the miss colour and the highlight of the first player's pick.
                    answer1Text.setTextColor(Color.parseColor("#4A4A4A"));
                    answer2Text.setTextColor(Color.parseColor("#4A4A4A"));
                    answer3Text.setTextColor(Color.parseColor("#4A4A4A"));
                    answer4Text.setTextColor(Color.parseColor("#4A4A4A"));

                    cardOptionOne.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    cardOptionTwo.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    cardOptionThree.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    cardOptionFour.setCardBackgroundColor(Color.parseColor("#ffffff"));

                    cardOptionOne.setEnabled(true);
                    cardOptionTwo.setEnabled(true);
                    cardOptionThree.setEnabled(true);
                    cardOptionFour.setEnabled(true);
                }
            }, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        CM = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = CM.getActiveNetworkInfo();
        //fetching inflater from main layout
        layoutInflater = getLayoutInflater();
        //fetching layout from toast xml
        toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
        // Offline test first; the connected cases follow, with the same ad threshold of 2 as the
        // navigation buttons.
        if ((networkInfo == null) || (!networkInfo.isConnected()) || (!networkInfo.isAvailable())) {
            if (toastAllowed) {
                Toast toast = new Toast(getBaseContext());
                toast.setView(toastView);
                toast.show();
                toastAllowed = false;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        toastAllowed = true;
                    }
                }, 2000);
            }
        } else if (attemptCount >= 2) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdClosed() {
                        AdUtils.loadAd(interstitialAd);

                        attemptCount = 0;
                        // HomeActivity is started on top without finishing this activity, so this
                        // instance stays on the back stack.
                        if (namesLayout.getVisibility() == View.VISIBLE) {
                            //starting home activity
                            Intent i = new Intent(MainActivity.this, HomeActivity.class);
                            // attemptCount was just reset, so HomeActivity receives 0 under "key".
                            i.putExtra("key", attemptCount);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                        } else if (levelsLayout.getVisibility() == View.VISIBLE) {
                            //starting home activity
                            Intent i = new Intent(MainActivity.this, HomeActivity.class);
                            i.putExtra("key", attemptCount);
                            startActivity(i);
                            overridePendingTransition(0, 0);
                        }
                    }
                });
            } else {
                // Ad not ready: the counter is cleared and the screen check runs during this
                // press.
                attemptCount = 0;
                if (namesLayout.getVisibility() == View.VISIBLE) {
                    //starting home activity
                    Intent i = new Intent(this, HomeActivity.class);
                    i.putExtra("key", attemptCount);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                } else if (levelsLayout.getVisibility() == View.VISIBLE) {
                    //starting home activity
                    Intent i = new Intent(this, HomeActivity.class);
                    i.putExtra("key", attemptCount);
                    startActivity(i);
                    overridePendingTransition(0, 0);
                }
            }
        } else {
            // Raised before the Intent is built. On the rules or question screen the increment
            // still happens even though nothing is started.
            attemptCount++;
            if (namesLayout.getVisibility() == View.VISIBLE) {
                //starting home activity
                Intent i = new Intent(this, HomeActivity.class);
                // Sends the raised value under "key", the same extra name this activity reads in
                // onCreate.
                i.putExtra("key", attemptCount);
                startActivity(i);
                overridePendingTransition(0, 0);
            } else if (levelsLayout.getVisibility() == View.VISIBLE) {
                //starting home activity
                Intent i = new Intent(this, HomeActivity.class);
                i.putExtra("key", attemptCount);
                startActivity(i);
                overridePendingTransition(0, 0);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Rotation is locked, so an orientation change cannot recreate the activity and lose the
        // round fields, none of which are written to savedInstanceState.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Quitar la barra de estado
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Carga el diseño de la interfaz
        setContentView(R.layout.activity_main);

        // Recibir intent
        Bundle reciever = getIntent().getExtras();
        // Without extras the counter keeps its initial 0. With extras but no "key", getInt also
        // returns 0.
        if (reciever != null) {
            attemptCount = reciever.getInt("key");
        }

        // AdMob InterstitialAd API
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inter_lorreza));
        // The first load starts here; each onAdClosed callback in this class requests the next
        // one.
        AdUtils.loadAd(interstitialAd);
        // This callback only calls AdUtils.loadAd again. The click handlers below each pass their
        // own callback to setAdListener(), which makes the same call before switching screens.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdUtils.loadAd(interstitialAd);
            }
        });

        // Google Mobile Ads API
        AdView mAdView0 = findViewById(R.id.adView0);
        AdRequest adRequest0 = new AdRequest.Builder().build();
        // The banner in adView0 is requested once per instance. Each level change starts a new
        // instance, so it is requested again on each level screen.
        mAdView0.loadAd(adRequest0);

        // Inicializar variables con el valor de los extras
        if (getIntent().getExtras() != null) {
            // Read only when extras exist. A launch with no extras leaves name1 and name2 null and
            // mode at "inicio", which shows the names screen. With extras but no names, both
            // become empty strings.
            name1 = getIntent().getExtras().getString("nombre1", "");
            name2 = getIntent().getExtras().getString("nombre2", "");
            mode = getIntent().getExtras().getString("verificar", "inicio");
        }
        if (getIntent().getExtras() != null) {
            // The "0" defaults keep both strings non-empty, and '0' matches no level card in
            // initViews. level defaults to 1 when "nivel" is missing.
            painted1 = getIntent().getExtras().getString("pintado", "0");
            painted2 = getIntent().getExtras().getString("pintado2", "0");
            nextState = getIntent().getExtras().getString("next", "false");
            level = getIntent().getExtras().getInt("nivel", 1);
        }

        //Linear Layouts
        namesLayout = findViewById(R.id.linear_nombres);
        // Every screen change in this class sets the visibility of these four; the comments below
        // refer to them by id.
        instructionsLayout = findViewById(R.id.linear_indicaciones);
        questionsLayout = findViewById(R.id.linear_preguntas);
        levelsLayout = findViewById(R.id.linear_niveles);

        // Three entry cases. A "next" value other than "false", sent by car_next and the level
        // cards, opens the rules screen. "next" = "false" in "inicio" mode opens the names screen.
        // "next" = "false" in any other mode, as car_reset sends it, also opens the rules screen.
        if (!nextState.equals("false")) {
            namesLayout.setVisibility(View.GONE);
            instructionsLayout.setVisibility(View.VISIBLE);
            questionsLayout.setVisibility(View.GONE);
            levelsLayout.setVisibility(View.GONE);
        } else {
            if (mode.equals("inicio")) {
                namesLayout.setVisibility(View.VISIBLE);
                levelsLayout.setVisibility(View.GONE);
                instructionsLayout.setVisibility(View.GONE);
            } else {
                namesLayout.setVisibility(View.GONE);
                levelsLayout.setVisibility(View.GONE);
                instructionsLayout.setVisibility(View.VISIBLE);
            }
            // questionsLayout is hidden in both sub-cases, so questions appear only after
            // car_okcondiciones.
            questionsLayout.setVisibility(View.GONE);
        }

        //Contador de preguntas
        countText = findViewById(R.id.txt_contador);

        //Preparar las preguntas y las respuestas
        questions = new ArrayList<>();
        answersFirst = new ArrayList<>();
        answersSecond = new ArrayList<>();
        // Each level takes ten consecutive string resources: level n uses q(10n - 9) to q(10n), so
        // level 4 uses q31 to q40. There is no default branch. A level outside 1 to 15 leaves
        // questions empty, and questions.get(0) further down then throws
        // IndexOutOfBoundsException.
        switch (level) {
            // Each Question is built from its text and four answers in the order answer1 to
            // answer4, which is the order of rep1 to rep4 and of the cards car1 to car4.
            case 1: questions.add(new Question(getString(R.string.q1),getString(R.string.q1r1),getString(R.string.q1r2),getString(R.string.q1r3),getString(R.string.q1r4)));
                questions.add(new Question(getString(R.string.q2),getString(R.string.q2r1),getString(R.string.q2r2),getString(R.string.q2r3),getString(R.string.q2r4)));
                questions.add(new Question(getString(R.string.q3),getString(R.string.q3r1),getString(R.string.q3r2),getString(R.string.q3r3),getString(R.string.q3r4)));
                questions.add(new Question(getString(R.string.q4),getString(R.string.q4r1),getString(R.string.q4r2),getString(R.string.q4r3),getString(R.string.q4r4)));
                questions.add(new Question(getString(R.string.q5),getString(R.string.q5r1),getString(R.string.q5r2),getString(R.string.q5r3),getString(R.string.q5r4)));
                questions.add(new Question(getString(R.string.q6),getString(R.string.q6r1),getString(R.string.q6r2),getString(R.string.q6r3),getString(R.string.q6r4)));
                questions.add(new Question(getString(R.string.q7),getString(R.string.q7r1),getString(R.string.q7r2),getString(R.string.q7r3),getString(R.string.q7r4)));
                questions.add(new Question(getString(R.string.q8),getString(R.string.q8r1),getString(R.string.q8r2),getString(R.string.q8r3),getString(R.string.q8r4)));
                questions.add(new Question(getString(R.string.q9),getString(R.string.q9r1),getString(R.string.q9r2),getString(R.string.q9r3),getString(R.string.q9r4)));
                questions.add(new Question(getString(R.string.q10),getString(R.string.q10r1),getString(R.string.q10r2),getString(R.string.q10r3),getString(R.string.q10r4)));
                break;
            case 2: questions.add(new Question(getString(R.string.q11),getString(R.string.q11r1),getString(R.string.q11r2),getString(R.string.q11r3),getString(R.string.q11r4)));
                questions.add(new Question(getString(R.string.q12),getString(R.string.q12r1),getString(R.string.q12r2),getString(R.string.q12r3),getString(R.string.q12r4)));
                questions.add(new Question(getString(R.string.q13),getString(R.string.q13r1),getString(R.string.q13r2),getString(R.string.q13r3),getString(R.string.q13r4)));
                questions.add(new Question(getString(R.string.q14),getString(R.string.q14r1),getString(R.string.q14r2),getString(R.string.q14r3),getString(R.string.q14r4)));
                questions.add(new Question(getString(R.string.q15),getString(R.string.q15r1),getString(R.string.q15r2),getString(R.string.q15r3),getString(R.string.q15r4)));
                questions.add(new Question(getString(R.string.q16),getString(R.string.q16r1),getString(R.string.q16r2),getString(R.string.q16r3),getString(R.string.q16r4)));
                questions.add(new Question(getString(R.string.q17),getString(R.string.q17r1),getString(R.string.q17r2),getString(R.string.q17r3),getString(R.string.q17r4)));
                questions.add(new Question(getString(R.string.q18),getString(R.string.q18r1),getString(R.string.q18r2),getString(R.string.q18r3),getString(R.string.q18r4)));
                questions.add(new Question(getString(R.string.q19),getString(R.string.q19r1),getString(R.string.q19r2),getString(R.string.q19r3),getString(R.string.q19r4)));
                questions.add(new Question(getString(R.string.q20),getString(R.string.q20r1),getString(R.string.q20r2),getString(R.string.q20r3),getString(R.string.q20r4)));
                break;
            case 3: questions.add(new Question(getString(R.string.q21),getString(R.string.q21r1),getString(R.string.q21r2),getString(R.string.q21r3),getString(R.string.q21r4)));
                questions.add(new Question(getString(R.string.q22),getString(R.string.q22r1),getString(R.string.q22r2),getString(R.string.q22r3),getString(R.string.q22r4)));
                questions.add(new Question(getString(R.string.q23),getString(R.string.q23r1),getString(R.string.q23r2),getString(R.string.q23r3),getString(R.string.q23r4)));
                questions.add(new Question(getString(R.string.q24),getString(R.string.q24r1),getString(R.string.q24r2),getString(R.string.q24r3),getString(R.string.q24r4)));
                questions.add(new Question(getString(R.string.q25),getString(R.string.q25r1),getString(R.string.q25r2),getString(R.string.q25r3),getString(R.string.q25r4)));
                questions.add(new Question(getString(R.string.q26),getString(R.string.q26r1),getString(R.string.q26r2),getString(R.string.q26r3),getString(R.string.q26r4)));
                questions.add(new Question(getString(R.string.q27),getString(R.string.q27r1),getString(R.string.q27r2),getString(R.string.q27r3),getString(R.string.q27r4)));
                questions.add(new Question(getString(R.string.q28),getString(R.string.q28r1),getString(R.string.q28r2),getString(R.string.q28r3),getString(R.string.q28r4)));
                questions.add(new Question(getString(R.string.q29),getString(R.string.q29r1),getString(R.string.q29r2),getString(R.string.q29r3),getString(R.string.q29r4)));
                questions.add(new Question(getString(R.string.q30),getString(R.string.q30r1),getString(R.string.q30r2),getString(R.string.q30r3),getString(R.string.q30r4)));
                break;
            case 4: questions.add(new Question(getString(R.string.q31),getString(R.string.q31r1),getString(R.string.q31r2),getString(R.string.q31r3),getString(R.string.q31r4)));
                questions.add(new Question(getString(R.string.q32),getString(R.string.q32r1),getString(R.string.q32r2),getString(R.string.q32r3),getString(R.string.q32r4)));
                questions.add(new Question(getString(R.string.q33),getString(R.string.q33r1),getString(R.string.q33r2),getString(R.string.q33r3),getString(R.string.q33r4)));
                questions.add(new Question(getString(R.string.q34),getString(R.string.q34r1),getString(R.string.q34r2),getString(R.string.q34r3),getString(R.string.q34r4)));
                questions.add(new Question(getString(R.string.q35),getString(R.string.q35r1),getString(R.string.q35r2),getString(R.string.q35r3),getString(R.string.q35r4)));
                questions.add(new Question(getString(R.string.q36),getString(R.string.q36r1),getString(R.string.q36r2),getString(R.string.q36r3),getString(R.string.q36r4)));
                questions.add(new Question(getString(R.string.q37),getString(R.string.q37r1),getString(R.string.q37r2),getString(R.string.q37r3),getString(R.string.q37r4)));
                questions.add(new Question(getString(R.string.q38),getString(R.string.q38r1),getString(R.string.q38r2),getString(R.string.q38r3),getString(R.string.q38r4)));
                questions.add(new Question(getString(R.string.q39),getString(R.string.q39r1),getString(R.string.q39r2),getString(R.string.q39r3),getString(R.string.q39r4)));
                questions.add(new Question(getString(R.string.q40),getString(R.string.q40r1),getString(R.string.q40r2),getString(R.string.q40r3),getString(R.string.q40r4)));
                break;
            case 5: questions.add(new Question(getString(R.string.q41),getString(R.string.q41r1),getString(R.string.q41r2),getString(R.string.q41r3),getString(R.string.q41r4)));
                questions.add(new Question(getString(R.string.q42),getString(R.string.q42r1),getString(R.string.q42r2),getString(R.string.q42r3),getString(R.string.q42r4)));
                questions.add(new Question(getString(R.string.q43),getString(R.string.q43r1),getString(R.string.q43r2),getString(R.string.q43r3),getString(R.string.q43r4)));
                questions.add(new Question(getString(R.string.q44),getString(R.string.q44r1),getString(R.string.q44r2),getString(R.string.q44r3),getString(R.string.q44r4)));
                questions.add(new Question(getString(R.string.q45),getString(R.string.q45r1),getString(R.string.q45r2),getString(R.string.q45r3),getString(R.string.q45r4)));
                questions.add(new Question(getString(R.string.q46),getString(R.string.q46r1),getString(R.string.q46r2),getString(R.string.q46r3),getString(R.string.q46r4)));
                questions.add(new Question(getString(R.string.q47),getString(R.string.q47r1),getString(R.string.q47r2),getString(R.string.q47r3),getString(R.string.q47r4)));
                questions.add(new Question(getString(R.string.q48),getString(R.string.q48r1),getString(R.string.q48r2),getString(R.string.q48r3),getString(R.string.q48r4)));
                questions.add(new Question(getString(R.string.q49),getString(R.string.q49r1),getString(R.string.q49r2),getString(R.string.q49r3),getString(R.string.q49r4)));
                questions.add(new Question(getString(R.string.q50),getString(R.string.q50r1),getString(R.string.q50r2),getString(R.string.q50r3),getString(R.string.q50r4)));
                break;
            case 6: questions.add(new Question(getString(R.string.q51),getString(R.string.q51r1),getString(R.string.q51r2),getString(R.string.q51r3),getString(R.string.q51r4)));
                questions.add(new Question(getString(R.string.q52),getString(R.string.q52r1),getString(R.string.q52r2),getString(R.string.q52r3),getString(R.string.q52r4)));
                questions.add(new Question(getString(R.string.q53),getString(R.string.q53r1),getString(R.string.q53r2),getString(R.string.q53r3),getString(R.string.q53r4)));
                questions.add(new Question(getString(R.string.q54),getString(R.string.q54r1),getString(R.string.q54r2),getString(R.string.q54r3),getString(R.string.q54r4)));
                questions.add(new Question(getString(R.string.q55),getString(R.string.q55r1),getString(R.string.q55r2),getString(R.string.q55r3),getString(R.string.q55r4)));
                questions.add(new Question(getString(R.string.q56),getString(R.string.q56r1),getString(R.string.q56r2),getString(R.string.q56r3),getString(R.string.q56r4)));
                questions.add(new Question(getString(R.string.q57),getString(R.string.q57r1),getString(R.string.q57r2),getString(R.string.q57r3),getString(R.string.q57r4)));
                questions.add(new Question(getString(R.string.q58),getString(R.string.q58r1),getString(R.string.q58r2),getString(R.string.q58r3),getString(R.string.q58r4)));
                questions.add(new Question(getString(R.string.q59),getString(R.string.q59r1),getString(R.string.q59r2),getString(R.string.q59r3),getString(R.string.q59r4)));
                questions.add(new Question(getString(R.string.q60),getString(R.string.q60r1),getString(R.string.q60r2),getString(R.string.q60r3),getString(R.string.q60r4)));
                break;
            case 7: questions.add(new Question(getString(R.string.q61),getString(R.string.q61r1),getString(R.string.q61r2),getString(R.string.q61r3),getString(R.string.q61r4)));
                questions.add(new Question(getString(R.string.q62),getString(R.string.q62r1),getString(R.string.q62r2),getString(R.string.q62r3),getString(R.string.q62r4)));
                questions.add(new Question(getString(R.string.q63),getString(R.string.q63r1),getString(R.string.q63r2),getString(R.string.q63r3),getString(R.string.q63r4)));
                questions.add(new Question(getString(R.string.q64),getString(R.string.q64r1),getString(R.string.q64r2),getString(R.string.q64r3),getString(R.string.q64r4)));
                questions.add(new Question(getString(R.string.q65),getString(R.string.q65r1),getString(R.string.q65r2),getString(R.string.q65r3),getString(R.string.q65r4)));
                questions.add(new Question(getString(R.string.q66),getString(R.string.q66r1),getString(R.string.q66r2),getString(R.string.q66r3),getString(R.string.q66r4)));
                questions.add(new Question(getString(R.string.q67),getString(R.string.q67r1),getString(R.string.q67r2),getString(R.string.q67r3),getString(R.string.q67r4)));
                questions.add(new Question(getString(R.string.q68),getString(R.string.q68r1),getString(R.string.q68r2),getString(R.string.q68r3),getString(R.string.q68r4)));
                questions.add(new Question(getString(R.string.q69),getString(R.string.q69r1),getString(R.string.q69r2),getString(R.string.q69r3),getString(R.string.q69r4)));
                questions.add(new Question(getString(R.string.q70),getString(R.string.q70r1),getString(R.string.q70r2),getString(R.string.q70r3),getString(R.string.q70r4)));
                break;
            case 8: questions.add(new Question(getString(R.string.q71),getString(R.string.q71r1),getString(R.string.q71r2),getString(R.string.q71r3),getString(R.string.q71r4)));
                questions.add(new Question(getString(R.string.q72),getString(R.string.q72r1),getString(R.string.q72r2),getString(R.string.q72r3),getString(R.string.q72r4)));
                questions.add(new Question(getString(R.string.q73),getString(R.string.q73r1),getString(R.string.q73r2),getString(R.string.q73r3),getString(R.string.q73r4)));
                questions.add(new Question(getString(R.string.q74),getString(R.string.q74r1),getString(R.string.q74r2),getString(R.string.q74r3),getString(R.string.q74r4)));
                questions.add(new Question(getString(R.string.q75),getString(R.string.q75r1),getString(R.string.q75r2),getString(R.string.q75r3),getString(R.string.q75r4)));
                questions.add(new Question(getString(R.string.q76),getString(R.string.q76r1),getString(R.string.q76r2),getString(R.string.q76r3),getString(R.string.q76r4)));
                questions.add(new Question(getString(R.string.q77),getString(R.string.q77r1),getString(R.string.q77r2),getString(R.string.q77r3),getString(R.string.q77r4)));
                questions.add(new Question(getString(R.string.q78),getString(R.string.q78r1),getString(R.string.q78r2),getString(R.string.q78r3),getString(R.string.q78r4)));
                questions.add(new Question(getString(R.string.q79),getString(R.string.q79r1),getString(R.string.q79r2),getString(R.string.q79r3),getString(R.string.q79r4)));
                questions.add(new Question(getString(R.string.q80),getString(R.string.q80r1),getString(R.string.q80r2),getString(R.string.q80r3),getString(R.string.q80r4)));
                break;
            case 9: questions.add(new Question(getString(R.string.q81),getString(R.string.q81r1),getString(R.string.q81r2),getString(R.string.q81r3),getString(R.string.q81r4)));
                questions.add(new Question(getString(R.string.q82),getString(R.string.q82r1),getString(R.string.q82r2),getString(R.string.q82r3),getString(R.string.q82r4)));
                questions.add(new Question(getString(R.string.q83),getString(R.string.q83r1),getString(R.string.q83r2),getString(R.string.q83r3),getString(R.string.q83r4)));
                questions.add(new Question(getString(R.string.q84),getString(R.string.q84r1),getString(R.string.q84r2),getString(R.string.q84r3),getString(R.string.q84r4)));
                questions.add(new Question(getString(R.string.q85),getString(R.string.q85r1),getString(R.string.q85r2),getString(R.string.q85r3),getString(R.string.q85r4)));
                questions.add(new Question(getString(R.string.q86),getString(R.string.q86r1),getString(R.string.q86r2),getString(R.string.q86r3),getString(R.string.q86r4)));
                questions.add(new Question(getString(R.string.q87),getString(R.string.q87r1),getString(R.string.q87r2),getString(R.string.q87r3),getString(R.string.q87r4)));
                questions.add(new Question(getString(R.string.q88),getString(R.string.q88r1),getString(R.string.q88r2),getString(R.string.q88r3),getString(R.string.q88r4)));
                questions.add(new Question(getString(R.string.q89),getString(R.string.q89r1),getString(R.string.q89r2),getString(R.string.q89r3),getString(R.string.q89r4)));
                questions.add(new Question(getString(R.string.q90),getString(R.string.q90r1),getString(R.string.q90r2),getString(R.string.q90r3),getString(R.string.q90r4)));
                break;
            // Level 10 is the first level recorded in painted2 rather than painted1; its questions
            // are q91 to q100.
            case 10: questions.add(new Question(getString(R.string.q91),getString(R.string.q91r1),getString(R.string.q91r2),getString(R.string.q91r3),getString(R.string.q91r4)));
                questions.add(new Question(getString(R.string.q92),getString(R.string.q92r1),getString(R.string.q92r2),getString(R.string.q92r3),getString(R.string.q92r4)));
                questions.add(new Question(getString(R.string.q93),getString(R.string.q93r1),getString(R.string.q93r2),getString(R.string.q93r3),getString(R.string.q93r4)));
                questions.add(new Question(getString(R.string.q94),getString(R.string.q94r1),getString(R.string.q94r2),getString(R.string.q94r3),getString(R.string.q94r4)));
                questions.add(new Question(getString(R.string.q95),getString(R.string.q95r1),getString(R.string.q95r2),getString(R.string.q95r3),getString(R.string.q95r4)));
                questions.add(new Question(getString(R.string.q96),getString(R.string.q96r1),getString(R.string.q96r2),getString(R.string.q96r3),getString(R.string.q96r4)));
                questions.add(new Question(getString(R.string.q97),getString(R.string.q97r1),getString(R.string.q97r2),getString(R.string.q97r3),getString(R.string.q97r4)));
                questions.add(new Question(getString(R.string.q98),getString(R.string.q98r1),getString(R.string.q98r2),getString(R.string.q98r3),getString(R.string.q98r4)));
                questions.add(new Question(getString(R.string.q99),getString(R.string.q99r1),getString(R.string.q99r2),getString(R.string.q99r3),getString(R.string.q99r4)));
                questions.add(new Question(getString(R.string.q100),getString(R.string.q100r1),getString(R.string.q100r2),getString(R.string.q100r3),getString(R.string.q100r4)));
                break;
            case 11: questions.add(new Question(getString(R.string.q101),getString(R.string.q101r1),getString(R.string.q101r2),getString(R.string.q101r3),getString(R.string.q101r4)));
                questions.add(new Question(getString(R.string.q102),getString(R.string.q102r1),getString(R.string.q102r2),getString(R.string.q102r3),getString(R.string.q102r4)));
                questions.add(new Question(getString(R.string.q103),getString(R.string.q103r1),getString(R.string.q103r2),getString(R.string.q103r3),getString(R.string.q103r4)));
                questions.add(new Question(getString(R.string.q104),getString(R.string.q104r1),getString(R.string.q104r2),getString(R.string.q104r3),getString(R.string.q104r4)));
                questions.add(new Question(getString(R.string.q105),getString(R.string.q105r1),getString(R.string.q105r2),getString(R.string.q105r3),getString(R.string.q105r4)));
                questions.add(new Question(getString(R.string.q106),getString(R.string.q106r1),getString(R.string.q106r2),getString(R.string.q106r3),getString(R.string.q106r4)));
                questions.add(new Question(getString(R.string.q107),getString(R.string.q107r1),getString(R.string.q107r2),getString(R.string.q107r3),getString(R.string.q107r4)));
                questions.add(new Question(getString(R.string.q108),getString(R.string.q108r1),getString(R.string.q108r2),getString(R.string.q108r3),getString(R.string.q108r4)));
                questions.add(new Question(getString(R.string.q109),getString(R.string.q109r1),getString(R.string.q109r2),getString(R.string.q109r3),getString(R.string.q109r4)));
                questions.add(new Question(getString(R.string.q110),getString(R.string.q110r1),getString(R.string.q110r2),getString(R.string.q110r3),getString(R.string.q110r4)));
                break;
            case 12: questions.add(new Question(getString(R.string.q111),getString(R.string.q111r1),getString(R.string.q111r2),getString(R.string.q111r3),getString(R.string.q111r4)));
                questions.add(new Question(getString(R.string.q112),getString(R.string.q112r1),getString(R.string.q112r2),getString(R.string.q112r3),getString(R.string.q112r4)));
                questions.add(new Question(getString(R.string.q113),getString(R.string.q113r1),getString(R.string.q113r2),getString(R.string.q113r3),getString(R.string.q113r4)));
                questions.add(new Question(getString(R.string.q114),getString(R.string.q114r1),getString(R.string.q114r2),getString(R.string.q114r3),getString(R.string.q114r4)));
                questions.add(new Question(getString(R.string.q115),getString(R.string.q115r1),getString(R.string.q115r2),getString(R.string.q115r3),getString(R.string.q115r4)));
                questions.add(new Question(getString(R.string.q116),getString(R.string.q116r1),getString(R.string.q116r2),getString(R.string.q116r3),getString(R.string.q116r4)));
                questions.add(new Question(getString(R.string.q117),getString(R.string.q117r1),getString(R.string.q117r2),getString(R.string.q117r3),getString(R.string.q117r4)));
                questions.add(new Question(getString(R.string.q118),getString(R.string.q118r1),getString(R.string.q118r2),getString(R.string.q118r3),getString(R.string.q118r4)));
                questions.add(new Question(getString(R.string.q119),getString(R.string.q119r1),getString(R.string.q119r2),getString(R.string.q119r3),getString(R.string.q119r4)));
                questions.add(new Question(getString(R.string.q120),getString(R.string.q120r1),getString(R.string.q120r2),getString(R.string.q120r3),getString(R.string.q120r4)));
                break;
            case 13: questions.add(new Question(getString(R.string.q121),getString(R.string.q121r1),getString(R.string.q121r2),getString(R.string.q121r3),getString(R.string.q121r4)));
                questions.add(new Question(getString(R.string.q122),getString(R.string.q122r1),getString(R.string.q122r2),getString(R.string.q122r3),getString(R.string.q122r4)));
                questions.add(new Question(getString(R.string.q123),getString(R.string.q123r1),getString(R.string.q123r2),getString(R.string.q123r3),getString(R.string.q123r4)));
                questions.add(new Question(getString(R.string.q124),getString(R.string.q124r1),getString(R.string.q124r2),getString(R.string.q124r3),getString(R.string.q124r4)));
                questions.add(new Question(getString(R.string.q125),getString(R.string.q125r1),getString(R.string.q125r2),getString(R.string.q125r3),getString(R.string.q125r4)));
                questions.add(new Question(getString(R.string.q126),getString(R.string.q126r1),getString(R.string.q126r2),getString(R.string.q126r3),getString(R.string.q126r4)));
                questions.add(new Question(getString(R.string.q127),getString(R.string.q127r1),getString(R.string.q127r2),getString(R.string.q127r3),getString(R.string.q127r4)));
                questions.add(new Question(getString(R.string.q128),getString(R.string.q128r1),getString(R.string.q128r2),getString(R.string.q128r3),getString(R.string.q128r4)));
                questions.add(new Question(getString(R.string.q129),getString(R.string.q129r1),getString(R.string.q129r2),getString(R.string.q129r3),getString(R.string.q129r4)));
                questions.add(new Question(getString(R.string.q130),getString(R.string.q130r1),getString(R.string.q130r2),getString(R.string.q130r3),getString(R.string.q130r4)));
                break;
            case 14: questions.add(new Question(getString(R.string.q131),getString(R.string.q131r1),getString(R.string.q131r2),getString(R.string.q131r3),getString(R.string.q131r4)));
                questions.add(new Question(getString(R.string.q132),getString(R.string.q132r1),getString(R.string.q132r2),getString(R.string.q132r3),getString(R.string.q132r4)));
                questions.add(new Question(getString(R.string.q133),getString(R.string.q133r1),getString(R.string.q133r2),getString(R.string.q133r3),getString(R.string.q133r4)));
                questions.add(new Question(getString(R.string.q134),getString(R.string.q134r1),getString(R.string.q134r2),getString(R.string.q134r3),getString(R.string.q134r4)));
                questions.add(new Question(getString(R.string.q135),getString(R.string.q135r1),getString(R.string.q135r2),getString(R.string.q135r3),getString(R.string.q135r4)));
                questions.add(new Question(getString(R.string.q136),getString(R.string.q136r1),getString(R.string.q136r2),getString(R.string.q136r3),getString(R.string.q136r4)));
                questions.add(new Question(getString(R.string.q137),getString(R.string.q137r1),getString(R.string.q137r2),getString(R.string.q137r3),getString(R.string.q137r4)));
                questions.add(new Question(getString(R.string.q138),getString(R.string.q138r1),getString(R.string.q138r2),getString(R.string.q138r3),getString(R.string.q138r4)));
                questions.add(new Question(getString(R.string.q139),getString(R.string.q139r1),getString(R.string.q139r2),getString(R.string.q139r3),getString(R.string.q139r4)));
                questions.add(new Question(getString(R.string.q140),getString(R.string.q140r1),getString(R.string.q140r2),getString(R.string.q140r3),getString(R.string.q140r4)));
                break;
            // Level 15 is the last case and uses q141 to q150. car_next starts nothing after this
            // level.
            case 15: questions.add(new Question(getString(R.string.q141),getString(R.string.q141r1),getString(R.string.q141r2),getString(R.string.q141r3),getString(R.string.q141r4)));
                questions.add(new Question(getString(R.string.q142),getString(R.string.q142r1),getString(R.string.q142r2),getString(R.string.q142r3),getString(R.string.q142r4)));
                questions.add(new Question(getString(R.string.q143),getString(R.string.q143r1),getString(R.string.q143r2),getString(R.string.q143r3),getString(R.string.q143r4)));
                questions.add(new Question(getString(R.string.q144),getString(R.string.q144r1),getString(R.string.q144r2),getString(R.string.q144r3),getString(R.string.q144r4)));
                questions.add(new Question(getString(R.string.q145),getString(R.string.q145r1),getString(R.string.q145r2),getString(R.string.q145r3),getString(R.string.q145r4)));
                questions.add(new Question(getString(R.string.q146),getString(R.string.q146r1),getString(R.string.q146r2),getString(R.string.q146r3),getString(R.string.q146r4)));
                questions.add(new Question(getString(R.string.q147),getString(R.string.q147r1),getString(R.string.q147r2),getString(R.string.q147r3),getString(R.string.q147r4)));
                questions.add(new Question(getString(R.string.q148),getString(R.string.q148r1),getString(R.string.q148r2),getString(R.string.q148r3),getString(R.string.q148r4)));
                questions.add(new Question(getString(R.string.q149),getString(R.string.q149r1),getString(R.string.q149r2),getString(R.string.q149r3),getString(R.string.q149r4)));
                questions.add(new Question(getString(R.string.q150),getString(R.string.q150r1),getString(R.string.q150r2),getString(R.string.q150r3),getString(R.string.q150r4)));
                break;
        }

        //TextView de nombre del jugador
        playerNameText = findViewById(R.id.txt_nombre);

        //TextView de preguntas y respuestas
        questionText = findViewById(R.id.pregunta);
        answer1Text = findViewById(R.id.rep1);
        answer2Text = findViewById(R.id.rep2);
        answer3Text = findViewById(R.id.rep3);
        answer4Text = findViewById(R.id.rep4);

        //Primera pregunta
        questionText.setText(questions.get(0).text);
        answer1Text.setText(questions.get(0).answer1);
        answer2Text.setText(questions.get(0).answer2);
        answer3Text.setText(questions.get(0).answer3);
        answer4Text.setText(questions.get(0).answer4);

        //Cardviews de respuestas
        cardOptionOne = findViewById(R.id.car1);
        cardOptionTwo = findViewById(R.id.car2);
        cardOptionThree = findViewById(R.id.car3);
        cardOptionFour = findViewById(R.id.car4);

        //Editores de texto de los nombres
        editFirst = findViewById(R.id.caja_1);
        editSecond = findViewById(R.id.caja_2);

        // beforeTextChanged and onTextChanged are required by TextWatcher and left empty; only
        // afterTextChanged restyles the box.
        editFirst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, including text made only of spaces, switches to the filled
                // icon and background; clearing the box restores the empty style.
                if (s.length() != 0) {
                    editFirst.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    editFirst.setBackgroundResource(R.drawable.custom_input2);
                } else {
                    editFirst.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    editFirst.setBackgroundResource(R.drawable.custom_input);
                }
            }
        });

        // Same styling rule for the second name box.
        editSecond.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() != 0) {
                    editSecond.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.ic_person_black2), null, null, null);
                    editSecond.setBackgroundResource(R.drawable.custom_input2);
                } else {
                    editSecond.setCompoundDrawablesWithIntrinsicBounds(getBaseContext().getResources().getDrawable(R.drawable.custom_person_icon), null, null, null);
                    editSecond.setBackgroundResource(R.drawable.custom_input);
                }
            }
        });

        turnNameText = findViewById(R.id.txt_turnode);
        // Shows who answers first: name2 in "invertir" mode, name1 otherwise, the same name
        // car_okcondiciones puts on the first pass. On a start with no extras, name1 is still null
        // until car_oknames sets it.
        if (mode.equals("invertir")) {
            turnNameText.setText(name2);
        } else {
            turnNameText.setText(name1);
        }

        //Botones
        namesOkCard = findViewById(R.id.car_oknames);
        // car_oknames confirms the two names and moves to linear_niveles. It never reads
        // isSecondRound or touches the question state.
        namesOkCard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al pasar
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Navigation threshold. Once attemptCount reaches 2, this branch resets it to
                    // 0 and the names are confirmed either inside the callback or immediately.
                    // Below 2, the else branch adds 1 to it and confirms right away.
                    if (attemptCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    namesLayout.setVisibility(View.GONE);
                                    levelsLayout.setVisibility(View.VISIBLE);
                                    instructionsLayout.setVisibility(View.GONE);
                                    questionsLayout.setVisibility(View.GONE);
                                    // An empty box falls back to the jugador_1 string. Text with
                                    // only spaces is not empty and is kept as typed.
                                    if (editFirst.getText().toString().equals("")) {
                                        name1 = getString(R.string.jugador_1);
                                    } else {
                                        name1 = editFirst.getText().toString();
                                    }
                                    // turnNameText is set as soon as name1 is settled. The names
                                    // screen appears only in "inicio" mode, where name1 takes the
                                    // first pass.
                                    turnNameText.setText(name1);
                                    // Same fallback for the second name, using jugador_2.
                                    if (editSecond.getText().toString().equals("")) {
                                        name2 = getString(R.string.jugador_2);
                                    } else {
                                        name2 = editSecond.getText().toString();
                                    }
                                }
                            });
                        } else {
                            // Reached when interstitialAd.isLoaded() returns false. The counter is reset
                            // and the names are confirmed during this tap.
                            attemptCount = 0;
                            namesLayout.setVisibility(View.GONE);
                            levelsLayout.setVisibility(View.VISIBLE);
                            instructionsLayout.setVisibility(View.GONE);
                            questionsLayout.setVisibility(View.GONE);
                            if (editFirst.getText().toString().equals("")) {
                                name1 = getString(R.string.jugador_1);
                            } else {
                                name1 = editFirst.getText().toString();
                            }
                            turnNameText.setText(name1);
                            if (editSecond.getText().toString().equals("")) {
                                name2 = getString(R.string.jugador_2);
                            } else {
                                name2 = editSecond.getText().toString();
                            }
                        }
                    } else {
                        // Below the threshold, the counter goes up by 1 and the names are confirmed
                        // immediately.
                        attemptCount++;
                        namesLayout.setVisibility(View.GONE);
                        levelsLayout.setVisibility(View.VISIBLE);
                        instructionsLayout.setVisibility(View.GONE);
                        questionsLayout.setVisibility(View.GONE);
                        if (editFirst.getText().toString().equals("")) {
                            name1 = getString(R.string.jugador_1);
                        } else {
                            name1 = editFirst.getText().toString();
                        }
                        turnNameText.setText(name1);
                        if (editSecond.getText().toString().equals("")) {
                            name2 = getString(R.string.jugador_2);
                        } else {
                            name2 = editSecond.getText().toString();
                        }
                    }
                } else {
                    // Offline: the names are not confirmed and the names screen stays visible.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        rulesOkCard = findViewById(R.id.car_okcondiciones);
        // car_okcondiciones always ends with only linear_preguntas visible. What differs is the
        // name in txt_nombre. When isSecondRound is false it shows name1, or name2 in "invertir"
        // mode. When it is true it shows the other name and resets the counter. For example, in
        // "invertir" mode the first pass shows name2 and the second shows name1.
        rulesOkCard.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al pasar
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // Same threshold of 2 as the other navigation buttons.
                    if (attemptCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    // isSecondRound becomes true only in startSecondRound, so this
                                    // branch is the hand-over to the second player.
                                    if (isSecondRound) {
                                        if (mode.equals("invertir")) {
                                            playerNameText.setText(name1);
                                        } else {
                                            playerNameText.setText(name2);
                                        }
                                        // The counter restarts so the second pass again reads 1/10
                                        // to 10/10. The first pass needs no reset because a new
                                        // instance starts at 0.
                                        answeredCount = 0;
                                        countText.setText(String.valueOf(answeredCount) + "/10");
                                        namesLayout.setVisibility(View.GONE);
                                        instructionsLayout.setVisibility(View.GONE);
                                        levelsLayout.setVisibility(View.GONE);
                                        questionsLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        // First pass: the questions screen opens with the
                                        // first-pass player, set just below.
                                        namesLayout.setVisibility(View.GONE);
                                        instructionsLayout.setVisibility(View.GONE);
                                        questionsLayout.setVisibility(View.VISIBLE);
                                        levelsLayout.setVisibility(View.GONE);
                                        if (mode.equals("invertir")) {
                                            playerNameText.setText(name2);
                                        } else {
                                            playerNameText.setText(name1);
                                        }
                                    }
                                }
                            });
                        } else {
                            attemptCount = 0;
                            // Same outcome as the callback above, applied during this tap because
                            // interstitialAd.isLoaded() returned false.
                            if (isSecondRound) {
                                if (mode.equals("invertir")) {
                                    playerNameText.setText(name1);
                                } else {
                                    playerNameText.setText(name2);
                                }
                                answeredCount = 0;
                                countText.setText(String.valueOf(answeredCount) + "/10");
                                namesLayout.setVisibility(View.GONE);
                                instructionsLayout.setVisibility(View.GONE);
                                levelsLayout.setVisibility(View.GONE);
                                questionsLayout.setVisibility(View.VISIBLE);
                            } else {
                                namesLayout.setVisibility(View.GONE);
                                instructionsLayout.setVisibility(View.GONE);
                                questionsLayout.setVisibility(View.VISIBLE);
                                levelsLayout.setVisibility(View.GONE);
                                if (mode.equals("invertir")) {
                                    playerNameText.setText(name2);
                                } else {
                                    playerNameText.setText(name1);
                                }
                            }
                        }
                    } else {
                        // Below 2, the counter goes up by 1 before the screen changes. The screen change does not wait for anything here.
                        attemptCount++;
                        if (isSecondRound) {
                            if (mode.equals("invertir")) {
                                playerNameText.setText(name1);
                            } else {
                                playerNameText.setText(name2);
                            }
                            answeredCount = 0;
                            countText.setText(String.valueOf(answeredCount) + "/10");
                            namesLayout.setVisibility(View.GONE);
                            instructionsLayout.setVisibility(View.GONE);
                            levelsLayout.setVisibility(View.GONE);
                            questionsLayout.setVisibility(View.VISIBLE);
                        } else {
                            namesLayout.setVisibility(View.GONE);
                            instructionsLayout.setVisibility(View.GONE);
                            questionsLayout.setVisibility(View.VISIBLE);
                            levelsLayout.setVisibility(View.GONE);
                            if (mode.equals("invertir")) {
                                playerNameText.setText(name2);
                            } else {
                                playerNameText.setText(name1);
                            }
                        }
                    }
                } else {
                    // Offline: the rules screen stays and the pass does not start.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        // Called after painted1 and painted2 are read from the extras; initViews stores their
        // lengths and paints the grid from them.
        initViews();

        // First answer card. The four card handlers share this structure and differ in the answer
        // and card they use and in the order of the chain that highlights the first player's card
        // on a miss. Answer taps use a threshold of 3 rather than 2.
        cardOptionOne.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al seleccionar una respuesta
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // With the threshold at 3, three taps after a reset are handled at once (0 to
                    // 1, 1 to 2, 2 to 3), and the fourth shows the ad.
                    if (attemptCount >= 3) {
                        // When interstitialAd.isLoaded() returns true, show() is called, and the answer
                        // handling plus the counter reset move into the callback passed to setAdListener().
                        // They then run only when its onAdClosed() is invoked, not during this
                        // tap. When isLoaded() returns false, the else branch does the same work at once.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    // Each callback calls AdUtils.loadAd before its own work, as
                                    // the callback set in onCreate does. Keep that first step in
                                    // every copy so later taps at the threshold have
                                    // interstitialAd.isLoaded() to check again.
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    if (!isSecondRound) {
                                        // First pass. On the last question, questionIndex is
                                        // questions.size() - 1, which is 9 for a ten-question
                                        // level. The pick is then taken from the last Question,
                                        // and startSecondRound() is called instead of
                                        // nextQuestion(). Any other index stores the pick from
                                        // questions.get(questionIndex).
                                        if (questionIndex == (questions.size() - 1)) {
                                            // questions.size() - 1 equals questionIndex here, so
                                            // this is the same Question the else branch would
                                            // read.
                                            answersFirst.add(new Answer(questions.get(questions.size() - 1).answer1));
                                            // startSecondRound counts this last pick and hands
                                            // over after a second. nextQuestion is not called, so
                                            // questionIndex stays at the last index until
                                            // startSecondRound sets it to 0.
                                            startSecondRound();
                                        } else {
                                            answersFirst.add(new Answer(questions.get(questionIndex).answer1));
                                            nextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == (questions.size())) {
                                            showResults();
                                        } else {
                                            // The second player's pick is compared with the first
                                            // player's stored answer by text, not by card
                                            // position. On a match, the marker "vacio" is stored
                                            // and markCorrect handles this card. On a miss,
                                            // the picked text is stored, markIncorrect marks
                                            // this card, and the chain below colours the first
                                            // player's card.
                                            if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                                answersSecond.add(new Answer("vacio"));
                                                markCorrect(cardOptionOne, answer1Text);
                                            } else {
                                                answersSecond.add(new Answer(questions.get(questionIndex).answer1));
                                                markIncorrect(cardOptionOne, answer1Text);
                                                // Only the three other cards are checked. If two
                                                // answers of a question share the same text, a tap
                                                // on either one counts as a match, since the
                                                // comparison is by text.
                                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                                    // #97df4c is the colour markCorrect uses, so the
                                                    // first player's answer looks matched while the
                                                    // tapped card carries the miss colour from
                                                    // markIncorrect.
                                                    cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                                    cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                                    cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Reached when interstitialAd.isLoaded() returns false. Same answer handling
                            // as the callback above, but run during this tap with the counter
                            // already reset to 0.
                            attemptCount = 0;
                            if (!isSecondRound) {
                                if (questionIndex == (questions.size() - 1)) {
                                    answersFirst.add(new Answer(questions.get(questions.size() - 1).answer1));
                                    startSecondRound();
                                } else {
                                    answersFirst.add(new Answer(questions.get(questionIndex).answer1));
                                    nextQuestion();
                                }
                            } else {
                                if (questionIndex == (questions.size())) {
                                    showResults();
                                } else {
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                        answersSecond.add(new Answer("vacio"));
                                        markCorrect(cardOptionOne, answer1Text);
                                    } else {
                                        answersSecond.add(new Answer(questions.get(questionIndex).answer1));
                                        markIncorrect(cardOptionOne, answer1Text);
                                        if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                            cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                            cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                            cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Below 3, the counter goes up by 1 and the tap is handled at once.
                        attemptCount++;
                        if (!isSecondRound) {
                            if (questionIndex == (questions.size() - 1)) {
                                answersFirst.add(new Answer(questions.get(questions.size() - 1).answer1));
                                startSecondRound();
                            } else {
                                answersFirst.add(new Answer(questions.get(questionIndex).answer1));
                                nextQuestion();
                            }
                        } else {
                            if (questionIndex == (questions.size())) {
                                showResults();
                            } else {
                                // No-ad second-pass branch. markCorrect and markIncorrect disable
                                // the cards for a second, which blocks a second tap on this
                                // question.
                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                    answersSecond.add(new Answer("vacio"));
                                    markCorrect(cardOptionOne, answer1Text);
                                } else {
                                    answersSecond.add(new Answer(questions.get(questionIndex).answer1));
                                    markIncorrect(cardOptionOne, answer1Text);
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                        cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                        cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                        cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Offline: the pick is not recorded and questionIndex does not move, so the
                    // same question can be answered once the connection returns.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Same flow as the first card, using answer2 and cardOptionTwo. On a miss the chain checks
        // answer1, answer3 and answer4, in that order.
        cardOptionTwo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al seleccionar una respuesta
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 3) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    // First pass: the text of answer2 is recorded for this index
                                    // and play moves on without judging it.
                                    if (!isSecondRound) {
                                        if (questionIndex == (questions.size() - 1)) {
                                            answersFirst.add(new Answer(questions.get(questions.size() - 1).answer2));
                                            startSecondRound();
                                        } else {
                                            answersFirst.add(new Answer(questions.get(questionIndex).answer2));
                                            nextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == (questions.size())) {
                                            showResults();
                                        } else {
                                            // answersFirst must already hold an entry at
                                            // questionIndex. It does after a full first pass,
                                            // because startSecondRound runs only after the last
                                            // pick.
                                            if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                                answersSecond.add(new Answer("vacio"));
                                                markCorrect(cardOptionTwo, answer2Text);
                                            } else {
                                                answersSecond.add(new Answer(questions.get(questionIndex).answer2));
                                                markIncorrect(cardOptionTwo, answer2Text);
                                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                                    cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                                    cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                                    cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Ad not ready: the counter clears and the tap is handled at once.
                            attemptCount = 0;
                            if (!isSecondRound) {
                                if (questionIndex == (questions.size() - 1)) {
                                    answersFirst.add(new Answer(questions.get(questions.size() - 1).answer2));
                                    startSecondRound();
                                } else {
                                    answersFirst.add(new Answer(questions.get(questionIndex).answer2));
                                    nextQuestion();
                                }
                            } else {
                                if (questionIndex == (questions.size())) {
                                    showResults();
                                } else {
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                        answersSecond.add(new Answer("vacio"));
                                        markCorrect(cardOptionTwo, answer2Text);
                                    } else {
                                        answersSecond.add(new Answer(questions.get(questionIndex).answer2));
                                        markIncorrect(cardOptionTwo, answer2Text);
                                        if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                            cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                            cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                            cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        attemptCount++;
                        if (!isSecondRound) {
                            if (questionIndex == (questions.size() - 1)) {
                                answersFirst.add(new Answer(questions.get(questions.size() - 1).answer2));
                                startSecondRound();
                            } else {
                                answersFirst.add(new Answer(questions.get(questionIndex).answer2));
                                nextQuestion();
                            }
                        } else {
                            if (questionIndex == (questions.size())) {
                                showResults();
                            } else {
                                // Same match test as inside the ad callback, run during the tap.
                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                    answersSecond.add(new Answer("vacio"));
                                    markCorrect(cardOptionTwo, answer2Text);
                                } else {
                                    answersSecond.add(new Answer(questions.get(questionIndex).answer2));
                                    markIncorrect(cardOptionTwo, answer2Text);
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                        cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                        cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                        cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Offline: the tap changes nothing in the round.
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Same flow with answer3 and cardOptionThree. On a miss the chain checks answer2, answer1
        // and answer4.
        cardOptionThree.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al seleccionar una respuesta
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 3) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    if (!isSecondRound) {
                                        if (questionIndex == (questions.size() - 1)) {
                                            answersFirst.add(new Answer(questions.get(questions.size() - 1).answer3));
                                            startSecondRound();
                                        } else {
                                            answersFirst.add(new Answer(questions.get(questionIndex).answer3));
                                            nextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == (questions.size())) {
                                            showResults();
                                        } else {
                                            // A match stores the marker instead of the text, so
                                            // the result row for that question carries "vacio" in
                                            // its second-answer field.
                                            if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                                answersSecond.add(new Answer("vacio"));
                                                markCorrect(cardOptionThree, answer3Text);
                                            } else {
                                                // A miss stores the text the second player picked,
                                                // which showResults puts in that question's row.
                                                answersSecond.add(new Answer(questions.get(questionIndex).answer3));
                                                markIncorrect(cardOptionThree, answer3Text);
                                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                                    cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                                    cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                                    cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            // Ad not ready: counter cleared, tap handled now.
                            attemptCount = 0;
                            if (!isSecondRound) {
                                if (questionIndex == (questions.size() - 1)) {
                                    answersFirst.add(new Answer(questions.get(questions.size() - 1).answer3));
                                    startSecondRound();
                                } else {
                                    answersFirst.add(new Answer(questions.get(questionIndex).answer3));
                                    nextQuestion();
                                }
                            } else {
                                if (questionIndex == (questions.size())) {
                                    showResults();
                                } else {
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                        answersSecond.add(new Answer("vacio"));
                                        markCorrect(cardOptionThree, answer3Text);
                                    } else {
                                        answersSecond.add(new Answer(questions.get(questionIndex).answer3));
                                        markIncorrect(cardOptionThree, answer3Text);
                                        if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                            cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                            cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                            cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        attemptCount++;
                        if (!isSecondRound) {
                            if (questionIndex == (questions.size() - 1)) {
                                answersFirst.add(new Answer(questions.get(questions.size() - 1).answer3));
                                startSecondRound();
                            } else {
                                answersFirst.add(new Answer(questions.get(questionIndex).answer3));
                                nextQuestion();
                            }
                        } else {
                            if (questionIndex == (questions.size())) {
                                showResults();
                            } else {
                                // Comparison is between the stored first-pass text and this card's
                                // text for the same question index.
                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                    answersSecond.add(new Answer("vacio"));
                                    markCorrect(cardOptionThree, answer3Text);
                                } else {
                                    answersSecond.add(new Answer(questions.get(questionIndex).answer3));
                                    markIncorrect(cardOptionThree, answer3Text);
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                        cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                        cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                        cardOptionFour.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer4Text.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Same flow with answer4 and cardOptionFour. On a miss the chain checks answer2, answer3
        // and answer1.
        cardOptionFour.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al seleccionar una respuesta
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 3) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    if (!isSecondRound) {
                                        if (questionIndex == (questions.size() - 1)) {
                                            // The last first-pass pick is appended before
                                            // startSecondRound runs, so answersFirst holds one
                                            // entry per question when the second pass begins.
                                            answersFirst.add(new Answer(questions.get(questions.size() - 1).answer4));
                                            startSecondRound();
                                        } else {
                                            answersFirst.add(new Answer(questions.get(questionIndex).answer4));
                                            nextQuestion();
                                        }
                                    } else {
                                        if (questionIndex == (questions.size())) {
                                            showResults();
                                        } else {
                                            if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                                answersSecond.add(new Answer("vacio"));
                                                markCorrect(cardOptionFour, answer4Text);
                                            } else {
                                                answersSecond.add(new Answer(questions.get(questionIndex).answer4));
                                                // markIncorrect runs first and schedules its reset,
                                                // then the chain paints the first player's card. One
                                                // second later that reset undoes the paint, unless
                                                // this was the last question.
                                                markIncorrect(cardOptionFour, answer4Text);
                                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                                    cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                                    cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                                } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                                    cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                                    answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                                }
                                            }
                                        }
                                    }
                                }
                            });
                        } else {
                            attemptCount = 0;
                            if (!isSecondRound) {
                                if (questionIndex == (questions.size() - 1)) {
                                    answersFirst.add(new Answer(questions.get(questions.size() - 1).answer4));
                                    startSecondRound();
                                } else {
                                    answersFirst.add(new Answer(questions.get(questionIndex).answer4));
                                    nextQuestion();
                                }
                            } else {
                                if (questionIndex == (questions.size())) {
                                    showResults();
                                } else {
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                        answersSecond.add(new Answer("vacio"));
                                        markCorrect(cardOptionFour, answer4Text);
                                    } else {
                                        answersSecond.add(new Answer(questions.get(questionIndex).answer4));
                                        markIncorrect(cardOptionFour, answer4Text);
                                        if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                            cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                            cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                        } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                            cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                            answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        attemptCount++;
                        if (!isSecondRound) {
                            if (questionIndex == (questions.size() - 1)) {
                                answersFirst.add(new Answer(questions.get(questions.size() - 1).answer4));
                                startSecondRound();
                            } else {
                                answersFirst.add(new Answer(questions.get(questionIndex).answer4));
                                nextQuestion();
                            }
                        } else {
                            if (questionIndex == (questions.size())) {
                                showResults();
                            } else {
                                // Below the threshold the counter was raised and the same match
                                // test runs immediately.
                                if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer4)) {
                                    answersSecond.add(new Answer("vacio"));
                                    markCorrect(cardOptionFour, answer4Text);
                                } else {
                                    answersSecond.add(new Answer(questions.get(questionIndex).answer4));
                                    markIncorrect(cardOptionFour, answer4Text);
                                    if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer2)) {
                                        cardOptionTwo.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer2Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer3)) {
                                        cardOptionThree.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer3Text.setTextColor(Color.parseColor("#ffffff"));
                                    } else if (answersFirst.get(questionIndex).text.equals(questions.get(questionIndex).answer1)) {
                                        cardOptionOne.setCardBackgroundColor(Color.parseColor("#97df4c"));
                                        answer1Text.setTextColor(Color.parseColor("#ffffff"));
                                    }
                                }
                            }
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });

        //Fases de niveles
        layoutFirst = findViewById(R.id.linear_nivelesfase1);
        layoutSecond = findViewById(R.id.linear_nivelesfase2);
        layoutThird = findViewById(R.id.linear_nivelesfase3);
        // previousPhaseImage is bound to img_anteriorfaselvls and steps the phases back.
        // nextPhaseImage is bound to img_siguientefaselvls and steps them forward.
        previousPhaseImage = findViewById(R.id.img_anteriorfaselvls);
        nextPhaseImage = findViewById(R.id.img_siguientefaselvls);

        // Forward arrow: first page to second, second to third. On the third page neither branch
        // matches and only the counter changes.
        nextPhaseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al pasar a la fase siguiente
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    // The phase arrows count toward the ad like the other navigation buttons, with
                    // a threshold of 2.
                    if (attemptCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    // The first page found visible, in the order checked, decides
                                    // the move; if none is visible, nothing changes.
                                    if (layoutFirst.getVisibility() == View.VISIBLE) {
                                        layoutFirst.setVisibility(View.GONE);
                                        layoutSecond.setVisibility(View.VISIBLE);
                                        layoutThird.setVisibility(View.GONE);
                                    } else if (layoutSecond.getVisibility() == View.VISIBLE) {
                                        layoutFirst.setVisibility(View.GONE);
                                        layoutSecond.setVisibility(View.GONE);
                                        layoutThird.setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        } else {
                            // Reached when interstitialAd.isLoaded() returns false. The counter is reset
                            // and the phase moves during this tap.
                            attemptCount = 0;
                            if (layoutFirst.getVisibility() == View.VISIBLE) {
                                layoutFirst.setVisibility(View.GONE);
                                layoutSecond.setVisibility(View.VISIBLE);
                                layoutThird.setVisibility(View.GONE);
                            } else if (layoutSecond.getVisibility() == View.VISIBLE) {
                                layoutFirst.setVisibility(View.GONE);
                                layoutSecond.setVisibility(View.GONE);
                                layoutThird.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        // Below 2, the counter goes up by 1 and the phase moves immediately.
                        attemptCount++;
                        if (layoutFirst.getVisibility() == View.VISIBLE) {
                            layoutFirst.setVisibility(View.GONE);
                            layoutSecond.setVisibility(View.VISIBLE);
                            layoutThird.setVisibility(View.GONE);
                        } else if (layoutSecond.getVisibility() == View.VISIBLE) {
                            layoutFirst.setVisibility(View.GONE);
                            layoutSecond.setVisibility(View.GONE);
                            layoutThird.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
        // Back arrow: second page to first, third to second. On the first page neither branch
        // matches and only the counter changes.
        previousPhaseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivityManager.getActiveNetworkInfo();
                //Código al volver a la fase anterior
                layoutInflater = getLayoutInflater();
                toastView = layoutInflater.inflate(R.layout.toast, (ViewGroup) findViewById(R.id.toast));
                if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
                    if (attemptCount >= 2) {
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                            interstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    AdUtils.loadAd(interstitialAd);
                                    attemptCount = 0;
                                    // Checks the second page first, then the third, mirroring the
                                    // forward arrow's order.
                                    if (layoutSecond.getVisibility() == View.VISIBLE) {
                                        layoutFirst.setVisibility(View.VISIBLE);
                                        layoutSecond.setVisibility(View.GONE);
                                        layoutThird.setVisibility(View.GONE);
                                    } else if (layoutThird.getVisibility() == View.VISIBLE) {
                                        layoutFirst.setVisibility(View.GONE);
                                        layoutSecond.setVisibility(View.VISIBLE);
                                        layoutThird.setVisibility(View.GONE);
                                    }
                                }
                            });
                        } else {
                            // Reached when interstitialAd.isLoaded() returns false. Same backward step,
                            // applied immediately.
                            attemptCount = 0;
                            if (layoutSecond.getVisibility() == View.VISIBLE) {
                                layoutFirst.setVisibility(View.VISIBLE);
                                layoutSecond.setVisibility(View.GONE);
                                layoutThird.setVisibility(View.GONE);
                            } else if (layoutThird.getVisibility() == View.VISIBLE) {
                                layoutFirst.setVisibility(View.GONE);
                                layoutSecond.setVisibility(View.VISIBLE);
                                layoutThird.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Below 2, the counter goes up by 1 and the phase steps back at once.
                        attemptCount++;
                        if (layoutSecond.getVisibility() == View.VISIBLE) {
                            layoutFirst.setVisibility(View.VISIBLE);
                            layoutSecond.setVisibility(View.GONE);
                            layoutThird.setVisibility(View.GONE);
                        } else if (layoutThird.getVisibility() == View.VISIBLE) {
                            layoutFirst.setVisibility(View.GONE);
                            layoutSecond.setVisibility(View.VISIBLE);
                            layoutThird.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (toastAllowed) {
                        Toast toast = new Toast(getBaseContext());
                        toast.setView(toastView);
                        toast.show();
                        toastAllowed = false;
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                toastAllowed = true;
                            }
                        }, 2000);
                    }
                }
            }
        });
    }

    /**
     * Binds the fifteen level cards, texts and images, marks the levels recorded in painted1 and
     * painted2, and wires each card to openLevel or openSecondLevel. It must run after painted1
     * and painted2 hold their extras, since it stores their lengths for later scans.
     */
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

        // These lengths are also the loop bounds for the scans in openLevel, openSecondLevel and
        // the car_next handler, which run later in this instance.
        painted1Length = painted1.length();
        painted2Length = painted2.length();

        // Each character is checked against every digit, so order and repeats do not matter:
        // "0531" marks levels 1, 3 and 5. The default '0' and any character outside '1' to '9'
        // mark nothing.
        for (int i=0;i<painted1Length;i++){
            if (painted1.charAt(i) == '1') {
                // A played level gets its text recoloured with #300084 and its image replaced by
                // person_preugnta; nothing here turns a level back.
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

        // painted2 uses the digit level - 9, so '1' marks level 10 and '6' marks level 15; "03"
        // marks only level 12.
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

        // Cards 1 to 9 call openLevel with the level's digit twice: as a char for the scan and as
        // a String for appending.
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

        // Cards 10 to 15 call openSecondLevel with the digit level - 9, here '1' for level 10,
        // matching how initViews reads painted2.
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
     * Starts a new MainActivity on level nivel, 1 to 9, opening on the rules screen. It scans
     * painted1 for pintado, appends tipoPintado when the digit is absent and sends the string
     * unchanged when present. For example, painted1 "03" and level 5 send "035", while level 3
     * sends "03". No "verificar" or "key" extra is sent, so the new instance is in "inicio" mode
     * with attemptCount 0. There is no network check or ad here.
     */
    public void openLevel(char pintado, int nivel, String tipoPintado){
        // level is set first because both Intents read it for "nivel".
        level = nivel;

        Intent intent;
        if (mode.equals("invertir")) {
            for (int i = 0; i < painted1Length; i++) {
                if (painted1.charAt(i) == pintado) {
                    matchedLevel = nivel;
                    break;
                }
            }

            // matchedLevel equals nivel if the scan found the digit, or if an earlier call in this
            // instance already set it to the same level.
            if (matchedLevel != nivel) {
                intent = new Intent(MainActivity.this, MainActivity.class);
                intent.putExtra("nivel", level);
                intent.putExtra("next", "true");
                // In "invertir" mode name2 is the first player here. Sending it as "nombre1" to an
                // "inicio" instance keeps that player first.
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

            // painted2 is sent unchanged in both branches, as levels 1 to 9 are recorded only in
            // painted1.
            intent.putExtra("pintado2", painted2);
            startActivity(intent);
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
     * Counterpart of openLevel for levels 10 to 15. It scans and extends painted2 with the digit
     * level - 9 and passes painted1 unchanged. For example, painted2 "0" and level 14 send "05",
     * and a second visit sends "05" again. As in openLevel, no "verificar" or "key" extra is sent.
     */
    public void openSecondLevel(char pintado, int nivel, String tipoPintado){
        level = nivel;

        Intent intent;
        if (mode.equals("invertir")) {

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
                intent.putExtra("pintado", painted1);
                // Appends the new digit to painted2; painted1 travels unchanged.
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
    public void startSecondRound(){
        // Counts the first player's last pick, taking answeredCount to 10 after a ten-question
        // pass.
        answeredCount++;
        countText.setText(String.valueOf(answeredCount) + "/10");
        // All four cards stay disabled during the one-second pause, so no pick is recorded before
        // isSecondRound is set.
        cardOptionOne.setEnabled(false);
        cardOptionTwo.setEnabled(false);
        cardOptionThree.setEnabled(false);
        cardOptionFour.setEnabled(false);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cardOptionOne.setEnabled(true);
                cardOptionTwo.setEnabled(true);
                cardOptionThree.setEnabled(true);
                cardOptionFour.setEnabled(true);

                // The rules screen switches from txt_condicion1 to txt_condicion2, so it shows the
                // second-pass text when it reappears.
                TextView condition2 = (TextView) findViewById(R.id.txt_condicion2);
                ((TextView) findViewById(R.id.txt_condicion1)).setVisibility(View.GONE);
                condition2.setVisibility(View.VISIBLE);

                // questionIndex goes back to 0 and the first question is shown again, since the
                // second player answers the same list in the same order.
                questionIndex = 0;
                questionText.setText(questions.get(0).text);
                answer1Text.setText(questions.get(questionIndex).answer1);
                answer2Text.setText(questions.get(questionIndex).answer2);
                answer3Text.setText(questions.get(questionIndex).answer3);
                answer4Text.setText(questions.get(questionIndex).answer4);
                // From here on the round is in its answers phase, which other code can tell by
                // isSecondRound being true.
                isSecondRound = true;

                // turnNameText now names the other player: name1 in "invertir" mode, name2
                // otherwise, the same name car_okcondiciones puts on txt_nombre.
                if (mode.equals("invertir")) {
                    turnNameText.setText(name1);
                } else {
                    turnNameText.setText(name2);
                }
                // Returning to the rules screen hands the device over; car_okcondiciones then
                // resets the counter and opens the questions.
                instructionsLayout.setVisibility(View.VISIBLE);
                questionsLayout.setVisibility(View.GONE);
            }
        }, 1000L);
    }

    // Highlights the chosen card as correct and moves on to the next question after a second
    public void markCorrect(CardView card, TextView text){
        // Counts the tap and the match; showResults later turns correctCount into the percentage.
        answeredCount++;
        countText.setText(String.valueOf(answeredCount) + "/10");
        correctCount++;
        // Only the tapped card is coloured, because on a match its text is the first player's
        // pick.
        card.setCardBackgroundColor(Color.parseColor("#97df4c"));
        text.setTextColor(Color.parseColor("#FFFFFF"));
        cardOptionOne.setEnabled(false);
        cardOptionTwo.setEnabled(false);
        cardOptionThree.setEnabled(false);
        cardOptionFour.setEnabled(false);

        // On the last question the highlight is left on the card and showResults runs after one
        // second.
        if (questionIndex == questions.size() - 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showResults();
                }
            }, 1000L);
        } else if (questionIndex < questions.size() - 1) {
            // When questionIndex already exceeds the last index, or the list is empty (size - 1
            // is -1), no Runnable is posted and the cards are not re-enabled.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The increment runs one second after the tap, and the size check keeps get
                    // within the list.
                    if (++questionIndex < questions.size()) {
                        questionText.setText(questions.get(questionIndex).text);
                        answer1Text.setText(questions.get(questionIndex).answer1);
                        answer2Text.setText(questions.get(questionIndex).answer2);
                        answer3Text.setText(questions.get(questionIndex).answer3);
                        answer4Text.setText(questions.get(questionIndex).answer4);
                    }
                    // Only the tapped card needs resetting here, unlike markIncorrect, which also
                    // has to undo the highlight on another card.
                    card.setCardBackgroundColor(Color.parseColor("#ffffff"));
                    text.setTextColor(Color.parseColor("#4A4A4A"));
                    // The cards are re-enabled only on this non-final path; after the last
                    // question they stay disabled behind the results dialog.
                    cardOptionOne.setEnabled(true);
                    cardOptionTwo.setEnabled(true);
                    cardOptionThree.setEnabled(true);
                    cardOptionFour.setEnabled(true);
                }
            }, 1000L);
        }
    }
}
